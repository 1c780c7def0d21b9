package com.lordavo.mobile.modules.service.viewmodel;

import jalnelix.sdk.AdStateManager;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.modules.service.model.ServiceCommunityData;
import com.lordavo.mobile.mvvm.viewmodel.IndependentBaseViewModel;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.PermissionUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.jalnelix.sdk.model.NoticeInfo;

import app.data.MessageService;

import org.greenrobot.eventbus.EventBus;

import event.Message2;

import app.error.ErrorMapper;

import service.factory.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the community notice list across pages and publishes it to the UI. page is the last page
 * loaded successfully.
 */
public class ServiceCommunityViewModel extends IndependentBaseViewModel {

    public int page;
    public int pageSize = 15;
    public SingleLiveData<List<ServiceCommunityData>> noticesLiveData = new SingleLiveData<>();
    public List<ServiceCommunityData> noticeList = new ArrayList<>();
    public MessageService repository;
    public RoomService roomService;

    public ServiceCommunityViewModel(@NonNull Application application) {
        super(application);
        roomService = ARouter.getInstance().navigation(RoomService.class);
    }

    public static void postMessage(String text) {
        EventBus.getDefault().post(new Message2(text));
    }

    /**
     * 重新加载服务社区消息
     */
    public void refresh() {
        loadNotices(1);
    }

    public SingleLiveData<List<ServiceCommunityData>> getNotices() {
        return noticesLiveData;
    }

    public void loadMore() {
        // page advances only when a load succeeds, so after a failed load-more this asks for the
        // same page again.
        loadNotices(page + 1);
    }

    /**
     * The parameter page shadows the field, which takes its value only on success.
     */
    public final void loadNotices(int page) {
        AdStateManager.getInstance().getRxApiManager().getNoticeList(null, String.valueOf(page), String.valueOf(pageSize))
                .compose(ErrorMapper.createTransformer())
                .singleOrError()
                .doOnSubscribe(this)
                .subscribe((items, throwable) -> {
                    if (throwable == null) {
                        this.page = page;
                        List<ServiceCommunityData> list = new ArrayList<>();
                        for (NoticeInfo item : items) {
                            list.add(new ServiceCommunityData(item));
                        }
                        // With pageSize 15, a reply of 9 notices marks the last page, while
                        // exactly 15 leaves more to load.
                        boolean isLastPage = list.size() < pageSize;
                        // Page 1 is a refresh, so the accumulated list starts over.
                        if (page == 1) {
                            noticeList.clear();
                        }
                        if (page == 1 && !noticeList.isEmpty()
                                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !PermissionUtils.isNotificationEnabled(getApplication())) {
                            ServiceCommunityData data = new ServiceCommunityData(null);
                            data.itemType = 1;
                            list.add(0, data);
                        }

                        noticeList.addAll(list);

                        // The unread-message subscription is made again on every successful
                        // first-page load.
                        if (page == 1) {
                            observeEvents();
                        }

                        // The same accumulated list instance is posted each time, holding every
                        // page loaded so far.
                        noticesLiveData.postValue(noticeList);
                        // page == 1 tells the posted state whether this was a refresh or a
                        // load-more.
                        postState(true, page == 1, isLastPage);
                    } else {
                        postState(false, page == 1, false);
                        postException(throwable);
                    }
                });
    }

    public void observeEvents() {
        // The cache store is fetched once and then reused.
        if (repository == null) {
            repository = ServiceFactory.getInstance().getCacheStore();
        }
        repository.observeUnreadMessage()
                .doOnSubscribe(this)
                .subscribe(messageCount -> {
                    ServiceCommunityViewModel.postMessage(messageCount);
                }, RxUtils.getEmptyConsumer());
    }
}
