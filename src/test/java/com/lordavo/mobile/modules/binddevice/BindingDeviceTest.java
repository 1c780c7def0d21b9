/*
 * Tests the scanner-to-binding path: setup seeds the stub with a user, a session token and a
 * pending QR login, then the test feeds the camera a synthetic preview frame encoding the bind
 * link. The scanner must decode it, start BindingDeviceActivity and finish; pressing bind must
 * write the user's number into the same QR login record. frame builds the NV21 image and waitFor
 * fails the test with "timed out" after ten seconds.
 */
package com.lordavo.mobile.modules.binddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.qrcode.ScannerActivity;
import com.lordavo.mobile.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.config.AppInitializer;
import app.config.SessionManager;
import stubserver.BackendServer;

/** The mine tab's scanner reads a remote control's QR code, and binding confirms its sign-in. */
@RunWith(AppTestRunner.class)
public class BindingDeviceTest {

    /**
     * The QR login record shared with the stub's qrLogins table under LC1; binding fills its
     * userNo.
     */
    private Map<String, Object> login;

    @Before
    public void signIn() {
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        Map<String, Object> user = new ConcurrentHashMap<>();
        user.put("userNo", "10001");
        user.put("userName", "13800000001");
        // The stored password is signWithSalt of the plain one.
        user.put("password", CommonUtils.signWithSalt("secret1"));
        BackendServer.get().<Map<String, Object>>table("users", ConcurrentHashMap::new).put("13800000001", user);
        // The session table maps the token 10001 to the user, matching the token set on the
        // session below.
        BackendServer.get().<Map<String, String>>table("sessions", ConcurrentHashMap::new).put("10001", "13800000001");
        login = new ConcurrentHashMap<>();
        BackendServer.get().<Map<String, Object>>table("qrLogins", ConcurrentHashMap::new).put("LC1", login);
        SessionManager.getInstance().setToken("10001");
    }

    @Test
    public void scannedRemoteControlIsBound() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registering a back-facing camera at index 0 gives the scanner a camera to open.
        ShadowCamera.addCameraInfo(0, info);
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SurfaceView surface = scanner.findViewById(R.id.surface_view);
        // surfaceCreated is called directly so the scanner starts its camera on the layout's
        // surface.
        scanner.scannerFragment.surfaceCreated(surface.getHolder());
        // 400 ms of looper time lets the camera start before the preview size is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        Point size = scanner.scannerFragment.cameraManager.getPreviewSize();
        shadowOf(scanner.scannerFragment.cameraManager.camera)
                .invokePreviewCallback(frame("https://ykq.example/bind?loginCode=LC1&guid=G-7", size.x, size.y));
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait.
        waitFor(() -> (next[0] = shadowOf(scanner).getNextStartedActivity()) != null);
        assertEquals(BindingDeviceActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(scanner.isFinishing());

        BindingDeviceActivity binding = Robolectric.buildActivity(BindingDeviceActivity.class, next[0]).setup().get();
        assertEquals("设备ID码:G-7", binding.guidTv.getText().toString());
        binding.findViewById(R.id.bind_btn).performClick();
        // Binding reaches the stub's QR login LC1, which records the signed-in user's number.
        waitFor(() -> login.get("userNo") != null);
        assertEquals("10001", login.get("userNo"));
    }

    /** An NV21 preview frame showing text as a QR code in its middle. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The QR code is drawn 200 pixels square in the centre of the frame.
        int side = 200;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a full-size luminance plane followed by interleaved chroma at half the size,
        // so the array needs width × height × 3 / 2 bytes; a 640×480 preview gives 460800.
        byte[] data = new byte[width * height * 3 / 2];
        // 128 is neutral chroma; only the luminance plane is overwritten below, so the image is
        // greyscale.
        Arrays.fill(data, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Offsets shift frame coordinates into the code's: for 640×480 the code starts at
                // x 220 and y 140, and pixels outside it stay white.
                int qx = x - (width - side) / 2;
                int qy = y - (height - side) / 2;
                boolean dark = qx >= 0 && qy >= 0 && qx < side && qy < side && matrix.get(qx, qy);
                data[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return data;
    }

    /**
     * Unlike AuthManagerTest.waitFor, this one fails the test on timeout and lets real time pass
     * with a 20 ms sleep per round while running the main looper's due tasks.
     */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last idle runs whatever the condition's change posted to the main thread before the
        // asserts read it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
