/*
 * Base ad source that only records state: the load listener, the size, and flags for shown,
 * destroyed and auto loop. Each method stores its input or flips its flag, and setDefaultId does
 * nothing. The subclasses here override these methods, call super first, and then read the flags
 * to decide whether to load, loop or render.
 */
package com.lordavo.mobile.business.ad.source;

import com.lordavo.mobile.business.ad.IAdLoadListener;
import com.lordavo.mobile.business.ad.IAppAdSource;

public abstract class AbsAppAdSource implements IAppAdSource {

    public IAdLoadListener mAdLoadListener;
    public boolean isShow;
    public boolean isDestroy;
    public boolean isAutoLoop;
    public int width;
    public int height;

    @Override
    public void destroy() {
        this.isDestroy = true;
    }

    @Override
    public void setLoadListener(IAdLoadListener listener) {
        mAdLoadListener = listener;
    }

    @Override
    public void setDefaultId(int id) {

    }

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void show(String depId) {
        isShow = true;
    }

    @Override
    public void show(String depId, boolean clickable) {
        isShow = true;
    }

    @Override
    public void startLoop() {
        this.isAutoLoop = true;
    }

    @Override
    public void stopLoop() {
        this.isAutoLoop = false;
    }
}
