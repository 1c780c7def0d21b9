/*
 * Holds a pin string, its key and two int values; expiresTime and lenght are primitives, so unset
 * values read as 0.
 */
package com.jalnelix.sdk.modelv2;

public class TotpPin {
    private String totpPin;
    private int expiresTime;
    /**
     * The JavaBean property derived from getLenght and setLenght is named lenght, as spelled.
     */
    private int lenght;
    private String totopKey;

    public String getTotpPin() {
        return totpPin;
    }

    public void setTotpPin(String totpPin) {
        this.totpPin = totpPin;
    }

    public int getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(int expiresTime) {
        this.expiresTime = expiresTime;
    }

    public int getLenght() {
        return lenght;
    }

    public void setLenght(int lenght) {
        this.lenght = lenght;
    }

    public String getTotopKey() {
        return totopKey;
    }

    public void setTotopKey(String totopKey) {
        this.totopKey = totopKey;
    }
}
