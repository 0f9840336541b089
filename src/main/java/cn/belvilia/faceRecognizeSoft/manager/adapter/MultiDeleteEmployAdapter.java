/*
 * Shows employees in a list where several can be ticked for deletion, and tracks the ticked ones
 * in idSet by employee id. setSlectList seeds idSet from a comma-separated string. getView then
 * ticks each row whose id is in the set, and tapping a check box adds or removes that id. Because
 * idSet is public, the caller reads the final selection from it directly.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.EmployeeEntity;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MultiDeleteEmployAdapter extends BaseAdapter {
    private Context mContext;
    private List<EmployeeEntity> list = new ArrayList<>();
    /**
     * Selection lives here rather than in the views, since rows are recycled. Nothing in this
     * class empties it at once; it only grows through setSlectList and changes through taps.
     */
    public HashSet<String> idSet = new HashSet<>();

    public MultiDeleteEmployAdapter(Context mContext, List<EmployeeEntity> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Splits on commas and adds each piece. For example, "12,35,12" adds "12" and "35", and the
     * duplicate collapses in the set. Earlier entries stay, and an empty or null string adds
     * nothing.
     */
    public void setSlectList(String select) {
        if (!TextUtils.isEmpty(select)) {
            String[] ss = select.split(",");
            for (int i = 0; i < ss.length; i++) {
                idSet.add(ss[i]);
            }
        }
    }

    @Override
    public int getCount() {
        // Requires a non-null list from the constructor.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is simply its position.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        EmployeeEntity entity = list.get(position);
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.multi_delete_item_layout, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.name.setText("" + list.get(position).getName());
        viewHolder.position.setText("" + list.get(position).positionName);
        if (!TextUtils.isEmpty(list.get(position).photoAbs)) {
            Glide.with(mContext).load(list.get(position).photoAbs).centerCrop().into(viewHolder.cvImg);
        } else {
            Glide.clear(viewHolder.cvImg);
            viewHolder.cvImg.setImageResource(R.drawable.default_employ_head);
        }

        // The check state is set on every bind, so a recycled box does not keep the tick of the
        // row it showed before.
        if (idSet.contains(list.get(position).id)) {
            viewHolder.check.setChecked(true);
        } else {
            viewHolder.check.setChecked(false);
        }

        viewHolder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles membership of the row's id in the set and mirrors the result on the box.
                if (idSet.contains(list.get(position).id)) {
                    idSet.remove(list.get(position).id);
                    ((CheckBox) v).setChecked(false);
                } else {
                    idSet.add(list.get(position).id);
                    ((CheckBox) v).setChecked(true);
                }
            }
        });

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.cvImg)
        CircleImageView cvImg;
        @Bind(R.id.check)
        CheckBox check;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.position)
        TextView position;
        @Bind(R.id.divide)
        TextView divide;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
