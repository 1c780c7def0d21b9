/*
 * Runs a step-driven verification form. renderStep(step) chooses which rows and sections visibleUI
 * shows, records isSafeCommunity, copies the safe-community and owner flags into the view model's
 * data, and attaches the text watcher and keyboard-scroll listener only on steps 5 and 7. It then
 * re-evaluates the submit button. initData wires every clickable view to
 * SyvoVoEditOnClickListener, preselects the current room's department, and subscribes to the view
 * model in initObservable. The completion LiveData starts a 60-second resend countdown, and the
 * next-step LiveData navigates to one of two destinations chosen by isSafeCommunity. The top bar's
 * right action picks a new department and resets the form to step 0.
 */
package com.lordavo.mobile.modules.syvovo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.databinding.SyvovoFragmentEditStartupBinding;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoDepartment;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.modules.syvovo.model.SyvoVoViewData;
import com.lordavo.mobile.modules.syvovo.viewmodel.SyvoVoViewModel;
import com.lordavo.mobile.modules.syvovo.viewmodel.SyvoVoViewModelFactory;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.StringUtils2;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.widget.view.BTopBar;
import com.lordavo.mobile.widget.view.CollapsingTopBar;

import dialog.ButtonClickListener;
import dialog.ConfirmDialog;

import io.reactivex.functions.Consumer;

import app.session2.UserManager;

import toast.ToastUtils;

import result.ActivityResultData;

import app.permission.BluetoothChecker;
import app.permission.BluetoothTipDialog;

import app.route.auth.AuthRouter;
import app.route.auth.FormUtils;

import app.ui.dialog.EditDialogFactory;

/**
 * 自助认证
 */
public class SyvoVoEditRoomFragment extends BaseFragment implements BTopBar.OnTopBarClickListener {

