/*
 * Shows one reply as a text row built in code and turns taps and long presses on it into actions
 * on that reply. Tapping the current user's own reply opens a bottom dialog whose first item posts
 * a delete event. Tapping anyone else's reply posts a reply-action event carrying position, anchor
 * view and hint. A long press tints the row and shows the base class popup, with this holder as
 * the DialogCallback: ok copies the text, next posts a delete event, and dismissal restores the
 * normal background.
 */
package com.lordavo.mobile.modules.cycle.viewholder;

import android.content.Context;
import android.support.v7.widget.OnLongTouchPointListener2;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.cycle.callback.DialogCallback;

import app.session2.UserManager;

import circle.DetailRow;
import circle.ReplyItem;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.dialog.BottomSelectDialog;
import com.lordavo.mobile.widget.view.CircleTouchSpanFixTextView;

import event.CommentActionEvent;
import event.CommentDeleteEvent;

import org.greenrobot.eventbus.EventBus;

import movement.ClickableMovementMethod;

public class CommentViewHolder extends BaseViewHolder implements
        DialogCallback, View.OnClickListener, View.OnLongClickListener,
        OnLongTouchPointListener2.OnLongClickRawPointListener {
    /**
     * Same object as itemView, typed as TextView so it needs no casts.
     */
    public TextView contentView;

    public CommentViewHolder(Context context) {
        super(createCommentView(context));
        contentView = (TextView) itemView;
        // Registers this holder as the raw-point long-press listener, whose entry point is
        // onLongClick(View, int, int).
        OnLongTouchPointListener2.setPopupMenuListener(contentView, this);
        contentView.setOnClickListener(this);
        // Needed so clickable spans in the reply text react to taps; the highlight colour matches
        // the long-press tint.
        contentView.setMovementMethod(ClickableMovementMethod.getInstance());
        contentView.setHighlightColor(ContextCompat.getColor(itemView.getContext(), R.color.color_EEEEEE));
    }

    public static TextView createCommentView(Context context) {
        TextView contentView = new CircleTouchSpanFixTextView(context);
        ((CircleTouchSpanFixTextView) contentView).setDefaultMovement();
        contentView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.font_28px));
        int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_44px);
        int paddingV = context.getResources().getDimensionPixelSize(R.dimen.padding_14px);
        // The start side gets the wider padding; top, end and bottom share the smaller value.
        contentView.setPadding(padding, paddingV, paddingV, paddingV);
        contentView.setBackgroundResource(R.drawable.comment_bg);
        // RecyclerView.LayoutParams are used because this view is itself the row; the start and
        // end margins indent it.
        ViewGroup.MarginLayoutParams layoutParams =
                new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(context.getResources().getDimensionPixelSize(R.dimen.margin_89px));
        layoutParams.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.margin_134px));
        contentView.setLayoutParams(layoutParams);
        return contentView;
    }

    @Override
    public void bind(DetailRow item) {
        ReplyItem item2 = (ReplyItem) item;
        contentView.setText(item2.getContent());
    }

    @Override
    public void onClick(View v) {
        ReplyItem item = getItem();
        if (item == null) {
            return;
        }
        // Ownership is decided by comparing user numbers; TextUtils.equals also treats two nulls
        // as equal.
        if (TextUtils.equals(item.getUserNo(), UserManager.getInstance().getUser().getUserNo())) {
            new BottomSelectDialog(itemView.getContext())
                    .setItems(itemView.getResources().getString(R.string.delete_my_comment))
                    .setLastText(itemView.getResources().getString(R.string.cancel))
                    .setItemTextColor(itemView.getResources().getColor(R.color.color_FF6021))
                    .setOnClickListener((dialog, which) -> {
                        dialog.dismiss();
                        // Only index 0, the delete item, posts an event; any other choice just
                        // closes the dialog.
                        if (which == 0) {
                            CommentDeleteEvent event = new CommentDeleteEvent();
                            event.reply = item;
                            EventBus.getDefault().post(event);
                        }
                    }).show();
        } else {
            CommentActionEvent commentEvent = new CommentActionEvent();
            commentEvent.position = getAdapterPosition();
            commentEvent.anchorView = itemView;
            // Hint is the reply prefix string, then the author's display name, then a colon.
            commentEvent.hint = v.getResources().getString(R.string.reply) + item.getDisplayName() + ":";
            commentEvent.reply = item;
            EventBus.getDefault().post(commentEvent);
        }
    }

    @Override
    public void onPositionSelected(int position) {
        ReplyItem item = getItem();
        if (item != null) {
            // The position argument is ignored; the reply comes from getItem, and its content is
            // copied as plain text.
            copyText(item.getContentText().toString());
        }
    }

    @Override
    public void onPositionChanged(int position) {
        ReplyItem item = getItem();
        // Posts a delete for the reply at the holder's current position when the popup's next item
        // is chosen.
        CommentDeleteEvent deleteEvent = new CommentDeleteEvent();
        deleteEvent.reply = item;
        EventBus.getDefault().post(deleteEvent);
    }

    @Override
    public void onDismiss() {
        // Undoes the highlight applied when the popup opened.
        contentView.setBackgroundResource(R.drawable.comment_bg);
    }

    @Override
    public boolean onLongClick(View v) {
        ReplyItem item = getItem();
        if (item == null) {
            return false;
        }
        // Tints the row while the popup is open; onDismiss restores comment_bg.
        contentView.setBackgroundResource(R.color.color_EEEEEE);
        boolean inflateMyMenu = TextUtils.equals(item.getUserNo(), UserManager.getInstance().getUser().getUserNo());
        showPopupMenu(v.getContext(), this, v, inflateMyMenu);
        return true;
    }

    @Override
    public void onLongClick(View v, int x, int y) {
        ReplyItem item = getItem();
        if (item == null) {
            return;
        }
        contentView.setBackgroundResource(R.color.color_EEEEEE);
        // 判断这里是认为是自己删除
        boolean inflateMyMenu = TextUtils.equals(item.getUserNo(), UserManager.getInstance().getUser().getUserNo());
        // Shows the popup at the touch point passed in x and y.
        showPopupMenuCompat(v.getContext(), this, v, inflateMyMenu, x, y);
    }
}
