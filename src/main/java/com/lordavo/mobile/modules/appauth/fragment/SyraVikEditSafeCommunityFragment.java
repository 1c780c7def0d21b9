/*
 * Drives a form that collects a person's verification details for one room: identity type, calling
 * code, phone number, validity dates and photos of both ID card sides. initView must run before
 * initData, because initData reads the binding to wire each clickable view to onClick and creates
 * the view model only when the arguments carry an AuthOwnerRoom. Each input path (selection
 * dialogs, date picker, camera plus crop) writes into the view model and then calls
 * checkConfirmButtonEnable, which recomputes whether the commit button is enabled. Commit submits
 * the card images; the view model's save event either navigates to a waiting screen with all
 * collected data or opens a success screen and finishes the activity.
 */
package com.lordavo.mobile.modules.appauth.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.databinding.AppauthFragmentSafeDepEditBinding;
import com.lordavo.mobile.domain.model.authmanager.AuthOwnerRoom;
import com.lordavo.mobile.modules.appauth.bean.SyraVikBindViewData;
import com.lordavo.mobile.modules.appauth.viewmodel.SyraVikViewModel;
import com.lordavo.mobile.modules.appauth.viewmodel.SafeCommunityEditViewModel;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.CameraHelper;
import com.lordavo.mobile.utils.DateFormatUtils;
import com.lordavo.mobile.utils.IdUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.widget.dialog.BottomSelectDialog;
import com.lordavo.mobile.widget.dialog.DatePickerDialog;
import com.lordavo.mobile.widget.dialog.NationCodeDialog;
import com.lordavo.mobile.widget.dialog.PromptEditDialog;
import com.lordavo.mobile.widget.view.BTopBar;
import com.jalnelix.sdk.model.CardType;

import dialog.ButtonClickListener;
import dialog.ConfirmDialog;
import nationcode.NationCodeSelectListener;

import input.filter.LengthInputFilter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.Date;

import statusbar.StatusBarUtils;


import toast.ToastUtils;

import result.ActivityResultData;

import app.route.auth.AuthRouter;
import app.route.auth.FormUtils;


import tipdialog.TipDialogs;

/**
 * 安居社区
 */
public class SyraVikEditSafeCommunityFragment extends BaseFragment implements BTopBar.OnTopBarClickListener, View.OnClickListener {

    /**
     * Created in initView and read by initData and every handler, so initView has to run first.
     */
    public AppauthFragmentSafeDepEditBinding mViewBinding;
    /**
     * Only assigned in initData after the room argument checks pass; every click handler and
     * observer dereferences it without a null check.
     */
    public SafeCommunityEditViewModel mViewModel;
    public String bindName;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without arguments there is no room to edit, so the screen leaves before any listener or
        // view model is set up.
        if (getArguments() == null) {
            backup();
            return;
        }

        AuthOwnerRoom data = (AuthOwnerRoom) getArguments().getSerializable("data");
        if (data == null) {
            backup();
            return;
        }

