/*
 * A process-wide singleton that drives android.hardware.Camera. Set the SurfaceView and callback
 * first. openCamera then releases any camera held, opens cameraId, attaches the preview and starts
 * it, and switchCamera flips the id and reopens. The previewing flag keeps start and stop from
 * running twice.
 */
package camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The face-collection camera: one camera at a time, front-facing first, previewed on a
 * SurfaceView; a picture is cut to the part above the screen's bottom panel.
 */
public class CameraHelper {

    public interface CameraCallback {
        void OnTakePicture(Bitmap bitmap);

        void onSizeChange(int top);

        void onCameraFocus(boolean focus, Camera camera);
    }

    private static CameraHelper instance;

    public Camera camera;
    public int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    public SurfaceView surfaceView;
    public CameraCallback callback;
    public boolean previewing;

    public static synchronized CameraHelper getInstance() {
        if (instance == null) {
            instance = new CameraHelper();
        }
        return instance;
    }

    public void setCallback(CameraCallback callback) {
        this.callback = callback;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void openCamera() throws IOException {
        // Releasing first matters because Camera.open fails while this process still holds a
        // camera.
        release();
        camera = Camera.open(cameraId);
        if (surfaceView != null) {
            camera.setPreviewDisplay(surfaceView.getHolder());
            if (callback != null) {
                // Passes the surface's bottom edge, in its parent's coordinates, to onSizeChange.
                callback.onSizeChange(surfaceView.getBottom());
            }
        }
        startPreview();
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
        }
        // Cleared even without a camera, so a later startPreview on a new camera is not skipped.
        previewing = false;
    }

    public void pausePreview() {
        stopPreview();
    }

    public void switchCamera() {
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        try {
            openCamera();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * ratio is the height to keep as a fraction of the picture's width.
     */
    public void takePicture(float ratio) {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, (data, cam) -> {
            // Taking a picture stops the preview, so the flag is cleared to let startPreview run
            // again.
            previewing = false;
            Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (picture == null || callback == null) {
                return;
            }
            // Keeps width times ratio rows, at least 1 and at most the full height. Width 1080 and
            // ratio 1.2 keep 1296 rows of a 1920-high picture; ratio 2 keeps all 1920.
            int height = Math.min(picture.getHeight(), Math.max(1, Math.round(picture.getWidth() * ratio)));
            callback.OnTakePicture(Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), height));
        });
    }

    public void release() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }
}
