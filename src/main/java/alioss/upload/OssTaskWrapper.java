/*
 * Adapts an OSS SDK async task to CancellableTask by forwarding the completion check, the
 * cancellation check and cancel to the wrapped task.
 */
package alioss.upload;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;

public class OssTaskWrapper implements CancellableTask {

    public OSSAsyncTask ossTask;
    public OssTaskWrapper(OSSAsyncTask ossTask) {
        this.ossTask = ossTask;
    }

    @Override
    public boolean isCompleted() {
        return ossTask.isCompleted();
    }

    @Override
    public boolean isCanceled() {
        return ossTask.isCanceled();
    }

    @Override
    public void cancel() {
        ossTask.cancel();
    }
}
