/*
 * Lists the user's saved houses with pull-to-refresh and load-more, and adds an edit mode for
 * removing several of them at once. Long press or the right top-bar button enter edit mode; back,
 * the left top-bar button, the rightButton view or a delete with nothing checked leave it. While
 * editing, each CollectItem carries a checked flag, and selectedCount must match how many are
 * checked, because the select-all box and the delete path rely on it. A delete sends the checked
 * items to presenter.cancelCollections and, through onDeleteSuccess, removes them locally by
 * houseId. Load-more is enabled only after a successful non-empty refresh and disabled again on
 * empty, error or a delete that empties the list.
 */
package com.lordavo.mobile.modules.houserent.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.scheme.RouteHelper;

import app.room.CollectItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mobads.proxy.R;
import com.lordavo.mobile.base.app.BaseMVPActivity;
import com.lordavo.mobile.databinding.HouseActCollectBinding;
import com.lordavo.mobile.modules.houserent.adapter.HouseCollectListAdapter;
import com.lordavo.mobile.modules.houserent.mvp.model.HouseCollectListModel;
import com.lordavo.mobile.modules.houserent.mvp.presenter.HouseCollectListPresenter;
import com.lordavo.mobile.modules.houserent.utils.TopSpaceItemDecoration;
import com.lordavo.mobile.mvp.MvpModel;
import com.lordavo.mobile.utils.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import contract.HouseCollectView;

import java.util.ArrayList;
import java.util.List;

import refresh.RefreshLoadMoreListener;

import ui.tophint.ToastUtils;

@Route(path = "/house/collectList")
public class HouseCollectActivity extends BaseMVPActivity<HouseCollectListPresenter> implements RefreshLoadMoreListener, HouseCollectView, BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener
{

    public HouseActCollectBinding binding;

    public HouseCollectListAdapter adapter;

    /**
     * Number of items with checked set. Long press, item taps and the select-all box update it;
     * leaving edit mode and new data in edit mode reset it to zero.
     */
    public int selectedCount;

    @Override
    public int getLayoutId2(Bundle savedInstanceState)
    {
        return R.layout.house_act_collect;
    }

    @Override
    public boolean isImmersive()
    {
        return false;
    }

    @Override
    public boolean useEventBus()
    {
        return false;
    }

