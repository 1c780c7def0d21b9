/*
 * Holds the authorization records for the list screen and loads them page by page, posting the
 * same list on recordsLiveData and a state with first-page and end flags. unbindRoom deletes a
 * record and posts the index of the matching binding row so that only that row is removed.
 * deleteRecord submits a reason and broadcasts AuthRefreshEvent so the whole list reloads. Both
 * actions show progress and hide it on success or failure.
 */
package com.lordavo.mobile.modules.appauth.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.domain.model.authmanager.SyraVikEntry;
import com.lordavo.mobile.modules.appauth.bean.SyraVikViewData;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import event.AuthRefreshEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 授权列表
 */

public class SyraVikListViewModel extends SyraVikViewModel {

    /**
     * The list that pages accumulate into. It is posted by reference, so the adapter and the
     * ViewModel refer to one list.
     */
    public List<SyraVikViewData> records;
    public SingleLiveData<List<SyraVikViewData>> recordsLiveData;
    public SingleLiveData<Integer> removedPositionLiveData;

    /**
     * At 10000 a single page normally holds every record, so refreshList loads everything at once.
     */
    public int pageSize = 10000;
    /**
     * The last page that loaded successfully. It is set before the rows are added.
     */
    public int currentPage;

    public SyraVikListViewModel(@NonNull Application application) {
        super(application);

        records  = new ArrayList<>();
        recordsLiveData = new SingleLiveData<>();
        removedPositionLiveData = new SingleLiveData<>();
    }

    public void refreshList() {
        loadPage(1);
    }

    public SingleLiveData<List<SyraVikViewData>> getRecordsLiveData() {
        return recordsLiveData;
    }

    public SingleLiveData<Integer> getRemovedPositionLiveData() {
        return removedPositionLiveData;
    }

    public void loadPage(final int page) {
        api.getOtherAuthEntries(page, pageSize)
                .map(entryList -> {
                    List<SyraVikViewData> viewDataList = new ArrayList<>(entryList.size());
                    for (SyraVikEntry entry : entryList) {
                        viewDataList.add(new SyraVikViewData(entry));
                    }

                    return viewDataList;
                })
                .subscribe(new Observer<List<SyraVikViewData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SyraVikViewData> syraVikViewDataList) {
                        // Page 1 starts the list over. Higher pages append to what is already
                        // there.
                        if (page == 1) {
                            records.clear();
                        }
                        currentPage = page;

                        records.addAll(syraVikViewDataList);
                        recordsLiveData.postValue(records);

                        // The last flag is true when the page size differs from pageSize. Example:
                        // 37 rows returns true, and exactly 10000 rows returns false.
                        postState(true, page == 1, syraVikViewDataList.size() != pageSize);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure reports first-page status with the last flag false and leaves
                        // records unchanged.
                        postState(false, page == 1, false);
                        postException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void unbindRoom(final String recordId) {
        postProgress(true);
        api.deleteAuth(recordId)
                .doOnSubscribe(this)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                        // Finds the first row whose type is "binding" and whose recordId matches.
                        // If none matches, nothing is removed and only the progress is hidden.
                        for (int i = 0; i < records.size(); i++) {
                            SyraVikViewData viewData = records.get(i);
                            if (viewData != null
                                    && "binding".equals(viewData.recordType)
                                    && recordId.equals(viewData.recordId)) {
                                removedPositionLiveData.postValue(i);
                                break;
                            }
                        }

                        postProgress(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides progress and posts the exception.
                        handleError(e);
                    }
                });
    }

    public void deleteRecord(String recordId, String reason) {
        postProgress(true);
        // Sends recordId and the reason entered by the user. On success the posted
        // AuthRefreshEvent lets the list fragment reload from page 1.
        api.submitOwnerAuth(recordId, reason)
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        postProgress(false);
                        EventBus.getDefault().post(new AuthRefreshEvent());
                        postState(true);
                    }
                }, this::handleError);
    }
}
