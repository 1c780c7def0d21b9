/*
 * Helpers for building request signatures. SHA1 hashes text joined with a secret into lowercase
 * hex, and mapSort turns a parameter map into a key-sorted "key=value&..." string encoded as
 * single-line Base64.
 */
package com.jalnelix.sdk.core.net;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class RequestUtil {


    public static @NonNull String SHA1(String decrypt, String secret) throws DigestException {
        decrypt = decrypt+secret;
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-1");
            // getBytes() uses the platform default charset, so non-ASCII input hashes differently
            // if that charset differs.
            digest.update(decrypt.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            StringBuffer hexStr = new StringBuffer();
            // 字节数组转换为 十六进制 数
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF stops sign extension: byte -1 gives "ff" rather than
                // "ffffffff". A byte of 0x0a gives "a", which the next check pads to "0a", keeping
                // the result at 40 characters.
                String shaHex = Integer.toHexString(messageDigest[i] & 0xFF);
                if (shaHex.length() < 2) {
                    hexStr.append(0);
                }
                hexStr.append(shaHex);
            }
            return hexStr.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        throw new DigestException("签名错误！");
    }

    /**
     * map 按 key 排序拼接后转 Base64 字符串
     */
    public static String mapSort(HashMap<String, String> map) {
        String signedString = "";
        StringBuilder sb = new StringBuilder();
        //拼接待签名字符串，key从小到大排列
        Set<String> keyset = map.keySet();
        List<String> keySet = new ArrayList<>(keyset);
        Collections.sort(keySet);
        for (int i = 0; i < keySet.size(); i++) {
            String key= keySet.get(i);
            String value=map.get(keySet.get(i));
            sb.append(key + "=" +value + "&");

        }
        String signStr = sb.toString();
        // Drops the trailing "&", e.g. {b=2, a=1} becomes "a=1&b=2". An empty map makes the end
        // index -1 here, and substring throws.
        String encodeStr = signStr.substring(0, signStr.length() - 1);
        try {
            signedString = Base64.encodeToString(encodeStr.trim().getBytes("UTF-8"), Base64.DEFAULT).trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Base64.DEFAULT inserts line breaks, so the embedded newlines are removed to keep the
        // result on one line.
        return signedString.trim().replace("\n", "");
    }
}
