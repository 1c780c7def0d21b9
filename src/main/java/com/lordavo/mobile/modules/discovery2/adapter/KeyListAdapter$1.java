package com.lordavo.mobile.modules.discovery2.adapter;

import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.model.DoorKeyModel;

import observer.ResultObserver;

import toast.ToastUtils;

/**
 * Handles the sort response: takes the moved key out of its old slot, then reinserts it at the top
 * after a delay.
 */
public class KeyListAdapter$1 extends ResultObserver<String> {
    public final KeyListAdapter adapter;
    public final int position;
    public final String roomId;

    public KeyListAdapter$1(KeyListAdapter adapter, int position, String roomId) {
        this.adapter = adapter;
        this.position = position;
        this.roomId = roomId;
    }

    @Override
    public void onResult(String isSuccess, BshCustomException customException) {
        // Cleared first so the next move does not try to dispose a finished request.
        adapter.moveDisposable = null;
        if (adapter.activity.isFinishing()) {
            return;
        }
        if (customException == null) {
            final int itemCount = adapter.getItemCount();
            // The list may have shrunk while the request ran, and then the stale position is
            // ignored.
            if (position >= itemCount) {
                return;
            }
            final DoorKeyModel model = adapter.getData().remove(position);
            // When the moved key is the only one on the last row, removing it drops that row, so
            // the whole list is rebound and the key comes back after 200 ms. For example, with
            // four columns and nine items, position 8 is such a case.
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


    public void insertAtTop(DoorKeyModel model) {
        if (adapter.activity.isFinishing())
            return;
        // If the top is already visible the key goes in at once; otherwise the list scrolls up
        // first and a scroll listener inserts it.
        if (adapter.layoutManager.findFirstVisibleItemPosition() == 0) {
            adapter.addItemToTop(model, roomId);
        } else {
            adapter.recyclerView.smoothScrollToPosition(0);
            // Replaces any earlier pending listener, so only one insert waits on the scroll.
            if (adapter.scrollListener != null) {
                adapter.recyclerView.removeOnScrollListener(adapter.scrollListener);
            }
            adapter.scrollListener = new KeyListAdapter$1$1(this, model);
            adapter.recyclerView.addOnScrollListener(adapter.scrollListener);
        }
    }


;}
