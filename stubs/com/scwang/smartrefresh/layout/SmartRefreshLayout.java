// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served for the
// support library: a plain pull-to-refresh container. It holds one content view and an optional
// header (a child that is a RefreshHeader). Pulling the content down past the header's height at
// its top starts a refresh; pulling it up at its bottom starts loading more while a load-more
// listener is set and there is more data. autoRefresh starts a refresh at once. finishRefresh /
// finishLoadMore end them and the content goes back in place.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * This stub has no footer: a child after the content that is not a header is measured but never
 * laid out. Every move of the content, on a pull, on release or back to rest, is a jump made by
 * relayout, where the library animates it.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private RefreshHeader refreshHeader;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean noMoreData;
    private int spinner;
    private float downY;
    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RefreshKernel kernel = new RefreshKernel() {
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && refreshHeader == null) {
                refreshHeader = (RefreshHeader) child;
            } else if (content == null) {
                content = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (refreshHeader != null) {
            refreshHeader.onInitialized(kernel, headerHeight(), maxDragHeight());
        }
    }

    private int headerHeight() {
        int height = refreshHeader == null ? 0 : refreshHeader.getView().getMeasuredHeight();
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private int maxDragHeight() {
        return headerHeight() * 5 / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                child.measure(width, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            } else {
                child.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                child.layout(0, spinner, child.getMeasuredWidth(), spinner + child.getMeasuredHeight());
            } else if (refreshHeader != null && child == refreshHeader.getView()) {
                // The header sits just above the content and slides down with it.
                child.layout(0, spinner - child.getMeasuredHeight(), child.getMeasuredWidth(), spinner);
            }
        }
    }

    private boolean canLoadMore() {
        return loadMoreListener != null && !noMoreData;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && state == RefreshState.None && content != null) {
            float dy = ev.getY() - downY;
            return (dy > touchSlop && !content.canScrollVertically(-1))
                    || (dy < -touchSlop && canLoadMore() && !content.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state != RefreshState.None && state != RefreshState.PullDownToRefresh && state != RefreshState.ReleaseToRefresh
                        && state != RefreshState.PullUpToLoad && state != RefreshState.ReleaseToLoad) {
                    return true;
                }
                // Half the finger's travel, no further than the most a header may be pulled.
                spinner = Math.max(-maxDragHeight(), Math.min(maxDragHeight(), (int) ((ev.getY() - downY) / 2)));
                if (spinner < 0 && !canLoadMore()) {
                    spinner = 0;
                }
                if (spinner > 0) {
                    setState(spinner >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    if (refreshHeader != null) {
                        refreshHeader.onMoving(true, spinner * 1f / headerHeight(), spinner, headerHeight(), maxDragHeight());
                    }
                } else if (spinner < 0) {
                    setState(-spinner >= headerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else if (state == RefreshState.PullDownToRefresh || state == RefreshState.PullUpToLoad) {
                    reset();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (refreshHeader != null) {
            refreshHeader.onStateChanged(this, oldState, newState);
        }
    }

    private void reset() {
        spinner = 0;
        setState(RefreshState.None);
        requestLayout();
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        spinner = headerHeight();
        requestLayout();
        if (refreshHeader != null) {
            refreshHeader.onReleased(this, headerHeight(), maxDragHeight());
            refreshHeader.onStartAnimator(this, headerHeight(), maxDragHeight());
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        spinner = 0;
        requestLayout();
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None) {
            return false;
        }
        // The refresh starts at once, and the listener is called before this returns. The library
        // first animates the header open.
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    private RefreshLayout finishRefresh(int delayed, final boolean success) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != RefreshState.Refreshing) {
                    return;
                }
                setState(RefreshState.RefreshFinish);
                int stay = refreshHeader == null ? 0 : refreshHeader.onFinish(SmartRefreshLayout.this, success);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reset();
                    }
                }, Math.max(0, stay));
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // This stub drops success. The library passes it to the footer so the footer can show how
        // the load ended.
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Loading) {
                    setState(RefreshState.LoadFinish);
                    reset();
                }
            }
        }, Math.max(0, delayed));
        return this;
    }
}
