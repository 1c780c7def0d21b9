/*
 * Drives the room-binding form of SyvoVoEditRoomFragment: onClick sends building, unit, room,
 * card-photo, auth-type, SMS and name-edit clicks to the fragment's view model, and the results
 * return through the LiveData observers that initObservable registers. Each picker dialog is
 * rebuilt when its name list is emitted and then shown. Picking an entry stores it in the view
 * model and, if it differs from the previous choice, resets later steps through renderStep. A room
 * is chosen in two phases: mChooseRoom holds the pick until the room check result arrives, and
 * only a passing check commits it and decides the auth type and phone step. initObservable needs
 * the fragment's view to exist, since every observer is bound to getViewLifecycleOwner and touches
 * mViewBinding.
 */
package com.lordavo.mobile.modules.syvovo.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.lordavo.mobile.R;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoBuilding;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoIdCard;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoRoom;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoRoomCheck;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoUnit;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoVerifyCode;
import com.lordavo.mobile.modules.syvovo.model.SyvoVoViewData;
import com.lordavo.mobile.modules.syvovo.viewmodel.SyvoVoViewModel;
import com.lordavo.mobile.modules.syvovo.widget.VerifyCodeDialog;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.CameraHelper;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.widget.dialog.BottomSelectDialog;
import com.lordavo.mobile.widget.dialog.OptionsPickerDialog;
import com.lordavo.mobile.widget.dialog.PromptEditDialog;
import com.jalnelix.sdk.model.CardType;

import dialog.ConfirmDialog;
import dialog.ButtonClickListener;

import result.ActivityResultData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.session2.UserManager;
import toast.ToastUtils;
import app.ui.dialog.EditDialogFactory;

class SyvoVoEditOnClickListener implements View.OnClickListener {

    private static final String TAG = "SyvoVoEditOnClick";
    @NonNull
    public final SyvoVoEditRoomFragment mFragment;
    public BottomSelectDialog mAuthTypePickerDialog;
    public OptionsPickerDialog mBuildingPickerDialog;
    public OptionsPickerDialog mUnitPickerDialog;
    public OptionsPickerDialog mRoomPickerDialog;
    /**
     * Card side of the photo in progress, set before the camera starts and read when the crop size
     * is chosen.
     */
    public CardType mTakePicCardType;
    /**
     * Image-code dialog currently in use, or null when none is; it is cleared after a successful
     * SMS send or when found hidden.
     */
    public VerifyCodeDialog mVerifyCodeDialog;
    /**
     * Room picked in the room picker but not yet confirmed; the room-check observer commits it
     * only when the check passes.
     */
    public SyvoVoRoom mChooseRoom;
    /**
     * Last room check that passed; showAuthTypeChooseDialog does nothing while this is null.
     */
    public SyvoVoRoomCheck mRoomCheckResult;
    /**
     * Labels in the auth-type picker: the full array of four when owner auth is supported,
     * otherwise the last three.
     */
    public String[] authTypes;
    /**
     * Kept across clicks so EditDialogFactory can be handed the previous name dialog.
     */
    public PromptEditDialog mNameEditDialog;

    public SyvoVoEditOnClickListener(SyvoVoEditRoomFragment fragment) {
        mFragment = fragment;
    }

    /**
     * Builds a fresh building picker; a selection index beyond the current building list, or a
     * null list, is ignored after dismissal.
     */
    public void createBuildingPickerDialog() {
        mBuildingPickerDialog = new OptionsPickerDialog(mFragment.getActivity());
        mBuildingPickerDialog.setListener(new OptionsPickerDialog.OnSelectedListener() {

            @Override
            public void onSelected(Dialog dialog, int index) {
                dialog.dismiss();
                List<SyvoVoBuilding> buildingList = mFragment.mViewModel.getBuildings();
                if (buildingList == null || index >= buildingList.size()) {
                    return;
                }

                SyvoVoBuilding building = buildingList.get(index);
                SyvoVoBuilding oldBuilding = mFragment.mViewModel.getSelectedBuilding();

                mFragment.mViewBinding.tvBuilding.setText(building.buildingName);
                mFragment.mViewModel.selectBuilding(building);
                // Only a changed building resets steps 1 and 2; re-picking the same building id
                // keeps what was entered below it.
                if (oldBuilding == null || !TextUtils.equals(oldBuilding.buildingId, building.buildingId)) {
                    mFragment.renderStep(1, false);
                    mFragment.renderStep(2, false);
                }
            }
        });
    }

