/*
 * Uploads a photo to a remote face-detection endpoint, then checks the JSON reply so that only a
 * single clear, well-framed, frontal face is accepted. faceDetect reads the image's pixel size
 * into instance fields and builds a multipart form from the login info's key and secret plus a
 * token header. It then runs the request synchronously. handleFaceResponse maps HTTP errors to
 * CustomerThrowable codes, then tests face count, quality, blur, box size and head angle against
 * the constructor's string thresholds, and returns the first face's JSON. It reads the image size
 * that faceDetect stored, so both must run on the same instance in that order.
 */
package com.jalnelix.sdk.core;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.jalnelix.sdk.SipInfoManager;
import com.jalnelix.sdk.TokenManager;
import com.jalnelix.sdk.core.exception.CustomerThrowable;
import com.jalnelix.sdk.core.net.SslSocketFactoryUtil;
import com.jalnelix.sdk.modelv2.LoginInfo;
import com.jalnelix.sdk.modelv2.TokenInfoData;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import util.CommonUtils;

public class FaceDetector {

    public static final String TAG = "JalneLix.FaceDetector";

    private OkHttpClient mOkHttpClient;
    /**
     * Thresholds stay as strings and are parsed at each check, with the fallback passed to
     * CommonUtils: 70 for quality, 30 for angle, 0 for blur and face scale.
     */
    private String blur_threshold;
    private String facequality_threshold;
    private String angle_threshold;
    private String faceScaleWidth;
    /**
     * Written by faceDetect and read by the box check in handleFaceResponse; both stay 0 until
     * faceDetect has run.
     */
    private int imageWidth;
    private int imageHeight;

    public FaceDetector(OkHttpClient mOkHttpClient, String facequality_threshold, String blur_threshold, String angle_threshold, String face_scale_width) {
        this.mOkHttpClient = mOkHttpClient;
        this.blur_threshold = blur_threshold;
        this.facequality_threshold = facequality_threshold;
        this.angle_threshold = angle_threshold;
        this.faceScaleWidth = face_scale_width;
    }

    private static String getValue(final JSONObject jsonObject) {
        return CommonUtils.getString(jsonObject, "value");
    }

    /**
     * 清晰返回true
     */
    private static boolean judeBlur(String jsonstr, String threshold) {
        // A lower value means less blur, so the result is true when the value is at or below the
        // threshold, both parsed with fallback 0. For example, "12.5" against "20" gives true, and
        // "25" against "20" gives false.
        if (CommonUtils.parseDouble(jsonstr, 0) <= CommonUtils.parseDouble(threshold, 0)) {
            return true;
        }
        return false;
    }

    public Response faceDetect(String imgFile, String faceDetectApi) throws Exception {
        File file = new File(imgFile);

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight without
        // allocating pixels, which is all the later face-box check needs.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgFile, options);
        imageWidth = options.outWidth;
        imageHeight = options.outHeight;
        TokenInfoData tokenInfoData = TokenManager.getInstance().getToken();
        LoginInfo.SipInfoData data = SipInfoManager.getInstance().getLoginInfo().getSdkInfo();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody multipartBody = new MultipartBody
                .Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("api_key", data.getIdCardApiKey())
                .addFormDataPart("api_secret", data.getIdCardApiSecret())
                .addFormDataPart("image_file", file.getName(), requestBody)
                .addFormDataPart("return_landmark", String.valueOf(2))
                .addFormDataPart("return_attributes",
                        "gender,age,smiling,headpose,facequality,blur,eyestatus,emotion,ethnicity,beauty,mouthstatus,eyegaze,skinstatus")
                .build();

        Request request = new Request.Builder()
                .url(faceDetectApi)
                .post(multipartBody)
                .addHeader("token", tokenInfoData == null ? "" : tokenInfoData.getToken())
                .build();

        // A new client is built for each call with 30-second timeouts and the SDK's SSL socket
        // factory; execute() blocks until the reply arrives, so this must run off the Android main
        // thread.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .sslSocketFactory(SslSocketFactoryUtil.createSSLSocketFactory())
                .build();

        return client.newCall(request).execute();
    }

