package com.lordavo.mobile.modules.discovery2.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.model.DoorKeyModel;

/**
 * Waits for the scroll to the top to stop or be interrupted, then inserts the moved key. It is
 * removed after its first relevant state change.
 */
class KeyListAdapter$1$1 extends RecyclerView.OnScrollListener {
    public final KeyListAdapter$1 parent;
    public final DoorKeyModel model;

    public KeyListAdapter$1$1(KeyListAdapter$1 parent, DoorKeyModel model) {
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
            // Clears the adapter's reference only if it still points here, so a newer listener is
            // not lost.
            if (parent.adapter.scrollListener == this) {
                parent.adapter.scrollListener = null;
            }


            // When idle, a 100 ms delay lets the layout settle; a user drag inserts at once.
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
