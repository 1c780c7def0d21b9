/*
 * Search screen contract: exposes its Activity, sets a tab's visibility and selection by index,
 * and shows department or room results.
 */
package app.search3;

import android.app.Activity;

import com.lordavo.mobile.mvp.BaseView;

import search.model.SearchItem;

import java.util.List;

public interface SearchView extends BaseView {

    @Override
    Activity getActivity();

    void setTabState(int index, boolean visible, boolean selected);

    void showSearchDepartments(List<SearchItem> searchResults);

    void showSearchRooms(List<SearchItem> searchResults);
}
