package captcha;

/**
 * 一次验证码请求的结果：captchaEmpty 为 true 表示无需图形验证码、短信已发出
 */
public class CaptchaResult {
    public String captchaImage;
    public String errorMessage;
    public boolean captchaEmpty;
}
