/*
 * Searches departments by keyword one page at a time. Starting a new request disposes of the
 * previous one, so only one search is in flight. A reply is dropped when the keyword has changed
 * since it was sent. Results are posted as a SearchResult that says whether they belong to the
 * first page.
 */
package com.lordavo.mobile.modules.syvovo.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoDepartment;
import com.lordavo.mobile.utils.AppUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SyvoVoSearchDepViewModel extends BaseSyvoVoViewModel {
    public String keyword;
    public int page = 0;
    public int pageSize = 15;
    public SingleLiveData<SearchResult> resultLiveData = new SingleLiveData<>();
    /**
     * This is the request in flight. It is disposed of when a new search starts or when the view
     * model is cleared.
     */
    public Disposable searchDisposable;

    public SyvoVoSearchDepViewModel(@NonNull Application application) {
        super(application);
}

    @Override
    public void onCleared() {
        super.onCleared();
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }

    public final void doSearch(final String keyword, final int pageNo, int pageSize) {
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        // singleOrError turns an empty source, or one with more than one item, into an error. The
        // BiConsumer receives either the list or the throwable.
        searchDisposable = repository.getSyvoVoDepartments(keyword, pageNo, pageSize)
                .singleOrError()
                .subscribe((list, throwable) -> dispatchResult(pageNo, keyword, list, throwable));
    }

    public String getKeyword() {
        return keyword;
    }

    public SingleLiveData<SearchResult> getResultLiveData() {
        return resultLiveData;
    }

    public void loadMore() {
        doSearch(keyword, page + 1, pageSize);
    }

    private void dispatchResult(int pageNo, String keyword, List<SyvoVoDepartment> list, Throwable throwable) {
        handleResult(list, throwable, pageNo, keyword);
    }

    public final void handleResult(List<SyvoVoDepartment> list, Throwable throwable, int pageNo, String keyword) {
        // This drops stale replies. After search("a") and then search("ab"), a late reply for "a"
        // is ignored, and progress is left untouched.
        if (!TextUtils.equals(this.keyword, keyword)) return;
        postProgress(false);
        if (throwable == null) {
            resultLiveData.postValue(new SearchResult(pageNo == 1, list));
            // The third argument is true when the page size differs from pageSize, which marks the
            // end of the results.
            postState(true, pageNo == 1, AppUtils.getListSize(list) != pageSize);
            // page only advances on success, so loadMore after a failure retries the same page.
            this.page = pageNo;
        } else {
            postState(false);
        }
    }

    public void search(String keyword) {
        this.keyword = keyword;
        // Resets paging before asking for page 1. page becomes 1 only once the reply for this
        // keyword succeeds.
        page = 0;
        doSearch(keyword, 1, pageSize);
    }


    public static class SearchResult {
        public boolean firstPage;
        public List<SyvoVoDepartment> departments;

        public SearchResult(boolean firstPage, List<SyvoVoDepartment> departments) {
            this.firstPage = firstPage;
            this.departments = departments;
        }
    }
}
