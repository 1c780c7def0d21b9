/*
 * Lets the user view and change the call-transfer number of the current room. The number is either
 * a landline (switch checked) or a mobile number with a nation code, plus an SMS verify code when
 * the code is "+86". initData passes the room id to the presenter and starts loadTransfer, and the
 * presenter answers through onBindInfoLoaded, which wires the inputs and picks the mode. The
 * nationCode field drives the length filter, the send-code check, updateSaveButton and
 * updateVerifyVisibility, so each change to it is followed by revalidation.
 */
package com.lordavo.mobile.modules.callsetting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseMVPActivity;
import com.lordavo.mobile.common.MessageHelper;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.modules.callsetting.mvp.CallTransferSettingModel;
import com.lordavo.mobile.modules.callsetting.mvp.CallTransferSettingPresenter;
import com.lordavo.mobile.mvp.MvpModel;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.StringUtils;
import com.lordavo.mobile.utils.EditTextUtils;
import com.lordavo.mobile.widget.dialog.NationCodeDialog;
import com.lordavo.mobile.widget.dialog.PromptDialog2;

import contract.CallTransferSettingView;

import input.filter.LengthInputFilter;

import java.util.List;

import dialog.ButtonClickListener;
import dialog.ConfirmDialog;
import nationcode.NationCodeSelectListener;

import toast.ToastUtils;

import app.text.SimpleTextWatcher;

@SuppressLint("CheckResult")
@Route(path = "/callsetting/transfer/phone")
public class CallTransferSettingActivity extends BaseMVPActivity<CallTransferSettingPresenter> implements CallTransferSettingView {
    /**
     * Checked means landline mode and unchecked means mobile mode, as updateSaveButton and
     * onNumberBindSuccess read it; the presenter is given the inverse.
     */
    @BindView(R.id.switch_transfer)
    public SwitchCompat switchCompat;
    @BindView(R.id.et_telephone)
    public EditText etTelephone;
    @BindView(R.id.iv_transfer_clear2)
    public ImageView ivClear2;
    @BindView(R.id.tv_room_name)
    public TextView tvRoomName;
    @BindView(R.id.fl_telephone)
    public View flTelephone;
    @BindView(R.id.view_mobile_phone)
    public View mGroupMobileView;
    @BindView(R.id.et_mobile_phone)
    public EditText etMobilePhone;
    @BindView(R.id.et_verify_code)
    public EditText etVerifyCode;
    @BindView(R.id.tv_transfer_nation_code)
    public TextView tvNationCode;
    @BindView(R.id.tv_send_code)
    public TextView tvSendCode;
    @BindView(R.id.tv_transfer_no_auth_tips)
    public TextView tvNoAuthTips;
    @BindView(R.id.iv_transfer_clear)
    public View ivClear;
    @BindView(R.id.btn_transfer_save)
    public Button btnSave;
    @BindView(R.id.btn_transfer_unbind)
    public Button btnUnbind;

