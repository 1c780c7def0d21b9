/*
 * Adapts the BeiZi native ad SDK to AnyThink's custom native adapter contract, for both ordinary
 * loads and client-side bidding. Both entry points read appid, unitid and optional timeout and
 * templateType from serviceExtras into fields, then share startLoad. startLoad sizes the ad from
 * localExtras and builds or reuses one NativeAd on the UI thread. SDK callbacks wrap the rendered
 * view in a BeiZiATNativeExpressAd and report it either to the bidding listener or to
 * mLoadListener. Later win and loss notices are forwarded to the same NativeAd.
 */
package com.evlavio.main.bz;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATCustomLoadListener;
import com.anythink.custom.adapter.BeiZiATInitManager;
import com.anythink.custom.adapter.BeiZiATNativeExpressAd;
import com.anythink.custom.adapter.util.LogUtil;
import com.anythink.custom.adapter.util.ThreadUtils;
import com.anythink.custom.adapter.util.UIUtil;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.beizi.fusion.BeiZis;
import com.beizi.fusion.NativeAd;
import com.beizi.fusion.NativeAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BeiZiATNativeAdapter extends CustomNativeAdapter implements ATBiddingNotice {
    /**
     * Fields are shared across calls: each load overwrites appId, unitid, timeout and
     * templateType, and startLoad rewrites width and height.
     */
    private String appId = "";
    private String unitid = "";
    private int width = 0;
    private int height = 0;
    /**
     * The defaults of 5000 and 1 are passed to the NativeAd constructor unless serviceExtras
     * carries non-empty timeout or templateType strings.
     */
    private long timeout = 5000;
    private int templateType = 1;

    /**
     * Set in onAdLoaded and read by the impression, click and close callbacks and by destory; it
     * is null until the first successful load.
     */
    private BeiZiATNativeExpressAd mBeiZiATNativeExpressAd;

    /**
     * Created once on the first load and reused afterward; it is also the target of win and loss
     * notices, which return early while it is null.
     */
    private NativeAd mNativeAd;

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serviceExtras, final Map<String, Object> localExtras) {
        // Any exception, such as NumberFormatException from a non-numeric timeout or templateType,
        // is caught below and only printed, so no load error reaches mLoadListener in that case.
        try {
            // Only key presence is checked; the values are cast to String, so a non-String value
            // throws ClassCastException into the catch.
            if (serviceExtras.containsKey("appid") && serviceExtras.containsKey("unitid")) {
                appId = (String) serviceExtras.get("appid");
                unitid = (String) serviceExtras.get("unitid");

                LogUtil.i("BeiZisAdapter", "loadCustomNetworkAd appId : " + appId + " , unitid : " + unitid);
                if (serviceExtras.containsKey("timeout") && !TextUtils.isEmpty((String) serviceExtras.get("timeout"))) {
                    timeout = Integer.parseInt((String) serviceExtras.get("timeout"));
                }

                if (serviceExtras.containsKey("templateType") && !TextUtils.isEmpty((String) serviceExtras.get("templateType"))) {
                    templateType = Integer.parseInt((String) serviceExtras.get("templateType"));
                }

                // A null bidding listener makes startLoad report results through mLoadListener.
                startLoad(context,localExtras,null);
            } else {
                if(mLoadListener!=null) {
                    mLoadListener.onAdLoadError("", "appid or unitid is empty!");
                }
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean startBiddingRequest(final Context context, Map<String, Object> serviceExtras, final Map<String, Object> localExtras, final ATBiddingListener biddingListener) {
        if (serviceExtras.containsKey("appid") && serviceExtras.containsKey("unitid")) {
            appId = (String) serviceExtras.get("appid");
            unitid = (String) serviceExtras.get("unitid");
            LogUtil.i("BeiZisAdapter", "startBiddingRequest appId : " + appId + " , unitid : " + unitid);

            if (serviceExtras.containsKey("timeout") && !TextUtils.isEmpty((String) serviceExtras.get("timeout"))) {
                timeout = Integer.parseInt((String) serviceExtras.get("timeout"));
            }

            if (serviceExtras.containsKey("templateType") && !TextUtils.isEmpty((String) serviceExtras.get("templateType"))) {
                templateType = Integer.parseInt((String) serviceExtras.get("templateType"));
            }

            // Passing the bidding listener routes the load result to onC2SBiddingResultWithCache
            // instead of mLoadListener.
            startLoad(context, localExtras, biddingListener);

            return true;
        } else {
            if(mLoadListener!=null) {
                mLoadListener.onAdLoadError("", "appid or unitid is empty!");
            }
            return true;
        }

    }

    private void startLoad(final Context context, Map<String, Object> localExtras, final ATBiddingListener biddingListener) {

        try {
            // When key_width is absent the field keeps its current value (0 on a fresh adapter); a
            // value whose toString is not an integer is caught and printed.
            if (localExtras.containsKey("key_width")) {
                width = Integer.parseInt(localExtras.get("key_width").toString());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {
            if (localExtras.containsKey("key_height")) {
                height = Integer.parseInt(localExtras.get("key_height").toString());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // left, top, right, bottom padding in px
        int[] beizi_padding = {0, 0, 0, 0};
        try {
            if (localExtras.containsKey("key_beizi_padding")) {
                // A value that is not an int[] fails the cast and leaves the zero padding in
                // place.
                beizi_padding = (int[]) localExtras.get("key_beizi_padding");
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // Padding is subtracted in pixels before conversion to dip. For example, key_width 1080
        // with padding {24, 0, 24, 0} gives 1080 - 24 - 24 = 1032 px passed to UIUtil.px2dip;
        // height uses the top and bottom entries.
        width = UIUtil.px2dip(context, width-beizi_padding[0]-beizi_padding[2]);
        height = UIUtil.px2dip(context, height-beizi_padding[1]-beizi_padding[3]);
        try {
            // SDK init and NativeAd construction and loading all run inside this Runnable, which
            // is handed to ThreadUtils.runOnUIThreadByThreadPool.
            ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
                @Override
                public void run() {

                    // Init is called on every load, before the NativeAd is created or reused.
                    BeiZiATInitManager.getInstance().initSDK(context, appId);

                    // Only the first load builds the NativeAd and its listener, so callbacks keep
                    // using the biddingListener captured then; later loads just call loadAd again.
                    if(mNativeAd == null) {
                        mNativeAd = new NativeAd(context, unitid, new NativeAdListener() {

                            @Override
                            public void onAdFailed(int i) {

                                LogUtil.i("BeiZisAdapter", "NativeAd onAdFailed() i : " + i);
                                // The SDK error code i becomes the failure text for the bidding
                                // listener, e.g. code 3 gives "3"; without a bidding listener it
                                // goes to mLoadListener instead.
                                if (biddingListener != null){
                                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(""+i+""), null);
                                }else {
                                    if (mLoadListener != null) {
                                        mLoadListener.onAdLoadError("", "i : " + i);
                                    }
                                }

                            }

                            @Override
                            public void onAdLoaded(View view) {
                                LogUtil.i("BeiZisAdapter", "NativeAd onAdLoaded() biddingListener ");

                                List<BeiZiATNativeExpressAd> adList = new ArrayList<>();


                                // Each successful load replaces the wrapper, so the impression,
                                // click and close callbacks act on the newest one.
                                mBeiZiATNativeExpressAd = new BeiZiATNativeExpressAd(mNativeAd,view);

                                if(biddingListener!=null) {
                                    // The SDK's ECPM is reported as the bid price in RMB cents,
                                    // matching getNoticePriceCurrency; a negative value such as -1
                                    // is sent as 0.
                                    int ecpm = mNativeAd.getECPM();

                                    LogUtil.i("BeiZisAdapter", "NativeAd ecpm : " + ecpm);

                                    if (ecpm < 0) {
                                        ecpm = 0;
                                    }

                                    ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.RMB_CENT;
                                    // A random UUID is passed as the bid token alongside the
                                    // price.
                                    String fakeBidToken = UUID.randomUUID().toString();

                                    // The wrapper goes with the bidding result as its cache
                                    // object.
                                    biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm, fakeBidToken, BeiZiATNativeAdapter.this, currency ), mBeiZiATNativeExpressAd);
                                } else {
                                    // Without bidding, the single wrapper is returned as a
                                    // one-element array to onAdCacheLoaded.
                                    adList.add(mBeiZiATNativeExpressAd);
                                    if (mLoadListener != null) {
                                        CustomNativeAd[] ads = new CustomNativeAd[adList.size()];
                                        mLoadListener.onAdCacheLoaded(adList.toArray(ads));
                                    }
                                }

                            }

                            @Override
                            public void onAdShown() {
                                LogUtil.i("BeiZisAdapter", "NativeAd onAdShown() ");
                                if(mBeiZiATNativeExpressAd !=null) {
                                    mBeiZiATNativeExpressAd.notifyAdImpression();
                                }

                            }

                            @Override
                            public void onAdClosed() {
                                LogUtil.i("BeiZisAdapter", "NativeAd onAdClosed() ");

                            }

                            @Override
                            public void onAdClosed(View view) {
                                LogUtil.i("BeiZisAdapter", "NativeAd onAdClosed() ");
                                // Closing with a view first detaches the express view from its
                                // parent, then reports a dislike to the framework; the no-argument
                                // onAdClosed only logs.
                                if (mBeiZiATNativeExpressAd != null) {
                                    mBeiZiATNativeExpressAd.onAdClose();
                                }
                                if(mBeiZiATNativeExpressAd !=null) {
                                    mBeiZiATNativeExpressAd.notifyAdDislikeClick();
                                }
                            }

                            @Override
                            public void onAdClick() {
                                LogUtil.i("BeiZisAdapter", "NativeAd onAdClick() ");

                                if(mBeiZiATNativeExpressAd !=null) {
                                    mBeiZiATNativeExpressAd.notifyAdClicked();
                                }
                            }

                        },timeout, templateType);
                    }

                    // Runs on every call, with the dip width and height computed above.
                    mNativeAd.loadAd(width, height);

                }
            });

        } catch (Exception e) {

            // Exceptions thrown by the scheduling call above are reported to mLoadListener as a
            // load error.
            if(mLoadListener!=null) {
                mLoadListener.onAdLoadError("", "e : " + e);
            }
        }
    }


    @Override
    public void destory() {
        // Releases the wrapper, which also destroys the NativeAd it holds; mNativeAd itself stays
        // referenced.
        if(mBeiZiATNativeExpressAd !=null) {
            mBeiZiATNativeExpressAd.destroy();
        }
    }

    @Override
    public String getNetworkPlacementId() {
        // Returns the unitid from the most recent load, or the empty initial value before any
        // load.
        return unitid;
    }

    @Override
    public String getNetworkSDKVersion() {
        return BeiZis.getSdkVersion();
    }

    @Override
    public String getNetworkName() {
        return "BeiZi";
    }

    @Override
    public void notifyBidDisplay(boolean winner, double price) {

    }

    @Override
    public void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> map) {
        // Exceptions from building or sending the notice are printed and swallowed.
        try {
            if (mNativeAd == null){
                return;
            }
            Map<String, String> extra = new HashMap<>();
            // The reported win price is this ad's own ECPM rather than costPrice.
            extra.put("winPrice", String.valueOf(mNativeAd.getECPM()));
            int price2=0;
            // The second price is rounded to an int, e.g. 12.6 gives 13; zero or negative values
            // send 0.
            if (secondPrice > 0){
                price2 = (int) Math.round(secondPrice);
            }
            extra.put("highestLossPrice", String.valueOf(price2));
            extra.put("adnId", "9999");
            mNativeAd.sendWinNotificationWithInfo(extra);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyBidLoss(String lossReason, double winPrice, Map<String, Object> map) {
        try {
            if (mNativeAd == null){
                return;
            }
            Map<String, String> extra = new HashMap<>();
            // winPrice is sent as the double's string form, e.g. 15.0 gives "15.0", unlike the int
            // form used in notifyBidWin.
            extra.put("winPrice", String.valueOf(winPrice));
            extra.put("adnId", "9999");
            // The framework's loss reason is translated by BeiZiATInitManager before sending.
            extra.put("lossReason",  BeiZiATInitManager.getInstance().getLossReason(lossReason));
            mNativeAd.sendLossNotificationWithInfo(extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        // Matches the RMB_CENT currency used in onAdLoaded, so bid, win and loss prices share one
        // unit.
        return ATAdConst.CURRENCY.RMB_CENT;
    }
}
