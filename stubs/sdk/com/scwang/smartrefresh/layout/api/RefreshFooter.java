// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a view shown below the content when pulled up.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows that there is nothing more to load; returns whether the footer shows it. */
    boolean setNoMoreData(boolean noMoreData);
}
