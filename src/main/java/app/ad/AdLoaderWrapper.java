/*
 * Turns an ad loader's load callbacks into a three-valued state and one completion signal. The
 * strategy creates one wrapper per position and passes it to the loader as its callback. The
 * listener hears about either outcome, so the strategy can check again whether every load has
 * finished.
 */
package app.ad;

import doublejump.top.ad.adapter.AdapterAdLoader;
import doublejump.top.ad.adapter.AdapterAdLoaderCallback;
import doublejump.top.api.bean.PosInfoBean;
import doublejump.top.util.ALog;

public class AdLoaderWrapper implements AdapterAdLoaderCallback {
    public String tag = AdLoaderWrapper.class.getSimpleName();
    public AdapterAdLoader loader;
    //0：默认值,-1：加载失败,1：加载成功
    public int state;
    public LoadListener listener;

    public AdLoaderWrapper(AdapterAdLoader loader, LoadListener listener) {
        this.loader = loader;
        this.listener = listener;
        state = 0;
    }

    /**
     * True once any result has arrived, success or failure, so it means finished rather than
     * loaded successfully.
     */
    public boolean isLoaded() {
        return state != 0;
    }

    public boolean isSucceed() {
        return state == 1;
    }

    public AdapterAdLoader getLoader() {
        return loader;
    }

    @Override
    public void onLoadAdObjectFailed(PosInfoBean positionInfoBean) {
        ALog.i(tag, "onLoadAdObjectFailed: " + positionInfoBean);
        // State is set before the listener runs, so a listener that reads every wrapper's state
        // already sees this one as finished.
        state = -1;
        if (listener != null) {
            listener.onFinished();
        }
    }

    @Override
    public void onLoadAdObjectSucceed(PosInfoBean positionInfoBean) {
        ALog.i(tag, "onLoadAdObjectSucceed: " + positionInfoBean);
        state = 1;
        if (listener != null) {
            listener.onFinished();
        }
    }

    public interface LoadListener {
        void onFinished();
    }

}
