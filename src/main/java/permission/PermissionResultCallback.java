package permission;

import java.util.List;

/**
 * Result of a runtime permission request.
 */
public interface PermissionResultCallback {

    /**
     * @param allGranted false when only some of the permissions asked for were granted
     */
    void onGranted(List<String> permissions, boolean allGranted);

    /**
     * @param canRetry false when the user chose never to be asked again
     */
    void onDenied(List<String> permissions, boolean canRetry);
}
