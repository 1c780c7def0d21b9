/*
 * Presenter for a house edit screen. It loads the tag list, then the house detail, turns the
 * filter's bedroom ids into positions in that tag list, and hands the result to the view through a
 * LiveData. Saving and deleting each show a loading dialog, run a model Completable, register its
 * Disposable and report success or a mapped error message to the view. Set the id and edit type
 * before loading, and call observeSearchState first, because a result that arrives while the
 * LiveData is still null is dropped.
 */
package com.lordavo.mobile.modules.houserent.mvp.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.room.DoorRoomSelection;
import app.room.FilterState;
import app.room.SearchState;

import com.lordavo.mobile.domain.model.house.HouseLightTagData;
import com.lordavo.mobile.mvp.BasePresenter;
import com.lordavo.mobile.utils.IdUtils;

import housecontract.HouseEditRepository;
import housecontract.HouseEditView;

import app.error.ErrorMapper;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.List;

public class HouseEditPresenter extends BasePresenter<HouseEditRepository, HouseEditView> {
    /**
     * Only the value 2 matters; loadHouse passes editType == 2 to the model as a boolean.
     */
    private int editType;
    private String houseCode;
    private String houseId;
    /**
     * Stays null until loadLightTags succeeds; the list's order defines the positions written into
     * the filter's bedroom counts.
     */
    private List<HouseLightTagData> lightTags;
    /**
     * Created lazily by observeSearchState; while it is null, loadHouse has nowhere to publish
     * results.
     */
    private MutableLiveData<SearchState> searchStateLiveData;


    public void deleteHouse() {
        // The view is used here without a null check, so it must be attached when this is called;
        // the callbacks check it because they may run after detach.
        view.showLoadingDialog();
        model.deleteHouse(houseId).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onComplete() {
                if(view != null) {
                    view.hideLoading();
                    view.onHouseDeleted();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(view != null) {
                    view.hideLoading();
                    // ErrorMapper turns any Throwable into an exception whose message is shown;
                    // the same pattern is used by every error callback here.
                    view.showErrorMessage(ErrorMapper.toCustomException(throwable).getMessage());
                }
            }
        });
    }

    public String getHouseId() {
        return houseId;
    }

    public String getHouseCode() {
        return houseCode;
    }

    public void saveRoom(DoorRoomSelection selection) {
        view.showLoadingDialog();
        // a house opened without an id (fromType 0) is a new one
        (TextUtils.isEmpty(houseId) ? model.addHouse(selection).ignoreElement() : model.updateHouse(selection)).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onComplete() {
                if(view != null) {
                    view.hideLoading();
                    view.onRoomSaved();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(view != null) {
                    view.hideLoading();
                    view.showErrorMessage(ErrorMapper.toCustomException(throwable).getMessage());
                }
            }
        });
    }

    public void saveHouse(DoorRoomSelection selection, FilterState filter) {
        view.showLoadingDialog();
        // Unlike saveRoom, this always goes through saveRentedHouse, whatever houseId holds.
        model.saveRentedHouse(selection, filter).subscribe(new CompletableObserver() {

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onComplete() {
                if(view != null) {
                    view.hideLoading();
                    view.onHouseSaved();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if(view != null) {
                    view.hideLoading();
                    view.showErrorMessage(ErrorMapper.toCustomException(throwable).getMessage());
                }
            }
        });
    }

    /**
     * Each call adds another observer to the same LiveData, so calling it twice gives two
     * onChanged calls for each value; LiveData delivers only while the owner is active.
     */
    public void observeSearchState(LifecycleOwner owner) {
        if(searchStateLiveData == null) {
            searchStateLiveData = new MutableLiveData<>();
        }
        searchStateLiveData.observe(owner, new Observer<SearchState>() {
            @Override
            public void onChanged(SearchState searchState) {
                if(view != null) {
                    // This is the only place the loading indicator is hidden after a successful
                    // load, because loadHouse's success path just publishes the value.
                    view.hideLoading();
                    view.hideAbnormalView();
                    view.showHouse(searchState.roomSelection, searchState.filter);
                    view.showLightTags(lightTags);
                }
            }
        });
    }

    public void loadHouse() {

       model.loadHouseDetail(houseId, editType == 2).subscribe(new SingleObserver<SearchState>() {
           @Override
           public void onSubscribe(Disposable disposable) {
               addDisposable(disposable);
           }

           @Override
           public void onSuccess(SearchState searchState) {
               if(view != null) {
                   view.hideAbnormalView();

                   FilterState filter = searchState.filter;
                   // An empty set is left unchanged, so the conversion never runs on it.
                   if(!filter.getBedroomCounts().isEmpty()) {
                       // mark the positions of the tags that the house already carries
                       HashSet<Integer> set = new HashSet<>();
                       int i = 0;
                       if(lightTags != null) {
                           for(HouseLightTagData tag : lightTags) {
                               // Example: tags parse to ids 4, 6, 8 and bedroomCounts is {4, 8}; i
                               // runs 0, 1, 2, so the set becomes {0, 2}. Ids that match no tag
                               // are dropped, and a null tag list replaces the counts with an
                               // empty set.
                               if(filter.getBedroomCounts().contains(IdUtils.parseId(tag.id))) {
                                   set.add(i);
                               }
                               i++;
                           }
                       }
                       filter.setBedroomCounts(set);
                   }
                   if(searchStateLiveData != null) {
                       // Without a prior observeSearchState call the loaded state is discarded and
                       // the view gets no update.
                       searchStateLiveData.setValue(searchState);
                   }
               }
           }

           @Override
           public void onError(Throwable throwable) {
               if(view != null) {
                   view.hideLoading();
                   // A load failure shows the error view as well as the message, while save and
                   // delete failures show only the message.
                   view.showErrorView();
                   view.showErrorMessage(ErrorMapper.toCustomException(throwable).getMessage());
               }
           }
       });
    }

    public void setEditType(int type) {
        this.editType = type;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }

    public void loadLightTags() {
        // Cached tags skip the request, so repeat calls only reload the house.
        if(lightTags != null) {
            loadHouse();
        } else {
            model.loadLightTags().subscribe(new SingleObserver<List<HouseLightTagData>>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(List<HouseLightTagData> tags) {
                    // The tags are stored before loadHouse runs, because its position mapping
                    // reads lightTags.
                    lightTags = tags;
                    loadHouse();
                }

                @Override
                public void onError(Throwable throwable) {
                    if(view != null) {
                        view.hideLoading();
                        view.showErrorView();
                        view.showErrorMessage(ErrorMapper.toCustomException(throwable).getMessage());
                    }
                }
            });

        }
    }
}
