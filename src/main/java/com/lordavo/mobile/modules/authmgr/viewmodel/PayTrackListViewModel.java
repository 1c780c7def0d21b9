/*
 * Pages through the user's face-pay order records, keeping every loaded page in one orders list.
 * refresh asks for page 1 and loadMore for the page after currentPage. Each success posts the
 * whole list to orderList and posts a ResultState. Each failure posts the exception and a failed
 * ResultState.
 */
package com.lordavo.mobile.modules.authmgr.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.domain.model.facemanager.FacePayTrackOrderData;
import com.lordavo.mobile.mvvm.viewmodel.IndependentBaseViewModel;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CheckResult")
public class PayTrackListViewModel extends BaseViewModel {

    public int pageSize;
    public int currentPage;
    public SingleLiveData<List<FacePayTrackOrderData>> orderList;
    /**
     * Rows of all pages loaded since the last successful first page; the same list object is
     * posted each time.
     */
    public List<FacePayTrackOrderData> orders;

    public PayTrackListViewModel(@NonNull Application application) {
        super(application);
        orders = new ArrayList<>();
        pageSize = 15;
    }

    public void refresh() {
        loadPage(1);
    }

    public void loadMore() {
        // currentPage changes only on success, so after page 3 fails loadMore asks for page 3
        // again.
        loadPage(currentPage + 1);
    }

    public final void loadPage(final int page) {
        faceService.getFacePayTrackOrders(String.valueOf(page), String.valueOf(pageSize))
                .subscribe(list -> appendPage(list, page), e -> publishError(e, page));
    }

    public MutableLiveData<IndependentBaseViewModel.ResultState> getRefreshState() {
        return getStateLive();
    }

    public MutableLiveData<String> getTips() {
        return getToastLive();
    }

    public MutableLiveData<Boolean> getLoading() {
        return getProgressLive();
    }

    public SingleLiveData<List<FacePayTrackOrderData>> getOrderList() {
        if (orderList == null) {
            orderList = new SingleLiveData<>();
        }
        return orderList;
    }

    public void publishError(Throwable e, int page) {
        postException(e);
        // The third argument is true only for a first-page failure.
        IndependentBaseViewModel.ResultState result = new IndependentBaseViewModel.ResultState(false, false, page == 1);
        getStateLive().postValue(result);
    }

    public void appendPage(List<FacePayTrackOrderData> list, int page) {
        if (page == 1) {
            orders.clear();
        }
        currentPage = page;
        orders.addAll(list);
        getOrderList().postValue(orders);

        // A short page ends paging: with pageSize 15, 15 rows allow more and 7 rows do not, so an
        // exactly full last page needs one more empty request to end.
        boolean noMoreData = list.size() != pageSize;
        IndependentBaseViewModel.ResultState result = new IndependentBaseViewModel.ResultState(true, noMoreData, page == 1);
        getStateLive().postValue(result);
    }


}
