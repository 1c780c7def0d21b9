/*
 * Concrete data binding of an orders-list row. The constructor maps nine views from the inflated
 * row and hands eight of them to the parent as fields. setData then stores the order, sets a dirty
 * bit and asks for a rebind. executeBindings later clears the flags and copies the order's number,
 * state, colour, shown goods, count, pay text, image and button visibility onto the views.
 * mDirtyFlags is read and written only inside blocks synchronized on the binding.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lordavo.mobile.shop.domain.selforder.SelfOrderData;
import com.lordavo.mobile.shop.domain.selforder.SelfOrderGoodData;
import com.lordavo.mobile.shop.ui.BR;
import com.lordavo.mobile.shop.ui.R;

import shop.image.ShopViewUtils;

public class BshopSelfOrdersItemBindingImpl extends BshopSelfOrdersItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a new order from setData and bit 0x2 a full invalidation; the initial -1 sets
     * every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public BshopSelfOrdersItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 9 views: index 0 only has its tag cleared, and indices 1 to 8
        // become the parent's fields in the order its constructor takes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private BshopSelfOrdersItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        // The tags mapBindings used to find the views are cleared, and setRootTag then ties this
        // binding to root.
        for (int i = 1; i < 9; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // Starts with a full bind pending, so the row is filled on the first rebind once an order
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x2 from invalidateAll, counts as a pending bind.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the item variable id is accepted; any other id returns false so the caller knows it
        // was not set here. A value that is not a SelfOrderData fails the cast.
        if (BR.item == variableId) {
            setData((SelfOrderData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setData(SelfOrderData data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the item property, then schedules executeBindings; no view is
        // touched here.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before mData is read, so a setData arriving during the bind sets
            // its bit again and gets its own rebind.
            mDirtyFlags = 0;
        }
        SelfOrderData data = mData;
        // With no order, the views keep whatever they showed before.
        if (data == null) {
            return;
        }
        // When showGood returns null, the name view gets null text, and the image gets a null URL
        // with the holder drawable passed as its fallback.
        SelfOrderGoodData good = data.showGood();
        TextViewBindingAdapter.setText(orderNumberView, data.order_number);
        TextViewBindingAdapter.setText(statusView, data.orderType());
        statusView.setTextColor(data.typeColor());
        TextViewBindingAdapter.setText(goodsNameView, good == null ? null : good.goods_name);
        TextViewBindingAdapter.setText(goodsCountView, data.getGoodsCount());
        TextViewBindingAdapter.setText(payTextView, data.getPayText());
        ShopViewUtils.loadImage(goodsImage, good == null ? null : good.goods_image,
                goodsImage.getContext().getDrawable(R.drawable.bshop_image_holder));
        // Both buttons share one visibility: shown when showBtn is true, otherwise GONE so they
        // take no space.
        int buttons = data.showBtn() ? View.VISIBLE : View.GONE;
        leftButton.setVisibility(buttons);
        rightButton.setVisibility(buttons);
    }
}
