/*
 * Base for the call fragments. It creates a media API instance when constructed and gives access
 * to the activity-scoped `CallViewModel`. It offers two ways to end a call: `finishCall` closes
 * the activity at once, while `scheduleHangup` marks the call ended and, 2.5 seconds later on the
 * main thread, hangs up through the media API and then finishes.
 */
package com.lordavo.mobile.modules.doorvideo.video.fragment;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.modules.doorvideo.video.CallViewModel;
import com.jalnelix.sdk.core.IJalnelixMediaApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * <p/> 视频抽象类
 */
public abstract class BaseJalnelixVideoFragment extends BaseFragment {
    public IJalnelixMediaApi mediaApi;

    public BaseJalnelixVideoFragment() {
        mediaApi = IJalnelixMediaApi.Factory.create();
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * All fragments in one activity share a single `CallViewModel`; when the fragment is detached,
     * a throwaway instance is returned, and writes to it are not seen by anyone else.
     */
    public CallViewModel getCallViewModel() {
        if (getActivity() != null){
            return ViewModelProviders.of(getActivity()).get(CallViewModel.class);
        }
        return new CallViewModel();
    }

    /**
     * 立即结束 按结束按钮
     * 1. 关闭ACTIVITY   2，置位callEnded true
     */
    public void finishCall(){
        // The flag is set even when the activity is already finishing. Unlike `hangupAndFinish`,
        // no hangup is sent to the media API here.
        getCallViewModel().callEnded = true;
        if (getActivity()!=null && ! getActivity().isFinishing()){
            getActivity().finish();
        }
    }

    /**
     * 2.5秒后挂断，执行挂断函数关闭ACTIVITY  2，置位callEnded true
     */
    public void scheduleHangup() {
        getCallViewModel().callEnded = true;
        // The delayed task is not cancelled if the fragment goes away, which is why
        // `hangupAndFinish` re-checks the activity.
        AndroidSchedulers.mainThread().scheduleDirect(
                this::hangupAndFinish,
                2500,
                TimeUnit.MILLISECONDS
        );
    }

    private void hangupAndFinish() {
        // If the activity is gone or finishing when the delay ends, the hangup is skipped as well
        // as the finish.
        if (getActivity() == null || getActivity().isFinishing()) return;
        mediaApi.hangup();
        getActivity().finish();
    }

    /**
     * 格式化为 部门名(门口机名)
     * @param deptName 部门名
     * @param doorName 门口机名
     */
    public static String formatDepartmentLabel(String deptName, String doorName) {
        // Example: ("Block A", "Gate") gives "Block A(Gate)"; a null argument appears as the text
        // "null".
        return deptName + "(" + doorName + ")";
    }
}
