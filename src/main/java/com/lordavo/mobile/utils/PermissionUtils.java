/*
 * Checks and requests Android runtime permissions and two special settings. requestPermissions
 * filters out the permissions already held and hands the rest to PermissionChecker, which works
 * from a fragment's activity or from an activity context. PermissionChecker then calls
 * PermissionHelper, whose result is mapped onto the three-way PermissionCallback and finally into
 * a Boolean Observable. Notification state and the overlay settings screen are handled separately,
 * through system services and a settings intent. The preset arrays and request helpers only fix
 * which permissions are asked for together.
 */
package com.lordavo.mobile.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import permission.PermissionHelper;
import permission.PermissionResultCallback;

/**
 *
 * 权限检查
 *
 */
public abstract class PermissionUtils {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this screen start from a non-Activity context such as the
     * application.
     */
    public static void openOverlaySettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * True only when every permission is held. A null fragment, a null array or an empty array
     * counts as granted. A detached fragment makes any listed permission count as missing.
     */
    public static boolean hasPermissions(Fragment fragment, String... permissions) {

        if (permissions == null || fragment == null) {
            return true;
        }

        PermissionChecker checker = new PermissionChecker(fragment);
        for (String permission : permissions) {
            if (!checker.hasPermission(permission)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Same rule as the fragment overload, checked against the activity.
     */
    public static boolean hasPermissions(Activity activity, String... permissions) {

        if (permissions == null || activity == null ) {
            return true;
        }

        PermissionChecker checker = new PermissionChecker(activity);
        for (String permission : permissions) {
            if (!checker.hasPermission(permission)) {
                return false;
            }
        }

        return true;
    }

    public static boolean isNotificationEnabled(Context context) {

        // On Android O and later, notifications count as on only when the manager's importance is
        // not IMPORTANCE_NONE and areNotificationsEnabled is true. If reading the importance
        // throws, only the second check decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean enable = true;
            try {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                enable = notificationManager.getImportance() != NotificationManager.IMPORTANCE_NONE;
            } catch (Exception e){
                e.printStackTrace();
            }
            return enable && ((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
        } else {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            // Below O the check uses reflection on AppOpsManager's checkOpNoThrow method and its
            // OP_POST_NOTIFICATION field. Notifications count as enabled only when the mode for
            // this app's uid and package is MODE_ALLOWED.
            Class appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                // The field is static, so the object passed to get is ignored.
                int value = (int)opPostNotificationValue.get(Integer.class);
                return ((int)checkOpNoThrowMethod.invoke(mAppOps,value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any reflection failure, such as a missing method or field, reports notifications as
            // disabled.
            return false;
        }
    }

    public static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static final String[] AUDIO_PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    public static Observable<Boolean> requestCamera(Activity context) {
        return requestPermissions(context, Manifest.permission.CAMERA);
    }

    public static Observable<Boolean> requestAudio(Activity context) {
        return requestPermissions(context, AUDIO_PERMISSIONS);
    }

    public static Observable<Boolean> requestContactsPermission(Activity context) {
        return requestPermissions(context, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    public static Observable<Boolean> requestStorage(Activity context) {
        return requestPermissions(context, STORAGE_PERMISSIONS);
    }

    /**
     * Asks only for write storage and camera; read storage is not part of this pair.
     */
    public static Observable<Boolean> requestStorageAndCamera(Activity activity) {
        return requestPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Resolves permission state as an Observable. A null or empty list emits true, a null or
     * finishing activity emits false, and when everything is already held it emits true without
     * prompting. Otherwise only the missing permissions are requested, once per subscription. The
     * result arrives as a single onNext from the callback, and the emitter is not completed here.
     */
    public static Observable<Boolean> requestPermissions(Activity activity, String... permissions) {

        if (permissions == null || permissions.length == 0) {
            return Observable.just(true);
        }

        if (activity == null || activity.isFinishing()) {
            return Observable.just(false);
        }

        // Permissions are checked before the Observable is created, so missing reflects the state
        // at call time, not at subscription.
        final PermissionChecker checker = new PermissionChecker(activity);
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!checker.hasPermission(permission)) {
                missing.add(permission);
            }
        }

        if (missing.isEmpty()) {
            // permission has been granted.
            return Observable.just(true);
        }

        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {

                // Each outcome is emitted only while the subscriber is still attached; a disposed
                // subscription receives nothing.
                PermissionCallback callback = new PermissionCallback() {

                    @Override
                    public void onDenied(List<String> permissions) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(false);
                        }
                    }

                    @Override
                    public void onNeverAskAgain(List<String> permissions) {
                        // only report when no rationale is to be shown for the first missing permission
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, missing.get(0))) {
                            if (!emitter.isDisposed()) {
                                emitter.onNext(false);
                            }
                        }
                    }

                    @Override
                    public void onGranted() {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(true);
                        }
                    }
                };

                checker.requestPermissions(callback, missing.toArray(new String[missing.size()]));
            }
        });
    }

