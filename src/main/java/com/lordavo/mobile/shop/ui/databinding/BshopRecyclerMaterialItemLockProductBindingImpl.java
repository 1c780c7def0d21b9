/*
 * Binds a MaterialItem and a MaterialViewModel to the locked product row and routes its three
 * button clicks back to the view model. The setters store the value, raise a flag bit and request
 * a rebind. executeBindings copies four item fields into three images and the title on bit 0x1 or
 * 0x4, and wires the buttons only on 0x4, which invalidateAll sets. The view model is never read
 * during a rebind: _internalCallbackOnClick fetches both mViewModel and mProductData when a click
 * arrives, so a view model change needs no view update.
 */
package com.lordavo.mobile.shop.ui.databinding;

import com.lordavo.mobile.shop.ui.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import shop.image.ShopViewUtils;

import callback.ClickDispatch;

import com.lordavo.mobile.shop.material.viewmodel.MaterialViewModel;
import com.lordavo.mobile.shop.ui.BR;
import com.lordavo.mobile.widget.view.RoundCornerTextView;

import data.model.MaterialItem;

public class BshopRecyclerMaterialItemLockProductBindingImpl extends BshopRecyclerMaterialItemLockProductBinding implements ClickDispatch.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Id table: iv_item_icon goes to slot 8, tv_item_title to slot 9 and view_bottom_divider
        // to slot 10, which the constructor passes on as image4, subtitleText and divider.
        sViewsWithIds.put(R.id.iv_item_icon, 8);
        sViewsWithIds.put(R.id.tv_item_title, 9);
        sViewsWithIds.put(R.id.view_bottom_divider, 10);
    }
    /**
     * The listener fields are numbered 0 to 2 but carry source ids 3, 1 and 2; the id, not the
     * field name, picks the case in _internalCallbackOnClick.
     */
    public final View.OnClickListener mClickListener0;
    public final View.OnClickListener mClickListener1;
    public final View.OnClickListener mClickListener2;

    public BshopRecyclerMaterialItemLockProductBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 is the root layout, 1 titleText, 2 to 4 image1 to image3, 5 to 7 button1
        // to button3, and 8 to 10 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public BshopRecyclerMaterialItemLockProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[8]
            , (RoundCornerTextView) bindings[5]
            , (RoundCornerTextView) bindings[6]
            , (RoundCornerTextView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            , (View) bindings[10]
            );
        // Tags are cleared on the views taken from the layout slots; image4, subtitleText and
        // divider came from the id table and are left alone.
        this.rootLayout.setTag(null);
        this.image1.setTag(null);
        this.image2.setTag(null);
        this.image3.setTag(null);
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.button3.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener0 = new ClickDispatch(this, 3);
        // Each dispatcher is built from this binding and a source id: button1 will use id 1,
        // button2 id 2, and button3 gets mClickListener0 with id 3.
        mClickListener1 = new ClickDispatch(this, 1);
        mClickListener2 = new ClickDispatch(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set, and it is the one bit that also reinstalls the
                // click listeners; 0x4 & 0x5 is non-zero, so the item fields are rebound too.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Two ids are accepted: itemData maps to setProductData and viewModel to setViewModel; any
        // other id returns false.
        if (BR.itemData == variableId) {
            setProductData((MaterialItem) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((MaterialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductData(MaterialItem productData) {
        // Raises 0x1, which executeBindings tests through mask 0x5.
        this.mProductData = productData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }
    @Override
    public void setViewModel(MaterialViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 is in neither mask that executeBindings uses, so this rebind request leaves
            // the views as they are; the new model takes effect on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MaterialItem productData = mProductData;
        String productDataImage1Url = null;
        int productDataImage2UrlVisibility = 0;
        boolean productDataImage2UrlNull = false;
        int productDataImage1UrlVisibility = 0;
        String productDataTitle = null;
        boolean productDataImage3UrlNull = false;
        boolean productDataImage1UrlNull = false;
        String productDataImage2Url = null;
        int productDataImage3UrlVisibility = 0;
        String productDataImage3Url = null;

        // Example: after setProductData alone the flags are 0x1; 0x1 & 0x5 = 1, so the fields are
        // rebound, but 0x1 & 0x4 = 0 leaves the listeners untouched.
        if ((dirtyFlags & 0x5L) != 0) {

                if (productData != null) {
                    // Each image takes a differently named item field: tag feeds image3, url feeds
                    // image2 and description feeds image1, while title goes to titleText; with a
                    // null item all four stay null.
                    productDataImage3Url = productData.tag;
                    productDataImage2Url = productData.url;
                    productDataImage1Url = productData.description;
                    productDataTitle = productData.title;
                }

                productDataImage1UrlNull = (productDataImage1Url) == (null);
                productDataImage3UrlNull = (productDataImage3Url) == (null);
                productDataImage2UrlNull = (productDataImage2Url) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(productDataImage1UrlNull) {
                        // Null-check results are ORed into the local copy only, using the first
                        // bit of each pair when the value is null: 0x10 and 0x8 for image1, 0x40
                        // and 0x20 for image3, 0x100 and 0x80 for image2.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(productDataImage3UrlNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(productDataImage2UrlNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // images without a url are hidden
                productDataImage1UrlVisibility = ((productDataImage1UrlNull) ? (8) : (0));
                productDataImage3UrlVisibility = ((productDataImage3UrlNull) ? (8) : (0));
                productDataImage2UrlVisibility = ((productDataImage2UrlNull) ? (8) : (0));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Visibility is set before loading, so an image with a null url gets 8 (View.GONE),
            // yet ShopViewUtils.loadImage is still called with that null url and a flat
            // placeholder built from the color_EEEEEE resource.
            this.image1.setVisibility(productDataImage1UrlVisibility);
            ShopViewUtils.loadImage(this.image1, productDataImage1Url, Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.image1, R.color.color_EEEEEE)));
            this.image2.setVisibility(productDataImage2UrlVisibility);
            ShopViewUtils.loadImage(this.image2, productDataImage2Url, Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.image2, R.color.color_EEEEEE)));
            this.image3.setVisibility(productDataImage3UrlVisibility);
            ShopViewUtils.loadImage(this.image3, productDataImage3Url, Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.image3, R.color.color_EEEEEE)));
            TextViewBindingAdapter.setText(this.titleText, productDataTitle);
        }
        // Only a full rebind reaches this block, so the listeners and resetView calls run once
        // after construction or invalidateAll, not on each data change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.button1.setOnClickListener(mClickListener1);
            ShopViewUtils.resetView(this.button1, true);
            ShopViewUtils.resetView(this.button2, true);
            this.button2.setOnClickListener(mClickListener2);
            ShopViewUtils.resetView(this.button3, true);
            this.button3.setOnClickListener(mClickListener0);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Source ids other than 1, 2 and 3 match no case and do nothing.
        switch (sourceId) {
            case 1: {
                MaterialItem productData = mProductData;
                MaterialViewModel viewModel = mViewModel;
                // Only the view model is checked; productData, which may be null, is passed
                // straight to showPreview.
                if (viewModel != null) {
                    viewModel.showPreview(view, productData);
                }
                break;
            }
            case 2: {
                MaterialItem productData = mProductData;
                MaterialViewModel viewModel = mViewModel;
                // Copying needs the item's title, so both objects must be non-null; otherwise the
                // click is dropped.
                if (viewModel != null && productData != null) {
                    viewModel.copyToClipboard(view, productData.title);
                }
                break;
            }
            case 3: {
                MaterialItem productData = mProductData;
                MaterialViewModel viewModel = mViewModel;
                // As in case 1, selectItem may receive a null item.
                if (viewModel != null) {
                    viewModel.selectItem(view, productData);
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 item data, 0x2 view model, 0x4 full rebind, higher bits record the null checks
    public long mDirtyFlags = 0xffffffffffffffffL;
}
