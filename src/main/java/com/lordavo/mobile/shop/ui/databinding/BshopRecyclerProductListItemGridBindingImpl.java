/*
 * Fills a product grid row from a ProductGridItem: one rounded image, seven text views, and a font
 * applied to two of them. setItem stores the item and sets bit 0x1, and invalidateAll, called from
 * the constructor, sets the full-rebind bit 0x2. executeBindings takes and clears the bits under
 * the lock. It rebinds all image and text content when either bit is set, and applies fonts only
 * on a full rebind.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lordavo.mobile.shop.ui.BR;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.widget.view.RoundCornerTextView;

import productgrid.ProductGridItem;

import shop.image.ShopViewUtils;

public class BshopRecyclerProductListItemGridBindingImpl extends BshopRecyclerProductListItemGridBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): full rebind
    flag mapping end*/
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Kept only in the implementation, since the abstract type has no field for the root layout.
     */
    public final ConstraintLayout rootView;

    public BshopRecyclerProductListItemGridBindingImpl(DataBindingComponent bindingComponent, View root) {
        // sViewsWithIds is null, so mapBindings fills all nine slots from binding tags; slot 0 is
        // the root and slots 1 to 8 are the child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public BshopRecyclerProductListItemGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: price is slot 2, title 3, sales 4, original price
        // 5, shop name 6, badge 7 and action 8.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RoundCornerTextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (RoundCornerTextView) bindings[8]
            );
        // Each tag used to locate a view is cleared once that view is mapped.
        this.imageView.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.badgeView.setTag(null);
        this.titleView.setTag(null);
        this.priceView.setTag(null);
        this.originalPriceView.setTag(null);
        this.salesView.setTag(null);
        this.shopNameView.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x2, so the first pass binds item content and
        // also applies the fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Any id other than BR.item returns false and leaves the binding unchanged.
        if (BR.item == variableId) {
            setItem((ProductGridItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(ProductGridItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x1 lies inside the 0x3 content mask but not the 0x2 font mask, so a new item
            // rebinds text and image without reapplying fonts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
            // Clearing under the lock lets a setItem made during this pass set a fresh bit and
            // trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemBadge = null;
        java.lang.CharSequence itemTitle = null;
        java.lang.String itemOriginalPrice = null;
        ProductGridItem item = mItem;
        java.lang.String itemShopName = null;
        java.lang.String itemAction = null;
        java.lang.CharSequence itemSales = null;
        java.lang.CharSequence itemPrice = null;
        java.lang.String itemImageUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every value null, so all texts are cleared and the image
                // loader gets a null source plus the placeholder.
                if (item != null) {
                    // The badge shows saveAmount, the shop name view shows description, the action
                    // view shows shareAmount and the sales view shows soldCount.
                    itemBadge = item.saveAmount;
                    itemTitle = item.title;
                    itemOriginalPrice = item.originalPrice;
                    itemShopName = item.description;
                    itemAction = item.shareAmount;
                    itemSales = item.soldCount;
                    itemPrice = item.price;
                    itemImageUrl = item.image;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The placeholder is the bshop_image_holder drawable, loaded through
            // AppCompatResources with the image view's context.
            ShopViewUtils.loadRoundedImage(this.imageView, itemImageUrl, AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.bshop_image_holder));
            TextViewBindingAdapter.setText(this.badgeView, itemBadge);
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
            TextViewBindingAdapter.setText(this.priceView, itemPrice);
            TextViewBindingAdapter.setText(this.originalPriceView, itemOriginalPrice);
            TextViewBindingAdapter.setText(this.salesView, itemSales);
            TextViewBindingAdapter.setText(this.shopNameView, itemShopName);
            TextViewBindingAdapter.setText(this.actionView, itemAction);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the badge and action views get the font, and only on a full rebind.
            ShopViewUtils.applyTextFont(this.badgeView, true);
            ShopViewUtils.applyTextFont(this.actionView, true);
        }
    }
}
