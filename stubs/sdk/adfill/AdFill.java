// Shared by the ad-network stand-ins in stubs/sdk: no network fills an ad slot unless a test has
// set one here; a filled slot shows a plain placeholder creative.
package adfill;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AdFill {
    public static final int NO_FILL = 5004;
    private static final Set<String> SLOTS = ConcurrentHashMap.newKeySet();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdFill() {
    }

    /** Tests only: the next loads of this slot id fill. */
    public static void set(String slotId) {
        SLOTS.add(slotId);
    }

    public static void clear() {
        SLOTS.clear();
    }

    public static boolean has(String slotId) {
        return slotId != null && SLOTS.contains(slotId);
    }

    /** SDK callbacks arrive later on the main thread, as the networks' own do. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long ms) {
        MAIN.postDelayed(r, ms);
    }

    public static View creative(Context context, String slotId) {
        TextView view = new TextView(context);
        view.setText("Ad " + slotId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(255, 224, 130));
        view.setTag("ad:" + slotId);
        return view;
    }
}
