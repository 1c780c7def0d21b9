/*
 * Pair of callbacks through which an asynchronous fetch reports its DownloadResult, on success or
 * on failure.
 */
package alioss.upload;

/**
 * 获取数据回调
 */
public interface DataCallback<Data> {
    void onSuccess(DownloadResult<Data> result);

    void onFailure(DownloadResult<Data> result);
}
