/*
 * Shows employees as list rows with avatar, name and position name, and update swaps in a new list
 * and redraws at once. Each row view is inflated once, and its child views are found through
 * ButterKnife in the ViewHolder constructor and kept in the view's tag for reuse.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.EmployeeEntity;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class DepartMemberAdapter extends BaseAdapter {
    private Context context;
    private List<EmployeeEntity> employeeEntities = new ArrayList<EmployeeEntity>();

    public DepartMemberAdapter(Context context, List<EmployeeEntity> employeeEntities) {
        this.context = context;
        this.employeeEntities = employeeEntities;
    }

    /**
     * Replaces the list reference instead of copying it, so later changes the caller makes to the
     * passed list show up on the next redraw.
     */
    public void update(List<EmployeeEntity> employeeEntities) {
        this.employeeEntities = employeeEntities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as 0 rows, so update(null) just empties the view.
        return employeeEntities == null ? 0 : employeeEntities.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.manager_member_list_item_layout, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        EmployeeEntity employeeEntity = employeeEntities.get(position);
        // Without a photo address the default employee head is loaded, so recycled rows never show
        // the previous employee's photo.
        if (TextUtils.isEmpty(employeeEntity.photoAbs)) {
            Glide.with(context).load(R.drawable.default_employ_head).centerCrop().into(vh.cvImg);
        } else {
            Glide.with(context).load(employeeEntity.photoAbs).centerCrop().into(vh.cvImg);
        }
        vh.tvName.setText("" + employeeEntity.name);
        if (!TextUtils.isEmpty(employeeEntity.positionName)) {
            vh.tvTime.setText("" + employeeEntity.positionName);
        } else {
            vh.tvTime.setText("");
        }
        return convertView;
    }

    public static class ViewHolder {
        @Bind(R.id.cvImg)
        CircleImageView cvImg;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvTime)
        TextView tvTime;

        ViewHolder(View view) {
            // Fills the annotated fields from the row view, matching the bindings set up for this
            // holder.
            ButterKnife.bind(this, view);
        }
    }
}
