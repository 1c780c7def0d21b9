/*
 * Turns a DMNativeAd's material into the mediation SDK's self-rendered native ad fields, all at
 * construction time. Under client bidding it sets the bid price. It then copies the title,
 * description, action text, image mode and images, logo URL, source, and interaction type, plus
 * app download details for download ads. onDestroy releases the wrapped ad and clears the field.
 */
package com.bririvan.sdk.adapter.gromore;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bririvan.sdk.platform.interfaces.nativead.DMFeedMaterial;
import com.bririvan.sdk.platform.interfaces.nativead.DMNativeAd;
import com.bririvan.sdk.util.Logger;

import java.util.HashMap;

public class GMFeedNativeAd extends MediationCustomNativeAd {
    public DMNativeAd nativeAd;

    public GMFeedNativeAd(DMNativeAd ad, boolean isClientBidding) {
        setExpressAd(false);
        this.nativeAd = ad;
        if (isClientBidding) {
            // The ad is dereferenced at once, so the constructor needs a non-null ad.
            long biddingPrice = ad.getBidPrice();
            Logger.info("GroMore-信息流->自渲染客户端竞价 : " + biddingPrice);
            setBiddingPrice(biddingPrice);
        } else {
            Logger.error("GroMore-信息流->自渲染不是客户端竞价");
        }

        // 广告字段
        DMFeedMaterial nativeResponse = ad.getNativeResponse();
        // With no material, only the bid price (if any) is set, and every other field keeps the
        // superclass default.
        if (nativeResponse != null) {
            setTitle(nativeResponse.getTitle());            //广告标题
            setDescription(nativeResponse.getDesc());       //广告内容
            setActionText(nativeResponse.getAdWords());     //广告交互内容

            int materialType = nativeResponse.getMaterialType();//物料类型
            // Only material type 2 sets an image list. For example, type 1 gets mode -1 and no
            // images.
            if (materialType == 2) {
                setAdImageMode(3);  //设置广告图片模式--大图
                setImageList(nativeResponse.getImgUrlList());       //设置广告图片链接
            } else {
                setAdImageMode(-1);    //设置广告图片模式--未知
            }
            HashMap<String, Object> map = new HashMap<>();
            // The logo URL is passed in the media extra info under the key "ad_logo_url".
            map.put("ad_logo_url", nativeResponse.getAdLogoUrl());
            setMediaExtraInfo(map);
            //广告来源标识
            String adSource = nativeResponse.getAdSource();
            // Falls back to the app name when the ad source is null or empty.
            if (!TextUtils.isEmpty(adSource)) {
                setSource(adSource);                                //设置广告来源标识
            } else {
                setSource(nativeResponse.getAppName());
            }

            //广告互动类型
            int adActionType = nativeResponse.getAdActionType();
            // Only action type 2 builds app download info. Type 1 and unknown types set no app
            // info.
            if (adActionType == 1) {
                setInteractionType(3);//广告类型为浏览器
            } else if (adActionType == 2) {
                setInteractionType(4);//广告类型为下载

                // 应用下载信息
                MediationNativeAdAppInfo appInfo = new MediationNativeAdAppInfo();
                appInfo.setAppName(nativeResponse.getAppName());                //APP名称
                appInfo.setVersionName(nativeResponse.getAppVersion());         //APP版本
                appInfo.setAuthorName(nativeResponse.getAppDeveloper());        //APP开发者
                appInfo.setPackageSizeBytes(nativeResponse.getAppSize());       //应用包大小
                appInfo.setPrivacyAgreement(nativeResponse.getAppPrivacyUrl());   //隐私协议链接
                appInfo.setPermissionsUrl(nativeResponse.getAppPermissionUrl());  //权限说明链接
                appInfo.setFunctionDescUrl(nativeResponse.getAppIntroductionUrl()); //功能描述链接描述

                HashMap<String, Object> exInfo = new HashMap<>();
                // The package name goes into the app info's extra map under the key
                // "download_package_name".
                exInfo.put("download_package_name", nativeResponse.getAppPackageName());
                appInfo.setAppInfoExtra(exInfo);

                setNativeAdAppInfo(appInfo);
            } else {
                setInteractionType(-1);//未知
            }
        } else {
            Logger.info("GroMore自渲染信息流返回的广告数据为空");
        }
    }

    @Override
    public boolean hasDislike() {
        // False matches the fact that no dislike events are wired for self-rendered ads.
        return false;//是否支持不喜欢
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
