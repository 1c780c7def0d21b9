/*
 * Wraps one DM feed ad as a WindMill native ad object: either a template ad with a prebuilt view,
 * or a self-rendered ad with raw material. The constructor used sets isTemplateAd and fills either
 * templateAd, or nativeAd together with its feedMaterial; most getters then branch on those
 * fields. The host sets an interaction listener, and render(), bindViewForInteraction() and the
 * dislike wiring report render, exposure and click events through it. For self-rendered ads they
 * also report through the adapter. destroy() releases whichever DM object is held.
 */
package com.bririvan.sdk.adapter.sigmob;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bririvan.sdk.o.AdConfigManager;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.bririvan.sdk.platform.interfaces.nativead.DMFeedMaterial;
import com.bririvan.sdk.platform.interfaces.nativead.DMNativeAd;
import com.bririvan.sdk.y.Logger;
import com.bririvan.sdk.y.ViewUtils;
import com.windmill.sdk.custom.WMCustomNativeAdapter;
import com.windmill.sdk.natives.WMImage;
import com.windmill.sdk.natives.WMNativeAdContainer;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRender;

import java.util.ArrayList;
import java.util.List;

public class NativeAdData extends WMNativeAdData {

    /**
     * Holds this instance so anonymous listeners and posted Runnables can pass the outer object to
     * adapter.getAdInFo() and the adapter callbacks; inside them a bare this would mean the
     * anonymous class.
     */
    public NativeAdData adData = this;
    public WMCustomNativeAdapter adapter;
    public WMNativeAdData.NativeAdInteractionListener interactionListener;
    /**
     * Defaults to true, but both constructors overwrite it with the caller's flag. It drives
     * isExpressAd() and the branches in render(), getInteractionType() and
     * setDislikeInteractionCallback().
     */
    public boolean isTemplateAd = true;
    public DMTemplateAd templateAd; // 模版广告处理对象
    public DMNativeAd nativeAd; // 自渲染广告处理对象
    /**
     * Only the self-rendered constructor sets this, so it stays null for template ads. In that
     * case the text, app-info and image getters fall back to empty or default values.
     */
    public DMFeedMaterial feedMaterial;

    /**
     * 模版广告
     */
    public NativeAdData(WMCustomNativeAdapter adapter, DMTemplateAd templateAd, boolean isTemplateAd) {
        this.adapter = adapter;
        this.templateAd = templateAd;
        this.isTemplateAd = isTemplateAd;
    }

    /**
     * 自渲染广告
     */
    public NativeAdData(WMCustomNativeAdapter adapter, DMNativeAd nativeAd, boolean isTemplateAd) {
        this.adapter = adapter;
        this.nativeAd = nativeAd;
        this.isTemplateAd = isTemplateAd;
        // The material is read once here; nativeAd must be non-null or this line throws.
        feedMaterial = nativeAd.getNativeResponse();
    }

    @Override
    public View getExpressAdView() {
        // Returns the template view even if rendering has not finished; self-rendered ads yield
        // null.
        if(templateAd != null) {
            return templateAd.getTemplateView();
        }
        return null;
    }

