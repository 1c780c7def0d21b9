/*
 * Base row holder that keeps a reference to its adapter so subclasses can look up their current
 * item by adapter position, and that offers clipboard and context helpers. It builds a comment
 * popup menu in two forms. Both forms inflate either the own-comment menu or the general menu and
 * report dismissal to the DialogCallback. Both also turn the ok and next items into
 * onPositionSelected and onPositionChanged, passing the holder's adapter position.
 */
package com.lordavo.mobile.modules.cycle.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.PopupMenu3;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import app.cycle.callback.DialogCallback;

import circle.DetailRow;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.cycle.adapter.FriendCycleAdapter;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Must be set through setAdapter; until then getItem returns null.
     */
    public FriendCycleAdapter adapter;
    public String className;

    /**
     * Empty default; subclasses override it to fill their views from the row.
     */
    public void bind(DetailRow item) {
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Holds the runtime subclass name, for example CommentViewHolder for that subclass rather
        // than BaseViewHolder.
        className = this.getClass().getSimpleName();
    }

    public void setAdapter(FriendCycleAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <T extends DetailRow> T getItem() {
        int position = getAdapterPosition();
        if (position >= 0 && adapter != null && adapter.getItemCount() > position) {
            return (T) adapter.getItem(position);
        }
        return null;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public Resources getResources() {
        return itemView.getResources();
    }

    public void copyText(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the primary clip with plain text under a fixed label.
        ClipData clipData = ClipData.newPlainText("Label", text);
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * Anchors a framework PopupMenu to the view; inflateMyMenu chooses menu_popup_comment_mine
     * over menu_popup_comment. A null dialog makes both selection and dismissal do nothing.
     */
    public void showPopupMenu(Context context, DialogCallback dialog, View view, boolean inflateMyMenu) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.getMenuInflater().inflate(inflateMyMenu ?
                R.menu.menu_popup_comment_mine : R.menu.menu_popup_comment, popupMenu.getMenu());
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                if (dialog != null) {
                    dialog.onDismiss();
                }
            }
        });
        popupMenu.setOnMenuItemClickListener(item -> onMenuItemSelected(dialog, item));
        popupMenu.show();
    }

    /**
     * Same menus and callbacks as showPopupMenu, but builds a PopupMenu3 and shows it with the
     * view plus the given x and y.
     */
    public void showPopupMenuCompat(Context context, DialogCallback dialog, View view, boolean inflateMyMenu, int x, int y) {
        PopupMenu3 popupMenu = new PopupMenu3(context);
        popupMenu.getMenuInflater().inflate(inflateMyMenu ?
                R.menu.menu_popup_comment_mine : R.menu.menu_popup_comment, popupMenu.getMenu());
        popupMenu.setOnDismissListener(new PopupMenu3.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu3 menu) {
                if (dialog != null) {
                    dialog.onDismiss();
                }
            }
        });
        popupMenu.setOnMenuItemClickListener(item -> onPopupMenuItemSelected(dialog, item));
        popupMenu.show(view, x, y);
    }

    /**
     * Returns true so the click counts as handled. The position is read at click time, so it can
     * be -1 if the row left the adapter while the menu was open.
     */
    private boolean onPopupMenuItemSelected(DialogCallback dialog, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ok:
                if (dialog != null) {
                    dialog.onPositionSelected(getAdapterPosition());
                }
                break;
            case R.id.next:
                if (dialog != null) {
                    dialog.onPositionChanged(getAdapterPosition());
                }
                break;
        }
        return true;
    }

    /**
     * Same handling as onPopupMenuItemSelected, used by the framework PopupMenu.
     */
    private boolean onMenuItemSelected(DialogCallback dialog, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ok:
                if (dialog != null) {
                    dialog.onPositionSelected(getAdapterPosition());
                }
                break;
            case R.id.next:
                if (dialog != null) {
                    dialog.onPositionChanged(getAdapterPosition());
                }
                break;
        }
        return true;
    }

}
