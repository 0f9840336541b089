/*
 * Turns employee record entries into rows with a face image, a name and a creation time, reusing
 * recycled views through a tag-held ViewHolder. Tapping the image opens a large view when the
 * entry has an image address. The list is used by reference, and getItem and getItemId return
 * fixed values.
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
import cn.belvilia.faceRecognizeSoft.manager.bean.EmployRecordEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.DefaultUtils;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class EmployRecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * Overwritten by the constructor; a null list yields a count of 0.
     */
    private List<EmployRecordEntity> entityList = new ArrayList<EmployRecordEntity>();

    public EmployRecordAdapter(Context context, List<EmployRecordEntity> entityList) {
        this.context = context;
        this.entityList = entityList;
    }

    @Override
    public int getCount() {
        return entityList == null ? 0 : entityList.size();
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
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.employ_record_item_layout, null);
            vh = new ViewHolder();
            vh.circleImageView = (CircleImageView) convertView.findViewById(R.id.cvImg);
            vh.tvName = (TextView) convertView.findViewById(R.id.tvName);
            vh.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final EmployRecordEntity entity = entityList.get(position);
        // An empty name shows as blank rather than the "null" that concatenation would give for a
        // null name.
        if (TextUtils.isEmpty(entity.name)) {
            vh.tvName.setText("");
        } else {
            vh.tvName.setText("" + entity.name);
        }
        // createTime is shown as its string form, with no formatting.
        vh.tvTime.setText("" + entity.createTime);
        if (!TextUtils.isEmpty(entity.faceResAbs)) {
            Glide.with(context).load(entity.faceResAbs).centerCrop().into(vh.circleImageView);
        } else {
            // Cancels any load still pending on this recycled view before the default head is set;
            // otherwise an earlier row's image could finish later and replace it.
            Glide.clear(vh.circleImageView);
            vh.circleImageView.setImageResource(R.drawable.default_member_head);
        }
        // The listener is set again on every bind so that it holds this row's entity.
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
        TextView tvName, tvTime;
    }
}
