/*
 * ATNative subclass passing context, placement id and load listener unchanged.
 */
package com.evlavio.main.tn;

import android.content.Context;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;

public class MKNative extends ATNative {
    public MKNative(Context context, String s, ATNativeNetworkListener atNativeNetworkListener) {
        super(context, s, atNativeNetworkListener);
    }
}
