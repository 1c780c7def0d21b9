/*
 * A BaseView for lists of T, with loading, replace, append and empty states.
 */
package ui.base;

import java.util.List;

public interface ListView2<T> extends BaseView {
    void showLoading3();
    void hideLoading4();
    void showList(final List<T> list);
    void appendList(final List<T> list);
    void showEmpty();
}
