/*
 * Strips spaces and, only for nation "86", regroups the digits as 3-4-4; null or empty input gives
 * null, and other nations get the input back unchanged, spaces included.
 */
package com.lordavo.mobile.modules.callsetting;

public abstract class PhoneFormatter {
    public static String formatPhoneNumber(String phone, String nation) {
        if (null == phone || phone.isEmpty()) {
            return null;
        }
        String purePhone = phone.replace(" ", "");
        if ("86".equals(nation)) {
            StringBuilder sb = new StringBuilder();
            sb.append(purePhone);
            // Walking from the end keeps the insert at 7 from shifting index 3, so "13812345678"
            // becomes "138 1234 5678".
            for (int i = sb.length() - 1; i >= 0; i--) {
                if (i == 7 || i == 3) {
                    sb.insert(i, " ");
                }
            }
            phone = sb.toString();
        }
        return phone;
    }
}
