/*
 * Lazily created, process-wide front for object storage that forwards each operation to one
 * OssServiceInstance built from an Android Context. Uploads come in two forms: a blocking one that
 * throws the SDK's client and service exceptions, and an asynchronous one that reports through
 * UploadResultListener and returns a CancellableTask. Downloads report through DataCallback.
 */
package alioss.upload;

import android.content.Context;

import app.constants2.AppContextHolder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import com.lordavo.mobile.business.alioss.OssServiceInstance;

import java.io.InputStream;

public class OssClient {
    public OssServiceInstance ossClient;

    public OssClient(Context context) {
        ossClient = new OssServiceInstance(context);
    }

    public static OssClient instance;

    /**
     * Synchronized so that concurrent first calls create a single instance; once it is set, later
     * calls are ignored, even with a different Context.
     */
    public static synchronized void init(Context p) {
        if (instance == null) {
            instance = new OssClient(p);
        }
    }

    /**
     * Falls back to the application Context from AppContextHolder when init was never called.
     */
    public static OssClient getInstance() {
        if (instance == null) {
            init(AppContextHolder.getApplication());
        }
        return instance;
    }

    /**
     * 同步上传文件到阿里云
     */
    public PutObjectResult putObject(String objectName, String localPath) throws ClientException, ServiceException {
        return ossClient.uploadObject(objectName, localPath);
    }

    public CancellableTask putObjectAsync(String objectName, String localPath, UploadResultListener resultListener) {
        return ossClient.uploadAsync(objectName, localPath, resultListener);
    }

    public boolean fileExists(String objectName) {
        return ossClient.doesObjectExist(objectName);
    }

    public CancellableTask getObjectAsync(OssUploadParams params, DataCallback<InputStream> callback) {
        return ossClient.downloadImage(params, callback);
    }

    public String getSignedUrl(String objectName, String resizeParams) throws ClientException {
        return ossClient.presignUrl(objectName, resizeParams);
    }
}
