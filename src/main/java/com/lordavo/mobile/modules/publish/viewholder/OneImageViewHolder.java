/*
 * Row for a post with one picture: it reuses OnlyTextViewHolder for date, text and row clicks,
 * then loads the first extension entry as a square image. Image options are built once per holder
 * and reused on every bind.
 */
package com.lordavo.mobile.modules.publish.viewholder;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.publish.bean.PublishBean;
import com.lordavo.mobile.utils.ImageLoader;
import com.lordavo.mobile.utils.OssImageUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;

import event.TopicClickEvent;

public class OneImageViewHolder extends OnlyTextViewHolder {
    /**
     * Side length in pixels taken from size_90; it sizes both the request override and the resized
     * URL.
     */
    public int imageSize;
    /**
     * Center-crop transform with the same solid color as placeholder and error, decoded at
     * imageSize by imageSize.
     */
    public RequestOptions requestOptions;
    public DrawableTransitionOptions transitionOptions;
    @BindView(R.id.iv_image1)
    public ImageView ivImage1;
    @BindView(R.id.fl_images)
    public FrameLayout mFrameLayout;
    public OneImageViewHolder(View itemView) {
        super(itemView);
        imageSize = itemView.getResources().getDimensionPixelSize(R.dimen.size_90);
        ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.shop_drawable_color));
        requestOptions = RequestOptions.centerCropTransform()
                .error(drawable)
                .placeholder(drawable)
                .override(imageSize);
        transitionOptions = DrawableTransitionOptions.withCrossFade();
    }


    @Override
    public void bind(final PublishBean bean) {
        super.bind(bean);
        // Runs after super.bind, which set a listener on tvContent; passing null removes that
        // action, so taps on the text no longer post the topic event.
        tvContent.setOnClickListener(null);
        mFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so it reflects the row's current
                // position, which can be RecyclerView.NO_POSITION (-1) while layout is pending.
                TopicClickEvent topicInnerUrlEvent = new TopicClickEvent(bean.topicSn, getAdapterPosition());
                EventBus.getDefault().post(topicInnerUrlEvent);
            }
        });

        Context context = itemView.getContext();
        // bean.extension must be non-null with at least one entry; only the first is shown, passed
        // both as given and as a URL resized to imageSize by imageSize.
        ImageLoader.displayRequest(context, bean.extension[0],
                OssImageUtils.getResizedUrl(bean.extension[0], imageSize, imageSize),
                imageSize,
                imageSize,
                requestOptions,
                transitionOptions,
                ivImage1);

    }
}
