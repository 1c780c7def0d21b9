/*
 * Reports whether an SMS code was sent, along with an error message and the image-code data held
 * as one string.
 */
package com.lordavo.mobile.domain.model.syvovo;

public class SyvoVoVerifyCode {

    /**
     * errorMessage : 验证码错误次数过多,请稍后重试
     * smsCodeSendSuccess : false
     * imgCode : {"code":"0","deviceId":"","openCaptchaCode":"true","message":"success","text":"6677","sessionId":"<session-id>"}
     */

    public String errorMessage;
    public boolean smsCodeSendSuccess;
    public String imgCode;

}
