/*
 * Shows alarm entries in a grid, each cell holding an image, a name and a last-visit date. When a
 * cell is first inflated, its ViewHolder fills its fields through ButterKnife and the head area is
 * sized to a square that fits two across the screen. Recycled cells keep that size and only
 * receive the new entry's image and texts.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.PushBlackEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.DefaultUtils;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.PhoneInfo;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PersonAlarmAdapter extends BaseAdapter {

    private List<PushBlackEntity> memberEntities = new ArrayList<>();
    private Context context;

    public PersonAlarmAdapter(Context context, List<PushBlackEntity> memberEntities) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.person_alarm_gv_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

            // Each side is (screen width − 40dp) / 2, so two cells plus 40dp fill the width. For
            // example, 1080px at density 3 gives (1080 − 120) / 2 = 480px for both width and
            // height. Integer division drops any odd pixel.
            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                    (PhoneInfo.getInstance().getScrentWidth() - DefaultUtils.dp2px(context, 40)) / 2,
                    (PhoneInfo.getInstance().getScrentWidth() - DefaultUtils.dp2px(context, 40)) / 2
            );
            holder.rlHead.setLayoutParams(llParams);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PushBlackEntity memberEntity = memberEntities.get(position);
        // The image loads on every bind, and Glide replaces any earlier request still tied to this
        // recycled ImageView.
        Glide.with(context)
                .load(memberEntity.imgResAbs)
                .centerCrop()
                .into(holder.ivImg);
        holder.tvName.setText(memberEntity.name);
        // The empty-string prefix shows a null date as the text "null" and accepts any field type.
        holder.tvDate.setText("" + memberEntity.lastVisitDate);
        return convertView;
    }

    /**
     * This class is static, so it holds no reference to the adapter. ButterKnife.bind fills its
     * annotated fields from the children of the given row view.
     */
    static class ViewHolder {
        @Bind(R.id.ivImg)
        ImageView ivImg;
        @Bind(R.id.rlHead)
        RelativeLayout rlHead;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvDate)
        TextView tvDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
