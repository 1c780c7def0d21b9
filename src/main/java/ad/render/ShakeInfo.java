/*
 * Carries one ad's shake and flip settings from its interaction config to the sensor helper:
 * setTwoWay and setSensitivity fill the rotation flag and the threshold, and the getters read them
 * back. The six axis angles have no setters anywhere in this class, so they always read as zero.
 */
package ad.render;

/**
 * Shake and flip thresholds of one ad, as its interaction config gives them; zero means the
 * sensor helper keeps its default threshold.
 */
public class ShakeInfo {
    private float shakeThreshold;
    private boolean rotationShake;
    private float shakeAngleX;
    private float shakeAngleY;
    private float shakeAngleZ;
    private float flipAngleX;
    private float flipAngleY;
    private float flipAngleZ;

    /** A two-way shake is told by the device turning, not only by its acceleration. */
    public void setTwoWay(boolean twoWay) {
        this.rotationShake = twoWay;
    }

    /** The ad's sensitivity level is the shake threshold; 0 keeps the default. */
    public void setSensitivity(int sensitivity) {
        // The int level becomes the float threshold unchanged, e.g. level 3 gives 3.0; a negative
        // level is stored as given.
        this.shakeThreshold = sensitivity;
    }

    public float getShakeThreshold() {
        return shakeThreshold;
    }

    public boolean isRotationShake() {
        return rotationShake;
    }

    public float getShakeAngleX() {
        return shakeAngleX;
    }

    public float getShakeAngleY() {
        return shakeAngleY;
    }

    public float getShakeAngleZ() {
        return shakeAngleZ;
    }

    public float getFlipAngleX() {
        return flipAngleX;
    }

    public float getFlipAngleY() {
        return flipAngleY;
    }

    public float getFlipAngleZ() {
        return flipAngleZ;
    }
}
