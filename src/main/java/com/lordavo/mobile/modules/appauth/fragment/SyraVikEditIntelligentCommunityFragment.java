/*
 * Edits an authorisation for a room owner. It reads a serialized AuthOwnerRoom from the "data"
 * argument, seeds IntelligentCommunityViewModel with it and binds that model to the layout. Taps
 * on the identity, nation code, phone, name and date rows open dialogs that are built on first
 * use; their callbacks write into mViewModel.form and then call checkConfirmButtonEnable. That
 * check keeps the confirm button disabled until the identity type, owner id, a phone of the exact
 * length and both dates are present. Confirm calls submit: success opens the award screen and
 * closes the activity, and loading states 1 to 3 show tip dialogs.
 */
package com.lordavo.mobile.modules.appauth.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.databinding.AppauthFragmentIntelligentDepEditBinding;
import com.lordavo.mobile.domain.model.authmanager.AuthOwnerRoom;
import com.lordavo.mobile.modules.appauth.viewmodel.SyraVikViewModel;
import com.lordavo.mobile.modules.appauth.viewmodel.IntelligentCommunityViewModel;
import com.lordavo.mobile.mvvm.viewmodel.IndependentBaseViewModel;
import com.lordavo.mobile.utils.DateFormatUtils;
import com.lordavo.mobile.utils.IdUtils;
import com.lordavo.mobile.widget.dialog.BottomSelectDialog;
import com.lordavo.mobile.widget.dialog.DatePickerDialog;
import com.lordavo.mobile.widget.dialog.NationCodeDialog;
import com.lordavo.mobile.widget.dialog.PromptEditDialog;
import com.lordavo.mobile.widget.view.BTopBar;

import app.route.auth.AuthRouter;
import app.route.auth.FormUtils;

import dialog.ButtonClickListener;
import dialog.ConfirmDialog;
import nationcode.NationCodeSelectListener;

import input.filter.LengthInputFilter;

import java.util.Date;

import statusbar.StatusBarUtils;

import tipdialog.TipDialogs;

import toast.ToastUtils;

/**
 * 智能社区 编辑
 */
public class SyraVikEditIntelligentCommunityFragment extends BaseFragment implements BTopBar.OnTopBarClickListener, View.OnClickListener {

    // view
    public AppauthFragmentIntelligentDepEditBinding mViewBinding;
    /**
     * Built on the first identity tap and then reused, so its selected index is taken from the
     * view model only at creation.
     */
    public BottomSelectDialog mAuthIdentifySelectDialog;// 选择身份信息
    /**
     * Labels whose indices 0, 1 and 2 correspond to the identity type codes "1", "2" and "3".
     */
    public String[] authTypes;
    /**
     * One picker serves both the begin and end dates; chooseCustomTime replaces its OK listener on
     * every open.
     */
    public DatePickerDialog mDateDialog;// 选择日期
    public NationCodeDialog mNationCodeDialog;
    public PromptEditDialog mNameEditDialog;
    public PromptEditDialog mPhoneEditDialog;
    /**
     * Shared with the phone dialog: its max length is reset from the nation code on each open and
     * also serves as the minimum length accepted on confirm.
     */
    public LengthInputFilter mLengthInputFilter;

    // model
    public IntelligentCommunityViewModel mViewModel;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is not attached to the container, and it must exist before initData, which
        // reads it on every path, including backup.
        mViewBinding = AppauthFragmentIntelligentDepEditBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without arguments there is nothing to edit, so the fragment navigates back and skips all
        // wiring.
        if (getArguments() == null) {
            backup();
            return;
        }
        // The "data" entry is expected to be an AuthOwnerRoom; a missing entry also sends the user
        // back.
        AuthOwnerRoom authOwnerRoom = (AuthOwnerRoom) getArguments().getSerializable("data");
        if (authOwnerRoom == null) {
            backup();
            return;
        }
        // model
        mViewModel = ViewModelProviders.of(this).get(IntelligentCommunityViewModel.class);
        // init runs on every initData call, so the form is reseeded from the arguments each time.
        mViewModel.init(authOwnerRoom);
        mViewBinding.setViewModel(mViewModel);

