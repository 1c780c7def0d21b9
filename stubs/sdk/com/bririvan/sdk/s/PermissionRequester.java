// Stand-in for the DM ads SDK's permission requester (com.bririvan.sdk; no served artifact): reports what is granted now and asks the system for the rest.
package com.bririvan.sdk.s;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.bririvan.sdk.w.PermissionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequester {
    private static final PermissionRequester INSTANCE = new PermissionRequester(null);
    private final Activity activity;
    private String[] permissions = new String[0];

    private PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequester getInstance() {
        return INSTANCE;
    }

    public static PermissionRequester from(Activity activity) {
        return new PermissionRequester(activity);
    }

    public PermissionRequester permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public boolean check(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void execute(PermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted(Arrays.asList(permissions), true);
            return;
        }
        activity.requestPermissions(denied.toArray(new String[0]), 0);
        listener.onDenied(denied, false);
    }
}
