/*
 * Shows a splash ad through a plugin view of com.dravovex.ui.SplashImp, built by reflection with
 * LinDaoAdManager's class loader and added to this layout. Every setter records its value in a
 * field before forwarding it to the plugin. createViewFromClassLoader replays the recorded values
 * onto a newly built view, so settings made before the plugin loaded are not lost. The listener is
 * wrapped so that splash-only events reach a SplashAdViewListener and fall back to other callbacks
 * for plain listeners. When show finds no view, a main-thread timer reports a timeout failure
 * after the configured delay.
 */
package com.dravovex.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravovex.adsdk.LinDaoAdManager;
import com.dravovex.adsdk.PluginManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * description 闪屏广告
 * class name  SplashAdView
 */
public class SplashAdView extends BaseAdView {

    /**
     * Delay in milliseconds for the fallback timer; zero or a negative value disables it.
     */
    private int timeout = 0;
    /**
     * The skip position and its two margins are kept together and replayed as one setSkipGravity
     * call when any of the three is nonzero.
     */
    private int mSkipGravity;
    private int marginTopOrBottom = 0;
    private int marginLeftOrRight = 0;
    private int logoSize;
    private int mSkipTextSizePx;
    private ImageView.ScaleType mAdImgScaleType;
    /**
     * Pending timer task, or null when no timeout is scheduled. disposableTimeout clears it, and
     * so does the task itself when it runs.
     */
    private TimeoutTask mTimeoutTask;
    /**
     * Created lazily on the main looper and then reused, so the timeout callback always runs on
     * the UI thread whatever thread called show.
     */
    private Handler mTimeoutHandler;

    public SplashAdView(Context adContext, String slot_id, int width, int height) {
        super(adContext);
        this.context = adContext;
        this.slot_id = slot_id;
        slotHeight = height;
        slotWidth = width;
        initView();
    }

