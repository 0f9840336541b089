/*
 * Supplies rows for a blacklist, each showing the blacklisted member's photo, name and labels.
 * getView inflates a row and caches its views in a ViewHolder tag when no recycled view is given.
 * It then fills them from the BlackMemberEntity at that position.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.BlackMemberEntity;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MyBlackListAdapter extends BaseAdapter {

    private Context context;
    private List<BlackMemberEntity> blackMemberEntityList = new ArrayList<>();

    /**
     * Keeps the caller's list by reference; a null list shows as empty.
     */
    public MyBlackListAdapter(Context context, List<BlackMemberEntity> blackMemberEntityList) {
        this.context = context;
        this.blackMemberEntityList = blackMemberEntityList;
    }

    @Override
    public int getCount() {
        return blackMemberEntityList == null ? 0 : blackMemberEntityList.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.my_black_item_layout, null);
            holder = new ViewHolder();
            holder.circleImageView = (CircleImageView) convertView.findViewById(R.id.cvImg);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BlackMemberEntity entity = blackMemberEntityList.get(position);
        holder.tvName.setText("" + entity.name);
        // The second text view, named for a time, holds the entity's labels. They are turned to
        // text by concatenation, so a null gives "null".
        holder.tvTime.setText("" + entity.labels);
        // Glide is always asked to load photoAbs, whatever it holds. Its into call replaces any
        // request still pending on the recycled view.
        Glide.with(context).load(entity.photoAbs).centerCrop().into(holder.circleImageView);
        return convertView;
    }

    public class ViewHolder {
        CircleImageView circleImageView;
        TextView tvName;
        TextView tvTime;
    }
}
