/*
 * Checks a phone number against a digit count chosen by area code, and checks whether a string is
 * made only of common CJK ideographs.
 */
package com.lordavo.mobile.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ValidationUtils {

    /**
     * 按区号校验手机号位数
     *
     * @param originAreaCode 区号，可带 "+"
     * @param phone 手机号
     * @return 手机号位数是否符合区号要求
     */
    public static boolean isValidPhone(String originAreaCode, String phone) {
        if(TextUtils.isEmpty(originAreaCode)
                || TextUtils.isEmpty(phone)) {
            return false;
        }
        // Every "+" is removed, so "+852" and "852" are treated alike.
        String areaCode = originAreaCode;
        if (areaCode.contains("+")) {
            areaCode = areaCode.replace("+", "");
        }

        // Spaces are dropped, then the whole string must be exactly the required number of digits;
        // e.g. area code 852 with "1234 5678" becomes "12345678", which matches eight digits.
        phone = phone.trim().replace(" ", "");
        String regex = "\\d{11}";
        switch (areaCode) {
            case "852":// 中国香港
                regex = "\\d{8}";
                break;
            case "853":// 中国澳门
                regex = "\\d{8}";
                break;
            case "886":// 中国台湾
                regex = "\\d{9}";
                break;
            case "65":// 新加坡
                regex = "\\d{8}";
                break;
            // Any other area code requires 11 digits.
            default:
                regex = "\\d{11}";
                break;
        }
        return phone.matches(regex);
    }

    public static boolean isChinese(String param) {
        // The whole string must be one or more characters from U+4E00 to U+9FA5, so an empty
        // string gives false.
        String regEx = "^[\u4E00-\u9FA5]+$";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(param);
        return m.matches();
    }
}
