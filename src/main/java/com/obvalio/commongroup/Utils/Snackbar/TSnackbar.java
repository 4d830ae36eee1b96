/*
 * Builds a TextView bar, and show() adds it with top or bottom gravity to the root of the given
 * view's window. Once laid out, the bar is moved off-screen by its own height and slides in over
 * 250 ms. A timed bar then schedules dismiss(), which slides it back out and removes it from the
 * root view, while an indefinite bar stays until tapped.
 */
package com.obvalio.commongroup.Utils.Snackbar;

import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Message bar laid over the window that slides in from the top (or bottom) edge and slides out
 * again after its duration.
 */
public class TSnackbar {

    /**
     * LENGTH_SHORT stays 1500 ms; LENGTH_LONG and any other value except LENGTH_INDEFINITE stay
     * 2750 ms.
     */
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
    public static final int APPEAR_FROM_TOP_TO_DOWN = 0;

    private final ViewGroup parent;
    private final TextView view;
    private final boolean fromTop;
    private int duration;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration, int appearDirection) {
        this.parent = parent;
        this.duration = duration;
        this.fromTop = appearDirection == APPEAR_FROM_TOP_TO_DOWN;
        view = new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        // A top bar adds the status bar height to its top padding so the text sits below it; at
        // density 2 the 12 dp padding is 24 px.
        int top = fromTop ? StatusBarUtils.getStatusBarHeight(parent.getContext()) : 0;
        view.setPadding(pad, top + pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setText(text);
    }

    /**
     * @param view            any view of the window; the bar is added to its root
     * @param duration        LENGTH_INDEFINITE, LENGTH_SHORT or LENGTH_LONG
     * @param appearDirection APPEAR_FROM_TOP_TO_DOWN, anything else appears from the bottom
     */
    public static TSnackbar make(View view, CharSequence text, int duration, int appearDirection) {
        // This cast needs the root view to be a ViewGroup, and show() gives the bar FrameLayout
        // layout parameters.
        return new TSnackbar((ViewGroup) view.getRootView(), text, duration, appearDirection);
    }

    public TSnackbar setStyle(SnackbarStyle style) {
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), style.colorRes));
        return this;
    }

    public TSnackbar setTextColor(int color) {
        view.setTextColor(color);
        return this;
    }

    public TSnackbar setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public void show() {
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, fromTop ? Gravity.TOP : Gravity.BOTTOM));
        // Kept invisible until the posted step runs after layout, when getHeight is known;
        // otherwise the bar could flash in place or slide from an offset of 0.
        view.setVisibility(View.INVISIBLE);
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setTranslationY(hiddenOffset());
                view.setVisibility(View.VISIBLE);
                view.animate().translationY(0).setDuration(250).start();
                if (duration != LENGTH_INDEFINITE) {
                    view.postDelayed(TSnackbar.this::dismiss, duration == LENGTH_SHORT ? 1500 : 2750);
                } else {
                    // With no timer set, a tap is the only way this bar closes.
                    view.setOnClickListener(v -> dismiss());
                }
            }
        });
    }

    private void dismiss() {
        view.animate().translationY(hiddenOffset()).setDuration(250).withEndAction(new Runnable() {
            @Override
            public void run() {
                parent.removeView(view);
            }
        }).start();
    }

    private float hiddenOffset() {
        // Negative for a top bar so it hides above the top edge, positive for a bottom bar.
        return fromTop ? -view.getHeight() : view.getHeight();
    }
}
