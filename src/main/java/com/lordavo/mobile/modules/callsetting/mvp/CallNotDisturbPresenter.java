/*
 * Drives the call setting screen: it loads the all-calls do-not-disturb state, the call transfer
 * state and the per-room do-not-disturb list from the SDK's RxApiManager, and pushes the results
 * to a CallSettingView. The two loads fail independently, and the empty state is shown only when
 * both have failed. The fields allDisturbOn and callTransferOn hold the last confirmed server
 * values. Both switches use one request, so each switch sends the other's stored value, and a
 * failed toggle restores the switch from the stored value. Room changes update the DisturbInfo
 * item in place and ask the view to redraw that index. Transfer-number deletion is kept to one
 * request at a time by the deleting flag.
 */
package com.lordavo.mobile.modules.callsetting.mvp;

import jalnelix.sdk.AdStateManager;

import android.annotation.SuppressLint;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.mvp.AbstractModel;
import com.lordavo.mobile.mvp.BasePresenter;
import com.lordavo.mobile.services.door.MemoryCacheService;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.jalnelix.sdk.model.AllDisturbData;
import com.jalnelix.sdk.model.CallTransferData;
import com.jalnelix.sdk.model.DisturbData;
import com.jalnelix.sdk.model.DisturbInfo;
import com.jalnelix.sdk.model.RoomDisturbData;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.error.ErrorMapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import contract.CallSettingView;

import java.util.List;

@SuppressLint("CheckResult")
public class CallNotDisturbPresenter extends BasePresenter<AbstractModel, CallSettingView> {

    // 所有免打扰
    public boolean allDisturbOn;

    // 呼叫转接
    public boolean callTransferOn;

    // 房屋免打扰列表
    public List<DisturbInfo> roomDisturbList;
    /**
     * Set on failure and cleared on success by each loader; hasAnyLoadError needs both flags true.
     */
    public boolean disturbLoadFailed;
    public boolean transferLoadFailed;

    /**
     * Set through setTransferNumber; passed as the argument of both getCallTransfer and
     * deleteTransferNumber.
     */
    public String transferNumber;

    /**
     * Looked up through ARouter in registerObservers, so it is null until that has run.
     */
    public MemoryCacheService memoryCacheService;
    public boolean deleting;

    /**
     * Empty hook, called after each successful status update.
     */
    public void onStatusChanged() {

    }

    public void updateDisturbSwitch(boolean isAllDisturbOn) {
        view.onOneKeyStateLoaded(isAllDisturbOn);
        // When all calls are muted, the per-room list is hidden. Otherwise the cached
        // roomDisturbList is shown again, which may be null if no load has succeeded yet.
        if (isAllDisturbOn) { // 打开了所有免打扰, 则隐藏房屋免打扰列表
            view.onDisturbListCleared();
        } else {
            view.onDisturbListLoaded(roomDisturbList); // 显示房屋免打扰列表
        }
    }

    public void updateCallSwitch(boolean isCallTransferOn) {
        view.onPhoneOneKeyStateLoaded(isCallTransferOn);
    }

    /**
     * 加载免打扰列表
     */
    public void loadDisturbList() {
        // The subscriber is a BiConsumer, so onDisturbListLoaded receives either data or a
        // throwable, and its throwable null check picks the branch.
        AdStateManager.getInstance().getRxApiManager().getDisturbList()
                .compose(LifecycleUtils.<DisturbData, ActivityEvent>bindUntilEvent(view, ActivityEvent.DESTROY))
                .singleOrError()
                .onErrorResumeNext(errorHandler())
                .subscribe(this::onDisturbListLoaded);
    }

