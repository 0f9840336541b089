/*
 * Draws 27 index labels evenly down its padded height and maps the touch position to a label
 * index, highlighting that label while the finger is down. onTouchEvent and onDraw share
 * touchedIndex, which is -1 when nothing is touched.
 */
package cn.belvilia.faceRecognizeSoft.manager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引栏
 * Vertical index of "#" and A to Z. Touching or sliding over a letter reports it through
 * ISideBarSelectCallBack, once each time the touched letter changes.
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint();
    private int touchedIndex = -1;
    private ISideBarSelectCallBack callBack;

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their mean from the row centre
        // puts each label's middle at the middle of its row.
        float baselineOffset = itemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touchedIndex ? Color.parseColor("#E5413D") : Color.parseColor("#888888"));
            canvas.drawText(LETTERS[i], x, getPaddingTop() + itemHeight * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float itemHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
                // Example: 540 px of content gives rows of 20 px, and y = 45 gives index 2, the
                // label B. The guard avoids dividing by a zero height before layout.
                int index = itemHeight <= 0 ? 0 : (int) ((event.getY() - getPaddingTop()) / itemHeight);
                // Touches above or below the bar clamp to the first or last label, so sliding off
                // either end keeps reporting it.
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // The callback fires only when the index changes, not on every move.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    invalidate();
                    if (callBack != null) {
                        callBack.onSelectStr(index, LETTERS[index]);
                    }
                }
                // Returning true on DOWN makes the following moves come to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting clears the highlight without a callback.
                touchedIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 选中字母回调
     */
    public interface ISideBarSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }
}
