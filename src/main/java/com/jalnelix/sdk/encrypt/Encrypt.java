/*
 * Loads the BEncrypt native library when the class is initialized and exposes its signing and
 * signature-check functions.
 */
package com.jalnelix.sdk.encrypt;

public class Encrypt {
    static {
        System.loadLibrary("BEncrypt");
    }

    /**
     * 签名算法
     */
    public static native String sign2(Object context, String[] keys, String[] values);

    public native static int checkSignature(Object context);

}
