/*
 * Receives an upload's success or failure info, or an error message and code.
 */
package jc;

import com.jalnelix.sdk.modelv2.ResultInfo;

/**
 * OSS 上传结果回调
 */
public interface ResultCallback {

    void onSucc(ResultInfo info);

    void onFailure(ResultInfo info);

    void onError(String msg, int code);
}
