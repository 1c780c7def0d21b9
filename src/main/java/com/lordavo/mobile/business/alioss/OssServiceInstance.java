/*
 * Wraps an OSS client for downloading and uploading images. The constructor reads the endpoint
 * from OssConfig and gives the client a credential provider that asks OssConfig for a valid token
 * whenever the SDK requests credentials, so an expired token is fetched again on demand. Downloads
 * buffer the whole object in memory and hand a fresh stream to a DataCallback. Asynchronous upload
 * results go through a main-thread Handler, while progress comes straight from the SDK. uploadSync
 * blocks and rethrows SDK exceptions. Uploads always use the configured bucket; a download may
 * name its own.
 */
package com.lordavo.mobile.business.alioss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lordavo.mobile.base.R;
import com.lordavo.mobile.exception.BshCustomException;

import app.error.ErrorMapper;

import logging.Logger2;

import alioss.upload.CancellableTask;
import alioss.upload.DataCallback;
import alioss.upload.DownloadResult;
import alioss.upload.OssTaskWrapper;
import alioss.upload.OssUploadParams;
import alioss.upload.UploadProgressListener;
import alioss.upload.UploadResultListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class OssServiceInstance {
    public final String endpoint;
    public OSS client;
    public Context context;

    /**
     * The endpoint is fixed once the client is built, and reading it here may block on a token
     * fetch when nothing is cached.
     */
    public OssServiceInstance(Context context) {
        this.context = context;

        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                return requestFederationToken(OssServiceInstance.this);
            }
        };
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时 15 秒
        conf.setSocketTimeout(15 * 1000); // socket 超时 15 秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数 5 个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数 2 次
        conf.setHttpDnsEnable(true);
        endpoint = OssConfig.getEndpoint();
        client = new OSSClient(context, endpoint, credentialProvider, conf);
    }

    public static OSSFederationToken requestFederationToken(OssServiceInstance ossServiceInstance) {
        return ossServiceInstance.buildFederationToken();
    }

    /**
     * Synchronized, so concurrent credential requests on this instance run one at a time. Returns
     * null when no valid token can be fetched or the token has no credentials.
     */
    public final synchronized OSSFederationToken buildFederationToken() {
        FileTokenObject object = OssConfig.getValidToken();
        if (object == null) return null;
        if (object.token != null && object.token.credentials != null) {
            FileTokenObject.Credentials credentials = object.token.credentials;
            String expiration = credentials.expiration;
            return new OSSFederationToken(credentials.accessKeyId,
                    credentials.accessKeySecret, credentials.securityToken, expiration);
        }
        return null;
    }

    /**
     * Returns null without starting a request when objName is null or empty. A null or empty
     * bucket falls back to the configured bucket, and a null process sends no processing
     * parameter.
     */
    public final OSSAsyncTask asyncGetImage(String objName, String bucket, String process, OSSCompletedCallback<GetObjectRequest, GetObjectResult> completedCallback) {
        if (objName == null || "".equals(objName)) {
            Log.w("AsyncGetImage", "ObjectNull");
            return null;
        }
        if(bucket == null || bucket.isEmpty()) {
            bucket = OssConfig.getBucketName();
        }
        GetObjectRequest request = new GetObjectRequest(bucket, objName);
        if (process != null) {
            request.setxOssProcess(process);
        }
        return client.asyncGetObject(request, completedCallback);
    }

    /**
     * Returns null when the key is empty or the local file is missing; uploadAsyncWithProgress
     * turns that null into a failure report.
     */
    public final OSSAsyncTask asyncPutImage(String objectKey, String filePath, OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback, OSSProgressCallback<PutObjectRequest> progressCallback) {
        if (TextUtils.isEmpty(objectKey)) {
            Log.w("AsyncPutImage", "ObjectNull");
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            Log.w("AsyncPutImage", "FileNotExist");
            Log.w("LocalFile", filePath);
            return null;
        }

        // 构造上传请求
        String bucket = OssConfig.getBucketName();
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, filePath);

        if (progressCallback != null) {
            request.setProgressCallback(progressCallback);
        }

        return client.asyncPutObject(request, completedCallback);
    }

    /**
     * Blocking check. Any client or service error is logged and reported as false, so false does
     * not prove the object is absent.
     */
    public boolean doesObjectExist(String ossKey) {
        try {
            return client.doesObjectExist(OssConfig.getBucketName(), ossKey);
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null params, empty object name or null callback returns null and starts no request. Every
     * download failure reaches the callback with code 1010.
     */
    public CancellableTask downloadImage(OssUploadParams params, final DataCallback<InputStream> callback) {
        if (params == null || TextUtils.isEmpty(params.objectName) || callback == null) {
            Logger2.log("Download error!  objName or downloadImageListener is null. ");
            return null;
        }

        OSSAsyncTask task = asyncGetImage(params.objectName, params.bucket, params.xOssProcess, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {

            @Override
            public void onSuccess(GetObjectRequest getObjectRequest, GetObjectResult getObjectResult) {
                onDownloadComplete(getObjectResult, callback);
            }

            @Override
            public void onFailure(GetObjectRequest getObjectRequest, ClientException e, ServiceException e1) {
                // The client exception wins; the service exception's message is used only when
                // there is no client exception.
                callback.onFailure(new DownloadResult<>(1010, ErrorMapper.toCustomException(e == null ? e1 : e).getMessage(), null));
            }
        });
        return new OssTaskWrapper(task);
    }

    /**
     * Copies the object into memory in 1 KB chunks so the callback gets a ByteArrayInputStream
     * independent of the network stream. Success requires the byte count to equal the reported
     * content length. For example, reading 800 bytes of a 1024-byte object reports code 1010 with
     * the generic unknown-error message.
     */
    public void onDownloadComplete(GetObjectResult result, DataCallback<InputStream> callback) {
        InputStream inputStream =  result.getObjectContent();
        long length = result.getContentLength();
        //Convert inputStream to array. To use the same inputStream afterwards
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            byte[] b = new byte[1024];
            int tmp = 0;
            int n = 0;
            while((n = inputStream.read(b)) != -1){
                output.write(b, 0, n);
                tmp+=n;
            }
            //Convert array to inputStream
            if(length == tmp)
                callback.onSuccess(new DownloadResult<>(
                        0,context.getString(R.string.oss_download_success),
                        new ByteArrayInputStream(output.toByteArray()),
                        (long) tmp));
            else
                callback.onFailure(new DownloadResult<>(1010, context.getString(R.string.common_error_unknown), null));
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure(new DownloadResult<>(1010, ErrorMapper.toCustomException(e).getMessage(), null));
        } finally {
            //Close outputStream.
            try {
                output.flush();
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
                callback.onFailure(new DownloadResult<>(1010, ErrorMapper.toCustomException(e).getMessage(), null));
            }
        }
    }

    public PutObjectResult uploadObject(String key, String localPath)  {
        return uploadSync(key, localPath);
    }

    /**
     * Blocks the calling thread until the upload finishes and returns null for an empty key or a
     * missing file. Any exception from putObject, checked ones included, reaches the caller
     * unchanged through sneakyThrow.
     */
    public final PutObjectResult uploadSync(String key, String localPath) {
        if (TextUtils.isEmpty(key)) {
            Log.w("AsyncPutImage", "ObjectNull");
            return null;
        }
        File file = new File(localPath);
        if (!file.exists()) {
            Log.w("AsyncPutImage", "FileNotExist");
            Log.w("LocalFile", localPath);
            return null;
        }

        // 构造上传请求
        String bucket = OssConfig.getBucketName();
        PutObjectRequest request = new PutObjectRequest(bucket, key, localPath);

        try {
            return client.putObject(request);
        } catch (Throwable e) {
            // rethrow the checked OSS exceptions unchanged
            throw sneakyThrow(e);
        }
    }

    public CancellableTask uploadAsync(String objectKey, String filePath, final UploadResultListener listener) {

        return uploadAsyncWithProgress(objectKey, filePath, listener, null);
    }

    /**
     * If asyncPutImage returns null because of an empty key or a missing file, the listener still
     * gets an unknown-error failure through the handler, and the returned wrapper holds a null
     * task. Progress is forwarded with the object key on whatever thread the SDK uses.
     */
    public CancellableTask uploadAsyncWithProgress(String objectKey, String filePath, final UploadResultListener listener, UploadProgressListener progressListener) {
        OSSAsyncTask task = asyncPutImage(objectKey, filePath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult result) {
                dispatchSuccess(OssServiceInstance.this, listener, result);
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                dispatchFailure(OssServiceInstance.this, listener, e, e1);
            }
        }, progressListener == null ? null : new OSSProgressCallback<PutObjectRequest>() {

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                progressListener.onProgress(request.getObjectKey(), currentSize, totalSize);
            }
        });
        if (task == null && listener != null) {
            dispatchFailure(OssServiceInstance.this, listener, null, null);
        }
        return new OssTaskWrapper(task);
    }

    public static void dispatchSuccess(OssServiceInstance ossServiceInstance, UploadResultListener listener, PutObjectResult result) {
        ossServiceInstance.notifySuccess(listener, result);
    }

    public static void dispatchFailure(OssServiceInstance ossServiceInstance, UploadResultListener listener, ClientException clientException, ServiceException serviceException) {
        ossServiceInstance.notifyFailure(listener, clientException, serviceException);
    }

    /**
     * Delivers upload results on the main thread. Message 100 carries listener and result and
     * calls onSuccess; message 101 carries listener and BshCustomException and calls onFailure.
     * notifySuccess and notifyFailure always send two-element arrays, which pass the length check.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;

            switch (what) {
                case 100:
                    Object[] objs = (Object[]) msg.obj;

                    if (objs != null && objs.length > 1) {
                        UploadResultListener listner = (UploadResultListener) objs[0];

                        listner.onSuccess();
                    }
                    break;
                case 101:
                    Object[] errObjs = (Object[]) msg.obj;

                    if (errObjs != null && errObjs.length > 1) {
                        UploadResultListener listener = (UploadResultListener) errObjs[0];
                        BshCustomException e = (BshCustomException) errObjs[1];
                        listener.onFailure(e);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * sendToTarget queues the message on the main looper, so the listener runs after this method
     * returns, never inside it.
     */
    public final void notifySuccess(UploadResultListener listener, PutObjectResult result) {
        Message msg = handler.obtainMessage();

        msg.what = 100;
        msg.obj = new Object[]{listener, result};
        msg.sendToTarget();
    }

    /**
     * Builds one BshCustomException from whichever exception is present. A client exception is
     * mapped through its cause when it has one. A service exception keeps its status code and uses
     * the mapped string resource, or the server message when the mapping gives 0. With neither, it
     * uses code 51000 and the generic message.
     */
    public final void notifyFailure(UploadResultListener listener, ClientException e, ServiceException e1) {
        Message msg = handler.obtainMessage();
        msg.what = 101;
        Log.e("OssServiceInstance", "notifyFail.");
        Throwable throwable;
        BshCustomException ex = null;
        if (e != null) {
            throwable = e.getCause();
            if (throwable == null) throwable = e;
            ex = ErrorMapper.toCustomException(throwable);
        } else if (e1 != null) {
            ex = new BshCustomException(e1, e1.getStatusCode());
            int errResId = ErrorMapper.toStringResId(e1.getStatusCode(), null);
            String msgStr = errResId == 0 ? e1.getMessage() : context.getResources().getString(errResId);
            ex.setMessage(msgStr);
        } else {
            ex = new BshCustomException(null, 51000);
            ex.setMessage(context.getString(R.string.common_error_unknown));
        }
        msg.obj = new Object[]{listener, ex};
        msg.sendToTarget();
    }

    /**
     * Returns a signed URL for the object that stays valid for 3600 seconds, one hour; signing
     * errors surface as ClientException.
     */
    public String presignUrl(String bucket, String key) throws ClientException {
        return client.presignConstrainedObjectURL(bucket, key, 3600);
    }

    /**
     * The cast to the type variable is unchecked and erased, so any Throwable is rethrown without
     * a throws clause. The RuntimeException return type only lets callers write throw
     * sneakyThrow(e); the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
