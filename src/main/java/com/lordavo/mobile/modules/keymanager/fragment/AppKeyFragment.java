/*
 * Shows the user's door keys in a reorderable list with rename and move-to-top actions, backed by
 * AppKeyViewModel. initData wires the adapter, spacing, LiveData observers and drag support, then
 * starts the first load; the view model pushes list data, loading flags, rename results and move
 * results back through the observer methods. A tap opens a lazily built rename dialog whose
 * confirm button sends the alias to the view model, while a child click or a finished drag sends a
 * comma-joined id order through sortKeys. Moving an item to top runs as a chain of posted steps
 * that block touch through AppBarHost and leave needsRefresh set until syncKeys runs.
 */
package com.lordavo.mobile.modules.keymanager.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.R2;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.model.DoorKeyModel;
import com.lordavo.mobile.modules.keymanager.AppKeyViewModel;
import com.lordavo.mobile.modules.keymanager.adapter.AppKeyListAdapter;
import com.lordavo.mobile.modules.keymanager.widget.SeparateItemDecoration;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.IdUtils;
import com.lordavo.mobile.widget.dialog.PromptEditDialog;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import abnormal.AbnormalViewController;

import dialog.ButtonClickListener;
import dialog.ConfirmDialog;

import appbar.AppBarHost;

import input.filter.SpecialCharInputFilter;

import java.util.List;
import java.util.regex.Pattern;

import business.EventTracker;

import ui.tophint.ToastUtils;

