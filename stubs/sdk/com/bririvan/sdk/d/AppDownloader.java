// Stand-in for the DM ads SDK's app downloader (com.bririvan.sdk; no served artifact): hands the ad's app download to the system download manager.
package com.bririvan.sdk.d;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bririvan.sdk.common.proto.DMAdsApi;

public class AppDownloader {
    public void download(Context context, DMAdsApi.RTBAdsResponseInfo.Seat.Ad ad, AdProgressListener listener) {
        if (ad == null || TextUtils.isEmpty(ad.getDownloadUrl())) {
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(new DownloadManager.Request(Uri.parse(ad.getDownloadUrl())).setTitle(ad.getAppName()));
        if (listener != null) {
            listener.onDownloadStart();
        }
    }
}
