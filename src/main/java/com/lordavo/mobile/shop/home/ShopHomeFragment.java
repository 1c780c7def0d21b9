/*
 * Shows the shop home list and a floating MianDan icon and dialog, all driven by a
 * ShopHomeViewModel. initData creates the view model, subscribes to its list, state, error and two
 * success streams, and then builds the RecyclerView; each new page is diffed against the adapter's
 * current items. Icon and dialog updates pass through runOrDefer, which queues them in
 * pendingActions while this fragment or its parent is hidden or isReady is false, and
 * onHiddenChanged flushes that queue. Data reloads on resume, on becoming visible, on pull to
 * refresh and on load more.
 */
package com.lordavo.mobile.shop.home;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.shop.app.BaseShopFragment;
import com.lordavo.mobile.shop.home.adapter.ShopHomeAdapter;
import com.lordavo.mobile.shop.home.dailog.MianDanShareDialog;
import com.lordavo.mobile.shop.home.viewdata.IViewData;
import com.lordavo.mobile.shop.home.viewmodel.ShopHomeViewModel;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.utils.ClickUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.shop.ShopSession;
import model.NamedItem;
import model.PageData;
import model.RefreshEvent;
import refresh.RefreshLoadMoreListener;
import ui.tophint.ToastUtils;

import java.util.LinkedList;
import java.util.List;

public class ShopHomeFragment extends BaseShopFragment implements RefreshLoadMoreListener {

