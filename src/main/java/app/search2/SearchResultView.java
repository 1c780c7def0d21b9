/*
 * View contract for search screens: it shows a history list and re-declares getActivity to return
 * Activity.
 */
package app.search2;

import android.app.Activity;

import com.lordavo.mobile.mvp.BaseView;

import java.util.List;

public interface SearchResultView extends BaseView {
    void showSearchHistory(List<String> historyList);

    @Override
    Activity getActivity();
}
