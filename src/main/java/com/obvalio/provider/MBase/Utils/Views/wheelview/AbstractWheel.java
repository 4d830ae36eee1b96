/*
 * setViewAdapter and setCurrentItem keep the index within the items, then rebuild all five rows
 * through buildRows, which asks the adapter for indices currentItem-2 to currentItem+2; indices
 * outside the items come back as blank rows. onTouchEvent turns the drag distance into one
 * setCurrentItem step per row height, so listeners fire once for each row crossed. dispatchDraw
 * paints the unit text after the child rows.
 */
package com.obvalio.provider.MBase.Utils.Views.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items: the current item in the middle row with two rows above and below. Dragging
 * moves the current item one row per row height dragged; listeners hear each change. An optional
 * unit text is drawn after the middle row's text.
 */
public abstract class AbstractWheel extends LinearLayout {

    private static final int VISIBLE_ITEMS = 5;

    private ArrayWheelAdapter<?> viewAdapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private String unitStr = "";
    private int unitOffset;
    private final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    private float dragged;

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        viewAdapter = adapter;
        // A shorter list keeps the selection on its last item.
        currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
        buildRows();
    }

    public ArrayWheelAdapter<?> getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the items is ignored.
     */
    public void setCurrentItem(int index) {
        // The same index returns early, so listeners only hear real changes.
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Rows are rebuilt before listeners run, so a listener that reads the wheel sees the new
        // rows.
        buildRows();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setUnitStr(String unitStr) {
        this.unitStr = unitStr == null ? "" : unitStr;
        invalidate();
    }

    public void setUnitTextSize(int px) {
        unitPaint.setTextSize(px);
        invalidate();
    }

    public void setUnitOffset(int offset) {
        this.unitOffset = offset;
        invalidate();
    }

    private void buildRows() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // With currentItem 0 this asks for items -2 to 2, so the top two rows are blank padding
        // and the current item is always the third child, which dispatchDraw relies on.
        for (int i = currentItem - VISIBLE_ITEMS / 2; i <= currentItem + VISIBLE_ITEMS / 2; i++) {
            addView(viewAdapter.getItem(i, this, i == currentItem));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                // Keeps a scrolling parent from taking over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - lastY;
                lastY = event.getY();
                // The first row's height is the step; the floor of 1 keeps a zero-height row
                // before layout from sending any drag of zero or more straight to the first item.
                int rowHeight = getChildCount() > 0 ? Math.max(1, getChildAt(0).getHeight()) : 1;
                // Dragging down brings the earlier items into the middle.
                while (dragged >= rowHeight && currentItem > 0) {
                    // Only whole rows are used and the rest carries over: with rows 40 px high, a
                    // 100 px downward drag steps back two items and keeps 20.
                    dragged -= rowHeight;
                    setCurrentItem(currentItem - 1);
                }
                // At either end the leftover drag keeps growing, so after a reversal that distance
                // must be undone before the wheel moves again.
                while (dragged <= -rowHeight && viewAdapter != null && currentItem < viewAdapter.getItemsCount() - 1) {
                    dragged += rowHeight;
                    setCurrentItem(currentItem + 1);
                }
                return true;
            default:
                // Up, cancel and other actions clear the leftover so the next gesture starts from
                // zero.
                dragged = 0;
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // There is no middle row to draw next to until at least three children exist.
        if (unitStr.isEmpty() || getChildCount() <= VISIBLE_ITEMS / 2) {
            return;
        }
        View middle = getChildAt(VISIBLE_ITEMS / 2);
        unitPaint.setColor(0xFF484848);
        // The value's width is measured with the unit paint, and half of it is added past the
        // centre: a 200 px wide wheel with 30 px of text puts the unit at 115 plus unitOffset.
        float textWidth = viewAdapter == null ? 0 : unitPaint.measureText(viewAdapter.getItemText(currentItem).toString());
        // The baseline sits a third of the row height above the middle row's bottom.
        canvas.drawText(unitStr, getWidth() / 2f + textWidth / 2f + unitOffset, middle.getBottom() - middle.getHeight() / 3f, unitPaint);
    }
}
