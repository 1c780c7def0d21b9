package permission;

import java.util.List;

/**
 * 权限申请结果
 */
public interface PermissionResultCallback {

    /**
     * @param fromSystem 全部权限都已授予
     */
    void onGranted(List<String> permissions, boolean fromSystem);

    /**
     * @param canRetry 还能再次弹出系统申请框（未选择“不再询问”）
     */
    void onDenied(List<String> permissions, boolean canRetry);
}
