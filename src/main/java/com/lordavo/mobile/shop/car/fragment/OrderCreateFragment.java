/*
 * An order confirmation screen. It loads the selected cart items from its arguments into the view
 * model, lists them with a header for address and payment choice and a footer for the total and a
 * message, and hands payment to a headless PayFragment. The default address is requested on every
 * resume. The full address list is loaded on demand and opens a chooser dialog, whose pick goes
 * back to the view model and is then bound into the header. Submitting needs an address and a
 * payment method.
 */
package com.lordavo.mobile.shop.car.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.model.SearchQuery;

import com.lordavo.mobile.shop.app.BaseShopFragment;
import com.lordavo.mobile.shop.car.adapter.OrderCreateAdapter;
import com.lordavo.mobile.shop.car.dialog.AddressDialog;
import com.lordavo.mobile.shop.car.viewmodel.CarViewModels;
import com.lordavo.mobile.shop.car.viewmodel.OrderCreateViewModel;
import com.lordavo.mobile.shop.pay.fragment.PayFragment;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.ui.databinding.BshopFragmentOrderCreateBinding;
import com.lordavo.mobile.shop.ui.databinding.BshopViewOrderCreateFooterBinding;
import com.lordavo.mobile.shop.ui.databinding.BshopViewOrderCreateHeaderBinding;
import com.lordavo.mobile.shop.utils.AmountFormatter;
import com.lordavo.mobile.utils.ClickUtils;

import java.util.ArrayList;
import java.util.List;

import pay.PayCallback;

import cart.CartItemModel;

import cart.CartItemText;

import ui.tophint.ToastUtils;

public class OrderCreateFragment extends BaseShopFragment {


    public BshopFragmentOrderCreateBinding binding;
    public BshopViewOrderCreateFooterBinding footerBinding;
    public BshopViewOrderCreateHeaderBinding headerBinding;

    public OrderCreateAdapter adapter;
    public OrderCreateViewModel viewModel;
    public PayFragment payFragment;
    public String payCode;

