// Stand-in for the insight ad SDK's device type: 2 for a tablet, 1 for a phone.
package ad.render;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceTypes {
    public static int getDeviceType(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // The large and xlarge size classes count as tablet. Small, normal and undefined layouts
        // give 1.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 2 : 1;
    }
}
