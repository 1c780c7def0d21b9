// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the states of a refresh layout.
package com.scwang.smartrefresh.layout.constant;

/**
 * This stub has fewer states than the library's, which also has canceled, released and two-level
 * states.
 */
public enum RefreshState {
    None(false, false, false, false),
    PullDownToRefresh(true, false, false, false),
    ReleaseToRefresh(true, false, false, false),
    Refreshing(true, false, true, false),
    RefreshFinish(true, false, false, true),
    PullUpToLoad(false, true, false, false),
    ReleaseToLoad(false, true, false, false),
    Loading(false, true, true, false),
    LoadFinish(false, true, false, true);

    public final boolean isHeader;
    public final boolean isFooter;
    public final boolean isOpening;
    public final boolean isFinishing;

    RefreshState(boolean isHeader, boolean isFooter, boolean isOpening, boolean isFinishing) {
        this.isHeader = isHeader;
        this.isFooter = isFooter;
        this.isOpening = isOpening;
        this.isFinishing = isFinishing;
    }
}
