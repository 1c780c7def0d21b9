/*
 * Fixed set of constants, with OTHER as the catch-all.
 */
package com.lordavo.mobile.common;

/**
 * 手机系统厂商
 */
public enum RomFactory {
    MIUI, HUAWEI, MEIZU, VIVO, OPPO, OTHER
}
