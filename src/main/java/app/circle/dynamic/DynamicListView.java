/*
 * Declares what a dynamic-list presenter can ask of its view: loading, refresh and empty states,
 * applying new rows together with a precomputed DiffUtil result, ending load-more, errors, a
 * publish outcome and dismissing a dialog. getActivity is redeclared to return Activity.
 */
package app.circle.dynamic;

import android.app.Activity;

import androidx.recyclerview.widget.DiffUtil;

import circle.DetailRow;

import com.lordavo.mobile.mvp.BaseView;

import java.util.List;

public interface DynamicListView extends BaseView {
    void showLoadingState(boolean show, boolean showEmpty);

    void showRefreshState(boolean isRefresh, boolean show);

    @Override
    Activity getActivity();

    void refreshDynamicList(List<DetailRow> rows, DiffUtil.DiffResult diffResult);

    void showLoadMoreComplete();

    void showError();

    void showEmptyView();

    void hideEmptyView();

    void showPublishResult(boolean success, boolean delay, boolean hasOfflineTask);

    void dismissDialog();
}
