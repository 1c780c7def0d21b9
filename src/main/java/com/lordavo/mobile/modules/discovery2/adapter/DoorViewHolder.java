/*
 * Provides the view holder for one door key tile. It sizes the tile to a quarter of the screen
 * width and dims the icon while it is touched. On long press it asks the shared KeyListAdapter to
 * show the item's popup menu at the touch point. The adapter's popupMenu field is shared state:
 * while a menu is showing, lifting the finger leaves the icon dimmed, and onDismiss later clears
 * the field and restores full opacity.
 */
package com.lordavo.mobile.modules.discovery2.adapter;

import android.support.v7.widget.OnLongTouchPointListener2;
import android.support.v7.widget.PopupMenu3;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;

class DoorViewHolder extends RecyclerView.ViewHolder implements OnLongTouchPointListener2.OnLongClickRawPointListener, PopupMenu3.OnDismissListener {

    public ImageView iconView;
    public TextView aliasView;
    public KeyListAdapter adapter;

    public DoorViewHolder(@NonNull View itemView, KeyListAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        aliasView = itemView.findViewById(R.id.tv_door_key_alias);
        iconView = itemView.findViewById(R.id.iv_door_key_icon);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // For example, a 1080 px wide screen gives 270 px per tile.
        params.width = itemView.getResources().getDisplayMetrics().widthPixels / 4;
        itemView.setLayoutParams(params);

        OnLongTouchPointListener2.setPopupMenuListener(itemView, this, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A first press takes the alpha from 1.0 to 0.4. A second press before
                        // release is floored at 0.3.
                        iconView.setAlpha(Math.max(iconView.getAlpha() - .6f, .3f));
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // With a menu open the dim stays on, and onDismiss resets it later.
                        if (adapter.popupMenu == null) {
                            iconView.setAlpha(1.0f);
                        }
                        break;
                }
                // Returning false does not consume the event, so the view's own touch handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public void onDismiss(PopupMenu3 menu) {
        adapter.popupMenu = null;
        iconView.setAlpha(1.0f);
    }

    @Override
    public void onLongClick(View view, int widthOffset, int height) {
        // getAdapterPosition() is -1 (NO_POSITION) while the holder is not bound to a position, so
        // no menu opens then.
        if (getAdapterPosition() >= 0)
            adapter.showPopupMenu(view.getContext(), adapter, view, getAdapterPosition(), widthOffset, height, this);
    }
}
