/*
 * Shows a draggable floating icon inside a host ViewGroup, with a small close button at its
 * top-right corner and the image below it, positioned by layout margins. show builds the image
 * view, adds this layout to the host hidden, and passes to setPosition, which places it, schedules
 * optional removal and a delayed grow-in animation, and then starts the auto-hide chain. Touches
 * move the icon by rewriting its margins, and a tap opens the bean's action through the listener
 * or openWebView. The auto-hide runnables share marginParams and delayHandler: snapRunnable slides
 * to the nearer side and then queues peekRunnable and fadeRunnable, and cancelPending clears the
 * queued ones on each press.
 */
package com.ixderex.automk.triggerview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixderex.automk.bean.SSYAutomationSDKBean;
import com.ixderex.automk.image.ImageLoader;
import com.ixderex.automk.image.DensityUtil;
import com.ixderex.automk.image.SdkLog;
import com.ixderex.automk.listener.SSYAutomationSDKListener;
import com.ixderex.automk.triggerview.gifview.SSYAutomationSDKGifImageView;

public class TriggerIconView extends BaseTriggerView {
    private ViewGroup parentView;
    private SSYAutomationSDKBean iconBean;
    private int iconSize;
    private ImageView iconView;
    private Button closeButton;
    private String action;

    private MarginLayoutParams marginParams;
    /**
     * Screen coordinates of the press, compared with later raw positions, so the drag distance is
     * independent of the view's own moving frame.
     */
    private PointF touchDownPoint = new PointF();
    /**
     * Left and top of the view at the press. During a drag the new margins are this origin plus
     * the finger's travel.
     */
    private Point viewOrigin = new Point();

    /**
     * Receives the close-button bitmap decoded on the background thread started in the
     * constructor, and applies it on the main thread, because views may only be touched there.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bitmap bitmap = (Bitmap) msg.obj;
                closeButton.setBackgroundDrawable(new BitmapDrawable(bitmap));
            }
        }
    };

    /**
     * Runs every delayed step: auto-hide, peek, fade, timed removal and the reveal animation.
     */
    private Handler delayHandler = new Handler(Looper.getMainLooper());
    private float moveDeltaX = 0;
    private float moveDeltaY = 0;
    private float downX = 0;
    private float downY = 0;
    private long downTime = 0;

    /**
     * The close button has a fixed size, so show and setPosition can compute the outer height
     * before layout has run.
     */
    public int closeButtonSize = DensityUtil.dp(20);
    public int edgeGap = DensityUtil.dp(5);

