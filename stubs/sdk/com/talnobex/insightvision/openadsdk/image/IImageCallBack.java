// Stand-in for the insight ad SDK (com.talnobex.insightvision; no served artifact): only the members the app calls.
package com.talnobex.insightvision.openadsdk.image;

import android.graphics.Bitmap;

public interface IImageCallBack {
    void onFailure(String message);

    void onSuccess(Bitmap bitmap);
}
