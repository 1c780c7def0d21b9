/*
 * Generic paged-list base for the discovery view models: subclasses supply loadData(page), and
 * load subscribes a ResultObserver bound to that page number. The observer appends results to
 * items, lets publishItems push them to listLiveData, and posts a PageState. On failure it also
 * posts a message. page records the last page that loaded successfully. refresh loads page 1,
 * which replaces the items, and loadNextPage asks for page plus one. roomId is read once from
 * RoomService when the view model is built.
 */
package com.lordavo.mobile.modules.discovery2.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.ApiUrls;
import com.lordavo.mobile.utils.RxUtils;

import abnormal.AbnormalViewHost;

import app.error.ErrorMapper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import state.PageState;

public abstract class TemplateViewModel<T> extends AndroidViewModel {

    public List<T> items = new ArrayList<>();
    /**
     * 最近一次成功加载的页码，为0时表示尚未加载
     */
    public int page;
    public int pageSize = 15;
    public Disposable disposable;
    public SingleLiveData<List<T>> listLiveData = new SingleLiveData<>();
    public SingleLiveData<String> messageLiveData = new SingleLiveData<>();
    public SingleLiveData<PageState> stateLiveData = new SingleLiveData<>();
    public String roomId;
    public AbnormalViewHost errorHandler;

    public TemplateViewModel(@NonNull Application application) {
        super(application);
        roomId = ARouter.getInstance().navigation(RoomService.class).getCurrentCommunityName();
    }

    public void load(int page) {
        // The previous request is cancelled first, so a slower earlier page cannot append after a
        // newer one; at most one request is live at a time.
        RxUtils.dispose(disposable);
        ResultObserver observer = new ResultObserver(page);
        // Errors pass through ApiUrls.handleError with the current errorHandler before reaching
        // the observer.
        loadData(page).onErrorResumeNext(ApiUrls.handleError(errorHandler))
                .subscribe(observer);
    }

    public abstract Observable<List<T>> loadData(int page);

    public SingleLiveData<List<T>> getListLiveData() {
        return listLiveData;
    }

    public int getPageSize() {
        return pageSize;
    }

    public SingleLiveData<PageState> getStateLiveData() {
        return stateLiveData;
    }

    public SingleLiveData<String> getMessageLiveData() {
        return messageLiveData;
    }

    /**
     * This is true after any successful load, because page stays 0 until the first onNext; it does
     * not look at the last page's size.
     */
    public boolean hasMore() {
        return page != 0;
    }

    /**
     * Before any load, page is 0, so this requests page 1, which clears items like refresh.
     */
    public void loadNextPage() {
        int nextPage = page + 1;
        load(nextPage);
    }

    public void publishItems() {
        listLiveData.setValue(items);
    }

    public void refresh() {
        load(1);
    }

    public void setErrorHandler(AbnormalViewHost errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        RxUtils.dispose(disposable);
        errorHandler = null;
    }

    public class ResultObserver implements Observer<List<T>> {

        public int pageNumber;

        public ResultObserver(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The subscription is kept so the next load or onCleared can cancel it.
            disposable = d;
        }

        @Override
        public void onNext(List<T> data) {
            // Page 1 replaces the list and any other page appends, so calling pages out of order
            // mixes results.
            if (pageNumber == 1) {
                items.clear();
            }
            page = pageNumber;
            items.addAll(data);
            publishItems();
            int pageSize = data.size();
            // The third flag is true whenever the returned size differs from pageSize. With
            // pageSize 15, a page of 9 gives true and a page of 15 gives false.
            stateLiveData.setValue(new PageState(pageNumber == 1, true, pageSize != TemplateViewModel.this.pageSize));
        }

        @Override
        public void onError(Throwable e) {
            // After a failure, the third flag is worked out from the total loaded instead. With
            // pageSize 15, 40 items give 40 % 15 = 10, so true; 30 items give false; no items give
            // false.
            stateLiveData.setValue(new PageState(pageNumber == 1, false, !items.isEmpty()
                    && items.size() % pageSize != 0));
            messageLiveData.setValue(ErrorMapper.toCustomException(e).getMessage());
        }

        @Override
        public void onComplete() {
            // The field is cleared once the stream finishes, so it only refers to a running
            // request.
            disposable = null;
        }
    }
}
