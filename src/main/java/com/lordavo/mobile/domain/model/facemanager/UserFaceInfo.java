/*
 * Serializable face profile of a user: image url, name, phone, camera permission, string
 * thresholds for face capture, and a description url.
 */
package com.lordavo.mobile.domain.model.facemanager;

import java.io.Serializable;

public class UserFaceInfo implements Serializable {
    public String faceimgUrl;
    public String userName;
    public String mobileNo;
    //是否允许用摄像头
    public boolean isAllowCamera;
    //最大允许滚动角度
    public String angleThreshold;
    //最小滑动清晰度
    public String faceQualityThreshold;
    //人脸截取最小值
    public String faceScaleThreshold;
    //人脸清晰度初始值
    public String blurThreshold;

    public String faceOpenDoorDescUrl;
}
