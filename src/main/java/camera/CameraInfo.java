/*
 * Immutable holder pairing an opened Camera with its numeric id, facing and orientation; the
 * getters return the same public final fields, and toString joins id, facing and orientation for
 * logging.
 */
package camera;

import android.hardware.Camera;

import com.lordavo.mobile.qrcode.camera.open.CameraFacing;

/**
 * Simple value class wrapping data about a camera device.
 */
public final class CameraInfo {

  public final int cameraId;
  public final Camera camera;
  public final CameraFacing facing;
  public final int orientation;

  public CameraInfo(int cameraId, Camera camera, CameraFacing facing, int orientation) {
    this.cameraId = cameraId;
    this.camera = camera;
    this.facing = facing;
    this.orientation = orientation;
  }

  public Camera getCamera() {
    return camera;
  }

  public CameraFacing getFacing() {
    return facing;
  }

  public int getOrientation() {
    return orientation;
  }

  @Override
  public String toString() {
    // Example output for id 0, facing BACK, orientation 90: "Camera #0 : BACK,90".
    return "Camera #" + cameraId + " : " + facing + ',' + orientation;
  }
}
