// Stand-in for SmartRefreshLayout 1.x's RefreshKernel: the handle a header is given when the
// container takes it on. The app's header keeps nothing of it, so it has no members here.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
