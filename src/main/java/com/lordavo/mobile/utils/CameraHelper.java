package com.lordavo.mobile.utils;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.base.app.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import permission.PermissionHelper;
import permission.PermissionResultCallback;
import result.ActivityResultData;

/**
 * Takes a picture with the camera app into a given file, after asking for the camera permission.
 * The result is the camera screen's answer; the purpose names what the picture is for when the
 * permission is refused.
 */
public abstract class CameraHelper {

    public static final int REQUEST_CAMERA = 0x2710;
    public static final String AUTHORITY = "com.lordavo.mobile.fileprovider";

    public static Observable<ActivityResultData> takePicture(final BaseActivity activity, final File file, final String purpose) {
        final PublishSubject<ActivityResultData> result = PublishSubject.create();
        PermissionHelper.with(activity).permission(Manifest.permission.CAMERA).request(new PermissionResultCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.observeActivityResult(REQUEST_CAMERA).subscribe(result);
                activity.startActivityForResult(intent, REQUEST_CAMERA);
            }

            @Override
            public void onDenied(List<String> permissions, boolean canRetry) {
                result.onError(new SecurityException(purpose));
            }
        });
        return result;
    }

    public static Observable<ActivityResultData> takePhoto(BaseActivity activity, File file, String purpose) {
        return takePicture(activity, file, purpose);
    }

    /**
     * A new empty jpg file in the app's camera folder.
     */
    public static File createImageFile() {
        File dir = new File(CacheDirUtils.getCameraDirPath(BaseApplication.getRealApplication()));
        try {
            return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", dir);
        } catch (IOException e) {
            return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        }
    }

    public static File createPhotoFile() {
        return createImageFile();
    }

    public static File createTempFile() {
        return createImageFile();
    }

    public static File createCameraFile() {
        return createImageFile();
    }
}
