/*
 * One no-argument method, so callers can pass a lambda.
 */
package captcha;

/**
 * 短信验证码发送成功回调
 */
public interface SmsCodeCallback {
    void onVerifySuccess();
}
