/*
 * Tab strip kept in step with a ViewPager. setViewPager registers PageListener and builds one
 * TextView tab per adapter page; updateTabWidths and updateTabColors re-apply sizing and colours
 * whenever the matching setters run. While paging, PageListener stores the page position and
 * fraction, scrolls the strip to keep the tab centred, and redraws. onDraw turns those two values
 * into the indicator's left and right edges. Each page event is then forwarded to the listener
 * given to setOnPageChangeListener.
 */
package cn.belvilia.faceRecognizeSoft.manager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 滑动标签栏
 * Row of tabs bound to a ViewPager: one tab per page, titled with the adapter's page titles.
 * Tapping a tab shows its page, and an indicator line under the tabs follows the paging. The tab
 * of the current page uses the selected text colour, the others the normal one.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Sole child of this scroll view; it holds the tabs in page order, so a child's index equals
     * its page index.
     */
    private LinearLayout tabsContainer;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private final PageListener pageListener = new PageListener();

    /**
     * The page and the fraction (0 to 1) toward the next page, written by PageListener and read by
     * onDraw.
     */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;

    /**
     * When above 0 the tabs share the strip's width equally.
     */
    private int itemCount = 0;
    /**
     * Fixed tab width in pixels from setIndexCount; 0 means not fixed.
     */
    private int tabWidth = 0;

    private int selectedTextColor = Color.parseColor("#333333");
    private int normalTextColor = Color.parseColor("#333333");
    private int indicatorColor = Color.parseColor("#E5413D");
    /**
     * Black at about 10% alpha.
     */
    private int dividerColor = 0x1A000000;
    private int indicatorHeight;
    private int dividerPadding;
    private int tabPadding;

    private final Paint rectPaint = new Paint();
    private final Paint dividerPaint = new Paint();

    public PagerSlidingTabStrip(Context context) {
        super(context);
        init(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Stretches the container to at least the strip's width, which the equal-share mode needs
        // to fill the row.
        setFillViewport(true);
        // Needed so that onDraw runs and draws the indicator and dividers.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorHeight = dp(2);
        dividerPadding = dp(12);
        tabPadding = dp(16);
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(1);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Builds one tab per page of the pager's adapter and follows the pager from now on.
     */
    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            // Detaches from the previous pager so it no longer moves this strip.
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        // pager must not be null. Its adapter should be set beforehand, because the tabs are built
        // from it now; with no adapter the strip stays empty.
        pager.addOnPageChangeListener(pageListener);
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null page title shows as an empty tab.
            addTab(i, title == null ? "" : title);
        }
        updateTabWidths();
        updateTabColors();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager != null) {
                    // The pager's callbacks then update the indicator and colours; the tab itself
                    // changes nothing here.
                    pager.setCurrentItem(position);
                }
            }
        });
        tabsContainer.addView(tab);
    }

    /**
     * Re-applies tab widths: fixed, shared equally, or wrapping their text.
     */
    private void updateTabWidths() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            LinearLayout.LayoutParams lp;
            // A fixed width wins over equal sharing, which wins over wrapping the text.
            if (tabWidth > 0) {
                lp = new LinearLayout.LayoutParams(tabWidth, LayoutParams.MATCH_PARENT);
            } else if (itemCount > 0) {
                // Width 0 with weight 1 splits the container's width evenly among the tabs.
                lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
            } else {
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            tabsContainer.getChildAt(i).setLayoutParams(lp);
        }
    }

    /**
     * Re-applies text colours; the tab of the pager's current page is the selected one.
     */
    private void updateTabColors() {
        // Takes the selection from the pager itself, so the colours match whichever page is shown.
        int selected = pager == null ? 0 : pager.getCurrentItem();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == selected ? selectedTextColor : normalTextColor);
        }
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * Number of tabs sharing the strip's width.
     */
    public void setItemCount(int itemCount) {
        // Any value above 0 switches to equal sharing; the number itself is not used for sizing.
        this.itemCount = itemCount;
        updateTabWidths();
    }

    /**
     * Gives each tab the width screenWidth / count.
     */
    public void setIndexCount(int screenWidth, int count) {
        // Integer division drops the remainder: a screenWidth of 1080 with count 7 gives tabs of
        // 154, leaving 2 pixels unused. A count of 0 or less turns fixed widths off.
        tabWidth = count > 0 ? screenWidth / count : 0;
        updateTabWidths();
    }

    /**
     * One colour for every tab.
     */
    public void setTextColor(int textColor) {
        this.selectedTextColor = textColor;
        this.normalTextColor = textColor;
        updateTabColors();
    }

    /**
     * The current page's tab gets selectedColor, the others normalColor.
     */
    public void setTextColor(int selectedColor, int normalColor) {
        this.selectedTextColor = selectedColor;
        this.normalTextColor = normalColor;
        updateTabColors();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    /**
     * @param indicatorHeightPx height of the indicator line in pixels
     */
    public void setIndicatorHeight(int indicatorHeightPx) {
        this.indicatorHeight = indicatorHeightPx;
        invalidate();
    }

    /**
     * Replaces the tab texts, in tab order.
     */
    public void setTextRefresh(String[] titles) {
        if (titles == null) {
            return;
        }
        // Stops at the shorter of the array and the tab list; titles beyond the tab count are
        // ignored.
        for (int i = 0; i < titles.length && i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setText(titles[i]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int tabCount = tabsContainer.getChildCount();
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();

        // Indicator under the current tab, sliding toward the next one while paging.
        View currentTab = tabsContainer.getChildAt(Math.min(currentPosition, tabCount - 1));
        // The current index is clamped to the last tab, so a position left over from a longer
        // adapter still finds a tab.
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // The edges blend linearly from the current tab to the next. Example: with the current tab
        // at 0 to 100, the next at 100 to 250, and an offset of 0.25, the edges are 25 and 137.5.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(indicatorColor);
        // The indicator fills the bottom indicatorHeight pixels of the strip.
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        // Dividers between tabs.
        dividerPaint.setColor(dividerColor);
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            // A divider sits on the right edge of each tab except the last, inset by
            // dividerPadding from the top and bottom.
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    private void scrollToChild(int position, float offset) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        // Centres the tab, shifted by the paging fraction, in the visible width. Example: tab left
        // 300, width 100, offset 0.5, strip width 400 gives 300 + 50 - 150 = 200.
        int scrollX = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        // Negative results, which occur near the first tab, are clamped to 0.
        scrollTo(Math.max(0, scrollX), 0);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToChild(position, positionOffset);
            invalidate();
            // The delegate sees each event only after the strip has updated itself.
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Colours follow the selected page, while the indicator keeps sliding until paging
            // settles.
            updateTabColors();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                // Once paging settles, the offset is zeroed so the indicator snaps exactly under
                // the current tab.
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                invalidate();
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
