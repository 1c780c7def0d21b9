/*
 * Lets the user choose how long an authorization lasts and submits that choice. The choice is one
 * of three preset month counts or a custom start/end date range. The "isModify" argument decides
 * whether this changes an existing record or creates a new binding. initData reads the arguments,
 * gives AuthModifyViewModel the record id and wires the click listeners. onClick routes option
 * taps to handleSelectMonthVisible, date taps to chooseCustomTime and the submit tap to the view
 * model. Each change of choice or date ends in checkConfirmButtonEnable, and the success result
 * observed in initObservable closes the screen.
 */
package com.lordavo.mobile.modules.appauth.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.common.ResultNotifier;
import com.lordavo.mobile.databinding.AppauthFragmentModifyAuthTimeBinding;
import com.lordavo.mobile.modules.appauth.viewmodel.AuthModifyViewModel;
import com.lordavo.mobile.modules.appauth.viewmodel.SyraVikViewModel;
import com.lordavo.mobile.utils.DateFormatUtils;
import com.lordavo.mobile.widget.dialog.DatePickerDialog;
import com.lordavo.mobile.widget.view.BTopBar;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

import statusbar.StatusBarUtils;

import event.AuthRefreshEvent;

import toast.ToastUtils;

import app.route.auth.AuthRouter;
import app.route.auth.FormUtils;

@Route(path = "/appauth/fragment/modifyAuthTime", extras = 1)
public class ModifyAuthTimeFragment extends BaseFragment implements BTopBar.OnTopBarClickListener, View.OnClickListener {
    /**
     * Created in initData, so it is null until that runs.
     */
    public AuthModifyViewModel mViewModel;

    public AppauthFragmentModifyAuthTimeBinding mViewBinding;
    /**
     * The duration option currently checked; it is null until the first option is tapped, which
     * keeps the submit button disabled.
     */
    public CheckedTextView lastCheckView;
    /**
     * From the "isNavigation" argument; decides whether the back arrow pops the navigation stack
     * or finishes the activity.
     */
    public boolean isNavigation;
    /**
     * From the "isModify" argument; chooses modify or bind for the title, the submit call and what
     * happens on success.
     */
    public boolean isAuthModify;
    public String authType;
    public String authPhone;
    public String authName;
    /**
     * Created on first use and then reused for both the start and the end picker.
     */
    public DatePickerDialog mDateDialog;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewBinding = AppauthFragmentModifyAuthTimeBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without arguments there is no record or mode to work with, so the host activity is
        // finished and nothing else is set up.
        if (getArguments() == null) {
            finishActivity();
            return;
        }
        isNavigation = getArguments().getBoolean("isNavigation");
        isAuthModify = getArguments().getBoolean("isModify");
        String recordId = getArguments().getString("recordId");
        authName = getArguments().getString("name");
        authPhone = getArguments().getString("authPhone");
        authType = getArguments().getString("authType");

        // The record id is set on the view model before any submit, because the submit calls pass
        // only the time values.
        mViewModel = ViewModelProviders.of(this).get(AuthModifyViewModel.class);
        mViewModel.setRecordId(recordId);
        StatusBarUtils.adjustForStatusBar(getActivity(), mViewBinding.getRoot());
        mViewBinding.curveTopBar.setOnTopBarClickListener(this);
        mViewBinding.friendCheck.setOnClickListener(this);
        mViewBinding.friendoCheck.setOnClickListener(this);
        mViewBinding.friendtCheck.setOnClickListener(this);
        mViewBinding.friendthCheck.setOnClickListener(this);
        mViewBinding.sunTimeText.setOnClickListener(this);
        mViewBinding.remarkKeyText.setOnClickListener(this);
        mViewBinding.submitButton.setOnClickListener(this);

