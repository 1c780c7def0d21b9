/*
 * Binds a TopicItem to a feed row with avatar, name, foldable text, a join button, date, a delete
 * button and a praise button, and turns taps into EventBus events instead of acting itself. The
 * constructor wires listeners and Glide options once, and bind then bindDynamic refresh the views
 * for each item. onClick, the popup callbacks and findUserReply read the item back through
 * getItem. Fold state is stored on the TopicItem, so onClick flips it and updateContentLines
 * reapplies it, and a recycled row shows the right state when it is bound again. The praise popup
 * is created on first use and reused.
 */
package com.lordavo.mobile.modules.cycle.viewholder;

import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.OnLongTouchPointListener2;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.cycle.callback.DialogCallback;
import app.cycle.callback.IndexListener;

import circle.DetailRow;
import circle.PraiseItem;
import circle.TopicItem;

import cn.jy.ad.sdk.R;
import com.lordavo.mobile.utils.ImageLoader;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.widget.dialog.PromptDialog;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import event.ActivityButtonClickEvent;
import event.CommentActionEvent;
import event.CommentDeleteEvent;
import event.RouteRequest;
import event.TopicPositionEvent;

import app.session2.UserManager;

import movement.ClickableMovementMethod;

import java.util.List;

public class TextViewHolder extends BaseViewHolder implements DialogCallback, IndexListener, View.OnClickListener, View.OnLongClickListener, OnLongTouchPointListener2.OnLongClickRawPointListener {

    @Nullable
    @BindView(R.id.iv_head_portrait)
    public ImageView ivHeadPortrait;

    @Nullable
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;

    @Nullable
    @BindView(R.id.layout_text_content)
    public View layoutTextContent;

    @Nullable
    @BindView(R.id.tv_dynamic_content)
    public TextView tvDynamicContent;

    @Nullable
    @BindView(R.id.tv_dynamic_text_state)
    public TextView tvDynamicTextState;

    @Nullable
    @BindView(R.id.tv_dynamic_join)
    public TextView tvDynamicJoin;

    @Nullable
    @BindView(R.id.tv_date)
    public TextView tvDate;

    @Nullable
    @BindView(R.id.tv_delete)
    public TextView tvDelete;

    @Nullable
    @BindView(R.id.iv_praise_and_comment)
    public ImageView ivPraiseAndComment;

    @Nullable
    @BindView(R.id.viewTriangle)
    public View viewTriangle;

    /**
     * Created on the first praise tap and kept. Its listener and adapter position are reset on
     * every tap because the holder may have been bound to another row in between.
     */
    public com.lordavo.mobile.modules.cycle.widget.ActionPopupWindow popupMenu;


    public DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade();
    /**
     * Avatar options use the default user image, sized to cycle_portrait_size, as placeholder and
     * error, and override the load to that square size. textOptions use a flat colour instead.
     */
    public RequestOptions avatarOptions;
    public RequestOptions textOptions;

    public TextViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // The content text gets ClickableMovementMethod for its spans, a highlight colour, and
        // this holder as its raw-point long-press listener.
        tvDynamicContent.setMovementMethod(ClickableMovementMethod.getInstance());
        tvDynamicContent.setHighlightColor(ContextCompat.getColor(itemView.getContext(), R.color.cycle_comment_pressed));
        OnLongTouchPointListener2.setPopupMenuListener(tvDynamicContent, this);

