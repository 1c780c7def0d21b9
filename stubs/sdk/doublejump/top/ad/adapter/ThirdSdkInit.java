// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
package doublejump.top.ad.adapter;

import android.content.Context;

public interface ThirdSdkInit {
    void setThirdSdkInitCallback(ThirdSdkInitCallback callback);

    void init(Context context, String thirdAppId);
}
