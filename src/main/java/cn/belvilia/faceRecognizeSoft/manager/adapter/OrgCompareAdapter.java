/*
 * Binds store ranking entities to rows of custome_store_chart_item_layout through a ViewHolder
 * kept in the row's tag. Each getView fills the rank, name and count text, paints a rounded bar in
 * the entity's colour, and sizes that bar against the largest memberNum found by scanning the
 * whole list. A row's width therefore depends on every entity, not only its own.
 */
package cn.belvilia.faceRecognizeSoft.manager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.MainChartPencentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Store ranking rows drawn like ChartCustomLayout's: rank, store name, a bar in the store's colour
 * whose width scales with memberNum against 1.5 times the largest count, and the count. The list
 * is held by reference, in the order given.
 */
public class OrgCompareAdapter extends BaseAdapter {

    private Context context;
    private List<MainChartPencentEntity> entities = new ArrayList<>();
    /**
     * Width a bar would reach if its count equalled 1.5 times the largest count.
     */
    private int maxSize;

    public OrgCompareAdapter(Context context, List<MainChartPencentEntity> entities) {
        this.context = context;
        this.entities = entities;
        // 130 dp converted to pixels once, using the screen density at construction time.
        maxSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130,
                context.getResources().getDisplayMetrics());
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
            convertView = LayoutInflater.from(context).inflate(R.layout.custome_store_chart_item_layout, null);
            holder = new ViewHolder();
            holder.tvRankIndex = (TextView) convertView.findViewById(R.id.tvRankIndex);
            holder.tvStoreName = (TextView) convertView.findViewById(R.id.tvStoreName);
            holder.tvPercent = (TextView) convertView.findViewById(R.id.tvPercent);
            holder.tvPercentCount = (TextView) convertView.findViewById(R.id.tvPercentCount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MainChartPencentEntity entity = entities.get(position);
        holder.tvRankIndex.setText("" + entity.rowNum);
        holder.tvStoreName.setText("" + entity.orgName);
        holder.tvPercentCount.setText("" + entity.memberNum);

        // Fallback used when colorCode is null, empty, or rejected by Color.parseColor.
        int color = Color.parseColor("#E5413D");
        if (!TextUtils.isEmpty(entity.colorCode)) {
            try {
                color = Color.parseColor(entity.colorCode);
            } catch (IllegalArgumentException e) {
                // An unreadable colour keeps the default.
            }
        }
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(color);
        // The corner radius here and the bar height below are pixel values, not dp.
        gd.setCornerRadius(18);
        holder.tvPercent.setBackground(gd);

        // The maximum is recomputed each time a row is bound, which costs one pass over the list
        // per row.
        int maxCount = 0;
        for (int i = 0; i < entities.size(); i++) {
            maxCount = Math.max(maxCount, entities.get(i).memberNum);
        }
        int maxCountSize = (int) (maxCount * 1.5);
        // Example: counts 10, 20 and 40 give maxCount 40 and maxCountSize 60; with maxSize 390 px,
        // the row with 20 is 390*20/60 = 130 px wide and the top row is 260 px, two thirds of
        // maxSize. When every count is zero, the width is 0 instead of a division by zero.
        int width = maxCountSize == 0 ? 0 : maxSize * entity.memberNum / maxCountSize;
        // LinearLayout.LayoutParams expects the bar's parent in the layout to be a LinearLayout;
        // the height is 30 px.
        holder.tvPercent.setLayoutParams(new LinearLayout.LayoutParams(width, 30));
        return convertView;
    }

    public class ViewHolder {
        TextView tvRankIndex;
        TextView tvStoreName;
        TextView tvPercent;
        TextView tvPercentCount;
    }
}
