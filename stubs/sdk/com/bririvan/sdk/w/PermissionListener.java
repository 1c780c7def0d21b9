// Stand-in for the DM ads SDK's permission result callback (com.bririvan.sdk; no served artifact).
package com.bririvan.sdk.w;

import java.util.List;

public interface PermissionListener {
    void onGranted(List<String> granted, boolean all);

    void onDenied(List<String> denied, boolean isForever);
}
