/*
 * Drives a phone-number screen that requests an SMS code and can also log in through WeChat or QQ.
 * The intent's comeFrom value picks the title, which rows are shown, and the source label sent
 * with each request. Every edit of the number is reformatted and updates the fields nationCode and
 * mobileNum, which also decide whether the send button is enabled. A send stores comeFrom in
 * verifyType. The presenter's callbacks then show a picture-code dialog, route to code entry with
 * verifyType, ask for confirmation on code 11028, route to third-party binding on 11027, or submit
 * the returned login data. Third-party OAuth returns an openid that goes to
 * presenter.loginByOpenId.
 */
package com.lordavo.mobile.modules.login.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import app.scheme.RouteHelper;

import app.constants2.WebUrls;

import app.login.ShareAuthHelper;


import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.R;
import com.lordavo.mobile.R2;
import com.lordavo.mobile.base.app.BaseMVPActivity;
import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.modules.login.model.LoginData;
import com.lordavo.mobile.modules.login.model.PicCodeData;
import com.lordavo.mobile.modules.login.model.VertifyCodeData;
import com.lordavo.mobile.modules.login.mvp.LoginRegisterPresenter;
import com.lordavo.mobile.modules.login.widget.VertifyCodeDialog;
import com.lordavo.mobile.utils.ValidationUtils;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.IntentUtils;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.ToastUtils;
import com.lordavo.mobile.utils.KeyboardUtils;
import com.lordavo.mobile.widget.dialog.NewAgreementDialog;
import com.lordavo.mobile.widget.dialog.PromptDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import loginview.LoginCallback;

import login.route.LoginRouter;
import login.route.LoginSubmitter;
import login.route.LoginUtils;
import login.route.ScreenshotDetector;

import java.util.Map;

/**
 * 登陆/注册/验证码Activity(合而为一)
 */
@Route(path = "/login/resetPassword")
public class LoginRegisterOrVerifyOrFindOrBandAct extends BaseMVPActivity<LoginRegisterPresenter> implements LoginCallback {
    // 来自登陆注册
    private static final int COME_FROM_REGISTER = 1;
    // 来自找回密码
    private static final int COME_FROM_FINDPASSWORD = 2;
    // 来自密码登录
    private static final int COME_FROM_PASSWORDLOGIN = 3;
    // 来自个人信息页面：绑定手机
    private static final int COME_FROM_EDIT_USERINFO_BAND_MOBILE = 4;

    /**
     * Injected by ButterKnife from login_act_register. Most ids come from R2, but the nation-code
     * view uses R.
     */
    @BindView(R2.id.ll_main)
    public LinearLayout llMain;
    @BindView(R2.id.ll_bsh)
    public LinearLayout llBsh;
    @BindView(R2.id.ll_third_login)
    public LinearLayout llThirdLogin;
    @BindView(R2.id.btn_send_code)
    public Button btnSendCode;
    @BindView(R.id.tv_transfer_nation_code)
    public TextView tvNationCode;
    @BindView(R2.id.edt_mobile)
    public EditText edtMobile;
    @BindView(R2.id.iv_edit_close)
    public ImageView ivEditClose;
    @BindView(R2.id.tv_wx)
    public TextView tvWx;
    @BindView(R2.id.check_box)
    public ImageView mCheckBox;
    @BindView(R2.id.title)
    public TextView tvTitle;

    // 第三方登录
    public String openId;
    /**
     * One of the four COME_FROM constants, or 0 when the intent has no comeFrom extra. 0 takes the
     * default branch in parseArguments and keeps the layout's own title and visibility.
     */
    public int comeFrom;
    /**
     * Shared by the send, confirm and routing paths. updateSendButtonState rewrites them from the
     * views on every text change, and the send click rewrites them again.
     */
    public String nationCode, mobileNum;

