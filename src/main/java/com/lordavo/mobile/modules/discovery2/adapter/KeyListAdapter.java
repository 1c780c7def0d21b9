/*
 * Shows a room's door keys as tiles and handles each tile's long-press popup menu. The decrease
 * item opens a shared rename dialog and sends the new alias to the server, then patches the
 * matching item on success. The increase item sends a new key order with the chosen door first;
 * KeySortObserver then moves the model to index 0, scrolling to the top first when needed.
 * popupMenu, editingModel, moveDisposable and scrollListener hold the current menu, rename target,
 * sort request and pending insert.
 */
package com.lordavo.mobile.modules.discovery2.adapter;

import jalnelix.sdk.AdStateManager;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.PopupMenu3;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.model.DoorKeyModel;
import com.lordavo.mobile.services.door.DoorService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.ImageLoader;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.utils.IdUtils;
import com.lordavo.mobile.widget.dialog.PromptEditDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dialog.ButtonClickListener;
import dialog.ConfirmDialog;

import input.filter.SpecialCharInputFilter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import observer.ResultObserver;

import java.util.List;

import toast.ToastUtils;

import callback.QuantityListener;

public class KeyListAdapter extends DataAdapter<DoorKeyModel, DoorViewHolder> implements QuantityListener {
    /**
     * Set by showPopupMenu and cleared on item click or dismiss. DoorViewHolder reads it to decide
     * whether to restore the icon on release.
     */
    public PopupMenu3 popupMenu;
    /**
     * The model whose alias the dialog edits. The confirm button reads it at click time, not when
     * the dialog was built.
     */
    public DoorKeyModel editingModel;
    public PromptEditDialog editDialog;
    public Disposable moveDisposable;
    public BaseActivity activity;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public RecyclerView.OnScrollListener scrollListener;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Tiles per row. KeySortObserver uses it to test whether a removed item sits at the start of a
     * row.
     */
    public int columnCount;

