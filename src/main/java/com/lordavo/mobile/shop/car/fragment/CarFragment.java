/*
 * Shows the shopping cart, lets the user change quantities, select and remove items, and starts
 * checkout for the selected ones. Cart items arrive from the view model's LiveData in setCartData,
 * which fills the adapter and recomputes totals. Quantity edits and removals go back through
 * viewModel.update or deleteItem, while selection changes stay local and are re-totalled at once.
 * updateTotal refreshes the price text, the select-all box, the checkout count and the count
 * stored in the view model, which the submit button checks.
 */
package com.lordavo.mobile.shop.car.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lordavo.mobile.shop.app.BaseShopFragment;
import com.lordavo.mobile.shop.car.BackgroundItemDecoration;
import com.lordavo.mobile.shop.car.adapter.CarAdapter;
import com.lordavo.mobile.shop.car.viewmodel.CarViewModel;
import com.lordavo.mobile.shop.car.viewmodel.CarViewModels;
import com.lordavo.mobile.shop.ui.OrderCreateActivity;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.ui.databinding.BshopFragmentCarBinding;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.widget.dialog.PromptDialog2;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dialog.ButtonClickListener;

import dialog.ConfirmDialog;

import java.util.List;

import shop.image.OrderNavigation;

import ui.tophint.ToastUtils;

import cart.CartItemViewModel;

import price.PriceCalculator;

import com.lordavo.mobile.shop.utils.AmountFormatter;

public class CarFragment extends BaseShopFragment {


    public CarViewModel viewModel;
    public BshopFragmentCarBinding binding;
    public CarAdapter adapter;

    /**
     * Each new list from the view model replaces the adapter data and then refreshes the totals,
     * so the total text and the select-all box follow the latest list.
     */
    private void setCartData(List<CartItemViewModel> items) {
        adapter.setNewData(items);
        updateTotal(items);
    }

    /**
     * Pixel size of dp_24, which updateTotal passes as the size argument for the tail of the
     * amount text.
     */
    public int getItemSpacing() {
        return getResources().getDimensionPixelSize(R.dimen.dp_24);
    }

    public final void setupListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) return;
                CartItemViewModel item = CarFragment.this.adapter.getItem(position);
                OrderNavigation.openProduct(CarFragment.this.getActivity(), item.getProduct().productId, 1);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CartItemViewModel item = CarFragment.this.adapter.getItem(position);
                if (null == item) return;
                if (view.getId() == R.id.tv_remove_product) {
                    showRemoveDialog(item);
                } else if (view.getId() == R.id.iv_remove) {
                    // The count never drops below 1. A quantity of 1 becomes 0 and is set back to
                    // 1, and the update is still sent to the view model.
                    item.quantity--;
                    if (item.quantity <= 1) {
                        item.quantity = 1;
                    }
                    viewModel.update(item);
                } else if (view.getId() == R.id.iv_add) {
                    // Increment is capped at maxQuantity. For example, quantity 5 with maxQuantity
                    // 5 stays 5, the equality test catches it, and a stock warning toast is shown
                    // with nothing sent.
                    int oldQuantity = item.quantity;
                    item.quantity++;
                    item.quantity = Math.min(item.quantity, item.maxQuantity);
                    if (oldQuantity == item.quantity) {
                        ToastUtils.showRedTipShort(getContext(), "库存不足");
                        return;
                    }
                    viewModel.update(item);
                } else if (view.getId() == R.id.view_check_click) {
                    // Selection is toggled in place and only this row is redrawn; nothing is sent
                    // to the view model.
                    item.selected= !item.selected;
                    CarFragment.this.adapter.notifyItemChanged(position);
                    updateTotal(CarFragment.this.adapter.getData());
                }
                updateTotal(CarFragment.this.adapter.getData());
            }
        });

        binding.checkAllBox.setOnCheckedChangeListener(checkAllListener);

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick())
                    return;
                // The count stored by updateCheckState gates checkout, so nothing starts when no
                // item is selected.
                if (viewModel.getIndex() <= 0) {
                    ToastUtils.showRedTipShort(getActivity(), "请选择商品");
                    return;
                }
                Intent intent = new Intent(getActivity(), OrderCreateActivity.class);
                intent.putExtras(viewModel.toSelectedBundle(adapter.getData()));
                startActivity(intent);
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerList.setLayoutManager(layoutManager);
        binding.recyclerList.addItemDecoration(new BackgroundItemDecoration());
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Turning off change animations stops a row from flashing when notifyItemChanged redraws
        // it after a selection toggle.
        itemAnimator.setSupportsChangeAnimations(false);
        binding.recyclerList.setItemAnimator(itemAnimator);
        adapter = new CarAdapter();
        binding.recyclerList.setAdapter(adapter);
        CarViewModel viewModel = CarViewModels.getCarViewModel(this);
        viewModel.getCartItems().observe(this, this::setCartData);
        viewModel.loadCart();
        this.viewModel = viewModel;
        setupListeners();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BshopFragmentCarBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public final void showRemoveDialog(final CartItemViewModel item) {
        new PromptDialog2(getActivity()).setDialogTitleText("温馨提示")
                .setContentText("您确认将该商品从购物车中移除？")
                .setLeftButtonText("取消", null)
                .setRightButtonText("确认", new ButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, View view) {
                        // The item may have been removed, or the list replaced, while the dialog
                        // was open, so it is deleted only if it is still in the adapter data.
                        if (adapter.getData().indexOf(item) >= 0) {
                            viewModel.deleteItem(item);
                        }
                    }
                })
                .show();
    }

    public final void updateTotal(List<CartItemViewModel> items) {
        String totalText = "¥" + PriceCalculator.calculateTotal(items);
        binding.totalPriceView.setText(AmountFormatter.applyTailSize(totalText, getItemSpacing()));
        updateCheckState(items);
    }

    /**
     * Counts the selected items. With 3 items and 2 selected, the box is unchecked but enabled and
     * the button shows 2. With all 3 selected the box is checked. With an empty list the box is
     * unchecked and disabled.
     */
    public final void updateCheckState(List<CartItemViewModel> items) {
        int index = 0;
        for (CartItemViewModel item : items) {
            if (item.selected) {
                index++;
            }
        }
        CheckBox checkBox = binding.checkAllBox;
        if (index == 0 || index == items.size()) {
            if (items.size() == 0) {
                setCheckedSilently(checkBox, false);
                checkBox.setEnabled(false);
            } else {
                setCheckedSilently(checkBox, index != 0);
                checkBox.setEnabled(true);
            }
        } else {
            setCheckedSilently(checkBox, false);
            checkBox.setEnabled(true);
        }
        binding.submitButton.setText(String.format("去结算（%s）", index));
        // Stored so the submit button can check the count without recounting.
        viewModel.setIndex(index);
    }

    /**
     * The listener is detached while the state is set. Otherwise checkAllListener would fire and
     * overwrite every item's selection, for example clearing all items when a partial selection
     * unchecks the box.
     */
    public final void setCheckedSilently(CheckBox checkBox, boolean check) {
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(check);
        checkBox.setOnCheckedChangeListener(checkAllListener);
    }

    public CompoundButton.OnCheckedChangeListener checkAllListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Applies the box's new state to every item, then recomputes totals and redraws all
            // rows.
            List<CartItemViewModel> items = adapter.getData();
            for (CartItemViewModel item : items) {
                item.selected = isChecked;
            }
            updateTotal(items);
            adapter.notifyDataSetChanged();
        }
    };


}