    /**
     * Throws instead of catching, so initView prints one trace for any failure. A null class
     * loader here would also throw, which is why initView checks for one first.
     */
    private void createViewFromClassLoader() throws Exception {
        mClass = LinDaoAdManager.getInstance().getClassLoader(context)
                .loadClass("com.dravovex.ui.SplashImp");
        if (view == null) {
            Constructor constructor = mClass.getConstructor(Context.class, String.class, String.class, int.class, int.class);
            view = (View) constructor.newInstance(context, app_id, slot_id,
                    slotWidth, slotHeight);
            // Replay order is listener, then logo size, skip text size, skip position and image
            // scale. Each setter finds mClass set and view non-null, so it forwards to the new
            // view and writes the same value back to its field.
            if (listener != null) {
                setListener(listener);
            }

            // These guards decide what counts as set. A logo size of 0 or less, a skip text size
            // of 0, an all-zero skip position with zero margins, or a null scale type is not
            // replayed, and the plugin keeps its own defaults for those.
            if (logoSize > 0) {
                setAdLogoSize(logoSize);
            }

            if (mSkipTextSizePx != 0)
                setSkipTextSize(mSkipTextSizePx);

            if (mSkipGravity != 0 || marginTopOrBottom != 0
                    || marginLeftOrRight != 0)
                setSkipGravity(mSkipGravity, marginTopOrBottom,
                        marginLeftOrRight);

            if (mAdImgScaleType != null)
                setAdImgScaleType(mAdImgScaleType);

            if (view != null) {
                addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /**
     * 取消超时计时
     */
    private void disposableTimeout() {
        // Both fields must be set. Removing callbacks stops the task if it is still queued, and
        // nulling the field marks that no timeout is pending.
        if (mTimeoutTask != null && mTimeoutHandler != null) {
            mTimeoutHandler.removeCallbacks(mTimeoutTask);
            mTimeoutTask = null;
        }
    }

    private void initView() {
        if (LinDaoAdManager.getInstance().getClassLoader(context) != null) {
            try {
                createViewFromClassLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            PluginManager.getInstance().checkUpdate(context, app_id);
        }
    }

    /**
     * 启动超时计时
     */
    private void scheduleTimeout() {
        // Example: with timeout 3000, a TimeoutTask is posted to run 3000 ms later; with 0 nothing
        // is scheduled, and a missing view produces no failure callback.
        if (timeout <= 0)
            return;
        if (mTimeoutHandler == null)
        mTimeoutHandler = new Handler(Looper.getMainLooper());
        // A new task replaces the field each time. show always cancels the previous task first, so
        // at most one task from show is pending.
        mTimeoutTask = new TimeoutTask();
        mTimeoutHandler.postDelayed(mTimeoutTask, timeout);
    }

    /**
     * 设置广告图片缩放类型
     * @param type
     */
    public void setAdImgScaleType(ImageView.ScaleType type) {
        mAdImgScaleType = type;
        // Before the plugin class is loaded, only the field changes. setAccessible lets the call
        // reach a non-public plugin method. Only the three reflection exceptions are caught; any
        // other exception propagates to the caller.
        if (mClass != null) {
            try {
                Method method = mClass.getDeclaredMethod("setAdImgScaleType", ImageView.ScaleType.class);
                method.setAccessible(true);
                method.invoke(view, type);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置adLogo的大小
     * @param size
     */
    public void setAdLogoSize(int size) {
        logoSize = size;
        if (mClass != null) {
            try {
                Method method = mClass.getDeclaredMethod("setAdLogoSize", int.class);
                method.setAccessible(true);
                method.invoke(view, size);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置广告监听
     *
     * @param listener
     */
    @Override
    public void setListener(AdViewListener listener) {
        // The base class stores the listener first, and the plugin receives a wrapper rather than
        // the caller's object; the wrapper reads SplashAdView.this.listener when each event fires.
        // Before mClass is set, a call only stores the listener, and createViewFromClassLoader
        // later calls this method again.
        super.setListener(listener);
        if (mClass != null) {
            try {
                Method method = mClass.getDeclaredMethod("setListener", AdViewListener.class);
                method.invoke(view, new SplashAdViewListener() {
                    @Override
                    public void requestAdCount(int count) {
                        if (SplashAdView.this.listener != null) {
                            SplashAdView.this.listener.requestAdCount(count);
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (SplashAdView.this.listener != null) {
                            SplashAdView.this.listener.onAdShow();
                        }
                        removeSaveView();
                    }

                    @Override
                    public void onAdClick(String... link) {
                        if (SplashAdView.this.listener != null) {
                            SplashAdView.this.listener.onAdClick((String[]) link);
                        }
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        if (SplashAdView.this.listener != null) {
                            SplashAdView.this.listener.onAdFailed(msg);
                        }
                        removeSaveView();
                    }

                    // onAdReady reaches only a SplashAdViewListener; a plain AdViewListener
                    // receives nothing for it.
                    @Override
                    public void onAdReady() {
                        if (SplashAdView.this.listener instanceof SplashAdViewListener) {
                            ((SplashAdViewListener) SplashAdView.this.listener).onAdReady();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        // A plain listener sees a skip as onAdClose, so it still learns that the
                        // ad has ended; removeSaveView runs in either case.
                        if (SplashAdView.this.listener instanceof SplashAdViewListener) {
                            ((SplashAdViewListener) SplashAdView.this.listener).onAdSkip();
                        } else {
                            if (SplashAdView.this.listener != null) {
                                SplashAdView.this.listener.onAdClose();
                            }
                        }
                        removeSaveView();
                    }

                    @Override
                    public void onAdClose() {
                        if (SplashAdView.this.listener != null) {
                            SplashAdView.this.listener.onAdClose();
                        }
                        removeSaveView();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置跳过的位置
     * @param gravity
     * @param marginVertical
     * @param marginHorizontal
     */
    public void setSkipGravity(int gravity, int marginVertical, int marginHorizontal) {
        marginLeftOrRight = marginHorizontal;
        marginTopOrBottom = marginVertical;
        mSkipGravity = gravity;
        if (mClass != null) {
            try {
                Method method = mClass.getDeclaredMethod(
                        "setSkipGravity", int.class, int.class, int.class);
                method.setAccessible(true);
                method.invoke(view, gravity, marginVertical, marginHorizontal);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳过显示的文字大小
     * @param sizePx
     */
    public void setSkipTextSize(int sizePx) {
        mSkipTextSizePx = sizePx;
        if (mClass != null) {
            try {
                Method method = mClass.getDeclaredMethod("setSkipTextSize", int.class);
                method.setAccessible(true);
                method.invoke(view, sizePx);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置状态监听
     * @param listener
     */
    public void setSplashAdViewListener(SplashAdViewListener listener) {
        // SplashAdViewListener extends AdViewListener, so this takes the same path as setListener,
        // and the wrapper's instanceof checks turn on the ready and skip events.
        setListener(listener);
    }

    /**
     * 设置超时时间
     * @param timeout
     */
    public void setTimeout(int timeout) {
        // The value is also passed to the plugin when it exists, but the local fallback timer in
        // show always uses this field.
        this.timeout = timeout;
        if (mClass != null) {
            try {
                Method method = mClass.getDeclaredMethod("setTimeout", int.class);
                method.setAccessible(true);
                method.invoke(view, timeout);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示广告
     * @param adTag
     * @param adParam
     */
    @Override
    public void show(String adTag, String adParam) {
        super.show(adTag, adParam);
        try {
            if (view == null) {
                initView();
            }
            // Any earlier timer is cancelled before each attempt, so repeated shows never stack
            // timeouts. A new timer is scheduled only when the view is still missing after
            // initView.
            disposableTimeout();
            if (view != null) {
                // The method is looked up again on every call, and the plugin's two-argument show
                // receives the tag and parameter unchanged.
                Method showM = mClass.getDeclaredMethod("show", String.class, String.class);
                showM.invoke(view, adTag, adParam);
            } else {
                scheduleTimeout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs once on the main looper. Clearing mTimeoutTask first stops disposableTimeout from
     * trying to remove a task that has already run, and the listener receives the fixed message
     * timeout.
     */
    public class TimeoutTask implements Runnable {

        private TimeoutTask() {}

        @Override
        public void run() {
            mTimeoutTask = null;
            removeSaveView();
            if (listener != null) {
                listener.onAdFailed("timeout");
            }
        }
    }
}
