/*
 * Decrypts strings through one shared cipher instance, always passing the same fixed key argument.
 */
package ad.render;

import cj.mobile.wm.appsdkdex.crypt.WMStringFogImpl;

/**
 * 解密字符串工具类
 */
public abstract class StringDecoder {

    public static final WMStringFogImpl CIPHER = new WMStringFogImpl();

    /**
     * @param ciphertext 密文
     * @return 由密文解密得到的明文
     */
    public static String decrypt(String ciphertext) {
        return CIPHER.decrypt(ciphertext,"WM");
    }
}
