/*
 * Shows a draggable floating icon for an SSYAutomationSDKBean in its own window through
 * FloatWindowManager, with a small close button above the icon. handleBeanAt builds the icon view
 * from a gif, a cached bitmap or an ImageLoader load, then calls show. show attaches the window at
 * the given point and schedules the entrance animation plus delayed hide, fade, snap and pull-over
 * runnables on the static mainHandler. onTouchEvent drags the window with the finger, treats a
 * release inside the touch slop as a tap that opens bean.action, and reschedules snap, pull-over
 * or fade after a drag. The position field is written by the touch handler and read by the
 * runnables when they run.
 */
package com.ixderex.automk.triggerview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.ixderex.automk.core.AutomationManager;
import com.ixderex.automk.bean.SSYAutomationSDKBean;
import com.ixderex.automk.image.DensityUtil;
import com.ixderex.automk.image.ImageLoader;
import com.ixderex.automk.image.SdkLog;
import com.ixderex.automk.triggerview.gifview.SSYAutomationSDKGifImageView;

public class FloatIconView extends BaseTriggerView {

    /**
     * Replaced in show by the WindowManager of the FloatWindowManager created there.
     */
    public WindowManager windowManager;

    /**
     * Null until show runs and replaced on every show call; the runnables, onTouchEvent and
     * onDetachedFromWindow call it without a null check.
     */
    private FloatWindowManager windowHelper;

    private SSYAutomationSDKBean bean;

    private Button closeButton;

    private View contentView;

    //图片最终显示的大小
    private int iconSize = 0;

