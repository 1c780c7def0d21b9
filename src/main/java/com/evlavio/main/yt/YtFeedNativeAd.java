/*
 * Wraps one already-loaded native feed ad object so that it meets the CustomNativeAd contract,
 * letting the host read its title, description, images, icon, logo, app details and a price. The
 * constructor stores the context and the ad data. prepare then registers the host's click views
 * with the ad SDK and passes its exposure and click callbacks on to the base class notify methods.
 * getAdMediaView returns the SDK video view, wired to a shared listener that reports video start,
 * end and failure. Every getter falls back to an empty string, null or zero once destroy has
 * released and cleared the ad data.
 */
package com.evlavio.main.yt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alliance.ssp.ad.api.NMNativeADEventListener;
import com.alliance.ssp.ad.api.NMPlayerView;
import com.alliance.ssp.ad.api.SAAllianceNativeFeedAdData;
import com.anythink.core.api.ATAdAppInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;

public class YtFeedNativeAd extends CustomNativeAd {

    private static final String TAG = "YtFeedNativeAd";

    /**
     * Null after destroy, or when null was passed to the constructor; every accessor checks it
     * before use.
     */
    private SAAllianceNativeFeedAdData allianceNativeFeedAdData;

    private Context context;

    public YtFeedNativeAd(Context context, SAAllianceNativeFeedAdData nativeFeedAdData) {
        this.context = context;
        this.allianceNativeFeedAdData = nativeFeedAdData;
    }


    @Override
    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
        super.prepare(view, nativePrepareInfo);
        nativePrepareInfo.getMainImageView();

        // The cast assumes the prepare info returns an ArrayList. The SDK receives this same list,
        // so taps on those views are reported as ad clicks.
        ArrayList<View> clickViewList = (ArrayList<View>) nativePrepareInfo.getClickViewList();

        // Checked after super.prepare, so the base class still prepares the view even when nothing
        // can be registered.
        if (allianceNativeFeedAdData == null) {
            Log.e(TAG, "prepare: native ad data is null" );
            return;
        }

