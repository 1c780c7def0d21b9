/*
 * Both calls emit a CaptchaResult once, and the SMS send carries the solved graph code.
 */
package captcha;

import io.reactivex.Single;

/**
 * 短信验证码的来源：取图形验证码，带图形验证码发送短信
 */
public interface CaptchaSource {
    Single<CaptchaResult> getGraphCode(String mobile, String scene);

    Single<CaptchaResult> sendSmsCode(String mobile, String scene, String graphCode);
}