    /**
     * Room picker selection is not committed here: it asks the view model to check the room for
     * the logged-in user name, and the room-check observer applies it.
     */
    public void createRoomPickerDialog() {
        mRoomPickerDialog = new OptionsPickerDialog(mFragment.getActivity());
        mRoomPickerDialog.setListener(new OptionsPickerDialog.OnSelectedListener() {

            @Override
            public void onSelected(Dialog dialog, int index) {
                dialog.dismiss();

                List<SyvoVoRoom> roomList = mFragment.mViewModel.getRooms();
                if (roomList == null || index >= roomList.size()) {
                    return;
                }

                SyvoVoRoom room = roomList.get(index);
                mChooseRoom = room;
                String phone = UserManager.getInstance().getUserName();
                // The outcome comes back through getRoomCheckLiveData, whose observer reads
                // mChooseRoom to know which room was checked.
                mFragment.mViewModel.checkRoom(room.roomId, phone);
            }
        });
    }

    /**
     * Unit picker built like the building one; a changed unit id resets steps 2 and 3, the same id
     * leaves them.
     */
    public void createUnitPickerDialog() {
        mUnitPickerDialog = new OptionsPickerDialog(mFragment.getActivity());
        mUnitPickerDialog.setListener(new OptionsPickerDialog.OnSelectedListener() {

            @Override
            public void onSelected(Dialog dialog, int index) {
                dialog.dismiss();

                List<SyvoVoUnit> unitList = mFragment.mViewModel.getUnits();
                if (unitList == null || index >= unitList.size()) {
                    return;
                }

                SyvoVoUnit unit = unitList.get(index);
                SyvoVoUnit oldUnit = mFragment.mViewModel.getSelectedUnit();

                mFragment.mViewBinding.tvUnit.setText(unit.unitName);
                mFragment.mViewModel.selectUnit(unit);
                if (oldUnit == null || !TextUtils.equals(oldUnit.unitId, unit.unitId)) {
                    mFragment.renderStep(2, false);
                    mFragment.renderStep(3, false);
                }
            }
        });
    }

