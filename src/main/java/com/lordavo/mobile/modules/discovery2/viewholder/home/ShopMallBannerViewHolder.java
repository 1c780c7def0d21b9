/*
 * Shows a horizontally paged banner row and lets it auto-loop only while the holder is attached
 * and not hidden. onViewAttached, onViewDetached and setHidden each update one flag and then call
 * updateAutoPlay, which derives the loop state from both flags. Banner taps open the item's id as
 * a URL.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.util.DisplayMetrics;
import android.view.View;

import app.home2.ShopMallBannerViewData;
import app.scheme.RouteHelper;
import com.lordavo.mobile.R;
import com.lordavo.mobile.business.banner.BannerClickListener;
import com.lordavo.mobile.business.banner.BannerItem;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.widget.banner.BannerView;

public class ShopMallBannerViewHolder extends BaseHomeViewHolder {

    public BannerView bannerView;
    public ShopMallBannerViewData bannerData;
    public boolean attached;
    public boolean hidden;

    public ShopMallBannerViewHolder(View view) {
        super(view);
        bannerView = view.findViewById(R.id.banner_view);

        bannerView.setImageRadius(getResources().getDimensionPixelSize(R.dimen.face_open_pay_fragment_dimen));
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        int margin = view.getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen);
        // The width is the screen width minus the same margin on each side.
        int width = dm.widthPixels - margin - margin;
        // 343 x 68
        int height = (int) (dm.widthPixels / (343f) * 68f);
        bannerView.setSize(width, height);
        bannerView.setPadding(margin, 0, margin, 0);

        bannerView.setOnBannerClickListener(new BannerClickListener() {

            @Override
            public void onBannerClick(BannerItem item) {
                RouteHelper.openUrl(view.getContext(), item.getId(), item.getTitle(), false);
            }
        });
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();

        attached = true;
        updateAutoPlay();
    }

    @Override
    public void bindView(IHomeViewData viewData) {
        if (!(viewData instanceof ShopMallBannerViewData)) {
            return;
        }

        ShopMallBannerViewData data = (ShopMallBannerViewData) viewData;
        if (data.equals(bannerData)) {
            return;
        }
        bannerData = data;
        // Looping is switched off before new banners are set. It comes back on at the next
        // updateAutoPlay call that finds the holder attached and not hidden.
        bannerView.setLoopEnabled(false);

        bannerView.setData(bannerData.banners);
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();

        attached = false;
        updateAutoPlay();
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;

        updateAutoPlay();
    }

    public final void updateAutoPlay() {
        // Loops only when both conditions hold: the holder is attached and it is not hidden.
        bannerView.setLoopEnabled(!hidden && attached);
    }
}
