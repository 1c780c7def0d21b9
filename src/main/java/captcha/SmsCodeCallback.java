package captcha;

/**
 * 短信验证码已发出
 */
public interface SmsCodeCallback {
    void onVerifySuccess();
}
