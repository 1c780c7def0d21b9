/*
 * Fragment-scoped request: request() splits the configured permissions by their current grant
 * state and returns at once when none is missing. Otherwise it adds a ResultFragment as a child
 * and asks the system only for the missing ones. The child then rebuilds the full granted and
 * denied lists, calls the callback once and removes itself.
 */
package permissions;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请：已授予的直接回调，其余向系统申请，结果回调一次
 */
public class PermissionRequester {

    public interface Callback {
        void onResult(boolean success, List<String> granted, List<String> denied);
    }

    private static final int REQUEST_CODE = 0x5E1;

    private final Fragment fragment;
    /**
     * Starts as an empty array, so request() without permissions() reports success with two empty
     * lists.
     */
    private String[] permissions = new String[0];

    private PermissionRequester(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PermissionRequester init(Fragment fragment) {
        return new PermissionRequester(fragment);
    }

    public PermissionRequester permissions(String[] permissions) {
        // Keeps the caller's array itself.
        this.permissions = permissions;
        return this;
    }

    public void request(Callback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            boolean ok = ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(permission);
        }
        if (denied.isEmpty()) {
            callback.onResult(true, granted, denied);
            return;
        }
        ResultFragment result = new ResultFragment();
        result.callback = callback;
        result.permissions = permissions;
        // commitNow attaches the child synchronously, which the requestPermissions call right
        // after needs, since an unattached fragment cannot ask.
        fragment.getChildFragmentManager().beginTransaction().add(result, "permission_requester").commitNowAllowingStateLoss();
        // Only the denied names go to the system; the granted ones are checked again when the
        // answer arrives.
        result.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
    }

    /** Headless fragment that receives the system's answer. */
    public static class ResultFragment extends Fragment {
        Callback callback;
        String[] permissions;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                // Each configured name is looked up in the asked array, and names not asked,
                // because they were already granted, are checked again with checkSelfPermission.
                // Example: for [CAMERA, RECORD_AUDIO] with CAMERA already granted, only
                // RECORD_AUDIO is asked; if it is granted, success is true and both names are in
                // granted.
                int i = Arrays.asList(asked).indexOf(permission);
                boolean ok = i < 0
                        ? ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
                        : results[i] == PackageManager.PERMISSION_GRANTED;
                (ok ? granted : denied).add(permission);
            }
            if (callback != null) {
                callback.onResult(denied.isEmpty(), granted, denied);
                // Clearing the callback makes any later delivery to this instance silent.
                callback = null;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
