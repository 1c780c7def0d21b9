/*
 * Declares one callback with no arguments and no result, for implementers to receive a single
 * notification.
 */
package com.dravovex.adsdk;

public interface ApkOkCallback {
	void apkIsOk();
}
