/*
 * Pages through the user's houses and deletes or unbinds single items. refresh reloads page 1 into
 * houseList and resets page, while loadMore requests page + 1 and advances page only on success;
 * each result tells the view whether more pages exist by comparing the batch size with pageSize.
 * deleteHouse and updateHouseStatus each run one Completable, showing loading until it ends, and
 * hand the same item back to the view on success. Callbacks skip all work when the view is gone.
 */
package com.lordavo.mobile.modules.houserent.mvp.presenter;

import app.room.MultiTypeItem;

import com.lordavo.mobile.mvp.BasePresenter;

import contract.MyHouseListContract;
import contract.MyHouseListView;

import app.error.ErrorMapper;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyHouseListPresenter extends BasePresenter<MyHouseListContract, MyHouseListView> {
    /**
     * Requested batch size; a batch of any other size is treated as the last page.
     */
    public int pageSize = 15;
    /**
     * Last page loaded successfully; 0 until the first refresh succeeds and sets it to 1.
     */
    public int page;
    /**
     * Holds only refresh results; loadMore passes its batch to the view without adding it here.
     */
    public List<MultiTypeItem> houseList = new ArrayList<>();

    public void refresh() {
        model.getMyHouses(1, pageSize)
                .subscribe(new SingleObserver<List<MultiTypeItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<MultiTypeItem> list) {
                        if (view != null) {
                            page = 1;
                            houseList.clear();
                            houseList.addAll(list);
                            // Example: with pageSize 15, a batch of 15 reports that more may
                            // follow, while 9 or 0 marks the end. A last page that is exactly full
                            // still reports more, and the next loadMore then returns an empty
                            // batch.
                            view.onRefreshSuccess(houseList, list.size() != pageSize);
                            if (list.isEmpty()) {
                                view.showEmptyView();
                            } else {
                                view.hideAbnormalView();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onLoadFailed(true, ErrorMapper.toCustomException(e).getMessage());
                            // Error view only when nothing was loaded before; otherwise the
                            // existing list stays visible.
                            if (houseList.isEmpty()) {
                                view.showErrorView();
                            } else {
                                view.hideAbnormalView();
                            }
                        }
                    }
                });
    }

    public void loadMore() {
        // If page is still 0 because no refresh has succeeded, this asks for page 1.
        model.getMyHouses(page + 1, pageSize)
                .subscribe(new SingleObserver<List<MultiTypeItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<MultiTypeItem> list) {
                        if (view != null) {
                            // Incremented only on success, so a failed request is retried with the
                            // same page number.
                            page++;
                            view.onLoadMoreSuccess(list, list.size() != pageSize);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onLoadFailed(false, ErrorMapper.toCustomException(e).getMessage());
                        }
                    }
                });
    }

    /**
     * Removes the item through the model; success passes the same item to onHouseDeleted, failure
     * goes to showDeleteError.
     */
    public void deleteHouse(MultiTypeItem item) {
        view.showLoading();
        model.removeHouse(item)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.hideLoading();
                            view.onHouseDeleted(item);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideLoading();
                            view.showDeleteError(ErrorMapper.toCustomException(e).getMessage());
                        }
                    }
                });
    }
    /**
     * Runs model.unbindHouse on the item and, on success, returns it through onHouseStatusUpdated;
     * errors go to showUpdateStatusError.
     */
    public void updateHouseStatus(MultiTypeItem item) {
        view.showLoading();
        model.unbindHouse(item)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.hideLoading();
                            view.onHouseStatusUpdated(item);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideLoading();
                            view.showUpdateStatusError(ErrorMapper.toCustomException(e).getMessage());
                        }
                    }
                });
    }
}