    public KeyListAdapter(BaseActivity activity, RecyclerView recyclerView, LinearLayoutManager layoutManager, int columnCount) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.columnCount = columnCount;
    }

    public List<DoorKeyModel> getData() {
        return items;
    }

    /**
     * Builds the rename dialog once and reuses it for every later rename. The confirm button
     * renames whichever model onDecrease last stored in editingModel, and does nothing if that is
     * null.
     */
    public final void ensureEditDialog() {
        if (editDialog == null) {
            editDialog = new PromptEditDialog(activity);
            editDialog.setDialogTitle(R.string.title_modify_device_alias);
            editDialog.setRightButton(R.string.operate_confirm, new ButtonClickListener() {
                @Override
                public void onClick(ConfirmDialog confirmDialog, View v) {
                    DoorKeyModel currentModel = editingModel;
                    if (currentModel != null) {
                        String newAlias = ((PromptEditDialog) confirmDialog).getEditText().getText().toString();
                        Log.i("KeyListAdapter", "onClick: " + newAlias);
                        renameDoor(currentModel.doorId, newAlias);
                    }
                }
            });
            editDialog.getEditText().setHint(R.string.hint_please_input_new_alias);
            // Limits typing to 6 characters, the same limit renameDoor checks again before
            // sending.
            editDialog.getEditText().setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(6),
                    new SpecialCharInputFilter(),
                    IdUtils.createInputFilter()
            });
        }
    }

    public void dismissPopupMenu() {
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
        // Cleared even when no menu was set, so the field never keeps a dismissed menu.
        popupMenu = null;
    }

    /**
     * Inserts the model at index 0 and scrolls there at once. A null model or a finishing activity
     * leaves the list unchanged.
     */
    public void addItemToTop(DoorKeyModel model, String roomId) {
        if (activity.isFinishing()) {
            return;
        }
        if (model != null) {
            getData().add(0, model);
            notifyItemInserted(0);
            layoutManager.scrollToPositionWithOffset(0, 0);
            // 400 ms later the room's key list is fetched again; the result is ignored.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity.isFinishing()) {
                        return;
                    }
                    ARouter.getInstance().navigation(DoorService.class)
                            .fetchKeyList(roomId).subscribe((keys, e) -> { });
                }
            }, 400);
        }
    }

    /**
     * Rejects an empty name, or one longer than 6 characters, with a toast before any request.
     * Otherwise it shows the loading indicator, which onAliasResult hides when the result or error
     * arrives on the main thread; the request is bound to the activity until DESTROY.
     */
    public void renameDoor(String doorId, String newName) {
        if (newName == null || newName.isEmpty()) {
            ToastUtils.showToast(activity, R.string.toast_cannot_be_empty);
            return;
        }
        if (newName.length() > 6) {
            ToastUtils.showToast(activity, R.string.toast_max_length);
            return;
        }
        activity.showLoading(null);

        AdStateManager.getInstance().getRxApiManager()
                .doorsAlias(doorId, newName)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleUtils.bindUntilEvent(activity, ActivityEvent.DESTROY))
                .singleOrError()
                .subscribe((ret, throwable) -> onAliasResult(doorId, newName, ret, throwable));

    }

    @Override
    public void onBindViewHolder(DoorViewHolder holder, int position) {
        DoorKeyModel item = getItem(position);

        Context ctx = holder.itemView.getContext();
        // Door type "1" picks the door gate icon and "3" the garden gate icon. Any other value,
        // null included, gives the plain door icon.
        String doorType = item.doorType;
        holder.iconView.setImageDrawable(
                ImageLoader.loadDrawable(ctx,
                        "1".equals(doorType) ? R.drawable.om_ic_key_door_gate :
                                ("3".equals(doorType) ? R.drawable.om_ic_key_garden_gate
                                        : R.drawable.om_ic_key_door)));

        // Falls back to doorName when the alias is null or empty.
        holder.aliasView.setText(TextUtils.isEmpty(item.doorAlias) ? item.doorName : item.doorAlias);
    }

    @Override
    public DoorViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new DoorViewHolder(inflater.inflate(R.layout.om_layout_door_key_item, parent, false), this);
    }

    /**
     * This menu action moves the item at position to the front. Any sort request still running is
     * disposed first, and nothing is sent without a current community id.
     */
    @Override
    public void onIncrease(int position) {
        if (moveDisposable != null && !moveDisposable.isDisposed()) {
            Log.e("KeyListAdapter", "正在移动中1");
            moveDisposable.dispose();
            moveDisposable = null;
        }
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        if (roomService.getCurrentCommunityId() == null)
            return;
        final String roomId = roomService.getCurrentCommunityId();
        // Builds the new order with the chosen door first and the rest in their current order. For
        // doorIds a,b,c and position 1, the loop gives ",a", then "b,a", then "b,a,c".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getData().size(); ++i) {
            if (position == i) {
                sb.insert(0, getData().get(i).doorId);
            } else {
                sb.append(",");
                sb.append(getData().get(i).doorId);
            }
        }
        // The observer keeps position and roomId so it can move the model locally once the server
        // accepts the order. moveDisposable lets a later onIncrease cancel this request.
        KeySortObserver sortObserver = new KeySortObserver(this, position, roomId);
        moveDisposable = AdStateManager.getInstance().getRxApiManager().keySort(roomId, sb.toString())
                .singleOrError()
                .compose(LifecycleUtils.bindUntilEvent(activity, ActivityEvent.DESTROY))
                .subscribe(sortObserver::onNext, sortObserver::onError);

    }

    /**
     * This menu action opens the rename dialog prefilled with the item's current alias. It stores
     * the item in editingModel for the confirm button.
     */
    @Override
    public void onDecrease(int position) {
        final DoorKeyModel model = getItem(position);
        if (model == null) {
            return;
        }
        editingModel = model;
        ensureEditDialog();
        PromptEditDialog dialog = editDialog;
        dialog.setEditTextContent(model.doorAlias);
        dialog.show();
    }

    /**
     * Always hides the loading indicator that renameDoor showed. On success it patches the list;
     * on error it shows the error message.
     */
    private void onAliasResult(String doorId, String newAlias, String ret, Throwable error) {
        activity.hideLoading();
        if (error == null) {
            updateDoorAlias(doorId, newAlias);
        } else {
            ToastUtils.showMessage(activity, error.getMessage());
        }
    }

    /**
     * Closes the rename dialog if it is still showing. It then sets the alias on the first item
     * with this doorId and redraws only that row.
     */
    public final void updateDoorAlias(String doorId, String newAlias) {
        final Dialog dialog = editDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        List<DoorKeyModel> data = getData();
        for (int i = 0; i < data.size(); ++i) {
            DoorKeyModel item = data.get(i);
            if (item != null && TextUtils.equals(item.doorId, doorId)) {
                item.doorAlias = newAlias;
                notifyItemChanged(i);
                break;
            }

            RoomService service = ARouter.getInstance().navigation(RoomService.class);
            ARouter.getInstance().navigation(DoorService.class).fetchKeyList(service.getCurrentCommunityId()).subscribe((keys, e) -> { });
        }
    }

    /**
     * Routes the clicked menu item to the listener and clears popupMenu. It returns true so the
     * click counts as handled.
     */
    private boolean onMenuItemSelected(QuantityListener listener, int position, MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_item_decrease) {
            if (listener != null) {
                listener.onDecrease(position);
            }
        } else if (itemId == R.id.menu_item_increase) {
            if (listener != null) {
                listener.onIncrease(position);
            }
        }
        popupMenu = null;
        return true;
    }

    /**
     * Builds a new menu for each long press, anchored at the touch offset passed by the view
     * holder. The view holder passes itself as dismissListener, so dismissing the menu resets the
     * icon and popupMenu.
     */
    public void showPopupMenu(Context context, QuantityListener listener, View anchorView, int position, int widthOffset, int height, PopupMenu3.OnDismissListener dismissListener) {
        PopupMenu3 menu = new PopupMenu3(context);
        MenuInflater inflater = menu.getMenuInflater();
        inflater.inflate(R.menu.om_menu_key_list_item, menu.getMenu());
        // The first item gets no move-to-front entry, since it is already at index 0.
        if (position == 0) {
            menu.getMenu()
                    .findItem(R.id.menu_item_increase)
                    .setVisible(false);
        }
        menu.setOnDismissListener(dismissListener);
        menu.setOnMenuItemClickListener(item -> onMenuItemSelected(listener, position, item));
        popupMenu = menu;
        menu.show(anchorView, widthOffset, height);
    }

    /**
     * Handles the key sort reply. On success it removes the model from its old index and reinserts
     * it at the top after a delay; on failure it shows the server's message.
     */
    public static class KeySortObserver extends ResultObserver<String> {
        public final KeyListAdapter adapter;
        public final int position;
        public final String roomId;

        public KeySortObserver(KeyListAdapter adapter, int position, String roomId) {
            this.adapter = adapter;
            this.position = position;
            this.roomId = roomId;
        }

        @Override
        public void onResult(String isSuccess, BshCustomException customException) {
            // Cleared first so onIncrease no longer treats this request as running.
            adapter.moveDisposable = null;
            if (adapter.activity.isFinishing()) {
                return;
            }
            if (customException == null) {
                final int itemCount = adapter.getItemCount();
                // The list may have shrunk since the request was sent, so an out-of-range position
                // is dropped.
                if (position >= itemCount) {
                    return;
                }
                final DoorKeyModel model = adapter.getData().remove(position);
                // Example with 4 columns and 9 items: removing position 8, alone at the start of
                // its row, takes a full refresh and a 200 ms delay. Any other position is animated
                // out and reinserted after 500 ms.
                if (position % adapter.columnCount == 0
                        && (position + 1) == itemCount) {
                    adapter.notifyDataSetChanged();
                    adapter.handler.postDelayed(() -> insertAtTopNow(model), 200);
                } else {
                    adapter.notifyItemRemoved(position);
                    adapter.handler.postDelayed(() -> insertAtTopIfAlive(model), 500);
                }
            } else {
                ToastUtils.showMessage(adapter.activity, customException.getMessage());
            }
        }

        private void insertAtTopNow(DoorKeyModel model) {
            insertAtTop(model);
        }

        private void insertAtTopIfAlive(DoorKeyModel model) {
            if (adapter.activity.isFinishing())
                return;
            insertAtTop(model);
        }


        /**
         * When item 0 is the first visible item, the model is inserted right away. Otherwise the
         * list smooth-scrolls to the top and the insert waits for the scroll listener. Any
         * listener still pending is replaced, so only one stays registered.
         */
        public void insertAtTop(DoorKeyModel model) {
            if (adapter.activity.isFinishing())
                return;
            if (adapter.layoutManager.findFirstVisibleItemPosition() == 0) {
                adapter.addItemToTop(model, roomId);
            } else {
                adapter.recyclerView.smoothScrollToPosition(0);
                if (adapter.scrollListener != null) {
                    adapter.recyclerView.removeOnScrollListener(adapter.scrollListener);
                }
                adapter.scrollListener = new InsertAfterScrollListener(this, model);
                adapter.recyclerView.addOnScrollListener(adapter.scrollListener);
            }
        }

        /**
         * A one-shot listener. At the first idle or dragging state it unregisters itself and
         * clears the adapter's field if that still points to it. It then inserts the model, after
         * 100 ms when idle and at once when dragging; settling states are ignored.
         */
        static class InsertAfterScrollListener extends RecyclerView.OnScrollListener {
            public final KeySortObserver parent;
            public final DoorKeyModel model;

            public InsertAfterScrollListener(KeySortObserver parent, DoorKeyModel model) {
                this.parent = parent;
                this.model = model;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (parent.adapter.activity.isFinishing()) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    parent.adapter.recyclerView.removeOnScrollListener(this);
                    if (parent.adapter.scrollListener == this) {
                        parent.adapter.scrollListener = null;
                    }


                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        parent.adapter.handler.postDelayed(() -> addItemToTop(model, parent.roomId), 100);
                    } else {
                        addItemToTop(model, parent.roomId);
                    }
                }
            }
            private void addItemToTop(DoorKeyModel model,String roomId){
                parent.adapter.addItemToTop(model, roomId);
            }
            ;}


    ;}
}
