/*
 * Binds one material product row: a title and up to three images from a MaterialItem, plus three
 * buttons whose clicks go to a MaterialViewModel. Each setter stores its value, sets a dirty bit
 * and requests a rebind. executeBindings later takes and clears those bits under the object lock
 * and updates only the views the set bits cover. Item data is pushed into views, but the view
 * model is read only when a button is clicked, so replacing it changes no view. Listener
 * attachment and button resets run only on a full rebind, which the constructor starts through
 * invalidateAll.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lordavo.mobile.shop.material.viewmodel.MaterialViewModel;
import com.lordavo.mobile.shop.ui.BR;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.widget.view.RoundCornerTextView;

import callback.ClickDispatch;

import data.model.MaterialItem;

import shop.image.ShopViewUtils;

/**
 * Because the binding is its own ClickCallback, every button click reaches
 * _internalCallbackOnClick together with the id its listener was built with.
 */
public class BshopRecyclerMaterialItemProductBindingImpl extends BshopRecyclerMaterialItemProductBinding implements ClickDispatch.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * The three listeners are final and built once in the constructor, so every full rebind
     * reattaches the same instances.
     */
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;
    /* flag mapping
        flag 0 (0x1L): productData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): full rebind
    flag mapping end*/
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // mapBindings uses this map to find the icon, the item title and the divider by view id
        // and place them in slots 8, 9 and 10 of the bindings array; sIncludes being null means
        // the layout has no included layouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_item_icon, 8);
        sViewsWithIds.put(R.id.tv_item_title, 9);
        sViewsWithIds.put(R.id.view_bottom_divider, 10);
    }

    public BshopRecyclerMaterialItemProductBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills an eleven-slot array, slots 0 to 7 from
        // binding tags and 8 to 10 from sViewsWithIds; the second constructor casts each slot to
        // its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public BshopRecyclerMaterialItemProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // The tags mapBindings used to locate these views are cleared once the views are mapped;
        // the views found by id in slots 8 to 10 are not touched.
        this.rootLayout.setTag(null);
        this.image1.setTag(null);
        this.image2.setTag(null);
        this.image3.setTag(null);
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.button3.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can later recover it
        // from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickDispatch(this, 2);
        mCallback3 = new ClickDispatch(this, 3);
        mCallback1 = new ClickDispatch(this, 1);
        // Replaces the initial all-ones flags with the full-rebind bit 0x4, which falls inside
        // both the 0x5 data mask and the 0x4 button mask, so the first pass binds content and
        // attaches listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a lone viewModel bit that executeBindings
            // acts on with no view update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // An id other than BR.productData or BR.viewModel returns false and changes nothing; a
        // value of the wrong type for a matching id fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BR.productData == variableId) {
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
    public void setProductData(MaterialItem ProductData) {
        this.mProductData = ProductData;
        synchronized(this) {
            // Bit 0x1 lies inside the 0x5 data mask, so the next pass rereads the title and image
            // sources from the new item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.productData);
        super.requestRebind();
    }
    @Override
    public void setViewModel(MaterialViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies outside both tested masks (0x2 & 0x5 = 0 and 0x2 & 0x4 = 0), so a view
            // model change alone updates no view; clicks still use it because the click handler
            // reads mViewModel at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count given to super is 0, so no observable fields are tracked and there
        // is never a change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock means a setter called while views
        // update sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productDataImageUrl3 = null;
        java.lang.String productDataImageUrl2 = null;
        java.lang.String productDataImageUrl1 = null;
        int image1Visibility = 0;
        java.lang.String productDataTitle = null;
        int image2Visibility = 0;
        boolean productDataImageUrl2Null = false;
        MaterialItem productData = mProductData;
        boolean productDataImageUrl3Null = false;
        int image3Visibility = 0;
        boolean productDataImageUrl1Null = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item every source and the title stay null, so all three images
                // become GONE and the title text is cleared.
                if (productData != null) {
                    // image3 takes its source from tag, image2 from url and image1 from
                    // description.
                    productDataImageUrl3 = productData.tag;
                    productDataImageUrl2 = productData.url;
                    productDataImageUrl1 = productData.description;
                    productDataTitle = productData.title;
                }


                productDataImageUrl3Null = (productDataImageUrl3) == (null);
                productDataImageUrl2Null = (productDataImageUrl2) == (null);
                productDataImageUrl1Null = (productDataImageUrl1) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(productDataImageUrl3Null) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(productDataImageUrl2Null) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(productDataImageUrl1Null) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // an image without a source is hidden
                image3Visibility = ((productDataImageUrl3Null) ? (View.GONE) : (View.VISIBLE));
                image2Visibility = ((productDataImageUrl2Null) ? (View.GONE) : (View.VISIBLE));
                image1Visibility = ((productDataImageUrl1Null) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.image1.setVisibility(image1Visibility);
            // Each image is passed to loadImage after its visibility is set, with a placeholder
            // made from the color_EEEEEE color resource, even when its source is null and the
            // image is GONE.
            ShopViewUtils.loadImage(this.image1, productDataImageUrl1, Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.image1, R.color.color_EEEEEE)));
            this.image2.setVisibility(image2Visibility);
            ShopViewUtils.loadImage(this.image2, productDataImageUrl2, Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.image2, R.color.color_EEEEEE)));
            this.image3.setVisibility(image3Visibility);
            ShopViewUtils.loadImage(this.image3, productDataImageUrl3, Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.image3, R.color.color_EEEEEE)));
            TextViewBindingAdapter.setText(this.titleText, productDataTitle);
        }
        // Runs only on a full rebind, so listeners and button resets are applied after
        // construction or invalidateAll, not on each item change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.button1.setOnClickListener(this.mCallback1);
            ShopViewUtils.resetView(this.button1, true);
            ShopViewUtils.resetView(this.button2, true);
            this.button2.setOnClickListener(this.mCallback2);
            ShopViewUtils.resetView(this.button3, true);
            this.button3.setOnClickListener(this.mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        MaterialItem productData = mProductData;
        MaterialViewModel viewModel = mViewModel;
        // Button1 calls navigateToOrder with the item even when it is null, since only the view
        // model is checked.
        if (sourceId == 1) {
            if (viewModel != null) {
                viewModel.navigateToOrder(productData);
            }
        } else if (sourceId == 2) {
            // Button2 needs both a view model and an item, because it reads productData.title to
            // hand it to copyToClipboard along with the clicked view.
            if ((viewModel != null) && (productData != null)) {
                viewModel.copyToClipboard(callbackArg_0, productData.title);
            }
        } else if (sourceId == 3) {
            // Button3 passes the clicked view and the item, which may be null, to showPreview.
            if (viewModel != null) {
                viewModel.showPreview(callbackArg_0, productData);
            }
        }
    }
}
