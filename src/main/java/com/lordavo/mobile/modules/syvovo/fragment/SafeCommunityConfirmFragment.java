/*
 * Reads SyvoVoViewData from the "data" argument and shares it with the view model and the data
 * binding. Name and address edits write straight back into that object, while a new card number is
 * passed to the view model for verification. If the argument is missing, the screen navigates up
 * at once and does no further setup. Editing is possible only when faceFile is non-empty;
 * otherwise the edit drawables are removed and the rows get no click listener. Observers on the
 * view model's progress, state and toast LiveData drive the loading dialog, leaving the screen and
 * messages.
 */
package com.lordavo.mobile.modules.syvovo.fragment;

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
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.route.auth.AuthRouter;
import app.route.auth.FormUtils;

import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.databinding.SyvovoFragmentSafeCommunityConfirmBinding;
import com.lordavo.mobile.modules.syvovo.model.SyvoVoViewData;
import com.lordavo.mobile.modules.syvovo.viewmodel.SyvoVoConfirmViewModel;
import com.lordavo.mobile.mvvm.viewmodel.IndependentBaseViewModel.ResultState;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.widget.dialog.PromptEditDialog;
import com.lordavo.mobile.widget.view.BTopBar;

import dialog.ButtonClickListener;
import dialog.ConfirmDialog;

import app.ui.dialog.EditDialogFactory;

import toast.ToastUtils;

/**
 * Lets the user check and edit the recognised identity fields, then submits them through
 * SyvoVoConfirmViewModel.
 */
public class SafeCommunityConfirmFragment extends BaseFragment implements View.OnClickListener, BTopBar.OnTopBarClickListener {

    public SyvovoFragmentSafeCommunityConfirmBinding mViewBinding;
    public SyvoVoViewData mViewData;
    public PromptEditDialog mNameEditDialog;
    public PromptEditDialog mCardNoEditDialog;
    public PromptEditDialog mCardAddressEditDialog;

    public SyvoVoConfirmViewModel mViewModel;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Returning early here also leaves mViewModel null and registers no listeners.
        if (getArguments() == null) {
            backForward();
            return;
        }
        mViewData = getArguments().getParcelable("data");
        if (mViewData == null) {
            backForward();
            return;
        }
        mViewModel = ViewModelProviders.of(this).get(SyvoVoConfirmViewModel.class);
        mViewModel.setViewData(mViewData);

        // Without a face file the fields are read-only, so both the edit icons and the click
        // handlers are left out.
        if (TextUtils.isEmpty(mViewData.faceFile)) {
            mViewBinding.userNameView.setCompoundDrawables(null, null, null, null);
            mViewBinding.idNumberView.setCompoundDrawables(null, null, null, null);
            mViewBinding.cardAddressView.setCompoundDrawables(null, null, null, null);
        } else {
            mViewBinding.layoutUserName.setOnClickListener(this);
            mViewBinding.layoutCardNo.setOnClickListener(this);
            mViewBinding.layoutCardAddress.setOnClickListener(this);
        }
        mViewBinding.setViewData(mViewData);
        mViewBinding.btnCommit.setOnClickListener(this);
        mViewBinding.topBar.setOnTopBarClickListener(this);

