/*
 * Fills a linear product row from a ProductLinearItem: one rounded image, seven text views, a
 * title shown only when present, and a font applied to two views. setItem stores the item and sets
 * bit 0x1, and invalidateAll, called from the constructor, sets the full-rebind bit 0x2.
 * executeBindings takes and clears the bits under the lock, then rebinds content and title
 * visibility when either bit is set. It applies fonts only when the full-rebind bit is set.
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

import shop.image.ShopViewUtils;

import productlinear.ProductLinearItem;

public class BshopRecyclerProductListItemLinearBindingImpl extends BshopRecyclerProductListItemLinearBinding {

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

    public BshopRecyclerProductListItemLinearBindingImpl(DataBindingComponent bindingComponent, View root) {
        // sViewsWithIds is null, so mapBindings fills all nine slots from binding tags; slot 0 is
        // the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public BshopRecyclerProductListItemLinearBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here is not the grid row's: original price is slot 2, price 3, shop name
        // 4, title 5, sales 6, badge 7 and action 8.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RoundCornerTextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (RoundCornerTextView) bindings[8]
            );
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
        // Replaces the initial all-ones flags with 0x2, so the first pass binds content and
        // applies the fonts.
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
            setItem((ProductLinearItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(ProductLinearItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x1 lies inside the 0x3 content mask only, so a new item rebinds content without
            // reapplying fonts.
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
        java.lang.CharSequence itemTitle = null;
        java.lang.String itemSales = null;
        java.lang.String itemImageUrl = null;
        ProductLinearItem item = mItem;
        java.lang.CharSequence itemShopName = null;
        java.lang.String itemBadge = null;
        java.lang.CharSequence itemOriginalPrice = null;
        java.lang.String itemAction = null;
        int itemTitleVisibility = 0;
        java.lang.CharSequence itemPrice = null;
        boolean itemTitleNull = false;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    itemTitle = item.title;
                    // Sales comes from salesVolume, the image from backgroundUrl, the shop name
                    // view from recommendation, the badge from fanliText, the original price from
                    // original, the action view from inviteText and the price view from coupon.
                    itemSales = item.salesVolume;
                    itemImageUrl = item.backgroundUrl;
                    itemShopName = item.recommendation;
                    itemBadge = item.fanliText;
                    itemOriginalPrice = item.original;
                    itemAction = item.inviteText;
                    itemPrice = item.coupon;
                }


                // A null title, including when the item itself is null, hides the title view; an
                // empty but non-null title stays VISIBLE, since only null is tested.
                itemTitleNull = (itemTitle) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemTitleNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // the title view is hidden when there is no title
                itemTitleVisibility = ((itemTitleNull) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ShopViewUtils.loadRoundedImage(this.imageView, itemImageUrl, AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.bshop_image_holder));
            TextViewBindingAdapter.setText(this.badgeView, itemBadge);
            // Visibility is set on every content pass, so a later item that has a title makes a
            // hidden title view visible again.
            this.titleView.setVisibility(itemTitleVisibility);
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
