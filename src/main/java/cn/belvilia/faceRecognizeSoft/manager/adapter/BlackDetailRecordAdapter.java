/*
 * Turns a list of black-list record entries into rows that show the face image, the time and the
 * entry name. Each row reuses a recycled view through a tag-held ViewHolder, and tapping the image
 * opens it large when there is an image address. The list is used by reference, so the caller
 * changes it and then notifies the adapter.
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
import cn.belvilia.faceRecognizeSoft.manager.bean.BlackRecordEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.DefaultUtils;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BlackDetailRecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * The initial empty list is replaced by the constructor's argument. A null argument gives a
     * count of 0.
     */
    private List<BlackRecordEntity> entities = new ArrayList<BlackRecordEntity>();

    public BlackDetailRecordAdapter(Context context, List<BlackRecordEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are read straight from entities in getView; this adapter returns no item and a
        // fixed id of 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.manager_member_detail_record_item_layout, null);
            vh = new ViewHolder();
            vh.circleImageView = (CircleImageView) convertView.findViewById(R.id.cvImg);
            vh.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            vh.tvDevice = (TextView) convertView.findViewById(R.id.tvDevice);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final BlackRecordEntity entity = entities.get(position);
        // Concatenating with "" turns a null field into the text "null" instead of throwing.
        vh.tvTime.setText("" + entity.createTime);
        vh.tvDevice.setText("" + entity.entryName);
        // Rows without a face image address show the default head drawable, so a recycled row
        // never keeps the previous image.
        if (!TextUtils.isEmpty(entity.faceResAbs)) {
            Glide.with(context).load(entity.faceResAbs).centerCrop().into(vh.circleImageView);
        } else {
            Glide.with(context).load(R.drawable.default_member_head).into(vh.circleImageView);
        }
        // The listener is set again on every bind, so it always captures this row's entity and not
        // the one the recycled view last showed.
        vh.circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(entity.faceResAbs)) {
                    DefaultUtils.showBigHeadDialog(context, entity.faceResAbs);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        CircleImageView circleImageView;
        TextView tvTime, tvDevice;
    }
}