    private void onDisturbListLoaded(DisturbData data, Throwable throwable) {
        if (throwable == null) {
            // Only the code "1" counts as on; any other value, including null, reads as off.
            boolean isAllOn = "1".equals(data.getAppStatus());
            boolean isCallOn = "1".equals(data.getCallStatus());

            disturbLoadFailed = false;
            allDisturbOn = isAllOn;
            callTransferOn = isCallOn;
            // Kept so updateDisturbSwitch can show the list again after the all-calls switch is
            // turned off.
            roomDisturbList = data.getRoomDisturbList();


            updateDisturbSwitch(isAllOn);
            updateCallSwitch(isCallOn);
            view.hideAbnormalView();
            onStatusChanged();
        } else {
            disturbLoadFailed = true;
            view.showError(throwable.getMessage());
            if (hasAnyLoadError()) {
                view.onEmptyStateChanged(true);
            }
        }
    }

    /**
     * 加载呼叫转接数据
     */
    public void loadCallTransfer() {
        // Results are moved to the main thread before the callback touches the view.
        AdStateManager.getInstance().getRxApiManager().getCallTransfer(transferNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleUtils.<CallTransferData, ActivityEvent>bindUntilEvent(view, ActivityEvent.DESTROY))
                .singleOrError()
                .subscribe(this::onTransferLoaded);
    }

    private void onTransferLoaded(CallTransferData data, Throwable throwable) {
        if (throwable == null) {
            transferLoadFailed = false;
            view.hideAbnormalView();
            if (view != null) {
                // A nation code is passed only when the number type is "1"; for other types the
                // view receives null.
                boolean preOpen = "1".equals(data.getPermission());
                boolean isInternational = "1".equals(data.getNumberType());
                String nationCode = null;
                if (isInternational) {
                    nationCode = data.getNationCode();
                }
                view.onTransformStateChanged(preOpen, nationCode, data.getTransferNumber());
            }
        } else {
            transferLoadFailed = true;
            view.showError(throwable.getMessage());
            if (hasAnyLoadError()) {
                view.onEmptyStateChanged(true);
            }
        }
    }

    public boolean hasAnyLoadError() {
        return disturbLoadFailed && transferLoadFailed;
    }

    public boolean isAllDisturbOn() {
        return allDisturbOn;
    }

    public boolean isCallTransferOn() {
        return callTransferOn;
    }

    public boolean isDeleting() {
        return deleting;
    }

    /**
     * Turns a list choice into a status code: index 0 gives "1" (on), index 1 gives "0" (off), and
     * any other index, including negatives, gives "2" (night mode).
     */
    public String toStatusCode(int index) {
        if (index == 0) {
            return "1";
        }else if (index == 1) {
            return "0";
        } else {
            return "2";
        }
    }

    /**
     * 设置所有免打扰
     * @param isChecked true 为开启
     */
    public void setAllDisturb(boolean isChecked) {
        String status = isChecked ? "1" : "0";
        // The call transfer flag is sent at its last confirmed value, so this request changes only
        // the disturb status.
        String call_status = !isCallTransferOn() ? "0" : "1";
        view.showLoading2();
        AdStateManager.getInstance().getRxApiManager().setAllDisturb(status, call_status)
                .compose(LifecycleUtils.<AllDisturbData, ActivityEvent>bindUntilEvent(view, ActivityEvent.DESTROY))
                .singleOrError()
                .subscribe(this::onAllDisturbResult);
    }

    /**
     * 设置呼叫转接
     * @param isChecked true 为开启
     */
    public void setCallTransferEnabled(boolean isChecked) {
        // Same request as setAllDisturb; here the disturb status is kept at its last confirmed
        // value.
        String status = isAllDisturbOn() ? "1" : "0";
        String call_status = !isChecked ? "0" : "1";
        view.showLoading2();
        AdStateManager.getInstance().getRxApiManager().setAllDisturb(status, call_status)
                .compose(LifecycleUtils.<AllDisturbData, ActivityEvent>bindUntilEvent(view, ActivityEvent.DESTROY))
                .singleOrError()
                .subscribe(this::onCallTransferSwitchResult);
    }

