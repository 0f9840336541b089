/*
 * Supplies rows listing employees on a member's detail screen, each with a round photo, the
 * employee's name and position name. getView reuses a recycled row when given one, reading its
 * views from the ViewHolder stored as the tag; otherwise it inflates the row and caches its views.
 * Photos come from photoAbs through Glide, falling back to the default employee head when that
 * path is empty.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.EmployeeEntity;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MemberDetailFocusAddapter extends BaseAdapter {

    private Context context;
    private List<EmployeeEntity> entities = new ArrayList<>();

    public MemberDetailFocusAddapter(Context context, List<EmployeeEntity> entities) {
        this.entities = entities;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so no row is requested from getView.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.manager_member_detail_focus_item_layout, null);
            holder = new ViewHolder();
            holder.circleImageView = (CircleImageView) convertView.findViewById(R.id.cvImg);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EmployeeEntity entity = entities.get(position);
        holder.tvName.setText(entity.name);
        // The second text view, named for a time, carries the position name here.
        holder.tvTime.setText(entity.positionName);
        if (!TextUtils.isEmpty(entity.photoAbs)) {
            Glide.with(context).load(entity.photoAbs).centerCrop().into(holder.circleImageView);
        } else {
            // Cancels any pending load on the reused image view before the default is set, so an
            // older request can't replace it.
            Glide.clear(holder.circleImageView);
            holder.circleImageView.setImageResource(R.drawable.default_employ_head);
        }
        return convertView;
    }

    public class ViewHolder {
        CircleImageView circleImageView;
        TextView tvName;
        TextView tvTime;
    }
}