        StatusBarUtils.fitStatusBar(getActivity(), mViewBinding.getRoot());

        // view
        mViewBinding.topBar.setOnTopBarClickListener(this);
        mViewBinding.layoutIdentify.setOnClickListener(this);
        mViewBinding.layoutNation.setOnClickListener(this);
        mViewBinding.etPhone.setOnClickListener(this);
        mViewBinding.layoutBeginDate.setOnClickListener(this);
        mViewBinding.layoutEndDate.setOnClickListener(this);
        mViewBinding.etName.setOnClickListener(this);
        mViewBinding.btnConfirm.setOnClickListener(this);

        // 观察者 监听model
        initObservable();

        // Runs once up front so that a form already filled by init enables the button without any
        // edit.
        checkConfirmButtonEnable();
    }

    public void initObservable() {
        // Shared helper that connects the view model's loading signal to this fragment.
        SyraVikViewModel.observeLoading(this, mViewModel);

        mViewModel.getStateLive().observe(this, new Observer<IndependentBaseViewModel.ResultState>() {
            @Override
            public void onChanged(IndependentBaseViewModel.ResultState resultState) {
                if (resultState.success) {
                    // Passes the owner id from the form that was just submitted to the award
                    // screen.
                    AuthRouter.openAwardSuccess( mViewModel.form.ownerId);
                    finishActivity();
                }
            }
        });

        mViewModel.getLoadingState().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                // The refusals of a submit, as the view model posts them: 1 the owner's period is
                // over, 2 the phone is already authorised, 3 the room is at its limit.
                switch (state) {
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
    public void onLeftClick(View view) {
        // Uses the nav controller found from the tapped view to pop this screen.
        Navigation.findNavController(view).navigateUp();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The button can only be tapped once checkConfirmButtonEnable has enabled it;
                // submit's result arrives through the observers set up in initObservable.
                mViewModel.submit();
                break;
            case R.id.layout_nation:
                // The dialog is created once, and its initial selection is derived from the nation
                // code current at that moment.
                if (mNationCodeDialog == null) {
                    mNationCodeDialog = new NationCodeDialog(getActivity(), new NationCodeSelectListener() {
                        @Override
                        public void selectItem(String value, int position) {
                            // The "+" prefix is needed so calculationPhoneNumberLength can match,
                            // e.g. "86" becomes "+86" and then requires 11 digits; the button is
                            // rechecked because the required phone length may have changed.
                            mViewModel.form.setNationCode(formatNationCode(value));
                            checkConfirmButtonEnable();
                        }
                    });
                    mNationCodeDialog.setSelect(NationCodeDialog.getNationDialogIndex(mViewModel.form.nationCode));
                }
                showDialog(mNationCodeDialog);
                break;
            case R.id.et_phone:
                if (mPhoneEditDialog == null) {
                    mPhoneEditDialog = new PromptEditDialog(getActivity());
                    mLengthInputFilter = new LengthInputFilter();
                    mPhoneEditDialog.getEditText().setFilters(new InputFilter[] {mLengthInputFilter});
                    // Restricts the keyboard to digits.
                    mPhoneEditDialog.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                    mPhoneEditDialog.setTitle(R.string.common_phone1);
                    mPhoneEditDialog.setRightButton(R.string.confirm_modify_auth, new ButtonClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog, View buttonRootLayout) {
                            final String phone = mPhoneEditDialog.getEditText().getText().toString();
                            if (TextUtils.isEmpty(phone)) {
                                showErrorTips(R.string.auth_edit_not_empty_phone);
                                return;
                            }
                            // Entries shorter than the filter's max length are rejected, so with
                            // "+86" anything under 11 digits shows an error and the dialog stays
                            // open.
                            if (phone.length() < mLengthInputFilter.getMaxLength()) {
                                showErrorTips(R.string.auth_edit_right_phone);
                                return;
                            }
                            dialog.dismiss();
                            mViewModel.form.setPhone(phone);
                            checkConfirmButtonEnable();
                        }
                    });
                }
                // Recomputed on every open because the nation code may have changed since the
                // dialog was built.
                int phoneLength = calculationPhoneNumberLength();
                mLengthInputFilter.setMaxLength(phoneLength);
                CharSequence phoneNumber = mViewBinding.etPhone.getText();
                // Prefills the current phone and puts the cursor at the end of the text.
                mPhoneEditDialog.getEditText().setText(phoneNumber);
                mPhoneEditDialog.getEditText().setSelection(mPhoneEditDialog.getEditText().getText().length());
                showDialog(mPhoneEditDialog);
                break;
            case R.id.layout_identify:
                if (mAuthIdentifySelectDialog == null) {
                    if (authTypes == null) {
                        authTypes = new String[]{getString(R.string.auth_type_family), getString(R.string.auth_type_tenant), getString(R.string.auth_type_guest)};
                    }
                    mAuthIdentifySelectDialog = new BottomSelectDialog(getActivity())
                            .setItems(authTypes)
                            .setSelectIndex(IdUtils.toInt(mViewModel.getIdentifyType()) - 1)
                            .setOnClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Indices outside the labels change nothing, but the dialog is
                                    // dismissed in every case.
                                    if (which < authTypes.length) {
                                        // Index 0 gives "1", index 1 gives "2", and any other
                                        // in-range index gives "3".
                                        String authType = which == 0 ? "1" : which == 1 ? "2" : "3";
                                        mViewModel.setIdentifyType(authType);
                                        // The view model keeps the numeric code while the form
                                        // keeps the visible label.
                                        mViewModel.form.setAuthType(authTypes[(which)]);
                                        checkConfirmButtonEnable();
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .setTitleText(null);
                }
                showDialog(mAuthIdentifySelectDialog);
                break;
            case R.id.layout_begin_date:
                chooseCustomTime(true);
                break;
            case R.id.layout_end_date:
                chooseCustomTime(false);
                break;
            case R.id.et_name:
                if (mNameEditDialog == null) {
                    mNameEditDialog = new PromptEditDialog(getActivity());
                    // Name filters are created with a limit of 20.
                    InputFilter[] filters = FormUtils.createNameFilters(20);
                    mNameEditDialog.getEditText().setFilters(filters);
                    mNameEditDialog.setTitle(R.string.appauth_name);
                    mNameEditDialog.setRightButton(R.string.confirm_modify_auth, new ButtonClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog, View buttonRootLayout) {
                            final String inputedName = mNameEditDialog.getEditText().getText().toString();
                            if (TextUtils.isEmpty(inputedName)) {
                                showErrorTips(R.string.auth_edit_not_empty_name);
                                return;
                            }
                            // Names of one character are rejected, so a name can only be confirmed
                            // with at least 2 characters.
                            if (inputedName.length() < 2) {
                                showErrorTips(R.string.auth_edit_right_name);
                                return;
                            }
                            dialog.dismiss();
                            mViewModel.form.setName(inputedName);
                            checkConfirmButtonEnable();
                        }
                    });
                }
                CharSequence content = mViewBinding.etName.getText();
                mNameEditDialog.getEditText().setText(content);
                mNameEditDialog.getEditText().setSelection(mNameEditDialog.getEditText().getText().length());
                showDialog(mNameEditDialog);
                break;
        }
    }

    /**
     * Reuses a single picker and swaps in a new listener each time so that the callback sees the
     * current isBegin; auto-dismiss is off so the picker stays open when validation fails.
     */
    private void chooseCustomTime(final boolean isBegin) {
        if (mDateDialog == null) {
            mDateDialog = new DatePickerDialog(getActivity(), 1900, 191);
        }
        mDateDialog.setAutoDismiss(false);
        mDateDialog.setOnOkClick(new DatePickerDialog.OnOkClickListener() {
            @Override
            public void onClickData(Dialog dialog, String data) {
                if (data != null) {
                    // The picker returns dashes, while the form and the date text views use
                    // slashes.
                    data = data.replaceAll("-", "/");
                    if (isBegin) {
                        // A new begin date is validated against the end date on screen; on error a
                        // toast is shown and the picker stays open.
                        String error = FormUtils.validateDateRange(data, mViewBinding.tvEndDate.getText().toString(), true);
                        if (error == null) {
                            dialog.dismiss();
                            mViewModel.form.setBeginDate(data);
                        } else {
                            ToastUtils.showToast(getActivity(), error);
                        }
                    } else {
                        // A new end date is validated against the begin date on screen, with false
                        // marking it as the end side.
                        String error = FormUtils.validateDateRange(mViewBinding.tvBeginDate.getText().toString(), data, false);
                        if (error == null) {
                            dialog.dismiss();
                            mViewModel.form.setEndDate(data);
                        } else {
                            ToastUtils.showToast(getActivity(), error);
                        }
                    }
                    // Runs after both valid and rejected picks, so the button always reflects the
                    // form.
                    checkConfirmButtonEnable();
                } else {
                    // Null data closes the picker without changing either date.
                    dialog.dismiss();
                }
            }
        });
        // Opens on the date picked before, turning slashes back into dashes, or on today when none
        // has been set.
        String prevDate = (isBegin ? mViewBinding.tvBeginDate : mViewBinding.tvEndDate).getText().toString();
        mDateDialog.setCurrentDate(TextUtils.isEmpty(prevDate) ? DateFormatUtils.getDateFormat().format(new Date()) : prevDate.replace("/", "-"));
        mDateDialog.show();
    }

    /**
     * Prepends "+" when it is missing, e.g. "886" gives "+886"; codes that already start with "+"
     * are returned as they are.
     */
    public static String formatNationCode(String nationCode) {
        if (!nationCode.startsWith("+")) {
            return "+" + nationCode;
        }
        return nationCode;
    }

    public void showErrorTips(int errorResId) {
        ToastUtils.showToast(getActivity(), errorResId);
    }

    public void showDialog(Dialog dialog) {
        // Skips null dialogs and dialogs already on screen, so repeated taps do not show one
        // twice.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void backup() {
        // The confirm button only serves as the view from which the nav controller is found for
        // navigating up.
        if (mViewBinding.btnConfirm != null) {
            Navigation.findNavController(mViewBinding.btnConfirm).navigateUp();
        }
    }

    /**
     * The first failing condition disables the button. The name is not checked, and the phone must
     * match the nation code length exactly, e.g. 9 digits for "+886".
     */
    public void checkConfirmButtonEnable() {
        boolean enable = true;
        if (TextUtils.isEmpty(mViewModel.getIdentifyType())) {
            enable = false;
        } else if (TextUtils.isEmpty(mViewModel.form.ownerId)) {
            enable = false;
        } else if (mViewModel.form.phone == null || mViewModel.form.phone.length() != calculationPhoneNumberLength()) {
            enable = false;
        } else if (TextUtils.isEmpty(mViewModel.form.beginDate)) {
            enable = false;
        } else if (TextUtils.isEmpty(mViewModel.form.endDate)) {
            enable = false;
        }
        mViewBinding.btnConfirm.setEnabled(enable);
    }

    public int calculationPhoneNumberLength() {
        String nationCode = mViewModel.form.nationCode;
        int length;
        // "+86" needs 11 digits and "+886" needs 9; any other code, including null, needs 8.
        if ("+86".equals(nationCode)) {
            length = 11;
        } else if ("+886".equals(nationCode)) {
            length = 9;
        } else {
            length = 8;
        }
        return length;
    }
}