    @Override
    public void render() {
        // 模版渲染
        Logger.info("Sigmob-信息流->render()接口被调用");
        if(isTemplateAd && templateAd != null) {
            Logger.info("Sigmob-信息流->render()接口被调用,模版广告是否渲染成功 : " + templateAd.isReady());
            // When the template is not ready, nothing is reported, neither success nor failure.
            if (templateAd.isReady()) {
                // If the adapter or listener is missing, only a log line is written and no render
                // callback is sent, so setInteractionListener() has to run before render().
                if (adapter != null && interactionListener != null) {
                    View templateView = templateAd.getTemplateView();
                    if(templateView != null && AdConfigManager.getMainHandler() != null) {
                        // The callback is posted to the main handler so the view's width and
                        // height are read on the main thread, using whatever the view reports when
                        // the task runs. With no handler, nothing is posted and no callback fires.
                        AdConfigManager.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                float width = templateView.getWidth();
                                float height = templateView.getHeight();
                                Logger.info("Sigmob-信息流->模版渲染view的width= "  +width + " ,height= " + height);
                                interactionListener.onADRenderSuccess(adapter.getAdInFo(adData), templateView, width, height);
                            }
                        });
                    }
                } else {
                    Logger.info("Sigmob-信息流->模版渲染成功回调失败,对象为空");
                }
            }
        }
    }

    @Override
    public boolean isExpressAd() {
        Logger.info("Sigmob-信息流->isExpressAd()接口被调用 : " + isTemplateAd);
        return isTemplateAd;
    }

    @Override
    public boolean isNativeDrawAd() {
        return false;
    }

    @Override
    public int getInteractionType() {
        // Only self-rendered material is mapped: action type 1 returns 2, type 2 returns 1, and 0
        // or any other value returns 0. Template ads always return 0.
        if(!isTemplateAd && feedMaterial != null) {
            int adActionType = feedMaterial.getAdActionType();
            switch (adActionType) {
                case 1:
                    return 2;
                case 2:
                    return 1;
                case 0:
                default:
                    return 0;
            }
        }
        return 0;
    }

    @Override
    public int getNetworkId() {
        // The network id is the adapter's channel id, or 0 when there is no adapter.
        return (adapter != null ? adapter.getChannelId() : 0);
    }

    @Override
    public void setInteractionListener(NativeAdInteractionListener interactionListener) {
        Logger.info("Sigmob-信息流->setInteractionListener()接口被调用");
        // A null argument is ignored, so a previously set listener stays in place.
        if(interactionListener != null) {
            this.interactionListener = interactionListener;
        }
    }

    @Override
    public void setAdShow() {
        // These manual show and click notifications reach only the interaction listener, not the
        // adapter callbacks that bindViewForInteraction() uses.
        if(adapter != null) {
            if(interactionListener != null) {
                interactionListener.onADExposed(adapter.getAdInFo(adData));
            }
        }
    }

    @Override
    public void setAdClick() {
        if(adapter != null) {
            if(interactionListener != null) {
                interactionListener.onADClicked(adapter.getAdInFo(adData));
            }
        }
    }

    @Override
    public void setMediaListener(NativeADMediaListener nativeADMediaListener) {
    }

    @Override
    public void setDislikeInteractionCallback(final Activity activity, final DislikeInteractionCallback callback) {
        // Only template ads get a dislike listener; for self-rendered ads the callback is never
        // wired.
        if(isTemplateAd && templateAd != null) {
            templateAd.setDislikeAdListener(new DMTemplateAd.DislikeAdListener() {
                @Override
                public void onShow() {
                    if(callback != null) {
                        callback.onShow();
                    }
                }

                @Override
                public void onItemClick(int position, String msg) {
                    // The view is detached before onSelected is reported, and the callback is
                    // skipped if the template or its view is already gone.
                    if(templateAd != null) {
                        View templateView = templateAd.getTemplateView();
                        if(templateView != null) {
                            // 设置点击关闭后，及时移除当前视图
                            ViewUtils.removeFromParent(templateView);
                            if(callback != null) {
                                callback.onSelected(position, msg, true);
                            }
                        }
                    }
                }

                @Override
                public void onClose() {
                    if(callback != null) {
                        callback.onCancel();
                    }
                }
            });
        }

    }

    @Override
    public void setDownloadListener(AppDownloadListener appDownloadListener) {
    }

    @Override
    public void destroy() {
        // Both references are cleared after being destroyed, so a second call does nothing.
        if(nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }

        if(templateAd != null) {
            templateAd.destroy();
            templateAd = null;
        }
    }

    @Override
    public AppInfo getAppInfo() {
        // App info comes only from self-rendered material; template ads get the base class result.
        if(feedMaterial != null) {
            return new AppInfo() {
                @Override
                public String getAppName() {
                    return feedMaterial.getAppName();
                }

                @Override
                public String getAppVersion() {
                    return feedMaterial.getAppVersion();
                }

                @Override
                public long getAppPackageSize() {
                    return feedMaterial.getAppSize();
                }

                @Override
                public String getAppPackageName() {
                    return feedMaterial.getAppPackageName();
                }

                @Override
                public String getDeveloperName() {
                    return feedMaterial.getAppDeveloper();
                }

                @Override
                public String getPrivacyUrl() {
                    return feedMaterial.getAppPrivacyUrl();
                }

                @Override
                public String getPermissionInfo() {
                    return feedMaterial.getAppPermissionUrl();
                }

                @Override
                public String getPermissionInfoUrl() {
                    return feedMaterial.getAppPermissionUrl();
                }

                @Override
                public String getFunctionDescUrl() {
                    return feedMaterial.getAppIntroductionUrl();
                }
            };
        }
        return super.getAppInfo();
    }


    @Override
    public List<String> getImageUrlList() {
        if(nativeAd != null) {
            // Reads the material again from nativeAd rather than from the cached field, so it
            // returns null once destroy() has cleared nativeAd.
            DMFeedMaterial feedMaterial = nativeAd.getNativeResponse();
            if(feedMaterial != null) {
                return feedMaterial.getImgUrlList();
            }
        }
        return null;
    }

    @Override
    public List<WMImage> getImageList() {
        if(feedMaterial != null) {
            List<String> imgUrlList = feedMaterial.getImgUrlList();
            // Only the first URL is exposed, as a single image whose width and height report 0 and
            // which always claims to be valid. A null list, an empty list or an empty first URL
            // gives null.
            if(imgUrlList != null && !imgUrlList.isEmpty()) {
                String imgUrl = imgUrlList.get(0);
                if(!TextUtils.isEmpty(imgUrl)) {
                    WMImage img = new WMImage() {
                        @Override
                        public int getHeight() {
                            return 0;
                        }

                        @Override
                        public int getWidth() {
                            return 0;
                        }

                        @Override
                        public String getImageUrl() {
                            return imgUrl;
                        }

                        @Override
                        public boolean isValid() {
                            return true;
                        }
                    };
                    ArrayList<WMImage> imgs = new ArrayList<>();
                    imgs.add(img);
                    return imgs;
                }
            }
        }
        return null;
    }

    @Override
    public String getTitle() {
        if(feedMaterial != null) {
            return feedMaterial.getTitle();
        }
        return "";
    }

    @Override
    public String getDesc() {
        if(feedMaterial != null) {
            return feedMaterial.getDesc();
        }
        return "";
    }

    @Override
    public String getCTAText() {
        if(feedMaterial != null) {
            return feedMaterial.getAdWords();
        }
        return "";
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public String getIconUrl() {
        if(feedMaterial != null) {
            return feedMaterial.getAdLogoUrl();
        }
        return "";
    }

    @Override
    public int getAdPatternType() {
        // A fixed pattern type of 1, which connectAdToView() also passes to the render's
        // createView().
        return 1;
    }

    @Override
    public void bindViewForInteraction(Context context, View view, List<View> clickableViews, List<View> creativeViewList, View disLikeView) {
        if(nativeAd != null) {
            // Registration happens only for self-rendered ads. Exposure and click each go to both
            // the interaction listener, when set, and the adapter; both are skipped if adapter is
            // null.
            nativeAd.registerNativeAdInteraction(context, view, clickableViews, new DMNativeAd.NativeAdListener() {
                @Override
                public void onAdShow() {
                    Logger.info("Sigmob-信息流->自渲染曝光");
                    if(adapter != null) {
                        if(interactionListener != null) {
                            interactionListener.onADExposed(adapter.getAdInFo(adData));
                        }
                        adapter.callNativeAdShow(adData);
                    }
                }

                @Override
                public void onAdClick() {
                    Logger.info("Sigmob-信息流->自渲染被点击");
                    if(adapter != null) {
                        if(interactionListener != null) {
                            interactionListener.onADClicked(adapter.getAdInFo(adData));
                        }
                        adapter.callNativeAdClick(adData);
                    }
                }
            });
        }
    }

    @Override
    public void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender wmNativeAdRender) {
        if(wmNativeAdRender != null) {
            // The render builds the view and fills it from this object. The container is emptied
            // first so only this ad's view remains, laid out full width and wrapping its height.
            View adView = wmNativeAdRender.createView(activity, getAdPatternType());
            wmNativeAdRender.renderAdView(adView, adData);
            if(container != null) {
                container.removeAllViews();
                container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    public void bindImageViews(Context context, List<ImageView> list, int defaultImageRes) {
    }

    @Override
    public void bindMediaView(Context context, ViewGroup viewGroup) {
    }
}
