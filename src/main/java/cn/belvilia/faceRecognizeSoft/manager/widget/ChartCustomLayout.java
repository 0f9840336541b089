/*
 * Draws a horizontal bar chart of stores. Each chosen entry becomes a row with rank, name, member
 * count and a colored bar, and the bar's length is memberNum measured against 1.5 times the
 * largest count in the input. showChart picks the rows and puts the first local-store entry first;
 * addLayoutView builds each row using maxCountSize and maxSize.
 */
package cn.belvilia.faceRecognizeSoft.manager.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.MainChartPencentEntity;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.DefaultUtils;

import java.util.ArrayList;
import java.util.List;

public class ChartCustomLayout extends LinearLayout {

    /**
     * Denominator for bar widths. showChart resets it to 1.5 times the largest memberNum, so the
     * longest bar spans two thirds of maxSize.
     */
    private int maxCountSize = 1000;
    private List<MainChartPencentEntity> entities = new ArrayList<>();
    /**
     * Full bar length in pixels: 130dp converted for the current screen.
     */
    private int maxSize = 0;

    public ChartCustomLayout(Context context) {
        super(context);
        maxSize = DefaultUtils.dp2px(getContext(), 130);
    }

    public ChartCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxSize = DefaultUtils.dp2px(getContext(), 130);
    }

    public ChartCustomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxSize = DefaultUtils.dp2px(getContext(), 130);
    }

    public ChartCustomLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        maxSize = DefaultUtils.dp2px(getContext(), 130);
    }


    /**
     * Null or empty input leaves the layout untouched. New rows are added after the existing
     * children; earlier rows are not removed.
     */
    public void showChart(Context context, List<MainChartPencentEntity> entitiess, boolean isMain){

        if(entitiess != null && entitiess.size() > 0){
            entities.clear();
            MainChartPencentEntity entity = null;
            // Only the first entry flagged isLocalStore is kept. The loop further down skips every
            // flagged entry, so later flagged entries are not shown at all.
            for(int i = 0; i < entitiess.size(); i++){
                if(entitiess.get(i).isLocalStore){
                    entity = entitiess.get(i);
                    break;
                }
            }

            int maxCount = 0;
            for(int i = 0; i < entitiess.size(); i++){
                if(maxCount < entitiess.get(i).memberNum){
                    maxCount = entitiess.get(i).memberNum;
                }
            }
            // Example: a largest memberNum of 200 gives maxCountSize 300.
            maxCountSize = (int)(maxCount * 1.5);

            if(entity != null){
                entities.add(entity);
            }
            int count = 0;
            // Main mode scans only input positions 0 to 3 and skips the local store already added
            // first. With the local store at index 2 the rows come from 2, 0, 1, 3; with it at
            // index 7 they come from 7, 0, 1, 2, 3.
            if(isMain){
                count = 4;
            }else{
                count = entitiess.size();
            }
            for(int i = 0; i < count; i++){
                if(entitiess.size() > i){
                    if(!entitiess.get(i).isLocalStore){
                        entities.add(entitiess.get(i));
                    }
                }
            }
            for(int i = 0; i < entities.size(); i++){
                addLayoutView(context, entities.get(i));
            }
        }
    }

    private void addLayoutView(Context context, MainChartPencentEntity entity) {
        View view = LayoutInflater.from(context).inflate(R.layout.custome_store_chart_item_layout, null);
        TextView tvRankIndex = (TextView) view.findViewById(R.id.tvRankIndex);
        TextView tvStoreName = (TextView) view.findViewById(R.id.tvStoreName);
        TextView tvPercent = (TextView) view.findViewById(R.id.tvPercent);
        TextView tvPercentCount = (TextView) view.findViewById(R.id.tvPercentCount);

        tvRankIndex.setText(""+entity.rowNum);
        tvStoreName.setText(""+entity.orgName);
        tvPercentCount.setText(""+entity.memberNum);
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setShape(GradientDrawable.RECTANGLE);
        // Color.parseColor throws if colorCode is not a color string it accepts.
        gd.setColor(Color.parseColor(entity.colorCode));
        gd.setCornerRadius(18);
        tvPercent.setBackground(gd);


        // maxCountSize is 0 when no memberNum is above 0; this check avoids dividing by zero and
        // leaves the bar at its layout width. Example: maxSize 390, memberNum 200 and maxCountSize
        // 300 give a bar 390 * 200 / 300 = 260 pixels wide and 30 pixels high.
        if(maxCountSize != 0) {
            LinearLayout.LayoutParams layoutParams = new LayoutParams(maxSize * entity.memberNum / maxCountSize, 30);
            tvPercent.setLayoutParams(layoutParams);
        }
        addView(view);
    }

}
