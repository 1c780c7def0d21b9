package refresh;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * 刷新监听 接口
 */
public interface RefreshMonitor extends RefreshLoadMoreListener, StateChangedListener {

    /**
     * 头部释放
     * @param header    头部视图
     * @param maxDragHeight 最大拉伸高度
     * @param extendedHeight 刷新视图高度
     */
    void onHeaderReleased(RefreshHeader header, int maxDragHeight, int extendedHeight);

    /**
     * 在头部发出开始动画
     */
    void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendedHeight);

    /**
     * 头部完成动画
     */
    void onHeaderFinish(RefreshHeader header, boolean success);

    /**
     * 头部移动
     */
    void onHeaderMoved(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendedHeight);

    /**
     * 尾部释放
     * @param footer    尾部视图
     */
    void onFooterReleased(RefreshFooter footer, int maxDragHeight, int extendedHeight);

    /**
     * 在Footer上发出开始动画
     */
    void onFooterStartAnimator(RefreshFooter footer, int headerHeight, int extendedHeight);

    /**
     * 尾部完成动画
     */
    void onFooterFinish(RefreshFooter footer, boolean success);

    /**
     * 尾部移动
     */
    void onFooterMoved(RefreshFooter footer, boolean isDragging, float percent, int offset, int headerHeight, int extendedHeight);
}