    /**
     * Bound to the main looper so the close-button bitmap decoded on the constructor's background
     * thread is applied on the UI thread; a message with what 1 carries the Bitmap in obj.
     */
    private Handler imageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                closeButton.setBackgroundDrawable(new BitmapDrawable((Bitmap) msg.obj));
            }
        }
    };

    /**
     * Static, so one slop value is shared by every FloatIconView; handleBeanAt fills it once, with
     * twice the platform scaled touch slop, while it is still 0.
     */
    private static int touchSlop;

    public static void setTouchSlop(int touchSlop) {
        FloatIconView.touchSlop = touchSlop;
    }

    public static int getTouchSlop() {
        return FloatIconView.touchSlop;
    }

    /**
     * Animates the window horizontally to the nearer screen edge over 600 ms, keeping y at
     * position.y minus half the icon size. On a 1080 px wide screen, position.x 700 is past 540,
     * so x runs from 700 to 1080. For position.x 300 it runs to -iconSize/2, which is -82 for an
     * iconSize of 165.
     */
    public Runnable snapToEdgeRunnable = new Runnable() {
        @Override
        public void run() {
            if (position.x > AutomationManager.getInstance(getContext()).getScreenWidth() / 2) {
                ValueAnimator animator = ValueAnimator.ofInt((int) position.x, AutomationManager.getInstance(getContext()).getScreenWidth());
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int x = (int) animation.getAnimatedValue();
                        windowHelper.updatePosition(x, (int) position.y - iconSize / 2);
                    }
                });
                animator.setDuration(600);
                animator.start();
            } else {
                final ValueAnimator animator = ValueAnimator.ofInt((int) position.x, -iconSize / 2);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int x = (int) animation.getAnimatedValue();
                        windowHelper.updatePosition(x, (int) position.y - iconSize / 2);
                    }
                });
                animator.setDuration(600);
                animator.start();
            }
        }
    };

    /**
     * Dims the whole view to half opacity over 500 ms; onTouchEvent treats any alpha other than 1
     * as this dimmed state to undo.
     */
    public Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {
            ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(FloatIconView.this, "alpha", 1f, 0.5f);
            fadeAnimator.setDuration(500);
            fadeAnimator.start();
        }
    };

    /**
     * Shifts the view half an icon width toward the nearer side by translationX inside its window,
     * using the same half-screen split as snapToEdgeRunnable. It then posts fadeRunnable at once
     * when bean.iconAutoTransparent is set. onTouchEvent resets translationX only when it also
     * finds alpha other than 1.
     */
    public Runnable pullOverRunnable = new Runnable() {
        @Override
        public void run() {
            if (position.x <= AutomationManager.getInstance(getContext()).getScreenWidth() / 2) {
                ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(FloatIconView.this, "TranslationX", 0, -iconSize / 2);
                fadeAnimator.setDuration(500);
                fadeAnimator.start();
            } else {
                ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(FloatIconView.this, "TranslationX", 0, iconSize / 2);
                fadeAnimator.setDuration(500);
                fadeAnimator.start();
            }
            if (bean.iconAutoTransparent) {
                mainHandler.post(fadeRunnable);
            }
        }
    };

    /**
     * Removes the window by the non-click path, so FloatWindowManager also drops its layout params
     * and recycles ImageView background bitmaps; show schedules it after bean.icon_stay seconds.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("test", "move----move");
            windowHelper.remove(false);
        }
    };

    /**
     * Shared by all instances and bound to the looper of the thread that first loads the class;
     * removeCallbacks on it cancels only this view's runnable objects.
     */
    public static Handler mainHandler = new Handler();

    /**
     * Last raw touch point in screen pixels, also read by the snap and pull-over runnables; show
     * replaces it with the caller's PointF object itself, so later touches write into that object.
     */
    private PointF position = new PointF();

    /**
     * Raw point of the last ACTION_DOWN, compared with position to tell a tap from a drag.
     */
    private PointF downPosition = new PointF();

    @SuppressLint("ResourceType")
    public FloatIconView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // The close button is a fixed 20 dp square pinned to the top of this layout.
        int closeSize = DensityUtil.dp2px(20);
        LayoutParams closeParams = new LayoutParams(closeSize, closeSize);
        closeParams.addRule(ALIGN_PARENT_TOP);

        closeButton = new Button(getContext());
        // Id 1 is what the BELOW rules in handleBeanAt use to place the icon under this button.
        closeButton.setId(1);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.closeBtnClick();
                }
                dismiss();
            }
        });
        addView(closeButton, closeParams);
        // The asset is decoded off the UI thread and handed to imageHandler; if it comes back
        // null, the button keeps its default background.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = loadAssetBitmap("hdhz_small_close.png");
                if (bitmap != null) {
                    imageHandler.obtainMessage(1, bitmap).sendToTarget();
                }
            }
        }).start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        windowHelper.remove(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are used because the window itself moves during a drag, which would
        // shift view-relative coordinates.
        position.x = event.getRawX();
        position.y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPosition.x = event.getRawX();
                downPosition.y = event.getRawY();
                // A new touch cancels pending pull-over and fade so they cannot start mid-gesture;
                // snapToEdgeRunnable is cancelled only once a move leaves the slop.
                mainHandler.removeCallbacks(pullOverRunnable);
                mainHandler.removeCallbacks(fadeRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move counts as a drag once either axis reaches touchSlop; with a slop of 16, a
                // 20 px horizontal move drags even with no vertical change. The window's top-left
                // is then set to the finger minus half the icon size.
                if (!(Math.abs(downPosition.x - position.x) < touchSlop) || !(Math.abs(position.y - downPosition.y) < touchSlop)) {
                    mainHandler.removeCallbacks(snapToEdgeRunnable);
                    //恢复透明度
                    if (getAlpha() != 1) {
                        setAlpha(1.0f);
                        setTranslationX(0);
                    }
                    //刷新位置
                    windowHelper.updatePosition((int) position.x - iconSize / 2, (int) position.y - iconSize / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Tap: both axes stayed under the slop. A tap on a dimmed icon only restores
                // opacity and translation; a tap on a fully opaque icon handles bean.action.
                if (Math.abs(downPosition.x - position.x) < touchSlop && Math.abs(position.y - downPosition.y) < touchSlop) {
                    //恢复透明度
                    if (getAlpha() != 1) {
                        setAlpha(1.0f);
                        setTranslationX(0);
                    } else {
                        // The window is removed and hideRunnable cancelled unless a listener
                        // exists and its dismissWithTrigger returns false. openWebView runs in
                        // both cases.
                        if (bean.action != null && !TextUtils.isEmpty(bean.action)) {
                            SdkLog.logError("url", "the url is not null");
                            //判断是否移除浮标
                            if (listener != null) {
                                if (listener.dismissWithTrigger()) {
                                    windowHelper.remove(true);
                                    mainHandler.removeCallbacks(hideRunnable);
                                }
                            } else {
                                windowHelper.remove(true);
                                mainHandler.removeCallbacks(hideRunnable);
                            }
                            openWebView(FloatIconView.this.getContext(), bean.action);
                        } else {
                            SdkLog.logError("url", "the url is null");
                        }
                    }
                } else {
                    // End of a drag. With auto pull-over, the icon snaps to an edge at once and,
                    // if auto-hidden, tucks away 3 s later. Otherwise only the 3 s fade is
                    // rescheduled, when auto-transparent.
                    if (bean.iconAutoPullOver) {
                        mainHandler.post(snapToEdgeRunnable);
                        if (bean.iconAutoHidden) {
                            mainHandler.postDelayed(pullOverRunnable, 3 * 1000);
                        }
                    } else if (bean.iconAutoTransparent) {
                        mainHandler.postDelayed(fadeRunnable, 3 * 1000);
                    }
                }
                break;
        }
        return true;
    }

    @Override
    public void handleBeanAt(SSYAutomationSDKBean bean, PointF point) {
        this.bean = bean;
        // iconSize must be set before show, which offsets the window by half of it.
        iconSize = DensityUtil.dp2px(55);
        // Gif icons are added and shown at once. In every branch the close button's left margin
        // becomes iconSize, and show runs only after contentView is added.
        if (TextUtils.isEmpty(bean.imgType) == false && bean.imgType.equals("gif")) {
            //加载gif图
            contentView = new SSYAutomationSDKGifImageView(getContext());
            ((SSYAutomationSDKGifImageView) contentView).setGifResource(bean.icon);
            LayoutParams params = new LayoutParams(iconSize, iconSize);
            params.addRule(CENTER_HORIZONTAL);
            params.addRule(BELOW, closeButton.getId());
            addView(contentView, params);
            ((LayoutParams) closeButton.getLayoutParams()).leftMargin = iconSize;
            if (FloatIconView.getTouchSlop() == 0) {
                FloatIconView.setTouchSlop(ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2);
            }
            show(point);
        } else {
            contentView = new ImageView(getContext());
            // A null reference and a reference whose bitmap has been cleared both take the
            // ImageLoader path. There the view is added and shown only from onBitmapLoaded, so the
            // window does not appear until the image arrives.
            if (bean.bitmapSoftReference == null) {
                ImageLoader.getInstance(getContext()).displayImage(
                        this.bean.icon, (ImageView) contentView, iconSize, iconSize,
                        new ImageLoader.ImageLoadCallback() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, ImageView v) {
                                LayoutParams params = new LayoutParams
                                        (iconSize, iconSize);
                                params.addRule(CENTER_HORIZONTAL);
                                params.addRule(BELOW, closeButton.getId());
                                addView(contentView, params);
                                ((LayoutParams) closeButton.getLayoutParams()).leftMargin = iconSize;
                                if (FloatIconView.getTouchSlop() == 0) {
                                    FloatIconView.setTouchSlop(ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2);
                                }
                                show(point);
                            }
                        });
            } else if (bean.bitmapSoftReference.get() != null) {
                ((ImageView) contentView).setImageBitmap(bean.bitmapSoftReference.get());
                LayoutParams params = new LayoutParams(iconSize, iconSize);
                params.addRule(CENTER_HORIZONTAL);
                params.addRule(BELOW, closeButton.getId());
                addView(contentView, params);
                ((LayoutParams) closeButton.getLayoutParams()).leftMargin = iconSize;
                if (FloatIconView.getTouchSlop() == 0) {
                    FloatIconView.setTouchSlop(ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2);
                }
                show(point);
            } else {
                ImageLoader.getInstance(getContext()).displayImage(
                        this.bean.icon, (ImageView) contentView, iconSize, iconSize,
                        new ImageLoader.ImageLoadCallback() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, ImageView v) {
                                LayoutParams params = new LayoutParams
                                        (iconSize, iconSize);
                                params.addRule(CENTER_HORIZONTAL);
                                params.addRule(BELOW, closeButton.getId());
                                addView(contentView, params);
                                ((LayoutParams) closeButton.getLayoutParams()).leftMargin = iconSize;
                                if (FloatIconView.getTouchSlop() == 0) {
                                    FloatIconView.setTouchSlop(ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2);
                                }

                                show(point);
                            }
                        });
            }
        }
    }

    /**
     * Attaches this view as a wrap-content window with its top-left at pointf minus half the icon
     * size, then schedules the timed behaviour. Any exception is printed and swallowed.
     */
    public void show(PointF pointf) {
        this.position = pointf;
        try {
            if (getContext() == null) return;
            // Cancels a hide left from an earlier show before a new one may be scheduled.
            mainHandler.removeCallbacks(hideRunnable);

            // A new helper is created on each call, and windowManager is taken from it.
            windowHelper = FloatWindowManager.create(getContext());
            windowManager = windowHelper.windowManager;

            windowHelper.showWrapContent(getContext(), this, (int) pointf.x - iconSize / 2, (int) pointf.y - iconSize / 2);
            
            //隐藏icon
            if (this.bean.icon_stay != 0) {
                // icon_stay is in seconds: 5 hides the window after 5000 ms, and 0 schedules no
                // hide.
                mainHandler.postDelayed(hideRunnable, bean.icon_stay * 1000);
            }

            // After 100 ms the view grows from zero scale and alpha to full size over 800 ms.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(FloatIconView.this, "ScaleX", 0f, 1f);
                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(FloatIconView.this, "ScaleY", 0f, 1f);
                    ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(FloatIconView.this, "alpha", 0f, 1f);
                    animatorSet.playTogether(scaleXAnimator, scaleYAnimator, fadeAnimator);
                    animatorSet.setDuration(800);
                    animatorSet.start();
                }
            }, 100);

            // The first fade comes 3 s after showing when auto-transparent.
            if (bean.iconAutoTransparent) {
                mainHandler.postDelayed(fadeRunnable, 3 * 1000);
            }
            //吸边与自动隐藏
            if (bean.iconAutoPullOver) {
                // With auto pull-over and icon_right above 1 and at most 74, the icon snaps at 3 s
                // and tucks at 4 s if auto-hidden; with any other icon_right it only tucks at 4 s.
                // Without pull-over, an icon_right in that range schedules nothing here, and any
                // other value tucks at 3 s if auto-hidden.
                if (bean.icon_right > 1 && bean.icon_right <= 74) {
                    mainHandler.postDelayed(snapToEdgeRunnable, 3 * 1000);
                    if (bean.iconAutoHidden) {
                        mainHandler.postDelayed(pullOverRunnable, 4 * 1000);
                    }
                } else {
                    //是否需要自动隐藏
                    if (bean.iconAutoHidden) {
                        mainHandler.postDelayed(pullOverRunnable, 4 * 1000);
                    }
                }
            } else {
                //是否需要自动隐藏
                if (bean.icon_right > 1 && bean.icon_right <= 74) {
                } else {
                    if (bean.iconAutoHidden) {
                        mainHandler.postDelayed(pullOverRunnable, 3 * 1000);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Base dismiss runs first; the window is removed only if show has created a helper.
        super.dismiss();
        if (windowHelper != null) {
            windowHelper.remove(false);
        }
    }

}
