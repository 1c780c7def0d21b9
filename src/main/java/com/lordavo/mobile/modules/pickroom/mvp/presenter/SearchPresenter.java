/*
 * Runs a two-stage room and department search and turns the results into a single list of
 * SearchItems for SearchView. Page 1 first fetches rooms, records their department ids, then
 * queries departments with those ids joined. Later pages query departments only, reusing the
 * stored ids. showSearchResult builds items of type 0 for headers, 1 for rooms and 2 for
 * departments. Departments whose id is already among the found rooms are left out. Each search
 * disposes the previous subscription, so only one request is active, and page holds the last page
 * shown successfully.
 */
package com.lordavo.mobile.modules.pickroom.mvp.presenter;

import android.text.TextUtils;

import com.lordavo.mobile.R;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.mvp.BasePresenter;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.ListUtils;
import com.jalnelix.sdk.model.SearchDepartmentNew;
import com.jalnelix.sdk.model.SearchRoom;

import app.error.ErrorMapper;
import app.search3.SearchPresenter2;
import app.search3.SearchView;
import search.model.SearchItem;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.reactivestreams.Publisher;

public class SearchPresenter extends BasePresenter<SearchPresenter2, SearchView> {

    public List<SearchRoom> roomResults = new ArrayList<>();
    public final Set<String> depIdSet = new HashSet<>();
    public int page = 0;
    public int pageSize = 15;
    public String keyword;
    public Disposable searchDisposable;
    
    public void startSearch(String keyword) {
        // page starts at 0 and becomes 1 only after a successful first page; if that fails,
        // loadNextPage asks for page 1 again, which repeats the room search.
        page = 0;
        this.keyword = keyword;
        search(keyword, 1, pageSize);
    }

    public String getKeyword() {
        return keyword;
    }

    public final void search(final String key, final int nextPage, final int pageSize) {
        // Cancels the running request so an older response cannot overwrite the new one.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        Flowable<List<SearchDepartmentNew>> flowable;
        if (nextPage == 1) {
            // 清空已经搜索内容
            depIdSet.clear();
            roomResults.clear();
            flowable = model.searchRooms(key)
                    .flatMap((Function<List<SearchRoom>, Publisher<List<SearchDepartmentNew>>>)
                            rooms -> {
                                // Rooms and ids are stored before searchDepartments is called, so
                                // joinDepIds inside this function already sees the new department
                                // ids.
                                roomResults.addAll(rooms);
                                for (SearchRoom room : rooms) {
                                    depIdSet.add(room.getDepId());
                                }
                                return model.searchDepartments(joinDepIds(), key, String.valueOf(nextPage), String.valueOf(pageSize));
                            });
        } else {
            flowable = model.searchDepartments(joinDepIds(), key, String.valueOf(nextPage), String.valueOf(pageSize));
        }
        // singleOrError expects exactly one list; an empty or multi-item stream reaches the
        // callback as a throwable.
        searchDisposable = flowable.singleOrError()
                .subscribe((((list, throwable) -> {
                    handleSearchResult(nextPage, key, list, throwable);
                })));
    }

    private void handleSearchResult(int page, String key, List<SearchDepartmentNew> list, Throwable throwable) {
        showSearchResult(list, throwable, page, key);
    }

    /**
     * 将已搜到房间的部门ID以逗号拼接，没有时返回null
     */
    public final String joinDepIds() {
        // With ids {a, b} the result is "a,b" in HashSet iteration order, which is not fixed; with
        // no ids, null is passed to searchDepartments.
        if (depIdSet.isEmpty()) {
            return null;
        } else {
            StringBuilder builder = new StringBuilder();
            int counter = 0;
            for (String depId : depIdSet) {
                if (counter != 0) {
                    builder.append(",");
                }
                builder.append(depId);
                ++counter;
            }
            return builder.toString();
        }
    }


    /**
     * Reuses the keyword stored by startSearch, so it must not be called before a search has
     * started.
     */
    public void loadNextPage() {
        final int nextPage = page + 1;
        search(keyword, nextPage, pageSize);
    }

    public final void showSearchResult(List<SearchDepartmentNew> list, Throwable throwable, int page, String keyword) {
        // Drops results for a keyword that is no longer current, and any results arriving after
        // the view has detached.
        if (!TextUtils.equals(this.keyword, keyword) || view == null) return;
        view.hideLoading();
        if ( throwable == null) {
            if (page == 1) {
                // The extra two slots are for the room and department headers.
                final ArrayList<SearchItem> items = new ArrayList<>(ListUtils.getListSize(roomResults) + 2 + ListUtils.getListSize(list));
                if(!roomResults.isEmpty()) {
                    items.add(new SearchItem(0, view.getActivity().getString(R.string.search_result_header_room)));
                    for (SearchRoom room : roomResults) {
                        items.add(new SearchItem(1, room));
                    }
                }
                if(!ListUtils.isListEmpty(list)) {
                    final List<SearchItem> departmentItems = buildDepartmentItems(list);
                    // The department header is added only if some departments survive the id
                    // filter.
                    if (!departmentItems.isEmpty()) {
                        items.add(new SearchItem(0, view.getActivity().getString(R.string.search_result_header_department)));
                    }
                    items.addAll(departmentItems);
                }
                view.showSearchDepartments(items);
                // The last argument is true whenever the count differs from pageSize, for example
                // 9 results against 15.
                view.setTabState(page, true, AppUtils.getListSize(list) != pageSize);
            } else {
                List<SearchItem> items = buildDepartmentItems(list);
                view.showSearchRooms(items);
                view.setTabState(page, true, AppUtils.getListSize(list) != pageSize);
            }
            // page advances only on success, so a failed loadNextPage retries the same page next
            // time.
            this.page = page;
        } else {
            // On a page-1 failure, rooms already found are still shown, and the error message
            // appears only when there are none.
            if(page == 1 && !roomResults.isEmpty()) {
                final ArrayList<SearchItem> items = new ArrayList<>(ListUtils.getListSize(roomResults) + 1);
                items.add(new SearchItem(0, view.getActivity().getString(R.string.search_result_header_room)));
                for (SearchRoom room : roomResults) {
                    items.add(new SearchItem(1, room));
                }
                view.showSearchDepartments(items);
            }
            if (page == 1 && roomResults.isEmpty()) {
                final BshCustomException e = ErrorMapper.toCustomException(throwable);
                view.showError(e.getMessage());
            }
            view.setTabState(page, false, false);
        }
    }

    public final List<SearchItem> buildDepartmentItems(List<SearchDepartmentNew> list) {
        List<SearchItem> items = new ArrayList<>(ListUtils.getListSize(list));
        for (SearchDepartmentNew department : list) {
            // Skips departments whose id came from a found room, so they are not listed twice.
            if (!depIdSet.contains(department.getDepId())) {
                items.add(new SearchItem(2, department));
            }
        }
        return items;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        roomResults.clear();
        depIdSet.clear();
    }
}
