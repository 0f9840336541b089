/*
 * Supplies rows for a member's visit records, each showing the capture time, the entry name and
 * the captured face image. getView inflates and caches the row's views on first use and refills
 * them for each position. Tapping the face opens DefaultUtils.showBigHeadDialog with the image
 * path, but only when the record has one. Records without an image show the default member head.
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
import cn.belvilia.faceRecognizeSoft.manager.bean.MemberRecordEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.DefaultUtils;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MemberDetailRecordAdapter extends BaseAdapter{

    private Context context;
    private List<MemberRecordEntity> entities = new ArrayList<>();

    public MemberDetailRecordAdapter(Context context, List<MemberRecordEntity> entities) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.manager_member_detail_record_item_layout, null);
            holder = new ViewHolder();
            holder.circleImageView = (CircleImageView) convertView.findViewById(R.id.cvImg);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvDevice = (TextView) convertView.findViewById(R.id.tvDevice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below can use the record of this bind.
        final MemberRecordEntity entity = entities.get(position);

        // Concatenating with an empty string turns a null time or entry name into the text "null"
        // rather than throwing.
        holder.tvTime.setText("" + entity.createTime);
        holder.tvDevice.setText("" + entity.entryName);
        if (!TextUtils.isEmpty(entity.faceResAbs)) {
            Glide.with(context).load(entity.faceResAbs).centerCrop().into(holder.circleImageView);
        } else {
            Glide.clear(holder.circleImageView);
            holder.circleImageView.setImageResource(R.drawable.default_member_head);
        }

        // The listener is replaced on every bind, so a tap on a recycled row refers to the record
        // it now shows, not the one it was built for.
        holder.circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an image path the tap does nothing.
                if (!TextUtils.isEmpty(entity.faceResAbs)) {
                    DefaultUtils.showBigHeadDialog(context, entity.faceResAbs);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        CircleImageView circleImageView;
        TextView tvTime;
        TextView tvDevice;
    }
}
