/*
 * Circulation source for the smart key slot. It fixes the layout, the report type and its own
 * rotation key, and draws each entry into the slot's image; its ad type 7 makes the base display
 * as soon as the list loads.
 */
package com.lordavo.mobile.business.ad.source;

import android.app.Activity;
import android.widget.ImageView;

import com.lordavo.mobile.base.R;
import com.lordavo.mobile.business.ad.util.ActivityUtils;
import com.lordavo.mobile.domain.model.bannerad.BannerData;
import com.lordavo.mobile.utils.StringUtils2;
import com.bumptech.glide.Glide;

import app.drawable.PlaceholderDrawable;

import image.ImageLoader;

import app.image2.BannerImageTarget;

/**
 * @Description :开关门智能key
 * @Reference : BshPlatformCirculationAdSource
 */
public class BshPlatformCirculationKeyAd extends BshPlatformCirculationAdSource {

    /**
     * Own copy of the activity, since the base class keeps its copy private.
     */
    private Activity mContext;

    public BshPlatformCirculationKeyAd(Activity context, String placeId) {
        super(context, placeId);
        mContext = context;
    }

    @Override
    public int getLyoutId() {
        return R.layout.listitem_ad_smart_key_bsh_platform;
    }

    @Override
    public int getAppType() {
        return 27;
    }

    @Override
    public int getAdType() {
        return 7;
    }

    @Override
    public void updateView(BannerData detailBean, ImageView mAdImgDetail) {
        if (ActivityUtils.isActivityDestroy(mContext)) return;
        // A missing entry or an empty icon URL falls back to the default image, so an empty load
        // still fills the slot.
        if (detailBean == null || StringUtils2.isEmpty(detailBean.adIcoUrl)) {
            //默认图片
            ImageLoader.with(mContext).asBitmap().centerCrop().load(R.drawable.ad_default_2).into(new BannerImageTarget(mAdImgDetail, 0));
            return;
        }
        // URLs ending in gif go straight to Glide without bitmap decoding, so the animation keeps
        // playing. Other URLs load centre-cropped, with a colour placeholder and the default image
        // on error.
        if (detailBean.adIcoUrl.endsWith("gif")) {
            Glide.with(mContext).load(detailBean.adIcoUrl)
                    .error(R.drawable.ad_default_2)
                    .into(mAdImgDetail);
            return;
        }
        ImageLoader.with(mContext).asBitmap().centerCrop().load(detailBean.adIcoUrl)
                .placeholder(new PlaceholderDrawable(mContext.getResources().getColor(R.color.color_image_place_holder), 0))
                .error(ImageLoader.with(mContext).asBitmap().centerCrop().load(R.drawable.ad_default_2))
                .into(new BannerImageTarget(mAdImgDetail, 0));
    }

    @Override
    public String getAdShareKey() {
        return "smart_key_bsh_platform_index";
    }
}
