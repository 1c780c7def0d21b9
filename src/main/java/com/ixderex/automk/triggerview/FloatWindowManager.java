/*
 * Wraps the system WindowManager to attach one view as a separate panel window placed from the
 * top-left corner, move it and remove it. show sizes the window to the full screen size reported
 * by AutomationManager, while showWrapContent lets it wrap its content. Both keep the view and the
 * layout params for updatePosition and remove. layoutParams is reused across show calls on one
 * instance and only its size is refreshed then, so x and y keep their first values.
 */
package com.ixderex.automk.triggerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixderex.automk.core.AutomationManager;

public class FloatWindowManager {

    public WindowManager windowManager;

    private View attachedView;

    /**
     * Null until a show call and again after remove(false); updatePosition and remove return early
     * while it is null.
     */
    public WindowManager.LayoutParams layoutParams;

    private FloatWindowManager(Context context) {
        initWindowManager(context);
    }

    /**
     * Each call returns a new helper with no view attached.
     */
    public static FloatWindowManager create(Context context) {
        return new FloatWindowManager(context);
    }

    public WindowManager initWindowManager(Context context) {
        try {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return windowManager;
    }

    public void show(Context context, View view, int x, int y) {
        if (windowManager == null) initWindowManager(context);
        // New params use the panel type, RGBA_8888 and FLAG_NOT_FOCUSABLE, with LEFT|TOP gravity
        // so x and y are pixel offsets from the top-left corner.
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.x = x;
            layoutParams.y = y;
            layoutParams.height = AutomationManager.getInstance(context).getScreenHeight();
            layoutParams.width = AutomationManager.getInstance(context).getScreenWidth();
        } else {
            layoutParams.height = AutomationManager.getInstance(context).getScreenHeight();
            layoutParams.width = AutomationManager.getInstance(context).getScreenWidth();
        }
        attachedView = view;
        windowManager.addView(view, layoutParams);
    }

    public void showWrapContent(Context context, View view, int x, int y) {
        if (windowManager == null) initWindowManager(context);
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.x = x;
            layoutParams.y = y;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        attachedView = view;
        windowManager.addView(view, layoutParams);
    }

    /**
     * Moves the attached window. A failure clears windowManager, after which every later call
     * returns early.
     */
    public void updatePosition(int x, int y) {
        if (layoutParams == null || windowManager == null) return;
        try {
            layoutParams.x = x;
            layoutParams.y = y;
            windowManager.updateViewLayout(attachedView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            windowManager = null;
        }
    }


    /**
     * With isClicked true, only the view is detached, and the params and view reference are kept.
     * With false, the view is detached if it still has a parent, the params are cleared, and
     * background bitmaps of the view or its direct ImageView children are recycled before the
     * reference is dropped.
     */
    public void remove(boolean isClicked) {
        if (layoutParams == null || attachedView == null) return;
        try {
            if (isClicked) {
                windowManager.removeView(attachedView);
            } else {
                if (attachedView.getParent() != null) {
                    windowManager.removeView(attachedView);
                }
                layoutParams = null;

                if (attachedView != null) {
                    if (attachedView instanceof ViewGroup) {
                        for (int i = 0; i < ((ViewGroup) attachedView).getChildCount(); i++) {
                            View child = ((ViewGroup) attachedView).getChildAt(i);
                            if (child instanceof ImageView) {
                                recycleBitmap(child);
                            }
                        }
                    } else if (attachedView instanceof ImageView) {
                        recycleBitmap(attachedView);
                    }
                }
                attachedView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            windowManager = null;
        }
    }

    /**
     * Recycles the bitmap behind an ImageView's background, expecting that background to be null
     * or a BitmapDrawable; only getBackground is read, not the image set with setImageBitmap.
     */
    public void recycleBitmap(View view) {
        if (view instanceof ImageView) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) view.getBackground();
            if (bitmapDrawable != null) {
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }
}
