/*
 * Detects screenshots and screen recordings from MediaStore changes and warns with a toast. Each
 * MediaObserver callback runs on the observer thread and is throttled by the static lastShotTime.
 * It then posts a storage permission request to the UI thread and sets isScreenshot from its URI.
 * After that, queryLatestMedia reads the newest row. handleMediaRow shows the toast only for a row
 * taken within 5 seconds whose path contains a keyword. The context must be an Activity, because
 * observer callbacks cast it. stopObserving unregisters both observers.
 */
package login.route;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import app.permission.BluetoothChecker;
import app.permission.BluetoothTipDialog;

import com.lordavo.mobile.utils.PermissionUtils;

import io.reactivex.functions.Consumer;

/**
 * Watches the MediaStore's external image and video URIs on a background thread and, when the
 * newest row's path looks like a screen capture, shows a warning toast. Observing starts in the
 * constructor.
 */
public class ScreenshotDetector {

    // 关键词
    public static final String[] SCREENSHOT_KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"
    };

    /**
     * Read by position: 0 is the file path, 1 the capture time checked against now, 2 the added
     * time used for sorting.
     */
    public static final String[] MEDIA_PROJECTION = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.MediaColumns.DATE_ADDED
    };
    public HandlerThread observerThread;
    public Handler observerHandler;
    public ContentObserver internalObserver;
    public ContentObserver externalObserver;
    /**
     * Shared by both observers and set just before each query: true after the images URI fires,
     * false after the video URI fires; it picks the toast wording.
     */
    public boolean isScreenshot;
    public Context context;

    public ScreenshotDetector(Context context) {
        this.context = context;
        startObserving();
    }

    // 仅按路径中的关键词判断
    public final boolean isScreenshotName(String path, long date) {
        // Lowercasing makes the match case-insensitive, e.g.
        // "/Pictures/Screenshots/Screenshot_1.png" contains "screenshot" and returns true.
        path = path.toLowerCase();
        for (String k : SCREENSHOT_KEYWORDS) {
            if (path.contains(k)) {
                return true;
            }
        }
        return false;
    }

    public final void queryLatestMedia(Uri imageUri) {
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            // Sorted by DATE_ADDED descending so the row with the latest DATE_ADDED comes first.
            cursor = resolver.query(imageUri, MEDIA_PROJECTION, null, null, MEDIA_PROJECTION[2] + " desc");
            if (cursor == null) return;
            // 只取第一条
            if (cursor.moveToFirst()) {
                int idxData = cursor.getColumnIndex(MEDIA_PROJECTION[0]);
                int idxDate = cursor.getColumnIndex(MEDIA_PROJECTION[1]);
                String path = cursor.getString(idxData);
                long dateTaken = cursor.getLong(idxDate);
                // E.g. a row taken 2000 ms ago gives offset 2000 and goes on, while 6000 ms ago is
                // rejected; a capture time later than now gives a negative offset and also goes
                // on.
                long offset = System.currentTimeMillis() - dateTaken;
                if (offset > 5 * 1000) { //偏差超过5s则否定
                    return;
                }
                handleMediaRow(path, dateTaken);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on the early returns and on exceptions alike.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    public final void handleMediaRow(String path, long dateTaken) {
        if (isScreenshotName(path, dateTaken)) {
            Log.d("ScreenShotDetectUtils", " --- handleMediaRowData --- " + path + " " + dateTaken);
            if (isScreenshot) {
                Toast.makeText(context, "您的手机正在截屏，请注意安全", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "您的手机正在录屏，请注意安全", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void startObserving() {

        // 开启子线程监听内容的变化
        observerThread = new HandlerThread("Screen_Shot_Observer");
        // The thread must be started before getLooper can return its looper for the Handler below.
        observerThread.start();
        observerHandler = new Handler(observerThread.getLooper());

        // 创建内容观察者
        internalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, observerHandler);
        externalObserver = new MediaObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, observerHandler);

        // 注册内容观察者
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, internalObserver);
        context.getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, false, externalObserver);
    }

    // 停止监听
    public void stopObserving() {
        context.getContentResolver().unregisterContentObserver(internalObserver);
        context.getContentResolver().unregisterContentObserver(externalObserver);
    }

    /**
     * Needs an Activity context for the cast; the granted value is ignored.
     */
    public final void requestPermission() {
        PermissionUtils.requestStorage((Activity) context)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {

                    }
                });
    }

    /**
     * Static, so one 3 second window is shared by both observers and every detector instance.
     */
    public static long lastShotTime;

    public class MediaObserver extends ContentObserver {

        public Uri uri;

        public MediaObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        // 该方法在监听子线程中回调
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Log.d("ScreenShotDetectUtils", " --- onChange --- " + uri.toString());
            long now = System.currentTimeMillis();

            //上次截屏3秒内的回调都忽略
            if (now - lastShotTime < 3000) {
                return;
            }
            // Updated before any path or time check, so even a change that is not a screenshot
            // starts a new 3 second window.
            lastShotTime = now;

            // 验证存储卡权限
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (BluetoothChecker.hasStoragePermission(context)) {
                        requestPermission();
                    } else {
                        // Without permission, the tip dialog is shown first and the request only
                        // happens when the user confirms.
                        new BluetoothTipDialog().requestStorageForSensitiveScreen(context, new BluetoothTipDialog.SureClickListener() {
                            @Override
                            public void onSureClick() {
                                requestPermission();
                            }
                        });
                    }
                }
            });

            // 区分是拍照还是录屏
            String uriStr = uri.toString();
            // A URI containing neither word leaves the previous value in place.
            if (uriStr.contains("images")) {
                isScreenshot = true;
            } else if (uriStr.contains("video")) {
                isScreenshot = false;
            }
            queryLatestMedia(uri);
        }
    }
}
