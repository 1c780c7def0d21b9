package captcha;

import io.reactivex.Single;

/**
 * 短信验证码的来源：先取图形验证码，填对后发送短信
 */
public interface CaptchaSource {
    Single<CaptchaResult> getGraphCode(String mobile, String scene);

    /**
     * graphCode 为 null 时换一张图形验证码
     */
    Single<CaptchaResult> sendSmsCode(String mobile, String scene, String graphCode);
}
