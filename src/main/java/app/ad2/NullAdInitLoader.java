/*
 * A loader that does nothing: initSDK ignores all its arguments, never invokes the callback and
 * returns false.
 */
package app.ad2;

import android.content.Context;

import com.lordavo.mobile.business.ad.AdSdkInitLoader;

public class NullAdInitLoader implements AdSdkInitLoader.IInitLoader {


    @Override
    public boolean initSDK(Context context, int channel, String mediaId, String key, AdSdkInitLoader.InitResultCallback callback) {
        return false;
    }
}
