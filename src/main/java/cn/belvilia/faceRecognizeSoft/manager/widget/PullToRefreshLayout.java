/*
 * Turns vertical drags on its content view into pull-to-refresh and pull-to-load gestures.
 * onFinishInflate picks the content and places it between a header and a footer TextView, both of
 * height 0. dispatchTouchEvent sees every touch before the children do: it decides when a drag
 * becomes a pull, and grows the header or footer as the finger moves. On lift, release either
 * snaps the indicator shut, or holds it open at threshold height and calls the listener. The state
 * field then blocks new pulls until the finish method that matches that state is called.
 */
package cn.belvilia.faceRecognizeSoft.manager.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新/上拉加载更多布局
 * Vertical layout wrapping one Pullable child (a list, or any view that scrolls vertically). It
 * adds a header and a footer text view in code. Pulling down past the threshold while the child
 * is at its top calls OnHeaderRefreshListener; pulling up at its bottom calls
 * OnFooterRefreshListener. refreshFinish / loadmoreFinish put the indicator away again.
 */
public class PullToRefreshLayout extends LinearLayout {

    /**
     * state is STATE_NORMAL when idle. The other two values are set only by release and cleared
     * only by the matching finish method.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    private TextView headerView;
    private TextView footerView;
    private View pullableView;

    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;

    private int state = STATE_NORMAL;
    /**
     * Pull distance in pixels needed to trigger, taken from 60dp. At a density of 3 it is 180 px,
     * which with the halved pull means about 360 px of finger travel.
     */
    private int threshold;
    private int touchSlop;

    /**
     * downX and downY mark where the gesture began and decide whether it is vertical; lastY gives
     * the step dy of each move.
     */
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging = false;
    /**
     * 1 while pulling down, -1 while pulling up.
     */
    private int direction = 0;
    /**
     * Distance the indicator is open, in pixels (always >= 0).
     */
    private float pullDistance = 0;

    public PullToRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        threshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = createIndicator(context);
        footerView = createIndicator(context);
    }

    private TextView createIndicator(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#888888"));
        textView.setSingleLine(true);
        return textView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content is the Pullable child, or the first child when none implements Pullable.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) {
                pullableView = getChildAt(i);
                break;
            }
        }
        if (pullableView == null && getChildCount() > 0) {
            pullableView = getChildAt(0);
        }
        if (pullableView != null) {
            // The content takes the space left by the header and footer.
            LayoutParams lp = (LayoutParams) pullableView.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            pullableView.setLayoutParams(lp);
        }
        // Added after the search, so the loop and the first-child fallback see only inflated
        // children. The header goes to index 0 and the footer last, both collapsed.
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        this.footerListener = listener;
    }

    /**
     * Ends a header refresh. Does nothing unless a refresh is running.
     */
    public void refreshFinish(int result) {
        // Ignores calls while loading more or idle, so a late refresh callback cannot close the
        // footer.
        if (state != STATE_REFRESHING) {
            return;
        }
        state = STATE_NORMAL;
        setIndicatorHeight(headerView, 0);
    }

    /**
     * Ends a footer load. Does nothing unless a load is running.
     */
    public void loadmoreFinish(int result) {
        if (state != STATE_LOADING) {
            return;
        }
        state = STATE_NORMAL;
        setIndicatorHeight(footerView, 0);
    }

    private boolean canPullDown() {
        if (pullableView instanceof Pullable) {
            return ((Pullable) pullableView).canPullDown();
        }
        // Fallback for a plain view: it can be pulled down when it cannot scroll further up. No
        // content means no pull.
        return pullableView != null && !pullableView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        if (pullableView instanceof Pullable) {
            return ((Pullable) pullableView).canPullUp();
        }
        return pullableView != null && !pullableView.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture resets the pull but leaves state alone, so a running refresh
                // survives new touches.
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                pullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                float dy = y - lastY;
                // lastY is updated even while busy, so dy always stays the step since the previous
                // move.
                lastY = y;
                // While refreshing or loading, moves go straight to the children and no pull
                // starts.
                if (state != STATE_NORMAL) {
                    break;
                }
                if (!dragging) {
                    float totalY = y - downY;
                    float totalX = ev.getX() - downX;
                    // Only a vertical drag starts a pull; horizontal drags are left to the list
                    // and to a ViewPager above.
                    if (Math.abs(totalY) > touchSlop && Math.abs(totalY) > Math.abs(totalX)) {
                        // If the direction is not allowed yet (no listener, or the content can
                        // still scroll), the move goes on to the child and dragging stays false.
                        // The check then repeats on later moves, so a list that reaches its top
                        // mid-gesture can still be pulled.
                        if (totalY > 0 && headerListener != null && canPullDown()) {
                            direction = 1;
                        } else if (totalY < 0 && footerListener != null && canPullUp()) {
                            direction = -1;
                        } else {
                            break;
                        }
                        dragging = true;
                        // The distance already moved is dropped; the pull grows only with movement
                        // after this point.
                        pullDistance = 0;
                        if (getParent() != null) {
                            // Keeps the parent from taking the gesture while the pull lasts.
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        // The child stops here, so the drag is not also a click or a scroll.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    // Half of the finger movement, so the pull feels resisted.
                    pullDistance = Math.max(0, pullDistance + direction * dy / 2);
                    TextView indicator = direction > 0 ? headerView : footerView;
                    if (direction > 0) {
                        // The text switches once pullDistance reaches threshold, the same test
                        // release uses.
                        indicator.setText(pullDistance >= threshold ? "释放立即刷新" : "下拉刷新");
                    } else {
                        indicator.setText(pullDistance >= threshold ? "释放立即加载" : "上拉加载更多");
                    }
                    setIndicatorHeight(indicator, (int) pullDistance);
                    // Consumed: the children get no move events while pulling.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel from the parent is handled like a lift, so a pull past threshold still
                // triggers.
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void release() {
        if (direction > 0) {
            // Exactly threshold counts as far enough.
            if (pullDistance >= threshold) {
                state = STATE_REFRESHING;
                headerView.setText("正在刷新...");
                // The header stays open at threshold height until refreshFinish closes it.
                setIndicatorHeight(headerView, threshold);
                if (headerListener != null) {
                    headerListener.onHeaderRefresh(this);
                }
            } else {
                setIndicatorHeight(headerView, 0);
            }
        } else {
            if (pullDistance >= threshold) {
                state = STATE_LOADING;
                footerView.setText("正在加载...");
                setIndicatorHeight(footerView, threshold);
                if (footerListener != null) {
                    footerListener.onFooterRefresh(this);
                }
            } else {
                setIndicatorHeight(footerView, 0);
            }
        }
        // Reset for the next gesture. direction is kept until the next pull sets it again.
        pullDistance = 0;
    }

    private void setIndicatorHeight(View indicator, int height) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        // lp is null before the indicator is added; an unchanged height skips a needless relayout.
        if (lp != null && lp.height != height) {
            lp.height = height;
            indicator.setLayoutParams(lp);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 下拉刷新回调
     */
    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshLayout view);
    }

    /**
     * 上拉加载更多回调
     */
    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshLayout view);
    }
}
