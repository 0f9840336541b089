/*
 * Binds employee entities to rows of sort_item_layout, reusing rows through a ViewHolder in the
 * view's tag. Whether a row shows a letter header is decided by comparing its first letter with
 * the row before, so the list must already be ordered by that letter. Selection lives in selectMap
 * and survives row recycling, because getView restores the check box from it on every bind.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.EmployeeEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contact rows sorted by pinyin, with a letter header above the first row of each letter. Tapping
 * a row toggles its selection; selectMap holds the selected positions of the list (held by
 * reference) as keys.
 */
public class SortAdapter extends BaseAdapter {

    private Context context;
    private List<EmployeeEntity> entities = new ArrayList<>();
    /**
     * Keys are list positions, not entities, so reordering or refilling the list leaves selections
     * on whatever entities now sit at those positions; callers read the map directly because it is
     * public.
     */
    public Map<Integer, Boolean> selectMap = new HashMap<>();

    public SortAdapter(Context context, List<EmployeeEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sort_item_layout, null);
            holder = new ViewHolder();
            holder.tvLetter = (TextView) convertView.findViewById(R.id.tvLetter);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
            holder.check = (CheckBox) convertView.findViewById(R.id.check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EmployeeEntity entity = entities.get(position);
        String letter = entity.getFirstLetter();
        // The letter header shows only where the first letter changes.
        if (position == 0 || letter == null || !letter.equals(entities.get(position - 1).getFirstLetter())) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(letter == null ? "#" : letter);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvName.setText(entity.name == null ? "" : entity.name);
        holder.tvPhone.setText(entity.mobileNo == null ? "" : entity.mobileNo);
        // Set on every bind because a recycled row still carries the check state of the position
        // it showed before.
        holder.check.setChecked(selectMap.containsKey(position));
        // A new listener is attached on each bind so the click acts on this row's position rather
        // than the one the recycled view first had.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMap.containsKey(position)) {
                    selectMap.remove(position);
                } else {
                    selectMap.put(position, true);
                }
                holder.check.setChecked(selectMap.containsKey(position));
            }
        });
        return convertView;
    }

    public class ViewHolder {
        TextView tvLetter;
        TextView tvName;
        TextView tvPhone;
        CheckBox check;
    }
}
