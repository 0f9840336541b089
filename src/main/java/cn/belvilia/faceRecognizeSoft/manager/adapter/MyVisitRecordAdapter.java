/*
 * Feeds a list view with visit records, one row per entry, showing the face image, name, time and
 * visit count. getView reuses rows through a ViewHolder kept in each row's tag, and it sets every
 * field again on each call so a recycled row shows nothing from its last entry. The isSelect flag
 * is set at construction and decides for every row whether the arrow or the add button is visible.
 * Tapping the add button opens the add-member screen, passing the face image URL when there is
 * one. Tapping the face opens a large preview of that image.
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

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.activity.member.AddMemberActivity;
import cn.belvilia.faceRecognizeSoft.manager.bean.VisitRecordEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.DefaultUtils;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MyVisitRecordAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's own list reference, so changes
     * the caller makes to that list show up after the view refreshes.
     */
    private List<VisitRecordEntity> entityList = new ArrayList<>();
    /**
     * This has no setter, so the row mode stays fixed for the adapter's lifetime.
     */
    private boolean isSelect = false;

    public MyVisitRecordAdapter(Context context, List<VisitRecordEntity> entityList, boolean isSelect) {
        this.context = context;
        this.entityList = entityList;
        this.isSelect = isSelect;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view asks getView for no rows.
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

        ViewHolder holder;
        // Only a new row is inflated and searched for its children. A recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_visit_record_item_layout, null);
            holder = new ViewHolder();
            holder.circleImageView = (CircleImageView) convertView.findViewById(R.id.cvImg);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvAdd = (TextView) convertView.findViewById(R.id.tvAdd);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
            holder.ivArrow = (ImageView) convertView.findViewById(R.id.ivArrow);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Select mode shows the arrow and hides the add button. Other mode does the reverse. Both
        // visibilities are set because a reused row keeps whatever state it last had.
        if (isSelect) {
            holder.ivArrow.setVisibility(View.VISIBLE);
            holder.tvAdd.setVisibility(View.GONE);
        } else {
            holder.ivArrow.setVisibility(View.GONE);
            holder.tvAdd.setVisibility(View.VISIBLE);
        }
        final VisitRecordEntity entity = entityList.get(position);

        // A null or empty name falls back to a fixed placeholder label.
        if (TextUtils.isEmpty(entity.name)) {
            holder.tvName.setText("陌生人");
        } else {
            holder.tvName.setText("" + entity.name);
        }

        // The empty-string prefix turns a null time into the text "null" instead of passing null
        // to setText.
        holder.tvTime.setText("" + entity.createTime);
        // The count sits between a fixed prefix and suffix. For example, count 3 gives prefix +
        // "3" + suffix.
        holder.tvCount.setText("累计到店次数" + entity.count + "次");

        // When there is no image, Glide.clear cancels any load still pending for this recycled
        // view. Without it, an earlier row's face could arrive after the default head is set.
        if (!TextUtils.isEmpty(entity.faceRes)) {
            Glide.with(context)
                    .load(entity.faceRes)
                    .centerCrop()
                    .into(holder.circleImageView);
        } else {
            Glide.clear(holder.circleImageView);
            holder.circleImageView.setImageResource(R.drawable.default_member_head);
        }

        // The listener reads the list at tap time by the captured position. The "headUrl" extra is
        // added only when that entry's image URL is non-empty.
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddMemberActivity.class);
                if (!TextUtils.isEmpty(entityList.get(position).faceRes)) {
                    intent.putExtra("headUrl", entityList.get(position).faceRes);
                }

                ((BaseActivity) context).startActivity(intent);
            }
        });
        // This listener captures the entity bound to this row and ignores taps when that entry has
        // no image.
        holder.circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(entity.faceRes)) {
                    DefaultUtils.showBigHeadDialog(context, entity.faceRes);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the six child views of one row so findViewById runs once per inflated row.
     */
    public class ViewHolder {
        CircleImageView circleImageView;
        TextView tvName;
        TextView tvTime;
        TextView tvAdd;
        ImageView ivArrow;
        TextView tvCount;
    }
}
