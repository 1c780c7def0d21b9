// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Static helpers over the context's PackageManager; the private constructor keeps the class from
 * being instantiated.
 */
public final class PackageUtil2 {
    private PackageUtil2() {
    }

    /** The installed package's info, or null when it is not installed. */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // Flags 0 asks for basic info only; a missing package throws NameNotFoundException,
            // which becomes null so callers test for null.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Opens the installed app at its launcher activity; nothing when it has none. */
    public static void launchPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // Needed because the context may not be an Activity, and starting an activity from a
            // plain context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
