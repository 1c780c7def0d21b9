/*
 * Wraps the android.hardware.Camera API for scanning. openDriver picks and configures a camera and
 * binds the preview surface, and startPreview and stopPreview toggle the previewing flag.
 * requestPreviewFrame posts a single frame to a Handler, and the decoder passes those bytes to
 * getFrame, which maps framingRect from screen pixels into frame pixels. openDriver must run
 * before startPreview, and closeDriver comes last.
 */
package scanner;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * The scanner's camera: opens the camera of the given facing, previews it on a SurfaceHolder and
 * hands one preview frame at a time to a decoding handler, as luminance cut to the framing rect.
 */
public class ImageSource {

    public final Context context;
    public Camera camera;
    public int cameraFacing;
    public Rect framingRect;
    public boolean previewing;

    public ImageSource(Context context) {
        this.context = context;
    }

    /** 0 is the back camera, 1 the front one (Camera.CameraInfo.CAMERA_FACING_*). */
    public void setCameraFacing(int facing) {
        this.cameraFacing = facing;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            int count = Camera.getNumberOfCameras();
            if (count == 0) {
                throw new IOException("no camera");
            }
            // When no camera matches cameraFacing, id stays 0 and the first camera is opened.
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == cameraFacing) {
                    id = i;
                    break;
                }
            }
            camera = Camera.open(id);
            // The largest preview size the camera offers gives the decoder the most detail.
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            Camera.Size best = null;
            for (int i = 0; sizes != null && i < sizes.size(); i++) {
                Camera.Size size = sizes.get(i);
                // Sizes are compared by area: 1920x1080 (2073600) beats 1280x960 (1228800).
                if (best == null || size.width * size.height > best.width * best.height) {
                    best = size;
                }
            }
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
                camera.setParameters(parameters);
            }
        }
        // This runs on every call, so a later openDriver with another holder rebinds the already
        // open camera.
        camera.setPreviewDisplay(holder);
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
        }
        // The flag is cleared even without a camera, so it never stays true after a stop.
        previewing = false;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // Stopping first resets previewing, so a later openDriver and startPreview start the
            // new camera's preview.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void setFramingRect(Rect rect) {
        this.framingRect = rect;
    }

    public Point getPreviewSize() {
        Camera.Size size = camera == null ? null : camera.getParameters().getPreviewSize();
        return size == null ? null : new Point(size.width, size.height);
    }

    /**
     * The next preview frame goes to handler as message what, with the bytes in obj, the width in
     * arg1 and the height in arg2.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing && handler != null) {
            // A one-shot callback delivers only one frame, so the decoder must call this again for
            // each further attempt.
            camera.setOneShotPreviewCallback((data, cam) -> {
                Point size = getPreviewSize();
                if (size != null) {
                    handler.obtainMessage(what, size.x, size.y, data).sendToTarget();
                }
            });
        }
    }

    /**
     * The frame's luminance (NV21), cut to the framing rect (in screen pixels) scaled to the frame.
     */
    public LuminanceSource getFrame(byte[] data, int width, int height) {
        Rect rect = new Rect(0, 0, width, height);
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        if (framingRect != null && !framingRect.isEmpty()) {
            // Each edge is scaled per axis with integer division. On a 1080x1920 screen with a
            // 1920x1080 frame, left 270 becomes 270*1920/1080 = 480, and top 480 becomes
            // 480*1080/1920 = 270.
            rect.set(framingRect.left * width / screen.widthPixels, framingRect.top * height / screen.heightPixels,
                    framingRect.right * width / screen.widthPixels, framingRect.bottom * height / screen.heightPixels);
            // intersect clips the scaled rect to the frame. When the two don't overlap it returns
            // false, and the whole frame is decoded instead.
            if (!rect.intersect(0, 0, width, height)) {
                rect.set(0, 0, width, height);
            }
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }
}
