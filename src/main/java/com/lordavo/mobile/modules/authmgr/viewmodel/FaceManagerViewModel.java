/*
 * Loads the user's face info and the rooms that support faces, and turns them into FaceListItem
 * rows. The rows are a header holding the user info, then either one placeholder row or one row
 * per room typed by its state. loadData caches the user info in userFaceInfo so later non-refresh
 * loads fetch only the rooms. pay runs faceService.deleteFace and reports through refreshEvent or
 * errorEvent.
 */
package com.lordavo.mobile.modules.authmgr.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.domain.model.facemanager.FaceSupportRoomData;
import com.lordavo.mobile.domain.model.facemanager.UserFaceInfo;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.ListUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import facelist.FaceListItem;

@SuppressLint("CheckResult")
public class FaceManagerViewModel extends BaseViewModel {
    public UserFaceInfo userFaceInfo;
    public int roomListState;

    public SingleLiveData<List<FaceListItem>> items = new SingleLiveData<>();
    public SingleLiveData<Void> refreshEvent = new SingleLiveData<>(true);
    public SingleLiveData<Void> errorEvent = new SingleLiveData<>(true);

    public FaceManagerViewModel(@NonNull Application application) {
        super(application);
    }

    public UserFaceInfo getUserFaceInfo() {
        return userFaceInfo;
    }

    public int getRoomListState() {
        return roomListState;
    }

    public void loadData(boolean refresh) {
        // concat subscribes to the room request only after the user info stream completes, so the
        // info comes first and is held in the consumer's own field until the room list arrives; a
        // list with no info before it, or any other item, is reported as an error.
        if (refresh || userFaceInfo == null) {
            Observable.concat(faceService.getUserFaceInfo(), faceService.getFaceSupportRooms())
                    .doOnSubscribe(this)
                    .subscribe(new Consumer<Object>() {
                        // Latest UserFaceInfo seen by this subscription; userFaceInfo is replaced
                        // only when a room list follows it.
                        public UserFaceInfo info;
                        @Override
                        public void accept(Object o) {
                            if (o instanceof UserFaceInfo) {
                                info = (UserFaceInfo) o;
                            }else if (o instanceof List && info != null){
                                userFaceInfo = info;
                                buildItems((List<FaceSupportRoomData>) o);
                            } else {
                                onLoadError(new Exception("未知错误"));
                            }
                        }
                    }, this::onLoadError);
        } else {
            // This branch runs only when userFaceInfo is already set, which buildItems needs for
            // the header.
            faceService.getFaceSupportRooms()
                    .doOnSubscribe(this).subscribe(this::buildItems, this::onLoadError);
        }
    }

    public final void buildItems(List<FaceSupportRoomData> datas) {
        List<FaceListItem> items = new ArrayList<>();
        // header item carrying the user's face info
        FaceListItem header = new FaceListItem(64);
        header.userFaceInfo = userFaceInfo;
        items.add(header);
        // True when faceimgUrl is null or empty; then every room below is forced to
        // STATE_FACE_ENTERING, whatever state the server sent.
        boolean faceFinish = TextUtils.isEmpty(userFaceInfo.faceimgUrl);
        if (datas.isEmpty()) {
            // header.userFaceInfo is the same object as userFaceInfo, so this change stays on the
            // cached info for later loads.
            header.userFaceInfo.isAllowCamera = false;
            // With no rooms that support faces, the type of the single extra row depends on
            // whether RoomService reports any rooms at all.
            if (ListUtils.isListEmpty(ARouter.getInstance().navigation(RoomService.class).getRoomList())) {
                items.add(new FaceListItem(2));
            } else {
                items.add(new FaceListItem(1));
            }
        }else {
            // roomListState is set only here, so an empty result leaves the previous value in
            // place.
            roomListState = 2;
            for (FaceSupportRoomData data : datas) {
                if (faceFinish) {
                    data.currentRoomState = FaceSupportRoomData.STATE_FACE_ENTERING;
                }
                // Rows default to type 16 and take 8, 4 or 128 for the entering, free-use and
                // overdue states; e.g. with faceFinish false, an overdue room gives a row of type
                // 128.
                int type = 16;
                if (data.currentRoomState == FaceSupportRoomData.STATE_FACE_ENTERING) {
                    type = 8;
                } else if (data.currentRoomState == FaceSupportRoomData.STATE_FREE_USE) {
                    type = 4;
                } else if (data.currentRoomState == FaceSupportRoomData.STATE_OVERDUE) {
                    type = 128;
                }
                FaceListItem item = new FaceListItem(type);
                item.roomData = data;
                items.add(item);
            }
        }
        this.items.setValue(items);
        postState(true);
    }

    public final void onLoadError(Throwable e) {
        postException(e);
        postState(false);
    }
    public SingleLiveData<List<FaceListItem>> getItems() {
        return items;
    }

    public void pay(String userFaceId, String unitId) {
        postProgress(true);
        // Success hides progress and fires refreshEvent; failure fires errorEvent before posting
        // the exception and hiding progress.
        faceService.deleteFace(userFaceId, unitId).subscribe(
                this::onRefreshed,
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        getErrorEvent().call();
                        postException(e);
                        postProgress(false);
                    }
                }
        );
    }

    public final void onRefreshed() {
        postProgress(false);
        refreshEvent.call();
    }

    public SingleLiveData<Void> getRefreshEvent() {
        return refreshEvent;
    }

    public SingleLiveData<Void> getErrorEvent() {
        return errorEvent;
    }
}