    /**
     * On success, both stored flags are replaced from the server response, not from the requested
     * value. Only the disturb switch and room list are refreshed here.
     */
    private void onAllDisturbResult(AllDisturbData data, Throwable throwable) {
        view.hideLoading();
        if (throwable == null) {
            boolean isAllDisturbOn = "1".equals(data.getDisturbStatus());
            boolean isCallTransferOn = "1".equals(data.getCallStatus());
            allDisturbOn = isAllDisturbOn;
            callTransferOn = isCallTransferOn;
            updateDisturbSwitch(isAllDisturbOn);
            onStatusChanged();
        } else {
            // 失败时,界面恢复为原状
            updateDisturbSwitch(allDisturbOn);
            // ErrorMapper turns the throwable into the app's own exception before its message is
            // shown.
            view.showError(ErrorMapper.toCustomException(throwable).getMessage());
        }
    }

    /**
     * This mirrors onAllDisturbResult but refreshes only the call transfer switch.
     */
    private void onCallTransferSwitchResult(AllDisturbData data, Throwable throwable) {
        view.hideLoading();
        if (throwable == null) {
            boolean isAllDisturbOn = "1".equals(data.getDisturbStatus());
            boolean isCallTransferOn = "1".equals(data.getCallStatus());
            allDisturbOn = isAllDisturbOn;
            callTransferOn = isCallTransferOn;
            updateCallSwitch(isCallTransferOn);
            onStatusChanged();
        } else {
            // 失败时,滑块恢复为原状
            updateCallSwitch(callTransferOn);
            view.showError(ErrorMapper.toCustomException(throwable).getMessage());
        }
    }

    /**
     * 设置房屋免打扰
     * @param disturbInfo 要设置的房屋
     * @param index 要设置的房屋索引
     * @param status 要设置的房屋状态
     */
    public void setRoomDisturb(DisturbInfo disturbInfo, int index, String status) {
        view.showLoading2();
        // The one status value is sent for both status arguments of the room request.
        AdStateManager.getInstance().getRxApiManager().setRoomDisturb(disturbInfo.getRoomId(), status, status)
                .singleOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleUtils.<RoomDisturbData, ActivityEvent>bindUntilEvent(view, ActivityEvent.DESTROY))
                .subscribe((v, e) -> onRoomDisturbResult(disturbInfo, index, v, e));
    }

    private void onRoomDisturbResult(DisturbInfo item, final int index, RoomDisturbData data, Throwable throwable) {
        // Returns early once the view is gone, so no UI update happens after the screen is
        // detached.
        if (view == null) {
            return;
        }
        view.hideLoading();
        if (throwable == null) {
            // The DisturbInfo in the shown list is changed in place, so redrawing only the given
            // index is enough to show the new status.
            item.setCallStatus(data.getCallStatus());
            item.setAppStatus(data.getDisturbStatus());
            view.onDisturbItemChanged(index);
            view.showToast(view.getActivity().getString(R.string.callsetting_disturb_success));
        } else {
            view.showError(throwable.getMessage());
        }
    }

    public void setTransferNumber(String transferNumber) {
        this.transferNumber = transferNumber;
    }

    public void deleteTransferNumber() {
        // A second call while a delete is in progress returns at once and sends nothing.
        if (deleting) return;
        deleting = true;
        view.showLoading2();
        addDisposable(AdStateManager.getInstance().getRxApiManager().deleteTransferNumber(transferNumber)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        // The flag is cleared through a post to the main thread, on success and on
                        // failure alike. A tap made before that post runs is still ignored.
                        scheduleClearDeleting();
                        if (view != null) {
                            view.hideLoading();
                            // After a successful delete, the transfer state is reloaded so the
                            // view shows what the server now holds.
                            loadCallTransfer();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        scheduleClearDeleting();
                        if (view != null) {
                            view.hideLoading();
                            view.showError(ErrorMapper.toCustomException(throwable).getMessage());
                        }
                    }
                }));
    }

    public void scheduleClearDeleting() {
        // Runs clearDeleting as a separate main-thread task rather than inside the callback.
        AndroidSchedulers.mainThread().scheduleDirect(this::clearDeleting);
    }

    private void clearDeleting() {
        deleting = false;
    }

    @Override
    public void registerObservers() {
        super.registerObservers();
        memoryCacheService = ARouter.getInstance().navigation(MemoryCacheService.class);
    }
}
