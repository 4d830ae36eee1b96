/*
 * Zoom-and-pan wrapper whose touch handling is off until setIsCanTouch(true); until then touches
 * get FrameLayout's default handling. When on, events feed a ScaleGestureDetector and, while no
 * pinch is in progress, a GestureDetector. Pinches and setScale change the scale, drags change the
 * offsets, and apply() clamps the offsets and copies scale and translation onto each child. Taps
 * and zoom changes go to the MonitorClickListener.
 */
package com.obvalio.commongroup.Utils.Monitor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Container around the video surface: pinch zooms its content (1x to 4x), a drag pans the zoomed
 * content within its bounds and a tap is reported as OnMonitorClick.
 */
public class ScaleView extends FrameLayout {

    private static final float MAX_SCALE = 4f;

    private MonitorClickListener listener;
    private boolean canTouch;
    private float scale = 1f;
    private float offsetX, offsetY;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous event, so multiplying keeps a running
                // scale; setScale clamps it, so 3.5 × 1.5 = 5.25 becomes 4, and OnZoom reports the
                // clamped value.
                setScale(scale * detector.getScaleFactor());
                if (listener != null) listener.OnZoom(scale);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector go on to report scroll and tap for
                // this gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) listener.OnMonitorClick();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous position minus the new one, so subtracting it moves
                // the content with the finger.
                offsetX -= distanceX;
                offsetY -= distanceY;
                apply();
                return true;
            }
        });
    }

    public void setScaleListener(MonitorClickListener listener) {
        this.listener = listener;
    }

    public void setIsCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setScale(float scale) {
        this.scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        apply();
    }

    public void resetScale() {
        offsetX = 0;
        offsetY = 0;
        setScale(1f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // Skipped while pinching, so the movement of the fingers is not also taken as a drag or a
        // tap.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    private void apply() {
        // Largest shift allowed, from this view's size: width 1000 at scale 2 allows ±500 px, and
        // at scale 1 the limit is 0, so zooming back out snaps the offsets to 0. Before layout the
        // size is 0, so the offsets clamp to 0.
        float maxX = getWidth() * (scale - 1) / 2;
        float maxY = getHeight() * (scale - 1) / 2;
        offsetX = Math.max(-maxX, Math.min(maxX, offsetX));
        offsetY = Math.max(-maxY, Math.min(maxY, offsetY));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(offsetX);
            child.setTranslationY(offsetY);
        }
    }
}