        initObservable();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewBinding = SyvovoFragmentSafeCommunityConfirmBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Ignores fast repeat taps and taps made while the activity is finishing.
        if (ClickUtils.isFastDoubleClick() || isFinishing()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_commit://提交
                mViewModel.submit();
                break;
            case R.id.text_user_name:// 输入姓名
                // The factory creates the dialog or reuses the one passed in, and the field is
                // reassigned from its return value. Confirming stores the text without any
                // validation.
                mNameEditDialog = EditDialogFactory.showEditDialog(getActivity(), mNameEditDialog, mViewBinding.userNameView.getText(), new ButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, View view) {
                        String text = mNameEditDialog.getEditText().getText().toString();
                        mViewData.setUserName(text);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.text_card_no:// 输入证号碼
                // Created once and reused, so the confirm listener and the filters are set only
                // the first time.
                if (mCardNoEditDialog == null) {
                    mCardNoEditDialog = new PromptEditDialog(getActivity());
                    mCardNoEditDialog.setTitle(R.string.card_auth_card_header);
                    mCardNoEditDialog.setRightButton(R.string.confirm, new ButtonClickListener() {

                        @Override
                        public void onClick(ConfirmDialog dialog, View view) {
                            String text = mCardNoEditDialog.getEditText().getText().toString();
                            if (TextUtils.isEmpty(text)) {
                                ToastUtils.show(getActivity(), "身份证号码不能为空");
                                return;
                            }
                            // Only a non-empty, exactly 18-character value is sent for
                            // verification. The dialog stays open here; the state observer
                            // dismisses it when a failed result arrives.
                            if (text.length() != 18) {
                                ToastUtils.show(getActivity(), "请输入正确的身份证号码");
                                return;
                            }
                            mViewModel.verifyIdCard(text);
                        }
                    });
                    mCardNoEditDialog.getEditText().setFilters(FormUtils.createIdCardFilters());
                    mCardNoEditDialog.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
                }
                EditText editText = mCardNoEditDialog.getEditText();
                // Each time the dialog opens, the current value is loaded and the cursor is placed
                // at the end.
                editText.setText(mViewData.idNumber);
                editText.setSelection(editText.length());
                mCardNoEditDialog.show();
                break;
            case R.id.text_card_address:// 户籍地址
                if (mCardAddressEditDialog == null) {
                    mCardAddressEditDialog = new PromptEditDialog(getActivity());
                    mCardAddressEditDialog.setTitle(R.string.card_auth_card_add);
                    mCardAddressEditDialog.setRightButton(R.string.confirm, new ButtonClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog, View view) {
                            String text = mCardAddressEditDialog.getEditText().getText().toString();
                            // An empty address is rejected, and the dialog stays open.
                            if (TextUtils.isEmpty(text)) {
                                ToastUtils.show(getActivity(), "户籍地址不能为空");
                                return;
                            }
                            mViewData.setCardAddress(text);
                            dialog.dismiss();
                        }
                    });
                    mCardAddressEditDialog.getEditText().setFilters(FormUtils.createNameFilters(50));
                }
                EditText editTextCardAdd = mCardAddressEditDialog.getEditText();
                editTextCardAdd.setText(mViewData.cardAddress);
                editTextCardAdd.setSelection(editTextCardAdd.length());
                mCardAddressEditDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLeftClick(View v) {
        if (!ClickUtils.isFastDoubleClick()) {
            backForward();
        }
    }

    @Override
    public void onRightClick(View v) { }

    public void backForward() {
        // Navigates up within the navigation graph that contains contentLayout.
        NavController navController = Navigation.findNavController(mViewBinding.contentLayout);
        navController.navigateUp();
    }

    public void initObservable() {
        // These observers are tied to this fragment's lifecycle.
        mViewModel.getProgressLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShowDialog) {
                if (isShowDialog) {
                    showLoading(null);
                } else {
                    hideLoading();
                }
            }
        });
        mViewModel.getStateLive().observe(this, new Observer<ResultState>() {
            @Override
            public void onChanged(ResultState resultState) {
                // Success opens the commit-result screen and then finishes the host activity.
                if (resultState.success) {
                    hideLoading();
                    AuthRouter.openSyvoVoCommitResult();
                    finishActivity();
                } else {
                    // Failure closes the card-number dialog, if one was ever created.
                    if (mCardNoEditDialog != null) {
                        mCardNoEditDialog.dismiss();
                    }
                }
            }
        });
        mViewModel.getToastLive().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtils.show(getActivity(), s);
            }
        });
    }
}
