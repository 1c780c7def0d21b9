/*
 * Binds each material item to a recycled row layout and turns taps on its three images into
 * preview requests. The constructor decodes one circular icon that all rows share and keeps the
 * view model, which is handed to each row's binding. convert builds the data binding and click
 * listeners once per view holder and caches the binding on the holder. Later calls only rebind the
 * item. A tap collects the item's image views and URIs and posts them as an ImagePreviewEvent on
 * the default EventBus.
 */
package com.lordavo.mobile.shop.material.adapter;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.lordavo.mobile.shop.material.viewmodel.MaterialViewModel;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.ui.databinding.BshopRecyclerMaterialItemProductBinding;
import com.lordavo.mobile.utils.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import data.model.MaterialItem;

import org.greenrobot.eventbus.EventBus;

import event.ImagePreviewEvent;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends BaseQuickAdapter<MaterialItem, BaseViewHolder> {
    public MaterialViewModel viewModel;
    /**
     * One drawable instance, built in the constructor and set on image4 of every row, so the
     * bitmap is decoded once per adapter rather than once per row.
     */
    public RoundedBitmapDrawable circleIcon;

    public ListAdapter(MaterialViewModel viewModel) {
        super(R.layout.bshop_recycler_material_item_product);
        this.viewModel = viewModel;
        Application context = this.viewModel.getApplication();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bshop_ic_bsh);
        circleIcon = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        circleIcon.setCircular(true);
    }

    @Override
    public void convert(BaseViewHolder helper, MaterialItem item) {
        BshopRecyclerMaterialItemProductBinding binding = ((BshopRecyclerMaterialItemProductBinding) helper.getAssociatedObject());
        // A null associated object means this holder has not been set up yet; listeners and the
        // icon are attached only here, so rebinding a recycled holder does not add them again.
        if (binding == null) {
            // bind all children views
            binding = BshopRecyclerMaterialItemProductBinding.bind(helper.itemView);
            helper.setAssociatedObject(binding);
            binding.setViewModel(viewModel);
            binding.image4.setImageDrawable(circleIcon);
            final BshopRecyclerMaterialItemProductBinding binder = binding;
            View.OnClickListener previewAction = new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (ClickUtils.isFastClick()) return;
                    // 打开预览图
                    final SparseArray<ImageView> array = new SparseArray<>();
                    List<Uri> urls = new ArrayList<>();
                    // Reads the item bound at click time instead of capturing item, so a recycled
                    // row previews whatever it currently shows.
                    MaterialItem product = binder.getProductData();
                    // The nested checks keep keys 0..2 aligned with list positions: an image is
                    // included only if every earlier one is present, so a null description yields
                    // empty lists, and a null url stops after image1 even when tag is set.
                    if (product.description != null) {
                        array.put(0, binder.image1);
                        urls.add(Uri.parse(product.description));
                        if (product.url != null) {
                            array.put(1, binder.image2);
                            urls.add(Uri.parse(product.url));
                            if (product.tag != null) {
                                array.put(2, binder.image3);
                                urls.add(Uri.parse(product.tag));
                            }
                        }
                    }
                    ImageView anchor = (ImageView) v;
                    ImagePreviewEvent event = new ImagePreviewEvent(anchor, array, urls);
                    EventBus.getDefault().post(event);
                }
            };
            binding.image1.setOnClickListener(previewAction);
            binding.image2.setOnClickListener(previewAction);
            binding.image3.setOnClickListener(previewAction);
        }
        binding.setProductData(item);
    }
}
