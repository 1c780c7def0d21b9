/*
 * Base row holder for detail lists. It gives subclasses two Glide option sets, a clipboard helper
 * and a long-press popup menu whose entries call back through DialogCallback. Subclasses override
 * bindData and implement the callback. showPopupMenu inflates one of two menus, and
 * onMenuItemSelected maps the chosen entry to onPositionSelected or onPositionChanged with the
 * adapter position.
 */
package com.lordavo.mobile.modules.cycle.viewholder.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.PopupMenu3;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.cycle.callback.DialogCallback;

import circle.DetailRow;

import cn.jy.ad.sdk.R;
import com.lordavo.mobile.utils.ImageLoader;
import com.bumptech.glide.request.RequestOptions;

public class BasicViewHolder extends RecyclerView.ViewHolder {

    /**
     * Centre-crop options with a flat colour as placeholder and error. imageOptions use the
     * default user image in the same roles.
     */
    public RequestOptions colorOptions;
    public RequestOptions imageOptions;

    public BasicViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.face_open_pay_fragment_color));
        colorOptions = RequestOptions.centerCropTransform().placeholder(drawable).error(drawable);

        Drawable holder = ImageLoader.loadDrawable(itemView.getContext(), R.mipmap.user_img_large);
        imageOptions = RequestOptions.centerCropTransform().placeholder(holder).error(holder);

    }

    /**
     * The default does nothing, and subclasses fill their views here.
     */
    public void bindData(DetailRow item) {

    }

    public void copyToClipboard(String message) {
        // copy to clipboard
        ClipboardManager clipboard = (ClipboardManager)
                itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the message on the clipboard as plain text under a fixed label, replacing the
        // current primary clip.
        ClipData clip = ClipData.newPlainText("Label", message);
        clipboard.setPrimaryClip(clip);
    }

    public void showPopupMenu(Context context, final DialogCallback callback, View anchor, boolean need, int x, int y) {
        PopupMenu3 popupMenu = new PopupMenu3(context);
        MenuInflater inflater = popupMenu.getMenuInflater();
        // When need is true, menu_popup_comment_mine is inflated instead of menu_popup_comment.
        inflater.inflate(need ? R.menu.menu_popup_comment_mine : R.menu.menu_popup_comment, popupMenu.getMenu());

        popupMenu.setOnDismissListener(new PopupMenu3.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu3 menu) {
                // The dismiss callback is where subclasses restore the background they changed
                // before showing the menu. A null callback is skipped.
                if (null != callback) {
                    callback.onDismiss();
                }
            }
        });
        popupMenu.setOnMenuItemClickListener(item -> onMenuItemSelected(callback, item));
        popupMenu.show(anchor, x, y);
    }

    /**
     * The copy entry calls onPositionSelected and the tip-off entry calls onPositionChanged, both
     * with the adapter position, and a null listener is skipped. True is returned for every item,
     * including unmatched ids, so each click counts as handled.
     */
    private boolean onMenuItemSelected(final DialogCallback listener, MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_copy:
                if (null != listener) {
                    listener.onPositionSelected(getAdapterPosition());
                }
                return true;
            case R.id.menu_tip_off:
                if (null != listener) {
                    listener.onPositionChanged(getAdapterPosition());
                }
                return true;
        }
        return true;
    }
}