        StatusBarUtils.fitStatusBar(getActivity(), mViewBinding.getRoot());
        mViewModel = ViewModelProviders.of(this).get(SafeCommunityEditViewModel.class);
        // The title shows the department name and the full room name on two separate lines.
        mViewModel.roomTitle = data.depName + "\n" + data.roomFullName;
        mViewModel.roomId = data.roomId;
        mViewBinding.setViewModel(mViewModel);
        mViewBinding.topBar.setOnTopBarClickListener(this);
        mViewBinding.btnCommit.setOnClickListener(this);
        mViewBinding.llIdentity.setOnClickListener(this);
        mViewBinding.llPhone.setOnClickListener(this);
        mViewBinding.tvNation.setOnClickListener(this);
        mViewBinding.tvDateBegin.setOnClickListener(this);
        mViewBinding.tvDateEnd.setOnClickListener(this);
        mViewBinding.ivFront.setOnClickListener(this);
        mViewBinding.ivBack.setOnClickListener(this);
        // Must follow the view model assignment, since every observer subscribes to mViewModel.
        initObservable();
    }

    /**
     * Uses the commit button only as an anchor view for finding the NavController; if the binding
     * has no button, nothing happens and the screen stays open.
     */
    public void backup() {
        Button btn = mViewBinding.btnCommit;
        if (btn != null) {
            Navigation.findNavController(btn).navigateUp();
        }
    }

    public void initObservable() {
        SyraVikViewModel.observeLoading(this, mViewModel);
        // The phone number is adopted only here, after queryIdCardInfo reports success, so a
        // number that fails the lookup never reaches the form.
        mViewModel.getStateLive().observe(this, resultState -> {
            if (resultState.success) {
                // The showing check keeps a successful state from some other request from
                // overwriting the phone with stale dialog text.
                if (mPhoneEditDialog != null && mPhoneEditDialog.isShowing()) {
                    mPhoneEditDialog.dismiss();
                    String phone = mPhoneEditDialog.getEditText().getText().toString();
                    mViewModel.phone.set(phone);
                    checkConfirmButtonEnable();
                }
            }
        });

        // true packs the form fields and the card data held by the view model into a parcel for
        // the waiting screen; false opens the success screen with successData and closes the whole
        // activity.
        mViewModel.getSaveSuccessEvent().observe(this, authenticate -> {
            if (authenticate) {
                SyraVikBindViewData data = new SyraVikBindViewData();
                data.roomId = mViewModel.roomId;
                data.authTypeName = mViewModel.authTypeName.get();
                data.authType = mViewModel.authType;
                data.phone = mViewModel.phone.get();
                data.nationCode = mViewModel.nationCode.get();
                data.startDate = mViewModel.beginDate.get();
                data.endDate = mViewModel.endDate.get();
                data.name = mViewModel.getIdCardData().cardName;
                data.idCardNo = mViewModel.getIdCardData().cardNo;
                data.gender = mViewModel.getIdCardData().gender;
                data.nation = mViewModel.getIdCardData().nation;
                data.birthday = mViewModel.getIdCardData().birthday;
                data.cardAddress = mViewModel.getIdCardData().cardAddress;
                data.issueBy = mViewModel.getIdCardData().issueBy;
                data.validityDate = mViewModel.getIdCardData().validityDate;
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", data);
                Navigation.findNavController(mViewBinding.btnCommit).navigate(R.id.action_authSafeCommunityEditFragment_to_awaitFragment, bundle);
            } else {
                AuthRouter.openAwardSuccess(mViewModel.successData);
                finishActivity();
            }
        });

        // Codes 0 to 3 each pick a different tip dialog; any other value shows nothing.
        mViewModel.getLoadingState().observe(this, state -> {
            switch (state) {
                case 0:
                    TipDialogs.show(getActivity(), R.string.auth_idcard_ocr_error);
                    break;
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

        });
    }

    @Nullable
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the framework attaches the returned root
        // itself.
        mViewBinding = AppauthFragmentSafeDepEditBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Each id here matches a view registered with this listener in initData.
        switch (v.getId()) {
            case R.id.btn_commit:
                mViewModel.submitCardImages();
                break;
            case R.id.tv_nation:
                showNationCodeDialog();
                break;
            case R.id.ll_phone:
                showPhoneEditDialog();
                break;
            case R.id.iv_front:
                onClickCamera(CardType.front);
                break;
            case R.id.iv_back:
                onClickCamera(CardType.back);
                break;
            case R.id.ll_identity:
                showAuthIdentifyDialog();
                break;
            case R.id.tv_date_begin:
                chooseCustomTime(true);
                break;
            case R.id.tv_date_end:
                chooseCustomTime(false);
                break;
            default:
                break;
        }
    }

    /**
     * Remembers which card side is being captured, so the crop step can choose its output size
     * after the camera returns.
     */
    public CardType mTakePicCardType;
    /**
     * File URI of the raw camera shot, handed to the crop activity as its input.
     */
    public Uri preCropUri;

    @SuppressLint("CheckResult")
    public void onClickCamera(final CardType type) {
        mTakePicCardType = type;
        final File cameraFile = CameraHelper.createCameraFile();
        CameraHelper.takePicture(getBaseActivity(), cameraFile, "获取证件照片")
                .flatMap((Function<ActivityResultData, ObservableSource<ActivityResultData>>) result -> {
                    if (result.resultCode == Activity.RESULT_OK) {
                        preCropUri = Uri.fromFile(cameraFile);
                        int roundFaceExpectSize = 400;
                        int aspectX = 500;

                        // front side uses 500/250, every other card side 400/200
                        if (mTakePicCardType.equals(CardType.front)) {
                            roundFaceExpectSize = 500;
                        } else {
                            aspectX = 400;
                        }

                        AppUtils.startCropPicture(getActivity(), preCropUri, 0.5f, aspectX, roundFaceExpectSize / 2);
                        // Switches the stream to the crop activity's result, so the subscriber
                        // sees the cropped image and not the camera result.
                        return getBaseActivity().observeActivityResult(5);
                    } else {
                        return Observable.error(new Exception(""));
                    }
                })
                .subscribe(r -> {
                    Intent intent = r.data;
                    if (r.resultCode == Activity.RESULT_OK && intent != null) {
                        try {
                            // The cropped image arrives as encoded bytes; if the extra is missing,
                            // bis.length throws, the catch logs it, and no image is saved.
                            byte[] bis = intent.getByteArrayExtra("bitmap");
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
                            // Uses the captured parameter, which equals mTakePicCardType for this
                            // call.
                            mViewModel.saveCardBitmap(bitmap, type);
                            // Rechecking here lets a new card photo change the button state right
                            // away.
                            checkConfirmButtonEnable();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, RxUtils.getEmptyConsumer());
    }

    @Override
    public void onLeftClick(View leftButton) {
        Navigation.findNavController(leftButton).navigateUp();
    }

    @Override
    public void onRightClick(View rightButton) {
    }

    /**
     * Built once and reused, so the preselected index reflects authType only at first creation.
     */
    public BottomSelectDialog mAuthIdentifySelectDialog;
    public String[] authTypes;

    public void showAuthIdentifyDialog() {
        if (mAuthIdentifySelectDialog == null) {
            if (authTypes == null) {
                authTypes = new String[]{
                        getString(R.string.authing_dep_identify_renter),
                        getString(R.string.authing_dep_identify_owner),
                        getString(R.string.authing_dep_identify_relative)
                };
            }
            // authType holds a 1-based string, so subtracting one gives the list index: authType
            // "2" selects item 1.
            mAuthIdentifySelectDialog = new BottomSelectDialog(getActivity())
                    .setItems(authTypes)
                    .setSelectIndex(IdUtils.parseInt(mViewModel.authType) - 1)
                    .setOnClickListener((dialog, which) -> {
                        // Guards against an index past the three items; the dialog still closes
                        // either way.
                        if (which < authTypes.length) {
                            // Maps list index 0, 1, 2 to "1", "2", "3", the inverse of the
                            // select-index calculation above.
                            mViewModel.authType = "" + (which == 0 ? 1 : (which == 1 ? 2 : 3));
                            mViewModel.authTypeName.set(authTypes[which]);
                            checkConfirmButtonEnable();
                        }
                        dialog.dismiss();
                    })
                    .setTitleText(null);
        }
        showDialog(mAuthIdentifySelectDialog);
    }

    public NationCodeDialog mNationCodeDialog;

    public void showNationCodeDialog() {
        if (mNationCodeDialog == null) {
            // Created once; the initial selection is set from the calling code at that moment
            // only.
            NationCodeDialog dialog = new NationCodeDialog(getActivity(), new NationCodeSelectListener() {
                @Override
                public void selectItem(String code, int codeInder) {
                    // Normalised with a leading plus so it can be compared with stored codes such
                    // as "+86".
                    String newNationCode = formatNationCode(code);
                    // The phone length rule depends on the code, so a different code clears the
                    // phone and resets the ID card flags; choosing the same code changes nothing.
                    if (!newNationCode.equals(mViewModel.nationCode.get())) {
                        mViewModel.showIdCard.set(false);
                        mViewModel.idCardChecked.set(false);
                        mViewModel.phone.set(null);
                        mViewModel.nationCode.set(newNationCode);
                        checkConfirmButtonEnable();
                    }
                }
            });
            dialog.setSelect(NationCodeDialog.getNationDialogIndex(mViewModel.nationCode.get()));
            mNationCodeDialog = dialog;
        }
        showDialog(mNationCodeDialog);
    }

    public PromptEditDialog mPhoneEditDialog;

    public void showPhoneEditDialog() {
        if (mPhoneEditDialog == null) {
            // The dialog and its length filter are created together once; later calls only update
            // the filter's limit.
            mPhoneEditDialog = new PromptEditDialog(getActivity());
            {
                mLengthInputFilter = new LengthInputFilter();
                InputFilter[] filters = {mLengthInputFilter};
                mPhoneEditDialog.getEditText().setFilters(filters);
                mPhoneEditDialog.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            mPhoneEditDialog.setTitle(R.string.tv_bind_new_phone);
            mPhoneEditDialog.setRightButton(R.string.dialog_ok, new ButtonClickListener() {
                @Override
                public void onClick(ConfirmDialog c, View v) {
                    String codeInput = mPhoneEditDialog.getEditText().getText().toString();
                    if (TextUtils.isEmpty(codeInput)) {
                        showErrorTips(R.string.tips_input_mobile);
                    } else if (codeInput.length() < mLengthInputFilter.getMaxLength()) {
                        showErrorTips(R.string.tips_input_mobile_length_error);
                    } else {
                        // Does not close the dialog; the state observer closes it and stores the
                        // number once the lookup succeeds.
                        mViewModel.queryIdCardInfo(codeInput);
                    }
                }
            });
        }

        // Recomputed on every show, because the calling code may have changed since the dialog was
        // built.
        int length = calculationPhoneNumberLength();
        mLengthInputFilter.setMaxLength(length);
        String phone = mViewModel.phone.get();
        mPhoneEditDialog.getEditText().setText(phone);
        // Puts the cursor after the prefilled number so typing appends.
        mPhoneEditDialog.getEditText().setSelection(mPhoneEditDialog.getEditText().getText().length());
        showDialog(mPhoneEditDialog);
    }


    public LengthInputFilter mLengthInputFilter;

    /**
     * "+86" allows 11 digits and "+886" allows 9; any other code, or none, allows 8. The same
     * value drives both the input filter and the button check.
     */
    public int calculationPhoneNumberLength() {
        String code = mViewModel.nationCode.get();
        if ("+86".equals(code)) {
            return 11;
        }
        if ("+886".equals(code)) {
            return 9;
        }
        return 8;
    }

    /**
     * "86" becomes "+86"; "+86" is returned unchanged. A null code throws.
     */
    public static String formatNationCode(String code) {
        if (!code.startsWith("+")) {
            code = "+" + code;
        }
        return code;
    }

    public DatePickerDialog mDateDialog;

    /**
     * The picker is cached, but a new listener is set on each call, so the isBegin of the latest
     * call decides which date is being edited.
     */
    private void chooseCustomTime(final boolean isBegin) {
        DatePickerDialog datePickerDialog = mDateDialog;
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(getActivity(), 1900, 191);
            mDateDialog = datePickerDialog;
        }
        // Auto-dismiss is off, so a rejected range keeps the picker open while the toast explains
        // why.
        datePickerDialog.setAutoDismiss(false);
        datePickerDialog.setOnOkClick(new DatePickerDialog.OnOkClickListener() {
            @Override
            public void onClickData(Dialog dialog, String data) {
                // A null selection just closes the picker and leaves both dates as they were.
                if (data == null) {
                    dialog.dismiss();
                    return;
                }
                // The picker returns dashes; the fields store slashes, and the prefill below
                // converts them back.
                data = data.replaceAll("-", "/");
                if (isBegin) {
                    // A null result means the range is valid; anything else is the message to
                    // show. The last flag tells the check which end of the range is being set.
                    String result = FormUtils.validateDateRange(data, mViewModel.endDate.get(), true);
                    if (result == null) {
                        dialog.dismiss();
                        mViewModel.beginDate.set(data);
                    } else {
                        ToastUtils.showToast(getActivity(), result);
                    }
                } else {
                    String result = FormUtils.validateDateRange(mViewModel.beginDate.get(), data, false);
                    if (result == null) {
                        dialog.dismiss();
                        mViewModel.endDate.set(data);
                    } else {
                        ToastUtils.showToast(getActivity(), result);
                    }
                }
                // Runs even when the date is rejected; the fields are unchanged then, so the
                // result stays the same.
                checkConfirmButtonEnable();
            }
        });
        // Prefills the picker with the stored date for the chosen end, or with today when that end
        // is still empty.
        ObservableField<String> field = isBegin ? mViewModel.beginDate : mViewModel.endDate;
        String date = field.get();
        if (TextUtils.isEmpty(date)) {
            date = DateFormatUtils.getDateFormat().format(new Date());
        } else {
            date = date.replace("/", "-");
        }
        datePickerDialog.setCurrentDate(date);
        datePickerDialog.show();
    }

    public void showErrorTips(int resId) {
        ToastUtils.showToastRes(getActivity(), resId);
    }

    /**
     * Example: authType "1", calling code "+86", an 11-digit phone, and both dates set give true
     * when showIdCard is false; when showIdCard is true, an empty idCardNo turns it false.
     */
    public void checkConfirmButtonEnable() {
        boolean isAuthTypeInput = !TextUtils.isEmpty(mViewModel.authType);
        // Despite its name, this flag also requires both dates to be non-empty.
        boolean isPhoneInput = mViewModel.phone.get() != null && mViewModel.phone.get().length() == calculationPhoneNumberLength() && !TextUtils.isEmpty(mViewModel.beginDate.get()) && !TextUtils.isEmpty(mViewModel.endDate.get());
        boolean isAllInput = false;
        if (isAuthTypeInput && isPhoneInput) {
            boolean isIdInput = true;
            if (mViewModel.showIdCard.get()) {
                isIdInput = !(TextUtils.isEmpty(mViewModel.idCardName.get()) || TextUtils.isEmpty(mViewModel.idCardNo.get()));
            }
            isAllInput = isIdInput;
        }
        mViewModel.confirmEnabled.set(isAllInput);
    }

    /**
     * Skips a null dialog and never calls show on one that is already visible.
     */
    public void showDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

}
