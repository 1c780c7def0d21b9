/*
 * Shows a fixed background image for a shortcut module and routes taps to the "/consult/now"
 * screen through ARouter. The binding class wires the tap to the background view. bindView skips
 * reloading when the incoming ShortcutData equals the one already shown.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;
import android.widget.ImageView;

import imageloader.ImageLoader;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.modules.discovery2.bean.ShortcutData;
import com.bumptech.glide.request.RequestOptions;

public class ModuleShortPlayViewHolder extends BaseHomeViewHolder {

    public ShortcutData boundData;

    @BindView(R.id.iv_bg)
    public ImageView ivBigBackground;

    public ModuleShortPlayViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(final IHomeViewData viewData){
        ShortcutData tmpData = (ShortcutData) viewData;
        // Avoids restarting the image load on each rebind with equal data; the comparison is
        // against boundData, which is null before the first bind.
        if(tmpData.equals(boundData)) return;
        // The address is constant, so the data only decides whether to load, not what; Glide shows
        // ic_placeholder while loading and ic_placeholder_raw on failure.
        ImageLoader.loadDrawable(getContext(), "https://cdn.api.example/applet_img/falv/04.png")
                .apply(new RequestOptions().centerCrop().error(R.drawable.ic_placeholder_raw)
                        .placeholder(R.drawable.ic_placeholder))
                .into(ivBigBackground);
        // Stored after the load starts so the next equal bind can return early.
        boundData = tmpData;
    }

    @OnClick
    public void onClickMore(){
        ARouter.getInstance().build("/consult/now").navigation(getContext());
    }
}