    public RoomService roomService;
    /**
     * At most one timer is kept: startCountDown cancels the old one before replacing it, onFinish
     * resets this to null, and onDestroy cancels whatever remains.
     */
    public CountDownTimer countDownTimer;
    /**
     * Always held with a leading "+" through ensurePlusPrefix; callers strip it with substring(1),
     * so "+86" goes to the presenter as "86".
     */
    public String nationCode = "+86";

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.callsetting_activity_transfer;
    }

    public boolean showToolbar() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    /**
     * The presenter gets the inverted state, true meaning mobile mode. The save button is
     * rechecked against the field of the mode just entered: etTelephone when checked,
     * etMobilePhone when not.
     */
    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.onSwitchChanged(!isChecked);
        updateSaveButton(btnSave, isChecked ? etTelephone : etMobilePhone);
    }

    @Override
    public MvpModel getPresenterParams() {
        return new CallTransferSettingModel(null);
    }

    /**
     * Without a current room, no device id is set and the switch gets no listener, but the
     * transfer is still loaded. The reload handler of the abnormal-status view repeats
     * loadTransfer and hides that view.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        roomService = ARouter.getInstance().navigation(RoomService.class);
        JalneLixRoom jalneLixRoom = roomService.getCurrentRoom();
        if (jalneLixRoom != null) {
            tvRoomName.setText(jalneLixRoom.depName + StringUtils.toSafeString(jalneLixRoom.roomFullName));
            presenter.setDeviceId(jalneLixRoom.roomId);
            // Attached before loadTransfer so that setChecked in onBindInfoLoaded reaches
            // onSwitchChanged whenever it flips the state; CompoundButton notifies only on a real
            // change.
            switchCompat.setOnCheckedChangeListener(this::onSwitchChanged);
        }
        abnormalController.setContentView(findViewById(R.id.base_status_content_wrap));
        abnormalController.setOnReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadTransfer();
                abnormalController.hideAbnormalOnly();
            }
        });
        presenter.loadTransfer();
    }


    @OnClick({R.id.btn_transfer_unbind, R.id.btn_transfer_save, R.id.tv_transfer_nation_code, R.id.tv_send_code, R.id.tv_transfer_help})
    public void onViewClick(View view) {
        final int id = view.getId();
        if (id == R.id.btn_unbind) {
            showUnbindDialog();
        } else if (id == R.id.btn_save) {
            // switchChecked is the inverse of the switch, so true means mobile mode. With the
            // switch off and "+86", the number comes from etMobilePhone, nation is "86" and the
            // code is sent; with the switch on, the landline goes out with null nation and code.
            boolean switchChecked = !switchCompat.isChecked();
            String phone = !switchChecked ? etTelephone.getText().toString().trim() : etMobilePhone.getText().toString().trim();
            String nation = !switchChecked ? null : nationCode.substring(1);
            String code = !(switchChecked && isChinaNumber()) ? null : etVerifyCode.getText().toString().trim();
            presenter.updateTransfer(phone, nation, code);
        } else if (id == R.id.tv_nation_code) {
            NationCodeDialog nationCodeDialog = new NationCodeDialog(
                    this, new NationCodeSelectListener() {
                @Override
                public void selectItem(String nation, int index) {
                    // The picked code is normalized and stored in one step; verify visibility and
                    // the save state both read nationCode, so both are recomputed right after.
                    tvNationCode.setText(nationCode = ensurePlusPrefix(nation));
                    updateVerifyVisibility();
                    updateSaveButton(btnSave, etMobilePhone);
                }
            });
            nationCodeDialog.setSelect(NationCodeDialog.getNationDialogIndex(nationCode));
            nationCodeDialog.show();
        } else if (id == R.id.tv_send_code) {
            String phone = etMobilePhone.getText().toString().trim();
            String nation = nationCode.substring(1);
            boolean chinaNumber = isChinaNumber();
            int phoneLength = phone.length();
            // Uses the same lengths as the input filter: 11 for "+86", 9 for "+886" and 8 for any
            // other code. For example, "+86" with 10 digits shows a toast and returns before the
            // presenter is asked.
            if (!(chinaNumber && phoneLength == 11 || !chinaNumber && ((isTaiwanNumber() && phoneLength == 9) || (!isTaiwanNumber() && phoneLength == 8)))) {
                ToastUtils.show(this, R.string.callsetting_mobile_number_tips);
                return;
            }
            presenter.switchTransfer(phone, nation);
        } else if (id == R.id.question_tips) {
            // Opens the help article (useId 2) through the shared web page route, titled with the
            // help string.
            String url = BSHConfig.getBaseUrl() + "bsh/backend/useassistant/content?useId=" + 2;
            String title = getString(R.string.callsetting_transfer_call_help);
            ARouter.getInstance()
                    .build("/web/commonPage")
                    .withString("web_url", url)
                    .withString("title_name", title)
                    .navigation();
        }
    }

    /**
     * The confirm text is formatted with the current transfer number and rendered as HTML. Cancel
     * has no listener and only closes the dialog; only the confirm button calls disableTransfer.
     */
    public final void showUnbindDialog() {
        String phoneStr = presenter.getTransferNumber();
        String content = getString(R.string.callsetting_unbind_confirm_content);
        Dialog dialog2 = new PromptDialog2(this).setDialogTitleRes(R.string.common_warm_tip)
                .setContentText(Html.fromHtml(String.format(content, phoneStr))).setLeftButtonRes(R.string.cancel, null)
                .setRightButtonRes(R.string.callsetting_confirm_unbind, (dialog, view) -> {
                    presenter.disableTransfer();
                }).setRightTextColorImpl(getResources().getColor(R.color.new_my_room_fragment_color_2));
        dialog2.show();
    }

    /**
     * Adds "+" only when it is missing: "86" becomes "+86", while "+886" is returned as is. nation
     * must be non-null.
     */
    public static String ensurePlusPrefix(final String nation) {
        return nation.startsWith("+") ? nation : "+" + nation;
    }

    /**
     * The view argument is unused. Emptying the field fires its watcher, which hides the clear
     * icon and rechecks the save button.
     */
    public static void clearEditText(EditText et, View v) {
        et.setText(null);
    }

    /**
     * The current nationCode is kept only when both nation and number are empty; otherwise the
     * loaded nation replaces it. The method then adds the length filter, digit-only input, the
     * clear icon and the watchers that keep the save button in step.
     */
    public void setupMobileInput(String nation, String number) {
        nationCode = ensurePlusPrefix(TextUtils.isEmpty(nation) && TextUtils.isEmpty(number) ? nationCode: nation);
        EditText et = etMobilePhone;
        tvNationCode.setText(nationCode);
        InputFilter[] inputFilter = new InputFilter[1];
        // 按国家码限制手机号长度
        inputFilter[0] = new LengthInputFilter() {
            @Override
            public int getMaxLength() {
                if (isChinaNumber()) {
                    return 11;
                }
                return isTaiwanNumber() ? 9 : 8;
            }
        };
        et.setFilters(inputFilter);
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Each edit rechecks the save button. Afterwards, the clear icon follows whether the field
        // is empty, and the presenter's pending switch is applied with false.
        et.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSaveButton(btnSave, et);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || s.length() == 0) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
                presenter.applyPendingSwitch(false);
            }
        });
        ivClear.setOnClickListener(v -> clearEditText(et, v));
        // The verify code is part of the "+86" save rule, so its edits also revalidate against the
        // mobile field.
        etVerifyCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSaveButton(btnSave, etMobilePhone);
            }
        });
    }

    /**
     * Landline counterpart: its clear icon tracks whether the field is empty, and each edit
     * rechecks the save button against etTelephone.
     */
    public void setupTelephoneInput() {
        etTelephone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || s.length() == 0) {
                    ivClear2.setVisibility(View.GONE);
                } else {
                    ivClear2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSaveButton(btnSave, etTelephone);
            }
        });
        ivClear2.setOnClickListener(this::clearTelephone);
    }

    private void clearTelephone(View view) {
        etTelephone.setText(null);
    }

    public boolean isTaiwanNumber() {
        return "+886".equals(nationCode);
    }

    public boolean isChinaNumber() {
        return nationCode.equals("+86");
    }

    // 固话需11或12位；大陆手机号需11位且验证码4~6位，台湾9位，其他8位
    public void updateSaveButton(Button button, EditText et) {
        // In landline mode, 11 or 12 characters enable saving and 10 do not. In mobile mode with
        // "+86", 11 digits plus a 4-character code enable it, but a 3-character code does not. For
        // other codes the verify field is ignored.
        if (switchCompat.isChecked()) {
            int length = et.getText().length();
            button.setEnabled(length == 11 || length == 12);
        } else {
            boolean china = isChinaNumber();
            int length = et.getText().length();
            int verifySize = etVerifyCode.getText().length();
            if (china) {
                button.setEnabled(length == 11 && verifySize >= 4 && verifySize <= 6);
            } else {
                button.setEnabled(isTaiwanNumber() ? length == 9 : length == 8);
            }
        }
    }

    /**
     * The SMS controls show only for "+86". For any other code they are hidden and the pending
     * switch is applied with false.
     */
    public void updateVerifyVisibility() {
        if (isChinaNumber()) {
            tvSendCode.setVisibility(View.VISIBLE);
            etVerifyCode.setVisibility(View.VISIBLE);
        } else {
            tvSendCode.setVisibility(View.GONE);
            etVerifyCode.setVisibility(View.GONE);
            presenter.applyPendingSwitch(false);
        }
    }

    /**
     * Locks the send button for 60 seconds and moves focus to the code field. Any running timer is
     * cancelled first, so two timers never write the label at once.
     */
    @Override
    public void startCountDown() {
        tvSendCode.setEnabled(false);
        tvSendCode.setText(getString(R.string.send_sms_code_count_down, "60"));
        etVerifyCode.requestFocus();
        tvSendCode.setTextColor(getResources().getColor(R.color.door_transfer_send_code_disabled));
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60 * 1000L, 1000L) {
            // Ticks can arrive slightly early: with 58,995 ms left, (58,995 + 200) / 1000 gives 59
            // under integer division, where the raw value would give 58.
            @Override
            public void onTick(long millisUntilFinished) {
                // 加0.2s的偏移后换算成秒
                tvSendCode.setText(getString(R.string.send_sms_code_count_down, String.valueOf((millisUntilFinished + 200) / 1000)));
            }

            @Override
            public void onFinish() {
                // Re-enables sending and drops the reference, so onDestroy finds nothing to
                // cancel.
                tvSendCode.setEnabled(true);
                tvSendCode.setText(R.string.callset_send_sms_code);
                tvSendCode.setTextColor(getResources().getColor(R.color.new_my_room_fragment_color_2));
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onBindInfoLoaded(boolean isMobile, final String nation, String number) {
        setupMobileInput(nation, number);
        setupTelephoneInput();
        updateVerifyVisibility();
        if (isMobile) {
            showMobileMode();
            etMobilePhone.setText(number);
            etMobilePhone.setSelection(etMobilePhone.length());
        } else {
            showTelephoneMode();
            etTelephone.setText(number);
            etTelephone.setSelection(etTelephone.length());
        }
        btnUnbind.setVisibility(TextUtils.isEmpty(number) ? View.GONE : View.VISIBLE);
        switchCompat.setChecked(!isMobile);
    }

    @Override
    public void onUnbindSuccess() {
        MessageHelper.show(getString(R.string.unbind_success),false,this,getClass());
        Intent data = new Intent();
        data.putExtra("nation", (String) null);
        data.putExtra("number", (String) null);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onNumberBindSuccess(List<String> others) {
        Intent data = new Intent();
        if (switchCompat.isChecked()) {
            String phone = etTelephone.getText().toString().trim();
            data.putExtra("number", phone);
        } else {
            String phone = etMobilePhone.getText().toString().trim();
            data.putExtra("nation", nationCode.substring(1));
            data.putExtra("number", phone);
        }
        setResult(Activity.RESULT_OK, data);
        StringBuilder sb = new StringBuilder();
        if (null != others) {
            for (int i = 0; i < others.size(); i++) {
                if (0 != i) {
                    sb.append("、");
                }
                sb.append(others.get(i));
            }
        }
        String tips = getString(R.string.callsetting_number_dialog_content);
        Dialog dialog = new PromptDialog2(this).setDialogTitleRes(R.string.bind_success)
                .setContentText(Html.fromHtml(String.format(tips, sb.toString()))).setLeftButtonVisibleImpl(View.GONE)
                .setCenterButtonRes(R.string.bsh_I_known, new ButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, View view) {
                        finish();
                    }
                }).setRightTextColorImpl(getResources().getColor(R.color.new_my_room_fragment_color_2));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void showTelephoneMode() {
        flTelephone.setVisibility(View.VISIBLE);
        mGroupMobileView.setVisibility(View.GONE);
        EditTextUtils.showSoftInput2(this, etTelephone);
        presenter.applyPendingSwitch(false);
    }

    @Override
    public void showMobileMode() {
        flTelephone.setVisibility(View.GONE);
        mGroupMobileView.setVisibility(View.VISIBLE);
        presenter.initSmsCode(this);
        EditTextUtils.showSoftInput2(this, etMobilePhone);
    }

    @Override
    public void onAuthStatusChanged(boolean legalRoom, boolean legalPhone, String nation, String mobilePhone) {
        if (legalRoom) {
            String nationPure = nationCode.substring(1);
            String numberPure = etMobilePhone.getText().toString().trim();
            if (nation.equals(nationPure) || mobilePhone.equals(numberPure)) {
                tvNoAuthTips.setVisibility(View.VISIBLE);
            }
        } else {
            tvNoAuthTips.setVisibility(View.INVISIBLE);
        }

    }
}
