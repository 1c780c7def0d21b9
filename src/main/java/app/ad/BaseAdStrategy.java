/*
 * Shared state and lifecycle for an ad strategy: the position id, the platform that creates
 * loaders, the ordered position list, and a map from each position to the wrapper of its running
 * loader. Subclasses fill the map while loading, and pause, resume and release pass on to every
 * loader in it.
 */
package app.ad;

import doublejump.top.AdPlatforms;
import doublejump.top.ad.adapter.AdapterAdLoader;
import doublejump.top.api.bean.PosInfoBean;
import platform.AdPlatform;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseAdStrategy<T extends AdPlatform, Y extends AdapterAdLoader> {
    public String tag;

    public String posId;
    public T platform;
    public List<PosInfoBean> posInfoList;

    public boolean released;
    public boolean paused;

    /**
     * Keyed by position; a second put for an equal position replaces the earlier wrapper, and
     * HashMap iteration gives no particular order.
     */
    public Map<PosInfoBean, AdLoaderWrapper> loaderMap;

    public BaseAdStrategy(String posId, T platform) {
        AdPlatforms.gdt.name();
        AdPlatforms.channel.name();
        AdPlatforms.bwt.name();
        this.posId = posId;
        this.platform = platform;
        this.loaderMap = new HashMap<PosInfoBean, AdLoaderWrapper>();
        this.tag = this.getClass().getSimpleName();
    }

    public abstract void loadAd();

    public boolean isReleased() {
        return released;
    }

    public boolean isPaused() {
        return paused;
    }

    public abstract void show();

    /**
     * After release the map is empty and posId and platform are null, so subclasses check
     * isReleased before touching them.
     */
    public void release() {
        this.released = true;
        if (loaderMap != null) {
            for (PosInfoBean posInfoBean : loaderMap.keySet()) {
                AdLoaderWrapper wrapper = loaderMap.get(posInfoBean);
                wrapper.getLoader().release();
            }
            loaderMap.clear();
        }
        posId = null;
        platform = null;
    }

    public List<PosInfoBean> getPosInfoList() {
        return posInfoList;
    }

    public void setPosInfoList(List<PosInfoBean> posInfoList) {
        this.posInfoList = posInfoList;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Only passes on to the loaders; the paused flag that show checks is set separately through
     * setPaused.
     */
    public void pause() {
        if (loaderMap != null && loaderMap.size() > 0) {
            for (PosInfoBean posInfoBean : loaderMap.keySet()) {
                AdLoaderWrapper wrapper = loaderMap.get(posInfoBean);
                wrapper.getLoader().onPaused();
            }
        }
    }

    public void resume() {
        if (loaderMap != null && loaderMap.size() > 0) {
            for (PosInfoBean posInfoBean : loaderMap.keySet()) {
                AdLoaderWrapper wrapper = loaderMap.get(posInfoBean);
                wrapper.getLoader().onResumed();
            }
        }
    }
}
