/*
 * Completion callback for an upload, which fails with the app's custom exception.
 */
package alioss.upload;

import com.lordavo.mobile.exception.BshCustomException;

/**
 * 上传结果
 */
public interface UploadResultListener {
    void onSuccess();

    void onFailure(BshCustomException e);
}
