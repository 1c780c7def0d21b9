/*
 * Runs the screen where a user types an SMS verification code for a phone number passed in the
 * launching intent. When the code view reports a complete entry, the code goes to the presenter,
 * which answers through the LoginCodeView callbacks below. A LoginData result is handed to
 * LoginSubmitter, certain error codes lead to password setup, and other failures clear the input
 * and vibrate. Resending is locked behind a 60-second countdown. When a response carries a picture
 * code, a VertifyCodeDialog collects that code before the SMS flow goes on, and tokens from these
 * responses are kept in static fields of BshBaseMapPars.
 */
package com.lordavo.mobile.modules.login.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseMVPActivity;
import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.modules.login.model.LoginData;
import com.lordavo.mobile.modules.login.model.PicCodeData;
import com.lordavo.mobile.modules.login.model.VertifyCodeData;
import com.lordavo.mobile.modules.login.mvp.LoginCodePresenter;
import com.lordavo.mobile.modules.login.widget.VerificationCodeView;
import com.lordavo.mobile.modules.login.widget.VertifyCodeDialog;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.IntentUtils;
import com.lordavo.mobile.widget.dialog.PromptDialog;
import com.lordavo.mobile.widget.view.BTopBar;

import contract.LoginCodeView;

import login.route.LoginRouter;
import login.route.LoginSubmitter;
import login.route.LoginUtils;
import login.route.SpanUtils;

import ui.tophint.ToastUtils;

@Route(path = "/login/codeact")
public class LoginCodeAct extends BaseMVPActivity<LoginCodePresenter> implements LoginCodeView {

    @BindView(R.id.titleBar)
    public BTopBar titleBar;
    @BindView(R.id.tvResend)
    public TextView tvResend;
    @BindView(R.id.llCode)
    public VerificationCodeView llCode;
    @BindView(R.id.tvMobile)
    public TextView tvMobile;
    @BindView(R.id.rlMain)
    public RelativeLayout rlMain;

    /**
     * Cleared together with llCode whenever the typed code is reset.
     */
    public StringBuffer codeBuffer = new StringBuffer();
    public String mobileNum;
    public String nationCode;
    public CountDownTimer countDownTimer;
    /**
     * Seconds left on the resend countdown; rewritten on each tick and set to 0 when the timer
     * ends.
     */
    public int countdownSeconds = 60;
    /**
     * Source value read from the intent, defaulting to 0; it picks the label sent with every
     * request, and the value 4 routes resend through sendSmsCode.
     */
    public int comeFrom;
    public VertifyCodeDialog vertifyCodeDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        LoginUtils.bindViews(rlMain, llCode);

        mobileNum = getIntent().getStringExtra("mobileNum");
        nationCode = getIntent().getStringExtra("nationCode");
        comeFrom = IntentUtils.getIntExtraOrDefault(getIntent(), "comeFrom", 0);

        // From here on nationCode holds the LoginUtils.maskPhone result, and that value is what
        // later requests and the displayed number use.
        nationCode = LoginUtils.maskPhone(nationCode);

        // Resend starts locked for the first 60 seconds of the screen.
        startResendTimer();

        // When the code view reports a complete entry, the whole code goes to the presenter
        // together with the source label.
        llCode.setOnCodeFinishListener(new VerificationCodeView.OnCodeCompleteListener() {
            @Override
            public void onComplete(String content) {
                String codeLabel = LoginUtils.getSourceLabel(comeFrom);
                presenter.verifyCode(content, codeLabel, LoginCodeAct.this);
            }
        });

