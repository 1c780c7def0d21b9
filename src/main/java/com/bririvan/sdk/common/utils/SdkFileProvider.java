/*
 * Empty subclass of the support-library FileProvider; it inherits all content-URI sharing behavior
 * unchanged.
 */
package com.bririvan.sdk.common.utils;

import android.support.v4.content.FileProvider;

public class SdkFileProvider extends FileProvider {
}
