/*
 * Lets the user change the account password. The window is flagged secure, and a
 * ScreenshotDetector runs once the agreement is accepted. Each of the three password fields is
 * masked and gets a watcher that calls refreshCommitState, which enables the commit button only
 * when all three hold six or more characters. On commit, submitPasswordChange checks the network,
 * checks that both new entries match and that the new one has a digit and a letter, then sends
 * salt-signed old and new values to MineApi.updataPassword. Success posts a ModifyPwdBean event
 * and closes the screen.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.model.IHttpResponse;
import com.lordavo.mobile.modules.mine.api.MineApi;
import com.lordavo.mobile.modules.mine.model.ModifyPwdBean;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.CommonUtils;
import com.lordavo.mobile.utils.EditTextUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.widget.dialog.NewAgreementDialog;
import com.lordavo.mobile.widget.view.PasswordInputView;

import app.error.ErrorMapper;
import app.config.SessionManager;
import login.route.ScreenshotDetector;
import ui.tophint.ToastUtils;
import logging.Logger2;
import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

@Route(path = "/main/minemodifypwdact")
public class MineModifyPwdAct extends BaseActivity {

    @BindView(R.id.edt_old_pwd)
    public PasswordInputView edtOldPwd;
    @BindView(R.id.edt_new_pwd)
    public PasswordInputView edtNewPwd;
    @BindView(R.id.edt_new_pwd_again)
    public PasswordInputView edtNewPwdAgain;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.tv_tip)
    public TextView tvTip;

    /**
     * Stays null unless NewAgreementDialog reports the agreement accepted, so every use must check
     * for null.
     */
    public ScreenshotDetector securityHelper;
    public SessionManager apiFactory;
    public CompositeDisposable mDisposables;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.mine_act_modify_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays
        // while the passwords are on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        if (NewAgreementDialog.hasAcceptedAgreement()) {
            securityHelper = new ScreenshotDetector(this);
        }

        apiFactory = SessionManager.getInstance();

        EditTextUtils.requestFocusAndAdjust(edtOldPwd.getEditText(), this);
        String tipText = getString(R.string.mine_modify_pwd_tip);
        // The tip string is parsed as HTML, so markup in the resource is rendered instead of being
        // shown as text.
        tvTip.setText(Html.fromHtml(tipText));


        // Only the old-password field shows the eye toggle, but its listener below changes all
        // three fields together.
        edtOldPwd.setShowSeeEyes(true);
        setupPasswordField(edtOldPwd);
        setupPasswordField(edtNewPwd);
        setupPasswordField(edtNewPwdAgain);

        // Showing or hiding applies to all three fields at once, and each field's cursor is then
        // placed at the end of its own text.
        edtOldPwd.setOnSeePasswordChangeListener(visible -> {
            if (visible) {
                edtOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                edtOldPwd.setSelection(edtOldPwd.getText().toString().length());
                edtNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                edtNewPwd.setSelection(edtNewPwd.getText().toString().length());
                edtNewPwdAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                edtNewPwdAgain.setSelection(edtNewPwdAgain.getText().toString().length());
            } else {
                edtOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                edtOldPwd.setSelection(edtOldPwd.getText().toString().length());
                edtNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                edtNewPwd.setSelection(edtNewPwd.getText().toString().length());
                edtNewPwdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                edtNewPwdAgain.setSelection(edtNewPwdAgain.getText().toString().length());
            }
        });
    }

    /**
     * Called once for each field from initData. The watcher it adds means a keystroke in any of
     * the three fields re-evaluates the commit button.
     */
    public final void setupPasswordField(PasswordInputView passwordInputView) {
        EditText editText = passwordInputView.getEditText();
        EditTextUtils.disableTextSelection(editText);
        passwordInputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // setRawInputType changes only the reported input type, so the password transformation set
        // on the line before stays in place.
        editText.setRawInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshCommitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Empty fields fail the first test, and each field must then reach 6 characters. For example,
     * old "abc123", new "abc124" and confirm "abc12" gives false because the last has 5
     * characters, so the button stays disabled. Matching and content rules are left to
     * submitPasswordChange.
     */
    public final void refreshCommitState() {
        String oldPwd = edtOldPwd.getText().toString();
        String newPwd = edtNewPwd.getText().toString();
        String confirmPwd = edtNewPwdAgain.getText().toString();
        boolean state = !TextUtils.isEmpty(oldPwd) && !TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(confirmPwd);
        if (state) {
            state = oldPwd.length() >= 6 && newPwd.length() >= 6 && confirmPwd.length() >= 6;
        }
        btnCommit.setEnabled(state);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearDisposables();
        // The detector exists only when initData created it, hence the null check.
        if (securityHelper != null) {
            securityHelper.stopObserving();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Schedules AppUtils.checkAppHijacked on mainHandler to run 150 ms after the pause,
        // instead of running it immediately.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.checkAppHijacked(MineModifyPwdAct.this);
            }
        }, 150);
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        submitPasswordChange();
    }

    /**
     * The checks run in order: network, then matching new entries, then the letter-and-digit rule.
     * The first failure returns before any loading is shown.
     */
    public final void submitPasswordChange() {
        if (!AppUtils.checkNetworkEnabled(this))
            return;

        if (!checkPasswordsMatch())
            return;

        if (!isValidPassword(edtNewPwd.getText().toString())) {
            ToastUtils.showRedTipShort(MineModifyPwdAct.this, getString(R.string.login_pwd_check_tip));
            return;
        }
        // Asks for the soft keyboard to be hidden before the loading overlay appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        showLoading(null, true);

        String token = BshBaseMapPars.token;
        String oldPwd = edtOldPwd.getText().toString();
        String newPwd = edtNewPwd.getText().toString();
        // Neither password is sent as typed; each is replaced by the value that
        // CommonUtils.signWithSalt returns.
        oldPwd = CommonUtils.signWithSalt(oldPwd);
        newPwd = CommonUtils.signWithSalt(newPwd);

        // Here doOnSubscribe comes after the two compose calls. It passes the disposable to
        // trackDisposable so onDestroy can cancel a pending request.
        apiFactory.getService(MineApi.class).updataPassword(token, oldPwd, newPwd)
                .compose(RxUtils.observableIoToMain())
                .compose(ErrorMapper.createDefaultTransformer())
                .doOnSubscribe(disposable -> trackDisposable(disposable))
                .subscribe(new Observer<IHttpResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // A successful response posts ModifyPwdBean and closes the screen. A failed
                    // one shows the server's message and keeps the form. A null response shows the
                    // common unknown-error string.
                    @Override
                    public void onNext(IHttpResponse t) {
                        hideLoading();
                        if (t != null) {
                            if (t.isSuccessful()) {
                                EventBus.getDefault().post(new ModifyPwdBean());
                                finish();
                            } else {
                                ToastUtils.showRedTipShort(MineModifyPwdAct.this, t.getMessage());
                            }

                        } else {
                            ToastUtils.showRedTipShort(MineModifyPwdAct.this, getString(R.string.common_net_unknow_error));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Only a Throwable that is not an Exception uses the fallback string; the
                        // other two branches both take getMessage.
                        String errorMsg = "";
                        if (e instanceof BshCustomException) {
                            errorMsg = ((BshCustomException) e).getMessage();
                        } else if (e instanceof Exception) {
                            errorMsg = ((Exception) e).getMessage();
                        } else {
                            errorMsg = getString(R.string.common_net_unknow_error);
                        }

                        ToastUtils.showRedTipShort(MineModifyPwdAct.this, errorMsg);
                        Logger2.withTag(MineModifyPwdAct.this.TAG).log(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Compares the new and repeated fields exactly, including case and whitespace. A mismatch
     * shows the mine_modify_pwd_check tip and returns false.
     */
    public final boolean checkPasswordsMatch() {
        if (edtNewPwd.getText().toString().equals(edtNewPwdAgain.getText().toString())) {
            return true;
        }
        ToastUtils.showRedTipShort(MineModifyPwdAct.this, getString(R.string.mine_modify_pwd_check));
        return false;
    }

    /**
     * Returns true only when the text has at least one digit and at least one letter. It uses
     * Character.isDigit and isLetter, so non-ASCII digits and letters count too. For example,
     * "abc123" gives true, while "123456", "abcdef" and the empty string give false. Other
     * characters neither help nor hurt.
     */
    public static boolean isValidPassword(String password) {
        boolean m = false;
        boolean isContainNumber = false;
        boolean isContainLetter = false;
        for (int i = 0; i < password.length(); i++) {
            if (Character.isDigit(password.charAt(i))) {//先判断是否是数字
                isContainNumber = true;
            }
            if (Character.isLetter(password.charAt(i))) {//再判断是否是字母
                isContainLetter = true;
            }
        }
        if (isContainNumber && isContainLetter) {
            m = true;
        }
        return m;
    }

    private void trackDisposable(Disposable disposable) {
        addDisposable(disposable);
    }

    public void addDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * clear disposes every tracked request, and nulling the field lets a later addDisposable
     * create a fresh container.
     */
    public void clearDisposables() {
        if (mDisposables != null) {
            mDisposables.clear();
            mDisposables = null;
        }
    }
}
