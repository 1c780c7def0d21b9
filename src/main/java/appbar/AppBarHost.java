/*
 * Lets a hosted page drive the host's app bar and its touch blocking.
 */
package appbar;

/**
 * 钥匙管理页的宿主：折叠栏与拖动排序时的触摸控制
 */
public interface AppBarHost {

    void setAppBarExpanded(boolean expanded, boolean animate);

    void setTouchBlocked(boolean blocked);

    int getScrollRange();
}
