/*
 * Holds the state of the door-key screens and exposes it as SingleLiveData: the key list, two
 * loading flags, error text, alias results and a result code. Requests run as Rx streams from the
 * api manager or DoorService, using the current community id from RoomService. Every subscription
 * goes into disposables, which onCleared disposes. Aliases are checked locally before any request
 * is sent. After a sort, the flag stored by sortKeys decides whether a result code is published or
 * the keys are synced. loadDoorKeys shows a cached list first and then follows updates through
 * observeKeys.
 */
package com.lordavo.mobile.modules.keymanager;

import jalnelix.sdk.AdStateManager;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.AndroidViewModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.model.DoorKeyList;
import com.lordavo.mobile.model.DoorKeyModel;
import com.lordavo.mobile.services.door.DoorService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.RxUtils;

import app.error.ErrorMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppKeyViewModel extends AndroidViewModel {
    /**
     * Collects every subscription made in this class so that onCleared can cancel them all
     * together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public final SingleLiveData<List<DoorKeyModel>> keyList = new SingleLiveData<>();
    public final SingleLiveData<Boolean> listLoading = new SingleLiveData<>();
    public final SingleLiveData<String> errorMessage = new SingleLiveData<>();
    public final SingleLiveData<Boolean> loading = new SingleLiveData<>();
    public final SingleLiveData<Integer> resultCodeLiveData = new SingleLiveData<>();
    public final SingleLiveData<Pair<String, String>> aliasResult = new SingleLiveData<>();
    /**
     * Both services are resolved through ARouter when the view model is created.
     */
    public DoorService doorService = ARouter.getInstance().navigation(DoorService.class);
    public RoomService roomService = ARouter.getInstance().navigation(RoomService.class);

    /**
     * Set by sortKeys and read later by onSortResult and onKeysError, so these two always reflect
     * the most recent sort request.
     */
    public boolean returnResult;
    public int resultCode;

    public AppKeyViewModel(@NonNull Application application) {
        super(application);
    }

    public void updateAlias(String doorId, String newAlias) {
        // An alias must be 1 to 6 characters long. For example "Front" (5) is sent, while
        // "MainGate" (8) only sets an error and no request is made. This is the same limit the
        // edit screen's length filter applies.
        if (newAlias == null || newAlias.isEmpty()) {
            errorMessage.setValue(getApplication().getString(R.string.keymanager_alias_empty_tips));
            return;
        }
        if (newAlias.length() > 6) {
            errorMessage.setValue(getApplication().getString(R.string.keymanager_alias_error_tips));
            return;
        }
        // Cleared again in onAliasUpdated, on success and on failure alike.
        loading.setValue(true);
        // singleOrError gives a single callback that receives either one result or an error; a
        // stream with no item or with more than one item arrives as an error.
        Disposable disposable = AdStateManager.getInstance().getRxApiManager().doorsAlias(doorId, newAlias)
                .observeOn(AndroidSchedulers.mainThread())
                .singleOrError().subscribe((result, throwable) -> onAliasUpdated(doorId, newAlias, result, throwable));
        disposables.add(disposable);
    }

    private void onAliasUpdated(String doorId, String newAlias, String result, Throwable throwable) {
        loading.setValue(false);
        if (throwable == null) {
            // Publishes the door id together with the new alias so observers can relabel that key;
            // the result string from the server is not used.
            aliasResult.setValue(new Pair<>(doorId, newAlias));
        } else {
            errorMessage.setValue(throwable.getMessage());
        }
    }

    public void resetKeys() {
        doorService.removeKey(roomService.getCurrentCommunityId());
    }

    /**
     * The flag and code are stored before the request so that the success and error handlers know
     * which path to take.
     */
    public void sortKeys(boolean returnResult, String sortKey, int resultCode) {
        this.returnResult = returnResult;
        this.resultCode = resultCode;
        loading.setValue(true);
        // Errors go to onKeysError, which also clears loading.
        Disposable disposable = AdStateManager.getInstance().getRxApiManager().keySort(roomService.getCurrentCommunityId(), sortKey)
                .subscribe(this::onSortResult, this::onKeysError);
        disposables.add(disposable);
    }
    public void onSortResult(String s) {
        loading.setValue(false);
        // With returnResult the stored code is published; otherwise syncKeys clears the
        // community's keys through DoorService. For example, sortKeys(true, key, 5) ends with
        // resultCodeLiveData holding 5.
        if(returnResult){
            resultCodeLiveData.setValue(resultCode);
        }else {
            syncKeys();
        }
    }

    public void loadKeys() {
        // With no room service or no current community, the list is set empty, the list spinner is
        // turned off and no request is made.
        if (roomService == null || TextUtils.isEmpty(roomService.getCurrentCommunityId())) {
            keyList.setValue(Collections.emptyList());
            listLoading.setValue(false);
            return;
        }
        Disposable disposable = doorService.fetchKeyList(roomService.getCurrentCommunityId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((r, e) -> onKeyListLoaded(r, e));
        disposables.add(disposable);
    }

    /**
     * On success nothing is published here. In this class keyList is set only by loadDoorKeys, its
     * observeKeys subscription and onKeysError.
     */
    private void onKeyListLoaded(DoorKeyList r, Throwable e){
        listLoading.setValue(false);
        if (e != null) {
            errorMessage.setValue(e.getMessage());
        }
    }

    public void onKeysError(Throwable throwable) {
        loading.setValue(false);
        // The message shown comes from the exception mapped by ErrorMapper, not from the raw
        // throwable.
        BshCustomException exception = ErrorMapper.toCustomException(throwable);
        errorMessage.setValue(exception.getMessage());
        // When the sort was not asked to return a result, the screen falls back to a copy of the
        // cached list; a missing cache or a null keyList gives an empty list.
        if (!returnResult) {
            DoorKeyList doorKeyList = doorService.getCachedKeyList(roomService.getCurrentCommunityId());
            keyList.setValue(new ArrayList<>(doorKeyList == null || doorKeyList.keyList == null ? Collections.emptyList() : doorKeyList.keyList));
        }
    }

    public void loadDoorKeys() {
        // A cached list is shown at once; without one the list is fetched through loadKeys. In
        // either case observeKeys is then subscribed, and its emissions replace the list, while
        // its errors go to an empty consumer.
        DoorKeyList list = doorService.getCachedKeyList(roomService.getCurrentCommunityId());
        if (list != null) {
            keyList.setValue(list.keyList == null ? Collections.emptyList() : new ArrayList<>(list.keyList));
        } else {
            loadKeys();
        }
        Disposable disposable = doorService.observeKeys(roomService.getCurrentCommunityId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DoorKeyModel>>() {
                    @Override
                    public void accept(List<DoorKeyModel> doorKeyModels) throws Exception {
                        // A fresh ArrayList is posted, so observers never hold the emitted list
                        // instance itself.
                        keyList.setValue(new ArrayList<>(doorKeyModels));
                    }
                }, RxUtils.getEmptyConsumer());
        disposables.add(disposable);
    }

    public void syncKeys() {
        doorService.clearKeys(roomService.getCurrentCommunityId());
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // dispose, unlike clear, leaves the container unusable, which is fine because the view
        // model is finished at this point.
        disposables.dispose();
    }
}