    /**
     * Holds either a Context or a Fragment, depending on the constructor used; the other field
     * stays null. Checks read the context first and fall back to the fragment's activity, while
     * requests go through the fragment first.
     */
    public static class PermissionChecker {

        public Fragment fragment;
        public Context context;

        public PermissionChecker(Context context) {
            this.context = context;
        }

        public PermissionChecker(Fragment fragment) {
            this.fragment = fragment;
        }

        /**
         * With the fragment constructor this returns getActivity, which can be null.
         */
        private Context getContext() {
            if (context != null) {
                return context;
            } else {
                return fragment.getActivity();
            }
        }

        public boolean hasPermission(String permission) {
            Context context = getContext();
            if (context == null) {
                // fragment has detached from context.
                return false;
            }
            return PermissionHelper.isGranted(context, permission);
        }

        /**
         * Fragment requests are routed through the fragment's activity; otherwise the stored
         * context must be an Activity to be prompted.
         */
        public void requestPermissions(PermissionCallback callback, String... permissions) {
            if (fragment != null) {
                requestFragmentPermissions(fragment, callback, permissions);
            } else {
                requestContextPermissions(context, callback, permissions);
            }
        }

        /**
         * A non-Activity context is not prompted; every permission is reported to onNeverAskAgain
         * instead.
         */
        public final void requestContextPermissions(Context context, PermissionCallback callback,
                                               String... permissions) {
            if (context instanceof Activity) {
                requestActivityPermissions((Activity) context, callback, permissions);
            } else {
                if (callback != null) {
                    callback.onNeverAskAgain(Arrays.asList(permissions));
                }
            }
        }

        /**
         * A fragment whose activity is missing, finishing or destroyed reports all permissions to
         * onNeverAskAgain instead of prompting.
         */
        public final void requestFragmentPermissions(Fragment fragment, PermissionCallback callback,
                                                String... permissions) {
            Activity activity = fragment.getActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                if (callback != null) {
                    callback.onNeverAskAgain(Arrays.asList(permissions));
                }
            } else {
                requestActivityPermissions(activity, callback, permissions);
            }
        }

        /**
         * Translates PermissionHelper's result. A denial that can be retried becomes onDenied, and
         * one that cannot becomes onNeverAskAgain. A grant counts as onGranted only when
         * fromSystem is true; otherwise it is also reported as onNeverAskAgain. The delegate
         * absorbs a null callback.
         */
        public final void requestActivityPermissions(Activity activity, PermissionCallback callback,
                                                String... permissions) {

            final DelegatingPermissionCallback delegate = new DelegatingPermissionCallback(callback);
            PermissionHelper
                    .with(activity)
                    .permission(permissions)
                    .request(new PermissionResultCallback() {
                        @Override
                        public void onDenied(List<String> permissions, boolean canRetry) {
                            // Not Granted
                            if (canRetry) {
                                // denied
                                delegate.onDenied(permissions);
                            } else {
                                // never ask again
                                delegate.onNeverAskAgain(permissions);
                            }
                        }

                        @Override
                        public void onGranted(List<String> permissions, boolean fromSystem) {
                            if (fromSystem) {
                                delegate.onGranted();
                            } else {
                                delegate.onNeverAskAgain(permissions);
                            }
                        }
                    });
        }
    }

    /**
     * Forwards each event to the wrapped callback and does nothing when that callback is null.
     */
    public static class DelegatingPermissionCallback implements PermissionCallback {

        public PermissionCallback callback;

        public DelegatingPermissionCallback(PermissionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onDenied(List<String> permissions) {
            if (callback != null) {
                callback.onDenied(permissions);
            }
        }

        @Override
        public void onNeverAskAgain(List<String> permissions) {
            if (callback != null) {
                callback.onNeverAskAgain(permissions);
            }
        }

        @Override
        public void onGranted() {
            if (callback != null) {
                callback.onGranted();
            }
        }
    }

    /**
     * Outcomes of a request. onNeverAskAgain also covers cases where no prompt was shown, such as
     * a non-Activity context or a fragment without a live activity.
     */
    public interface PermissionCallback {

        void onDenied(List<String> permissions);

        void onNeverAskAgain(List<String> permissions);

        void onGranted();
    }
}