    //数据模型
    public SyvoVoViewModel mViewModel;
    //DataBinding 对象
    public SyvovoFragmentEditStartupBinding mViewBinding;
    //点击事件
    private SyvoVoEditOnClickListener mClicker = new SyvoVoEditOnClickListener(this);
    /**
     * Non-null only while a countdown is pending or running, because onFinish sets it back to
     * null.
     */
    public CountDownTimer mCountDownTimer;
    //是否在安全小区
    public boolean isSafeCommunity;
    //是否已发送验证码
    public boolean isAlreadySendSMS = false;
    //当前模块的步骤
    public int currentRenderStep;
    //键盘弹出时滚动输入框的布局监听
    public SyvoVoEditLayoutListener mLayoutListener;
    /**
     * Any edit to the three input fields re-runs the submit-button check. The watcher is attached
     * only on steps 5 and 7.
     */
    private TextWatcher mInputChangeWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkNextStepButton();
        }
    };

    private void initObservable() {
        // The click handler's own subscriptions are set up before those of the fragment.
        mClicker.initObservable();

        mViewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), loading -> {
            // A null loading value is ignored, so it neither shows nor hides the loading
            // indicator.
            if (loading != null) {
                if (loading) {
                    showLoading(null);
                } else {
                    hideLoading();
                }
            }
        });
        mViewModel.getToastLive().observe(getViewLifecycleOwner(), (msg) -> ToastUtils.show(getActivity(), msg));

        mViewModel.getCompletionLiveData().observe(getViewLifecycleOwner(), (aVoid) -> {
            // An existing timer is reused, and a new one is created only after the previous
            // countdown has finished.
            if (mCountDownTimer == null) {
                mCountDownTimer = new CountDownTimer(60 * 1000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The isFinishing check keeps ticks from updating views after the host is
                        // finishing.
                        if (!isFinishing()) {
                            // Adding 300 ms rounds up ticks that arrive slightly early. For
                            // example, 59,700 ms gives (59700 + 300) / 1000 = 60, so the label
                            // shows 60 instead of 59.
                            mViewBinding.getCodeText.setText(getString(R.string.syvovo_varification_get_sms_code_button_wait, String.valueOf((millisUntilFinished + 300) / 1000)));
                            mViewBinding.getCodeText.setTextColor(getResources().getColor(R.color.color_c2_50));
                        }
                    }

                    @Override
                    public void onFinish() {
                        mCountDownTimer = null;
                        if (!isFinishing()) {
                            mViewBinding.getCodeText.setEnabled(true);
                            mViewBinding.getCodeText.setText(R.string.syvovo_varification_get_sms_code_button_retry);
                            mViewBinding.getCodeText.setTextColor(getResources().getColor(R.color.color_c2));
                        }
                    }
                };
            }
            mCountDownTimer.start();
            // The code button stays disabled until onFinish re-enables it.
            mViewBinding.getCodeText.setEnabled(false);
        });
        mViewModel.getNextStepLiveData().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                Bundle bundle = new Bundle();
                SyvoVoViewData data = mViewModel.getViewData();
                // The user name is copied into the parcelled data before navigation, so both
                // destinations receive it under the "data" key.
                data.phone = UserManager.getInstance().getUser().getUserName();
                Button button = mViewBinding.submitButton;
                if (isSafeCommunity) {
                    bundle.putParcelable("data", data);
                    Navigation.findNavController(button).navigate(R.id.syvovo_rent_open_door_fragment, bundle);
                } else {
                    bundle.putParcelable("data", data);
                    Navigation.findNavController(button).navigate(R.id.syvovo_input_bank_card_fragment, bundle);
                }
            } else {
                // When the view model reports false, the form stays on this screen and only the
                // button state is refreshed.
                checkNextStepButton();
            }
        });
    }

    public void visibleUI(boolean showFirstRow, boolean showSecondRow, boolean showThirdRow, boolean showFourthRow,
                          boolean showFifthRow, boolean showSixthRow, boolean showSeventhRow, boolean showEighthRow, boolean showLastRow) {
        // Rows one to four only reset their label to a hint when hidden, and rows two to four also
        // toggle their visibility. The remaining flags control the combined sections below them.
        final SyvovoFragmentEditStartupBinding binding = mViewBinding;
        // 视图已销毁时不处理
        if (binding == null) return;
        if (!showFirstRow) binding.tvBuilding.setText(R.string.syvovo_varification_selected_department_hint);

        if (!showSecondRow) binding.tvUnit.setText(R.string.syvovo_varification_user_info_header);

        if (!showThirdRow) binding.tvRoom.setText(R.string.syvovo_varification_selected_status_hint);

        if (!showFourthRow) binding.tvAuthType.setText(R.string.syvovo_varification_input_info_header);

        setViewVisible(binding.divider3, showSecondRow ? View.VISIBLE : View.GONE);
        setViewVisible(binding.tvUnit, showSecondRow ? View.VISIBLE : View.GONE);
        setViewVisible(binding.divider2, showThirdRow ? View.VISIBLE : View.GONE);
        setViewVisible(binding.tvRoom, showThirdRow ? View.VISIBLE : View.GONE);
        setViewVisible(binding.tvUnit, showSecondRow ? View.VISIBLE : View.GONE);
        setViewVisible(binding.tvAuthType, showFourthRow ? View.VISIBLE : View.GONE);

        // For step 7 with animate true (passed as showLastRow): constraintLayout3 and
        // alreadyBindInfoLayout are shown, while constraintLayout2 and constraintLayout4 are
        // hidden. With animate false, constraintLayout4 is shown instead of alreadyBindInfoLayout.
        setViewVisible(binding.constraintLayout2, (showFifthRow || showSixthRow) ? View.VISIBLE : View.GONE);
        setViewVisible(binding.constraintLayout4, ((showSeventhRow || showEighthRow) && (!showLastRow)) ? View.VISIBLE : View.GONE);
        setViewVisible(binding.constraintLayout3, (showSeventhRow || showFifthRow) ? View.VISIBLE : View.GONE);
        setViewVisible(binding.alreadyBindInfoLayout, (showLastRow && (showEighthRow || showSeventhRow)) ? View.VISIBLE : View.GONE);
        // When showLastRow is set, the bind-card entry loses its click handler and arrow, so it
        // becomes read-only. Otherwise both are restored.
        if (showFifthRow || showSixthRow) {
            if (showLastRow) {
                binding.bindCardEntry.setOnClickListener(null);
                binding.bindCardText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                binding.bindCardText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sbusiness_ic_arrow_right, 0);
                binding.bindCardEntry.setOnClickListener(mClicker);
            }
        }
    }

    /**
     * Null views are skipped, so a layout variant without a given view does not crash.
     */
    private void setViewVisible(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }


    /**
     * Steps 1 to 4 reveal the first n rows. Steps 5 to 8 show all four rows plus one section, and
     * each of them passes animate through as visibleUI's last flag. Unknown steps change no
     * visibility but still run the shared tail below.
     */
    public void renderStep(int step, boolean animate) {
        currentRenderStep = step;
        switch (step) {
            case 0:
                //显示选中部门区域
                visibleUI(false, false, false, false, false, false, false, false, false);
                break;

            case 1:
                //显示选中部门和状态区域
                visibleUI(true, false, false, false, false, false, false, false, false);
                break;

            case 2:
                //显示选中部门,状态和小区
                visibleUI(true, true, false, false, false, false, false, false, false);
                break;

            case 3:
                //显示选中部门,状态,小区和楼栋
                visibleUI(true, true, true, false, false, false, false, false, false);
                break;

            case 4:
                //显示选中部门,状态,小区,楼栋和房号
                visibleUI(true, true, true, true, false, false, false, false, false);
                break;

            case 5:
                //显示选中部门,状态,小区,楼栋,房号和输入个人信息
                //不在安全小区
                isSafeCommunity = false;
                visibleUI(true, true, true, true, true, false, false, false, animate);
                break;

            case 6:
                //显示选中部门,状态,小区,楼栋,房号和绑定银行卡
                //不在安全小区,不是房主
                isSafeCommunity = false;
                visibleUI(true, true, true, true, false, true, false, false, animate);

                break;

            case 7:
                //在安全小区
                isSafeCommunity = true;
                visibleUI(true, true, true, true, false, false, true, false, animate);

                break;

            case 8:
                visibleUI(true, true, true, true, false, false, false, true, animate);
                // Unlike steps 5 to 7, the flag is set after visibleUI here. visibleUI does not
                // read it, so the order has no effect.
                isSafeCommunity = true;
                break;

            default:
                break;
        }
        // divider4 is visible on step 5, or on step 7 when animate is false. It is hidden for
        // every other case.
        if (step == 5) {
            mViewBinding.divider4.setVisibility(View.VISIBLE);
        } else if (step == 7 && !animate) {
            mViewBinding.divider4.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.divider4.setVisibility(View.GONE);
        }
        // 填充显示数据
        if (step >= 5) {
            // Steps 5 and 7 count as owner steps, while steps 6 and 8 do not. The flags reach the
            // view model only for steps 5 and above.
            boolean isOwner = (step == 5 || step == 7);
            resetData(isSafeCommunity, isOwner);
        }

        // Watchers are always removed first, so calling renderStep repeatedly never attaches a
        // second copy to a field.
        mViewBinding.editText2.removeTextChangedListener(mInputChangeWatcher);
        mViewBinding.editText3.removeTextChangedListener(mInputChangeWatcher);
        mViewBinding.editText1.removeTextChangedListener(mInputChangeWatcher);
        if (step == 5 || step == 7) {
            // 创建监听
            if (mLayoutListener == null) {
                // The listener is created lazily and kept for reuse. Its own guard makes repeated
                // listener() calls harmless.
                mLayoutListener = new SyvoVoEditLayoutListener(this, mViewBinding.scrollView);
            }
            // 注册监听
            mLayoutListener.listener();
            mViewBinding.editText2.addTextChangedListener(mInputChangeWatcher);
            mViewBinding.editText3.addTextChangedListener(mInputChangeWatcher);
            mViewBinding.editText1.addTextChangedListener(mInputChangeWatcher);
        } else {
            // 取消监听
            if (mLayoutListener != null) {
                mLayoutListener.unlistener();
            }
            // Leaving the input steps resets the SMS-sent flag.
            isAlreadySendSMS = false;
        }
        checkNextStepButton();
    }

    public void resetData(boolean isSafeCommunity, boolean isOwner) {
        mViewModel.getViewData().isSafeCommunity = isSafeCommunity;
        mViewModel.getViewData().isOwner = isOwner;
    }

    /**
     * Checks run in order, and the first failing one disables the button. Below step 5 the button
     * is always off. With authType "0", editText1 must be non-empty, editText2 exactly 11
     * characters long, and editText3 at least 4 characters long. In a safe community, a room-check
     * idCard or all three cardState images are required. Otherwise, either a bound card or
     * non-empty bind-card text is required.
     */
    public void checkNextStepButton() {

        Button nextstepButton = mViewBinding.submitButton;

        // This return also protects the first renderStep(0) call in initData, which runs before
        // mViewModel is assigned.
        if (currentRenderStep < 5) {
            nextstepButton.setEnabled(false);
            return;
        }
        // 认证类型为 "0" 时需填写完整的输入框
        if ("0".equals(mViewModel.getViewData().authType)) {
            if (!(mViewBinding.editText1.length() > 0 && mViewBinding.editText2.length() == 11 && mViewBinding.editText3.length() >= 4)) {
                nextstepButton.setEnabled(false);
                return;
            }
        }
        if (isSafeCommunity) {
            if (mClicker.mRoomCheckResult.idCard == null
                    && !(!StringUtils2.isEmpty(mViewModel.cardState.faceImage)
                    && !StringUtils2.isEmpty(mViewModel.cardState.nationalEmblemImage)
                    && !StringUtils2.isEmpty(mViewModel.cardState.groupImage))) {
                nextstepButton.setEnabled(false);
                return;
            }
        } else {
            if (mViewModel.getViewData().isBindCard || !StringUtils2.isEmpty(mViewBinding.bindCardText.getText())) {

            } else {
                nextstepButton.setEnabled(false);
                return;
            }
        }

        nextstepButton.setEnabled(true);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewBinding = SyvovoFragmentEditStartupBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mViewBinding.topBar.setOnTopBarClickListener(this);
        mViewBinding.tvRoom.setOnClickListener(mClicker);
        mViewBinding.tvBuilding.setOnClickListener(mClicker);
        mViewBinding.tvUnit.setOnClickListener(mClicker);
        mViewBinding.tvAuthType.setOnClickListener(mClicker);
        mViewBinding.imageView4.setOnClickListener(mClicker);
        mViewBinding.imageView6.setOnClickListener(mClicker);
        mViewBinding.imageView5.setOnClickListener(mClicker);
        mViewBinding.submitButton.setOnClickListener(mClicker);
        mViewBinding.getCodeText.setOnClickListener(mClicker);
        mViewBinding.bindCardEntry.setOnClickListener(mClicker);
        // Must stay before the view model lookup only because step 0 never reaches mViewModel. Any
        // step of 5 or above here would dereference null.
        renderStep(0, false);
        mViewModel = ViewModelProviders.of(this, SyvoVoViewModelFactory.getInstance()).get(SyvoVoViewModel.class);
        mViewBinding.setViewModel(mViewModel);
        SyvoVoDepartment model = new SyvoVoDepartment();
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        JalneLixRoom room = roomService.getCurrentRoom();
        // Without a current room, no department is preselected and the title is left unchanged.
        if (room != null) {
            model.depId = room.depId;
            model.depName = room.depName;
            mViewModel.selectDepartment(model);
            setTitleWithCollapsing(mViewBinding.topBar, model.depName);
        }
        mViewBinding.tipText.setText(Html.fromHtml(getString(R.string.syvovo_varification_allowing_clause)));
        // The owner's name input is capped by FormUtils' name filter set with an argument of 20.
        mViewBinding.editText1.setFilters(FormUtils.createNameFilters(20));
        String phone = UserManager.getInstance().getUser().getUserName();
        mViewBinding.userNameText.setText(phone);
        initObservable();
    }

    /**
     * Trims one character at a time while the name is longer than 10 characters and wider than the
     * screen width less a fixed margin, then appends "..." if anything was cut. Names of 10
     * characters or fewer are never trimmed, even when too wide.
     */
    public void setTitleWithCollapsing(CollapsingTopBar collpsingTopBar, String departmentName) {
        int fontSize = getResources().getDimensionPixelSize(R.dimen.app_font_18sp);
        int deviceWidth = getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.app_space_70);
        TextPaint paint = new TextPaint();
        paint.setTextSize(fontSize);
        boolean fixed = true;
        while (departmentName != null && departmentName.length() > 10) {
            if (deviceWidth > paint.measureText(departmentName)) {
                break;
            }
            departmentName = departmentName.substring(0, departmentName.length() - 1);
            fixed = false;
        }
        collpsingTopBar.setTitle(departmentName + (fixed ? "" : "..."));
    }

    /**
     * Once a room is selected, backing out asks for confirmation instead of closing immediately.
     */
    public boolean isBlockBack() {
        return mViewModel.getSelectedRoom() != null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops ticks from touching the destroyed binding. The field itself is left as
        // it is.
        CountDownTimer mCountDownTimer = this.mCountDownTimer;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onLeftClick(View view) {
        if (isBlockBack()) {
            EditDialogFactory.showExitDialog(getActivity(), new ButtonClickListener() {
                @Override
                public void onClick(ConfirmDialog dialog, View button) {
                    finishActivity();
                }
            });
        } else {
            finishActivity();
        }
    }

    @Override
    public void onRightClick(View view) {
        // Rapid repeat taps and taps while the host is finishing are dropped.
        if(ClickUtils.isFastClick() || isFinishing()) return;
        onClickRightWithDialog();
    }


    private void onClickRightWithDialog() {
        // Bluetooth must be enabled first. Otherwise a tip dialog requests it and continues only
        // when its confirm button is pressed.
        if (BluetoothChecker.isEnabled(getContext())) {
            onClickRight();
        } else {
            BluetoothTipDialog dialog = new BluetoothTipDialog();
            dialog.requestBluetoothPermission(getContext(), new BluetoothTipDialog.SureClickListener() {
                @Override
                public void onSureClick() {
                    onClickRight();
                }
            });
        }
    }

    private void onClickRight() {
        AuthRouter.openAuthContainerForResult(getActivity());
        // Only a RESULT_OK result with an intent carrying a SyvoVoDepartment under "data" is used.
        // Errors go to an empty consumer and are discarded.
        getBaseActivity().observeActivityResult(1200)
                .subscribe(new Consumer<ActivityResultData>() {
                    @Override
                    public void accept(ActivityResultData resultData) throws Exception {
                        if (resultData.resultCode == Activity.RESULT_OK) {
                            Intent intent = resultData.data;
                            if (intent == null) return;
                            SyvoVoDepartment department = (SyvoVoDepartment) intent.getSerializableExtra("data");
                            if (department != null) {
                                // 锁住所有的内容，等待小区/楼栋/房号
                                renderStep(0, false);
                                setTitleWithCollapsing(mViewBinding.topBar, department.depName);
                                mViewModel.selectDepartment(department);
                            }
                        }
                    }
                },RxUtils.getEmptyConsumer());
    }
}
