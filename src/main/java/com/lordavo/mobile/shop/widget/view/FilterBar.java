package com.lordavo.mobile.shop.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordavo.mobile.shop.ui.R;

/**
 * The sort and filter bar of a goods list: overall, sales, commission and price orders (tapping the
 * chosen order again turns its direction) and the coupon-only switch.
 */
public class FilterBar extends LinearLayout implements View.OnClickListener {
    public OnBarCheckListener listener;
    public TextView synthesizeView, salesView, commissionView, priceView;
    public CheckBox couponView;
    public View checkedView;
    public boolean down = true;

    public FilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        synthesizeView = addItem(R.string.bshop_filter_synthesize);
        salesView = addItem(R.string.bshop_filter_sales);
        commissionView = addItem(R.string.bshop_filter_commission);
        priceView = addItem(R.string.bshop_filter_price);
        couponView = new CheckBox(context);
        couponView.setText(R.string.bshop_filter_coupon);
        couponView.setOnCheckedChangeListener((button, isChecked) -> {
            if (listener != null) {
                listener.onCheckHasCoupon(isChecked);
            }
        });
        addView(couponView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        checkedView = synthesizeView;
        synthesizeView.setSelected(true);
    }

    private TextView addItem(int text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    public void setCouponShow(boolean couponShow) {
        couponView.setVisibility(couponShow ? VISIBLE : GONE);
    }

    public void setBarCheckListener(OnBarCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        down = view != checkedView || !down;
        checkedView.setSelected(false);
        view.setSelected(true);
        checkedView = view;
        if (listener == null) {
            return;
        }
        if (view == synthesizeView) {
            listener.onCheckSynthesize();
        } else if (view == salesView) {
            listener.onCheckSales(down);
        } else if (view == commissionView) {
            listener.onCheckCommission(down);
        } else {
            listener.onCheckPrice(down);
        }
    }

    public interface OnBarCheckListener {
        void onCheckSynthesize();

        void onCheckSales(boolean down);

        void onCheckCommission(boolean down);

        void onCheckPrice(boolean down);

        void onCheckHasCoupon(boolean checked);
    }
}
