/*
 * Signs a parameter map by sorting its keys, Base64-encoding each trimmed value in key order and
 * passing both arrays to the native sign2 routine. A null or empty map, or a null context, gives
 * null.
 */
package com.jalnelix.sdk.encrypt;

import android.content.Context;
import android.util.Base64;

import java.util.Arrays;
import java.util.HashMap;

public class SignatureTools {
    public static String sign(Context c, HashMap<String, String> params) {
        if (null == params || params.isEmpty() || null == c)
            return null;
        final int size = params.size();
        String[] keys = new String[size];
        params.keySet().toArray(keys);
        // Sorting makes the order independent of HashMap iteration, and keys[i] stays paired with
        // values[i].
        Arrays.sort(keys);
        String[] values = new String[size];
        for (int i = 0; i < size; i++) {
            String value = params.get(keys[i]);
            // Null values stay null. Otherwise the trimmed value is encoded without line breaks,
            // for example " ab " becomes "YWI=".
            values[i] = null == value ? null : Base64.encodeToString(value.trim().getBytes(), Base64.NO_WRAP);
        }
        return nativeSign(c, keys, values);
    }

    private static String nativeSign(Context context, String[] k, String[] v) {
        // Returns null instead of signing when there are more keys than values.
        if (null == context || null == k || null == v || k.length == 0 || v.length == 0 || k.length > v.length)
            return null;
        return Encrypt.sign2(context, k, v);
    }
}