@SuppressLint("CheckResult")
@Route(path = "/keymanager/appkey/fragment")
public class AppKeyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * These four views are filled by AppKeyFragment_ViewBinding from the inflated layout and set
     * back to null on unbind.
     */
    @BindView(R2.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.abnormal_view)
    public View mAbnormalRootView;
    @BindView(R2.id.abnormal_root)
    public View mAbnormalRoot;
    @BindView(R2.id.swipe_refresh)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Stays null when the host activity is not an AppBarHost, so every use checks it first.
     */
    public AppBarHost hostCallback;
    public AppKeyListAdapter listAdapter;
    /**
     * Door whose alias is being edited; it is read when the rename dialog's confirm button is
     * pressed.
     */
    public DoorKeyModel selectedDoor;
    /**
     * Both this and lengthFilter stay null until the first showRenameDialog call creates them.
     */
    public PromptEditDialog renameDialog;
    public MaxLengthInputFilter lengthFilter;

    public AppKeyViewModel viewModel;
    /**
     * Set while an item has been moved to top locally but the new order has not yet been sent with
     * syncKeys.
     */
    public boolean needsRefresh;

    @Override
    public void initData(Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(AppKeyViewModel.class);
        if (getActivity() instanceof AppBarHost) {
            hostCallback = (AppBarHost) getActivity();
        }
        listAdapter = new AppKeyListAdapter();
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DoorKeyModel item = listAdapter.getItem(position);
                // A null item is ignored, so no dialog opens for it.
                if (item == null) return;

                selectedDoor = item;
                // showRenameDialog must run first because it creates renameDialog and
                // lengthFilter, which the next two lines use.
                showRenameDialog();
                renameDialog.setEditTextContent(item.doorAlias);
                // Resets the alias limit to 6 characters each time the dialog opens.
                lengthFilter.setMaxLength(6);
                EventTracker.onEvent("keyManager_clicked_renamed");
                renameDialog.show();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(listAdapter);
        int sideSpace = getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen);
        int itemSpace = getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen_2);
        // Every item gets sideSpace left and right and itemSpace below; only position 0 also gets
        // sideSpace on top, so the list starts with the same gap as its sides.
        mRecyclerView.addItemDecoration(new SeparateItemDecoration(itemSpace) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int spacing = this.spacing;
                if (position == 0) {
                    outRect.set(sideSpace,sideSpace,sideSpace, spacing);
                } else {
                    outRect.set(sideSpace, 0, sideSpace, spacing);
                }
            }
        });
        // Observers follow this fragment's lifecycle; the int from resultCodeLiveData is used as
        // the adapter position to move to top, and aliasResult as a (doorId, alias) pair.
        viewModel.keyList.observe(this, this::updateKeyList);
        viewModel.errorMessage.observe(this, this::showToastMessage);
        viewModel.listLoading.observe(this, this::setRefreshingState);
        viewModel.loading.observe(this, this::toggleLoading);
        viewModel.resultCodeLiveData.observe(this, this::moveItemToTop);
        viewModel.aliasResult.observe(this, this::updateDoorAlias);
        // The first load uses loadDoorKeys; later reloads go through onRefresh and loadKeys.
        viewModel.loadDoorKeys();
        // 加载异常处理
        mAbnormalController = new AbnormalViewController(mAbnormalRootView, mRecyclerView);
        mAbnormalRoot.setVisibility(View.VISIBLE);
        mAbnormalController.setOnReloadClickListener(v -> {
            // Ignored while a refresh is already running, so repeated taps do not start a second
            // load.
            if (!mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
        setupDragAndSwipe();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The pull gesture is disabled; the spinner is driven only by the reload button and the
        // listLoading observer.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.new_my_room_fragment_color_2);
    }
    /**
     * Maps the view model's loading flag onto the base fragment's loading indicator.
     */
    public final void toggleLoading(boolean loading) {
        if (loading) {
            showLoading(null);
        } else {
            hideLoading();
        }
    }
    /**
     * true shows the refresh spinner and false hides it, whatever the parameter name suggests.
     */
    public final void setRefreshingState(boolean finish) {
        mSwipeRefreshLayout.setRefreshing(finish);
    }
    public final void showToastMessage(String message) {
        // Skipped once the fragment has no activity to show the tip on.
        if (getActivity() != null) {
            ToastUtils.showRedTip(getActivity(), message);
        }
    }
    /**
     * Replaces the whole data set, then refreshUIState decides between list and empty view.
     */
    public final void updateKeyList(List<DoorKeyModel> doorKeyModels) {
        listAdapter.setNewData(doorKeyModels);
        refreshUIState();
    }

    public final void updateDoorAlias(Pair<String, String> doorIdAlias) {
        // The dialog is dismissed even for a null result, so a failed rename still closes it.
        if (renameDialog != null && renameDialog.isShowing()) {
            renameDialog.dismiss();
        }
        if (doorIdAlias == null) {
            return;
        }
        // The first element is matched against doorId and the second is the new alias; only the
        // first matching row is changed and redrawn.
        String doorAlias = doorIdAlias.first;
        String newAlias = doorIdAlias.second;
        List<DoorKeyModel> list = listAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            DoorKeyModel model = list.get(i);
            if (model != null && TextUtils.equals(model.doorId, doorAlias)) {
                model.doorAlias = newAlias;
                listAdapter.notifyItemChanged(i);
                break;
            }
        }
        // Runs only for a non-null result, whether or not a row matched.
        viewModel.resetKeys();
    }

    public final void moveItemToTop(int position) {
        // Position 0 is already on top, so nothing animates and no sync is scheduled.
        if (position == 0) {
            return;
        }
        // Touch stays blocked from here until the last delayed step in insertItemAtTop, so the
        // list cannot be dragged or tapped mid-animation.
        if (hostCallback != null) hostCallback.setTouchBlocked(true);
        needsRefresh = true;
        BaseQuickAdapter adapter = listAdapter;
        Object item = adapter.getItem(position);
        adapter.remove(position);
        // Waits for the remove animation plus 100 ms; with DefaultItemAnimator's 120 ms remove
        // duration, the scroll starts 220 ms after removal.
        mRecyclerView.postDelayed(()-> scrollAndReinsert(adapter, item),
                mRecyclerView.getItemAnimator().getRemoveDuration() + 100);
    }

    /**
     * Smooth-scrolls to the top, then gives that scroll 400 ms before the item is put back.
     */
    private void scrollAndReinsert(BaseQuickAdapter adapter, Object item) {
        mRecyclerView.smoothScrollToPosition(0);
        mRecyclerView.postDelayed(()->reinsertItem(adapter, item),400);
    }

    private void reinsertItem(BaseQuickAdapter adapter, Object item) {
        insertItemAtTop(adapter, item);
    }
    /**
     * Inserts straight into the backing list and notifies position 0, then rebinds position 1 so
     * the former top item is redrawn at its new place.
     */
    public final void insertItemAtTop(BaseQuickAdapter adapter, Object item) {
        adapter.getData().add(0, item);
        adapter.notifyItemInserted(0);
        adapter.notifyItemChanged(1);
        mRecyclerView.scrollToPosition(0);
        // After 100 ms touch is released, and if this move has not been synced yet, syncKeys runs
        // once and the flag is cleared.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hostCallback != null) hostCallback.setTouchBlocked(false);
                if (needsRefresh) {
                    needsRefresh = false;
                    viewModel.syncKeys();
                }
            }
        },100);
    }

    /**
     * Builds the dialog only once and keeps it in renameDialog; later calls do nothing.
     */
    public final void showRenameDialog() {
        if (renameDialog == null) {
            PromptEditDialog dialog = new PromptEditDialog(getActivity());
            dialog.setDialogTitle(R.string.keymanager_appkey_modify_title);
            dialog.setRightButton(R.string.keymanager_appkey_modify_confirm,new ButtonClickListener() {
                @Override
                public void onClick(ConfirmDialog dialog1, View view) {
                    // Reads the field at click time, so the door tapped most recently is the one
                    // renamed.
                    DoorKeyModel selectedDoor = AppKeyFragment.this.selectedDoor;
                    if (selectedDoor != null) {
                        String newName = ((PromptEditDialog) dialog1).getEditText().getText().toString();
                        Log.i(TAG, "onClick: " + newName);
                        viewModel.updateAlias(selectedDoor.doorId, newName);
                    }
                }
            });

            dialog.getEditText().setHint(R.string.keymanager_input_name_hint);

            // Kept in a field so the item click handler can reset its limit before each showing.
            lengthFilter = new MaxLengthInputFilter(6);
            // Filters run in array order and each receives the previous one's output, so the
            // length limit sees the typed text before the later filters strip characters.
            dialog.getEditText().setFilters(new InputFilter[] {
                    lengthFilter,
                    new SpecialCharInputFilter(),
                    IdUtils.getInputFilter(),
                    new InputFilter() {
                        // Matches any character outside ASCII letters, digits, the CJK range
                        // U+4E00 to U+9FA5 and the parentheses inside the class.
                        public Pattern pattern = Pattern.compile("[^(a-zA-Z0-9\\u4e00-\\u9fa5)]");
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                            // Deletes every match and trims the rest, so typing "a-b c" inserts
                            // "abc".
                            return pattern.matcher(source).replaceAll("").trim();
                        }
                    }
            });
            renameDialog = dialog;
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same layout as EntryKeyFragment, so both bind the same view ids.
        return inflater.inflate(R.layout.keymanager_fragment_app_key, container, false);
    }
    @Override
    public boolean isViewPageFragment() {
        return true;
    }
    @Override
    public boolean isEmpty() {
        // Empty is judged from the adapter's data list.
        return AppUtils.isListEmpty(listAdapter.getData());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If a move-to-top was never synced, the order is still sent with syncKeys as the view
        // goes away.
        if (needsRefresh) {
            needsRefresh = true;
            viewModel.syncKeys();
        }
    }

    @Override
    public void onRefresh() {
        // Called by the reload button; the initial load uses loadDoorKeys instead.
        viewModel.loadKeys();
    }

    /**
     * Caps the edited text at maxLength chars; setMaxLength changes the limit while the filter
     * stays installed.
     */
    public static class MaxLengthInputFilter implements InputFilter {
        public int maxLength;

        public MaxLengthInputFilter(int maxLength) {
            this.maxLength = maxLength;
        }
        public void setMaxLength(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int dlen = dest.length();

            // klen is the text left outside the replaced range and keep is the room left; with max
            // 6, existing "abcd", nothing selected and "xyz" pasted, klen is 4 and keep is 2, so
            // "xy" is inserted.
            int klen = dlen - (dend - dstart);

            int keep = maxLength - klen;

            // No room left, so the whole edit is rejected.
            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                // The whole source fits, and null tells Android to use it unchanged.
                return null; // keep original
            } else {
                keep += start;
                // Cutting right after a high surrogate would split a surrogate pair, so the cut
                // moves back one char; if nothing is left, the edit is rejected.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    -- keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }
    }

    @Override
    public void showEmptyView() {
        // Does nothing until initData has created the controller.
        if (mAbnormalController != null) {
            mAbnormalController.showEmpty(R.string.keymanager_list_empty, 0);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Builds the new order with the clicked door first and the rest in current order; ids
        // A,B,C with position 2 give ",A,B" and then "C,A,B".
        StringBuilder sb = new StringBuilder();
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            if (position != i) {
                DoorKeyModel model = (DoorKeyModel) adapter.getItem(i);
                sb.append(",");
                sb.append(model.doorId);
            }
        }
        sb.insert(0, ((DoorKeyModel) adapter.getItem(position)).doorId);
        EventTracker.onEvent("keyManager_clicked_keyToTop");
        // The list itself is not changed here; it is reordered only when resultCodeLiveData
        // reaches moveItemToTop.
        viewModel.sortKeys(true, sb.toString(), position);
    }

    /**
     * Adds nothing to ItemDragAndSwipeCallback.
     */
    public static class HomeItemDragAndSwipeCallback extends ItemDragAndSwipeCallback {
        public HomeItemDragAndSwipeCallback(BaseItemDraggableAdapter adapter) {
            super(adapter);
        }
    }

    /**
     * Attaches an ItemTouchHelper to the list, enables item dragging on the adapter and registers
     * this fragment for child clicks.
     */
    public void setupDragAndSwipe() {
        AppKeyListAdapter keyAdapter = listAdapter;
        HomeItemDragAndSwipeCallback mItemDragAndSwipeCallback = new HomeItemDragAndSwipeCallback(keyAdapter);

        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        //item拖动监听
        OnItemDragListener mOnItemDragListener = new OnItemDragListener() {
            // -1 after a drag ends means no limit; a new limit is set at drag start only when the
            // app bar can still scroll.
            public int maxDragPosition;
            public int startPosition;
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                startPosition = pos;
                // With a collapsible app bar part of the list is hidden, so this finds the last
                // visible row: a 1000 px list, 200 px scroll range, 150 px rows and 10 px gap give
                // 800 / 160 = 5 rows, so the limit is min(last index, 4), raised to pos if lower.
                if (hostCallback != null && hostCallback.getScrollRange() > 0) {
                    int recyclerViewHeight = mRecyclerView.getHeight();
                    int hiddenHeight = hostCallback.getScrollRange();
                    int height = recyclerViewHeight - hiddenHeight;
                    int itemHeight = viewHolder.itemView.getHeight();
                    int offset = viewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen_2);

                    int pos2 = height / (itemHeight + offset);
                    int value = Math.min(keyAdapter.getItemCount() - 1, pos2 - 1);
                    if (value <= pos) maxDragPosition = pos;
                    else maxDragPosition = value;
                }
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int from, RecyclerView.ViewHolder target, int to) {
                if (maxDragPosition != -1) {
                    // Reaching the limit collapses the app bar so rows below it come into view.
                    if (to >= maxDragPosition && hostCallback != null) {
                        hostCallback.setAppBarExpanded(false, true);
                    }
                }
            }
            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                maxDragPosition = -1;
                // A one-item list cannot change order, so nothing is sent.
                if (keyAdapter.getData().size() == 1)
                    return;
                // When the top row changes, the rows affected are rebound: 0 and pos when the
                // first item left the top, 0 and 1 when an item was dropped at the top.
                if (startPosition == 0 && startPosition != pos) {
                    keyAdapter.notifyItemChanged(0);
                    keyAdapter.notifyItemChanged(pos);
                } else if (startPosition != pos && pos == 0) {
                    keyAdapter.notifyItemChanged(0);
                    if (keyAdapter.getItemCount() > 1)
                        keyAdapter.notifyItemChanged(1);
                }
                // Sends the full order as comma-joined doorIds, for example "B,A,C", with false
                // and -1 since no single item is moved to top.
                StringBuilder sb = new StringBuilder();
                int count = keyAdapter.getItemCount();
                for (int i = 0; i < count; i++) {
                    if (i != 0)
                        sb.append(",");
                    sb.append(keyAdapter.getItem(i).doorId);
                }
                EventTracker.onEvent("keyManager_longPress_sort");
                viewModel.sortKeys(false, sb.toString(), -1);
            }
        };
        keyAdapter.enableDragItem(mItemTouchHelper);
        keyAdapter.setOnItemDragListener(mOnItemDragListener);
        keyAdapter.setOnItemChildClickListener(this);
    }
}
