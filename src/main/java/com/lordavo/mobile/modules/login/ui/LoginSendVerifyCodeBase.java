/*
 * Drives the phone-number screen that requests an SMS login code, and runs the picture-code check
 * that may come before it. initData sets up the mobile field's watchers and then calls
 * initIntentArgs, which fills the nation code and number from the intent or from saved user data.
 * Tapping send passes the agreement check and calls presenter.sendSmsCode. The presenter answers
 * through the LoginCallback methods here. These store tokens in static BshBaseMapPars fields, show
 * or refresh the picture-code dialog, or route to code login. Note that nationCode and mobileNum
 * are rewritten from the views on every text change, so later steps see the latest input.
 */
package com.lordavo.mobile.modules.login.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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

import app.session2.UserManager;

import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.R;
import com.lordavo.mobile.model.BshBaseMapPars;
import com.lordavo.mobile.modules.login.model.LoginData;
import com.lordavo.mobile.modules.login.model.PicCodeData;
import com.lordavo.mobile.modules.login.model.VertifyCodeData;
import com.lordavo.mobile.modules.login.mvp.LoginRegisterPresenter;
import com.lordavo.mobile.modules.login.widget.VertifyCodeDialog;
import com.lordavo.mobile.utils.ValidationUtils;
import com.lordavo.mobile.utils.IntentUtils;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.KeyboardUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import ui.tophint.ToastUtils;

import loginview.LoginCallback;

import login.route.LoginRouter;
import login.route.LoginSubmitter;
import login.route.LoginUtils;
import login.route.SimpleTextWatcher;

/**
 * 描述：发送验证码基类
 */
public abstract class LoginSendVerifyCodeBase<P extends LoginRegisterPresenter> extends LoginWithThirdBaseActivity<P> implements LoginCallback {

