// Stand-in for SmartRefreshLayout's RefreshState.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * The library has more states than these, such as release and finish states.
     */
    None, PullDownToRefresh, PullUpToLoad, Refreshing, Loading
}