    public ShopHomeViewModel viewModel;
    /**
     * Checked together with visibility by runOrDefer and runPendingActions; while it is false,
     * actions wait in pendingActions.
     */
    public boolean isReady = true;
    public RecyclerView recyclerView;
    public ShopHomeAdapter adapter;
    /**
     * Non-null only between addMianDanIcon and its removal in updateMianDanIcon(false).
     */
    public ImageView miandanIcon;
    /**
     * Deferred UI actions, created on the first deferral and run in insertion order.
     */
    public LinkedList<Runnable> pendingActions;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // setupRecyclerView reads recyclerView, which onViewCreated assigns, so initData has to
        // run after the view is created.
        initViewModel();
        observeViewModel();
        setupRecyclerView();
    }

    public final void initViewModel() {
        // Creates the view model once; later calls keep the same instance.
        if (viewModel == null) {
            viewModel = ViewModelHolders.createShopHomeViewModel(this, getActivity().getApplication());
        }
    }

    public final void observeViewModel() {
        viewModel.getViewData().observe(this, new Observer<PageData<IViewData>>() {
            @Override
            public void onChanged(PageData<IViewData> newDataPageData) {
                List<IViewData> newItems = newDataPageData.items;
                List<IViewData> oldItems = adapter.getItems();
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Read before the update: if the list was non-empty with its first row fully
                // visible, it is scrolled to 0 so it stays pinned to the top when rows arrive at
                // the start.
                boolean shouldScrollTop = adapter.getItemCount() > 0 && layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback(){

                    @Override
                    public int getOldListSize() {
                        return ListUtils.getListSize(oldItems);
                    }

                    @Override
                    public int getNewListSize() {
                        return ListUtils.getListSize(newItems);
                    }

                    @Override
                    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                        // Both checks use equals, so an item whose data changed counts as a
                        // removal plus an insertion rather than a change.
                        return newItems.get(newItemPosition).equals(oldItems.get(oldItemPosition));
                    }

                    @Override
                    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                        return newItems.get(newItemPosition).equals(oldItems.get(oldItemPosition));
                    }
                });
                if (shouldScrollTop) {
                    layoutManager.scrollToPosition(0);
                }
                // The items are swapped before dispatching so the adapter already reports the new
                // list when DiffUtil's notify calls reach it.
                ShopHomeFragment.this.adapter.setItems(newItems);
                result.dispatchUpdatesTo(ShopHomeFragment.this.adapter);
            }
        });
        viewModel.getStateLive().observe(this, new Observer<RefreshEvent>() {
            @Override
            public void onChanged(RefreshEvent state) {

            }
        });
        viewModel.getErrorLive().observe(this, new Observer<NamedItem>() {
            @Override
            public void onChanged(NamedItem item) {
                // One fixed message is dropped silently; every other error name is shown as a red
                // toast.
                if(item.name.equals("网络错误，请稍后再试！")) {
                    return;
                }
                ToastUtils.showRedTipShort(getActivity(), item.name);
            }
        });
        // Both success streams go through runOrDefer, so dialog and icon changes wait until the
        // fragment is visible and ready.
        viewModel.getSuccessEventLive().observe(this, this::deferMaybeShowMianDanDialog);
        viewModel.getSuccessLiveData().observe(this, this::deferUpdateMianDanIcon);
    }

    private void deferUpdateMianDanIcon(Boolean shouldShow) {
        runOrDefer(() -> onMianDanIconChanged(shouldShow));
    }

    private void onMianDanIconChanged(Boolean shouldShow) {
        updateMianDanIcon(shouldShow);
    }

    private void deferMaybeShowMianDanDialog(Boolean shouldShow) {
        runOrDefer(()-> maybeShowMianDanDialog(shouldShow));
    }

    private void maybeShowMianDanDialog(Boolean shouldShow) {
        checkMianDanDialog(shouldShow);
    }

    public final void updateMianDanIcon(Boolean shouldShow) {
        // When shown while hidden, the icon is still added but set GONE, and onHiddenChanged makes
        // it visible later.
        if (shouldShow) {
            // 展示免单按钮
            addMianDanIcon();
            if (isHiddenOrParentHidden()) {
                miandanIcon.setVisibility(View.GONE);
            }
        } else {
            // Detaches the icon from its parent and clears the field, so a later show builds a new
            // one.
            if (miandanIcon != null) {
                ViewGroup parent = (ViewGroup) miandanIcon.getParent();
                if (parent != null) {
                    parent.removeView(miandanIcon);
                }
                miandanIcon = null;
            }
        }
    }

    public final void checkMianDanDialog(Boolean shouldShow) {
        Log.d("ShopHomeFragment", "canShowMianDanDialog: " + ShopSession.isActivityDialogShown(viewModel.getShopSubtitle()));
        // The dialog is shown when ShopSession returns true for the shop subtitle, and that
        // subtitle is marked before showing.
        if (ShopSession.isActivityDialogShown(viewModel.getShopSubtitle())) {
            ShopSession.markActivityDialogShown(viewModel.getShopSubtitle());
            showMianDanDialog(viewModel.getShopTitle());
        }
    }

    public void runPendingActions() {
        // The queue stays intact while hidden or not ready, so its actions run on a later call.
        if (isHiddenOrParentHidden()) {
            return;
        }
        if (!isReady) {
            return;
        }
        if (pendingActions == null) return;
        // Runs the queued actions in order and only then clears the queue, so an action that
        // throws leaves every action queued.
        for (Runnable pendingAction : pendingActions) {
            pendingAction.run();
        }
        pendingActions.clear();
    }

    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new ShopHomeListItemDecoration());
        adapter = new ShopHomeAdapter();
        recyclerView.setAdapter(adapter);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // With change animations off, updated rows are rebound in place without a cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(itemAnimator);
    }

    @Override
    public View initView(LayoutInflater from, ViewGroup container, Bundle savedInstanceState) {
        View view = from.inflate(R.layout.bshop_fragment_home, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    @Override
    public void onDestroyView() {
        // The icon sits in the activity's content frame, so it is taken out with this view.
        updateMianDanIcon(false);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when visible; a hidden fragment loads from onHiddenChanged once it is shown.
        if (!isHiddenOrParentHidden()) {
            viewModel.loadData(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("ShopHomeFragment", "onHiddenChanged: " + hidden);
        if (miandanIcon != null) {
            // The icon sits outside this fragment's view, so its visibility has to be kept in step
            // here.
            miandanIcon.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        // viewModel can still be null if this runs before initData.
        if (viewModel != null && !hidden) {
            viewModel.loadData(false);
        }
        // Flushes deferred actions; runPendingActions itself returns early if still hidden or not
        // ready.
        runPendingActions();
    }

    public boolean isHiddenOrParentHidden() {
        // Counts as hidden when either this fragment or its parent fragment is hidden.
        return isHidden() || (getParentFragment() != null && getParentFragment().isHidden());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        viewModel.loadNextPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (viewModel != null) {
            viewModel.loadData(true);
        }
    }

    public final void addMianDanIcon() {
        // An existing icon is kept, so repeated show events add it only once.
        if (miandanIcon != null) {
            return;
        }
        miandanIcon = new ImageView(getActivity());
        FrameLayout.LayoutParams params;
        Resources resources = getResources();
        params = new FrameLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.dp_178),
                resources.getDimensionPixelSize(R.dimen.dp_215)
        );
        // Pinned to the bottom-end corner of the content frame and raised by the dp_148 margin.
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.dp_148);
        miandanIcon.setImageResource(R.drawable.bshop_ic_miandan);
        miandanIcon.setId(R.id.bshop_mian_dan_icon);
        // Attached to the activity's content frame rather than this fragment's layout, so it
        // overlays the whole screen.
        FrameLayout frameLayout = getActivity().findViewById(android.R.id.content);
        frameLayout.addView(miandanIcon, params);
        miandanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtils.isFastClick reports as too quick are ignored.
                if (ClickUtils.isFastClick()) return;
                showMianDanDialog(viewModel.getShopTitle());
            }
        });
    }

    public final void showMianDanDialog(String shopTitle) {
        MianDanShareDialog dialog = new MianDanShareDialog(getActivity(), shopTitle);
        dialog.show();
    }

    public void runOrDefer(Runnable runnable) {
        // Runs at once only when visible and isReady; otherwise the action is queued for
        // runPendingActions.
        if (!isHiddenOrParentHidden() && isReady) {
            runnable.run();
            return;
        }
        if (pendingActions == null) {
            pendingActions = new LinkedList<>();
        }
        pendingActions.add(runnable);
    }
}