    public String handleFaceResponse(Response response) throws Exception {
        //请求错误
        if (response == null || !response.isSuccessful()) {
            //自定义错误
            if (response == null) {
                throw new CustomerThrowable(1000, "未知错误");
            }
            // The error body can be read only once; it may be null, and it is parsed just for its
            // error_message field.
            String errorBody = response.body() != null ? response.body().string() : null;
            JSONObject jsonRet = CommonUtils.parseJson(errorBody);
            String error_message = CommonUtils.getString(jsonRet, "error_message");
            Log.e(TAG, "handleFaceResponse error : " + error_message);
            // For example, a message starting with AUTHORIZATION_ERROR becomes code 1016, while a
            // 500 reply with no message becomes code 500 with the default text and 500 appended.
            if (error_message != null && error_message.startsWith("AUTHORIZATION_ERROR")) {
                throw new CustomerThrowable(1016, "识别失败，请联系客服");
            } else {
                throw new CustomerThrowable(response.code(), TextUtils.isEmpty(error_message) ? "人脸检测错误" + response.code() : error_message);
            }
        }
        JSONObject json = CommonUtils.parseJson(response.body().string());
        String face_num = CommonUtils.getString(json, "face_num");
        //判断 是否识别到人脸
        if ("1".equals(face_num)) {
            Object faceo = CommonUtils.getRaw(json, "faces");
            if ((faceo instanceof JSONArray) && ((JSONArray) faceo).length() > 0) {
                JSONObject face = ((JSONArray) faceo).getJSONObject(0);
                JSONObject attributes = CommonUtils.getJsonObject(face, "attributes");

                String fqs = getValue(CommonUtils.getJsonObject(attributes, "facequality"));
                double fq = CommonUtils.parseDouble(fqs, 0);
                // For example, a quality of "65.2" against threshold "70" is rejected; an
                // unparsable threshold falls back to 70.
                float ft = CommonUtils.parseFloat(facequality_threshold, 70f);
                if (fq < ft) {
                    Log.i(TAG, "handleFaceResponse: 照片人脸质量低 ");
                    throw new CustomerThrowable(1016, "照片质量过低，请按照示例要求拍照");
                }

                JSONObject blur = CommonUtils.getJsonObject(attributes, "blur");

                String blurness = getValue(CommonUtils.getJsonObject(blur, "blurness"));
                String motionblur = getValue(CommonUtils.getJsonObject(blur, "motionblur"));
                String gaussianblur = getValue(CommonUtils.getJsonObject(blur, "gaussianblur"));

                // All three blur scores must be at or below the one threshold, and any single one
                // above it rejects the photo. This case throws a plain Exception, not a
                // CustomerThrowable, so no code comes with it.
                if (!judeBlur(blurness, blur_threshold)
                        || !judeBlur(motionblur, blur_threshold)
                        || !judeBlur(gaussianblur, blur_threshold)) {
                    // 人脸模糊
                    Log.i(TAG, "handleFaceResponse: 照片模糊度低 ");
                    throw new Exception("照片质量过低，请按照示例要求拍照");
                }

                JSONObject face_rectangle = CommonUtils.getJsonObject(face, "face_rectangle");
                int top = CommonUtils.getInt(face_rectangle, "top");
                int left = CommonUtils.getInt(face_rectangle, "left");
                int w = CommonUtils.getInt(face_rectangle, "width");
                int h = CommonUtils.getInt(face_rectangle, "height");
                //人脸最小宽度占图片宽度的百分比
                double faceScaleWidth = CommonUtils.parseDouble(this.faceScaleWidth, 0);
                // Minimum face width in pixels, rounded to the nearest pixel and capped at the
                // image width. For example, a 1000-pixel-wide image with scale "30" gives min(300,
                // 1000) = 300, so a 250-pixel face is rejected.
                int minW = Math.min((int) (imageWidth * (faceScaleWidth / 100d) + 0.5d), imageWidth);

                Log.i(TAG, "faceDetect  left: " + left + " top: " + top + " w:" + w + " h:" + h + " iw:" + imageWidth + " ih:" + imageHeight + " scale:" + this.faceScaleWidth + " minW:" + minW);

                // The box must lie fully inside the image, be strictly narrower and shorter than
                // the image itself, and be at least minW wide; otherwise the face is too small or
                // cut off.
                if (top < 0 || left < 0 || w >= imageWidth || w < minW || h >= imageHeight || (top + h) > imageHeight || (left + w) > imageWidth) {
                    // 点越界（人脸过大）、人脸过小
                    Log.i(TAG, "handleFaceResponse: 人脸过小或不完整");
                    throw new Exception("人脸过小或不完整");
                }

                // The angle check runs only when a threshold was given; a null or empty threshold
                // skips it entirely.
                if (!TextUtils.isEmpty(angle_threshold)) {    //判断角度
                    JSONObject headpose = CommonUtils.getJsonObject(attributes, "headpose");
                    double pitch_angle = Math.abs(CommonUtils.getDouble(headpose, "pitch_angle"));
                    double roll_angle = Math.abs(CommonUtils.getDouble(headpose, "roll_angle"));
                    double yaw_angle = Math.abs(CommonUtils.getDouble(headpose, "yaw_angle"));

                    // Each angle is compared by magnitude. For example, a yaw of -35 with
                    // threshold "30" gives 35 > 30 and is rejected.
                    double at = CommonUtils.parseDouble(angle_threshold, 30d);
                    if (pitch_angle > at
                            || roll_angle > at
                            || yaw_angle > at) {
                        Log.i(TAG, "handleFaceResponse: 请平视拍摄正面人脸");
                        throw new Exception("请平视拍摄正面人脸");
                    }
                }
                // Returns the first face object, including its attributes and rectangle, as a JSON
                // string.
                return face.toString();
            } else {
                throw new CustomerThrowable(1016, "未识别到人脸，请重新拍照");
            }
        } else {
            // A null, empty or "0" count means no face; any other value (for example "3") means
            // several faces.
            if (!TextUtils.isEmpty(face_num) && !"0".equals(face_num)) {
                //多人图
                Log.i(TAG, "handleFaceResponse: 识别到多张人脸");
                throw new CustomerThrowable(1016, "识别到多张人脸，请重新拍照");
            } else {
                Log.i(TAG, "handleFaceResponse: 未识别到人脸");
                throw new CustomerThrowable(1016, "未识别到人脸，请重新拍照");
            }
        }
    }
}
