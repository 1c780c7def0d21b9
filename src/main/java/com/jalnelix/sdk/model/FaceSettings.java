/*
 * Holds face-capture settings as strings; only the camera flag gets an interpretation, through
 * isAllowCamera.
 */
package com.jalnelix.sdk.model;

public class FaceSettings {

    private String allowCamera;
    /**
     * The thresholds and the scale stay strings; any numeric parsing happens outside this class.
     */
    private String faceRectangleScale;
    private String headposeThreshold;
    private String facequalityThreshold;
    private String blurThreshold;

    public String getFacequalityThreshold() {
        return facequalityThreshold;
    }

    public void setFacequalityThreshold(String facequalityThreshold) {
        this.facequalityThreshold = facequalityThreshold;
    }

    public String getAllowCamera() {
        return allowCamera;
    }

    public void setAllowCamera(String allowCamera) {
        this.allowCamera = allowCamera;
    }

    public String getBlurThreshold() {
        return blurThreshold;
    }

    public void setBlurThreshold(String blurThreshold) {
        this.blurThreshold = blurThreshold;
    }

    public String getFaceRectangleScale() {
        return faceRectangleScale;
    }

    public void setFaceRectangleScale(String faceRectangleScale) {
        this.faceRectangleScale = faceRectangleScale;
    }

    public String getHeadposeThreshold() {
        return headposeThreshold;
    }

    public void setHeadposeThreshold(String headposeThreshold) {
        this.headposeThreshold = headposeThreshold;
    }


    /**
     * True only for exactly "true" or "1"; "TRUE", "yes", "" and null all give false.
     */
    public boolean isAllowCamera() {
        return "true".equals(allowCamera)||"1".equals(allowCamera);
    }
}
