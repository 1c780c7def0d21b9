/*
 * Wraps an OSS client for uploading local files and downloading images, with credentials supplied
 * through a provider that reads the token data held by SdkManager whenever the client asks. Upload
 * results are posted to the main thread through the handler as message 100 for success and 1011
 * for failure, each carrying an array of the ResultCallback and a ResultInfo. Multi-file upload
 * chains one put at a time, keeping its position in the instance field upLoadIndex. Downloads come
 * as one blocking method that returns a Bitmap and two asynchronous ones that report to a
 * DownloadImageListener directly from the OSS completion callback, without the handler.
 */
package com.jalnelix.sdk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.jalnelix.sdk.model2.OssObject;
import com.jalnelix.sdk.modelv2.OssTokenData;
import com.jalnelix.sdk.modelv2.ResultInfo;

import logging.AppLog;
import oss.DownloadImageListener;
import oss.DownloadResult;
import oss.SdkManager;
import jc.ResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Oss服务
 */
class OssService {
    /**
     * Runs on the main looper; msg.obj must be an Object[] of {ResultCallback, ResultInfo}, and
     * null or shorter arrays are dropped without a callback. On failure stateCode is overwritten
     * with 1011 whatever notifyFail put there.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 100:
                    //成功
                    Object[] messageObjs = (Object[]) msg.obj;
                    if (messageObjs != null && messageObjs.length > 1) {
                        ResultCallback callback = (ResultCallback) messageObjs[0];
                        callback.onSucc((ResultInfo) messageObjs[1]);
                    }
                    break;
                case 1011:
                    //失败
                    Object[] objs = (Object[]) msg.obj;
                    if (objs != null && objs.length > 1) {
                        ResultCallback callback = (ResultCallback) objs[0];
                        ResultInfo resultInfo = (ResultInfo) objs[1];
                        resultInfo.stateCode = 1011;
                        callback.onFailure(resultInfo);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Created once in the constructor and shared by every upload and download of this instance.
     */
    private OSS mOss;

