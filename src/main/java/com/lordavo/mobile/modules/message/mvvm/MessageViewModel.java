package com.lordavo.mobile.modules.message.mvvm;

import android.app.Application;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.domain.model.callrecord.NotReadCallRecordData;
import com.lordavo.mobile.domain.model.message.MessageAppData;
import com.lordavo.mobile.domain.model.message.MessageCache;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.DateFormatUtils;
import com.lordavo.mobile.utils.IdUtils;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.StringUtils2;

import app.data.MessageService;

import event.MqttNewNoticeEvent;
import event.RefreshEvent;
import guide.overlay.MessageBadgePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.error.ErrorMapper;
import app.reddot.RedDotManager;
import logging.Logger2;
import event.Message2;
import messagedata.MessageAppData2;
import state.ErrorState;
import state.PageState;
import service.factory.ServiceFactory;

import io.reactivex.Completable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public class MessageViewModel extends AndroidViewModel {
    // loadCounter　数据加载计数
    public int loadCounter = 2;
    public List<MessageAppData2> messages = new ArrayList<>();
    public MessageAppData2 notice;
    public SingleLiveData<List<MessageAppData2>> messagesLiveData = new SingleLiveData<>();
    public SingleLiveData<ErrorState> errorLiveData = new SingleLiveData<>();
    public SingleLiveData<PageState> pageStateLiveData = new SingleLiveData<>();

    public int pageIndex = 0;
    public int pageSize = 15;
    // 加载状态位: 1 加载中, 2 通知加载中
    public int loadState;
    public boolean hasMore = false;
    public CompositeDisposable disposables = new CompositeDisposable();
    public RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
    public MessageService messageRepository = ServiceFactory.getInstance().createMessageRepository(Schedulers.io(), Schedulers.io());
    public String roomId;

    public MessageViewModel(@NonNull Application application) {
        super(application);
        EventBus.getDefault().register(this);
    }

    public static void copyAppData(MessageAppData data, MessageAppData2 appData) {
        copyFields(data, appData);
    }
    public void markMessageRead(int type, String pushName) {
        boolean isReadSuccess = false;
        if (!messages.isEmpty()) {
            int size = messages.size();
            for (int i = 0; i < 15 && i < size; i++) {
                MessageAppData2 appData = messages.get(i);
                if (appData != null && String.valueOf(type).equals(appData.type) && pushName.equals(appData.pushUserName)) {
                    // 看门式设备消息为新消息时已读,否则不更新
                    if (type == 1 || type == 2) {
                        if (appData.isNewMessage()) {
                            appData.newMsgFlag = "false";
                            isReadSuccess = true;
                        }
                    } else if (type == 3) {
                        // 通知消息、本地维护读取状态
                        if (appData.status == 0 && appData.unReadCount > 0) {
                            appData.status = 1;
                            appData.unReadCount = 0;
                            isReadSuccess = true;
                        }
                    }
                    break;
                }
            }
        }

        if (isReadSuccess) {
            messageRepository.markRead(type, pushName);
            buildMessageList();
        }
    }

    public void addDefaultMessages(List<MessageAppData2> data) {
        Resources resources = getApplication().getResources();
        MessageAppData2 appData = new MessageAppData2();
        appData.name = resources.getString(R.string.mod_message_fiximg_app1_name);
        appData.title = resources.getString(R.string.mod_message_fiximg_app1_title);
        appData.desc = resources.getString(R.string.mod_message_fiximg_app1_desc);
        appData.type = String.valueOf(3);
        appData.isDefault = true;
        data.add(appData);

        appData = new MessageAppData2();
        appData.name = resources.getString(R.string.mod_message_fiximg_app911_name);
        appData.title = resources.getString(R.string.mod_message_fiximg_app911_title);
        appData.desc = resources.getString(R.string.mod_message_fiximg_app911_desc);
        appData.type = String.valueOf(5);
        appData.isDefault = true;
        data.add(appData);

        appData = new MessageAppData2();
        appData.name = resources.getString(R.string.mod_message_fiximg_app2_name);
        appData.title = resources.getString(R.string.mod_message_fiximg_app2_title);
        appData.desc = resources.getString(R.string.mod_message_fiximg_app2_desc);
        appData.type = String.valueOf(5);
        appData.isDefault = true;
        data.add(appData);

        appData = new MessageAppData2();
        appData.name = resources.getString(R.string.mod_message_fiximg_app3_name);
        appData.title = resources.getString(R.string.mod_message_fiximg_app3_title);
        appData.desc = resources.getString(R.string.mod_message_fiximg_app3_desc);
        appData.type = String.valueOf(1);
        appData.isDefault = true;
        data.add(appData);

        appData = new MessageAppData2();
        appData.name = resources.getString(R.string.mod_message_fiximg_app4_name);
        appData.title = resources.getString(R.string.mod_message_fiximg_app4_title);
        appData.brandName = resources.getString(R.string.mod_message_fiximg_app4_desc);
        appData.type = String.valueOf(2);
        appData.isDefault = true;
        data.add(appData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallRequestEvent(RefreshEvent requestEvent) {
        loadState &= ~2;
        Disposable disposable = Completable.timer(2, TimeUnit.SECONDS)
                .subscribe(() -> fetchNoticeData());
        disposables.add(disposable);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        RxUtils.dispose(disposables);
        EventBus.getDefault().unregister(this);
        loadState = 255;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqttNoticeEvent(MqttNewNoticeEvent noticeEvent) {
        loadState &= ~2;
        Disposable disposable = Completable.timer(2, TimeUnit.SECONDS)
                .subscribe(() -> fetchNoticeData());
        disposables.add(disposable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceReadTimeUpdate(Message2 readTimeUpdate) {
        if (!TextUtils.isEmpty(readTimeUpdate.text) && notice != null) {
            notice.readTime = readTimeUpdate.text;// 更新通知消息的已读时间
            messageRepository.updateReadTime(notice.readTime);// 保存已读时间
            buildMessageList();
        }
    }

    public void refresh() {
        // 设置加载中状态
        loadState |= 1;
        // 设置加载消息状态
        loadState |= 2;
        fetchMessages(1);
    }

    public final String getRoomId() {
        if (roomId == null) {
            roomId = roomService.getCurrentCommunityId();
        }
        return roomId;
    }

    public final boolean hasUnreadMessages(List<MessageAppData2> messages) {
        RedDotManager redDotManager = RedDotManager.getInstance();
        for (MessageAppData2 data : messages) {
            if (String.valueOf(3).equals(data.type)) {
                if (data.status == 0 && data.unReadCount > 0) {
                    if (!redDotManager.isEnabled() || (redDotManager.hasNewAppMessage(data))) {
                        return true;
                    }
                }
            } else if (String.valueOf(5).equals(data.type)) {
                if (!StringUtils2.isEmpty(data.pushDate)) {
                    if (data.getReadTime() > 0) {
                        // readTime不为0时，能更准确的判断是否已读
                        boolean unread = DateFormatUtils.toMillis(data.pushDate) > data.getReadTime();
                        if (unread) return true;
                    } else if (!redDotManager.isEnabled() || (redDotManager.hasNewAppMessage(data))) {
                        // 红点未启用或者有新的红点消息，为未读消息
                        return true;
                    }
                }
            } else if (data.isNewMessage()) {
                if (!redDotManager.isEnabled() || (redDotManager.hasNewAppMessage(data))) {
                    return true;
                }
            }
        }
        return false;
    }

    public void loadNextPage() {
        // 已经在加载中
        if ((loadState & 1) == 1) return;
        // 设置加载中状态
        loadState |= 1;
        // 设置加载消息状态
        loadState |= 2;
        fetchMessages(pageIndex + 1);
    }

    public static void copyFields(MessageAppData data, MessageAppData2 appData) {
        appData.type = data.type;
        appData.name = data.name;
        appData.portraitUrl = data.portraitUrl;
        appData.title = data.title;
        appData.desc = data.desc;
        appData.pushDate = data.pushDate;
        appData.topStatus = data.topStatus;
        appData.pushUserName = data.pushUserName;
        appData.survey = data.survey;
        appData.endDate = data.endDate;
        appData.depName = data.depName;
        appData.brandName = data.brandName;
        appData.status = data.status;
        appData.unReadCount = data.unReadCount;
        appData.url = data.url;
        appData.appId = data.appId;
        appData.readTime = data.readTime;
        appData.newMsgFlag = data.newMsgFlag;
    }

    public void buildMessageList() {
        List<MessageAppData2> appsLast = new ArrayList<>();
        if (!messages.isEmpty()) {
            if (notice != null) {
                List<MessageAppData2> apps = new ArrayList<>(messages);
                // 把通知数据合并到类型为5的消息中
                MessageAppData2 appData;
                long pushTimeAnnounce = DateFormatUtils.toMillis(notice.pushDate);
                int announceIndex = -1;
                int noticeIndex = -1;
                for (int i = 0; i < apps.size(); i++) {
                    appData = apps.get(i);
                    final long time = DateFormatUtils.toMillis(appData.pushDate);
                    int type = IdUtils.getTypeId(appData.type);
                    if (pushTimeAnnounce > time && 5 != type && announceIndex == -1) {
                        // 第一条比通知更早的其他类型消息的位置
                        announceIndex = i;
                    } else if (5 == type) {
                        noticeIndex = i;
                    }
                    if (announceIndex != -1 && noticeIndex != -1) break;
                }
                // 合并通知数据
                if (noticeIndex != -1) {
                    MessageAppData2 appNotice = apps.get(noticeIndex);
                    if (appNotice != null) {
                        // 复制通知内容,已读时间取较晚的一个
                        appNotice.title = notice.title;
                        appNotice.desc = notice.desc;
                        appNotice.pushDate = notice.pushDate;
                        final long time = notice.getReadTime();
                        if (time > appNotice.getReadTime()) {
                            appNotice.readTime = notice.readTime;
                        }
                    }
                    if (announceIndex == -1) {
                        // 没有更早的消息时移到列表末尾
                        apps.remove(noticeIndex);
                        apps.add(appNotice);
                    } else {
                        // 如果需要调整顺序
                        if (noticeIndex > announceIndex) {
                            // 通知在插入位置之后,直接插入
                            apps.remove(noticeIndex);
                            apps.add(announceIndex, appNotice);
                        } else if (noticeIndex < announceIndex) {
                            // 通知在插入位置之前,移除后插入位置前移
                            apps.remove(noticeIndex);
                            announceIndex--;// 插入后的index靠前了,需要重新更新
                            announceIndex = Math.max(0, announceIndex);
                            apps.add(announceIndex, appNotice);
                        }
                    }
                }

                // 类型为10的消息放在第二位
                for (int i = 0; i < apps.size(); i++) {
                    appData = apps.get(i);
                    int type = IdUtils.getTypeId(appData.type);
                    if (10 == type && i != 1 && apps.size() > 1) {
                        apps.remove(i);
                        apps.add(1, appData);
                        break;
                    }
                }
                appsLast.addAll(apps);
            } else {
                appsLast.addAll(messages);
            }
            hasUnreadMessages(appsLast);
            updateCallRecordBadge(appsLast);
        } else {
            // 没有消息时添加默认消息
            addDefaultMessages(appsLast);
        }
        messagesLiveData.postValue(appsLast);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    // 获取通知消息
    public final void fetchNoticeData() {
        if ((loadState & 2) == 2) {
            // 如果消息在加载中则不调用
            return;
        }
        loadState |= 2;
        String readTime = notice != null ? notice.readTime : null;
        Logger2.tag("Bsh.Message").log("updateNotice: readTime[%s]", readTime);
        messageRepository.getAppMessages(null, roomService.getCurrentCommunityId(), readTime).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MessageAppData>() {

            @Override
            public void onSubscribe(Disposable d) {
                getDisposables().add(d);
            }

            @Override
            public void onNext(MessageAppData data) {
                loadCounter--;
                loadState = loadState & -3;
                if (!TextUtils.isEmpty(data.pushDate)) {
                    // 修改数据为最新从接口服务上获取的
                    MessageAppData2 appData = new MessageAppData2();
                    String time = getNotice() != null ? getNotice().readTime : null;
                    copyAppData(data, appData);
                    if (time != null && !TextUtils.equals(time, data.readTime)) {
                        // 以客户端记录的时间为准
                        appData.readTime = time;
                    }
                    setNotice(appData);
                    buildMessageList();
                }
            }

            @Override
            public void onError(Throwable e) {
                loadState = loadState & -3;
                BshCustomException exception = ErrorMapper.toCustomException(e);
                errorLiveData.postValue(new ErrorState(exception.getMessage()));
                buildMessageList();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void loadData(boolean requestAllFromNetwork) {
        if (requestAllFromNetwork) {
            loadCounter = 2;
            RxUtils.dispose(disposables);
            disposables = new CompositeDisposable();
            loadState = 0;
            hasMore = false;
        }
        if (loadCounter == 2 && notice == null && messages.isEmpty()) {
            // 读取缓存数据
            Disposable disposable = messageRepository.getMessageCache(getRoomId())
                    .singleOrError()
                    .subscribe((data, throwable) -> {
                        if (throwable == null) {
                            if (!ListUtils.isListEmpty(data.apps)) {
                                if (getMessages().isEmpty()) {
                                    for (MessageAppData appData : data.apps) {
                                        MessageAppData2 appData2 = new MessageAppData2();
                                        copyAppData(appData, appData2);
                                        getMessages().add(appData2);
                                    }
                                }
                                if (getNotice() == null && data.notice != null) {
                                    MessageAppData2 appData2 = new MessageAppData2();
                                    copyAppData(data.notice, appData2);
                                    setNotice(appData2);
                                }
                                buildMessageList();
                            }
                        }
                    });
            disposables.add(disposable);

        }
        refresh();
    }

    public final void fetchMessages(int index) {
        messageRepository.getMessagePage(AppUtils.getRoomDepIds(), RedDotManager.getInstance().getRedDotSummary(), String.valueOf(index), String.valueOf(pageSize))
                .map(new Function<MessageCache, List<MessageAppData>>() {
                    @Override
                    public List<MessageAppData> apply(MessageCache messageCache) throws Exception {
                        // 清除红点记录
                        RedDotManager.getInstance().clear();
                        // 接口返回的通知有推送时间时才更新通知数据
                        MessageAppData appData = messageCache.notice;
                        if (appData != null && !TextUtils.isEmpty(appData.pushDate)) {
                            MessageAppData2 appData2 = new MessageAppData2();
                            copyAppData(messageCache.notice, appData2);
                            setNotice(appData2);
                        }
                        return messageCache.apps;
                    }
                }).map(new Function<List<MessageAppData>, List<MessageAppData2>>() {
            @Override
            public List<MessageAppData2> apply(List<MessageAppData> appData) throws Exception {
                List<MessageAppData2> list = new ArrayList<>(appData.size());
                hasMore = appData.size() != getPageSize();
                MessageAppData2 appData2;
                for (MessageAppData data : appData) {
                    appData2 = new MessageAppData2();
                    copyAppData(data, appData2);
                    list.add(appData2);
                }
                return list;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MessageAppData2>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables().add(d);
                    }

                    @Override
                    public void onNext(List<MessageAppData2> appData) {
                        loadCounter--;
                        loadCounter--;
                        if (index == 1) {
                            getMessages().clear();
                        }
                        pageIndex = index;
                        pageStateLiveData.setValue(new PageState(true, hasMore));
                        getMessages().addAll(appData);
                        buildMessageList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 清除加载中以及通知加载中的状态位
                        loadState = loadState & -3;
                        loadState = loadState & -2;
                        BshCustomException exception = ErrorMapper.toCustomException(e);
                        errorLiveData.setValue(new ErrorState(exception.getMessage()));
                        pageStateLiveData.setValue(new PageState(false, hasMore));
                        buildMessageList();
                    }

                    @Override
                    public void onComplete() {
                        // 清除加载中以及通知加载中的状态位
                        loadState = loadState & -2;
                        loadState = loadState & -3;
                    }
                });
    }


    List<MessageAppData2> getMessages() {
        return messages;
    }

    MessageAppData2 getNotice() {
        return notice;
    }

    CompositeDisposable getDisposables() {
        return disposables;
    }

    private MessageAppData2 setNotice(MessageAppData2 notice) {
        this.notice = notice;
        return notice;
    }

    int getPageSize() {
        return pageSize;
    }

    private boolean checkUnreadMessages(List<MessageAppData2> messages) {
        return hasUnreadMessages(messages);
    }

    public final void updateCallRecordBadge(List<MessageAppData2> messages) {
        ServiceFactory.getInstance().getConfigStore()
                .getNotReadCallRecord("0")
                .doOnSubscribe(disposable -> {

                })
                .subscribe(new Consumer<NotReadCallRecordData>() {
                    @Override
                    public void accept(NotReadCallRecordData data) {
                        if (data != null && Integer.parseInt(data.total) >= 0) {
                            int count = Integer.parseInt(data.total);
                            boolean hasMessages = checkUnreadMessages(messages);
                            // 如果呼叫记录、一般消息都没有未读消息则不显示badge
                            boolean is911Show = count != 0 || hasMessages;
                            MessageBadgePresenter.postDot(is911Show, false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }
}
