/*
 * Shows one reply in a detail list and lets the user reply to it, copy it or delete it. bindData
 * stores the ReplyItem in comment, and the click handler, the menu callbacks and the name click
 * all read that field, so they assume bindData has run. A tap posts a DeleteEvent path for the
 * user's own reply and a CommentEvent with a reply hint for anyone else's. A long press opens the
 * inherited menu, choosing the owner's menu for the user's own reply. Tapping the name or avatar
 * navigates to the user page through ARouter directly.
 */
package com.lordavo.mobile.modules.cycle.viewholder.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.OnLongTouchPointListener2;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import circle.DetailRow;
import circle.DynamicReplyItem;
import circle.ReplyItem;

import com.alibaba.android.arouter.launcher.ARouter;
import cn.jy.ad.sdk.R;
import com.lordavo.mobile.domain.model.circle.DynamicReply;
import com.lordavo.mobile.widget.dialog.BottomSelectDialog;

import app.cycle.callback.DialogCallback;

import app.session2.UserManager;

import butterknife.BindView;
import butterknife.OnClick;

import event.CommentEvent;
import event.DeleteEvent;

import movement.ClickableMovementMethod;

import imagerequest.ImageRequestFactory;

public class CommentViewHolder extends BasicViewHolder implements DialogCallback, View.OnClickListener, OnLongTouchPointListener2.OnLongClickRawPointListener {

    @BindView(R.id.iv_message_icon)
    public ImageView ivMessageIcon;

    @BindView(R.id.tv_user_name)
    public TextView tvUserName;

    @BindView(R.id.tv_time)
    public TextView tvTime;

    @BindView(R.id.tv_comment_content)
    public TextView tvCommentContent;

    @BindView(R.id.iv_head_portrait)
    public ImageView ivHeadPortrait;

    /**
     * The bound reply, which stays null until bindData runs.
     */
    public ReplyItem comment;

    public CommentViewHolder(View itemView) {
        super(itemView);

        int size = itemView.getResources().getDimensionPixelSize(R.dimen.house_city_list_activity_dimen);
        imageOptions.override(size);

        tvCommentContent.setMovementMethod(ClickableMovementMethod.getInstance());

        // The content text and the whole row both get this holder as click listener and as
        // raw-point long-press listener, so taps and long presses on either reach the same
        // handlers.
        OnLongTouchPointListener2.setPopupMenuListener(tvCommentContent, this);
        tvCommentContent.setOnClickListener(this);
        tvCommentContent.setHighlightColor(ContextCompat.getColor(itemView.getContext(), R.color.cycle_comment_pressed));
        itemView.setOnClickListener(this);
        OnLongTouchPointListener2.setPopupMenuListener(itemView, this);

        // top margin derived from the avatar size minus the font ascent
        int marginTop = itemView.getResources().getDimensionPixelSize(R.dimen.house_city_list_activity_dimen) - Math.abs(tvCommentContent.getPaint().getFontMetricsInt().ascent);
        // The margin is the house_city_list_activity_dimen size minus the ascent's magnitude, for
        // example 36 - 14 = 22. Params are replaced only when that differs from the current
        // margin, avoiding a needless layout pass.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvCommentContent.getLayoutParams();
        if (params.topMargin != marginTop) {
            params.topMargin = marginTop;
            tvCommentContent.setLayoutParams(params);
        }
    }

    /**
     * Reached from the menu's tip-off entry through BasicViewHolder. It posts a DeleteEvent for
     * the bound reply.
     */
    @Override
    public void onPositionChanged(int pos) {
        DeleteEvent event = new DeleteEvent();
        event.reply = comment;
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    /**
     * Copies getRawContent, not the getContent value displayed in the view.
     */
    @Override
    public void onPositionSelected(int pos) {
        copyToClipboard(comment.getRawContent().toString());
    }


    @Override
    public void bindData(DetailRow item) {
        // Any DetailRow other than a ReplyItem fails this cast.
        comment = (ReplyItem) item;
        // bind comment


        ImageRequestFactory
                .with(itemView.getContext())
                .load(comment.getPortraitUrl())
                .apply(imageOptions)
                .into(ivHeadPortrait);

        String userName = comment.getDisplayName().toString();
        tvUserName.setText(userName);
        tvCommentContent.setText(comment.getContent());
        tvTime.setText(comment.getTimeText());
    }

    @Override
    public void onClick(View v) {
        // 显示删除菜单
        if (TextUtils.equals(comment.getUserNo(), UserManager.getInstance().getUser().getUserNo())) {
            // Only the signed-in user's own reply reaches this sheet, which has one delete item at
            // index 0 and a cancel text.
            new BottomSelectDialog(itemView.getContext())
                .setItems(itemView.getResources().getString(R.string.cycle_delete))
                .setItemTextColor(itemView.getResources().getColor(R.color.cycle_popup_item_text))
                .setLastText(itemView.getResources().getString(R.string.cancel))
                .setOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is closed first, and only index 0, the delete item, posts an
                        // event.
                        dialog.dismiss();
                        switch (which) {
                            case 0:
                                DeleteEvent event = new DeleteEvent();
                                event.reply = comment;
                                org.greenrobot.eventbus.EventBus.getDefault().post(event);
                                break;
                        }
                    }
                }).show();
        } else {
            // 回复评论
            CommentEvent event = new CommentEvent();
            event.position = getAdapterPosition();
            event.anchorView = itemView;

            // The hint is the cycle_reply string followed by the display name and a colon, so a
            // name N gives "<cycle_reply>N:".
            event.hint = v.getResources().getString(R.string.cycle_reply) + comment.getDisplayName() + ":";
            event.reply = comment;
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        }
    }

    /**
     * Restores the row background that the long press replaced with cycle_comment_pressed.
     */
    @Override
    public void onDismiss() {
        itemView.setBackgroundResource(R.drawable.cycle_comment_item_bg);
    }

    @Override
    public void onLongClick(View v, int x, int y) {
        itemView.setBackgroundResource(R.color.cycle_comment_pressed);
        // show popup menu
        boolean need = TextUtils.equals(comment.getUserNo(), UserManager.getInstance().getUser().getUserNo());
        // need is true only for the signed-in user's own reply, which selects the owner's menu.
        showPopupMenu(v.getContext(), this, v, need, x, y);
    }


    /**
     * With no ids given here, the click wiring comes from the generated binding, which attaches it
     * to the name and avatar views. The cast fails for any ReplyItem that is not a
     * DynamicReplyItem.
     */
    @OnClick
    public void onUserNameClick() {
        DynamicReplyItem reply = (DynamicReplyItem) comment;
        Bundle bundle = new Bundle();
        bundle.putString("userNo", reply.createUserNo);
        bundle.putString("userName", reply.createUserNick);
        bundle.putString("headPortraitUrl", reply.portraitUrl);
        ARouter.getInstance().build("/cycle/user/detail").with(bundle).navigation();
    }
}
