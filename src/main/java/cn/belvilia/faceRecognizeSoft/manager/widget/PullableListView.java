package cn.belvilia.faceRecognizeSoft.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView for PullToRefreshLayout: it can be pulled down when it shows its first row at the top,
 * and pulled up when its last row is fully shown. An empty list can be pulled both ways.
 */
public class PullableListView extends ListView implements Pullable {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        if (getCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= getPaddingTop();
    }

    @Override
    public boolean canPullUp() {
        if (getCount() == 0) {
            return true;
        }
        int last = getLastVisiblePosition();
        View lastChild = getChildAt(last - getFirstVisiblePosition());
        return last == getCount() - 1 && lastChild != null
                && lastChild.getBottom() <= getHeight() - getPaddingBottom();
    }
}