    @SuppressLint("ResourceType")
    public TriggerIconView(Context context) {
        super(context);

        // Pins the close button to the top-right corner. Its id of 1 lets show place the icon
        // BELOW it.
        LayoutParams closeParam = new RelativeLayout.LayoutParams(closeButtonSize, closeButtonSize);
        closeParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        closeButton = new Button(context);
        closeButton.setId(1);
        // The listener is told about the close before this view removes itself from its parent.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.closeBtnClick();
                }
                dismiss();
            }
        });
        addView(closeButton, closeParam);

        // Decodes the close image off the main thread. If the asset is missing, nothing is posted
        // and the button keeps its default background.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = loadAssetBitmap("hdhz_small_close.png");
                if (bitmap != null) {
                    mainHandler.obtainMessage(1, bitmap).sendToTarget();
                }
            }
        }).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each branch edits these margin params, and the final setLayoutParams applies them. The
        // cast relies on the parent having created margin-capable layout params.
        marginParams = (MarginLayoutParams) this.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownPoint.x = event.getRawX();
                touchDownPoint.y = event.getRawY();

                viewOrigin.x = this.getLeft();
                viewOrigin.y = this.getTop();

                // A new press stops any pending peek or fade and any running translation, so the
                // icon does not slide away while it is held.
                cancelPending();
                this.downX = event.getX();
                this.downY = event.getY();
                moveDeltaX = 0;
                moveDeltaY = 0;
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: origin x 800 and a finger that travels +200 px gives xDis 1000. With a
                // parent 1080 px wide and a view 225 px wide, the check below gives 1080-1000-225
                // = -145, so xDis becomes 855.
                int xDis = (int) (viewOrigin.x + event.getRawX() - touchDownPoint.x);
                int yDis = (int) (viewOrigin.y + event.getRawY() - touchDownPoint.y);

                // Together with the right and bottom checks, this keeps the whole view inside the
                // parent: each margin stays between 0 and the parent size minus the view size.
                if (xDis < 0) {
                    xDis = 0;
                }
                if (yDis < 0) {
                    yDis = 0;
                }

                ViewGroup vg = (ViewGroup) this.getParent();
                if (vg.getWidth() - xDis - this.getWidth() < 0) {
                    xDis = vg.getWidth() - this.getWidth();
                }

                if (vg.getHeight() - yDis - this.getHeight() < 0) {
                    yDis = vg.getHeight() - this.getHeight();
                }
                marginParams.leftMargin = xDis;
                marginParams.topMargin = yDis;

                // Dragging a faded or half-hidden icon brings it back to full opacity and undoes
                // the peek translation.
                if (this.getAlpha() != 1) {
                    this.setAlpha(1);
                    this.setTranslationX(0);
                }
                break;
            case MotionEvent.ACTION_UP:
                // If the margins differ from the origin, the icon was dragged, so the auto-hide is
                // re-armed. A release within 100 ms of the press still counts as a tap.
                if ((marginParams.leftMargin - viewOrigin.x) != 0 || (marginParams.topMargin - viewOrigin.y) != 0) {
                    scheduleAutoHide();
                    if (System.currentTimeMillis() - downTime < 100 && (moveDeltaX < 10 || moveDeltaY < 10)) {
                        if (listener == null) {
                            openWebView(getContext(), action);
                        } else {
                            // When the listener asks for dismiss-on-trigger and there is an
                            // action, the icon is removed first. openWebView is only called when
                            // interceptOpen returns false.
                            if (listener.dismissWithTrigger() && !TextUtils.isEmpty(action)) {
                                SdkLog.logError("====================>", "onDismiss");
                                dismiss();
                            }
                            if (!listener.interceptOpen(getContext(), action)) {
                                openWebView(getContext(), action);
                            }
                        }
                    }
                } else {
                    // A tap on a fully opaque icon triggers the action. It returns false without
                    // reaching setLayoutParams, because the margins did not change.
                    if (this.getAlpha() == 1) {
                        if (listener == null) {
                            openWebView(getContext(), action);
                        } else {
                            if (listener.dismissWithTrigger() && !TextUtils.isEmpty(action)) {
                                SdkLog.logError("====================>", "onDismiss");
                                dismiss();
                            }
                            if (!listener.interceptOpen(getContext(), action)) {
                                openWebView(getContext(), action);
                            }
                        }
                        return false;
                    } else {
                        // The first tap on a faded icon only restores it and restarts the
                        // auto-hide timer. It does not open the action.
                        setAlpha(1);
                        setTranslationX(0);

                        scheduleAutoHide();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        this.setLayoutParams(marginParams);
        return true;
    }

    /**
     * Snapping takes priority over fading. When auto-hide is on, the snap runs at once and itself
     * queues the fade afterwards. With neither flag set, nothing is scheduled.
     */
    private void scheduleAutoHide() {
        marginParams = (MarginLayoutParams) this.getLayoutParams();
        if (isIconAutoHidden()) {
            delayHandler.post(snapRunnable);
        } else if (iconAutoTransparent) {
            delayHandler.postDelayed(fadeRunnable, 3000);
        }
    }

    private void cancelPending() {
        // The snap runnable is not removed here, because scheduleAutoHide posts it with no delay.
        delayHandler.removeCallbacks(peekRunnable);
        delayHandler.removeCallbacks(fadeRunnable);
        this.animate().cancel();
    }

    public Runnable snapRunnable = new Runnable() {
        @Override
        public void run() {
            int distanceX = -1;
            // Picks the side nearer the icon's left margin. Example: a parent 1080 px wide, a left
            // margin of 700 (over 540), an icon of 210 px and a gap of 15 gives a target of 855. A
            // margin at or below 540 gives -1, the left edge.
            if (marginParams.leftMargin > (parentView.getMeasuredWidth() / 2)) {
                distanceX = parentView.getMeasuredWidth() - iconSize - edgeGap;
            }
            ValueAnimator valueAnimator = ObjectAnimator.ofInt(marginParams.leftMargin, distanceX);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int curValue = (int) animation.getAnimatedValue();
                    ViewGroup.MarginLayoutParams para = (ViewGroup.MarginLayoutParams) TriggerIconView.this.getLayoutParams();
                    para.leftMargin = curValue;
                    TriggerIconView.this.setLayoutParams(para);

                    // Only on the last frame does it queue the peek after 3 s. If transparency is
                    // also on, the fade follows 100 ms later, so the half-hide starts before the
                    // dimming.
                    if (animation.getAnimatedFraction() == 1) {
                        if (iconAutoHidden) {
                            if (iconAutoHidden) {
                                delayHandler.postDelayed(peekRunnable, 3000);
                            }
                            if (iconAutoTransparent) {
                                delayHandler.postDelayed(fadeRunnable, 3100);
                            }
                        }
                    }
                }
            });
            valueAnimator.setDuration(400);
            valueAnimator.start();
        }
    };

    public Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {
            // Dims from full opacity to half over 400 ms. The touch handler checks whether alpha
            // is 1 to tell a faded icon from an active one.
            ObjectAnimator animator = ObjectAnimator.ofFloat(TriggerIconView.this, "alpha", 1, 0.5F).setDuration(400);
            animator.start();
        }
    };

    public Runnable peekRunnable = new Runnable() {
        @Override
        public void run() {
            // Moves the icon half its width past the nearer side using translation only, so the
            // margins, and therefore drag and snap maths, stay unchanged.
            if (marginParams.leftMargin < (parentView.getMeasuredWidth() / 2)) {
                TriggerIconView.this.animate().translationX(-iconSize / 2).setDuration(400).start();
            } else {
                TriggerIconView.this.animate().translationX(iconSize / 2).setDuration(400).start();
            }
        }
    };

    @Override
    public void show(ViewGroup parentView, SSYAutomationSDKBean iconBean, PointF point) {
        this.parentView = parentView;
        // The action is copied out of the bean so that later taps use it without re-reading the
        // bean.
        this.action = iconBean.action;
        this.iconBean = iconBean;
        iconSize = DensityUtil.dp(70);
        // A bean with imgType "gif" uses the animated view. Any other type, including empty, is
        // shown as a still image.
        if (!TextUtils.isEmpty(iconBean.imgType) && iconBean.imgType.equals("gif")) {
            SSYAutomationSDKGifImageView gifImageView = new SSYAutomationSDKGifImageView(getContext());
            iconView = gifImageView;

            gifImageView.setGifResource(iconBean.icon);
        } else {
            iconView = new ImageView(getContext());

            // A bitmap still held by the bean's soft reference is reused. Otherwise ImageLoader
            // fetches the icon at the icon size, and the callback adds nothing more.
            if (iconBean.bitmapSoftReference != null && iconBean.bitmapSoftReference.get() != null) {
                iconView.setImageBitmap(iconBean.bitmapSoftReference.get());
            } else {
                ImageLoader.getInstance(getContext()).displayImage(this.iconBean.icon, iconView, iconSize, iconSize, new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, ImageView imageView) {
                    }
                });
            }
        }

        LayoutParams layoutParams = new LayoutParams(iconSize, iconSize);
        layoutParams.addRule(BELOW, this.closeButton.getId());
        layoutParams.addRule(CENTER_HORIZONTAL);
        this.addView(iconView, layoutParams);

        // The outer size adds the edge gap in width and the close button's height. The fixed
        // button size is used, since the button may not have been laid out yet.
        ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(iconSize + edgeGap, iconSize + closeButtonSize);
        parentView.addView(this, para);
        // The view starts hidden. setPosition reveals it after a short delay with a grow-in
        // animation.
        setVisibility(GONE);

        setPosition(point);
    }

    /**
     * Takes its coordinates from the margins of this view, so show must already have added it to
     * parentView. Any exception inside, such as a null point, is printed and the icon stays
     * unplaced.
     */
    public void setPosition(PointF point) {
        try {
            if (getContext() != null && parentView != null) {
                marginParams = (MarginLayoutParams) TriggerIconView.this.getLayoutParams();
                marginParams.leftMargin = (int) point.x;
                // Only the bottom edge is clamped, and the passed point is modified. Example: a
                // parent 1920 px high, y 1800 and a height of 270 gives 1920-1800-270 = -150, so y
                // becomes 1650.
                if (parentView.getHeight() - point.y - (iconSize + closeButtonSize) < 0) {
                    point.y = parentView.getHeight() - (iconSize + closeButtonSize);
                }
                marginParams.topMargin = (int) point.y;
                setLayoutParams(marginParams);
                // 停留时间(秒)到后移除图标
                if (iconBean.icon_stay != 0) {
                    // icon_stay is in seconds, so 5 removes the view after 5000 ms. The view is
                    // removed directly, without dismiss or any listener call.
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            parentView.removeView(TriggerIconView.this);
                        }
                    }, iconBean.icon_stay * 1000);
                }

                // After 200 ms the icon becomes visible and grows from scale 0 and alpha 0 to full
                // over 800 ms.
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(VISIBLE);
                        AnimatorSet animatorSet = new AnimatorSet();
                        ObjectAnimator anim1 = ObjectAnimator.ofFloat(TriggerIconView.this, "ScaleX", 0F, 1F);
                        ObjectAnimator anim2 = ObjectAnimator.ofFloat(TriggerIconView.this, "ScaleY", 0F, 1F);
                        ObjectAnimator anim3 = ObjectAnimator.ofFloat(TriggerIconView.this, "alpha", 0F, 1F);

                        animatorSet.playTogether(anim1, anim2, anim3);
                        animatorSet.setDuration(800).start();
                    }
                }, 200);
                // The auto-hide chain starts at once, so with auto-hide on, the snap runs during
                // the reveal animation.
                scheduleAutoHide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removes the view only when it is still attached, so calling this after a timed removal
        // or a second dismiss does nothing.
        if (this.getParent() != null) {
            ((ViewGroup) this.getParent()).removeView(this);
        }
    }
}
