/*
 * Shows a five-column grid of shortcut entries inside one home row. Each bind builds a new
 * AppsAdapter from the KingKongData entries and attaches a click listener that routes to the
 * tapped entry's deepLink with a Bundle of title and extras. AppsAdapter loads each icon and name,
 * and for the entry at list index 4 posts an AdEvent on the default EventBus with that cell's
 * container, name and icon views. recycle detaches the adapter.
 */
package com.lordavo.mobile.shop.home.viewholder;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scheme.SchemeRouter;

import com.lordavo.mobile.shop.home.viewdata.IViewData;
import com.lordavo.mobile.shop.home.viewdata.KingKongData;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.utils.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ad.AdEvent;

import java.util.List;

import shop.image.ImageLoader;

public class HomeKingKongViewHolder extends HomeBaseViewHolder {
    public RecyclerView recyclerView;

    public HomeKingKongViewHolder(@NonNull View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        // With five columns, the entry at index 4 is the last cell of the first row.
        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 5));
    }

    @Override
    public void bind(IViewData data) {
        if (data instanceof KingKongData) {
            // A fresh adapter is made on every bind and replaces the old one instead of updating
            // it.
            AppsAdapter adapter = new AppsAdapter(((KingKongData) data).entries);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    KingKongData.KingKongEntry item = (KingKongData.KingKongEntry) adapter.getItem(position);
                    if (item == null) {
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isnot_share", true);
                    // The page title prefers title and falls back to name; for example, an entry
                    // with a null title and name "A" opens with "A".
                    String name = item.title == null ? item.name : item.title;
                    bundle.putString("title_name", name);
                    // Extras are copied in after the fixed keys, so an extras key named title_name
                    // or isnot_share overrides the value set above.
                    if (item.extras != null) {
                        bundle.putAll(item.extras);
                    }
                    SchemeRouter.getInstance().navigate(view.getContext(), item.deepLink, true, false, bundle);
                }
            });
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        // Setting a null adapter lets the inner grid drop its cells; the next bind attaches a new
        // adapter.
        recyclerView.setAdapter(null);
    }

    public static class AppsAdapter extends BaseQuickAdapter<KingKongData.KingKongEntry, BaseViewHolder> {

        public AppsAdapter(@Nullable List<KingKongData.KingKongEntry> data) {
            super(R.layout.bshop_recycler_home_kingkong_item, data);
        }

        @Override
        public void convert(BaseViewHolder helper, KingKongData.KingKongEntry item) {
            ImageView imageView = helper.getView(R.id.iv_widget_icon);
            Resources resources = helper.itemView.getResources();
            // A non-empty iconUrl is loaded with the local icon as placeholder, or the shared
            // holder drawable when icon is null. Without a URL, the local icon is shown directly,
            // even if it is null.
            if (!TextUtils.isEmpty(item.iconUrl)) {
                ImageLoader.loadImage(imageView, item.iconUrl, item.icon == null ? resources.getDrawable(R.drawable.bshop_image_holder) : item.icon, 0);
            } else {
                imageView.setImageDrawable(item.icon);
            }
            helper.setText(R.id.tv_widget_name, item.name);

            // the fifth entry hosts an ad slot
            if (getData().indexOf(item) == 4) {
                // The AdEvent is posted each time this cell is converted, including rebinds after
                // scrolling, and it passes the cell's own views to whichever subscriber handles
                // it.
                FrameLayout container = helper.getView(R.id.fl_ad_container);
                TextView nameTextView = helper.getView(R.id.tv_widget_name);
                org.greenrobot.eventbus.EventBus.getDefault().post(new AdEvent(container, nameTextView, imageView));
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseViewHolder holder) {
            super.onViewRecycled(holder);
            ImageView imageView = holder.getView(R.id.iv_widget_icon);
            // The icon image is cleared when a grid cell is recycled, so the next entry's cell
            // starts without the old icon.
            ImageLoader.clearImage(imageView);
        }
    }
}
