// Stand-in for the DM ads SDK's app download progress callback (com.bririvan.sdk; no served artifact).
package com.bririvan.sdk.d;

public interface AdProgressListener {
    void onDownloadStart();
}
