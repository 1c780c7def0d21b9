/*
 * Pooled, reusable record of a loading indicator's state: its show, cancel and cancelable flags
 * plus a LoadingDisposable handle. obtain fills every field, and recycle clears the model and
 * hands it back to a shared static pool.
 */
package loading;

import androidx.core.util.Pools;

import com.lordavo.mobile.common.Recyclable;

public class LoadingModel implements Recyclable {
    public boolean isShow;
    public boolean cancel;
    public LoadingDisposable cancelHandle;
    // 是否可以取消
    public boolean cancelable = true;
    /**
     * The pool holds at most three released models; SimplePool drops any release beyond that and
     * does no locking.
     */
    public static Pools.SimplePool<LoadingModel> pool = new Pools.SimplePool<>(3);

    /**
     * Takes a model from the pool, or creates one, and applies every argument to it.
     */
    public static LoadingModel obtain(boolean isShow, boolean cancel, LoadingDisposable cancelHandle, boolean cancelable) {
        LoadingModel model = pool.acquire();
        if (model == null) {
            model = new LoadingModel();
        }
        model.isShow = isShow;
        model.cancelHandle = cancelHandle;
        model.cancel = cancel;
        model.cancelable = cancelable;
        return model;
    }

    @Override
    public void recycle() {
        isShow = false;
        cancel = false;
        cancelHandle = null;
        // Releasing an instance that already sits in the pool makes SimplePool throw
        // IllegalStateException, so recycle once per obtain. cancelable is not reset here, but
        // obtain always overwrites it.
        pool.release(this);
    }

    @Override
    public String toString() {
        return "LoadingModel{" +
                "isShow=" + isShow +
                ", cancel=" + cancel +
                ", mCancelHandle=" + cancelHandle +
                '}';
    }
}
