/*
 * Binds one SelfOrderData onto the order details layout, which nests nine copies of the goods row
 * layout as child bindings. setOrder stores the order, marks flag 0x2 and schedules a rebind.
 * executeBindings then copies the order's fields into the texts and rows and derives four
 * visibilities from its checks. Flag 0x4, set by invalidateAll, also sets each row's fixed type
 * and highlight. Every child is invalidated, asked for pending work, given the lifecycle owner and
 * executed together with this binding.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.lordavo.mobile.shop.domain.selforder.SelfOrderGoodData;
import com.lordavo.mobile.shop.ui.BR;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.ui.SelfOrderDetailsActivity;

import java.util.ArrayList;

import shop.image.ShopViewUtils;

public class BshopSelfOrderDetailsBindingImpl extends BshopSelfOrderDetailsBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 19 binding slots. The container in slot 4 includes three row layouts bound
        // into slots 9 to 11, and the container in slot 5 includes six, bound into slots 12 to 17.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(4, 
            new String[] {"bshop_self_goods_item", "bshop_self_goods_item", "bshop_self_goods_item"},
            new int[] {9, 10, 11},
            new int[] {R.layout.bshop_self_goods_item, R.layout.bshop_self_goods_item, R.layout.bshop_self_goods_item});
        sIncludes.setIncludes(5, 
            new String[] {"bshop_self_goods_item", "bshop_self_goods_item", "bshop_self_goods_item", "bshop_self_goods_item", "bshop_self_goods_item", "bshop_self_goods_item"},
            new int[] {12, 13, 14, 15, 16, 17},
            new int[] {R.layout.bshop_self_goods_item, R.layout.bshop_self_goods_item, R.layout.bshop_self_goods_item, R.layout.bshop_self_goods_item, R.layout.bshop_self_goods_item, R.layout.bshop_self_goods_item});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title is found by id, into slot 18. mapBindings finds the other views through
        // their binding tags.
        sViewsWithIds.put(R.id.order_detail_title, 18);
    }
    public final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView mboundView1;
    public final android.widget.TextView mboundView2;
    /**
     * Container holding goodsItem, remarkItem and totalItem.
     */
    public final LinearLayout mboundView4;
    public final BshopSelfGoodsItemBinding remarkItem;
    public final BshopSelfGoodsItemBinding totalItem;
    /**
     * Container holding the six rows from orderTypeItem to payTypeItem.
     */
    public final LinearLayout mboundView5;
    public final BshopSelfGoodsItemBinding orderTypeItem;
    public final BshopSelfGoodsItemBinding orderNumberItem;
    public final BshopSelfGoodsItemBinding createTimeItem;
    public final BshopSelfGoodsItemBinding payTimeItem;
    public final BshopSelfGoodsItemBinding showAllItem;
    public final BshopSelfGoodsItemBinding payTypeItem;
    /**
     * Container whose visibility follows order.showBtn().
     */
    public final LinearLayout mboundView6;

    public BshopSelfOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 19 matches sIncludes, so every index from 0 to 18 read below exists in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public BshopSelfOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: goodsItem, reported to onFieldChange as field 0. The
        // positional arguments take slot 9 for goodsItem, 3 for goodsList, 18 for the title, and 7
        // and 8 for the two hints.
        super(bindingComponent, root, 1
            , (com.lordavo.mobile.shop.ui.databinding.BshopSelfGoodsItemBinding) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Registers the row as a child of this binding, so its changes and rebinds pass through
        // the parent. Each row below is registered the same way.
        setContainedBinding(this.goodsItem);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.remarkItem = (BshopSelfGoodsItemBinding) bindings[10];
        setContainedBinding(this.remarkItem);
        this.totalItem = (BshopSelfGoodsItemBinding) bindings[11];
        setContainedBinding(this.totalItem);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.orderTypeItem = (BshopSelfGoodsItemBinding) bindings[12];
        setContainedBinding(this.orderTypeItem);
        this.orderNumberItem = (BshopSelfGoodsItemBinding) bindings[13];
        setContainedBinding(this.orderNumberItem);
        this.createTimeItem = (BshopSelfGoodsItemBinding) bindings[14];
        setContainedBinding(this.createTimeItem);
        this.payTimeItem = (BshopSelfGoodsItemBinding) bindings[15];
        setContainedBinding(this.payTimeItem);
        this.showAllItem = (BshopSelfGoodsItemBinding) bindings[16];
        setContainedBinding(this.showAllItem);
        this.payTypeItem = (BshopSelfGoodsItemBinding) bindings[17];
        setContainedBinding(this.payTypeItem);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.goodsList.setTag(null);
        this.payHint.setTag(null);
        this.endHint.setTag(null);
        setRootTag(root);
        // Construction ends with flag 0x4 set, so the first pass writes both the fixed row types
        // and the order data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending bits in favour of 0x4. Because executeBindings
                // tests 0x6 for the order data, this one bit reruns both the fixed setup and the
                // data section.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated before requestRebind, so their work is already pending when
        // executeBindingsOn runs them in the scheduled pass.
        goodsItem.invalidateAll();
        remarkItem.invalidateAll();
        totalItem.invalidateAll();
        orderTypeItem.invalidateAll();
        orderNumberItem.invalidateAll();
        createTimeItem.invalidateAll();
        payTimeItem.invalidateAll();
        showAllItem.invalidateAll();
        payTypeItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding's own flags are checked first. After that the nine rows are asked in turn,
        // and the first one with pending work ends the scan with true.
        if (goodsItem.hasPendingBindings()) {
            return true;
        }
        if (remarkItem.hasPendingBindings()) {
            return true;
        }
        if (totalItem.hasPendingBindings()) {
            return true;
        }
        if (orderTypeItem.hasPendingBindings()) {
            return true;
        }
        if (orderNumberItem.hasPendingBindings()) {
            return true;
        }
        if (createTimeItem.hasPendingBindings()) {
            return true;
        }
        if (payTimeItem.hasPendingBindings()) {
            return true;
        }
        if (showAllItem.hasPendingBindings()) {
            return true;
        }
        if (payTypeItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setOrder((com.lordavo.mobile.shop.domain.selforder.SelfOrderData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrder(com.lordavo.mobile.shop.domain.selforder.SelfOrderData Order) {
        // The field is written before the flag, so the pass scheduled below reads the new order.
        // setVariable with BR.model also lands here.
        this.mOrder = Order;
        synchronized(this) {
            // OR-ing 0x2 keeps any bit already pending, such as 0x4 from invalidateAll. A setOrder
            // right after construction therefore still gets the fixed row setup.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner goes to all nine rows, matching the set of rows that are invalidated and
        // executed elsewhere.
        goodsItem.setLifecycleOwner(lifecycleOwner);
        remarkItem.setLifecycleOwner(lifecycleOwner);
        totalItem.setLifecycleOwner(lifecycleOwner);
        orderTypeItem.setLifecycleOwner(lifecycleOwner);
        orderNumberItem.setLifecycleOwner(lifecycleOwner);
        createTimeItem.setLifecycleOwner(lifecycleOwner);
        payTimeItem.setLifecycleOwner(lifecycleOwner);
        showAllItem.setLifecycleOwner(lifecycleOwner);
        payTypeItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the goodsItem binding, is the only observed field. Any other id returns false
        // and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeGoodsItem((com.lordavo.mobile.shop.ui.databinding.BshopSelfGoodsItemBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeGoodsItem(BshopSelfGoodsItemBinding GoodsItem, int fieldId) {
        // Only a whole-object change (BR._all) marks 0x1. No branch in executeBindings tests 0x1,
        // so such a change leads only to the executeBindingsOn calls at the end of the pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setOrder that arrives during this
            // pass marks a fresh bit that the next pass picks up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mOrder is read once, so every value in this pass comes from the same order even if
        // setOrder replaces it meanwhile.
        com.lordavo.mobile.shop.domain.selforder.SelfOrderData order = mOrder;
        java.lang.String orderTotalPrice = null;
        java.lang.String orderMobile = null;
        java.lang.String orderCreateTime = null;
        java.lang.String orderNumber = null;
        java.lang.String orderRemark = null;
        java.lang.String orderAddress = null;
        java.lang.String endHintText = null;
        ArrayList<SelfOrderGoodData> orderGoods = null;
        java.lang.String payHintText = null;
        java.lang.String orderPayTime = null;
        java.lang.String orderShowAllYonngjin = null;
        java.lang.String orderOrderType = null;
        int payHintVisibility = 0;
        java.lang.String stringValueOfOrderName = null;
        int payItemsVisibility = 0;
        int endHintVisibility = 0;
        int buttonsVisibility = 0;
        java.lang.String orderPayType = null;

        // Bit 0x2 (new order) or 0x4 (full invalidate) runs this section. With a null order every
        // field stays null, the checks stay false and status stays 0, so both hints and both pay
        // rows show and the button bar hides.
        if ((dirtyFlags & 0x6L) != 0) {
            boolean orderShowBtn = false;
            java.lang.String orderName = null;
            int orderStatus = 0;
            boolean orderIsTypeEnd = false;
            boolean orderTypePay = false;

                if (order != null) {
                    // read order.total_price
                    orderTotalPrice = order.total_price;
                    // read order.mobile
                    orderMobile = order.mobile;
                    // read order.create_time
                    orderCreateTime = order.create_time;
                    // read order.order_number
                    orderNumber = order.order_number;
                    // read order.isTypePay()
                    orderTypePay = order.isTypePay();
                    // read order.pay_type
                    orderPayType = order.pay_type;
                    // read order.remark
                    orderRemark = order.remark;
                    // read order.pay_time
                    orderPayTime = order.pay_time;
                    // read order.orderType()
                    orderOrderType = order.orderType();
                    // read order.order_goods
                    orderGoods = order.order_goods;
                    // read order.showBtn()
                    orderShowBtn = order.showBtn();
                    // read order.isTypeEnd()
                    orderIsTypeEnd = order.isTypeEnd();
                    // read order.status
                    orderStatus = order.status;
                    // read order.showAllYonngjin()
                    orderShowAllYonngjin = order.showAllYonngjin();
                    // read order.name
                    orderName = order.name;
                    // read order.address
                    orderAddress = order.address;
                }
            if ((dirtyFlags & 0x6L) != 0) {
                if(orderTypePay) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(orderShowBtn) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(orderIsTypeEnd) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            orderTotalPrice = ("") + (orderTotalPrice);
            endHintText = ((orderTypePay) ? ("") : (""));
            // The pay hint hides when isTypePay() is true, the button bar shows only when
            // showBtn() is true, and the end hint hides when isTypeEnd() is true.
            payHintVisibility = ((orderTypePay) ? (View.GONE) : (View.VISIBLE));
            payHintText = ((orderTypePay) ? ("") : (""));
            buttonsVisibility = ((orderShowBtn) ? (View.VISIBLE) : (View.GONE));
            endHintVisibility = ((orderIsTypeEnd) ? (View.GONE) : (View.VISIBLE));
            // Status 1 hides the pay time and pay type rows. Status 2, or 0 from a null order,
            // leaves both visible.
            boolean orderStatusIsOne = (orderStatus == 1);
            // Three spaces are appended to the name before it goes to setPrefixedText together
            // with the mobile number.
            java.lang.String orderNameWithSpaces = (orderName) + ("   ");
            if((dirtyFlags & 0x6L) != 0) {
                if(orderStatusIsOne) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read ((order.status == 1) ? (View.GONE) : (View.VISIBLE))
            payItemsVisibility = ((orderStatusIsOne) ? (View.GONE) : (View.VISIBLE));
            stringValueOfOrderName = String.valueOf(orderNameWithSpaces);
        }
        // Only a 0x4 pass sets the rows' fixed types and highlights totalItem, orderTypeItem and
        // showAllItem. setOrder alone marks only 0x2 and skips this block.
        if ((dirtyFlags & 0x4L) != 0) {
            this.goodsItem.setType("");
            this.remarkItem.setType("");
            this.totalItem.setType("");
            this.totalItem.setHighlighted(true);
            this.orderTypeItem.setType("");
            this.orderTypeItem.setHighlighted(true);
            this.orderNumberItem.setType("");
            this.createTimeItem.setType("");
            this.payTimeItem.setType("");
            this.showAllItem.setType("");
            this.showAllItem.setHighlighted(true);
            this.payTypeItem.setType("");
        }
        // Uses the same 0x6 mask as the read section, so every value written here was computed in
        // this pass.
        if ((dirtyFlags & 0x6L) != 0) {
            this.goodsItem.setLabel(orderTotalPrice);
            // The mobile number and the padded name go to ShopViewUtils.setPrefixedText for the
            // first text view, and the address goes directly into the second.
            ShopViewUtils.setPrefixedText(this.mboundView1, orderMobile, stringValueOfOrderName);
            this.mboundView2.setText(orderAddress);
            this.remarkItem.setLabel(orderRemark);
            this.totalItem.setLabel(orderTotalPrice);
            this.orderTypeItem.setLabel(orderOrderType);
            this.orderNumberItem.setLabel(orderNumber);
            this.createTimeItem.setLabel(orderCreateTime);
            this.payTimeItem.setLabel(orderPayTime);
            // Visibility is set on each row's root view, because a row is a nested binding rather
            // than a single view.
            this.payTimeItem.getRoot().setVisibility(payItemsVisibility);
            this.showAllItem.setLabel(orderShowAllYonngjin);
            this.payTypeItem.setLabel(orderPayType);
            this.payTypeItem.getRoot().setVisibility(payItemsVisibility);
            this.mboundView6.setVisibility(buttonsVisibility);
            // The goods container and the order's goods list, which is null when the order is
            // null, are handed to SelfOrderDetailsActivity.bindGoodItems.
            SelfOrderDetailsActivity.bindGoodItems(this.goodsList, orderGoods);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payHint, payHintText);
            this.payHint.setVisibility(payHintVisibility);
            this.endHint.setVisibility(endHintVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endHint, endHintText);
        }
        // Each row runs its pending bindings after the parent has pushed new labels into it, so
        // those labels reach the row views in this same pass.
        executeBindingsOn(goodsItem);
        executeBindingsOn(remarkItem);
        executeBindingsOn(totalItem);
        executeBindingsOn(orderTypeItem);
        executeBindingsOn(orderNumberItem);
        executeBindingsOn(createTimeItem);
        executeBindingsOn(payTimeItem);
        executeBindingsOn(showAllItem);
        executeBindingsOn(payTypeItem);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goodsItem
        flag 1 (0x2L): order
        flag 2 (0x4L): null
    flag mapping end*/
}
