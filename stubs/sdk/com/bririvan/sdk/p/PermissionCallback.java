// Stand-in for the DM ads SDK's permission request callback (com.bririvan.sdk; no served artifact).
package com.bririvan.sdk.p;

public interface PermissionCallback {
}
