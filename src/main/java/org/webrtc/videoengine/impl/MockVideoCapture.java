/*
 * Simulates a camera. startCapture starts a looper thread and gets its Handler through an
 * Exchanger. On that thread it paints a solid red bitmap of the requested size, converts it once
 * to an NV21 byte buffer and schedules a runnable. That runnable passes the same buffer to
 * ProvideCameraFrame about every 100 ms and logs timing. stopCapture posts a runnable that clears
 * running, returns a status through a second Exchanger and quits the looper, then joins the thread
 * and clears the shared fields so capture can be started again.
 */
package org.webrtc.videoengine.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.Exchanger;

import org.webrtc.videoengine.VideoCaptureAndroid;

public class MockVideoCapture implements VideoCaptureAndroid.VideoCapture {
    private static final String TAG = "WEBRTC-JC";

    private VideoCaptureAndroid mVideoCaptureAndroid;
    /**
     * Passed unchanged with every frame to ProvideCameraFrame.
     */
    private final long native_capturer;

    public MockVideoCapture(int id, long nativeCapturer, VideoCaptureAndroid videoCaptureAndroid) {
        native_capturer = nativeCapturer;
        mVideoCaptureAndroid = videoCaptureAndroid;
    }

    /**
     * Starts at 0, so the first frame's measured duration is the whole elapsedRealtime value.
     */
    private long lastCaptureTimeMs;
    private int frameCount;
    private double averageDurationMs;
    private CameraThread cameraThread;
    private Handler cameraThreadHandler;
    public boolean running;
    public byte[] mockBmpBuffer;

    /**
     * Runs on the camera thread. The running check stops a second frame loop from being started.
     */
    private void postFrameBuffer() {
        if (running) {
            return;
        }
        if (cameraThreadHandler == null) {
            return;
        }
        running = true;
        frameCount = 0;
        final Runnable framePost = new Runnable() {
            @Override
            public void run() {
                // A local copy, so the null check and the ProvideCameraFrame call use the same
                // array.
                byte[] b = mockBmpBuffer;
                if (cameraThreadHandler == null || !running || b == null) {
                    return;
                }
                frameCount++;
                final long captureTimeMs = SystemClock.elapsedRealtime();
                final double instantaneousDurationMs = (double) (captureTimeMs - lastCaptureTimeMs);
                // Exponential moving average: an old average of 100 and an interval of 110 give
                // 0.9*100 + 0.1*110 = 101.
                averageDurationMs = 0.9 * averageDurationMs + 0.1 * instantaneousDurationMs;
                if (frameCount % 10 == 0) {
                    final String eventTag = "Camera TS ";
                    final String durationMsStr = " Duration: " + (int) instantaneousDurationMs + " ms.";
                    // Rounds to the nearest integer: an average of 101 ms gives 1000/101 + 0.5 ≈
                    // 10.4, logged as 10.
                    final String averageMsStr = " FPS: " + (int) (1000.0 / averageDurationMs + 0.5);
                    Log.d(TAG, eventTag + captureTimeMs + "." + durationMsStr + averageMsStr);
                }
                lastCaptureTimeMs = captureTimeMs;
                mVideoCaptureAndroid.ProvideCameraFrame(b, b.length, 0, captureTimeMs, native_capturer);
                // Reposts itself, so the rate stays at most about 10 frames per second, plus the
                // time each frame takes.
                cameraThreadHandler.postDelayed(this, 100);
            }
        };
        cameraThreadHandler.postDelayed(framePost, 100);
    }

