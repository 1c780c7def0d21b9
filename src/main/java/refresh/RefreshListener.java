package refresh;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 刷新接口
 */
public interface RefreshListener extends OnRefreshListener {
    /**
     * 刷新
     */
    void onRefresh(RefreshLayout refreshLayout);
}
