/*
 * Self-drawn on/off switch that keeps its state in a boolean: setOpened stores the state and
 * redraws, and performClick flips it before the OnClickListener runs. onDraw paints a rounded
 * track in the on or off colour, with a white knob at the matching end.
 */
package com.obvalio.commongroup.Utils.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.obvalio.commongroup.R;

/**
 * Toggle switch. A click flips the state first, so the OnClickListener already sees the new
 * isOpened().
 */
public class SwitchView extends View {

    private boolean opened;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int onColor, offColor;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onColor = ContextCompat.getColor(context, R.color.cg_switch_on);
        offColor = ContextCompat.getColor(context, R.color.cg_switch_off);
        // Clickable so taps reach performClick even when no listener has been set.
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    @Override
    public boolean performClick() {
        setOpened(!opened);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 50 × 30 dp, adjusted by resolveSize to the parent's limits; at density 3
        // that is 150 × 90 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(opened ? onColor : offColor);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob centre sits one radius in from the chosen end; at height 60 the radius is 30
        // and the knob radius 30 − 6 = 24, which leaves a 6 px rim.
        canvas.drawCircle(opened ? w - r : r, r, r - h / 10, paint);
    }
}
