/*
 * Hosts the search bar, platform tabs and filter bar above a product list, and turns each user
 * action into settings on a ProductLianMengViewModel followed by a refresh. initView inflates the
 * layout and binds the four views. initData then wires listeners to those views, so it depends on
 * initView having run first. Incoming page state, a tab index and a keyword, is applied the same
 * way, with both parts going through a single refresh. Every path writes to the one view model,
 * which keeps the current platform, keyword, sort and coupon filter between calls.
 */
package com.lordavo.mobile.shop.productlist.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lordavo.mobile.shop.app.BaseShopFragment;
import com.lordavo.mobile.shop.productlist.ListViewModels;
import com.lordavo.mobile.shop.productlist.viewmodel.ProductLianMengViewModel;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.widget.view.FilterBar;
import com.lordavo.mobile.shop.widget.view.ViewPagerMagicIndicator;
import com.lordavo.mobile.utils.ViewUtils;

public class ProductSearchHeaderFragment extends BaseShopFragment {

    public EditText etSearch;
    public TextView btnSearch;

    public ViewPagerMagicIndicator indicator;
    public FilterBar filterBar;

    public ProductLianMengViewModel viewModel;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Obtained with the activity, not this fragment, as the owner argument. Self-operated mode
        // is switched on before any listener can trigger a refresh.
        viewModel = ListViewModels.getViewModel(getActivity(), ProductLianMengViewModel.class);
        viewModel.setSelfOperated(true);
        // Apply the tab index and keyword passed in, then reload once if anything changed
        viewModel.getPageStateData().observe(this, pair -> {
            // For example, the pair (1, "abc") selects tab 1 and sets platform 3. It then fills
            // the box with abc, puts the cursor at 3 and refreshes once.
            boolean needRefresh = false;
            // pair.first is the tab index. Tab 0 maps to platform 2 and any other index to
            // platform 3, the same mapping the tab click handler uses below.
            if (pair.first != null) {
                indicator.selectTab(pair.first);
                viewModel.setPlatform(pair.first == 0 ? 2 : 3);
                needRefresh = true;
            }
            // A null or empty keyword leaves both the box and the stored keyword untouched.
            if (!TextUtils.isEmpty(pair.second)) {
                etSearch.setText(pair.second);
                viewModel.setShopId(pair.second);
                // The cursor goes after the last character, so further typing appends.
                etSearch.setSelection(pair.second.length());
                needRefresh = true;
            }
            // There is one refresh even when both parts changed, and none for a pair with a null
            // tab and an empty keyword.
            if (needRefresh) viewModel.refresh();
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, and returning false for the others
                // leaves them to default handling. A blank query is still consumed by returning
                // true, but it does not refresh.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String search_txt = etSearch.getText().toString().trim();
                        if (search_txt.isEmpty()) {
                            return true;
                        }
                        viewModel.setShopId(search_txt);
                        viewModel.refresh();
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same trim-and-ignore-blank rule as the keyboard search, so both
                // entry points behave alike.
                String search_txt = etSearch.getText().toString().trim();
                if (search_txt.isEmpty()) {
                    return;
                }
                viewModel.setShopId(search_txt);
                viewModel.refresh();
            }
        });

        indicator.setupOnly(new ViewPagerMagicIndicator.OnPagerTitleClickListener() {
            @Override
            public void onPagerTitleClick(ViewPagerMagicIndicator indicator, int position) {
                Log.e("SearchHeader", "onClickPagerTitle: " + position);
                // Must stay in step with the tab-to-platform mapping applied from page state
                // above.
                if (position == 0) {
                    viewModel.setPlatform(2);
                } else {
                    viewModel.setPlatform(3);
                }
                viewModel.refresh();
            }
        });
        filterBar.setBarCheckListener(new FilterBar.OnBarCheckListener() {
            @Override
            public void onCheckSales(boolean down) {
                // Sales, commission and price each set a sort mode plus a direction. The direction
                // is "down" when down is true and "up" otherwise, and the new mode replaces any
                // earlier one.
                viewModel.setSortMode("sales");
                viewModel.setSort(down ? "down" : "up");
                viewModel.refresh();
                Log.e("SearchHeader", "onCheckSales: " + down);
            }

            @Override
            public void onCheckSynthesize() {
                viewModel.setSortMode("normal");
                // The default order sets the mode to "normal" and clears the direction to null.
                viewModel.setSort(null);
                viewModel.refresh();
                Log.e("SearchHeader", "onCheckSynthesize: ");
            }

            @Override
            public void onCheckHasCoupon(boolean check) {
                // The coupon filter is set on its own and leaves the current sort mode and
                // direction as they were.
                viewModel.setCouponOnly(check);
                viewModel.refresh();
                Log.e("SearchHeader", "onCheckHasCoupon: " + check);
            }

            @Override
            public void onCheckCommission(boolean down) {
                viewModel.setSortMode("commission");
                viewModel.setSort(down ? "down" : "up");
                viewModel.refresh();
                Log.e("SearchHeader", "onCheckCommission: " + down);
            }

            @Override
            public void onCheckPrice(boolean down) {
                viewModel.setSortMode("price");
                viewModel.setSort(down ? "down" : "up");
                viewModel.refresh();
                Log.e("SearchHeader", "onCheckPrice: " + down);
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bshop_fragment_search_header, container, false);
        etSearch = view.findViewById(R.id.et_search);
        indicator = view.findViewById(R.id.indicator);
        filterBar = view.findViewById(R.id.filter_bar);
        btnSearch = view.findViewById(R.id.btn_search);
        ViewUtils.applyLightPressAlpha(btnSearch);
        return view;
    }
}