    /**
     * Created lazily by showVerifyCodeDialog; the callbacks for picture-code results use it
     * directly, so they assume a dialog has already been shown.
     */
    public VertifyCodeDialog verifyCodeDialog;
    @BindView(R.id.tv_transfer_nation_code)
    public TextView tvNationCode;
    @BindView(R.id.edt_mobile)
    public EditText edtMobile;
    @BindView(R.id.iv_edit_close)
    public ImageView ivEditClose;
    @BindView(R.id.btn_send_code)
    public Button btnSendCode;
    @BindView(R.id.view_wx)
    public View tvWx;
    @BindView(R.id.view_qq)
    public View tvQq;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_page_desc)
    public TextView tvPageDesc;
    @BindView(R.id.ll_bsh)
    public LinearLayout llBsh;
    @BindView(R.id.ll_third_login)
    public ViewGroup llThirdLogin;
    @BindView(R.id.check_box)
    public ImageView mCheckBox;

    @BindView(R.id.ll_main)
    public ViewGroup llMain;
    @BindView(R.id.tv_pwd_login)
    public View tvPwdLogin;

    /**
     * Entry mode read from the intent, defaulting to 3; 2 and 3 change the screen setup and also
     * feed LoginUtils.getSourceLabel on every request.
     */
    public int comeFrom;
    /**
     * Overwritten by initIntentArgs, updateSendButtonState on each edit, and the send branch of
     * onViewClicked; the value at callback time is what navigation uses.
     */
    public String mobileNum;
    public String nationCode;

    /**
     * Bridges the picture-code dialog back to the presenter. Both callbacks pass this activity as
     * the LoginCallback, so results return through the methods below.
     */
    public VertifyCodeDialog.VerifyCodeListener verifyCodeListener = new VertifyCodeDialog.VerifyCodeListener() {
        @Override
        public void onOver(String picContent) {
            // The source label is computed at call time from comeFrom rather than stored.
            String source = LoginUtils.getSourceLabel(comeFrom);
            presenter.sendSmsWithPicCode(picContent, source, LoginSendVerifyCodeBase.this);
        }

        @Override
        public void onReset() {
            // Requests a fresh code for the current nationCode and mobileNum through
            // sendRegisterSmsCode, not sendSmsCode.
            String source = LoginUtils.getSourceLabel(comeFrom);
            presenter.sendRegisterSmsCode(nationCode, mobileNum, source, LoginSendVerifyCodeBase.this);
        }
    };

    /**
     * Sets up the mobile field before reading the intent, so text placed by initIntentArgs already
     * goes through the formatting watcher.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        LoginUtils.bindViews(llMain, llBsh);
        LoginUtils.bindKeyboard(edtMobile, this);
        // The WeChat entry is hidden when WeChat is not installed; the QQ entry is never hidden
        // here.
        if (!ShareAuthHelper.isWeixinInstalled(this, SHARE_MEDIA.WEIXIN)) {
            tvWx.setVisibility(View.GONE);
        }
        // String.valueOf turns a null hint into "null" rather than failing.
        String hint = String.valueOf(edtMobile.getHint());
        edtMobile.setHint(LoginUtils.applyDefaultTypeface(hint));
        // Every change, including the programmatic setText calls in this class, reformats the
        // number and re-evaluates the send button.
        edtMobile.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                formatPhoneInput(s, start, before);
            }
        });

        // The clear icon shows only while the field has focus and holds non-blank text;
        // whitespace-only input counts as empty.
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

        edtMobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 键盘“发送”键触发发送验证码
                if (actionId == EditorInfo.IME_ACTION_SEND && btnSendCode.isEnabled()) {
                    // The keyboard's send action follows the same path as tapping the button,
                    // including the fast-click and agreement checks.
                    onViewClicked(btnSendCode);
                    return false;
                }
                // Any other editor action, or send while the button is disabled, returns true and
                // is treated as handled.
                return true;
            }
        });
        // 读取传值
        initIntentArgs(savedInstanceState);
    }

    /**
     * For mode 2 the title becomes third-party binding and the password-login link and third-party
     * row are hidden. For mode 3, with no nation code passed, the saved code and user name are
     * used. Afterward the nation label is always set, and the input length is capped by
     * LoginUtils.getPhoneLength for that label.
     */
    public final void initIntentArgs(Bundle savedInstanceState) {
        mobileNum = getIntent().getStringExtra("mobileNum");
        nationCode = getIntent().getStringExtra("nationCode");
        // A missing "comeFrom" extra yields 3, so the default screen is the code-login layout.
        comeFrom = IntentUtils.getIntExtraOrDefault(getIntent(), "comeFrom", 3);
        if (comeFrom == 2) {
            tvTitle.setText(R.string.login_bind_third);
            llBsh.setVisibility(View.VISIBLE);
            llThirdLogin.setVisibility(View.GONE);
            tvPwdLogin.setVisibility(View.GONE);
        } else if (comeFrom == 3) {
            // Saved values are used only when the intent carried no nation code. A passed code
            // with no number leaves the field empty.
            if (TextUtils.isEmpty(nationCode)) {
                // 读取本地保存的国家和手机号码
                nationCode = UserManager.getInstance().getNationCode();
                if (!TextUtils.isEmpty(nationCode)) {
                    // 更新国家码
                    tvNationCode.setText(normalizeNationCode(nationCode));
                    String mobile = UserManager.getInstance().getUserName();
                    if (!TextUtils.isEmpty(mobile)) {
                        // 格式化手机号码
                        mobileNum = LoginUtils.formatNumber(nationCode, mobile);
                        // This setText fires the watcher, which reassigns mobileNum from the
                        // formatted field text.
                        edtMobile.setText(mobileNum);
                        edtMobile.setSelection(mobileNum.length());
                    }
                }
            }
            tvTitle.setText(R.string.login_verify_login);
            llBsh.setVisibility(View.VISIBLE);
            // Hands the QQ and WeChat views to the inherited qqButton and wxButton fields, only in
            // mode 3.
            qqButton = tvQq;
            wxButton = tvWx;
        }
        // Both branches set the same label. The field is filled only when
        // LoginUtils.normalizePhone of the number is non-empty, so a blank number leaves any saved
        // number from above in place.
        if (!TextUtils.isEmpty(LoginUtils.normalizePhone(mobileNum))) {
            tvNationCode.setText(normalizeNationCode(nationCode));
            edtMobile.setText(mobileNum);
            edtMobile.setSelection(mobileNum.length());
        } else {
            tvNationCode.setText(normalizeNationCode(nationCode));
        }
        // 根据国家码限制输入手机号的长度
        edtMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LoginUtils.getPhoneLength(tvNationCode.getText().toString()))});
    }

    /**
     * Exact text match: "+86" is China, while "86" or "+86 " is not. Only in this case does
     * formatPhoneInput insert spaces.
     */
    public final boolean isNationCodeChina() {
        if (tvNationCode.getText().toString().equals("+86")) {
            return true;
        }
        return false;
    }

    /**
     * Copies both views into nationCode and mobileNum as a side effect. The button is enabled
     * exactly when ValidationUtils.isValidPhone accepts the pair.
     */
    public final void updateSendButtonState() {
        nationCode = tvNationCode.getText().toString();
        mobileNum = edtMobile.getText().toString();
        if (!ValidationUtils.isValidPhone(nationCode, mobileNum)) {
            btnSendCode.setEnabled(false);
        } else {
            btnSendCode.setEnabled(true);
        }
    }

    /**
     * The layout this class binds against; the ids used by the handlers below must exist in it.
     */
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.login_act_send_code;
    }

    /**
     * Runs the inherited loading behaviour and also shows the loading view with an empty message.
     */
    @Override
    public void showLoading2() {
        super.showLoading2();
        showLoading("");
    }

    /**
     * The fast-click guard drops a second tap that arrives too soon. Ids not listed fall to
     * default and do nothing.
     */
    @OnClick
    public void clickFun(View v) {
        if (ClickUtils.isFastClick()) return;

        switch (v.getId()) {
            case R.id.tv_transfer_nation_code:
                KeyboardUtils.hideKeyboard(this);
                // 切换国家码
                presenter.showNationCodeDialog(this, tvNationCode.getText().toString());
                break;
            // Clearing the text fires the watcher, which hides this icon and disables send.
            case R.id.iv_edit_close:
                edtMobile.setText("");
                break;
            case R.id.tv_register_agreement:
                // 用户使用协议
                String url = BSHConfig.getProjectDomain() + WebUrls.agreementPage;
                String title = getString(R.string.logn_bsh_deal);
                Bundle bundle = new Bundle();
                bundle.putString("title_name", title);
                bundle.putBoolean("isnot_share", true);
                RouteHelper.openWebPage(this, url, bundle);
                break;
            case R.id.tv_register_privacy:
                // 隐私保护政策
                url = WebUrls.privacyUrl;
                title = getString(R.string.login_bsh_secret);
                bundle = new Bundle();
                bundle.putString("title_name", title);
                bundle.putBoolean("isnot_share", true);
                RouteHelper.openWebPage(this, url, bundle);
                break;
            // Passes the trimmed label and field text, so a China number arrives with its inner
            // spaces still in it.
            case R.id.tv_pwd_login:
                LoginRouter.navigatePassword(tvNationCode.getText().toString().trim(), edtMobile.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * The check box's selected state is the only record of agreement acceptance; onViewClicked
     * reads it. There is no fast-click guard, so each tap toggles.
     */
    @OnClick
    public void acceptSecret(View v) {
        mCheckBox.setSelected(!mCheckBox.isSelected());
    }

    /**
     * The agreement check comes before the switch, so QQ and WeChat login are also blocked until
     * the box is selected.
     */
    @OnClick
    public void onViewClicked(View view) {
        if (ClickUtils.isFastClick()) return;

        // 判断是否选择查看协议
        if (!mCheckBox.isSelected()) {
            // Uses the application context, so the toast does not hold this activity.
            Toast.makeText(getApplication(), R.string.hint_secret, Toast.LENGTH_SHORT).show();
            return;
        }

        switch (view.getId()) {
            case R.id.btn_send_code:
                // The values are read from the views at tap time and stored back in the fields.
                // Navigation after success uses these LoginUtils.maskPhone results.
                nationCode = LoginUtils.maskPhone(tvNationCode.getText().toString());
                mobileNum = LoginUtils.maskPhone(edtMobile.getText().toString());
                String source = LoginUtils.getSourceLabel(comeFrom);
                presenter.sendSmsCode(nationCode, mobileNum, source, this);
                break;
            case R.id.view_qq:
                qqLogin();
                break;
            case R.id.view_wx:
                wxLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Switching country empties the number because the length cap and formatting depend on the
     * code. The setText fires the watcher and disables send.
     */
    @Override
    public void onNationCodeChanged(String nationCode, int dialogFrom) {
        tvNationCode.setText(nationCode);
        edtMobile.setText("");
        this.nationCode = nationCode;
        edtMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LoginUtils.getPhoneLength(this.nationCode))});
    }

    /**
     * An empty or null code becomes "+86", a code without a plus gets one ("1" becomes "+1"), and
     * "+44" is returned as is.
     */
    public static String normalizeNationCode(String nationCode) {
        if (TextUtils.isEmpty(nationCode)) {
            nationCode = "+86";
        } else {
            if (!nationCode.startsWith("+")) {
                nationCode = "+" + nationCode;
            }
        }
        return nationCode;
    }

    /**
     * A dialog that is no longer showing is dropped and rebuilt with the new picture. A visible
     * one just swaps its picture, so at most one is on screen.
     */
    public final void showVerifyCodeDialog(String picCode) {
        if (verifyCodeDialog != null && !verifyCodeDialog.isShowing()) {
            verifyCodeDialog = null;
        }
        if (verifyCodeDialog == null) {
            verifyCodeDialog = new VertifyCodeDialog(this, picCode);
            verifyCodeDialog.setGraphListener(verifyCodeListener);
            verifyCodeDialog.show();
        } else {
            verifyCodeDialog.updatePicUrl(picCode);
        }
    }

    /**
     * A reply that is not VertifyCodeData only hides loading. Token type 1 marks the send token as
     * the latest.
     */
    @Override
    public void onSendVerifyCodeSuccess(Object data, int dataCount, String msg) {
        hideLoading();
        if (data != null && data instanceof VertifyCodeData) {
            VertifyCodeData verifyCodeData = (VertifyCodeData) data;
            // 记录获取验证码token
            BshBaseMapPars.token_send_verify_code = verifyCodeData.getToken();
            BshBaseMapPars.tokenType = 1;
            String picCode = verifyCodeData.getPicCode();
            // A non-empty picCode means a picture check is needed first. Otherwise the code was
            // sent, and the screen moves to code entry, but only when both stored values are
            // non-empty.
            if (!TextUtils.isEmpty(picCode)) {
                showVerifyCodeDialog(picCode);
            } else if (!TextUtils.isEmpty(nationCode) && !TextUtils.isEmpty(mobileNum)) {
                LoginRouter.navigateCodeLogin(nationCode, mobileNum, comeFrom);
            }
        }
    }

    // 更新校验图形码
    @Override
    public void onPicCodeSuccess(Object data, int dataCount, String msg) {
        // Resets the dialog's UI before checking the reply. Token type 2 marks the picture token
        // as latest, replacing type 1.
        verifyCodeDialog.initUI();
        if (data != null && data instanceof PicCodeData) {
            PicCodeData picCodeData = (PicCodeData) data;
            String picCode = picCodeData.getPicCode();
            // 记录获取图片token
            BshBaseMapPars.token_send_pic_code = picCodeData.getToken();
            BshBaseMapPars.tokenType = 2;
            if (!TextUtils.isEmpty(picCode)) {
                showVerifyCodeDialog(picCode);
            }
        }
    }

    @Override
    public void onTokenLoginFailed(Object data, int dataCount, String msg) {

    }

    /**
     * Same handling as onLoginSuccess, except that here a null data still reaches the instanceof
     * check, which is false for null.
     */
    @Override
    public void onEmptyRefresh(Object data, int dataCount, String msg) {
        if (data instanceof LoginData) {
            try {
                LoginData loginData = (LoginData) data;
                String nationCode = loginData.getNationCode();
                String mobile = loginData.getUserName();
                new LoginSubmitter(this, loginData, nationCode, mobile)
                        .submitLogin();
            } catch (Exception e) {
                e.printStackTrace();
                hideLoading();
            }
        }
    }

    @Override
    public void onLoginSuccess(Object data, int dataCount, String msg) {
        if (data != null && data instanceof LoginData) {
            try {
                LoginData loginData = (LoginData) data;
                String nationCode = loginData.getNationCode();
                String mobile = loginData.getUserName();
                new LoginSubmitter(this, loginData, nationCode, mobile)
                        .submitLogin();
            } catch (Exception e) {
                e.printStackTrace();
                hideLoading();
            }
        }
    }

    /**
     * Loading always ends. The token is kept, and the bind-third route opens, only when dataCount
     * equals 11027 and data is LoginData.
     */
    @Override
    public void onThirdTokenInvalid(Object data, int dataCount, String msg) {
        hideLoading();
        if (dataCount == 11027 && data != null && data instanceof LoginData) {
            try {
                BshBaseMapPars.token_check_third_failed = ((LoginData) data).getToken();
                LoginRouter.navigateBindThird();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a fixed resource string and ignores the server message, unlike onRequestError, which
     * shows msg.
     */
    @Override
    public void onNetworkError() {
        hideLoading();
        ToastUtils.showRedTipShort(this, getString(R.string.login_mobile_edit_error));
    }

    @Override
    public void onRequestError(Object data, int dataCount, String msg) {
        hideLoading();
        ToastUtils.showRedTipShort(this, msg);
    }

    /**
     * Errors are shown inside the dialog, which stays open so the picture code can be retried.
     */
    @Override
    public void onVerifyCodeError(Object data, int dataCount, String msg) {
        verifyCodeDialog.updataError(msg);
    }

    @Override
    public void onVerifyCodePassed(Object data, int dataCount, String msg) {
        // Leaves the verifying state first. The dialog is closed, and routing continues, only when
        // data is non-null.
        verifyCodeDialog.updataVertifingUI(false);
        if (data != null) {
            verifyCodeDialog.dismiss();
            if (!TextUtils.isEmpty(nationCode) && !TextUtils.isEmpty(mobileNum)) {
                LoginRouter.navigateCodeLogin(nationCode, mobileNum, comeFrom);
            }
        }
    }

    @Override
    public void onNeedConfirmSend(Object data, int dataCount, String msg) {
        verifyCodeDialog.updataError(msg);
    }

    /**
     * 格式化手机号码
     *
     * @param s      输入
     * @param start  开始位置
     * @param before 被替换的字符数
     */
    public final void formatPhoneInput(CharSequence s, int start, int before) {
        // Empty input hides the clear icon and refreshes the button without formatting. Non-empty
        // input also refreshes, and only "+86" numbers continue to the spacing step.
        if (s == null || s.length() == 0) {
            ivEditClose.setVisibility(View.GONE);
            // 更新发送验证码按钮的状态
            updateSendButtonState();
            return;
        }
        ivEditClose.setVisibility(View.VISIBLE);
        // 更新发送验证码按钮的状态
        updateSendButtonState();
        if (!isNationCodeChina()) return;
        // Rebuilds the text so spaces sit at indexes 3 and 8. For example, "138 12345" becomes
        // "138 1234 5". Because setText re-enters this watcher, reformatting happens only when the
        // result differs from s. The second pass then matches, which stops the loop.
        StringBuilder formatter = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // Characters at indexes 3 and 8 are kept whatever they are; a space anywhere else is
            // dropped as stray.
            if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                formatter.append(s.charAt(i));
                // When the fourth or ninth character is not a space, a space is put before it,
                // which pushes that digit one place right.
                if (formatter.length() == 4 || formatter.length() == 9) {
                    if (formatter.charAt(formatter.length() - 1) != ' ') {
                        formatter.insert(formatter.length() - 1, ' ');
                    }
                }
            }
        }
        // 确保和原始字符串不一样，避免无限loop
        if (!formatter.toString().equals(s.toString())) {
            // 获得当前点
            int cursor = start + 1;
            // The cursor starts one past the edit start. Typing "5" after "138 1234" gives start 8
            // and a space at index 8, so the cursor moves to 10, the end of "138 1234 5". Deleting
            // "1" from "138 1234 5678" gives start 4 and before 1, so the cursor stays at 4.
            if (formatter.charAt(start) == ' ') {
                if (before != 0) {
                    edtMobile.setText(formatter.subSequence(0, formatter.length() - 1));
                    cursor--;
                } else {
                    cursor++;
                }
            } else if (before == 1) {
                cursor--;
            }
            // This setText re-enters the watcher, which now finds nothing to change. The selection
            // is set afterward, so it uses the final text length.
            edtMobile.setText(formatter.toString());
            edtMobile.setSelection(cursor);
        }
    }
}
