/*
 * Supplies rows for a member list, each with a round photo, the member's name and a last-visit
 * line. getView inflates a row only when no recycled view is given, caching its three views in a
 * ViewHolder kept as the row's tag, then fills them from the MemberEntity at that position. Photos
 * load through Glide from photoAbs, with a built-in default head when that path is empty.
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
import cn.belvilia.faceRecognizeSoft.manager.bean.MemberEntity;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ManagerMemberListAdaper extends BaseAdapter {

    private Context context;
    private List<MemberEntity> memberEntities = new ArrayList<>();

    /**
     * Holds the caller's list itself, not a copy, so its later changes appear on the next redraw.
     */
    public ManagerMemberListAdaper(Context context, List<MemberEntity> memberEntities) {
        this.context = context;
        this.memberEntities = memberEntities;
    }

    @Override
    public int getCount() {
        return memberEntities == null ? 0 : memberEntities.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.manager_member_list_item_layout, null);
            holder = new ViewHolder();
            holder.circleImageView = (CircleImageView) convertView.findViewById(R.id.cvImg);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MemberEntity memberEntity = memberEntities.get(position);

        if (!TextUtils.isEmpty(memberEntity.photoAbs)) {
            Glide.with(context).load(memberEntity.photoAbs).centerCrop().into(holder.circleImageView);
        } else {
            // Clearing first cancels any Glide request still pending for this recycled image view,
            // so an earlier row's photo cannot land on top of the default head.
            Glide.clear(holder.circleImageView);
            holder.circleImageView.setImageResource(R.drawable.default_member_head);
        }
        holder.tvName.setText("" + memberEntity.name);
        // An empty or null date shows a fixed placeholder after the label instead of a date.
        if (TextUtils.isEmpty(memberEntity.lastVisitDate)) {
            holder.tvTime.setText("最近来访: " + "暂无");
        } else {
            holder.tvTime.setText("最近来访: " + memberEntity.lastVisitDate);
        }
        return convertView;
    }

    public class ViewHolder {
        CircleImageView circleImageView;
        TextView tvName;
        TextView tvTime;
    }
}
