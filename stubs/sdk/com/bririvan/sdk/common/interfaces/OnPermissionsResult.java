// Stand-in for the DM ads SDK's permission result callback (com.bririvan.sdk; no served artifact).
package com.bririvan.sdk.common.interfaces;

public interface OnPermissionsResult {
    void onSuccess();

    void onFailed();
}
