/*
 * A bottom dialog lists the user's addresses and reports the chosen one through a listener. The
 * constructor does all the setup: it inflates the layout, wires the manager button and item
 * clicks, shows itself at the bottom, and caps the list height when there are many addresses. Both
 * click paths dismiss the dialog first.
 */
package com.lordavo.mobile.shop.car.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.widget.dialog.BaseDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cart.CartItemText;

import shop.image.OrderNavigation;

public class AddressDialog extends BaseDialog {

    private OnAddressChooseListener mOnAddressChooseListener;
    private RecyclerView mRecyclerView;

    public AddressDialog(@NonNull Context context, List<CartItemText> addresses, OnAddressChooseListener listener) {
        super(context, R.style.Dialog);
        setContentView(R.layout.bshop_dialog_choose_address);
        mRecyclerView = findViewById(R.id.recyclerView);
        mOnAddressChooseListener = listener;
        findViewById(R.id.btn_address_manager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated quick taps are ignored so the manager screen is not opened twice.
                if (ClickUtils.isFastClick())
                    return;
                dismiss();
                OrderNavigation.openAddressManager();
            }
        });
        final Adapter adapter = new Adapter(addresses);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick())
                    return;
                dismiss();
                if (mOnAddressChooseListener != null) {
                    // The adapter position indexes the same list passed in, so the listener
                    // receives the tapped entry. If the listener is null, the tap only closes the
                    // dialog.
                    mOnAddressChooseListener.onAddressChoose(position, addresses.get(position));
                }
            }
        });
        showInBottom();
        // With five or more entries the list gets a fixed dp_620 height and scrolls inside it.
        // With four or fewer it keeps the height from the layout.
        if (addresses.size() > 4) {
            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
            layoutParams.height = getContext().getResources().getDimensionPixelSize(R.dimen.dp_620);
            mRecyclerView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getShowGravity() {
        return 0;
    }

    public interface OnAddressChooseListener {

        void onAddressChoose(int position, CartItemText address);
    }

    public static class Adapter extends BaseQuickAdapter<CartItemText, BaseViewHolder> {

        public Adapter(List<CartItemText> data) {
            super(R.layout.bshop_recycler_item_address, data);
        }

        @Override
        public void convert(BaseViewHolder helper, CartItemText item) {
            // Joins the name and price fields with " - " into the first line; the count field
            // fills the second.
            helper.setText(R.id.tv_name_and_phone, item.name + " - " + item.price);
            helper.setText(R.id.tv_address, item.count);
        }
    }


}
