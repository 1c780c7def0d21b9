/*
 * Pages through a list of saved houses and deletes chosen ones. collectedHouseIds holds the house
 * ids already shown, so that later pages skip duplicates. refreshCollections reloads page 1 and
 * resets both the set and pageIndex, while loadMore requests pageIndex + 1 and advances pageIndex
 * only on success. cancelCollections removes the ids of deleted items from the set. A refresh that
 * leaves nothing listed turns edit mode off.
 */
package com.lordavo.mobile.modules.houserent.mvp.presenter;

import com.lordavo.mobile.mvp.BasePresenter;

import app.room.CollectItem;

import contract.HouseCollectContract;
import contract.HouseCollectView;

import app.error.ErrorMapper;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class HouseCollectListPresenter extends BasePresenter<HouseCollectContract, HouseCollectView> {
    /**
     * Last page loaded successfully: 1 after a refresh, and 0 before any, so a loadMore called
     * first would request page 1.
     */
    public int pageIndex;
    /**
     * Also the end-of-data test: a page whose count differs from 15 tells the view there is no
     * more.
     */
    public int pageSize = 15;
    public Set<String> collectedHouseIds = new HashSet<>();
    public boolean editMode;

    /**
     * The flag changes only while a view is attached, so it stays in step with what the view
     * shows.
     */
    public void setEditMode(boolean edit) {
        if (view != null) {
            editMode = edit;
            view.setEditMode(edit);
        }
    }

    public void refreshCollections() {
        model.loadCollectList(1, pageSize)
                .subscribe(new SingleObserver<List<CollectItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<CollectItem> collectItems) {
                        if (view != null) {
                            // Cleared only on success, so after a failed refresh the set still
                            // reflects the old list and decides whether the error view is needed.
                            collectedHouseIds.clear();
                            if (collectItems.isEmpty()) {
                                view.showEmptyView();
                                if (editMode) {
                                    setEditMode(false);
                                }
                            } else {
                                view.hideAbnormalView();
                                for (CollectItem item : collectItems) {
                                    collectedHouseIds.add(item.houseId);
                                }
                            }
                            view.showNewData(collectItems);
                            // The second argument is true when the count differs from pageSize,
                            // e.g. 9 items of 15 means the last page was reached.
                            view.finishRefreshOrLoad(true, collectItems.size() != pageSize, true);
                            pageIndex = 1;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.finishRefreshOrLoad(false, false, true);
                            view.showError(ErrorMapper.toCustomException(e).getMessage());
                            // An empty set means nothing is listed, so only then does the error
                            // view replace the list and edit mode get turned off.
                            if (collectedHouseIds.isEmpty()) {
                                if (editMode) {
                                    setEditMode(false);
                                }
                                view.showErrorView();
                            }
                        }
                    }
                });
    }

    public void loadMore() {
        model.loadCollectList(pageIndex + 1, pageSize)
                .subscribe(new SingleObserver<List<CollectItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<CollectItem> collectItems) {
                        if (view != null) {
                            // Items already listed are skipped; a filtered copy is only built once a duplicate shows up.
                            List<CollectItem> itemList = null;
                            CollectItem item;

                            // Example: ids A, B, C with B already shown. At i = 1 the copy starts
                            // as [A], B is skipped and C is appended, giving [A, C]. With no
                            // duplicate, the original list is appended unchanged.
                            for (int i = 0; i < collectItems.size(); i++) {
                                item = collectItems.get(i);
                                if (collectedHouseIds.contains(item.houseId)) {
                                    if (itemList == null) {
                                        itemList = new LinkedList<>();
                                        if (i > 0) {
                                            itemList.addAll(collectItems.subList(0, i));
                                        }
                                    }
                                } else {
                                    if (itemList != null) {
                                        itemList.add(item);
                                    }
                                    // Recording each new id also skips a house repeated later
                                    // within the same page.
                                    collectedHouseIds.add(item.houseId);
                                }
                            }
                            view.appendData(itemList == null ? collectItems : itemList);
                            pageIndex++;
                            // The end test uses the raw page size, not the filtered count, since
                            // dropping duplicates does not mean the last page was reached.
                            view.finishRefreshOrLoad(true, collectItems.size() != pageSize, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.finishRefreshOrLoad(false, false, false);
                            view.showError(ErrorMapper.toCustomException(e).getMessage());
                        }
                    }
                });
    }

    /**
     * On a true result the deleted ids leave the set and the view is told which items went; a
     * false result only hides the loader.
     */
    public void cancelCollections(List<CollectItem> items) {
        view.showLoading2();
        model.cancelCollects(items)
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Boolean success) {
                        // Reads the view field once into a local, so the null check and the calls
                        // below use the same reference.
                        HouseCollectView view = HouseCollectListPresenter.this.view;
                        if (view != null) {
                            view.hideLoading();
                            if (success) {
                                for (CollectItem item : items) {
                                    collectedHouseIds.remove(item.houseId);
                                }
                                view.onDeleteSuccess(items);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        HouseCollectView view = HouseCollectListPresenter.this.view;
                        if (view != null) {
                            view.hideLoading();
                            view.showError(ErrorMapper.toCustomException(e).getMessage());
                        }
                    }
                });
    }
}