    @Override
    public MvpModel getPresenterParams()
    {
        return new HouseCollectListModel();
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        binding = HouseActCollectBinding.bind(findViewById(R.id.root_view));
        adapter = new HouseCollectListAdapter(this);
        binding.recycler.setAdapter(adapter);
        ((DefaultItemAnimator)binding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.recycler.addItemDecoration(new TopSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen)));
        abnormalController.setContentView(binding.recycler);
        // Reload restarts the pull-to-refresh, which calls onRefresh and refreshes the list from
        // the presenter.
        abnormalController.setOnReloadClickListener(this::onReloadClicked);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemClickListener(this);
        // rightButton leaves edit mode and leftButton deletes the checked items.
        binding.rightButton.setOnClickListener(this::onEmptyRetryClicked);
        binding.leftButton.setOnClickListener(this::onDeleteClicked);

        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        // Triggers the first load through onRefresh, so the list fills as the screen opens.
        binding.refreshLayout.autoRefresh();
    }

    private void onReloadClicked(View v)
    {
        binding.refreshLayout.autoRefresh();
    }
    
    private void onEmptyRetryClicked(View v)
    {
        presenter.setEditMode(false);
    }

    public void onDeleteClicked(View v)
    {
        if (ClickUtils.isFastClick()) return;

        // Pressing delete with nothing checked just leaves edit mode.
        if (selectedCount == 0)
        {
            presenter.setEditMode(false);
        }
        else
        {
            // Collects the checked items in list order. The capacity is selectedCount, which
            // matches the number of checked items while the counter is kept in step.
            List<CollectItem> list = new ArrayList<>(selectedCount);
            for (CollectItem item : adapter.getData())
            {
                if (item.checked)
                {
                    list.add(item);
                }
            }

            // The local list is not changed here; rows are removed only after the presenter
            // reports success through onDeleteSuccess.
            presenter.cancelCollections(list);
        }
    }

    /**
     * Attached to the select-all box only in edit mode. It sets every item to the box's state and
     * sets selectedCount to match: checked with 8 rows gives 8, unchecked gives 0.
     */
    public CompoundButton.OnCheckedChangeListener checkAllListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            List<CollectItem> list = adapter.getData();
            for (CollectItem item : list)
            {
                item.checked = isChecked;
            }

            if (isChecked)
            {
                selectedCount = list.size();
            }
            else
            {
                selectedCount = 0;
            }
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public boolean isEmpty()
    {
        // A missing adapter counts as empty, so this can be asked before initData.
        return adapter == null || adapter.getItemCount() == 0;
    }

    @Override
    public void setEditMode(boolean editMode)
    {
        if (editMode)
        {
            // Entering edit mode hides the right top-bar text and shows the group with the
            // select-all box.
            topBar.setRightText(null);
            binding.group.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);
            adapter.setEditMode(true);
            adapter.notifyDataSetChanged();
            // The select-all listener is attached only here, so the box has no effect outside edit
            // mode.
            binding.selectAllBox.setOnCheckedChangeListener(checkAllListener);
        }
        else
        {
            selectedCount = 0;
            // The UI is torn down only if the adapter was in edit mode, so repeated calls just
            // reset the counter.
            if (adapter.isEditMode())
            {
                topBar.setRightText(this.getString(R.string.house_edit));
                binding.group.setVisibility(View.GONE);
                binding.emptyText.setVisibility(View.VISIBLE);
                adapter.setEditMode(false);
                for (CollectItem item : adapter.getData())
                {
                    item.checked = false;
                }
                adapter.notifyDataSetChanged();
                if (binding.selectAllBox.isChecked())
                {
                    // The listener is removed before unchecking, so checkAllListener does not run
                    // again on items that were just cleared. Entering edit mode attaches it again.
                    binding.selectAllBox.setOnCheckedChangeListener(null);
                    binding.selectAllBox.setChecked(false);
                }
            }
        }
    }

    @Override
    public void onDeleteSuccess(List<CollectItem> list)
    {
        // Works on a copy of the adapter data and removes each deleted item by houseId. For rows
        // A, B, C with B and C deleted, A remains; the loop stops early once the copy is empty.
        List<CollectItem> oldList = new ArrayList<>(adapter.getData());

        for (CollectItem item : list)
        {
            if (oldList.isEmpty())
            {
                break;
            }
            removeItem(oldList, item);
        }

        adapter.setNewData(oldList);
        presenter.setEditMode(false);
        ToastUtils.showBrandTipShort(HouseCollectActivity.this, "删除成功");

        // When the last row is gone and no refresh or load is running, load-more is disabled and a
        // refresh is started to fetch the list again.
        if (oldList.isEmpty() && binding.refreshLayout.getState() == RefreshState.None)
        {
            binding.refreshLayout.setEnableLoadMore(false);
            binding.refreshLayout.autoRefresh();
        }
    }

    /**
     * Removes at most one entry, the first whose houseId equals the item's, skipping null entries.
     * Entries are matched by houseId, not by object identity, so a copy of an item still matches.
     */
    public final void removeItem(List<CollectItem> list, CollectItem item)
    {
        for(int i = 0; i < list.size(); i ++)
        {
            CollectItem temp = list.get(i);
            if (temp != null && temp.houseId.equals(item.houseId))
            {
                list.remove(i);
                break;
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        // Uses the typed field instead of the parameter, so getItem returns a CollectItem without
        // a cast.
        HouseCollectListAdapter collectAdapter = this.adapter;
        CollectItem item = collectAdapter.getItem(position);

        if (item == null) return;

        if (collectAdapter.isEditMode())
        {
            // In edit mode a tap toggles the row and moves the counter by one. For example, with 3
            // rows and 2 checked, checking the third makes selectedCount 3, which equals the item
            // count, so the select-all box is checked.
            item.checked = !item.checked;
            adapter.notifyItemChanged(position);
            selectedCount += item.checked ? 1 : -1;
            if (binding.selectAllBox.isChecked() && !item.checked)
            {
                // Unchecking a row while all were selected clears only the box; setCheckAllChecked
                // skips the listener, so the other rows stay checked.
                setCheckAllChecked(false);
            }
            else if (selectedCount == collectAdapter.getItemCount())
            {
                setCheckAllChecked(true);
            }
        }
        else
        {
            // Rows marked dropDown do not open the detail page.
            if (item.dropDown) return;
            if (ClickUtils.isFastClick()) return;

            RouteHelper.openHouseDetail(getActivity(), item.houseId, item.title, item.subtitle);
        }
    }

    // Updates the select-all box without triggering its listener
    public void setCheckAllChecked(boolean checked)
    {
        binding.selectAllBox.setOnCheckedChangeListener(null);
        binding.selectAllBox.setChecked(checked);
        binding.selectAllBox.setOnCheckedChangeListener(checkAllListener);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position)
    {
        // Returning false in edit mode leaves the long press unhandled, so it does not restart
        // selection.
        if (this.adapter.isEditMode()) return false;

        // A long press starts edit mode with the pressed row already checked. If the list has one
        // row, that already selects everything, so the box is checked.
        selectedCount = 1;
        this.adapter.getItem(position).checked = true;
        presenter.setEditMode(true);

        if (selectedCount == adapter.getItemCount())
        {
            setCheckAllChecked(true);
        }

        return true;
    }

    @Override
    public void onLeftClick(View v)
    {
        // The top-bar left button leaves edit mode first and closes the screen only when not
        // editing.
        if (adapter != null && adapter.isEditMode())
        {
            presenter.setEditMode(false);
            return;
        }
        super.onLeftClick(v);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout)
    {
        presenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout)
    {
        // Guards a refresh that fires before the presenter exists.
        if (presenter != null)
        {
            presenter.refreshCollections();
        }
    }

    @Override
    public void finishRefreshOrLoad(boolean succes, boolean noMoreData, boolean isRefresh)
    {
        if (isRefresh)
        {
            // Finishes the refresh after 200 ms. Load-more is enabled again only when the refresh
            // worked and left rows to page after.
            binding.refreshLayout.finishRefresh(200, succes, noMoreData);
            if (succes && !isEmpty())
            {
                binding.refreshLayout.setEnableLoadMore(true);
            }
        }
        else
        {
            binding.refreshLayout.finishLoadMore(200, succes, noMoreData);
        }
    }

    @Override
    public void onRightClick(View v)
    {
        // Edit mode is reachable from the top bar only when the list has rows and the tap is not
        // too quick after another.
        if (adapter != null && adapter.getItemCount() != 0 && !ClickUtils.isFastClick())
        {
            presenter.setEditMode(true);
        }
    }
    
    @Override
    public void onBackPressed()
    {
        // Back leaves edit mode first, like the top-bar left button.
        if (adapter != null && adapter.isEditMode())
        {
            presenter.setEditMode(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void showEmptyView()
    {
        super.showEmptyView();
        // With no rows there is nothing to page, so load-more is disabled.
        binding.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void showErrorView()
    {
        super.showErrorView();
        binding.emptyText.setVisibility(View.VISIBLE);
        binding.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void showNewData(List<CollectItem> list)
    {
        // Replaces all rows. In edit mode the old selection no longer applies, so the box and
        // counter are cleared.
        adapter.setNewData(list);
        if (adapter.isEditMode())
        {
            setCheckAllChecked(false);
            selectedCount = 0;
        }
        else
        {
            binding.emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void appendData(List<CollectItem> list)
    {
        // Appended rows start a partial selection, so select-all is cleared while selectedCount
        // keeps the earlier checked rows.
        adapter.addData(list);
        if (adapter.isEditMode())
        {
            setCheckAllChecked(false);
        }
    }
}
