// Stand-in for the Huawei HMS ads SDK (no served artifact): only the members the app calls.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.widget.FrameLayout;

public class SplashView extends FrameLayout {
    public SplashView(Context context) {
        super(context);
    }
}