        tvDynamicTextState.setOnClickListener(this);
        ivPraiseAndComment.setOnClickListener(this);
        tvUserName.setOnClickListener(this);
        ivHeadPortrait.setOnClickListener(this);
        tvDelete.setOnClickListener(this);

        ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.face_open_pay_fragment_color));
        int size = itemView.getResources().getDimensionPixelSize(R.dimen.cycle_portrait_size);
        // The placeholder is loaded at the same size the avatar request overrides to, so both fill
        // the view the same way.
        Drawable headerPhoto = ImageLoader.loadDrawableSized(itemView.getContext(), R.mipmap.user_img_large, size);
        avatarOptions = RequestOptions.centerCropTransform().error(headerPhoto).placeholder(headerPhoto).override(size);
        textOptions = RequestOptions.centerCropTransform().error(drawable).placeholder(drawable);


        Paint.FontMetricsInt fontMetricsInt = tvDynamicContent.getPaint().getFontMetricsInt();
        // Line height is descent minus ascent, and ascent is negative: ascent -15 with descent 5
        // gives 20.
        int textHeight = fontMetricsInt.descent - fontMetricsInt.ascent;
        // top margin derived from the avatar size, the line height and the font ascent
        int top = Math.max(0, getResources().getDimensionPixelSize(R.dimen.cycle_portrait_size)  - textHeight - Math.abs(fontMetricsInt.ascent));
        // With a 40px portrait and the metrics above, top = max(0, 40 - 20 - 15) = 5. The clamp
        // keeps a large font from giving a negative margin. Params are replaced only when the
        // margin differs, so an unchanged value asks for no new layout.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutTextContent.getLayoutParams();
        if (top != params.topMargin) {
            params.topMargin = top;
            layoutTextContent.setLayoutParams(params);
        }

    }

    /**
     * IndexListener callback. If the signed-in user already has a praise on the topic, it posts a
     * CommentDeleteEvent carrying that praise and the topic. Otherwise it posts a
     * TopicPositionEvent with the topic and the adapter position.
     */
    @Override
    public void onIndexSelected(int index) {
        TopicItem item = (TopicItem) getItem();
        PraiseItem user = findUserReply();
        if (user != null) {
            CommentDeleteEvent event = new CommentDeleteEvent();
            event.praise = user;
            event.topic = item;
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        } else {
            TopicPositionEvent event = new TopicPositionEvent();
            event.topic = item;
            event.position = getAdapterPosition();
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        }
    }

    /**
     * Posts a CommentActionEvent anchored on the whole row, with the cycle_comment hint and the
     * topic. Opening any input is left to subscribers.
     */
    @Override
    public void onIndexChanged(int index) {
        TopicItem item = (TopicItem) getItem();
        CommentActionEvent event = new CommentActionEvent();
        event.position = getAdapterPosition();
        event.anchorView = itemView;
        event.hint = itemView.getResources().getString(R.string.cycle_comment);
        event.topic = item;
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    @Override
    public void onPositionChanged(int pos) {
    }

    @Override
    public void onPositionSelected(int pos) {
        // 复制文本
        copyText(tvDynamicContent.getText().toString());
    }

    /**
     * Scans the topic's praises in order and returns the first one whose user number equals the
     * signed-in user's. It returns null when no item is bound or nothing matches. onIndexSelected
     * and the popup label both depend on this result.
     */
    public PraiseItem findUserReply() {
        TopicItem item = (TopicItem) getItem();
        if (null == item) {
            return null;
        }
        String userId = UserManager.getInstance().getUser().getUserNo();
        int size = AppUtils.getListSize(item.getPraises());
        for(int i=0; i<size; i++) {
            PraiseItem reply = item.getPraises().get(i);
            if (TextUtils.equals(reply.getUserNo(), userId)) {
                return reply;
            }
        }
        return null;
    }

    /**
     * Every row bound here must be a TopicItem, because any other DetailRow fails the cast.
     */
    @Override
    public void bind(DetailRow item) {
        TopicItem dynamicItem = (TopicItem) item;
        bindDynamic(dynamicItem);
    }

    /**
     * Sets both branches of every visible/enabled state. The holder is recycled and would
     * otherwise keep the previous row's state.
     */
    public void bindDynamic(TopicItem item) {
        int size = itemView.getResources().getDimensionPixelSize(R.dimen.cycle_portrait_size);
        ImageLoader.displayUrl(getContext(), item.getPortraitUrl(), size, size, avatarOptions, ivHeadPortrait);

        tvUserName.setText(item.getNickName());

        // A praised topic dims the button to 20% alpha and disables it. onClick's isPraised check
        // guards the same case.
        if (item.isPraised()) {
            ivPraiseAndComment.setAlpha(0.2f);
            // 设置不可响应点击事件
            ivPraiseAndComment.setEnabled(false);

        } else {
            // 设置可响应点击事件
            ivPraiseAndComment.setEnabled(true);
            ivPraiseAndComment.setAlpha(1f);
        }

        CharSequence text = item.getContentText();

        // Empty text hides the whole content block and the fold toggle. Non-empty text shows the
        // toggle only for expandable items and applies the matching line limit.
        if (TextUtils.isEmpty(text)) {
            layoutTextContent.setVisibility(View.GONE);
            tvDynamicContent.setText(text);
            tvDynamicTextState.setVisibility(View.GONE);
        } else {
            layoutTextContent.setVisibility(View.VISIBLE);
            tvDynamicTextState.setVisibility(item.isExpandable() ? View.VISIBLE : View.GONE);
            updateContentLines(item);
        }

        tvDynamicContent.setText(text);

        // The join button needs both flags to show. Clearing its listener when hidden stops a
        // recycled row from still reacting to taps.
        if (item.isJoinVisible() && item.isJoinEnabled()) {
            tvDynamicJoin.setVisibility(View.VISIBLE);
            tvDynamicJoin.setText(item.getJoinText());
            tvDynamicJoin.setOnClickListener(this);
        } else {
            tvDynamicJoin.setVisibility(View.GONE);
            tvDynamicJoin.setOnClickListener(null);
        }
        tvDate.setText(item.getDateText());

        tvDelete.setVisibility(item.isDeletable() ? View.VISIBLE : View.GONE);


        // The triangle is hidden only when there is no extra text and no reply, with a null reply
        // list counted as empty. One reply or any extra text keeps it visible.
        boolean textEmpty = TextUtils.isEmpty(item.getExtraText());
        List<?> replies = item.getReplies();
        boolean isEmpty = (null == replies || replies.isEmpty());
        viewTriangle.setVisibility(textEmpty && isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Dispatches by view id. Every branch needs the bound item, so a tap while no item is bound is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        TopicItem item = (TopicItem) getItem();
        if (null == item) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_dynamic_text_state:
                // Flips the stored fold state and reapplies the line limit at once, without a full
                // rebind.
                item.setExpanded(!item.isExpanded());
                updateContentLines(item);
                break;
            case R.id.tv_delete:
                // The topic is captured in a final local, so the confirm callback posts the topic
                // tapped even if the holder is rebound before the dialog is answered.
                final TopicItem topic = item;
                PromptDialog dialog = new PromptDialog(itemView.getContext(), false);
                // The negative button carries the confirm label and posts the delete event. The
                // positive button carries the cancel label and has no listener.
                dialog.setDialogTitle(null)
                        .setNegativeButton(R.string.cycle_confirm, new PromptDialog.OnButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog, View v) {
                                CommentDeleteEvent event = new CommentDeleteEvent();
                                event.topic = topic;
                                org.greenrobot.eventbus.EventBus.getDefault().post(event);
                            }
                        })
                        .setPositiveButton(R.string.cycle_cancel, null)
                        .setContent(R.string.cycle_confirm_delete)
                        .show();
                break;
            case R.id.tv_dynamic_join:
                postDynamicEvent(item);
                break;
            // 点赞功能
            case R.id.iv_praise_and_comment:
                // The same case bindDynamic covers by disabling the button. This check stops the
                // popup if the click still arrives.
                if (item.isPraised()) {
                    return;
                }

                if (null == popupMenu) {
                    popupMenu = new com.lordavo.mobile.modules.cycle.widget.ActionPopupWindow(itemView.getContext());
                }
                popupMenu.setListener(this).setPosition(getAdapterPosition());
                // The popup label follows whether the user has already praised, matching the
                // delete-or-praise choice made in onIndexSelected.
                popupMenu.setLabel(findUserReply() != null);

                // A second tap while the popup is open closes it instead of opening it again.
                if (popupMenu.isShowing()) {
                    popupMenu.dismiss();
                } else {
                    popupMenu.showAtAnchor(v);
                }

                break;
            case R.id.iv_head_portrait:
            case R.id.tv_user_name:
                // 跳转到用户信息页
                Bundle bundle = new Bundle();
                // The userNo, userName and headPortraitUrl keys are the same set CommentViewHolder
                // passes to this route.
                bundle.putString("userNo", item.getUserNo());
                bundle.putString("userName", item.getUserName());
                bundle.putString("headPortraitUrl", item.getPortraitUrl());
                RouteRequest request = new RouteRequest("/cycle/user/detail");
                request.extras = bundle;
                org.greenrobot.eventbus.EventBus.getDefault().post(request);
                break;
        }
    }

    /**
     * Expandable items are capped at 6 lines while folded and uncapped when expanded, and the
     * toggle text switches between unfold and fold. Non-expandable items are always uncapped,
     * which also clears a 6-line cap left on a recycled view.
     */
    public void updateContentLines(TopicItem item) {
        if (item.isExpandable()) {
            if (item.isExpanded()) {
                tvDynamicContent.setMaxLines(Integer.MAX_VALUE);
            } else {
                tvDynamicContent.setMaxLines(6);
            }
            tvDynamicTextState.setText(item.isExpanded() ? R.string.cycle_fold_content : R.string.cycle_unfold_content);
        } else {
            tvDynamicContent.setMaxLines(Integer.MAX_VALUE);
        }

    }

    /**
     * 发送动态点击事件
     * @param item 动态对象
     */
    public void postDynamicEvent(TopicItem item) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ActivityButtonClickEvent(item));
    }

    @Override
    public boolean onLongClick(View v) {
        // Paints the pressed colour behind the content, and onDismiss restores cycle_content_bg
        // when the menu closes. Returning true consumes the long press, so no click follows it.
        tvDynamicContent.setBackgroundResource(R.color.cycle_content_pressed);
        showPopupMenu(v.getContext(), this, v, false);
        return true;
    }

    @Override
    public void onDismiss() {
        tvDynamicContent.setBackgroundResource(R.drawable.cycle_content_bg);
    }

    /**
     * Variant that receives raw touch coordinates and passes x and y on to showPopupMenuCompat.
     */
    @Override
    public void onLongClick(View v, int x, int y) {
        tvDynamicContent.setBackgroundResource(R.color.cycle_content_pressed);
        // show popup menu
        showPopupMenuCompat(v.getContext(), this, v, false, x, y);
    }
}
