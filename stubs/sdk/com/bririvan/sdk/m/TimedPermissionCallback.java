// Stand-in for the DM ads SDK's callback of a rate-limited permission request (com.bririvan.sdk; no served artifact).
package com.bririvan.sdk.m;

import com.bririvan.sdk.p.PermissionCallback;

public interface TimedPermissionCallback extends PermissionCallback {
    void onFinished();
}
