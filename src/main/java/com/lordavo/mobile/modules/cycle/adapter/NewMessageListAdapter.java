/*
 * Lists CycleNewMessage notifications and, when showMore is set and the list is not empty, adds
 * one trailing "more" row. A message's view type comes from parsing its shareUrl as an int: 1
 * selects the praise layout, and any other value selects the comment layout. Type 3 is reserved
 * for the more row. Binding fills the avatar, user name, quoted content and relative time, plus
 * the comment text on comment rows. It also stores the user fields in the holder, so that tapping
 * the name or avatar can route to the user detail page. Tapping the more row asks the hosting
 * NewMessageActivity to load further messages.
 */
package com.lordavo.mobile.modules.cycle.adapter;

import com.lordavo.mobile.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import circle.CycleNewMessage;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.modules.cycle.NewMessageActivity;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.ImageLoader;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.lordavo.mobile.utils.DateFormatUtils;

public class NewMessageListAdapter extends DataAdapter<CycleNewMessage, NewMessageListAdapter.BaseViewHolder> {
    /**
     * Pixel size of the avatar. It is set in the constructor and then used for the placeholder
     * drawable, for headerOptions and for each avatar request.
     */
    public int avatarSize;
    public RequestOptions contentOptions;
    public RequestOptions headerOptions;
    public DrawableTransitionOptions transitionOptions;
    public Context context;
    public boolean showMore;

    public NewMessageListAdapter(Context context) {
        // avatarSize is assigned inside the argument list, so it already holds the portrait size
        // when the placeholder drawable is sized.
        Drawable drawable = ImageLoader.loadDrawableSized(context, R.mipmap.user_img_large, avatarSize =
                context.getResources().getDimensionPixelSize(R.dimen.cycle_portrait_size));
        // A plain colour drawable serves as both placeholder and error image for quoted-content
        // thumbnails.
        ColorDrawable default_cycle_content = new ColorDrawable(ContextCompat.getColor(context, R.color.face_open_pay_fragment_color));
        contentOptions = RequestOptions.centerCropTransform().error(default_cycle_content).placeholder(default_cycle_content);
        headerOptions = RequestOptions.centerCropTransform().override(avatarSize).error(drawable).placeholder(drawable);
        transitionOptions = DrawableTransitionOptions.withCrossFade();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Adds the more row only when there is at least one message. For example, 10 messages with
        // showMore give 11 rows, and 0 messages give 0 rows either way.
        return super.getItemCount() + (showMore && !items.isEmpty() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // When showMore is set, the last position is the more row. Otherwise shareUrl must hold a
        // decimal integer, and a non-numeric value throws NumberFormatException here.
        if (getItemCount() - 1 == position && showMore) {
            return 3;
        }
        return Integer.parseInt(getItem(position).shareUrl);
    }

    @Override
    public CycleNewMessage getItem(int position) {
        // Positions past the real messages, which can only be the more row, return null instead of
        // reaching the superclass lookup.
        return position < items.size() ? super.getItem(position) : null;
    }

    public CycleNewMessage getLastItem() {
        // Returns the last real message, never the more row, or null when there are no messages.
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The more row has no message, so there is nothing to bind.
        if (holder instanceof MoreViewHolder) {
            return;
        }
        CycleNewMessage message = getItem(position);
        if (message == null) return;
        BaseViewHolder viewHolder = holder;
        // These three values are read later by BaseViewHolder.onClick when it builds the
        // user-detail route. topicName serves as the user name, tag as the user number and topic
        // as the avatar URL.
        viewHolder.userName = message.topicName;
        viewHolder.userNo = message.tag;
        viewHolder.headerUrl = message.topic;

        ImageLoader.displayRequest(context, viewHolder.headerUrl, null, avatarSize,
                avatarSize, headerOptions.override(avatarSize), transitionOptions, viewHolder.ivHeader);

        // With an empty nickName the quoted content is shown as text from contentSpan. Otherwise
        // nickName is loaded as the image URL and the text view is hidden.
        if (TextUtils.isEmpty(message.nickName)) {
            viewHolder.ivByContentImage.setVisibility(View.GONE);
            viewHolder.tvByCommentContent.setVisibility(View.VISIBLE);
            viewHolder.tvByCommentContent.setText(message.contentSpan);
        } else {
            // The thumbnail size is read from resources on every bind and is used both for the
            // request size and for the override.
            int contentSize = context.getResources().getDimensionPixelSize(R.dimen.cycle_newmsg_image_size);
            viewHolder.ivByContentImage.setVisibility(View.VISIBLE);
            viewHolder.tvByCommentContent.setVisibility(View.GONE);
            ImageLoader.displayRequest(context, message.nickName, null, contentSize, contentSize,
                    contentOptions.override(contentSize), transitionOptions, viewHolder.ivByContentImage);
        }
        viewHolder.tvUserName.setText(message.topicName);
        viewHolder.tvTime.setText(DateFormatUtils.formatRelativeTimeFromString(message.createTime));
        // Only comment rows carry the comment text, which comes from locationSpan. Praise rows
        // show no comment text.
        if (holder instanceof CommentViewHolder) {
            ((CommentViewHolder) holder).tvCommentContent.setText(message.locationSpan);
        }

    }

    @Override
    public BaseViewHolder createItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        // Type 3 gives the more row and type 1 gives the praise row. Every other value, for
        // example a parsed 2, falls back to the comment layout.
        if (viewType == 3) {
            return new MoreViewHolder(layoutInflater.inflate(R.layout.cycle_item_message_more, parent, false));
        } else if (viewType == 1) {
            return new PraiseViewHolder(layoutInflater.inflate(R.layout.cycle_item_message_praise, parent, false));
        } else {
            return new CommentViewHolder(layoutInflater.inflate(R.layout.cycle_item_message_comment, parent, false));
        }
    }

