package refresh;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 加载更多接口 + 刷新 接口
 */
public interface RefreshLoadMoreListener extends RefreshListener, ListPageView, OnRefreshLoadMoreListener {
}
