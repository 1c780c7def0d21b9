/*
 * Shows the identity details passed in the "data" argument, lets the user correct the name, ID
 * number and household address in prompt dialogs, then submits them. initData reads the parcel,
 * hands the same object to the view model and the binding, wires the clicks, and calls
 * initObservable to subscribe to the view model's result and code LiveData. Name and address edits
 * are written straight into mViewData, and the binding is notified. The ID number goes to
 * verifyIdCardNo, and a failed result dismisses that dialog. Submit requires an 18-character
 * trimmed ID. A successful result opens the award screen and finishes the activity.
 */
package com.lordavo.mobile.modules.appauth.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.databinding.AppauthFragmentSafeDepConfirmBinding;
import com.lordavo.mobile.modules.appauth.bean.SyraVikBindViewData;
import com.lordavo.mobile.modules.appauth.viewmodel.SyraVikViewModel;
import com.lordavo.mobile.modules.appauth.viewmodel.SafeCommunityConfirmViewModel;
import com.lordavo.mobile.mvvm.viewmodel.IndependentBaseViewModel;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.widget.dialog.PromptEditDialog;
import com.lordavo.mobile.widget.view.BTopBar;

import app.route.auth.AuthRouter;
import app.route.auth.FormUtils;

import dialog.ButtonClickListener;
import dialog.ConfirmDialog;

import statusbar.StatusBarUtils;

import toast.ToastUtils;

import tipdialog.TipDialogs;

import app.ui.dialog.EditDialogFactory;

/**
 * @Description 安心小区身份确认界面
 */
public class SyraVikConfirmSafeCommunityFragment extends BaseFragment implements View.OnClickListener, BTopBar.OnTopBarClickListener {

    /**
     * Created in initView; initData and every click handler read it, so they depend on initView
     * having run first.
     */
    public AppauthFragmentSafeDepConfirmBinding mViewBinding;
    public SafeCommunityConfirmViewModel mViewModel;
    /**
     * Read from the "data" argument; the dialog handlers change its fields in place rather than
     * copying it.
     */
    public SyraVikBindViewData mViewData;

    //修改姓名弹出框
    public PromptEditDialog mNameEditDialog;
    //证件号修改弹出框
    public PromptEditDialog mCardNoEditDialog;
    //户籍地址修改弹出框
    public PromptEditDialog mCardAddressEditDialog;


    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onLeftClick(View view) {
        // A tap that ClickUtils.isFastClick reports as a repeat is dropped, so a double tap cannot
        // navigate up twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        backForward();
    }

    public void backForward() {
        // Navigates up from the controller that owns viewContent, returning to the previous
        // destination in the graph.
        Navigation.findNavController(mViewBinding.viewContent).navigateUp();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.fitStatusBar(getActivity(), mViewBinding.getRoot());
        mViewBinding.topBar.setOnTopBarClickListener(this);
        // Without arguments the screen navigates back at once; mViewModel and mViewData then stay
        // null and no click listeners are set.
        if (getArguments() != null) {
            mViewData = getArguments().getParcelable("data");
            mViewModel = ViewModelProviders.of(this).get(SafeCommunityConfirmViewModel.class);
            // The view model gets the same SyraVikBindViewData instance that the binding shows,
            // so edits made in the dialogs are what submit sends.
            mViewModel.setBindData(mViewData);
            mViewBinding.setViewData(mViewData);
            mViewBinding.tvNameEdit.setOnClickListener(this);
            mViewBinding.tvCardAddressEdit.setOnClickListener(this);
            mViewBinding.tvCardNoEdit.setOnClickListener(this);
            mViewBinding.buttonNext.setOnClickListener(this);
            initObservable();
        } else {
            backForward();
        }
    }