    public OssService(Context context) {
        // 通过STS凭证获取token
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                return getSTSStoken();
            }
        };
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(60 * 1000); // 连接超时
        conf.setSocketTimeout(60 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        conf.setHttpDnsEnable(true);
        // The endpoint is read once here, so a later endpoint change in SdkManager needs a new
        // OssService.
        mOss = new OSSClient(context, SdkManager.getInstance().getEndpoint(), credentialProvider, conf);
    }

    /**
     * Fetches the object at its stored size; the returned task can cancel the request, and a null
     * object returns null without calling completedCallback.
     */
    private OSSAsyncTask asyncGetImage(OssObject ossObject, OSSCompletedCallback<GetObjectRequest, GetObjectResult> completedCallback) {
        if (ossObject == null) {
            Log.w("AsyncGetImage", "ObjectNull");
            return null;
        }
        Log.d("GetImage", "Start");
        GetObjectRequest get = generateObjectRequest(ossObject);
        return mOss.asyncGetObject(get, completedCallback);
    }

    /**
     * Returns null without any callback when ossObject is null, so the caller is never notified in
     * that case. A missing localFile is reported through completedCallback.onFailure.
     */
    private OSSAsyncTask asyncPutImage(OssObject ossObject, String localFile, OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback, OSSProgressCallback<PutObjectRequest> progressCallback) {
        if (ossObject == null) {
            Log.w("AsyncPutImage", "ObjectNull");
            return null;
        }
        // A null localFile makes the File constructor throw NullPointerException before any
        // callback runs.
        File file = new File(localFile);

        if (!file.exists()) {
            Log.w("AsyncPutImage", "FileNotExist");
            Log.w("LocalFile", localFile);
            // The failure is delivered synchronously on the caller's thread, before this method
            // returns null.
            completedCallback.onFailure(null, new ClientException("FileNotExist: " + localFile), null);
            return null;
        }

        // Uploads use only the object's bucket and key; its ossProcess is ignored for puts.
        PutObjectRequest put = new PutObjectRequest(ossObject.bucket, ossObject.objectKey, localFile);

        if (progressCallback != null) {
            // 设置进度回调
            put.setProgressCallback(progressCallback);
        }

        return mOss.asyncPutObject(put, completedCallback);
    }

    /**
     * 缩略图下载
     *
     * @param completedCallback OSS回调，二次封装处理使用
     */
    private OSSAsyncTask asyncGetImage(OssObject object, int width, int height, OSSCompletedCallback<GetObjectRequest, GetObjectResult> completedCallback) {
        if (object == null) {
            Log.w("AsyncGetImage", "ObjectNull");
            return null;
        }
        Log.d("GetImage", "Start");
        GetObjectRequest get = generateObjectRequest(object);
        // For width 200 and height 100 this gives "image/resize,m_lfit,w_200,h_100"; setting it
        // after generateObjectRequest replaces any ossProcess the object carried.
        String ossProcess = "image/resize,m_lfit,w_" + width + ",h_" + height;
        Log.d("GetImage", "oss image : " + ossProcess);
        get.setxOssProcess(ossProcess);
        return mOss.asyncGetObject(get, completedCallback);
    }

    /**
     * 通过请求生成对应的请求体
     *
     * @param object 要获取的对象
     * @return 对应的OssObject请求
     */
    private GetObjectRequest generateObjectRequest(OssObject object) {
        // The object's own ossProcess is applied only when non-null, so plain objects are fetched
        // unchanged.
        GetObjectRequest get = new GetObjectRequest(object.bucket, object.objectKey);
        if (object.ossProcess != null) {
            get.setxOssProcess(object.ossProcess);
        }
        return get;
    }

    /**
     * Blocks the calling thread until the response arrives; client and service exceptions are
     * printed and turned into a null result.
     */
    private GetObjectResult getImage(OssObject download) {
        GetObjectRequest get = generateObjectRequest(download);

        GetObjectResult getResult = null;
        try {
            getResult = mOss.getObject(get);
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }
        return getResult;

    }

    /**
     * 功能说明: 单次上传服务
     *
     * @param item 上传对象
     * @param file 本地文件路径
     * @param call 回调
     */
    public void uploadFile(final OssObject item, final String file, final ResultCallback call) {
        // No progress callback is passed, and the raw PutObjectResult reaches the caller through
        // notifySucc.
        asyncPutImage(item, file, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientResult, ServiceException error) {
                notifyFail(call, clientResult, error);
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                notifySucc(call, result);
            }
        }, null);

    }

    /**
     * Position of the multi-file upload in progress; uploadMutilFile resets it to 0 and each
     * successful put advances it, so one instance tracks one chain.
     */
    private int upLoadIndex;

    /**
     * 功能说明: 上传服务
     *
     * @param objNames     上传名字集合
     * @param call         回调
     * @param picturePathes 上传图片地址集合
     */
    public void uploadMutilFile(List<OssObject> objNames, List<String> picturePathes, final ResultCallback call) {
        //第一个上传的文件索引
        this.upLoadIndex = 0;
        //开始上传文件
        uploadItemFile(objNames, call, picturePathes.size(), picturePathes);
    }

    /**
     * 功能说明: 上传当前索引的文件
     *
     * @param item         上传对象集合
     * @param call         回调
     * @param length       数量
     * @param picturePathes 图片地址集合
     */
    private void uploadItemFile(final List<OssObject> item, final ResultCallback call, final int length, final List<String> picturePathes) {
        // Both lists are read at upLoadIndex, so paths and objects must line up and an empty path
        // list throws IndexOutOfBoundsException on get(0). The next put starts only from the
        // previous onSuccess, so uploads run strictly one after another and the first failure ends
        // the chain with earlier files already stored.
        asyncPutImage(item.get(upLoadIndex), picturePathes.get(upLoadIndex), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientResult, ServiceException error) {
                notifyFail(call, clientResult, error);
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // With three paths: index 0 succeeds and becomes 1, 1 < 3 so the next file goes;
                // after index 2 succeeds it becomes 3, the check fails and success is reported.
                upLoadIndex++;
                //还有未上传的文件则继续上传
                if (upLoadIndex < length) {
                    uploadItemFile(item, call, length, picturePathes);
                } else {
                    // Only the last file's PutObjectResult reaches the caller.
                    notifySucc(call, result);
                }
            }
        }, null);
    }

    /**
     * Prefers the client exception text over the service exception text, so a local error hides
     * any server detail when both are present.
     */
    private void notifyFail(ResultCallback call, ClientException clientResult, ServiceException error) {
        //发送失败消息
        Message msg = handler.obtainMessage(1011);
        ResultInfo resultInfo = new ResultInfo();
        Log.e("OssServiceInstance", "notifyFail.");
        // 请求异常
        if (clientResult != null) {
            // 本地异常如网络异常等
            Log.e("OssServiceInstance", clientResult.toString());
            resultInfo.body = clientResult.toString();
        } else if (error != null) {
            // 服务异常
            Log.e("OssServiceInstance", error.toString());
            resultInfo.body = error.toString();
        } else {
            // Both exceptions are null when the failure has no error object at all.
            resultInfo.body = "未知错误";
        }
        msg.obj = new Object[]{call, resultInfo};
        // Delivery through the main-looper handler lets ResultCallback code touch the UI whichever
        // thread the OSS callback came from.
        msg.sendToTarget();// 把消息发送的主UI线程
    }

    private void notifySucc(ResultCallback call, PutObjectResult result) {
        //发送成功
        Message msg = handler.obtainMessage(100);
        ResultInfo info = new ResultInfo();
        // body holds the PutObjectResult itself, so callers cast it back to read upload details.
        info.body = result;
        msg.obj = new Object[]{call, info};
        msg.sendToTarget();// 把消息发送的主UI线程
    }

    /**
     * 获取图片
     */
    public Bitmap downloadImg(OssObject object) {

        // Returns null when the fetch fails, when reading throws IOException, when the byte count
        // differs from the content length, or when the bytes do not decode as an image.
        GetObjectResult result = getImage(object);
        Bitmap b = null;
        if (result == null) {
            return b;
        }
        // Request的内容可以通过下面方法获得
        InputStream in = result.getObjectContent();
        long size = result.getContentLength();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        int recvLen = 0;
        try {
            while ((len = in.read(buffer)) != -1) {
                output.write(buffer, 0, len);
                recvLen += len;
            }

            // The image is decoded only when every byte arrived: a content length of 5000 with
            // 4096 bytes read leaves b null.
            if (size == recvLen) {
                b = BitmapFactory.decodeByteArray(output.toByteArray(),
                        0, recvLen);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                output.flush();
                output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return b;
    }

    /**
     * 获取图片（缩略图）
     */
    public void downloadImg(OssObject objectName, int width, int height, final DownloadImageListener downloadImageListener) {

        // A null object or listener ends the call with only a log line; the listener is never
        // told.
        if (objectName == null || downloadImageListener == null) {
            AppLog.print("Download error!  objName or downloadImageListener is null. ");
            return;
        }

        // The server resizes the image before sending it, so the listener receives the smaller
        // bitmap.
        asyncGetImage(objectName, width, height, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest get, GetObjectResult result) {
                Bitmap b = null;
                // Request的内容可以通过下面方法获得
                InputStream in = result.getObjectContent();
                long size = result.getContentLength();
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                int recvLen = 0;
                try {
                    while ((len = in.read(buffer)) != -1) {
                        // 处理下载的数据
                        output.write(buffer, 0, len);
                        recvLen += len;
                    }

                    // When the byte count does not match, onError is called.
                    if (size == recvLen) {
                        b = BitmapFactory.decodeByteArray(output.toByteArray(), 0, recvLen);
                        // A successful download reports code "00" with the bitmap, which can still
                        // be null when decoding fails.
                        downloadImageListener.onCompleted(new DownloadResult("00", "下载成功", b));
                    } else {
                        downloadImageListener.onError(new DownloadResult("1010", "下载失败", null));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    downloadImageListener.onError(new DownloadResult("1010", "下载失败", null));
                } finally {
                    try {
                        output.flush();
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        downloadImageListener.onError(new DownloadResult("1010", "下载失败", null));
                    }
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException e, ServiceException e1) {
                // Every client or service error becomes the same "1010" result with no bitmap and
                // no exception detail.
                downloadImageListener.onError(new DownloadResult("1010", "下载失败", null));
            }
        });
    }

    /**
     * 获取图片
     */
    public void downloadImg(OssObject objectName, final DownloadImageListener downloadImageListener) {

        if (objectName == null || downloadImageListener == null) {
            AppLog.print("Download error!  objName or downloadImageListener is null. ");
            return;
        }

        // Fetches at stored size, applying the object's own ossProcess when it has one.
        asyncGetImage(objectName, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest get, GetObjectResult result) {
                Bitmap b = null;
                // Request的内容可以通过下面方法获得
                InputStream in = result.getObjectContent();
                long size = result.getContentLength();
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                int recvLen = 0;
                try {
                    while ((len = in.read(buffer)) != -1) {
                        // 处理下载的数据
                        output.write(buffer, 0, len);
                        recvLen += len;
                    }

                    if (size == recvLen) {
                        b = BitmapFactory.decodeByteArray(output.toByteArray(), 0, recvLen);
                        downloadImageListener.onCompleted(new DownloadResult("00", "下载成功", b));
                    } else {
                        downloadImageListener.onError(new DownloadResult("1010", "下载失败", null));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    downloadImageListener.onError(new DownloadResult("1010", "下载失败", null));
                } finally {
                    try {
                        output.flush();
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        downloadImageListener.onError(new DownloadResult("1010", "下载失败", null));
                    }
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException e, ServiceException e1) {
                downloadImageListener.onError(new DownloadResult("1010", "下载失败", null));
            }
        });
    }

    /**
     * Synchronized so concurrent credential requests from the client are served one at a time;
     * token data is read fresh on every call, so a token replaced in SdkManager is used on the
     * next request.
     */
    private synchronized OSSFederationToken getSTSStoken() {
        if (SdkManager.getInstance().getOssTokenData() != null) {
            OssTokenData data = SdkManager.getInstance().getOssTokenData();

            String accessKeySecret;
            String accessKeyId;
            String securityToken;
            String expiration;

            accessKeySecret = data.getCredentials().getAccessKeySecret();
            accessKeyId = data.getCredentials().getAccessKeyId();
            securityToken = data.getCredentials().getSecurityToken();
            expiration = data.getCredentials().getExpiration();

            return new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
        }

        // Reached when SdkManager holds no token data, so the client receives no credentials.
        return null;
    }

}
