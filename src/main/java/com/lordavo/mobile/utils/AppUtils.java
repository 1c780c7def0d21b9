/*
 * Static Android helpers for activities and fragments: starting pull-to-refresh, saving or
 * compressing bitmaps and registering them with the media scanner, comparing version strings,
 * checking which activity is in the foreground, and building phone, ID and upload-path strings.
 * The refresh helpers form a chain. postStart* posts onto the SwipeRefreshLayout, startDelayed*
 * turns the spinner on and waits 200 ms on the main thread, and trigger* calls the listener only
 * if the host is still alive. The foreground check shares the static lastCheckTime between calls,
 * so repeated checks within one second return early. Every other method is stateless.
 */
package com.lordavo.mobile.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.collection.ArraySet;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.base.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.widget.dialog.NewAgreementDialog;

import app.constants2.PathConstants;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import logging.Logger2;

import toast.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public abstract class AppUtils {

    /**
     * Wall-clock time of the last foreground check that got past the throttle in
     * isTopActivityChanged; any call within 1000 ms of it returns true at once.
     */
    public static long lastCheckTime;

    /**
     * 判断通话是否存在
     *
     * @param context Context
     * @return true 通话存在，false 通话不存在
     */
    public static boolean isInCall(Context context) {
        boolean flag = false;
        // A missing telephony service leaves flag false, so the method then reports that no call
        // is active.
        TelephonyManager telephony = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            int state = telephony.getCallState();
            // Both off-hook (a call in progress) and ringing (an incoming call) count as being in
            // a call; only the idle state gives false.
            if (TelephonyManager.CALL_STATE_OFFHOOK == state
                    || TelephonyManager.CALL_STATE_RINGING == state) {
                flag = true;
            }
        }
        return flag;
    }

    public static void finishActivity(Activity activity) {
        // Guards against calling finish() twice, for example when a delayed finish from
        // finishDelayed fires after the user already left.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void triggerRefresh(Activity activity, SwipeRefreshLayout.OnRefreshListener listener, Long time) {
        // Runs 200 ms after startDelayedRefresh scheduled it, so the activity may have finished in
        // between; in that case the listener is not called.
        if (activity.isFinishing()) {
            return;
        }
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public static void startDelayedRefresh(Activity activity, SwipeRefreshLayout swipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        if (activity.isFinishing()) {
            return;
        }
        // If a refresh is already showing, nothing is scheduled, so repeated calls cannot fire the
        // listener more than once for one spinner.
        if (!swipeRefreshLayout.isRefreshing()) {
            // The spinner is shown first, and the listener runs only after the main-thread timer
            // fires; the timer's emitted value is passed through as the time argument.
            swipeRefreshLayout.setRefreshing(true);
            Single.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(aLong -> triggerRefresh(activity, listener, aLong));
        }
    }

    public static void triggerFragmentRefresh(Fragment fragment, SwipeRefreshLayout.OnRefreshListener listener, Long time) {
        // A fragment that has been detached during the 200 ms delay gets no refresh callback.
        if (!fragment.isAdded()) {
            return;
        }
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public static void startDelayedFragmentRefresh(Fragment fragment, SwipeRefreshLayout swipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        if (!fragment.isAdded()) {
            return;
        }
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
            Single.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(aLong -> triggerFragmentRefresh(fragment, listener, aLong));
        }
    }


    /**
     * 保存图片到系统相册
     *
     * @param context
     * @param bitmap
     */
    public static String saveBitmapToAlbum(Context context, Bitmap bitmap, String picName) {

        // The file goes into the shared pictures directory as picName plus ".jpg"; any existing
        // file with that name is overwritten.
        String albumPath = StorageUtils.getPicturesDir();
        CacheDirUtils.ensureDirExists(albumPath);

        File file = null;
        OutputStream output = null;
        try {
            file = new File(albumPath, picName + ".jpg");
            Logger2.tag("AppUtils").log("save file: [%s]", file.toString());
            output = new FileOutputStream(file.toString());
            // Quality 100 is the highest JPEG quality, so the image is compressed as little as
            // possible.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        } catch (Exception e) {
            e.getStackTrace();
            // On any failure while opening or writing, the method returns null and skips the media
            // scan; the finally block still closes the stream.
            return null;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The media scan is chosen by API level: StorageUtils on Android 11 and later,
        // MediaScannerConnection from KitKat on, and otherwise a scan broadcast carrying a URI
        // from UriUtils.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StorageUtils.scanMediaFile(context, file.getAbsolutePath());
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 文件保存完毕后，扫描照片更新图库
            MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() }, null, null);
        } else{
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = UriUtils.getUriForFile(context, file);
            intent.setData(uri);
            context.sendBroadcast(intent);
        }
        // The absolute path is returned only after the scan has been requested, so callers can
        // show or share the saved image.
        return file.getAbsolutePath();
    }

    /**
     * Like saveBitmapToAlbum, but it copies an existing file instead of encoding a bitmap, and it
     * returns nothing.
     */
    public static void copyFileToAlbum(Context context, File src, String picName) {

        String albumPath = StorageUtils.getPicturesDir();
        CacheDirUtils.ensureDirExists(albumPath);

        File file = null;
        try {
            file = new File(albumPath, picName + ".jpg");
            Logger2.tag("AppUtils").log("save file: [%s]", file.toString());
            // A copy failure is caught here, and the media scan below still runs for the target
            // path.
            FileUtils.copyFile(src, file);
        } catch (Exception e) {
            e.getStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StorageUtils.scanMediaFile(context, file.getAbsolutePath());
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 文件保存完毕后，扫描照片更新图库
            MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() }, null, null);
        } else{
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = UriUtils.getUriForFile(context, file);
            intent.setData(uri);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Returns true only when the PNG was fully written; a null bitmap and any stream error both
     * return false.
     */
    public static boolean saveBitmapAsPng(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return false;
        }
        String filePath = PathConstants.IMAGE_DIR;
        File path = new File(filePath);
        if (!path.exists()) {
            path.mkdirs();
        }
        // The directory constant and fileName are joined with no separator in between, so one of
        // them must supply the path separator.
        File file = new File(filePath + fileName);
        if (file.isFile() && file.exists()) {
            // Any old file is removed first, so the result is always a fresh write.
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Posting to the view's message queue runs the refresh start after the current UI work, for
     * example after layout when it is called from onCreate; a null layout is ignored.
     */
    public static void postStartRefresh(Activity activity, SwipeRefreshLayout swipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(() ->
                    startDelayedRefresh(activity, swipeRefreshLayout, listener));
        }
    }


    /**
     * Fragment version of postStartRefresh: the same posting step, with fragment.isAdded() as the
     * liveness check.
     */
    public static void postStartFragmentRefresh(Fragment fragment, SwipeRefreshLayout swipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(() ->
                    startDelayedFragmentRefresh(fragment, swipeRefreshLayout, listener));
        }
    }


    public static int getListSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static void pickImageFromGallery(Activity activity) {
        Intent intentToPickPic = new Intent(Intent.ACTION_PICK, null);
        intentToPickPic.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        // Request code 1: the picked image comes back through the activity's onActivityResult with
        // requestCode 1.
        activity.startActivityForResult(intentToPickPic, 1);
    }

    public static void checkAppHijacked(Activity activity) {
        // Before the agreement dialog has been accepted, the foreground check is skipped entirely.
        if (!NewAgreementDialog.hasAcceptedAgreement()) {
            return;
        }
        // Only the simple class name is passed, and isTopActivityChanged matches it as a substring
        // of the full class name in the foreground.
        String className = activity.getClass().getSimpleName();
        boolean isInMyApp = AppUtils.isTopActivityChanged(activity, className);
        // The hijack toast is shown whenever isTopActivityChanged returns false; that method
        // returns true inside its one-second throttle window, so rapid calls never show it.
        if (!isInMyApp) {
            Toast.makeText(activity, R.string.prompt_hijack, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Walks down the ContextWrapper chain through getBaseContext() until it reaches an Activity;
     * an Application, null or any other context gives null.
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Application) {
            // Application is a special  framework component,
            // it cannot be used to display UI.
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    public static boolean isMainProcess(Context context, String processName) {
        // Before the privacy agreement is accepted, the process list is not queried and every
        // process counts as the main one.
        if (!NewAgreementDialog.hasAcceptedAgreement()) {
            // 还没有同意隐私政策时，认为是主进程
            return true;
        }
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am
                .getRunningAppProcesses();
        // A null process list from ActivityManager is treated as not being the main process.
        if (processInfos == null) {
            return false;
        }
        // 当前进程pid
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // Both the PID and the name must match, so another process of the same app with a
            // different name returns false.
            if (info.pid == myPid && processName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public static final void finishDelayed(Activity activity, int delayMillis) {
        if (activity != null && !activity.isFinishing()) {
            // The finish runs on the main thread after delayMillis, and finishActivity checks
            // isFinishing again at that point.
            AndroidSchedulers.mainThread().scheduleDirect(() -> finishActivity(activity), delayMillis, TimeUnit.MILLISECONDS);
        }
    }

    public static boolean checkNetworkEnabled(Context context) {
        boolean isConnected = NetworkUtils.isNetworkAvailable(context);
        // A toast is shown only when the context is an Activity; other contexts just get the false
        // result.
        if (!isConnected && context instanceof Activity) {
            ToastUtils.show((Activity) context, R.string.common_net_un_enable);
        }
        return isConnected;
    }

    /**
     * 比较两个版本的大小
     * 返回0为一样大
     * 返回正数为oldVersion>newVersion
     * 返回负数为oldVersion<newVersion
     * 例：compareVersion("1.2","1.3")返回-1
     *
     * @param oldVersion 旧版本号
     * @param newVersion 新版本号
     * @return
     */
    public static int compareVersion(String oldVersion, String newVersion) {
        // A null old version always counts as smaller and a null new version as larger; the two
        // checks run in that order.
        if (oldVersion == null) return -1;
        if (newVersion == null) return 1;
        if (oldVersion.equals(newVersion)) return 0;
        // Splitting needs the escaped regex "\\.", because a plain "." would match every character
        // and leave no segments.
        String[] versionArray1 = oldVersion.split("\\.");//注意此处为正则匹配，不能用"."；
        String[] versionArray2 = newVersion.split("\\.");
        int idx = 0;
        int minLength = Math.min(versionArray1.length, versionArray2.length);//取最小长度值
        int diff = 0;
        // Each segment is compared first by length and then lexically, so numeric segments compare
        // as numbers without parsing. For example, "1.10" against "1.9" gives a length difference
        // of 1 in the second segment, so the result is positive. "1.2" against "1.3" gives '2' -
        // '3' = -1.
        while (idx < minLength
                && (diff = versionArray1[idx].length() - versionArray2[idx].length()) == 0
                && (diff = versionArray1[idx].compareTo(versionArray2[idx])) == 0) {//逐段比较
            ++idx;
        }
        if (diff != 0) {
            // diff is a raw length or character difference, so callers should test only its sign
            // and not expect exactly 1 or -1.
            return diff;
        }
        //如果位数不一致，位数多的较大
        if (versionArray1.length != versionArray2.length) {
            // When all shared segments are equal, the longer version is larger, so "1.2" against
            // "1.2.0" gives -1.
            return versionArray1.length > versionArray2.length ? 1 : -1;
        }
        return 0;
    }

    /**
     * 压缩bitmap
     *
     * @param mBitmap
     * @param file
     * @param requestLen
     * @return
     */
    public static int compressBitmapToFile(Bitmap mBitmap, File file, int requestLen) {
        // Starts from quality 80 and uses requestLen as the size limit in kilobytes; see
        // compressBitmapToFileWithLimit.
        return compressBitmapToFileWithLimit(mBitmap, file, 80, requestLen);
    }

    /**
     * 压缩bitmap
     *
     * @param bitmap        bitmap
     * @param dstFile       目标文件
     * @param startQuality  压缩质量
     * @param requestLength 最大长度
     * @return 最后压缩质量
     */
    public static int compressBitmapToFileWithLimit(Bitmap bitmap, File dstFile, int startQuality, int requestLength) {
        long len = 0;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        long startTime = System.currentTimeMillis();
        int options = startQuality;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
        // Size is measured in whole kilobytes by integer division, so a 1023-byte result counts as
        // 0 KB. Quality drops by 5 per pass and stops at 0, so from 80 there are at most 16
        // recompressions, even if the limit is never met.
        while (output.toByteArray().length / 1024 > requestLength && options > 0) {
            output.reset();
            options = Math.max(options - 5, 0);
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
        }

        OutputStream dScaled = null;
        try {
            dScaled = new FileOutputStream(dstFile);
            byte[] currArr = output.toByteArray();
            dScaled.write(currArr);
            dScaled.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Write failures are rethrown as an unchecked RuntimeException after the stream is
            // closed in the finally block; unlike saveBitmapToAlbum, no null or false is returned.
            throw new RuntimeException(e);
        } finally {
            if (null != dScaled) {
                try {
                    dScaled.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        // The file length is only logged; the caller gets the final JPEG quality that was used,
        // not the size.
        len = FileUtils.getSize(dstFile);
        Logger2.tag("AppUtils").log("compressBmpToFile: len[%d]", len);
        return options;
    }

    public static void startCropPicture(Activity activity, Uri bitmapUri, float scaleHX, int outputX, int outputY) {
        // Opens the crop screen through the ARouter path with request code 5, so its result
        // arrives in onActivityResult with requestCode 5. The extra keys here must match what that
        // screen reads.
        ARouter.getInstance().build("/croppicture/act")
                .withString("bitmap_uri", bitmapUri.toString())
                .withFloat("scale_h_x", scaleHX)
                .withInt("outputX", outputX)
                .withInt("outputY", outputY).navigation(activity, 5);
    }

    public static void startCropPictureDefault(Activity activity, Uri bitmapUri, int outputX, int outputY) {
        // Uses a scale_h_x of 1f; the output size is still given by the caller.
        startCropPicture(activity, bitmapUri, 1f, outputX, outputY);
    }

    public static String resolveUrl(String redirectType, String url) {
        // redirectType must not be null. Only "1" puts BSHConfig's base URL in front of url; any
        // other value returns url unchanged.
        if (redirectType.equals("1")) {
            return BSHConfig.getBaseUrl() + url;
        } else {
            return url;
        }
    }

    /**
     * 通过getRunningTasks获取顶层的Activity，检查其与本程序是否匹配。若不匹配，则可能遭遇劫持。
     *
     * @param context context
     * @param vClass  要检测的activity类型
     * @return true: 应用正常（或前台为权限相关页面）；false: 应用可能被劫持
     */
    public static boolean isTopActivityChanged(Context context, String vClass) {

        Log.i("myinfo", " --- AppUtils-应用防劫持检测-getRunningTasks --- ");
        long curTime = System.currentTimeMillis();
        // Calls within one second of the last full check return true without querying tasks, and
        // they do not update lastCheckTime.
        if (curTime - lastCheckTime < 1000) {//频繁检测时，过滤
            return true;
        }
        lastCheckTime = curTime;

        boolean isTopChanged = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the front task is requested; with a null or empty list the method returns false.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);

        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {

            ComponentName ComponentInfo = runningTaskInfos.get(0).topActivity;

            //本应用在前台时，获取的是本应用的PackageName及对应的ClassName
            String topPackageName = ComponentInfo.getPackageName();
            String topClassName = ComponentInfo.getClassName();

            // A foreground package that is neither this app nor one of the listed permission
            // packages leaves isTopChanged false.
            boolean isMyPackage = topPackageName.equals("com.lordavo.mobile");
            boolean isPermission = topPackageName.equals("com.android.permissioncontroller")
                    || topPackageName.contains("com.android.packageinstaller")
                    || topPackageName.contains("com.lbe.security.miui")
                    || topPackageName.contains("com.miui.contentcatcher");

            if (isMyPackage) {
                // vClass没有包名,topClassName是全包名
                isTopChanged = !topClassName.contains(vClass);  //判断前台的Activity是否是传入的activity

                // 前台为权限相关页面时，视为正常
            } else if (isPermission) {
                // When a permission or installer screen is in front, the result is true.
                isTopChanged = isPermission;
            }
            Log.i("myinfo", " --- AppUtils-myPackage,PackageName --- " + isMyPackage + ", " + ComponentInfo.getPackageName());
            Log.i("myinfo", " --- AppUtils-isChange,thisClass,getClass --- " + isTopChanged + ", " + vClass + ", " + ComponentInfo.getClassName());

        }
        return isTopChanged;
    }

    public static String getRoomDepIds() {
        // With no RoomService registered in ARouter, or with no rooms, the method returns null.
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        if (roomService != null) {
            List<JalneLixRoom> rooms = roomService.getRoomList();
            if (rooms != null && !rooms.isEmpty()) {
                // The ArraySet removes duplicate department IDs, and rooms with a null depId are
                // skipped.
                Set<String> depsSet = new ArraySet<>();
                for (JalneLixRoom room : rooms) {
                    if (room != null && room.depId != null) {
                        depsSet.add(room.depId);
                    }
                }

                // IDs are joined with commas in the set's iteration order, not in the order of the
                // room list; if every depId was null the result is an empty string rather than
                // null.
                int cursor = 0;
                StringBuilder sb = new StringBuilder();
                for (String depId : depsSet) {
                    if (cursor != 0) {
                        sb.append(",");
                    }
                    sb.append(depId);
                    cursor++;
                }
                return sb.toString();
            }
        }
        return null;
    }

    public static String getDateFolder() {
        String dateFolder;

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH starts at 0, so 1 is added. Month and day are each padded to two digits,
        // so month 3 and day 5 give the year followed by "0305/".
        int month = calendar.get(Calendar.MONTH) + 1;
        dateFolder = month < 10 ? "0" + month + "" : month + "";
        dateFolder += calendar.get(Calendar.DATE) < 10 ? "0" + calendar.get(Calendar.DATE) : "" + calendar.get(Calendar.DATE);
        dateFolder = calendar.get(Calendar.YEAR) + "" + dateFolder + "/";
        return dateFolder;
    }

    public static String getDeviceModel() {
        // The manufacturer and model are joined with "-", and afterwards every space becomes "-"
        // as well, so the result contains no spaces.
        String deviceModel = Build.MANUFACTURER + "-" + Build.MODEL;
        if (TextUtils.isEmpty(deviceModel)) {
            deviceModel = "Android设备";
        }
        return deviceModel.replaceAll(" ", "-");
    }

    /**
     * 去除所有空格
     *
     * @param str
     * @return
     */
    public static String removeSpaces(String str) {
        // Null and empty input both return null rather than an empty string.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        str = str.trim();
        // Only the plain space character is removed from inside the string; trim has already
        // removed other leading and trailing whitespace.
        return str.replace(" ", "");
    }

    /**
     * 格式化手机号
     *
     * @param areaCode
     * @param phone
     * @return
     */
    public static String formatPhoneNumber(String areaCode, String phone) {

        if (TextUtils.isEmpty(phone)) {
            return null;
        }

        phone = AppUtils.removeSpaces(phone);

        // A string of only spaces becomes null here and is returned as null.
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }

        // areaCode is stripped of "+" before the check, so "+86" and "86" are treated the same.
        areaCode = stripPlusSign(areaCode);

        if (areaCode.equals("86")) {
            StringBuilder stringBuilder = new StringBuilder(phone);
            // The second insert index already counts the first space, so "13812345678" becomes
            // "138 1234 5678". Both inserts assume the number has at least 8 characters.
            stringBuilder.insert(3, " ").insert(8, " ");
            return stringBuilder.toString();
        }
        return phone;
    }

    /**
     * 去除 +
     *
     * @param areaCode
     * @return
     */
    public static String stripPlusSign(String areaCode) {
        // Removes every "+" in the string; null or empty input returns null.
        if (TextUtils.isEmpty(areaCode)) return null;
        if (areaCode.contains("+"))
            return areaCode.replace("+", "");
        return areaCode;
    }

    /**
     * 生成8位随机id
     *
     * @return
     */
    public static String generateRandomId() {
        // The UUID with its hyphens removed gives 32 hex characters, followed by the thread's CPU
        // time digits. An offset of 0 to 4 and a length of 8 therefore always stay within bounds.
        String id = (UUID.randomUUID().toString() + SystemClock.currentThreadTimeMillis()).replace("-", "");
        Random rand = new Random(SystemClock.currentThreadTimeMillis());
        int randNum = rand.nextInt(5);
        id = id.substring(randNum, randNum + 8);
        return id;
    }

    /**
     * 生成图片上传后缀
     *
     * @return
     */
    public static String generateImagePath(String folder) {
        String imagePath;
        // Builds a unique name from the UUID with hyphens removed and the thread time; the result
        // looks like folder/<date folder><name>.jpg, or has no folder prefix when folder is empty.
        String picName = (UUID.randomUUID().toString() + SystemClock.currentThreadTimeMillis()).replace("-", "");
        Random rand = new Random(SystemClock.currentThreadTimeMillis());
        int randNum = rand.nextInt(5);
        if (TextUtils.isEmpty(folder)) {
            imagePath = AppUtils.getDateFolder() + picName;
        } else {
            imagePath = folder + "/" + AppUtils.getDateFolder() + picName;
        }
        imagePath += ".jpg";

        return imagePath;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isRoomPickPage(Activity activity) {
        // Matches only BaseActivity subclasses whose route path equals "/pick/room", ignoring
        // case; null and other activities give false.
        return activity != null
                && activity instanceof BaseActivity
                && "/pick/room".equalsIgnoreCase(((BaseActivity) activity).getRoutePath());
    }
}
