/*
 * Loads a paged order list and a single order's detail, and runs two order actions, reporting each
 * through its own LiveData. Paging lives in pageIndex and pageSize: refresh asks for page 0,
 * loadNextPage asks for pageIndex + 1, and pageIndex changes only when a page arrives. Both
 * actions post to actionLiveData as an OrderActionResult whose first argument is 1 for confirming
 * receipt or 2 for applyAction, with a success flag. Subscriptions added in onSubscribe are
 * disposed in onCleared.
 */
package com.lordavo.mobile.shop.selforder.viewmodel;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lordavo.mobile.shop.domain.selforder.SelfOrderData;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.widget.dialog.PromptDialog2;

import dialog.ButtonClickListener;
import dialog.ConfirmDialog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import selforder.SelfOrderRepository;

import result.ListLoadState;
import result.OrderActionResult;

import app.config2.ServiceFactory;

public class SelfOrderViewModel extends AndroidViewModel {

    /**
     * Created from ServiceFactory.createProvider in both constructors.
     */
    public SelfOrderRepository repository;

    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Last page that loaded successfully; it starts at 1 and is set to the requested page only in
     * the onSuccess of loadOrders.
     */
    public int pageIndex = 1;
    /**
     * Sent as the page size with every list request.
     */
    public int pageSize = 15;
    public boolean hasMore = false;
    /**
     * Sent with every list request; it stays null when the one-argument constructor is used.
     */
    public String shopId;

    public MutableLiveData<ListLoadState> listLiveData = new MutableLiveData<>();
    public MutableLiveData<OrderActionResult> actionLiveData = new MutableLiveData<>();
    public MutableLiveData<SelfOrderData> detailLiveData = new MutableLiveData<>();

    /**
     * Scopes the model to the fragment. The factory runs only when that fragment has no
     * SelfOrderViewModel yet, so shop is ignored on later calls and the first instance, with its
     * first shopId, is returned. The factory ignores modelClass and casts without a check.
     */
    public static SelfOrderViewModel obtain(final Fragment fragment, final Application application, final int shop) {
        return new ViewModelProvider(fragment, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new SelfOrderViewModel(application, shop);
            }
        }).get(SelfOrderViewModel.class);

    }

    /**
     * Matches the Application-only signature that AndroidViewModel factories call; it leaves
     * shopId null.
     */
    public SelfOrderViewModel(@NonNull Application application) {
        super(application);
        repository = ServiceFactory.createProvider(application);
    }

    public SelfOrderViewModel(@NonNull Application application, int shop) {
        super(application);
        repository = ServiceFactory.createProvider(application);
        // The int shop is stored as text, so 12 becomes "12", matching the string arguments
        // getOrderList takes.
        shopId = String.valueOf(shop);
    }

    /**
     * Nothing is sent until the right button is pressed, and the left button has no listener. The
     * outcome posts code 1 to actionLiveData with true or false.
     */
    public void showConfirmReceiptDialog(Context context, final String orderId) {
        new PromptDialog2(context)
                .setDialogTitleText("温馨提示")
                .setContentText("是否确认收货？")
                .setLeftButtonText("取消", null)
                .setRightButtonText("确认", new ButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog confirmDialog, View view) {
                        repository.submitOrder(orderId).subscribe(new SingleObserver<Object>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(Object data) {
                                actionLiveData.postValue(new OrderActionResult(1, true));
                            }

                            @Override
                            public void onError(Throwable e) {
                                actionLiveData.postValue(new OrderActionResult(1, false));
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Requests page 0 with the refresh flag set; on success pageIndex becomes 0.
     */
    public void refresh() {
        loadOrders(0, true);
    }

    /**
     * Builds on the last successful page: with pageIndex 2 it asks for page 3, and if that fails
     * pageIndex stays 2, so the next call asks for page 3 again.
     */
    public void loadNextPage() {
        loadOrders(pageIndex + 1, false);
    }

    /**
     * page is the page number sent, and state is passed through unchanged as the first
     * ListLoadState argument, so observers can tell a refresh (true) from a next-page load
     * (false).
     */
    public final void loadOrders(final int page, final boolean state) {
        repository.getOrderList(String.valueOf(pageSize), String.valueOf(page), shopId).subscribe(new SingleObserver<List<SelfOrderData>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(List<SelfOrderData> list) {
                // pageIndex moves only here, after a page has actually arrived.
                pageIndex = page;
                hasMore = ListUtils.getListSize(list) < pageSize;
                final ListLoadState loadState = new ListLoadState(state, true, hasMore, list);
                listLiveData.postValue(loadState);
            }

            @Override
            public void onError(Throwable e) {
                // A failure still posts a state carrying the same refresh flag, false for both
                // flags that follow, and a null list, so observers must handle a null list.
                final ListLoadState loadState = new ListLoadState(state, false, false, null);
                listLiveData.postValue(loadState);
            }
        });
    }

    public LiveData<ListLoadState> getListData() {
        return listLiveData;
    }

    public LiveData<OrderActionResult> getActionData() {
        return actionLiveData;
    }

    public MutableLiveData<SelfOrderData> getDetailData() {
        return detailLiveData;
    }

    /**
     * Sends the id with the new status; the outcome posts code 2 to actionLiveData with the
     * success flag.
     */
    public void applyAction(String id, String status) {
        repository.updateOrder(id, status).subscribe(new SingleObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(Object o) {
                actionLiveData.postValue(new OrderActionResult(2, true));
            }

            @Override
            public void onError(Throwable e) {
                actionLiveData.postValue(new OrderActionResult(2, false));
            }
        });
    }

    public void loadOrderDetail(String orderId) {
        repository.getOrderDetail(orderId).subscribe(new SingleObserver<SelfOrderData>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(SelfOrderData data) {
                detailLiveData.postValue(data);
            }

            @Override
            public void onError(Throwable e) {
                // Null is posted on failure, so observers of detailLiveData must treat null as a
                // failed load.
                detailLiveData.postValue(null);
            }
        });

    }

    /**
     * Disposes every subscription added to disposables, so their callbacks do not run after the
     * model is cleared.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