        // Runs after the listeners are wired; its final checkConfirmButtonEnable disables submit
        // because no option is chosen yet.
        setUIState(isAuthModify);
        initObservable();
    }

    public void initObservable() {
        SyraVikViewModel.observeLoading(this, mViewModel);

        // Only a successful result is acted on; a failure leaves the screen open.
        mViewModel.getStateLive().observe(this, resultState -> {
            if (resultState.success) {
                if (isAuthModify) {
                    // Posts AuthRefreshEvent so subscribers can reload before this screen closes.
                    EventBus.getDefault().post(new AuthRefreshEvent());
                    ResultNotifier.notifyResult("修改成功", false, getActivity(), getActivity().getClass());
                    finishActivity();
                } else {
                    // In bind mode the success screen opens with the authorized person's name,
                    // then this screen closes.
                    AuthRouter.openAwardSuccess(authName);
                    finishActivity();
                }
            }
        });
    }

    @Override
    public void onLeftClick(View leftView) {
        // Inside a navigation graph the back arrow returns to the previous destination instead of
        // closing the whole activity.
        if (isNavigation) {
            Navigation.findNavController(leftView).navigateUp();
        } else {
            finishActivity();
        }
    }

    @Override
    public void onRightClick(View rightView) {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id: the submit id builds the request, the four option
        // ids go to handleSelectMonthVisible, and the two date ids open the picker for the end or
        // the start date.
        switch (v.getId()) {
            case R.id.confirm:
                String authTime = null;
                String startDate = null;
                String endDate = null;
                // The custom option sends a start/end pair and no month count. Each preset sends a
                // month count and null dates. Dates are shown with slashes and sent with dashes,
                // so every "/" in a field becomes "-".
                if (lastCheckView == mViewBinding.friendthCheck) {
                    startDate = mViewBinding.endTimeText.getText().toString().replaceAll("/", "-");
                    endDate = mViewBinding.friTimeText.getText().toString().replaceAll("/", "-");
                } else if (lastCheckView == mViewBinding.friendCheck) {
                    authTime = "3";
                } else if (lastCheckView == mViewBinding.friendoCheck) {
                    authTime = "6";
                } else {
                    authTime = "12";
                }

                // Both calls take the same three arguments: either authTime is null or both dates
                // are null.
                if (isAuthModify) {
                    mViewModel.submitModifyInfo(authTime, startDate, endDate);
                } else {
                    mViewModel.submitBindInfo(authTime, startDate, endDate);
                }
                break;
            case R.id.monthhalf:
            case R.id.monthonce:
            case R.id.monthsixth:
            case R.id.monthtexented:
                handleSelectMonthVisible(v);
                break;
            case R.id.auth_end_time:
                chooseCustomTime(false);
                break;
            case R.id.auth_start_time:
                chooseCustomTime(true);
                break;
        }
    }

    /**
     * Opens the shared date picker for the start date (chooseStart true, stored in endTimeText) or
     * for the end date (stored in friTimeText). The new value is checked against the other field
     * before it is accepted.
     */
    private void chooseCustomTime(boolean chooseStart) {
        if (mDateDialog == null) {
            mDateDialog = new DatePickerDialog(getActivity(), 1900, 191);
        }
        DatePickerDialog dialog = mDateDialog;
        // The dialog stays open after OK so an invalid pick can show a toast and be corrected;
        // each accepted path dismisses it explicitly.
        dialog.setAutoDismiss(false);
        // The listener is replaced on every call, so the lambda always captures the current
        // chooseStart even though the dialog object is reused.
        dialog.setOnOkClick((dialog1, date) -> {
            // A null date just closes the dialog; the return means checkConfirmButtonEnable is
            // skipped.
            if (date == null) {
                dialog1.dismiss();
                return;
            }
            // The picker returns dashes while the fields store slashes, so the value is converted
            // before validation and display.
            date = date.replaceAll("-", "/");
            if (chooseStart) {
                // validateDateRange returns null when the pair is acceptable and a message
                // otherwise; the new start is checked against the current end field.
                String msg = FormUtils.validateDateRange(date, mViewBinding.friTimeText.getText().toString(), true);
                if (msg == null) {
                    dialog1.dismiss();
                    mViewBinding.endTimeText.setText(date);
                } else {
                    ToastUtils.show(getActivity(), msg);
                }
            } else {
                // Same check, this time pairing the current start field with the new end date; the
                // last flag tells which side was picked.
                String msg = FormUtils.validateDateRange(mViewBinding.endTimeText.getText().toString(), date, false);
                if (msg == null) {
                    dialog1.dismiss();
                    mViewBinding.friTimeText.setText(date);
                } else {
                    ToastUtils.show(getActivity(), msg);
                }
            }
            // Runs after both accepted and rejected picks, so the submit state follows the fields.
            checkConfirmButtonEnable();
        });
        String date;
        if (chooseStart) {
            date = mViewBinding.endTimeText.getText().toString();
        } else {
            date = mViewBinding.friTimeText.getText().toString();
        }
        // The picker opens on the field's current value, or on today when the field is empty.
        // Slashes are turned back into dashes for the picker.
        if (TextUtils.isEmpty(date)) {
            date = DateFormatUtils.getDateFormat().format(new Date());
        } else {
            date = date.replace("/", "-");
        }
        dialog.setCurrentDate(date);
        dialog.show();
    }

    /**
     * Modify mode only retitles the screen and hides the group showing who is authorized. Bind
     * mode fills that group with the name, the phone and a validity label built from authType.
     */
    private void setUIState(boolean isModify) {
        if (isModify) {
            mViewBinding.curveTopBar.setTitle(getString(R.string.modify_auth_time));
            mViewBinding.submitButton.setText(getString(R.string.confirm_modify_auth));
            mViewBinding.authGroup.setVisibility(View.GONE);
        } else {
            mViewBinding.startTimeKeyText.setText(authName);
            mViewBinding.fromDateText.setText(authPhone);
            mViewBinding.timeWeekText.setText(getResources().getString(R.string.auth_validity_start) + FormUtils.getStatusLabel(authType, getResources()));
        }
        checkConfirmButtonEnable();
    }

    /**
     * Makes the four options behave as a single choice: the tapped one is checked and the previous
     * one unchecked. The custom date rows appear only for friendthCheck.
     */
    private void handleSelectMonthVisible(View v) {
        // Tapping the already checked option does nothing, so an option can't be unchecked.
        if (v == lastCheckView) {
            return;
        }
        // Views that are not a CheckedTextView are ignored, and lastCheckView stays unchanged.
        if ((v instanceof CheckedTextView)) {
            CheckedTextView checkedTextView = (CheckedTextView) v;

            checkedTextView.setChecked(true);
            if (lastCheckView != null) {
                lastCheckView.setChecked(false);
            }
            lastCheckView = checkedTextView;

            if (v == mViewBinding.friendthCheck) {
                mViewBinding.timeGroup.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.timeGroup.setVisibility(View.GONE);
            }
            checkConfirmButtonEnable();
        }
    }

    /**
     * Submit is enabled when a preset is chosen, or when the custom option is chosen and both date
     * fields are non-empty. With nothing chosen it is disabled.
     */
    private void checkConfirmButtonEnable() {
        if (lastCheckView == null) {
            mViewBinding.submitButton.setEnabled(false);
        } else if (lastCheckView == mViewBinding.friendthCheck) {
            if (!TextUtils.isEmpty(mViewBinding.endTimeText.getText()) && !TextUtils.isEmpty(mViewBinding.friTimeText.getText())) {
                mViewBinding.submitButton.setEnabled(true);
            } else {
                mViewBinding.submitButton.setEnabled(false);
            }
        } else {
            mViewBinding.submitButton.setEnabled(true);
        }

    }
}