    /**
     * Created only once the agreement has been accepted, so it may be null; onDestroy checks for
     * null before stopping it.
     */
    public ScreenshotDetector thirdLoginHelper;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.login_act_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (NewAgreementDialog.hasAcceptedAgreement()) {
            thirdLoginHelper = new ScreenshotDetector(this);
        }
        LoginUtils.bindViews(llMain, llBsh);
        LoginUtils.bindKeyboard(edtMobile, this);
        // 未安装微信时隐藏微信登录
        if (!ShareAuthHelper.isWeixinInstalled(this, SHARE_MEDIA.WEIXIN)) {
            tvWx.setVisibility(View.GONE);
        }
        // The existing hint is turned into a String and passed through
        // LoginUtils.applyDefaultTypeface before it is set back.
        edtMobile.setHint(LoginUtils.applyDefaultTypeface(String.valueOf(edtMobile.getHint())));
        // Every change calls formatMobileInput, which may call setText and so re-enter this
        // listener. Re-entry stops once a pass rebuilds text equal to its input, because setText
        // is only called when they differ.
        edtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                formatMobileInput(s, start, before);
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        // The clear icon shows only while the field has focus and holds non-blank text after
        // trimming.
        edtMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(edtMobile.getText().toString().trim())) {
                    ivEditClose.setVisibility(View.VISIBLE);
                } else {
                    ivEditClose.setVisibility(View.GONE);
                }
            }
        });

        // Runs after the listeners are attached, so prefilling the number here already goes
        // through formatMobileInput.
        parseArguments(savedInstanceState);
    }

    /**
     * Maps comeFrom to a title and row visibility. Only the register entry shows the third-party
     * row, and only password login puts a right-hand label on the top bar. It then prefills the
     * number, or defaults the code to +86.
     */
    public final void parseArguments(Bundle savedInstanceState) {
        this.mobileNum = getIntent().getStringExtra("mobileNum");
        this.nationCode = getIntent().getStringExtra("nationCode");
        this.comeFrom = IntentUtils.getIntExtraOrDefault(getIntent(), "comeFrom", 0);
        switch (comeFrom) {
            case COME_FROM_REGISTER:
                tvTitle.setText(R.string.login_btn_register_text);
                llBsh.setVisibility(View.VISIBLE);
                llThirdLogin.setVisibility(View.VISIBLE);
            break;
            case COME_FROM_FINDPASSWORD:
                tvTitle.setText(R.string.login_bind_third);
                llBsh.setVisibility(View.VISIBLE);
                llThirdLogin.setVisibility(View.GONE);
                break;
            case COME_FROM_PASSWORDLOGIN:
                tvTitle.setText(R.string.login_verify_login);
                llBsh.setVisibility(View.VISIBLE);
                llThirdLogin.setVisibility(View.GONE);
                topBar.setRightText(getResources().getString(R.string.login_pwd_login));
                break;
            case COME_FROM_EDIT_USERINFO_BAND_MOBILE:
                tvTitle.setText(R.string.login_find_pwd);
                llBsh.setVisibility(View.VISIBLE);
                llThirdLogin.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The prefill happens only when LoginUtils.normalizePhone gives a non-empty result. The
        // cursor is then placed after the last character of mobileNum.
        boolean isValidMobile = !TextUtils.isEmpty(LoginUtils.normalizePhone(mobileNum));
        if (isValidMobile) {
            tvNationCode.setText(nationCode);
            edtMobile.setText(mobileNum);
            edtMobile.setSelection(mobileNum.length());
        } else {
            tvNationCode.setText("+86");
        }
        // The length filter is set after the prefill, so it does not cut the prefilled text. Later
        // edits are limited to LoginUtils.getPhoneLength of the shown code, and spaces inserted by
        // formatting count toward that limit.
        edtMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LoginUtils.getPhoneLength(tvNationCode.getText().toString()))});
    }

    public final boolean isChinaNationCode() {
        // This is an exact string match, so only the literal "+86" turns on 3-4-4 formatting.
        return tvNationCode.getText().toString().equals("+86");
    }

    /**
     * Copies both views into the shared fields on every call. mobileNum therefore includes any
     * spaces inserted by formatMobileInput, and the button is enabled only when
     * ValidationUtils.isValidPhone accepts the pair.
     */
    public final void updateSendButtonState() {
        this.nationCode = tvNationCode.getText().toString();
        this.mobileNum = edtMobile.getText().toString();
        if (!ValidationUtils.isValidPhone(nationCode, mobileNum)) {
            btnSendCode.setEnabled(false);
        } else {
            btnSendCode.setEnabled(true);
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
    }

    /**
     * In password-login mode, a right click also runs the left-click handling after the base
     * right-click handling.
     */
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        if (comeFrom == COME_FROM_PASSWORDLOGIN) {
            onLeftClick(v);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Schedules AppUtils.checkAppHijacked on mainHandler 150 ms after the pause, instead of
        // running it immediately.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.checkAppHijacked(LoginRegisterOrVerifyOrFindOrBandAct.this);
            }
        }, 150L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Uses the same agreement check as onActivityResult, so UMShareAPI is only touched after
        // the agreement has been accepted.
        if (NewAgreementDialog.hasAcceptedAgreement()) {
            UMShareAPI.get(this).release();
        }
        if (thirdLoginHelper != null) {
            thirdLoginHelper.stopObserving();
        }
    }

    /**
     * Loading starts on onStart. On success, the "openid" entry of the result map is stored and
     * sent to the presenter with the "wechat" tag, and loading is left for the presenter callbacks
     * to hide. Error and cancel hide loading and show a toast.
     */
    public final void loginWithWechat() {
        ShareAuthHelper.verifyWeixinOauth(this, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                showLoading("");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                openId = map.get("openid");
                String openAccessToken = map.get("access_token");
                presenter.loginByOpenId(openId, "wechat", LoginRegisterOrVerifyOrFindOrBandAct.this);
                ToastUtils.makeSafeToast(LoginRegisterOrVerifyOrFindOrBandAct.this, "微信登录完成", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                hideLoading();
                ToastUtils.makeSafeToast(LoginRegisterOrVerifyOrFindOrBandAct.this, "微信登录错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                hideLoading();
                ToastUtils.makeSafeToast(LoginRegisterOrVerifyOrFindOrBandAct.this, "微信登录取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as loginWithWechat, but with QQ OAuth and the "qq" tag passed to loginByOpenId.
     */
    public final void loginWithQq() {
        ShareAuthHelper.verifyQqOauth(this, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                showLoading("");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                openId = map.get("openid");
                String openAccessToken = map.get("access_token");
                presenter.loginByOpenId(openId, "qq", LoginRegisterOrVerifyOrFindOrBandAct.this);
                ToastUtils.makeSafeToast(LoginRegisterOrVerifyOrFindOrBandAct.this, "qq登录完成", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                hideLoading();
                ToastUtils.makeSafeToast(LoginRegisterOrVerifyOrFindOrBandAct.this, "qq登录错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                hideLoading();
                ToastUtils.makeSafeToast(LoginRegisterOrVerifyOrFindOrBandAct.this, "qq登录取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stays -1 until a send. The send click sets it to comeFrom and the 11028 confirm dialog sets
     * it to COME_FROM_REGISTER. It is the type given to the picture-code dialog and to
     * navigateCodeLogin.
     */
    public int verifyType = -1;

    /**
     * Receives events from the picture-code dialog. onOver sends the entered picture code. onReset
     * repeats the same request as the send button, using the cached nationCode and mobileNum.
     * codeType chooses the source label for both.
     */
    public class GraphCodeListener implements VertifyCodeDialog.VerifyCodeListener {
        /**
         * Mutable, because one listener instance is reused and showVerifyCodeDialog overwrites
         * this on each call.
         */
        public int codeType;

        public GraphCodeListener(int codeType) {
            this.codeType = codeType;
        }

        @Override
        public void onOver(String code) {
            String sourceLabel = LoginUtils.getSourceLabel(codeType);
            presenter.sendSmsWithPicCode(code, sourceLabel, LoginRegisterOrVerifyOrFindOrBandAct.this);
        }

        @Override
        public void onReset() {
            String sourceLabel = LoginUtils.getSourceLabel(codeType);
            presenter.sendRegisterSmsCode(nationCode, mobileNum, sourceLabel, LoginRegisterOrVerifyOrFindOrBandAct.this);
        }
    }

    public GraphCodeListener verifyCodeListener;
    public VertifyCodeDialog verifyCodeDialog;

    /**
     * Keeps at most one dialog. A dialog that is no longer showing is dropped, so the next call
     * builds a new one. While one is showing, only its picture is replaced. For example, the first
     * call builds a dialog, a second call while it is open calls updatePicUrl, and a call after
     * dismissal builds a fresh dialog.
     */
    public final void showVerifyCodeDialog(String mPicCode, int type) {
        if (verifyCodeDialog != null && !verifyCodeDialog.isShowing()) {
            verifyCodeDialog = null;
        }
        if (verifyCodeListener == null) {
            verifyCodeListener = new GraphCodeListener(type);
        }
        verifyCodeListener.codeType = type;
        if (verifyCodeDialog == null) {
            verifyCodeDialog = new VertifyCodeDialog(this, mPicCode);
            verifyCodeDialog.setGraphListener(verifyCodeListener);
            verifyCodeDialog.show();
        } else {
            verifyCodeDialog.updatePicUrl(mPicCode);
        }
    }

    /**
     * Only VertifyCodeData results are handled after loading is hidden. The token is stored in the
     * static BshBaseMapPars with tokenType 1. A non-empty picCode opens the picture-code dialog;
     * otherwise the flow routes straight to code entry, but only if both cached fields are
     * non-empty.
     */
    @Override
    public void onSendVerifyCodeSuccess(Object object, int uId, String msg) {
        hideLoading();
        // 发送注册短信验证码--结果
        if (object != null && object instanceof VertifyCodeData) {
            VertifyCodeData vertifyCodeData = (VertifyCodeData) object;
            BshBaseMapPars.token_send_verify_code = vertifyCodeData.getToken();
            BshBaseMapPars.tokenType = 1;
            String picCode = vertifyCodeData.getPicCode();
            if (!TextUtils.isEmpty(picCode)) {// 如果返回图形验证代码，则弹出图形验证码
                this.showVerifyCodeDialog(picCode, verifyType);
            } else {// 如果直接返回成功,则直接跳到验证界面
                if (!TextUtils.isEmpty(nationCode) && !TextUtils.isEmpty(mobileNum)) {
                    LoginRouter.navigateCodeLogin(nationCode, mobileNum, verifyType);
                }
            }
        }
    }

    /**
     * Does nothing if no dialog was ever created. A null result leaves the dialog open with its
     * verifying state cleared. A non-null result dismisses the dialog and routes to code entry.
     */
    @Override
    public void onVerifyCodePassed(Object result, int code, String message) {
        if (verifyCodeDialog == null) {
            return;
        }
        verifyCodeDialog.updataVertifingUI(false);
        if (result != null) {
            verifyCodeDialog.dismiss();
            // 跳转到输入验证码页面
            if (!TextUtils.isEmpty(nationCode) && !TextUtils.isEmpty(mobileNum)) {

                // This passes verifyType, like onSendVerifyCodeSuccess. It differs from comeFrom
                // after the confirm dialog sets verifyType to register.
                LoginRouter.navigateCodeLogin(nationCode, mobileNum, verifyType);
            }
        }
    }

    /**
     * Acts only on code 11027 with a LoginData result. It stores that token statically, then
     * routes to the third-party binding page. Other codes only hide loading.
     */
    @Override
    public void onThirdTokenInvalid(Object result, int code, String message) {
        hideLoading();
        if (code == 11027) {
            if (result != null && result instanceof LoginData) {
                try {
                    LoginData loginData = (LoginData) result;
                    BshBaseMapPars.token_check_third_failed = loginData.getToken();
                    LoginRouter.navigateBindThird();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The nation code and number come from the returned LoginData, not from the form. Loading is
     * hidden here only when submission throws.
     */
    @Override
    public void onLoginSuccess(Object result, int code, String message) {
        // 登陆成功
        if (result != null && result instanceof LoginData) {
            try {
                LoginData loginData = (LoginData) result;
                String nationCode = loginData.getNationCode();
                String mobile = loginData.getUserName();
                new LoginSubmitter(this, loginData, nationCode, mobile).submitLogin();
            } catch (Exception e) {
                e.printStackTrace();
                hideLoading();
            }
        }
    }

    /**
     * The dialog UI is reset before the result is read, so a failed parse still leaves it reset.
     * The picture token is stored with tokenType 2, and the dialog is shown or updated only for a
     * non-empty picCode.
     */
    @Override
    public void onPicCodeSuccess(Object result, int code, String message) {
        if (verifyCodeDialog != null) {
            verifyCodeDialog.initUI();
        }
        hideLoading();
        // 结果--图片验证码获取成功
        if (result != null && result instanceof PicCodeData) {
            PicCodeData picCodeData = (PicCodeData) result;
            String picCode = picCodeData.getPicCode();
            BshBaseMapPars.token_send_pic_code = picCodeData.getToken();
            BshBaseMapPars.tokenType = 2;
            if (!TextUtils.isEmpty(picCode)) {
                this.showVerifyCodeDialog(picCode, verifyType);
            }
        }
    }

    /**
     * The error goes only to the dialog. With no dialog the call is ignored, and loading is not
     * hidden here.
     */
    @Override
    public void onVerifyCodeError(Object result, int code, String message) {
        if (verifyCodeDialog == null) {
            return;
        }
        verifyCodeDialog.updataError(message);
    }

    /**
     * Code 11028 asks the user to confirm the number, and confirming switches to the register
     * flow. Any other code puts the message in the picture-code dialog if it is showing; otherwise
     * it hides loading and shows a red tip.
     */
    @Override
    public void onNeedConfirmSend(Object result, int code, String message) {
        if (11028 == code) {
            hideLoading();
            PromptDialog promptDialog = new PromptDialog(this);
            // The dialog title is the pair formatted by LoginUtils.formatNumber; the Cancel button
            // has no listener and only closes the dialog.
            String title = LoginUtils.formatNumber(nationCode, mobileNum);
            promptDialog.setDialogTitle(title);
            promptDialog.setContent(R.string.login_dialog_login_tip);
            promptDialog.setNeutralVisible(View.GONE);
            promptDialog.setNegativeButton(R.string.common_cancel, null);
            promptDialog.setPositiveButton(R.string.common_confirm, new PromptDialog.OnButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View v) {
                    String sourceLabel = LoginUtils.getSourceLabel(COME_FROM_REGISTER);
                    verifyType = COME_FROM_REGISTER;
                    // mobileNum, not the formatted title string, is sent as the number. verifyType
                    // is set first so a later send success routes as a register flow.
                    presenter.sendSmsCode(nationCode, mobileNum, sourceLabel, LoginRegisterOrVerifyOrFindOrBandAct.this);
                    // The dialog is dismissed after the request is started, whatever its outcome.
                    dialog.dismiss();
                }
            });
            promptDialog.show();
        } else {
            if (verifyCodeDialog != null && verifyCodeDialog.isShowing()) {
                verifyCodeDialog.updataError(message);
            } else {
                hideLoading();
                ui.tophint.ToastUtils.showRedTipShort(this, message);
            }
        }
    }

    /**
     * Every request error ends loading and shows the server message as a red tip.
     */
    @Override
    public void onRequestError(Object object, int code, String msg) {
        hideLoading();
        ui.tophint.ToastUtils.showRedTipShort(this, msg);
    }

    /**
     * Network failures show a fixed string resource instead of a server message.
     */
    @Override
    public void onNetworkError() {
        hideLoading();
        ui.tophint.ToastUtils.showRedTipShort(this, getString(R.string.login_mobile_edit_error));
    }

    /**
     * Left empty, so this callback changes nothing on this screen.
     */
    @Override
    public void onTokenLoginFailed(Object object, int i, String s) {

    }

    /**
     * Left empty, so this callback changes nothing on this screen.
     */
    @Override
    public void onEmptyRefresh(Object object, int i, String s) {

    }

    /**
     * The text is cleared before the filter changes because the length limit and the formatting
     * depend on the code. The clearing setText already runs updateSendButtonState against the new
     * code and so disables the send button.
     */
    @Override
    public void onNationCodeChanged(String nationCode, int id) {
        tvNationCode.setText(nationCode);
        edtMobile.setText("");
        this.nationCode = nationCode;
        edtMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LoginUtils.getPhoneLength(this.nationCode))});
    }

    /**
     * Forwards results to UMShareAPI so the OAuth listeners can complete, but only after the
     * agreement has been accepted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (NewAgreementDialog.hasAcceptedAgreement()) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The selected state acts as the consent flag checked by onViewClicked.
     */
    @OnClick(R2.id.check_box)
    public void acceptSecret(View v) {
        mCheckBox.setSelected(!mCheckBox.isSelected());
    }

    @OnClick({R2.id.edt_mobile, R2.id.iv_edit_close, R.id.tv_transfer_nation_code, R2.id.tv_register_agreement, R2.id.tv_register_privacy})
    public void clickFun(View view) {
        // Repeated fast taps are dropped before the switch is reached.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        switch (id) {
            case R.id.iv_edit_close:
                // Clearing goes through the text listener, which hides the clear icon and disables
                // the send button.
                edtMobile.setText("");
                break;
            case R.id.tv_transfer_nation_code:
                // 选择国家code
                KeyboardUtils.hideSoftKeyboard(this);
                // The currently shown code is passed in; the keyboard is hidden first.
                presenter.showNationCodeDialog(this, tvNationCode.getText().toString());
                break;
            case R.id.tv_register_agreement:
                //注册认证
                String mAgreementUrl = BSHConfig.getProjectDomain() + WebUrls.agreementPage;
                String title = getString(R.string.logn_bsh_deal);
                Bundle bundle = new Bundle();
                bundle.putString("title_name", title);
                bundle.putBoolean("isnot_share", true);
                RouteHelper.openWebPage(this, mAgreementUrl, bundle);
                break;
            case R.id.tv_register_privacy:
                //隐私权政策
                mAgreementUrl = WebUrls.privacyUrl;
                title = getString(R.string.login_bsh_secret);
                bundle = new Bundle();
                bundle.putString("title_name", title);
                bundle.putBoolean("isnot_share", true);
                RouteHelper.openWebPage(this, mAgreementUrl, bundle);
                break;
            default:
                break;
        }
    }

    @OnClick({R2.id.btn_send_code, R2.id.tv_qq, R2.id.tv_wx})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Nothing below runs until the agreement box is selected; otherwise only a toast appears.
        if (!mCheckBox.isSelected()) {
            Toast.makeText(getApplication(), R.string.hint_secret, Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.btn_send_code:
                // 获取验证码
                nationCode = LoginUtils.maskPhone(tvNationCode.getText().toString());
                mobileNum = LoginUtils.maskPhone(edtMobile.getText().toString());
                String sourceLabel;
                // 发送注册/找回密码/登陆 短信验证码
                sourceLabel = LoginUtils.getSourceLabel(comeFrom);
                // Recording the entry mode lets later send and verify callbacks route with the
                // same type.
                verifyType = comeFrom;
                // Loading is hidden by whichever presenter callback answers the request.
                this.showLoading2();
                presenter.sendRegisterSmsCode(nationCode, mobileNum, sourceLabel, LoginRegisterOrVerifyOrFindOrBandAct.this);
                break;
            case R.id.tv_qq:
                loginWithQq();
                break;
            case R.id.tv_wx:
                loginWithWechat();
                break;
            default:
                break;
        }
    }

    // 中国号码按 3-4-4 分段插入空格
    public final void formatMobileInput(CharSequence s, int start, int before) {
        // The clear icon follows emptiness only, not focus.
        if (s != null && s.length() != 0) {
            ivEditClose.setVisibility(View.VISIBLE);
        } else {
            ivEditClose.setVisibility(View.GONE);
        }
        // The send button state is refreshed for every code, even when no formatting follows.
        updateSendButtonState();
        if (s == null || s.length() == 0 || !isChinaNationCode()) {
            return;
        }
        // Rebuilds the text keeping every non-space character, plus whatever sits at indexes 3 and
        // 8. When the builder reaches length 4 or 9 and its last character is not a space, a space
        // goes in before that character. For example, 13812345678 becomes 138 1234 5678.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                stringBuilder.append(s.charAt(i));
                if (stringBuilder.length() == 4 || stringBuilder.length() == 9) {
                    if (stringBuilder.charAt(stringBuilder.length() - 1) != ' ') {
                        stringBuilder.insert(stringBuilder.length() - 1, ' ');
                    }
                }
            }
        }
        // The text is reset only when it differs, which ends the re-entry through the listener.
        // onIndex starts just after the edited character.
        if (!stringBuilder.toString().equals(s.toString())) {
            int onIndex = start + 1;
            // Typing one digit after 138 gives start 3 and before 0. The rebuilt text has a space
            // at index 3, so the cursor moves to 5, after 138 1.
            if (stringBuilder.charAt(start) == ' ') {
                if (before == 0) {
                    onIndex++;
                } else {//往前删除
                    CharSequence substring = stringBuilder.subSequence(0, stringBuilder.length() - 1);
                    edtMobile.setText(substring);
                    onIndex--;
                }
            } else {
                // A single-character deletion that does not land on a space moves the cursor back
                // one place.
                if (before == 1) {
                    onIndex--;
                }
            }
            edtMobile.setText(stringBuilder.toString());
            // onIndex is computed against the rebuilt text set just before this call.
            edtMobile.setSelection(onIndex);
        }
    }
}
