/*
 * Shows a centred image popup over a dimmed full-screen window with a close button placed above
 * the image at the right. handleBean sizes the image to 80% of the screen width from the bean's
 * cached bitmap, builds the image and close views, and calls showWindow. showWindow attaches the
 * window through FloatWindowManager and posts showAnimation to slide the image down into place.
 * The close button notifies the listener and dismisses; dismiss removes the window and cancels a
 * pending showAnimation.
 */
package com.ixderex.automk.triggerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixderex.automk.core.AutomationManager;
import com.ixderex.automk.bean.SSYAutomationSDKBean;
import com.ixderex.automk.image.DensityUtil;
import com.ixderex.automk.image.SdkLog;
import com.ixderex.automk.triggerview.gifview.SSYAutomationSDKGifImageView;

/**
 * 中间弹窗
 */
public class TriggerPopupView extends BaseTriggerView {

    private SSYAutomationSDKBean bean;

    public FloatWindowManager popupWindow;

    private ImageView closeButton;

    private Bitmap bitmap;

    private View contentView;

    /**
     * Scaled image height in pixels, set in handleBean before showWindow and showAnimation read
     * it.
     */
    private int height;

    private int width;

    //弹窗与imageview之间的距离
    private int margin;

    public TriggerPopupView(Context context) {
        super(context);
        this.setBackgroundColor(Color.parseColor("#8F000000"));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dismiss();
    }

    /**
     * Slides the image from above its final place down to translationY 0 over 800 ms, starting a
     * further margin higher when not full screen. With height 576 and margin 120, it starts at
     * -696 or at -816. The close button appears only once the value reaches 0.
     */
    private Runnable showAnimation = new Runnable() {
        @Override
        public void run() {

            int ss = 0;
            if (AutomationManager.getInstance(getContext()).isFullScreen(getContext())) {
                ss = -height - margin;
            } else {
                ss = -height - margin * 2;
            }

            ValueAnimator valueAnimator = ValueAnimator.ofInt(ss, 0);
            valueAnimator.setDuration(800);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    contentView.setVisibility(View.VISIBLE);
                    int animatedValue = (int) animation.getAnimatedValue();
                    if (animatedValue == 0) {
                        closeButton.setVisibility(View.VISIBLE);
                    }
                    contentView.setTranslationY(animatedValue);
                }
            });
            valueAnimator.start();

            //检测contentView可见性
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the image is still not shown 800 ms after the animation starts, it and
                    // the close button are forced to their final visible state.
                    if (!contentView.isShown()) {
                        contentView.setTranslationY(0);
                        contentView.setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.VISIBLE);
                    }
                }
            }, 800);

        }
    };

    private Handler handler = new Handler();

    private void showWindow() {
        try {
            // Without a context the popup dismisses instead of attaching; any exception while
            // attaching dismisses as well.
            if (getContext() == null) {
                dismiss();
                return;
            }
            popupWindow = FloatWindowManager.create(getContext());
            // The window gets full-screen size, and its x and y are the centring offsets of the
            // image: with 1080 and 864, x is (1080 - 864) / 2 = 108, and y is lifted by margin.
            popupWindow.show(getContext(), TriggerPopupView.this, (AutomationManager.getInstance(getContext()).getScreenWidth() - width) / 2, (AutomationManager.getInstance(getContext()).getScreenHeight() - height) / 2 - margin);
            //执行动画
            handler.post(showAnimation);
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
        }
    }


    @Override
    public void handleBean(SSYAutomationSDKBean bean) {
        // This passes the new bean to the base class before it is stored in this.bean.
        super.handleBean(bean);
        this.bean = bean;
        // margin is 40 dp in pixels, used as the close button's size and in the animation offset.
        margin = DensityUtil.dp2px(40);
        //处理宽度高度
        bitmap = null;
        if (bean.bitmapSoftReference != null) {
            bitmap = bean.bitmapSoftReference.get();
        }
        // Needs a bitmap here: if bitmapSoftReference is null or already cleared, the popup is
        // dismissed.
        if (bitmap == null) {
            dismiss();
            return;
        }
        int originalWidth = bitmap.getWidth();
        // Width is 80% of the screen width, and height keeps the bitmap's aspect ratio: a 1080 px
        // screen gives 864, and a 600 x 400 bitmap gives 864 * 400 / 600 = 576.
        width = (int) Math.round(AutomationManager.getInstance(getContext()).getScreenWidth() * 0.8);
        int originalHeight = bitmap.getHeight();
        int finalHeight = Math.round(width * originalHeight);
        height = finalHeight / originalWidth;

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(width, height);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        if (TextUtils.isEmpty(this.bean.imgType) == false && this.bean.imgType.equals("gif")) {
            contentParams.rightMargin = margin / 2;
            contentParams.rightMargin = margin / 2;

            contentView = new SSYAutomationSDKGifImageView(getContext());
            ((ImageView) contentView).setImageBitmap(bitmap);
            ((SSYAutomationSDKGifImageView) contentView).setGifResource(bean.icon);

        } else {

            contentView = new ImageView(getContext());
            ((ImageView) contentView).setScaleType(ImageView.ScaleType.FIT_XY);
            ((ImageView) contentView).setImageBitmap(bitmap);
        }

        contentView.setLayoutParams(contentParams);
        contentView.bringToFront();
        // Id 1 anchors the close button's ABOVE rule; the image stays GONE until showAnimation
        // makes it visible.
        contentView.setId(1);
        contentView.setVisibility(View.GONE);

        // openWebView runs on every tap, even with an empty action. The popup is dismissed only
        // when the action is non-empty, whatever dismissWithTrigger returns.
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebView(getContext(), TriggerPopupView.this.bean.action);
                SdkLog.logError("action == >", TriggerPopupView.this.bean.action);
                if (!TextUtils.isEmpty(TriggerPopupView.this.bean.action)) {
                    if (listener != null && listener.dismissWithTrigger()) {
                        dismiss();
                    } else {
                        dismiss();
                    }
                }

            }
        });
        addView(contentView);


        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(margin, margin);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.addRule(RelativeLayout.ABOVE, contentView.getId());
        // With the image centred at 80% width, its right edge lies 10% of the screen width from
        // the right, and the button sits a quarter margin further out. For example, 108 - 120 / 4
        // gives 78 px.
        closeParams.rightMargin = (int) Math.round(AutomationManager.getInstance(getContext()).getScreenWidth() * 0.1) - margin / 4;


        closeButton = new ImageView(getContext());
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.closeBtnClick();
                }
                dismiss();
            }
        });
        closeButton.setLayoutParams(closeParams);

        Bitmap closeBitmap = loadAssetBitmap("hdhz_close_black.png");
        if (closeBitmap != null) {
            closeButton.setImageBitmap(closeBitmap);
        }
        addView(closeButton);
        addView(new View(getContext()));
        // showWindow runs only after both views are added.
        showWindow();
    }

    /**
     * popupWindow is null when handleBean returned early, and then only the base dismiss and the
     * callback removal run.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (popupWindow != null) {
            popupWindow.remove(false);
        }
        if (handler != null) {
            handler.removeCallbacks(showAnimation);
        }
    }
}
