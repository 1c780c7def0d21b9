/*
 * Receives the native express list, keeps only the first ad and starts rendering it.
 * NativeExpressRenderCallback, which reads this object's fields, then decides the load outcome.
 * onError and the empty-list path report a failure directly, guarded by loadDone.
 */
package ads2;

import android.content.Context;

import cn.jy.ad.sdk.jyapi.JyAdNative;
import cn.jy.ad.sdk.jyapi.JyNativeExpress;

import java.util.List;

import ads.core.AdLoadListener;
import ads.core.AdReporter;
import ads.core.Logger2;
import ads.callback.NativeExpressCallback;

public class NativeExpressLoadCallback implements JyAdNative.NativeExpressAdLoadListener {

    public final AdLoader loader;
    public final String codeId;
    public final String pageName;
    public final AdLoadListener listener;
    public final Context context;
    public final String appId;
    public final NativeExpressCallback nativeExpressCallback;

    public NativeExpressLoadCallback(AdLoader loader, String codeId, String pageName, AdLoadListener listener, Context context, String appId, NativeExpressCallback nativeExpressCallback) {
        this.loader = loader;
        this.codeId = codeId;
        this.pageName = pageName;
        this.listener = listener;
        this.context = context;
        this.appId = appId;
        this.nativeExpressCallback = nativeExpressCallback;
    }

    /**
     * After claiming loadDone, this sets lossReason to 2 and records the SDK code i.
     */
    @Override
    public void onError(int i, String s) {
        //回调已执行
        if (AdLoader.isLoadDone(loader)) {
            return;
        }
        Logger2.logVerbose("splash", "jy-" + codeId + "-" + i + "-" + s);
        AdLoader.setLoadDone(loader, true);
        AdLoader.setLossReason(loader, 2);
        AdReporter.addErrorRecord("jy", codeId, pageName, i);
        if (listener != null) {
            listener.onError("jy", codeId);
        }
    }


    @Override
    public void onNativeExpressAdLoad(List<JyNativeExpress> list) {
        // The empty-list path checks and sets loadDone, so only one outcome is reported.
        if (list == null || list.size() == 0) {
            if (AdLoader.isLoadDone(loader)) {
                return;
            }
            AdLoader.setLoadDone(loader, true);
            Logger2.logVerbose(AdLoader.getAdTypeName(loader), "jy-" + codeId + "---list.size()=0");
            AdReporter.addErrorRecord("jy", codeId, pageName, "list=null");
            if (listener != null) {
                listener.onError("jy", codeId);
            }
            return;
        }
        // A non-empty list is stored without checking loadDone. Any ads after the first are
        // ignored.
        AdLoader.setNativeExpressAd(loader, list.get(0));
        // Both listeners are set on the stored ad before render() is called.
        AdLoader.getNativeExpressAd(loader).setRenderListener(new NativeExpressRenderCallback(this));
        AdLoader.getNativeExpressAd(loader).setAdInteractionListener(new NativeExpressInteractionCallback(this));
        AdLoader.getNativeExpressAd(loader).render();
    }

}
