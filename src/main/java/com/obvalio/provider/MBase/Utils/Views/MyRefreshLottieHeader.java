/*
 * A pull-to-refresh header for SmartRefreshLayout that drives a Lottie animation. While the user
 * drags, onMoving turns the drag distance into a fraction of the maximum drag height and scrubs
 * the animation to it. The animation plays when refreshing starts and is cancelled when it
 * finishes. The animBackgroudColor attribute, white by default, is read at inflation and applied
 * as a color override to matching layers once the composition loads. setPrimaryColors is ignored,
 * so that attribute is the only way to set the color.
 */
package com.obvalio.provider.MBase.Utils.Views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.airbnb.lottie.LottieProperty;
import com.obvalio.provider.MBase.Utils.DeviceTypeChecker;
import com.obvalio.provider.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;

import java.math.BigDecimal;

@SuppressLint("RestrictedApi")
public class MyRefreshLottieHeader extends LinearLayout implements RefreshHeader {


    public MyRefreshLottieHeader(Context context) {
        super(context);
        initView(context, null);
    }

    public MyRefreshLottieHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MyRefreshLottieHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    private LottieAnimationView animView;
    /**
     * Holds the last progress sent to the view. It starts at 0, so a first value of 0 is not sent
     * again.
     */
    private float process = 0;

    public void setProcess(float process) {

        // The call is skipped when the value is unchanged, so drag steps within the same hundredth
        // do not set the frame again.
        if (animView != null && this.process != process) {
            this.animView.setProgress(process);
            this.process = process;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }


    private void initView(Context context, AttributeSet attrs) {

        // attrs is null when the header is built from code, so the default white applies.
        TypedArray typedArray =
                this.getContext().obtainStyledAttributes(attrs, R.styleable.LottieHeader);
        final int color = typedArray.getColor(R.styleable.LottieHeader_animBackgroudColor,
                Color.WHITE);
        // The array is recycled right after reading, and the color is kept as a final local for
        // the callback below.
        typedArray.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this as the root, so the layout is attached directly to the header.
        View v = inflater.inflate(R.layout.loading_lottie, this);
        animView = (LottieAnimationView) v.findViewById(R.id.loading_lottie);
        animView.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                // tint every layer whose key path matches "填充 1"
                for (com.airbnb.lottie.model.KeyPath m : animView.resolveKeyPath(new com.airbnb.lottie.model.KeyPath("**"))) {
                    // Logs every resolved key path under the tag mirror.
                    Log.d("mirror", m.keysToString());
                    // Accepts the key at depth 1 or 2 of a path. Each match gets a callback that
                    // returns the captured color on every frame.
                    if (m.matches("填充 1", 2)
                            || m.matches("填充 1", 1)
                    ) {
                        animView.addValueCallback(m, LottieProperty.COLOR, new com.airbnb.lottie.value.LottieValueCallback<Integer>() {
                            @Override
                            public Integer getValue(com.airbnb.lottie.value.LottieFrameInfo<Integer> frameInfo) {
                                return color;
                            }
                        });
                    }
                }
            }
        });

    }

    @NonNull
    @Override
    public com.scwang.smartrefresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        // With the Translate style, the header moves with the content instead of staying fixed.
        return com.scwang.smartrefresh.layout.constant.SpinnerStyle.Translate;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offse, int headerHeight, int maxDragHeight) {

        // Only dragging moves the frame; rebound movement after release leaves it where it was.
        if (isDragging) {

            // For example, an offset of 50 with a maximum of 120 gives 0.41666..., rounded half up
            // to 0.42. A maximum of 0 yields infinity or NaN, which BigDecimal rejects. That
            // exception goes to DeviceTypeChecker.handleException, and the frame stays unchanged.
            double process = offse * 1d / maxDragHeight;
            try {
                setProcess(new BigDecimal(process).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
            } catch (Exception e) {
                DeviceTypeChecker.handleException(e);
            }
        }
    }

    @Override
    public void onHorizontalDrag(float percent, int offse, int headerHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout, int headerHeight, int extendHeight) {
        animView.playAnimation();
    }

    @Override
    public void onReleased(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout, int headerHeight, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout, boolean success) {
        // Stops playback; the returned 0 is the delay the layout waits before completing the
        // finish.
        animView.cancelAnimation();
        return 0;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int headerHeight, int extendHeight) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout, @NonNull com.scwang.smartrefresh.layout.constant.RefreshState oldState, @NonNull com.scwang.smartrefresh.layout.constant.RefreshState newState) {

    }

}
