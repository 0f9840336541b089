/*
 * Turns a list of pushed member entities into visit notice rows with a face picture, name, last
 * visit date and total visit count. getView either reuses a recycled row and its tagged ViewHolder
 * or inflates the visit record layout and binds a new holder through ButterKnife, then copies the
 * entity's fields into the views. The caller's list is kept by reference, so changes to it show up
 * on the next getView.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.PushMemberEntity;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 到店通知adapter
 */

public class VisitAlarmAdapter extends BaseAdapter {


    private Context context;
    /**
     * Replaced by the constructor argument, so a null list passed in leaves this null; getCount
     * handles that.
     */
    private List<PushMemberEntity> memberEntities = new ArrayList<>();

    public VisitAlarmAdapter(Context context, List<PushMemberEntity> memberEntities) {
        this.context = context;
        this.memberEntities = memberEntities;
    }

    @Override
    public int getCount() {
        // Zero rows for a null list keeps getView, and its get, from being called.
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
        ViewHolder vh;
        // Inflates the row and caches its holder in the tag only when no view is offered for
        // reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_visit_record_item_layout, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Both icons are made visible on every bind, so a reused row shows them whatever state it
        // held before.
        vh.ivArrow.setVisibility(View.VISIBLE);
        vh.ivVipIcon.setVisibility(View.VISIBLE);
        PushMemberEntity entity = memberEntities.get(position);
        // The image URL goes to Glide as it is, with no default head chosen here.
        Glide.with(context).load(entity.imgResAbs).centerCrop().into(vh.cvImg);
        vh.tvName.setText(entity.name);
        vh.tvTime.setText(entity.lastVisitDate);
        // With visitNum 5 the text becomes the fixed prefix, then 5, then the count suffix.
        vh.tvCount.setText("累计到店次数" + entity.visitNum + "次");

        return convertView;
    }

    static
    class ViewHolder {
        @Bind(R.id.cvImg)
        CircleImageView cvImg;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.ivVipIcon)
        ImageView ivVipIcon;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.llName)
        LinearLayout llName;
        @Bind(R.id.ivArrow)
        ImageView ivArrow;
        @Bind(R.id.tvCount)
        TextView tvCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
