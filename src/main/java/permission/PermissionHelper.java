/*
 * Builder-style runtime-permission request: with() captures the Activity, permission() collects
 * names, and request() either reports success at once or hands the names to a RequestFragment
 * added to the activity. The fragment asks in onCreate, splits the system's answer into granted
 * and denied lists, calls the callback and then removes itself. Every permission ever requested is
 * also recorded as true in a private SharedPreferences file, which hasRequestedPermissions reads.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions: with(activity).permission(...).request(callback). Permissions
 * already granted are reported at once; the others are asked for through a fragment without a
 * view that receives the system's answer.
 */
public class PermissionHelper {

    /**
     * Name of the preference file where each requested permission name is stored as a boolean key.
     */
    private static final String PREFS = "bsh_permission_requested";

    private final Activity activity;
    /**
     * Grows across permission() calls; duplicates are kept.
     */
    private final List<String> permissions = new ArrayList<>();

    private PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    public static PermissionHelper with(Fragment fragment) {
        // requireActivity throws when the fragment is not attached, so call this only after
        // attachment.
        return new PermissionHelper(fragment.requireActivity());
    }

    public static boolean isGranted(Context context, String... permissions) {
        // Returns false at the first missing permission; an empty array yields true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the app has asked for any of these permissions before.
     */
    public static boolean hasRequestedPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            // Reads the flags written by request(). It is true as soon as one name was recorded,
            // and false for an empty array.
            if (context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(permission, false)) {
                return true;
            }
        }
        return false;
    }

    public PermissionHelper permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(PermissionResultCallback callback) {
        // With every permission granted, or with an empty list, the callback gets a copy of the
        // list and allGranted true. No system dialog appears and the preferences are not touched.
        if (isGranted(activity, permissions.toArray(new String[0]))) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        for (String permission : permissions) {
            // Each name is flagged as requested before the dialog appears, so
            // hasRequestedPermissions becomes true even if the user dismisses it.
            activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(permission, true).apply();
        }
        if (!(activity instanceof FragmentActivity)) {
            // A plain Activity gets the system request directly; the answer then goes to that
            // activity's own onRequestPermissionsResult with RequestFragment.REQUEST_CODE, not to
            // the callback.
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), RequestFragment.REQUEST_CODE);
            return;
        }
        // The fragment gets the array and the callback through fields, not arguments, so they
        // exist only on this instance.
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
    }

    /**
     * Asks once it is attached, hands the answer to the callback and removes itself.
     */
    public static class RequestFragment extends Fragment {
        static final int REQUEST_CODE = 0x3e8;
        String[] permissions;
        PermissionResultCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment the system restores after the activity is recreated lacks these fields.
            // It removes itself instead of asking for nothing.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            // Pairs names[i] with results[i]. An empty answer gives two empty lists, so no
            // callback is made.
            for (int i = 0; i < names.length; i++) {
                (results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(names[i]);
            }
            if (!granted.isEmpty()) {
                // A partial result calls onGranted with allGranted false and then calls onDenied.
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                boolean canRetry = false;
                for (String name : denied) {
                    // canRetry is true when the rationale check is true for at least one denied
                    // name.
                    canRetry |= shouldShowRequestPermissionRationale(name);
                }
                callback.onDenied(denied, canRetry);
            }
            // Removed after every answer, so each request uses a new fragment.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
