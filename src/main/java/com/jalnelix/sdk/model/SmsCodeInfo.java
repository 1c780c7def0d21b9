/*
 * Holds an errorMessage string and a captcha string, both stored and returned unchanged; either
 * may be null when never set.
 */
package com.jalnelix.sdk.model;

public class SmsCodeInfo {
    private String errorMessage;
    private String captcha;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