    /**
     * Shows the dialog only when the fragment still has an activity, the dialog exists and it is
     * not already visible, so repeated calls never stack shows.
     */
    public void showDialog(Dialog dialog) {
        if (mFragment.getActivity() != null && dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Mirror of showDialog: no-op for a null dialog, a detached fragment or a dialog already
     * hidden.
     */
    public void dismissDialog(Dialog dialog) {
        if (mFragment.getActivity() != null && dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public void initObservable() {
        // 选择楼栋弹层
        mFragment.mViewModel.getBuildingNames().observe(mFragment.getViewLifecycleOwner(), new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> list) {
                // A new picker is built on each emission, so the dialog's items and its selection
                // listener always match the latest list from the view model.
                String[] allBuildingList = new String[list.size()];
                list.toArray(allBuildingList);
                createBuildingPickerDialog();
                mBuildingPickerDialog.setItems(allBuildingList);
                showDialog(mBuildingPickerDialog);
            }
        });

        // 监听 - 选择单元成功的数据
        mFragment.mViewModel.getUnitNames().observe(mFragment.getViewLifecycleOwner(), new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> list) {
                String[] allBuildingList = new String[list.size()];
                list.toArray(allBuildingList);
                createUnitPickerDialog();
                mUnitPickerDialog.setItems(allBuildingList);
                showDialog(mUnitPickerDialog);
            }
        });

        // 监听 - 选择房号成功的数据
        mFragment.mViewModel.getRoomNames().observe(mFragment.getViewLifecycleOwner(), new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> list) {
                String[] roomList = new String[list.size()];
                list.toArray(roomList);
                createRoomPickerDialog();
                mRoomPickerDialog.setItems(roomList);
                showDialog(mRoomPickerDialog);
            }
        });

        // 监听图片验证码和发短信
        mFragment.mViewModel.getVerifyCodeLiveData().observe(mFragment.getViewLifecycleOwner(), new Observer<SyvoVoVerifyCode>() {
            @Override
            public void onChanged(SyvoVoVerifyCode code) {
                // 之前的验证码框已不在显示则丢弃
                if (mVerifyCodeDialog != null && !mVerifyCodeDialog.isShowing()) {
                    mVerifyCodeDialog = null;
                }
                // 短信发送成功
                if (code.smsCodeSendSuccess) {
                    // Marks the SMS as sent before re-evaluating the next-step button, which
                    // depends on that flag.
                    mFragment.isAlreadySendSMS = true;
                    // 消失验证码框
                    dismissDialog(mVerifyCodeDialog);
                    mFragment.checkNextStepButton();

                    mVerifyCodeDialog = null;
                } else {
                    // First image code, or a stale dialog just discarded: create a dialog whose
                    // submit sends the SMS with the typed image code and whose reset requests a
                    // new image for the same owner phone.
                    if (mVerifyCodeDialog == null) {
                        mVerifyCodeDialog = new VerifyCodeDialog(mFragment.getActivity(),
                                code.imgCode);
                        mVerifyCodeDialog.setGraphListener(new VerifyCodeDialog.OnVerifyListener() {
                            @Override
                            public void onOver(String imgCode) {
                                // Passes false as the third argument, unlike the direct send in
                                // onClick, which passes true with no image code.
                                mFragment.mViewModel.sendSmsCode(mFragment.mViewModel.getViewData().ownerPhone,
                                        imgCode, false);
                            }

                            @Override
                            public void onReset() {
                                mFragment.mViewModel.refreshImageCode(mFragment.mViewModel.getViewData().ownerPhone);
                            }

                            public void onClose() {

                            }
                        });
                    } else {
                        // A dialog still on screen is reset and given the new image rather than
                        // replaced.
                        mVerifyCodeDialog.initUI();
                        mVerifyCodeDialog.updatePicUrl(code.imgCode);
                    }
                    showDialog(mVerifyCodeDialog);
                }
            }
        });

        // 发送短信后的错误提示
        mFragment.mViewModel.getVerifyCodeErrorLiveData().observe(mFragment.getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                // An error arriving after a successful send, or before any dialog exists, finds
                // no dialog and is not shown there.
                if (mVerifyCodeDialog != null) {
                    mVerifyCodeDialog.updataError(msg);
                }
            }
        });

        // 监听选房验证是否可用
        mFragment.mViewModel.getRoomCheckLiveData().observe(mFragment.getViewLifecycleOwner(), new Observer<SyvoVoRoomCheck>() {
            @Override
            public void onChanged(SyvoVoRoomCheck roomCheck) {

                // Failure flags are tested in a fixed order and the first true one wins; each
                // failure dialog offers changeRoomListener to reopen the room picker, and the
                // selected room stays unchanged.
                if (roomCheck.isNotOpenEntryCard) {
                    EditDialogFactory.showNotOpenEntryCardDialog(mFragment.getActivity(), changeRoomListener);
                } else if (roomCheck.isUpperLimit) {
                    EditDialogFactory.showUpperLimitDialog(mFragment.getActivity(), changeRoomListener);
                } else if (roomCheck.alreadyBindPhone) {
                    EditDialogFactory.showAlreadyBindPhoneDialog(mFragment.getActivity(), changeRoomListener);
                } else if (roomCheck.alreadyApplyPhone) {
                    EditDialogFactory.showAlreadyApplyPhoneDialog(mFragment.getActivity(), changeRoomListener);
                } else if (roomCheck.isNotSupportSyvoVo &&
                        !roomCheck.isSupportOwnerAuth &&
                        !roomCheck.onlySupportFamily) {
                    EditDialogFactory.showNotSupportSyvoVoDialog(mFragment.getActivity(), changeRoomListener);
                } else {
                    // Passing check: remember it for the auth-type picker and commit the pending
                    // room.
                    mRoomCheckResult = roomCheck;

                    SyvoVoRoom room = mChooseRoom;
                    SyvoVoRoom oldRoom = mFragment.mViewModel.getSelectedRoom();

                    mFragment.mViewBinding.tvRoom.setText(room.roomName);
                    mFragment.mViewModel.selectRoom(room);
                    boolean isResetProcess = true;
                    // Switching to a different room id resets steps 3 and 4 and, below, clears the
                    // bound name, the three text fields and the stored owner phone; re-selecting
                    // the same room keeps them.
                    if (oldRoom == null || !TextUtils.equals(oldRoom.roomId, room.roomId)) {
                        mFragment.renderStep(3, false);
                        mFragment.renderStep(4, false);
                    } else {
                        isResetProcess = false;
                    }

                    if (isResetProcess) {
                        mFragment.mViewBinding.bindCardText.setText(null);
                        mFragment.mViewBinding.editText3.setText(null);
                        mFragment.mViewBinding.editText1.setText(null);
                        mFragment.mViewBinding.editText2.setText(null);
                        mFragment.mViewModel.getViewData().ownerPhone = null;
                    }

                    // A returned ID card marks the card as bound and its fields are copied into
                    // the view data; in a safe community they also fill draftData, where an empty
                    // validity date becomes a dash and the change is notified, otherwise only the
                    // name is shown.
                    if (roomCheck.idCard != null) {
                        mFragment.mViewModel.getViewData().isBindCard = true;
                        if (roomCheck.isSafeCommunity) {
                            SyvoVoIdCard idCard = roomCheck.idCard;
                            SyvoVoViewData data = mFragment.mViewModel.draftData;

                            data.userName = idCard.cardName;
                            data.birthday = idCard.birthday;
                            data.idNumber = idCard.cardNo;
                            data.cardAddress = idCard.cardAddress;
                            data.nation = idCard.nation;
                            data.gender = idCard.gender;
                            data.validityDate = TextUtils.isEmpty(idCard.validityDate) ? "—" : idCard.validityDate;
                            data.phone = UserManager.getInstance().getUserName();
                            data.notifyChange();
                        } else {
                            mFragment.mViewBinding.bindCardText.setText(roomCheck.idCard.cardName);
                        }
                        SyvoVoIdCard idCard = roomCheck.idCard;
                        SyvoVoViewData data = mFragment.mViewModel.getViewData();

                        data.userName = idCard.cardName;
                        data.birthday = idCard.birthday;
                        data.idNumber = idCard.cardNo;
                        data.cardAddress = idCard.cardAddress;
                        data.nation = idCard.nation;
                        data.gender = idCard.gender;
                        // Unlike the draft copy, the validity date here is copied as is, empty or
                        // not.
                        data.validityDate = idCard.validityDate;
                        data.phone = UserManager.getInstance().getUserName();
                    } else {
                        mFragment.mViewModel.getViewData().isBindCard = false;
                    }

                    // The auth type is forced here. Family-only gives type 1 and phone step 6, or
                    // 8 in a safe community; unsupported with owner auth still possible gives type
                    // 0 and step 5, or 7.
                    int phoneStepIndex = 0;
                    if (roomCheck.onlySupportFamily) {
                        mFragment.mViewModel.getViewData().authType = "1";
                        mFragment.mViewModel.getViewData().authTypeName = mFragment.getString(R.string.auth_type_family);
                        if (!roomCheck.isSafeCommunity) {
                            phoneStepIndex = 6;
                        } else {
                            phoneStepIndex = 8;
                        }
                        // The second argument tells renderStep whether an ID card came back with
                        // the check.
                        mFragment.renderStep(phoneStepIndex, roomCheck.idCard != null);

                        // With the auth type fixed, the arrow icon and the click handler are
                        // removed and the label shows the fixed type.
                        mFragment.mViewBinding.tvAuthType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        mFragment.mViewBinding.tvAuthType.setOnClickListener(null);
                        mFragment.mViewBinding.tvAuthType.setText(mFragment.getString(R.string.syvovo_auth_type_start));
                        mFragment.mViewBinding.tvAuthType.append(mFragment.getString(R.string.auth_type_family));
                    } else if (roomCheck.isNotSupportSyvoVo) {
                        mFragment.mViewModel.getViewData().authType = "0";
                        mFragment.mViewModel.getViewData().authTypeName = mFragment.getString(R.string.auth_type_owner);
                        if (!roomCheck.isSafeCommunity) {
                            phoneStepIndex = 5;
                        } else {
                            phoneStepIndex = 7;
                        }

                        mFragment.renderStep(phoneStepIndex, roomCheck.idCard != null);

                        mFragment.mViewBinding.tvAuthType.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        mFragment.mViewBinding.tvAuthType.setOnClickListener(null);
                        mFragment.mViewBinding.tvAuthType.setText(mFragment.getString(R.string.syvovo_auth_type_start));
                        mFragment.mViewBinding.tvAuthType.append(mFragment.getString(R.string.auth_type_owner));
                    } else {
                        // Otherwise the user must choose: the arrow is restored and clicks route
                        // to this listener, which opens showAuthTypeChooseDialog; authType is left
                        // for that choice.
                        mFragment.mViewBinding.tvAuthType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_small, 0);
                        mFragment.mViewBinding.tvAuthType.setOnClickListener(SyvoVoEditOnClickListener.this);
                    }
                }
            }
        });

        // 监听提交处理结果
        mFragment.mViewModel.getProgressLiveData().observe(mFragment.getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer errorInt) {
                // Any emission, whatever the integer, shows the submit result dialog.
                EditDialogFactory.showSubmitResultDialog(mFragment.getActivity());
            }
        });
    }

    /**
     * Reopens the room picker from a failed-check dialog; if no picker was built yet, showDialog
     * shows nothing.
     */
    public ButtonClickListener changeRoomListener = new ButtonClickListener() {
        @Override
        public void onClick(ConfirmDialog dialog, View view) {
            showDialog(mRoomPickerDialog);
        }
    };

    @Override
    public void onClick(View v) {
        // Drops rapid repeat clicks and any click while the fragment is finishing.
        if (ClickUtils.isFastClick() || mFragment.isFinishing()) {
            return;
        }

        switch (v.getId()) {
            case R.id.self_auth_edit_next_step:
                // The view model gets the fragment's safe-community flag, whether the chosen auth
                // type is owner ("0"), and whether a card is bound.
                mFragment.mViewModel.nextStep(mFragment.isSafeCommunity,
                        "0".equals(mFragment.mViewModel.getViewData().authType),
                        mFragment.mViewModel.getViewData().isBindCard);
                break;
            case R.id.self_auth_edit_building_arrow:
                // No picker built yet or no building list: loading is requested instead, and the
                // building-names observer then builds and shows the picker; otherwise the cached
                // picker is reshown.
                if (mBuildingPickerDialog == null || mFragment.mViewModel.getBuildings() == null) {
                    mFragment.mViewModel.loadBuildings();
                    return;
                }
                showDialog(mBuildingPickerDialog);
                break;
            case R.id.self_auth_edit_unit_arrow:
                if (mUnitPickerDialog == null || mFragment.mViewModel.getUnits() == null) {
                    mFragment.mViewModel.loadUnits();
                    return;
                }
                showDialog(mUnitPickerDialog);
                break;
            case R.id.self_auth_edit_room_arrow:
                if (mRoomPickerDialog == null || mFragment.mViewModel.getRooms() == null) {
                    mFragment.mViewModel.loadRooms();
                    return;
                }
                showDialog(mRoomPickerDialog);
                break;
            case R.id.self_auth_edit_choose_card_front:
                onClickCamera(CardType.front);
                break;
            case R.id.self_auth_edit_choose_card_back:
                onClickCamera(CardType.back);
                break;
            case R.id.self_auth_edit_choose_card_group:
                onClickCamera(CardType.group);
                break;
            case R.id.self_auth_edit_auth_type_arrow:
                showAuthTypeChooseDialog();
                break;
            case R.id.self_auth_edit_name:
                // The owner phone must be non-empty and exactly 11 characters after trimming; for
                // example a 10-digit entry shows the wrong-phone toast and sends nothing.
                String phone = mFragment.mViewBinding.editText2.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(mFragment.getActivity(), R.string.syvovo_owner_phone_hint);
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtils.show(mFragment.getActivity(), R.string.auth_edit_right_phone);
                    return;
                }
                // No image code on this first send; any image-code challenge comes back through
                // the verify-code observer.
                mFragment.mViewModel.sendSmsCode(phone, null, true);
                break;
            case R.id.self_auth_edit_name_edit:
                // The layout interceptor is off while the name dialog is open and turned back on
                // 200 ms after it closes.
                if (mFragment.mLayoutListener != null) {
                    mFragment.mLayoutListener.setInterceptor(false);
                }
                // The factory receives the previous dialog and the current bound name, and the
                // dialog it returns is stored so the confirm callback reads that dialog's edit
                // text.
                mNameEditDialog = EditDialogFactory.showNameEditDialog(mFragment.getActivity(),
                        mNameEditDialog,
                        mFragment.mViewBinding.bindCardText.getText(),
                        new ButtonClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog, View view) {
                                // Confirm writes the typed name to the view data and the label,
                                // then re-checks whether the next step can be enabled.
                                String name = mNameEditDialog.getEditText().getText().toString();
                                mFragment.mViewModel.getViewData().setUserName(name);
                                mFragment.mViewBinding.bindCardText.setText(name);
                                dialog.dismiss();
                                mFragment.checkNextStepButton();
                            }
                        });
                mNameEditDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mFragment.mLayoutListener != null) {
                            mFragment.mViewBinding.getRoot().postDelayed(() -> {
                                mFragment.mLayoutListener.setInterceptor(true);
                            }, 200);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Photo flow: create a file, open the camera into it, on success open the crop screen and wait
     * for its result, then decode the cropped bytes and upload them with the card type.
     */
    public void onClickCamera(CardType tag) {

        mTakePicCardType = tag;

        // 拍照保存的文件
        final File cameraFile = CameraHelper.createPhotoFile();

        // 拉起相机，获取图片
        CameraHelper.takePhoto(mFragment.getBaseActivity(), cameraFile, "获取身份证图片")
                // 执行成功后，得到将要执行系统裁剪的节点
                .flatMap(new Function<ActivityResultData, ObservableSource<ActivityResultData>>() {
                    @Override
                    public ObservableSource<ActivityResultData> apply(ActivityResultData result) throws Exception {
                        if (result.resultCode == Activity.RESULT_OK) {

                            // Crop size by card type: front 500x500, back and group 400x400; the
                            // crop call halves the height, so front crops to 500x250 and the
                            // others to 400x200, with 0.5f as aspect.
                            int width = 400;
                            int height = 400;
                            Uri imageUri = Uri.fromFile(cameraFile);

                            if (mTakePicCardType.equals(CardType.front)) {

                                width = 500;
                                height = 500;

                            } else if (mTakePicCardType.equals(CardType.back)) {
                                width = 400;
                                height = 400;

                            } else if (mTakePicCardType.equals(CardType.group)) {
                                width = 400;
                                height = 400;
                            }

                            // 执行系统裁剪
                            AppUtils.startCropPicture(mFragment.getActivity(), imageUri, 0.5f, width, height / 2);
                            // The chain continues with the activity result observed for request
                            // code 5, which is then handed to the subscriber below.
                            return mFragment.getBaseActivity().observeActivityResult(5);
                        }
                        // A cancelled camera ends the chain with an error, which goes to
                        // RxUtils.getEmptyConsumer.
                        return Observable.error(new Exception(""));
                    }
                }).subscribe(new Consumer<ActivityResultData>() {
            @Override
            public void accept(ActivityResultData result) throws Exception {
                Intent data = result.data;
                // 确定裁剪结果正常
                if (result.resultCode == Activity.RESULT_OK && data != null) {
                    try {
                        // The cropped image arrives as a byte array under the "bitmap" extra; if
                        // decoding fails or the extra is absent, the exception is printed and
                        // nothing is uploaded.
                        byte[] byteArray = data.getByteArrayExtra("bitmap");
                        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

                        mFragment.mViewModel.uploadCardImage(bitmap, tag);
                        bitmap.recycle();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }, RxUtils.getEmptyConsumer());
    }

    /**
     * Opens the auth-type picker for the last passing room check, and does nothing before one
     * exists.
     */
    public void showAuthTypeChooseDialog() {
        if (mRoomCheckResult == null) {
            return;
        }
        boolean isSupportOwner = mRoomCheckResult.isSupportOwnerAuth;
        // Labels are rebuilt when absent or when their count no longer matches owner support: 4 if
        // owner auth is supported, else indices 1 to 3 of the array, dropping the owner entry.
        if (authTypes == null || authTypes.length != (isSupportOwner ? 4 : 3)) {
            String[] allAuthTypes = mFragment.getResources().getStringArray(R.array.syvo_vo_edit_on_click_listener_array);
            if (!isSupportOwner) {
                authTypes = Arrays.copyOfRange(allAuthTypes, 1, 4);
            } else {
                authTypes = allAuthTypes;
            }
        }
        // The dialog is built once; its listener reads authTypes and mRoomCheckResult at click
        // time, so later rebuilds of the labels are still honoured.
        if (mAuthTypePickerDialog == null) {
            mAuthTypePickerDialog = new BottomSelectDialog(mFragment.getActivity());
            mAuthTypePickerDialog.setOnClickListener(new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int index) {
                    dialog.dismiss();

                    // An index past the current labels is ignored after dismissal.
                    if (authTypes == null || index >= authTypes.length) {
                        return;
                    }
                    SyvoVoRoomCheck roomCheck = mRoomCheckResult;
                    // 不支持业主认证时列表去掉了第一项，下标需要后移一位
                    int authType = authTypes.length == 3 ? index + 1 : index;
                    mFragment.mViewModel.getViewData().authTypeName = authTypes[index];
                    mFragment.mViewBinding.tvAuthType.setText(mFragment.getString(R.string.syvovo_auth_type_start) + authTypes[index]);
                    // Example: with three labels, tapping index 0 stores authType "1" but shows
                    // the label at index 0.
                    mFragment.mViewModel.getViewData().authType = String.valueOf(authType);
                    int phoneStepIndex;
                    // Owner (0) leads to phone step 5, or 7 in a safe community; types 1, 2 and 3
                    // all lead to step 6, or 8, matching the forced cases in the room-check
                    // observer.
                    if (authType == 0) {
                        if (roomCheck.isSafeCommunity) {
                            phoneStepIndex = 7;
                        } else {
                            phoneStepIndex = 5;
                        }
                        mFragment.renderStep(phoneStepIndex, roomCheck.idCard != null);
                    } else if (authType == 1) {
                        if (roomCheck.isSafeCommunity) {
                            phoneStepIndex = 8;
                        } else {
                            phoneStepIndex = 6;
                        }
                        mFragment.renderStep(phoneStepIndex, roomCheck.idCard != null);
                    } else if (authType == 2) {
                        if (roomCheck.isSafeCommunity) {
                            phoneStepIndex = 8;
                        } else {
                            phoneStepIndex = 6;
                        }
                        mFragment.renderStep(phoneStepIndex, roomCheck.idCard != null);
                    } else if (authType == 3){
                        if (roomCheck.isSafeCommunity) {
                            phoneStepIndex = 8;
                        } else {
                            phoneStepIndex = 6;
                        }
                        mFragment.renderStep(phoneStepIndex, roomCheck.idCard != null);
                    }
                }
            });
        }
        // Items are reset on every open so the picker shows the labels just computed.
        mAuthTypePickerDialog.setItems(authTypes);
        showDialog(mAuthTypePickerDialog);
    }

}
