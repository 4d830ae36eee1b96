// Stand-in for SmartRefreshLayout 1.x's RefreshState: the states of a pull-to-refresh container.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * Fewer states than the library's enum, which also has states such as PullDownCanceled,
     * RefreshReleased and TwoLevel.
     */
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish, PullUpToLoad, ReleaseToLoad, Loading, LoadFinish
}