    /**
     * Only sets the flag. The count changes on the next refresh, so the caller must notify the
     * adapter.
     */
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public static class PraiseViewHolder extends BaseViewHolder {
        public PraiseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class CommentViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_comment_content)
        public TextView tvCommentContent;
        public CommentViewHolder(View itemView) {
            super(itemView);
            // Sets the comment text's top margin to the portrait size minus the text height minus
            // the ascent, clamped at 0. For example, a 40px portrait with ascent -12 and descent 4
            // gives h = 16 and spacing = 40 - 16 - 12 = 12. The cast below needs the view's layout
            // params to be MarginLayoutParams.
            Paint.FontMetricsInt fm = tvCommentContent.getPaint().getFontMetricsInt();
            int h = (fm.descent - fm.ascent);
            int spacingHeight = Math.max(0, itemView.getResources().getDimensionPixelSize(R.dimen.cycle_portrait_size) - h - Math.abs(fm.ascent));

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvCommentContent.getLayoutParams();
            // The layout params are written back only when the margin actually changes, which
            // avoids an extra layout request.
            if (spacingHeight != lp.topMargin) {
                lp.topMargin = spacingHeight;
                tvCommentContent.setLayoutParams(lp);
            }
        }
    }

    public static class MoreViewHolder extends BaseViewHolder {
        public MoreViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The binding class attaches this handler to the R.id.more view.
         */
        @OnClick
        public void onClickMore() {
            Activity activity = AppUtils.getActivity(itemView.getContext());
            // Does nothing unless the row sits inside a NewMessageActivity.
            if (activity == null || !(activity instanceof NewMessageActivity)) return;
            NewMessageActivity messageActivity = (NewMessageActivity) activity;
            // Shows the loading state before asking the activity to fetch more messages.
            messageActivity.showLoading(null);
            messageActivity.loadNewMessages();
        }
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_header)
        @Nullable
        public ImageView ivHeader;
        @BindView(R.id.tv_user_name)
        @Nullable
        public TextView tvUserName;
        @BindView(R.id.tv_by_comment_content)
        @Nullable
        public TextView tvByCommentContent;
        @BindView(R.id.iv_by_content_image)
        @Nullable
        public ImageView ivByContentImage;
        @BindView(R.id.tv_time)
        @Nullable
        public TextView tvTime;
        public String userNo;
        public String userName;
        public String headerUrl;

        public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Click listeners are attached only when the row has a name view. The avatar view is
            // then expected to exist too, since it is used without a null check.
            if (tvUserName != null) {
                tvUserName.setBackgroundColor(Color.TRANSPARENT);
                tvUserName.setOnClickListener(this);
                ivHeader.setOnClickListener(this);
            }

        }

        @Override
        public void onClick(View v) {
            // Opens the user detail route with the values stored at the last bind. A holder that
            // was never bound passes null strings.
            ARouter.getInstance().build("/cycle/user/detail")
                    .withString("userNo", userNo)
                    .withString("userName", userName)
                    .withString("headPortraitUrl", headerUrl)
                    .navigation();
        }
    }
}