    public void initObservable() {
        SyraVikViewModel.observeLoading(this, mViewModel);
        mViewModel.getStateLive().observe(this, new Observer<IndependentBaseViewModel.ResultState>() {
            @Override
            public void onChanged(IndependentBaseViewModel.ResultState resultState) {
                // mViewData.name here is the current value, including any edit made in the name
                // dialog.
                if (resultState.success) {
                    AuthRouter.openAwardSuccess(mViewData.name);
                    finishActivity();
                } else {
                    // The ID dialog is created lazily on the first ID edit, so it may not exist
                    // yet when a failure arrives.
                    if (mCardNoEditDialog != null) {
                        mCardNoEditDialog.dismiss();
                    }
                }
            }
        });
        mViewModel.getLoadingState().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                // The refusals of a submit, as the view model posts them: 1 the owner's period is
                // over, 2 the phone is already authorised, 3 the room is at its limit.
                switch (state) {
                    // Any value other than 1, 2 or 3 shows nothing.
                    case 1:
                        TipDialogs.showTip(getActivity());
                        break;
                    case 2:
                        TipDialogs.showAlert(getActivity());
                        break;
                    case 3:
                        TipDialogs.showNotice(getActivity());
                        break;
                }
            }
        });
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewBinding = AppauthFragmentSafeDepConfirmBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void onClick(View view) {

        if (ClickUtils.isFastClick()) {
            return;
        }

        // Clicks that arrive while the activity is finishing are ignored, because they would open
        // dialogs on a closing screen.
        if (isFinishing()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_NameEdit: {//修改姓名
                // The previous dialog and the name currently shown are passed in, and the returned
                // dialog is stored back, so the listener below, which reads the field, uses the
                // dialog that is on screen.
                mNameEditDialog = EditDialogFactory.showNameEditDialog(getActivity(), mNameEditDialog, mViewBinding.tvName.getText(), new ButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, View view) {
                        //姓名
                        String name = mNameEditDialog.getEditText().getText().toString().trim();
                        // A name that is empty after trimming is refused with a toast, and the
                        // dialog stays open.
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils.showToastRes(getActivity(), R.string.etNameIsNotEmpty);
                            return;
                        }
                        mViewData.name = name;
                        // Tells the binding that the name changed, so tvName shows the new value.
                        mViewData.notifyNameChanged();
                        dialog.dismiss();
                    }
                });
                mNameEditDialog.setTitle(R.string.etName);
                break;
            }

            case R.id.tv_CardNoEdit: {//修改证件号
                // The dialog is built once and then reused, so its title, button and input
                // settings are applied only on the first open.
                if (mCardNoEditDialog == null) {
                    mCardNoEditDialog = new PromptEditDialog(getActivity());
                    mCardNoEditDialog.setTitle(R.string.etCardNo);
                    mCardNoEditDialog.setRightButton(R.string.update, new ButtonClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog, View view) {
                            String cardNo = mCardNoEditDialog.getEditText().getText().toString();
                            // The text is passed untrimmed to the view model, and this handler
                            // does not close the dialog itself.
                            mViewModel.verifyIdCardNo(cardNo);
                        }
                    });
                    mCardNoEditDialog.getEditText().setFilters(FormUtils.createIdCardFilters());
                    // A plain text input type is used rather than a numeric one, so the keyboard
                    // is not limited to digits.
                    mCardNoEditDialog.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
                }
                EditText editText = mCardNoEditDialog.getEditText();
                // Each time the dialog opens, it is refilled from mViewData and the cursor is put
                // at the end, so text typed earlier but not accepted is discarded.
                editText.setText(mViewData.idCardNo);
                editText.setSelection(editText.length());
                mCardNoEditDialog.show();
                break;
            }

            case R.id.tv_CardAddressEdit: {//修改户籍地址
                if (mCardAddressEditDialog == null) {
                    mCardAddressEditDialog = new PromptEditDialog(getActivity());
                    mCardAddressEditDialog.setTitle(R.string.etCardAddress);
                    mCardAddressEditDialog.setRightButton(R.string.update, new ButtonClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog, View view) {
                            String address = mCardAddressEditDialog.getEditText().getText().toString().trim();
                            // An address that is empty after trimming is refused with a toast, and
                            // the dialog stays open.
                            if (TextUtils.isEmpty(address)) {
                                ToastUtils.showToast(getActivity(), "户籍地址不能为空");
                                return;
                            }
                            mViewData.cardAddress = address;
                            // Refreshes the bound address view, as notifyNameChanged does for the
                            // name.
                            mViewData.notifyCardAddressChanged();
                            dialog.dismiss();
                        }
                    });
                    mCardAddressEditDialog.getEditText().setFilters(FormUtils.createNameFilters(50));
                }
                EditText editText = mCardAddressEditDialog.getEditText();
                editText.setText(mViewData.cardAddress);
                editText.setSelection(editText.length());
                mCardAddressEditDialog.show();
                break;
            }
            case R.id.button_next: {//下一步
                String cardNo = mViewData.idCardNo;
                // The length is checked after trimming, so padding spaces are ignored; a
                // 17-character or null value gets the toast and nothing is submitted.
                if (cardNo == null || cardNo.trim().length() != 18) {
                    // The message is posted through the view model's toast LiveData rather than
                    // shown directly.
                    mViewModel.getToastLive().postValue("请输入正确的身份证号码");
                    return;
                }
                // Submits the data shared with the view model through setBindData, including any
                // edits made in the dialogs.
                mViewModel.submitBinding();
                break;
            }
            default:
                break;
        }
    }
}
