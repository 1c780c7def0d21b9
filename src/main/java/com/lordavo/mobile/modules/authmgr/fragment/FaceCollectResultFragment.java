/*
 * Shows the outcome of a face capture and offers the next step for the room it was captured for.
 * initData reads the department, room and unit ids and a serialized RoomFaceInfo from the
 * arguments, then fills the inherited result text and two buttons. When face payment applies, the
 * first button either opens a free-trial confirmation that leads to requestFreePay and the view
 * model's pay call, or routes to the paid opening screen; otherwise only a back button remains. A
 * successful trial posts a refresh event on EventBus and, after two seconds, opens the face
 * manager and closes this page.
 */
package com.lordavo.mobile.modules.authmgr.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.domain.model.facemanager.RoomFaceInfo;
import com.lordavo.mobile.modules.authmgr.viewmodel.FaceFreePayViewModel;
import com.lordavo.mobile.modules.authmgr.viewmodel.ViewModelFactory;
import com.lordavo.mobile.utils.IdUtils;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.widget.dialog.PromptDialogFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dialog.ButtonClickListener;
import dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import app.holder2.InstanceHolder;
import app.route.auth.AuthRouter;
import app.route.auth.FormUtils;
import toast.ToastUtils;

@Route(path = "/authManager/fragment/faceResult", extras = 1)
public class FaceCollectResultFragment extends FaceResultFragment {
    /**
     * Filled only from the "data" argument; it stays null when there are no arguments, which
     * selects the plain result layout below.
     */
    private RoomFaceInfo mRoomFaceInfo;
    /**
     * Read from the arguments without checks; any of them may be null and is passed on as is to
     * the router and the view model.
     */
    private String depId, roomId, unitId;
    /**
     * Created on the first trial request rather than in initData, so pages that never request a
     * trial never build it.
     */
    private FaceFreePayViewModel mViewModel;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            depId = bundle.getString("depId");
            roomId = bundle.getString("roomId");
            unitId = bundle.getString("unitId");
            mRoomFaceInfo = (RoomFaceInfo) bundle.getSerializable("data");
        }
        // The face-pay layout needs both a RoomFaceInfo and its isFacePay flag; a missing info
        // object falls through to the else branch.
        if (mRoomFaceInfo != null && mRoomFaceInfo.isFacePay) {
            mTvResultDesc.setText(R.string.auth_collect_result_1);
            // A presentDays of zero adds no second line; with 3, a new line formatted with "3" is
            // appended.
            if (mRoomFaceInfo.presentDays != 0) {
                mTvResultDesc.append("\n");
                mTvResultDesc.append(getString(R.string.auth_collect_result_2, String.valueOf(mRoomFaceInfo.presentDays)));
            }
            // The trial button appears only when hasTrial is set and freeDays converts through
            // IdUtils.toInt to a non-zero value; otherwise the button shows the monthly price
            // formatted by FormUtils.formatDecimal.
            if (mRoomFaceInfo.hasTrial && IdUtils.toInt(mRoomFaceInfo.freeDays) != 0) {
                btn1.setText(getString(R.string.auth_free_pay_open_day, mRoomFaceInfo.freeDays));
                btn1.setOnClickListener(v -> freePayDialog());
            } else {
                btn1.setText(getString(R.string.auth_pay_open_price, FormUtils.formatDecimal(mRoomFaceInfo.pricePerMonth)));
                btn1.setOnClickListener(v -> {
                    AuthRouter.openFaceOpenPay(depId, unitId, roomId);
                    finishSelf();
                });
            }
            btn2.setText(R.string.auth_back_face_manager);
            btn2.setOnClickListener(v -> finishSelf());
        } else {
            // The success title needs an info object and a non-empty roomId; otherwise mTvResult
            // keeps the text it already had.
            if (mRoomFaceInfo != null && !TextUtils.isEmpty(roomId)) {
                mTvResult.setText(R.string.auth_collect_free_open_success);
            }
            mTvResultDesc.setText(R.string.auth_collect_result_1);
            btn1.setText(R.string.auth_back_face_manager);
            btn2.setVisibility(View.GONE);
            btn1.setOnClickListener(v -> finishSelf());
        }
    }

    /**
     * Cancel does nothing and confirm calls requestFreePay. Reading freeDays is fine here because
     * only the face-pay trial branch, where mRoomFaceInfo is non-null, wires this dialog.
     */
    private void freePayDialog() {
        new PromptDialogFragment()
                .setDialogTitle(R.string.auth_warm_tips)
                .setLeftButton(R.string.cancel, null)
                .setRightButton(R.string.auth_confirm_get, new ButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, View v) {
                        requestFreePay();
                    }
                })
                .setContent(getString(R.string.auth_get_content, mRoomFaceInfo.freeDays))
                .show(getChildFragmentManager(), "FreeServiceRequestFragment");
    }

    /**
     * The first call builds the view model and attaches the success, progress and toast observers
     * bound to this fragment; later calls reuse them, so confirming again does not stack
     * observers. Each call sends one pay request with depId and roomId.
     */
    private void requestFreePay() {
        if (mViewModel == null) {
            mViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance()).get(FaceFreePayViewModel.class);
            mViewModel.getSuccessEvent().observe(this, this::postGoFaceManagerAndTips);
            mViewModel.getProgressLive().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean aBoolean) {
                    // Null progress values are ignored; true shows the loading view and false
                    // hides it.
                    if (aBoolean != null) {
                        if (aBoolean) {
                            showLoading(null);
                        } else {
                            hideLoading();
                        }
                    }
                }
            });
            mViewModel.getToastLive().observe(this, new Observer<String>() {
                @Override
                public void onChanged(@Nullable String s) {
                    if (s != null) {
                        ToastUtils.showToast(getActivity(), s);
                    }
                }
            });
        }
        mViewModel.pay(depId, roomId);
    }

    /**
     * Posting InstanceHolder.instance on the default EventBus is what makes FaceManagerFragment
     * reload. Removing btn1's listener stops a second trial request during the two-second wait.
     */
    public void postGoFaceManagerAndTips(Void v) {
        ToastUtils.showToastRes(getActivity(), R.string.auth_free_pay_success);
        EventBus.getDefault().post(InstanceHolder.instance);
        btn1.setOnClickListener(null);
        // Bound to the DESTROY event so a fragment destroyed within the two seconds does not
        // navigate; errors go to the empty consumer.
        Completable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .compose(LifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY))
                .subscribe(() -> {
                    // Navigation is skipped when the activity is gone or already finishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        AuthRouter.openFaceManager();
                        finishSelf();
                    }
                }, RxUtils.getEmptyConsumer());
    }
}
