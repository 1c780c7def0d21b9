package refresh;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 分页 接口
 */
public interface ListPageView extends OnLoadMoreListener {
    /**
     * 加载数据
     */
    void onLoadMore(RefreshLayout refreshLayout);

}
