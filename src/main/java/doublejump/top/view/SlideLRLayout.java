/*
 * Wraps its first child in a frame that the user can drag sideways to dismiss. dispatchTouchEvent
 * moves the child horizontally while a drag is mostly horizontal, and on release either restores
 * the recorded bounds or calls hideChild when the drag passed slideDistance; hideChild removes the
 * child, the indicator dots and the layout itself and fires StampCallback. The child's attach adds
 * two indicator dots 600 ms later, showTime can schedule hideChild after a delay, and detaching
 * either the layout or the child calls release to cancel that timer.
 */
package doublejump.top.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import doublejump.top.R;
import doublejump.top.util.DisplayUtil;

public class SlideLRLayout extends FrameLayout {
    private String TAG = "SlideLRLayout--";
    private View child;

    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    /**
     * Recorded from the child's bounds on ACTION_DOWN and restored by recoverChild and hideChild;
     * once the recorded left is 0 it is no longer refreshed on later downs.
     */
    private int childFirstLeft = -1;//记录child一开始的位置
    private int childFirstRight = -1;
    /**
     * Cleared on each ACTION_DOWN and set by any horizontal ACTION_MOVE; ACTION_UP needs it as
     * well as the distance to hide.
     */
    private boolean isMove;//是否生效了滑动
    /**
     * hideChild fires it and then clears it, so it runs at most once per setStampCallback.
     */
    private StampCallback stampCallback;

    /**
     * Pixel threshold on the horizontal distance between down and up; setSlideDistance only
     * accepts values from 70 up to below 60% of the width, once the width is known.
     */
    private float slideDistance = 50;//多远才算滑动

    private ImageView img1;
    private ImageView img2;

    public SlideLRLayout(Context context) {
        this(context, null);
    }