    @Override
    public synchronized boolean startCapture(final int width, final int height, final int min_mfps, final int max_mfps) {
        Log.d(TAG, String.format("startCapture width[%d] height[%d] minFps[%d] maxFps[%d]", width, height, min_mfps, max_mfps));
        // Calling start twice without a stop in between throws.
        if (cameraThreadHandler != null && cameraThread != null) {
            throw new RuntimeException("already start capture");
        }
        Exchanger<Handler> handlerExchanger = new Exchanger<Handler>();
        cameraThread = new CameraThread(handlerExchanger);
        cameraThread.start();
        // Blocks until CameraThread has prepared its looper and handed over a Handler bound to it.
        cameraThreadHandler = exchange(handlerExchanger, null);
        final long startTime = System.currentTimeMillis();
        final Exchanger<Bitmap> result = new Exchanger<Bitmap>();
        // Bitmap creation, conversion and the first frame post happen later on the camera thread,
        // so this method returns true before any frame buffer exists.
        cameraThreadHandler.post(new Runnable() {
            public void run() {
                Log.d(TAG, "startCapture start thread : " + (System.currentTimeMillis() - startTime));
                long t = System.currentTimeMillis();
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.RED);
                mockBmpBuffer = bitmapToNV21(bitmap.getWidth(), bitmap.getHeight(), bitmap);
                Log.d(TAG, "startCapture create NV time :" + (System.currentTimeMillis() - t));
                postFrameBuffer();
            }
        });
        Log.e(TAG, "startCapture: " + true);
        return true;
    }

    /**
     * Recycles the passed bitmap, so the caller must not use it afterwards.
     */
    private static byte[] bitmapToNV21(int inputWidth, int inputHeight, Bitmap scaled) {
        int[] argb = new int[inputWidth * inputHeight];
        scaled.getPixels(argb, 0, inputWidth, 0, 0, inputWidth, inputHeight);
        // The Y plane takes width*height bytes and the interleaved VU plane takes half that. For
        // 640x480 that is 307200 + 153600 = 460800 bytes.
        byte[] yuv = new byte[inputWidth * inputHeight * 3 / 2];
        encodeYUV420SP(yuv, argb, inputWidth, inputHeight);
        scaled.recycle();
        return yuv;
    }

    private static void encodeYUV420SP(byte[] yuv420sp, int[] argb, int width, int height) {
        final int frameSize = width * height;
        int[] U = new int[frameSize];
        int[] V = new int[frameSize];

        int yIndex = 0;
        // The VU bytes are written directly after the Y plane.
        int uvIndex = frameSize;

        int R, G, B, Y, U_, V_;
        int index = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {

                R = Color.red(argb[index]);
                G = Color.green(argb[index]);
                B = Color.blue(argb[index]);

                // RGB to YUV conversion
                Y = (66 * R + 129 * G + 25 * B + 128) >> 8;
                // U_ and V_ are centred on zero; 128 is added when they are stored. For pure red
                // (255,0,0), Y = 66, U_ = -38 and V_ = 112, giving the bytes 66, 90 and 240.
                U_ = (-38 * R - 74 * G + 112 * B + 128) >> 8;
                V_ = (112 * R - 94 * G - 18 * B + 128) >> 8;

                // NV21 has a plane of Y and interleaved planes of VU each sampled by a factor of 2
                //    meaning for every 4 Y pixels there are 1 V and 1 U.  Note the sampling is every other
                //    pixel AND every other scanline.
                // ---Y---
                Y = Y < 0 ? 0 : (Y > 255 ? 255 : Y);
                yuv420sp[yIndex] = (byte) Y;
                U[yIndex] = U_;
                V[yIndex++] = V_;
                // Only pixels on even rows and even columns write a chroma pair, with V before U
                // as NV21 requires. The bound check stops writes past the array when odd
                // dimensions produce more samples than width*height/2 bytes can hold.
                if (j % 2 == 0 && i % 2 == 0 && uvIndex + 1 < yuv420sp.length) {
                    yuv420sp[uvIndex++] = (byte) Math.max(0, Math.min(255, V_ + 128));
                    yuv420sp[uvIndex++] = (byte) Math.max(0, Math.min(255, U_ + 128));
                }
                index++;
            }
        }
    }

    /**
     * Blocks until the other thread calls exchange. An interruption is rethrown as an unchecked
     * RuntimeException.
     */
    private static <T> T exchange(Exchanger<T> exchanger, T value) {
        while (true) {
            try {
                return exchanger.exchange(value);
            } catch (InterruptedException exchangerException) {
                throw new RuntimeException(exchangerException);
            }
        }
    }

    @Override
    public synchronized boolean stopCapture() {
        Log.d(TAG, "stopCapture");
        // Stopping without a running capture just reports success.
        if (cameraThreadHandler == null) {
            return true;
        }
        final Exchanger<Boolean> result = new Exchanger<Boolean>();
        // Runs on the camera thread. Clearing running stops frame runnables from reposting, and
        // quitting the looper lets CameraThread.run return so the join below finishes.
        cameraThreadHandler.post(new Runnable() {
            public void run() {
                running = false;
                exchange(result, Boolean.TRUE);
                Looper.myLooper().quit();
            }
        });
        // Waits until the camera thread reaches the posted runnable, then receives its TRUE.
        Boolean status = exchange(result, Boolean.FALSE);
        try {
            cameraThread.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // Clearing these lets a later startCapture pass its already-started check.
        cameraThreadHandler = null;
        cameraThread = null;
        mockBmpBuffer = null;
        Log.d(TAG, "stopCapture done " + status);
        return status;
    }

    @Override
    public void setPreviewRotation(int rotation) {

    }

    /**
     * Looper.prepare must come before new Handler() so the handler binds to this thread.
     * Looper.loop then blocks until stopCapture quits it.
     */
    public class CameraThread extends Thread {
        private Exchanger<Handler> handlerExchanger;

        public CameraThread(Exchanger<Handler> handlerExchanger) {
            this.handlerExchanger = handlerExchanger;
        }

        @Override
        public void run() {
            Looper.prepare();
            exchange(handlerExchanger, new Handler());
            Looper.loop();
        }
    }
}
