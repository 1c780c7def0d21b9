/*
 * Shows a search box, tabs and a tag cloud of past searches, and hands each chosen query to the
 * hosting activity rather than running it here. The SearchHistoryViewModel, owned by this
 * fragment, publishes the history list, and each publication rebuilds the tags through
 * bindHistory. onResume asks the view model to reload, so the list is re-queried whenever the
 * fragment resumes. The search button, the keyboard search action and a tag click all end in
 * dispatchSearch, which passes the query together with the tab last clicked.
 */
package com.lordavo.mobile.shop.productlist.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.lordavo.mobile.shop.app.BaseShopFragment;
import com.lordavo.mobile.shop.productlist.ListViewModels;
import com.lordavo.mobile.shop.productlist.viewmodel.SearchHistoryViewModel;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.widget.view.ViewPagerMagicIndicator;
import com.lordavo.mobile.utils.EditTextUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import android.graphics.drawable.GradientDrawable;
import search.SearchCallback;

public class ProductSearchHistoryFragment extends BaseShopFragment {


    public EditText etSearch;
    public TextView btnSearch;

    public ViewPagerMagicIndicator indicator;
    public TextView textDelete;
    public TagFlowLayout flowLayout;

    public SearchHistoryViewModel viewModel;

    /**
     * Index of the last tab clicked, 0 until a click happens. It is only read when a search is
     * dispatched, so switching tabs alone triggers nothing.
     */
    public int tabIndex = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Owned by the fragment itself, unlike the header's view model, which is obtained with the
        // activity.
        viewModel = ListViewModels.getViewModel(this, SearchHistoryViewModel.class);

        // Every new list replaces the whole adapter via bindHistory.
        viewModel.getHistoryLiveData().observe(this, list -> bindHistory(list));

        // Used by the button only. The keyboard path repeats the same trim-and-skip-blank check.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String search_txt = etSearch.getText().toString().trim();
                if (search_txt.isEmpty()) {
                    return;
                }
                dispatchSearch(search_txt);
            }
        };
        btnSearch.setOnClickListener(clickListener);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A blank search action still returns true so the event counts as handled, but
                // nothing is dispatched. Other actions return false.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String search_txt = etSearch.getText().toString().trim();
                        if (search_txt.isEmpty()) {
                            return true;
                        }
                        dispatchSearch(search_txt);
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });

        indicator.setupOnly(new ViewPagerMagicIndicator.OnPagerTitleClickListener() {
            @Override
            public void onPagerTitleClick(ViewPagerMagicIndicator indicator, int position) {
                tabIndex = position;
            }
        });

        textDelete.setOnClickListener(v -> viewModel.delete());

        // Wait until the view is laid out before bringing up the keyboard
        etSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed callback can run after the fragment has started finishing, so it
                // returns early when isFinishing() is true, before touching the activity.
                if (isFinishing()) return;
                EditTextUtils.showSoftInput(getActivity(), etSearch);
            }
        }, 200);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bshop_fragment_search_record, container, false);
        etSearch = view.findViewById(R.id.et_search);
        indicator = view.findViewById(R.id.indicator);
        btnSearch = view.findViewById(R.id.btn_search);
        textDelete = view.findViewById(R.id.text_delete);
        flowLayout = view.findViewById(R.id.flowlayout);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the history is re-queried each time. The observer registered in
        // initData then rebinds the tags.
        viewModel.loadHistory();
    }

    /**
     * Builds a new adapter for the given list on each call. The tag click listener reads from this
     * same list, so click positions map one to one onto history entries.
     */
    public final void bindHistory(List<String> history) {
        TagAdapter adapter = new TagAdapter<String>(history) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                AppCompatTextView textView = new AppCompatTextView(getActivity());
                textView.setTextColor(0xff4f4f4f);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_24));
                textView.setGravity(Gravity.CENTER);
                // Horizontal padding is the full dp_32 size and vertical padding is half of it.
                // For example, if dp_32 resolves to 32 px, the padding is 32 left and right and 16
                // top and bottom.
                int padding = getResources().getDimensionPixelSize(R.dimen.dp_32);
                int p = padding / 2;
                textView.setPadding(padding, p, padding, p);
                textView.setMinWidth(getResources().getDimensionPixelSize(R.dimen.dp_192));
                // Caps the tag at the screen width minus twice the padding, 64 px in that example.
                // The lines that follow cut long text to one line with an ellipsis at the end.
                textView.setMaxWidth(getResources().getDisplayMetrics().widthPixels - padding * 2);
                textView.setHeight(getResources().getDimensionPixelSize(R.dimen.dp_56));
                textView.setText(s);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // Each tag gets its own drawable instance, filled with a light grey and rounded by
                // the same dp_32 size.
                GradientDrawable background = new GradientDrawable();
                background.setColor(0xfff7f7f7);
                background.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.dp_32));
                textView.setBackgroundDrawable(background);

                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                // Only the left and top margins are set, so each gap comes from the tag after it
                // or below it.
                layoutParams.leftMargin = layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_32);
                textView.setLayoutParams(layoutParams);

                return textView;
            }
        };
        // At most one tag can be selected.
        flowLayout.setMaxSelectCount(1);
        flowLayout.setAdapter(adapter);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Returning true marks the click as handled.
                dispatchSearch(history.get(position));
                return true;
            }
        });
    }

    public final void dispatchSearch(String search) {
        // Nothing happens when the activity is null or does not implement SearchCallback.
        // Otherwise the activity receives the tab index and the query.
        if (getActivity() instanceof SearchCallback) {
            ((SearchCallback) getActivity()).showSearchResult(tabIndex, search);
        }
    }
}
