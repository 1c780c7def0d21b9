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
