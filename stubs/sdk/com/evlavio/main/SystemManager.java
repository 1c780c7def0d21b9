// Stand-in for the Turbo ads SDK (com.evlavio; no served artifact): the classes the vendored tree lacks, only the members it calls.
package com.evlavio.main;

import android.os.Build;

import java.util.Locale;

/** The device facts the SDK reports. */
public class SystemManager {
    public static String getDeviceBrand() { return Build.BRAND; }
    public static String getDeviceCpuAbi() { return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : ""; }
    public static String getSystemLanguage() { return Locale.getDefault().getLanguage(); }
    public static String getSystemModel() { return Build.MODEL; }
    public static String getSystemVersion() { return Build.VERSION.RELEASE; }
}