    public SlideLRLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideLRLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化指示器，即那2个小点
     */
    private void initIndicatorView (){
        Log.d(TAG, "initIndicatorView");
        // The 600 ms delay and the check that both dots are null mean repeated child attaches add
        // them only once; both are 8 dp dots at the bottom centre, offset by left margins of 10
        // and 20 dp, with only the first enabled.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (img1 == null && img2 == null){
                    img1 = new ImageView(getContext());
                    img1.setEnabled(true);
                    img1.setBackgroundResource(R.drawable.slide_lr_layout_select);

                    LayoutParams layoutParams1 = new LayoutParams(DisplayUtil.dp2px(8), DisplayUtil.dp2px(8));
                    layoutParams1.gravity = Gravity.BOTTOM |Gravity.CENTER;
                    layoutParams1.leftMargin = DisplayUtil.dp2px(10);
                    layoutParams1.bottomMargin = DisplayUtil.dp2px(10);
                    addView(img1, layoutParams1);

                    img2 = new ImageView(getContext());
                    img2.setEnabled(false);
                    img2.setBackgroundResource(R.drawable.slide_lr_layout_select);
                    LayoutParams layoutParams2 = new LayoutParams(DisplayUtil.dp2px(8), DisplayUtil.dp2px(8));
                    layoutParams2.gravity = Gravity.BOTTOM |Gravity.CENTER;
                    layoutParams2.leftMargin = DisplayUtil.dp2px(20);
                    layoutParams2.bottomMargin = DisplayUtil.dp2px(10);
                    addView(img2, layoutParams2);
                }
            }
        }, 600);
    }

    /**
     * Uses the bounds from the last ACTION_DOWN; before any down both are still -1.
     */
    private void recoverChild() {
        Log.d(TAG, "recoverChild");
        if (child != null) {
            child.setLeft(childFirstLeft);
            child.setRight(childFirstRight);
        }
    }
    /**
     * Removes a pending showTime hide so it cannot fire after detach; a later showTime may then
     * create a new timer.
     */
    private void release (){
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        child = null;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stops the parent from intercepting so the following moves reach this layout.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Log.d(TAG, "ACTION_DOWN");
            getParent().requestDisallowInterceptTouchEvent(true);
            if (childFirstLeft != 0 && child != null){
                childFirstLeft = child.getLeft();
                childFirstRight = child.getRight();
            }
            downX = ev.getX();
            downY = ev.getY();
            isMove = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            Log.d(TAG, "ACTION_MOVE");

            int moveX = (int)(ev.getX() - downX);
            int moveY = (int)(ev.getY() - downY);

            // Horizontal means the x offset exceeds 1.2 times the y offset, e.g. 30 px across and
            // 20 px down gives 30 > 24. The child's left is set to the raw offset from the down
            // point, so it is placed relative to this layout's left edge, not its recorded left;
            // otherwise the parent is allowed to intercept again.
            if (Math.abs(moveX) > Math.abs(moveY) * 1.2 && child != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
                int startX = moveX  ;
                int endX = startX + child.getWidth();
                child.setLeft(startX);
                child.setRight(endX);
                isMove = true;
            } else {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            Log.d(TAG, "ACTION_CANCEL");
            recoverChild();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            Log.d(TAG, "ACTION_UP");
            // Hides only when a horizontal move happened and the total x distance from down
            // exceeds slideDistance, e.g. 80 px against the default 50; anything shorter snaps
            // back.
            if (isMove && Math.abs(ev.getX() - downX) > slideDistance) {
                hideChild();
            } else {
                recoverChild();
            }
        }
        lastX = ev.getX();
        lastY = ev.getY();
        // The bookkeeping above does not consume events; they are still dispatched to the
        // children.
        return super.dispatchTouchEvent(ev);
    }


    /**
     * The child's bounds are restored before it is removed, so it is not left offset; then the
     * whole layout leaves its parent and the callback fires. Any Throwable is swallowed, so a
     * failing step silently skips the steps after it.
     */
    public void hideChild() {
        try {
            Log.d(TAG, "hideChild");
            if (img1 != null) {
                img1.setVisibility(GONE);
                removeView(img1);
            }
            if (img2 != null) {
                img2.setVisibility(GONE);
                removeView(img2);
            }
            if (child != null) {
                child.setVisibility(GONE);
                child.setLeft(childFirstLeft);
                child.setRight(childFirstRight);
                removeView(child);
            }
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(SlideLRLayout.this);
            }
            if (stampCallback != null) {
                stampCallback.onStamp();
                stampCallback = null;
            }
        } catch (Throwable ignored) {
        }
    }



    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the child present at attach is tracked; the dots added later come after it in child
        // order.
        child = getChildAt(0);
        if (child != null) {
            // The child's own detach also calls release, so removing just the child cancels a
            // pending timer.
            child.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    Log.d(TAG, "child onViewAttachedToWindow");
                    initIndicatorView();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    Log.d(TAG, "child onViewDetachedFromWindow");
                    release();
                }
            });
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow");
        release();
    }

    public interface StampCallback {
        void onStamp();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }


    /**
     * Values under 70 are ignored; with a width of 500, values of 300 and above are too, leaving
     * 70 up to below 300. Before layout the width is 0 and only the lower bound applies.
     */
    public void setSlideDistance(float slideDistance) {
        if (slideDistance < 70) {
            return;
        }
        if (getWidth() > 0 && slideDistance >= (getWidth() * 0.6)) {
            return;
        }
        this.slideDistance = slideDistance;
    }

    public void setStampCallback(StampCallback stampCallback) {
        this.stampCallback = stampCallback;
    }


    private Handler handler;
    /**
     * time is in seconds and must exceed 2, e.g. 5 hides after 5000 ms; while a timer exists
     * further calls are ignored.
     */
    public void showTime (int time){
        if (handler == null && time > 2){
            handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg != null && msg.what == 0){
                        hideChild();
                    }
                    return false;
                }
            });
            handler.sendEmptyMessageDelayed(0, time * 1000);
        }
    }



}
