/*
 * Tracks local dynamics whose push is still pending or failed, and exposes them as CommentContent
 * rows through a SingleLiveData. startObserving subscribes to the push service's pending list,
 * maps each emission through toViewData and publishes it with publishList. Formatted previews are
 * cached by dynamic id and reused, and an emission identical in order to the current list is not
 * republished. The constructor turns on retry-on-error and reloads the queue; onCleared turns
 * retry off, disposes the subscription and clears the cache.
 */
package com.lordavo.mobile.modules.cycle.model;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.lifecycle.AndroidViewModel;

import circle.CommentContent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.domain.model.circle.LocalDynamic;
import com.lordavo.mobile.modules.cycle.service.AsyncPushMessageService;
import com.lordavo.mobile.utils.RxUtils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FailedViewModel extends AndroidViewModel {

    public SingleLiveData<List<CommentContent>> failedDynamics = new SingleLiveData<>();

    public AsyncPushMessageService pushService = ARouter.getInstance().navigation(AsyncPushMessageService.class);
    public Disposable refreshDisposable;
    public CircleContentFormatter localStore;
    /**
     * Maps a dynamic's id to its formatted row. It is created on first use and keeps each preview
     * so later emissions only swap in the new LocalDynamic.
     */
    public ArrayMap<Long, CommentContent> cache;

    public FailedViewModel(@NonNull Application application) {
        super(application);
        localStore = new CircleContentFormatter(application, 0);
        pushService.setRetryOnError(true);
        pushService.reload();
    }

    /**
     * Entries with pushState 1 are left out. isSame stays true only while the remaining entries
     * equal the current list's entries one by one and the counts match at the end. In that case
     * the current list object itself is returned. For example, current [a,b] and new [a,b] return
     * the old list. New [a,b,c] or [a] produce a fresh list. An empty input yields an empty list.
     */
    public final List<CommentContent> toViewData(List<LocalDynamic> dynamics) {
        Log.i("Bsh.CircleFailedVM", "notify: count " + dynamics.size());
        if (dynamics.isEmpty()) return Collections.emptyList();
        List<CommentContent> list = failedDynamics.getValue();
        List<CommentContent> result = new ArrayList<>(dynamics.size());
        boolean isSame = true;
        int index = 0;
        for (LocalDynamic dynamic : dynamics) {
            if (dynamic.pushState == 1) {
                continue;
            }
            if (cache == null) cache = new ArrayMap<>(dynamics.size());
            if (isSame) {
                CommentContent content = list != null && list.size() > index? list.get(index): null;
                if (content == null || !content.dynamic.equals(dynamic)) {
                    isSame = false;
                } else {
                    index++;
                }
            }
            CommentContent content = cache.get(dynamic.id);
            if (content == null) {
                content = new CommentContent(dynamic);
                localStore.formatPreview(content);
                cache.put(dynamic.id, content);
            } else {
                // A cached row keeps its earlier formatted preview; only the dynamic reference is
                // updated.
                content.dynamic = dynamic;
            }
            result.add(content);
        }
        if (isSame && (list == null || list.size() != index)) isSame = false;
        Log.e("Bsh.CircleFailedVM", "apiToViewData:isSample  " + isSame);
        return isSame? failedDynamics.getValue(): result;
    }

    public Completable deleteLocalDynamic(CommentContent content) {
        return pushService.cancelPush(content.dynamic).observeOn(AndroidSchedulers.mainThread());
    }

    public SingleLiveData<List<CommentContent>> getFailedDynamics() {
        return failedDynamics;
    }

    /**
     * Skips posting only when the list is the very object already held, which toViewData returns
     * when nothing changed. Empty lists are always posted so the screen can clear.
     */
    public final void publishList(List<CommentContent> list) {
        Log.i("Bsh.CircleFailedVM", "postValue: count " + list.size());
        if (failedDynamics != null && (list != failedDynamics.getValue() || list.isEmpty())) failedDynamics.postValue(list);
    }

    public void startObserving() {
        Log.d("Bsh.CircleFailedVM", "register: ");
        // Errors are handed to an empty consumer, so a failure ends updates without notice until
        // startObserving is called again.
        refreshDisposable = pushService.getPendingDynamics()
                .map(pendingList -> toViewData(pendingList))
                .subscribe(list -> publishList(list), RxUtils.getEmptyConsumer());
    }

    public Completable retryDynamic(CommentContent content) {
        LocalDynamic localDynamic = content.dynamic;
        // The push time is reset to now on the same object that is pushed again.
        content.dynamic.pushTime = System.currentTimeMillis();
        return pushService.pushDynamic(localDynamic).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Retry-on-error is switched off here, matching the constructor that switched it on.
        pushService.setRetryOnError(false);
        RxUtils.dispose(refreshDisposable);
        if (cache != null) cache.clear();
    }
}
