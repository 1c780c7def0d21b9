/*
 * Lets the user type a keyword, searches departments through the ViewModel, and returns the tapped
 * department to the calling activity as a result. initData wires the pieces together: the
 * ViewModel, the list with its refresh layout, the keyword field and the LiveData observers, then
 * opens the keyboard. search() clears the list and starts a new query, and onLoadMore asks for the
 * next page. The observers fill the adapter and close the refresh or load-more animation.
 * Pull-to-refresh is switched on only while a search runs, to play its header animation, and is
 * switched off again when the first page arrives.
 */
package com.lordavo.mobile.modules.syvovo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoDepartment;
import com.lordavo.mobile.modules.syvovo.adapter.SearchDepAdapter;
import com.lordavo.mobile.modules.syvovo.viewmodel.SyvoVoSearchDepViewModel;
import com.lordavo.mobile.mvvm.viewmodel.IndependentBaseViewModel;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.EditTextUtils;
import com.lordavo.mobile.widget.itemdecoration.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import input.filter.SpecialCharInputFilter;

import statusbar.StatusBarUtils;

import toast.ToastUtils;

/**
 * 搜索部门
 */
public class SyvoVoSearchDepFragment extends BaseFragment implements OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * These view fields are set by SyvoVoSearchDepFragment_ViewBinding from the inflated layout
     * and are nulled again when it unbinds.
     */
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.et_keyword)
    public EditText mEtKeyword;
    @BindView(R.id.iv_clear)
    public ImageView mIvClear;
    /**
     * Created in initData; every search and load-more request goes through it, and its LiveData
     * drives the list and the refresh layout.
     */
    public SyvoVoSearchDepViewModel mViewModel;
    /**
     * Created in setupListAndSmartRefresh, which must run before initObservable, because the
     * observers and isEmpty read it.
     */
    public SearchDepAdapter mSearchListAdapter;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.self_auth_fragment_search_dep, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // ViewModelProviders.of(this) scopes the ViewModel to this fragment, so the same instance
        // and its results survive a configuration change.
        mViewModel = ViewModelProviders.of(this).get(SyvoVoSearchDepViewModel.class);

        setupListAndSmartRefresh();
        // Gives the refresh layout to the inherited abnormal-state controller, so the empty and
        // error views are shown in its place.
        mAbnormalController.setContentView(mSmartRefreshLayout);
        setupEditText();

        initObservable();
        // Opens the keyboard 200 ms later rather than at once, queued on the field itself so it
        // runs after the current setup has finished.
        mEtKeyword.postDelayed(new Runnable() {
            @Override
            public void run() {
                EditTextUtils.showSoftInput2(getActivity(), mEtKeyword);
            }
        }, 200);
    }

    public void initObservable() {
        // A first page replaces the list and later pages are appended. For example, a search
        // returning 10 departments shows 10 rows, and a load-more returning 10 more shows 20.
        mViewModel.getResultLiveData().observe(this, new Observer<SyvoVoSearchDepViewModel.SearchResult>() {
            @Override
            public void onChanged(@Nullable SyvoVoSearchDepViewModel.SearchResult result) {
                if (result.firstPage) {
                    mSearchListAdapter.setNewData(result.departments);
                } else {
                    mSearchListAdapter.addData(result.departments);
                }
            }
        });
        mViewModel.getStateLive().observe(this, new Observer<IndependentBaseViewModel.ResultState>() {
            @Override
            public void onChanged(@Nullable IndependentBaseViewModel.ResultState result) {
                // Load-more is turned back on only after a success; search() turns it off while
                // the first page is loading.
                if (result.success) {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                }
                // refresh marks the reply to search(), whose header animation was started by
                // autoRefreshAnimationOnly; the noMoreData flag from that reply also sets the
                // footer state.
                if (result.refresh) {
                    mSmartRefreshLayout.finishRefresh(200, result.success, result.noMoreData);
                    mSmartRefreshLayout.setNoMoreData(result.noMoreData);
                    mSmartRefreshLayout.setEnableRefresh(false); //搜索以后禁用下拉刷新
                } else {
                    mSmartRefreshLayout.finishLoadMore(200, result.success, result.noMoreData);
                }
                // The error view replaces the list only when the request failed and nothing is
                // shown; a failed load-more with rows already listed keeps those rows.
                if (!result.success && isEmpty()) {
                    showErrorView();
                } else {
                    refreshUIState();
                }
            }
        });
        mViewModel.getProgressLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                // A null value counts as false and hides the loader.
                if (value != null && value) {
                    showLoading(null);
                } else {
                    hideLoading();
                }
            }
        });
        mViewModel.getToastLive().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.show(getActivity(), s);
            }
        });
    }

    @Override
    public boolean isEmpty() {
        // Read by the state observer and by the inherited state handling to choose between the
        // content and the empty or error views.
        return mSearchListAdapter.getItemCount() == 0;
    }

    @Override
    public void showEmptyView() {
        // The same text is shown as a toast when search() gets a blank keyword.
        mAbnormalController.showEmpty(getString(R.string.self_auth_search_dep_empty_notice), null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils.fitStatusBar(getActivity(), view);
    }

    /**
     * Hides the keyboard first, then pops this destination through the navigation controller that
     * hosts the list view.
     */
    public void onBackPressed() {
        EditTextUtils.hideSoftInput(getActivity());
        Navigation.findNavController(mRecyclerView).navigateUp();
    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel() {
        onBackPressed();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores rapid repeat taps and taps while the activity is finishing, so the result is set
        // at most once.
        if (ClickUtils.isFastClick() || isFinishing()) return;
        SyvoVoDepartment department = mSearchListAdapter.getItem(position);
        if (department == null) return;
        Intent intent = new Intent();
        // The caller reads the chosen department from the "data" extra when it gets RESULT_OK.
        intent.putExtra("data", department);
        getActivity().setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }

    /**
     * 点击“搜索”，执行查询。
     */
    public void search() {
        // Trimmed, so a keyword of only spaces counts as empty, shows the toast and sends no
        // request.
        String keyword = mEtKeyword.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.show(getActivity(), getString(R.string.self_auth_search_dep_empty_notice));
            return;
        }
        // Refresh is enabled just long enough to play the header animation without a real pull;
        // the old rows are cleared before the new query starts.
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.autoRefreshAnimationOnly();
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSearchListAdapter.setNewData(null);
        mViewModel.search(keyword);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Paging state is kept in the ViewModel; the reply arrives through the result and state
        // observers.
        mViewModel.loadMore();
    }

    /**
     * 初始化列表及 SmartRefresh
     */
    public void setupListAndSmartRefresh() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSearchListAdapter = new SearchDepAdapter();
        mRecyclerView.setAdapter(mSearchListAdapter);
        // One spacing value is used above the list, below it and between items of view type 0.
        int marginStart = getResources().getDimensionPixelSize(R.dimen.core_layout_margin_x_32);
        SpaceItemDecoration decoration = new SpaceItemDecoration()
                .setLastSpaceEnabled(true)
                .setTopSpace(marginStart)
                .setBottomSpace(marginStart)
                .setViewTypeSpacing(0, marginStart);

        mRecyclerView.addItemDecoration(decoration);
        mSearchListAdapter.setOnItemClickListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // Stays off until search() enables it, so the user can't pull before a keyword has been
        // searched.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        // Load-more isn't offered when the rows don't fill the screen.
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    /**
     * <p>初始化 EditText，设置回车键监听；根据 EditText 内容，动态设置清空按钮的可见性。
     */
    public void setupEditText() {
        mEtKeyword.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is consumed; other actions return false and keep
            // their default handling.
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH: {
                    search();
                    return true;
                }
            }
            return false;
        });
        // Replaces any filters set in the layout: special characters are filtered out and input is
        // capped at 20 characters.
        mEtKeyword.setFilters(new InputFilter[]{new SpecialCharInputFilter(), new InputFilter.LengthFilter(20)});
        mEtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text; clearing the field at 249 fires
                // this again and hides it.
                mIvClear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });
        mIvClear.setOnClickListener(v -> mEtKeyword.getText().clear());
    }
}
