/*
 * Turns a list of visit entities into list rows showing a member's face picture, name, last visit
 * time and visit count. getView reuses a recycled row when one is passed in, recovering its
 * ViewHolder from the view tag; otherwise it inflates the row layout and binds the holder through
 * ButterKnife. The constructor keeps the caller's list by reference, so later changes to that list
 * reach the rows on the next getView.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.MainChartPencentEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.DefaultUtils;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店会员流行进入页面
 */

public class StoreFlowAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor overwrites this empty list, so passing null leaves the field null; getCount
     * guards that case.
     */
    private List<MainChartPencentEntity> memberEntities = new ArrayList<>();

    public StoreFlowAdapter(Context context, List<MainChartPencentEntity> memberEntities) {
        this.context = context;
        this.memberEntities = memberEntities;
    }


    @Override
    public int getCount() {
        // Returns 0 for a null list, so the list view never asks for a row and the get in getView
        // is not reached.
        return null == memberEntities ? 0 : memberEntities.size();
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
        // A null convertView means there is no row to reuse, so one is inflated and its holder
        // stored in the tag, which lets later reuse skip the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.store_member_flow_item_layout, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final MainChartPencentEntity entity = memberEntities.get(position);
        // TextUtils.isEmpty is true for both null and an empty string, so either case falls back
        // to the default head drawable.
        if (!TextUtils.isEmpty(entity.faceResAbs)) {
            Glide.with(context).load(entity.faceResAbs).centerCrop().into(vh.cvImg);
        } else {
            Glide.with(context).load(R.drawable.default_member_head).centerCrop().into(vh.cvImg);
        }

        // Concatenating with an empty string turns a null name into the text null instead of
        // handing null to setText.
        vh.tvName.setText(entity.memberName + "");
        vh.tvTime.setText(entity.visitDateStr == null ? "暂无" : entity.visitDateStr);
        vh.tvCount.setText(entity.visitNum + "次");
        // Visibility is set on every bind, so a reused row always shows the arrow and hides the
        // add-member label whatever it showed before.
        vh.ivArrow.setVisibility(View.VISIBLE);
        vh.tvAddMember.setVisibility(View.GONE);
        // The listener captures this call's entity and replaces the one from the previous bind, so
        // a recycled row enlarges the picture of the member it now shows; with no picture URL the
        // tap does nothing.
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