        // Container handed to the SDK for exposure and click tracking
        FrameLayout frameLayout = new FrameLayout(context);
        // Both -1 values are MATCH_PARENT, so the tracking container spans the whole ad view.
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        // The context must be an Activity here, or the cast throws ClassCastException. The
        // listener turns SDK exposure and click events into the base class impression and click
        // notifications.
        allianceNativeFeedAdData.registerPACAViews(((Activity) context), frameLayout, clickViewList, new NMNativeADEventListener() {
            @Override
            public void onAdExposed() {
                Log.i(TAG, "onAdExposed: ");
                notifyAdImpression();
            }

            @Override
            public void onAdClicked() {
                Log.i(TAG, "onAdClicked: ");
                notifyAdClicked();
            }
        });
        // The passed view must be a ViewGroup. The container is appended as its last child, and
        // only after registration has been called.
        ViewGroup viewGroup = (ViewGroup) view;
        viewGroup.addView(frameLayout);
    }

    @Override
    public boolean isNativeExpress() {
        return false;
    }

    @Override
    public Bitmap getAdLogo() {
        if (this.allianceNativeFeedAdData != null) {
            return this.allianceNativeFeedAdData.getLogoBitmap(context);
        } else {
            return null;
        }
    }

    @Override
    public View getAdMediaView(Object... object) {
        if (this.allianceNativeFeedAdData != null) {
            // The same listener field is attached to every player view returned, so all video
            // callbacks from this ad go through one object. A null player is returned unchanged.
            NMPlayerView nmPlayerView = allianceNativeFeedAdData.getNmApAdVideo(context);
            if (null != nmPlayerView) {
                nmPlayerView.setNMApAdNativeVideoviewListener(videoViewListener);
            }
            return nmPlayerView;
        }
        return null;
    }

    @Override
    public String getTitle() {
        if (this.allianceNativeFeedAdData != null) {
            return this.allianceNativeFeedAdData.getTitle();
        } else {
            return "";
        }
    }

    @Override
    public String getDescriptionText() {
        if (this.allianceNativeFeedAdData != null) {
            return this.allianceNativeFeedAdData.getDesc();
        } else {
            return "";
        }
    }

    @Override
    public double getAppPrice() {
        if (this.allianceNativeFeedAdData != null) {
            // For example, "15" parses to 15 and returns 15.0, while "12.5" or "abc" throw
            // NumberFormatException inside the try and return 0.0.
            String price = this.allianceNativeFeedAdData.getECPM();
            if (price.isEmpty()) {
                return 0.0;
            }

            int numPrice = 0;
            try {
                numPrice = Integer.valueOf(price);
            } catch (Exception e) {
                e.printStackTrace();
                return 0.0;
            }
            return (double) numPrice;
        } else {
            return 0;
        }
    }

    @Override
    public String getMainImageUrl() {
        if (this.allianceNativeFeedAdData != null) {
            // Only the first image URL is used; a missing or empty list yields an empty string.
            java.util.List<?> imgUrls = this.allianceNativeFeedAdData.getImgUrl();
            if (imgUrls == null || imgUrls.isEmpty()) {
                return "";
            }
            // Elements of the list are cast to String, so the first entry must be a string URL.
            return (String) imgUrls.get(0);
        } else {
            return "";
        }
    }

    @Override
    public String getIconImageUrl() {
        if (this.allianceNativeFeedAdData != null) {
            return this.allianceNativeFeedAdData.getIconUrl();
        } else {
            return "";
        }
    }

    @Override
    public ATAdAppInfo getAdAppInfo() {
        // A new anonymous object is built on each call, and each getter reads the ad data field
        // when it runs. A copy kept past destroy therefore returns empty strings.
        ATAdAppInfo info = new ATAdAppInfo() {
            @Override
            public String getPublisher() {
                if (YtFeedNativeAd.this.allianceNativeFeedAdData != null) {
                    return YtFeedNativeAd.this.allianceNativeFeedAdData.getAppPublisher();
                } else {
                    return "";
                }
            }

            @Override
            public String getDownloadCount() {
                // Download count and app size are not supplied; they return null and 0.
                return null;
            }

            @Override
            public String getAppVersion() {
                if (YtFeedNativeAd.this.allianceNativeFeedAdData != null) {
                    return YtFeedNativeAd.this.allianceNativeFeedAdData.getVersionName();
                } else {
                    return "";
                }
            }

            @Override
            public String getAppPrivacyUrl() {
                if (YtFeedNativeAd.this.allianceNativeFeedAdData != null) {
                    return YtFeedNativeAd.this.allianceNativeFeedAdData.getPrivacyUrl();
                } else {
                    return "";
                }
            }

            @Override
            public String getAppPermissonUrl() {
                if (YtFeedNativeAd.this.allianceNativeFeedAdData != null) {
                    return YtFeedNativeAd.this.allianceNativeFeedAdData.getPermissionUrl();
                } else {
                    return "";
                }
            }

            @Override
            public long getAppSize() {
                return 0;
            }

            @Override
            public String getAppName() {
                if (YtFeedNativeAd.this.allianceNativeFeedAdData != null) {
                    return YtFeedNativeAd.this.allianceNativeFeedAdData.getApkName();
                } else {
                    return "";
                }
            }

            @Override
            public String getAppPackageName() {
                if (YtFeedNativeAd.this.allianceNativeFeedAdData != null) {
                    return YtFeedNativeAd.this.allianceNativeFeedAdData.getApkName();
                } else {
                    return "";
                }
            }
        };
        return info;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first. Clearing the field afterwards keeps a repeated destroy from
        // reaching the SDK object again and sends later getters to their fallbacks.
        super.destroy();
        if (this.allianceNativeFeedAdData != null) {
            this.allianceNativeFeedAdData.destroy();
            allianceNativeFeedAdData = null;
        }
    }

    /**
     * Created together with the instance. Only start, completion and error reach the base class;
     * loading, ready, pause, resume and stop are only logged.
     */
    NMPlayerView.NMAPAdNativeVideoViewListener videoViewListener = new NMPlayerView.NMAPAdNativeVideoViewListener() {
        @Override
        public void onVideoLoading() {
            Log.i(TAG, "onVideoLoading");

        }

        @Override
        public void onVideoReady() {
            Log.i(TAG, "onVideoReady");

        }

        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart");
            notifyAdVideoStart();
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause");

        }

        @Override
        public void onVideoResume() {
            Log.i(TAG, "onVideoResume");

        }

        @Override
        public void onVideoCompleted() {
            Log.i(TAG, "onVideoCompleted");
            notifyAdVideoEnd();
        }

        @Override
        public void onVideoStop() {
            Log.i(TAG, "onVideoStop");
        }

        @Override
        public void onVideoError(int errcode) {
            Log.e(TAG, "onVideoError, code = " + errcode);
            // The integer code is passed as its decimal string, so 3 becomes "3", together with a
            // fixed message.
            notifyAdVideoVideoPlayFail(errcode + "", "onVideoError");
        }
    };
}
