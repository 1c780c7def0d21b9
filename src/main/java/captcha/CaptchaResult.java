/*
 * A plain holder; captchaEmpty tells the two outcomes apart without checking captchaImage.
 */
package captcha;

/**
 * 验证码请求结果：无图形验证码即发送成功，否则带图片及错误信息
 */
public class CaptchaResult {
    public String captchaImage;
    public String errorMessage;
    public boolean captchaEmpty;
}