    @Override
    public void initData(Bundle savedInstanceState) {
        // A restored instance or missing arguments closes the activity, as does a bundle the view
        // model cannot load.
        if (null != savedInstanceState || null == getArguments()) {
            finishActivity();
            return;
        }
        OrderCreateViewModel viewModel = CarViewModels.getOrderCreateViewModel(this);
        this.viewModel = viewModel;
        if (!viewModel.loadFromBundle(getArguments())) {
            finishActivity();
            return;
        }
        String totalPrice = viewModel.getTotalPrice();
        // Must run before the footer is used below, because it inflates footerBinding and
        // headerBinding.
        setupRecyclerView();

        String totalText = "¥" + totalPrice;
        footerBinding.tvTotalAmount.setText(totalText);
        binding.totalPriceView.setText(AmountFormatter.applyTailSize(totalText, AmountFormatter.getDefaultTextSize(getActivity())));
        // Answers the address tap in bindClickListeners: the tap shows loading and requests the
        // list, and this observer hides the loading and opens the chooser.
        viewModel.getOrderItems().observe(this, new Observer<List<CartItemText>>() {
            @Override
            public void onChanged(List<CartItemText> addressList) {
                hideLoading();
                showAddressDialog(addressList);
            }
        });
        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                ToastUtils.showRedTipShort(getActivity(), errorMessage);
            }
        });
        viewModel.getAddressLive().observe(this, this::bindAddress);
        bindClickListeners();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BshopFragmentOrderCreateBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData can return before the view model is set. Otherwise the default address is
        // requested on each resume, so it reloads after the user returns from another screen.
        if (viewModel != null) {
            viewModel.loadDefaultAddress();
        }
    }

    public void bindPayCallback(PayFragment payFragment) {
        payFragment.setPayCallback(new PayCallback() {
            @Override
            public void onPaySuccess() {
                viewModel.clearSubmitFlag();
                finishActivity();
            }

            @Override
            public void onPayError(String message) {
                // On error, the view model's submitOrder is called and the message is kept in
                // payCode, which the next submitOrder here passes to updatePayInfo.
                viewModel.submitOrder();
                OrderCreateFragment.this.payCode = message;
            }

            @Override
            public void onPayCancel() {
                viewModel.clearSubmitFlag();
            }

            @Override
            public void onPayClosed() {
                viewModel.clearSubmitFlag();
                finishActivity();
            }

            @Override
            public void onPayPending() {
            }
        });
    }

    public final void bindAddress(CartItemText addressItem) {
        // Joins the name and price fields with four spaces. Once an address is bound, the
        // placeholder tag is hidden and the address group is shown.
        String nameAndPhone = addressItem.name + "    " + addressItem.price;
        headerBinding.tvNameAndPhone.setText(nameAndPhone);
        headerBinding.tvAddress.setText(addressItem.count);
        headerBinding.tvSelectedTag.setVisibility(View.GONE);
        headerBinding.groupAddress.setVisibility(View.VISIBLE);
    }

    public final void setupRecyclerView() {
        binding.recyclerList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int value = getResources().getDimensionPixelSize(R.dimen.dp_32);
                // Every row gets dp_32 insets on the left and right, and only the last position
                // also gets a bottom inset. The library counts the header and footer as items, so
                // with 2 products the count is 4 and position 3, the footer, gets the gap.
                outRect.set(value, 0, value, position == state.getItemCount() - 1 ? value : 0);
            }
        });
        adapter = new OrderCreateAdapter(viewModel.getProducts());
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Inflated against the list so they get its layout params, but not attached, because the
        // adapter adds them as header and footer.
        headerBinding = BshopViewOrderCreateHeaderBinding.inflate(getLayoutInflater(), binding.recyclerList, false);
        footerBinding = BshopViewOrderCreateFooterBinding.inflate(getLayoutInflater(), binding.recyclerList, false);
        adapter.setHeaderView(headerBinding.getRoot());
        adapter.setFooterView(footerBinding.getRoot());

        headerBinding.groupAddress.setVisibility(View.GONE);
        headerBinding.tvSelectedTag.setVisibility(View.VISIBLE);
        binding.recyclerList.setAdapter(adapter);
    }

    public final void showAddressDialog(List<CartItemText> addresses) {
        new AddressDialog(getActivity(), addresses, new AddressDialog.OnAddressChooseListener() {
            @Override
            public void onAddressChoose(int position, CartItemText addressItem) {
                viewModel.setAddress(addressItem);
            }
        }).show();
    }

    public final void bindClickListeners() {
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                if (viewModel.getAddress() == null) {
                    ToastUtils.showRedTipShort(getActivity(), "请选择送货地址");
                    return;
                }
                // One payment option must be checked; the two click handlers below keep the
                // options mutually exclusive.
                if (!headerBinding.tvWxpay.isChecked() && !headerBinding.tvAlipay.isChecked()) {
                    ToastUtils.showRedTipShort(getActivity(), "请选择支付方式");
                    return;
                }
                submitOrder();
            }
        });

        headerBinding.tvWxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerBinding.tvAlipay.setChecked(false);
                headerBinding.tvWxpay.setChecked(true);
            }
        });
        headerBinding.tvAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerBinding.tvAlipay.setChecked(true);
                headerBinding.tvWxpay.setChecked(false);
            }
        });

        // One listener serves both the address area and the tag. It starts loading the address
        // list, and the dialog appears only when the observer in initData receives the result.
        View.OnClickListener addressListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                viewModel.loadOrderItems();
                showLoading(null, true);
            }
        };
        headerBinding.addressArea.setOnClickListener(addressListener);
        headerBinding.tvSelectedTag.setOnClickListener(addressListener);

        footerBinding.etMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                binding.recyclerList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                // While the text can scroll, the parent is asked not to take the gesture, so the
                // field scrolls its own text. The request is released on ACTION_UP, and returning
                // false leaves normal handling to the field.
                if (view.getId() == R.id.et_message && isScrollable(footerBinding.etMessage)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }

            public final boolean isScrollable(EditText editText) {
                int scrollY = editText.getScrollY();
                // The range is the text height minus the field's inner height. A 300 px text
                // layout in a 200 px field with 20 px padding top and bottom gives 140, so at
                // scrollY 0 the check 0 < 139 is true. Shorter text gives a range of zero or less,
                // which returns false.
                int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
                if (scrollRange == 0) return false;
                return scrollY > 0 || scrollY < scrollRange - 1;
            }
        });
    }

    public final void submitOrder() {
        viewModel.resetState(headerBinding.tvWxpay.isChecked());
        // A PayFragment already in the child manager under this tag is reused and given the
        // callback. Only if none exists is a new one created and added without a container view.
        if (payFragment == null) {
            payFragment = (PayFragment) getChildFragmentManager().findFragmentByTag("PayFragment");
            if (payFragment != null) {
                bindPayCallback(payFragment);
            }
        }
        if (payFragment == null) {
            payFragment = new PayFragment();
            bindPayCallback(payFragment);
            getChildFragmentManager().beginTransaction().add(payFragment, "PayFragment").commit();
        }
        List<SearchQuery> goodsList = new ArrayList<>();
        // Each product becomes a SearchQuery carrying its sku id as keyword and its buy count as
        // type.
        for (CartItemModel item : viewModel.getProducts()) {
            SearchQuery g = new SearchQuery();
            g.keyword = item.getProduct().skuId;
            g.type = item.getProduct().buyCount;
            goodsList.add(g);
        }

        // Starts payment with the chosen method, the code kept from the last error, the goods
        // list, the address remark and the trimmed message.
        payFragment.updatePayInfo(headerBinding.tvWxpay.isChecked(), payCode, goodsList, viewModel.getAddress().remark,
                footerBinding.etMessage.getText().toString().trim(), null);
    }
}
