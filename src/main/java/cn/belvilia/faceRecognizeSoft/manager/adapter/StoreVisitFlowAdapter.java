/*
 * Shows the same row layout as the member flow list, but each row is an unnamed visitor with an
 * add-member action in place of the name, icon and visit count. getView reuses or inflates the
 * row, loads the face picture or the default head, hides the member-only views and wires two taps.
 * The add-member label opens AddMemberActivity carrying the face URL, and the picture opens an
 * enlarged view. The context must be a BaseActivity, because the add-member tap casts it to one.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.activity.member.AddMemberActivity;
import cn.belvilia.faceRecognizeSoft.manager.bean.MainChartPencentEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.DefaultUtils;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店会员流水进入页面
 */

public class StoreVisitFlowAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list, so a null argument leaves
     * the field null.
     */
    private List<MainChartPencentEntity> memberEntities = new ArrayList<>();


    public StoreVisitFlowAdapter(Context context, List<MainChartPencentEntity> memberEntities) {
        this.context = context;
        this.memberEntities = memberEntities;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never reached with it.
        return null == (memberEntities) ? 0 : memberEntities.size();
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
        // Inflates only when no recycled row is given, and tags the new row with its holder so
        // reuse needs no lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.store_member_flow_item_layout, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final MainChartPencentEntity entity = memberEntities.get(position);
        // Both null and empty URLs count as empty here and load the default head drawable instead.
        if (!TextUtils.isEmpty(entity.faceResAbs)) {
            Glide.with(context).load(entity.faceResAbs).centerCrop().into(vh.cvImg);
        } else {
            Glide.with(context).load(R.drawable.default_member_head).centerCrop().into(vh.cvImg);
        }

        // The label is a fixed literal rather than anything from the entity, so every row shows
        // the same name text.
        vh.tvName.setText("陌生人");
        vh.tvTime.setText(entity.visitDateStr == null ? "暂无" : entity.visitDateStr);
        // These four views are hidden on every bind and nothing here makes them visible again, so
        // a row only ever shows the picture, name, time and add-member label.
        vh.ivIcon.setVisibility(View.GONE);
        vh.ivArrow.setVisibility(View.GONE);
        vh.tvCount.setVisibility(View.GONE);
        vh.tvCountHint.setVisibility(View.GONE);

        vh.tvAddMember.setVisibility(View.VISIBLE);
        // Setting the listener on each bind replaces the previous one, so a recycled row passes
        // the face URL of the entity it now shows.
        vh.tvAddMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddMemberActivity.class);
                // The URL goes under the headUrl extra key and may be null or empty when the
                // entity has no picture; the receiving activity has to read the same key.
                intent.putExtra("headUrl", entity.faceResAbs);
                ((BaseActivity) context).startActivity(intent);
            }
        });

        // Same picture tap as the member flow list: it does nothing when the URL is empty.
        vh.cvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(entity.faceResAbs)) {
                    DefaultUtils.showBigHeadDialog(context, entity.faceResAbs);
                }
            }
        });
        return convertView;
    }

    static
    class ViewHolder {
        @Bind(R.id.cvImg)
        CircleImageView cvImg;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.ivIcon)
        ImageView ivIcon;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.ivArrow)
        ImageView ivArrow;
        @Bind(R.id.tvAddMember)
        TextView tvAddMember;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.tvCountHint)
        TextView tvCountHint;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
