/*
 * Flow layout of selectable TextView labels. setLabels builds one label per data item and tags it
 * with its position. onMeasure and onLayout place labels left to right and wrap when the next one
 * would pass the right padding. Taps go to onClick, which in MULTI mode toggles selection through
 * setLabelSelected, keeping each child's selected state and the selectLabels list in step.
 * Changing the select type or the limit, or replacing the labels, clears the selection.
 */
package cn.belvilia.faceRecognizeSoft.manager.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签控件
 * Flow layout of TextView labels that wrap onto new lines. In MULTI mode a tap toggles a label's
 * selection; getSelectLabels() lists the selected positions in the order they were selected.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    private static final int NORMAL_COLOR = Color.parseColor("#888888");
    private static final int SELECTED_COLOR = Color.parseColor("#E5413D");

    private SelectType selectType = SelectType.NONE;
    /**
     * Largest number of selected labels; 0 means no limit.
     */
    private int maxSelect = 0;
    /**
     * Data items by position, parallel to the child views, so getSelectLabelDatas can map a
     * selected position back to its item.
     */
    private final List<Object> labelDatas = new ArrayList<>();
    /**
     * Selected positions in the order they were selected; it holds no duplicates because onClick
     * and setCompulsorys check contains first.
     */
    private final List<Integer> selectLabels = new ArrayList<>();

    private int wordMargin;
    private int lineMargin;
    private int paddingH;
    private int paddingV;

    public LabelsView(Context context) {
        super(context);
        init();
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        wordMargin = dp(8);
        lineMargin = dp(8);
        paddingH = dp(10);
        paddingV = dp(5);
    }

    private int dp(float value) {
        // Converts dp to pixels for the current density, truncating the result; at density 2,
        // dp(8) is 16.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Replaces all labels; the selection is cleared.
     */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        labelDatas.clear();
        selectLabels.clear();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            T data = labels.get(i);
            TextView label = new TextView(getContext());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setPadding(paddingH, paddingV, paddingH, paddingV);
            // The selected state is listed first because a ColorStateList uses the first matching
            // state set; the empty set matches any state and so serves as the fallback.
            label.setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                    new int[]{SELECTED_COLOR, NORMAL_COLOR}));
            label.setBackground(createBackground());
            // The tag holds the label's position, which onClick reads back.
            label.setTag(i);
            label.setOnClickListener(this);
            // Without a provider the text is String.valueOf(data), so a null item shows "null".
            label.setText(provider != null ? provider.getLabelText(label, i, data) : String.valueOf(data));
            labelDatas.add(data);
            addView(label);
        }
    }

    private StateListDrawable createBackground() {
        GradientDrawable selected = new GradientDrawable();
        selected.setCornerRadius(dp(14));
        selected.setStroke(dp(1), SELECTED_COLOR);
        selected.setColor(Color.WHITE);
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(dp(14));
        normal.setStroke(dp(1), NORMAL_COLOR);
        normal.setColor(Color.WHITE);
        StateListDrawable drawable = new StateListDrawable();
        // As with the text colours, the empty state set matches everything, so it must be added
        // after the selected one.
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    /**
     * Changing the type clears the selection.
     */
    public void setSelectType(SelectType selectType) {
        if (this.selectType != selectType) {
            this.selectType = selectType;
            clearSelect();
        }
    }

    /**
     * Changing the limit clears the selection.
     */
    public void setMaxSelect(int maxSelect) {
        if (this.maxSelect != maxSelect) {
            this.maxSelect = maxSelect;
            clearSelect();
        }
    }

    /**
     * In MULTI mode the selection becomes exactly these positions (positions of the list last
     * passed to setLabels); an empty list clears it. The user can still tap them off.
     */
    public void setCompulsorys(List<Integer> positions) {
        // Ignored outside MULTI mode, so call setSelectType first; null, out-of-range and repeated
        // positions are skipped.
        if (selectType != SelectType.MULTI || positions == null) {
            return;
        }
        clearSelect();
        for (Integer position : positions) {
            if (position != null && position >= 0 && position < getChildCount()
                    && !selectLabels.contains(position)) {
                setLabelSelected(position, true);
            }
        }
    }

    /**
     * Positions of the selected labels, in selection order.
     */
    public List<Integer> getSelectLabels() {
        return new ArrayList<>(selectLabels);
    }

    /**
     * Data objects of the selected labels, in selection order.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> datas = new ArrayList<>();
        for (Integer position : selectLabels) {
            // The cast is unchecked; T must be the element type given to setLabels, or the caller
            // fails with ClassCastException when reading the list.
            datas.add((T) labelDatas.get(position));
        }
        return datas;
    }

    @Override
    public void onClick(View v) {
        // In NONE mode labels still receive taps, but nothing is selected.
        if (selectType != SelectType.MULTI) {
            return;
        }
        int position = (Integer) v.getTag();
        if (selectLabels.contains(position)) {
            setLabelSelected(position, false);
        } else if (maxSelect <= 0 || selectLabels.size() < maxSelect) {
            setLabelSelected(position, true);
        }
    }

    private void setLabelSelected(int position, boolean selected) {
        getChildAt(position).setSelected(selected);
        if (selected) {
            selectLabels.add(position);
        } else {
            // Boxing matters here: remove(int) would remove by index rather than by the position
            // value.
            selectLabels.remove(Integer.valueOf(position));
        }
    }

    private void clearSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
        selectLabels.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an unspecified width nothing wraps, and all labels share one line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // The first label on a line is always placed, even when it is wider than maxWidth.
            // Example with maxWidth 300 and wordMargin 16: widths 100 and 120 make a line of 236,
            // and a third label of 90 would need 342, so it opens a second line.
            if (lineWidth > 0 && lineWidth + wordMargin + childWidth > maxWidth) {
                // Starts a new line.
                contentHeight += lineHeight + lineMargin;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? wordMargin : 0) + childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            contentWidth = Math.max(contentWidth, lineWidth);
        }
        // Adds the last line, which the loop never closes.
        contentHeight += lineHeight;
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Repeats the wrapping rule of onMeasure, so labels land where their height was
            // counted.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + wordMargin;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * 标签的选择类型
     */
    public enum SelectType {
        NONE,
        MULTI
    }

    /**
     * Gives the text shown for one label.
     */
    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }
}
