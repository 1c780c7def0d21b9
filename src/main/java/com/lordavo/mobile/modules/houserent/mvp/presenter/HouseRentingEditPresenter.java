/*
 * Drives a house-rental edit screen: initData fetches the light-tag list once, then loadHouse
 * fills houseLiveData either from a memory-cached FilterState plus editForm's labels (when
 * editForm is set) or from a rent-detail request keyed by houseId. observeHouse must be called
 * before data arrives, because loadHouse only posts to houseLiveData when it already exists, and
 * each posted value redraws the house and tags on the view. The three write methods each show
 * loading, run one Completable from the model and report completion or a mapped error message.
 * Every subscription goes through addDisposable, and callbacks check view for null before touching
 * it.
 */
package com.lordavo.mobile.modules.houserent.mvp.presenter;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.room.DoorRoomSelection;
import app.room.FilterState;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.domain.model.house.HouseLightTagData;
import com.lordavo.mobile.modules.houserent.utils.HouseRentOptions;
import com.lordavo.mobile.mvp.BasePresenter;
import com.lordavo.mobile.services.door.MemoryCacheService;
import com.lordavo.mobile.utils.IdUtils;

import contract.HouseRentingEditContract;
import contract.HouseRentingEditView;

import app.error.ErrorMapper;

import app.session2.UserManager;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HouseRentingEditPresenter extends BasePresenter<HouseRentingEditContract, HouseRentingEditView> {
    /**
     * Tag list loaded by initData; its order is what the bedroom-count indexes built in loadHouse
     * refer to. While null, initData fetches it.
     */
    public List<HouseLightTagData> tagList;
    /**
     * When non-null, loadHouse builds the house locally instead of requesting it by houseId;
     * submitEditForm and updateHouse send it to the model.
     */
    public DoorRoomSelection editForm;
    public String houseId;
    public String unitId;
    /**
     * Key into MemoryCacheService for a previously stored FilterState that loadHouse reads.
     */
    public String cacheKey;

    /**
     * Created lazily by observeHouse; loadHouse skips posting while it is still null.
     */
    public MutableLiveData<FilterState> houseLiveData;

    /**
     * Sends editForm through model.addHouse; success calls onEditFormSubmitted, failure shows the
     * mapped message, and loading is hidden in both outcomes while the view is attached.
     */
    public void submitEditForm() {
        // Precondition: the view must be attached when this is called, since it is used here
        // without a null check.
        view.showLoading();
        model.addHouse(editForm)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.hideLoading();
                            view.onEditFormSubmitted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideLoading();
                            // ErrorMapper turns the throwable into an exception whose message is
                            // what the user sees.
                            view.showErrorMessage(ErrorMapper.toCustomException(e).getMessage());
                        }
                    }
                });
    }

    /**
     * Passes editForm together with the edited house to model.publishHouseRent and reports
     * onHouseUpdated on success.
     */
    public void updateHouse(FilterState house) {
        view.showLoading();
        model.publishHouseRent(editForm, house)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.hideLoading();
                            view.onHouseUpdated();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideLoading();
                            view.showErrorMessage(ErrorMapper.toCustomException(e).getMessage());
                        }
                    }
                });

    }

    public String getHouseId() {
        return houseId;
    }

    public String getUnitId() {
        return unitId;
    }

    /**
     * Sends the edited house with houseId and unitId, as stored by their setters, to
     * model.updateHouseRent; success reports onHouseCreated.
     */
    public void createHouse(FilterState house) {
        view.showLoading();
        model.updateHouseRent(houseId, unitId, house)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.hideLoading();
                            view.onHouseCreated();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideLoading();
                            view.showErrorMessage(ErrorMapper.toCustomException(e).getMessage());
                        }
                    }
                });
    }

    /**
     * Must run before loadHouse posts a value, or that value is dropped. Each call adds another
     * observer bound to owner's lifecycle; every change hides loading and abnormal views, then
     * shows the house and the current tagList.
     */
    public void observeHouse(LifecycleOwner owner) {
        if (houseLiveData == null) {
            houseLiveData = new MutableLiveData<>();
        }
        houseLiveData.observe(owner, new Observer<FilterState>() {
            @Override
            public void onChanged(FilterState house) {
                if (view != null) {
                    view.hideLoading();
                    view.hideAbnormalView();
                    view.showHouse(house);
                    view.showTags(tagList);
                }
            }
        });
    }

    /**
     * Two sources: with editForm set, a FilterState is built synchronously; otherwise the house
     * detail is fetched for houseId.
     */
    public void loadHouse() {
        if (editForm != null) {
            // Build the house from the cached data if present, otherwise from defaults
            FilterState cacheHouse = null;
            // Cleared right away because this path makes no request.
            view.hideAbnormalView();
            view.hideLoading();
            // Any cached value that is not a FilterState, including null, is ignored and defaults
            // are used.
            Object object =  ARouter.getInstance().navigation(MemoryCacheService.class).getValue(cacheKey);
            if (object instanceof FilterState) {
                cacheHouse = (FilterState) object;
            }
            // A new FilterState is filled and posted rather than the cached object itself.
            FilterState filterState = new FilterState();
            if (cacheHouse != null) {
                cacheHouse.copyTo(filterState);
            } else {
                // Without a cached house, defaults come from the current user's name and the rent
                // type for "1".
                filterState.setOrientation(UserManager.getInstance().getUser().getUserName());
                filterState.setAreaId(HouseRentOptions.getRentType("1"));
            }
            // Set after the cache copy in both branches; the new ArrayList keeps the posted
            // keywords separate from editForm's own label collection.
            filterState.setKeywords(new ArrayList<>(editForm.getLabels()));
            if (houseLiveData != null) {
                houseLiveData.setValue(filterState);
            }
        } else {
            // Requires houseId to be set; no loading call here because initData already showed the
            // loading view.
            model.getRentDetail(houseId)
                    .subscribe(new SingleObserver<FilterState>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onSuccess(FilterState house) {
                            if (view != null) {
                                view.hideAbnormalView();
                                // Example: tag ids 7, 9, 12 in tagList order and stored counts {9,
                                // 12} become indexes {1, 2}. Ids absent from tagList are dropped,
                                // and if tagList is null the set ends up empty.
                                if (!house.getBedroomCounts().isEmpty()) {
                                    // Replace the stored tag ids with their positions in the tag list
                                    HashSet<Integer> bedroomCounts = new HashSet<>();
                                    if (tagList != null) {
                                        int index = 0;
                                        for (HouseLightTagData data : tagList) {
                                            if (house.getBedroomCounts().contains(IdUtils.parseId(data.id))) {
                                                bedroomCounts.add(index);
                                            }
                                            index++;
                                        }
                                    }
                                    house.setBedroomCounts(bedroomCounts);
                                }
                                // Loading is hidden by the observer when this value arrives.
                                if (houseLiveData != null) {
                                    houseLiveData.setValue(house);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.hideLoading();
                                view.showErrorView();
                                view.showErrorMessage(ErrorMapper.toCustomException(e).getMessage());
                            }
                        }
                    });
        }
    }

    public void setEditForm(DoorRoomSelection editForm) {
        this.editForm = editForm;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    /**
     * Entry point: shows the loading view, then reuses tagList if already loaded or fetches it
     * first, so loadHouse runs only after the tag list has been fetched. On fetch failure the
     * error view and message are shown and loadHouse is not called.
     */
    public void initData() {
        view.showLoadingView();
        if (tagList != null) {
            loadHouse();
            return;
        }
        model.getHouseLightTags().subscribe(new SingleObserver<List<HouseLightTagData>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<HouseLightTagData> lightTagDataList) {
                // Stored even if the view has detached, so a later initData skips the fetch.
                tagList = lightTagDataList;
                if (view != null) {
                    loadHouse();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.hideLoading();
                    view.showErrorView();
                    view.showErrorMessage(ErrorMapper.toCustomException(e).getMessage());
                }
            }
        });
    }
}
