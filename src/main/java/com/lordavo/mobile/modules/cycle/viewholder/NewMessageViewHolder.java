/*
 * Shows a row with two optional banners: a new-message entry with a sender avatar and text, and a
 * failed-items entry. The constructor binds the views and registers this holder as the click
 * listener for both banners. It also builds one set of Glide options that every bind reuses. bind
 * hands the row to updateMessage, which sets each banner's visibility from the item, and clicks
 * route to either an EventBus request or an ARouter page.
 */
package com.lordavo.mobile.modules.cycle.viewholder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import circle.DetailRow;
import circle.TopicItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.R2;
import com.lordavo.mobile.component.glide.transform.RoundedCornersTransformation;
import com.lordavo.mobile.utils.ClickUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import event.RouteRequest;

import org.greenrobot.eventbus.EventBus;

import image.ImageLoader;

public class NewMessageViewHolder extends BaseViewHolder implements View.OnClickListener {

    @BindView(R2.id.fl_message)
    public View flMessage;
    @BindView(R2.id.fl_failed)
    public View flFailed;
    @BindView(R2.id.iv_head_portrait)
    @Nullable
    public ImageView ivHeadPortrait;
    @BindView(R2.id.tv_dynamic_content)
    @Nullable
    public TextView tvDynamicContent;

    public RequestOptions requestOptions;
    public DrawableTransitionOptions transitionOptions;

    public NewMessageViewHolder(View itemView) {
        super(itemView);
        // Fills the @BindView fields, so it must run before the listeners below dereference
        // flMessage and flFailed.
        ButterKnife.bind(this, itemView);
        flMessage.setOnClickListener(this);
        flFailed.setOnClickListener(this);
        Resources res = itemView.getResources();
        int cornersRadius = res.getDimensionPixelSize(R.dimen.my_house_list_adapter_dimen);
        // The fallback avatar uses the same corner radius as loaded images and serves as both
        // placeholder and error image.
        Bitmap bitmap = com.lordavo.mobile.utils.ImageLoader.loadBitmap(itemView.getContext(), R.mipmap.user_img_large);
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(itemView.getResources(), bitmap);
        drawable.setCornerRadius(cornersRadius);
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(cornersRadius);
        // override requests every avatar at the cycle_notice_image_size dimension, and the
        // rounded-corner transform is added after it.
        requestOptions = new RequestOptions().fitCenter().placeholder(drawable).error(drawable)
                .override(res.getDimensionPixelSize(R.dimen.cycle_notice_image_size));
        requestOptions = requestOptions.transform(roundedCornersTransformation);
        transitionOptions = DrawableTransitionOptions.withCrossFade();
    }

    @Override
    public void bind(DetailRow row) {
        // Precondition: rows given to this holder must be TopicItem, otherwise the cast throws
        // ClassCastException.
        TopicItem item = (TopicItem) row;
        updateMessage(item);
    }

    public void updateMessage(TopicItem item) {
        // A null message text hides the whole message banner, and the avatar and text views are
        // only touched when it is shown.
        if (item.getMessageText() == null) {
            flMessage.setVisibility(View.GONE);
        } else {
            flMessage.setVisibility(View.VISIBLE);
            tvDynamicContent.setText(item.getMessageText());
            ivHeadPortrait.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.with(itemView.getContext()).load(item.getMessageAvatar()).apply(requestOptions).transition(transitionOptions).into(ivHeadPortrait);
        }
        // Failed-banner visibility does not depend on the message banner, so both, either or
        // neither can show.
        flFailed.setVisibility(item.hasFailed() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // When ClickUtils reports a fast repeat click, the tap is dropped.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int vId = v.getId();
        if (vId == R.id.fl_message) {
            EventBus.getDefault().post(new RouteRequest("/cycle/newmsg/list"));
        } else if (vId == R.id.fl_failed) {
            // Opens a generic container page and passes the fragment route to host in its "path"
            // extra.
            ARouter.getInstance()
                    .build("/commonPage/fragmentContainer")
                    .withString("path", "/circle/failedList/fragment")
                    .navigation();
        }
    }

}
