// Stand-in for the insight ad SDK's device id: the device's Android id.
package ad.render;

import android.content.Context;
import android.provider.Settings;

public class DeviceIds {
    public static String getDeviceId(Context context) {
        // A null context and a missing Android id both give the empty string, so callers never
        // receive null.
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