        tvMobile.setText(LoginUtils.formatNumber(nationCode, mobileNum));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops tick callbacks from writing to tvResend after the activity is gone; the
        // field is null if the timer was never built.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    @OnClick
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped, so one press cannot fire two send requests.
        if (ClickUtils.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.tvResend:
                String codeLabel = LoginUtils.getSourceLabel(comeFrom);
                // Source 4 requests through sendSmsCode; every other source uses sendVerifyCode.
                if (comeFrom == 4) {
                    presenter.sendSmsCode(nationCode, mobileNum, codeLabel, this);
                } else {
                    presenter.sendVerifyCode(nationCode, mobileNum, codeLabel, this);
                }
                break;
        }
    }

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.wd_activity_login_code;
    }


    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Callbacks from the picture-code dialog: onOver submits the typed picture code, and onReset
     * requests through sendSmsCode whatever comeFrom is.
     */
    public VertifyCodeDialog.VerifyCodeListener vertifyListener = new VertifyCodeDialog.VerifyCodeListener() {
        @Override
        public void onOver(String code) {
            String codelabel = LoginUtils.getSourceLabel(comeFrom);
            presenter.checkPicCode(code, codelabel, LoginCodeAct.this);
        }

        @Override
        public void onReset() {
            String codelabel = LoginUtils.getSourceLabel(comeFrom);
            presenter.sendSmsCode(nationCode, mobileNum, codelabel, LoginCodeAct.this);
        }
    };

    @Override
    public void onLoginResult(Object result, int errorCode, String msg) {
        // Only a LoginData result goes on; the nation code and account come from the response, not
        // from the intent.
        if (result != null && result instanceof LoginData) {
            try {
                LoginData data = (LoginData) result;
                String nationCode = data.getNationCode();
                String account = data.getUserName();
                new LoginSubmitter(this, data, nationCode, account).submitLogin();
            } catch (Exception e) {
                e.printStackTrace();
                hideLoading();
            }
        }
    }

    public final void clearCodeInput() {
        if (codeBuffer != null) {
            codeBuffer.setLength(0);
        }
        if (llCode != null) {
            llCode.clearCode();
        }
    }

    @Override
    public void onVertifyRetry() {
        // While the picture dialog is open the progress shows inside it; otherwise the screen-wide
        // loading is used.
        if (vertifyCodeDialog != null && vertifyCodeDialog.isShowing()) {
            vertifyCodeDialog.updataVertifingUI(true);
        } else {
            showLoading2();
        }
    }

    @Override
    public void onPicCodeReceived(Object result, int errorCode, String msg) {
        if (vertifyCodeDialog != null) {
            vertifyCodeDialog.initUI();
        }
        if (result != null && result instanceof PicCodeData) {
            PicCodeData data = (PicCodeData) result;
            String picUrl = data.getPicCode();
            // tokenType 2 records that the latest stored token came from the picture-code request;
            // onVerifyCodeSent sets 1 for its token.
            BshBaseMapPars.token_send_pic_code = data.getToken();
            BshBaseMapPars.tokenType = 2;
            // An empty picture URL leaves any dialog as it is.
            if (!TextUtils.isEmpty(picUrl)) {
                showPicCodeDialog(picUrl);
            }
        }
    }

    @Override
    public void onPicCodeError(Object result, int errorCode, String msg) {
        // Expects the dialog created by showPicCodeDialog to exist.
        vertifyCodeDialog.updataError(msg);
    }

    @Override
    public void onPicVerified(Object result, int errorCode, String msg) {
        vertifyCodeDialog.updataVertifingUI(false);
        // On a non-null result the dialog closes, the old input is cleared and the resend
        // countdown restarts.
        if (result != null) {
            vertifyCodeDialog.dismiss();
            clearCodeInput();
            startResendTimer();
        }
    }

    @Override
    public void showErrorToast() {
        ToastUtils.showRedTipShort(this, R.string.load_failed_toast);
    }

    @Override
    public void onVerifyCodeSent(Object result, int errorCode, String msg) {
        hideLoading();
        if (result != null && result instanceof VertifyCodeData) {
            VertifyCodeData data = (VertifyCodeData) result;
            BshBaseMapPars.token_send_verify_code = data.getToken();
            BshBaseMapPars.tokenType = 1;

            String piccode = data.getPicCode();

            // When the response carries a picture code, the dialog is shown and the countdown is
            // not restarted; otherwise the input is cleared and the countdown starts again.
            if (!TextUtils.isEmpty(piccode)) {
                showPicCodeDialog(piccode);
            } else {
                clearCodeInput();
                startResendTimer();
            }
        }
    }

    /**
     * 启动计时器
     */
    public final void startResendTimer() {
        // Skipped once the activity is finishing or destroyed, so no timer is built for a dead
        // screen; the button then stays disabled until onFinish re-enables it.
        if (!isFinishing() && !isDestroyed()) {
            startCountDown(60);
            tvResend.setEnabled(false);
            countDownTimer.start();
        }
    }

    @Override
    public void onVerifyError(Object result, int errorCode, String msg) {
        hideLoading();
        // 11015 leaves this screen for password setup with the same source value; 11004 asks first
        // through a prompt; any other code clears the input, vibrates and shows the server
        // message.
        if (errorCode == 11015) {
            finish();
            LoginRouter.navigateSetPassword(comeFrom);

        } else if (errorCode == 11004) {
            final PromptDialog dialog = new PromptDialog(LoginCodeAct.this);
            dialog.setTitle(LoginUtils.formatNumber(nationCode, mobileNum));
            dialog.setContent(R.string.phone_not_register);
            dialog.setNegativeVisible(View.GONE);
            dialog.setNegativeButton(R.string.cancel, new PromptDialog.OnButtonClickListener() {
                @Override
                public void onClick(Dialog promptDialog, View view) {
                    dialog.dismiss();
                }
            });
            dialog.setPositiveButton(R.string.register, new PromptDialog.OnButtonClickListener() {
                @Override
                public void onClick(Dialog promptDialog, View view) {
                    finish();
                    LoginRouter.navigateSetPassword(comeFrom);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            if (codeBuffer != null) {
                codeBuffer.setLength(0);
                llCode.clearCode();
            }

            presenter.vibrate(this);
            ToastUtils.showRedTip(this, msg);
        }
    }

    @Override
    public void onDialogError(Object result, int errorCode, String msg) {
        // Errors go into the dialog while it is open, otherwise to the screen's own error display.
        if (vertifyCodeDialog != null && vertifyCodeDialog.isShowing()) {
            vertifyCodeDialog.updataError(msg);
        } else {
            showError(msg);
        }
    }

    @Override
    public void onResetCode() {
        if (codeBuffer != null) {
            codeBuffer.setLength(0);
            llCode.clearCode();
        }
        presenter.vibrate(this);
    }

    @Override
    public void onRequestFailed(Object target, int errorCode, String msg) {
        hideLoading();
        if (codeBuffer != null) {
            codeBuffer.setLength(0);
            llCode.clearCode();
        }

        presenter.vibrate(this);
        ToastUtils.showRedTip(this, msg);
    }

    public final void showPicCodeDialog(String url) {
        // A dialog that exists but is no longer showing is dropped so a fresh one is built; one
        // still showing only gets the new picture URL.
        if (vertifyCodeDialog != null && !vertifyCodeDialog.isShowing()) {
            vertifyCodeDialog = null;
        }
        if (vertifyCodeDialog == null) {
            vertifyCodeDialog = new VertifyCodeDialog(this, url);
            vertifyCodeDialog.setGraphListener(vertifyListener);
            vertifyCodeDialog.show();
        } else {
            vertifyCodeDialog.updatePicUrl(url);
        }
    }


    /**
     * The parameter shadows the field of the same name, which is why the callbacks write
     * LoginCodeAct.this.countdownSeconds. This only builds the timer; startResendTimer starts it.
     */
    public void startCountDown(int countdownSeconds) {
        countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {

                // Adding 100 ms before dividing keeps a slightly late tick on the whole second:
                // 59,950 ms left gives 60,050 / 1000 = 60, not 59.
                LoginCodeAct.this.countdownSeconds = (int) ((millisUntilFinished + 100) / 1000);

                String countdownText = String.format(getString(R.string.resend_countdown), String.valueOf(LoginCodeAct.this.countdownSeconds));

                // Only the last four characters of the formatted text are coloured.
                tvResend.setText(SpanUtils.buildColoredSpan(countdownText,
                        Color.parseColor(getString(R.color.wd_textcolor_black_moblie)), countdownText.length() - 4, countdownText.length()));
            }

            public void onFinish() {
                // Once time runs out, resend is enabled again and the plain label replaces the
                // countdown.
                tvResend.setEnabled(true);
                LoginCodeAct.this.countdownSeconds = 0;
                tvResend.setText(getString(R.string.resend));
            }
        };
    }


    /**
     * Stops the current timer without enabling tvResend again, since CountDownTimer.cancel does
     * not call onFinish.
     */
    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
