/*
 * Page-side hooks: whether it has no data, and showing or hiding each state.
 */
package abnormal;

/**
 * 显示异常状态的页面
 */
public interface AbnormalViewHost {

    boolean isEmpty();

    void showEmptyView();

    void showErrorView();

    void hideAbnormalView();
}
