/*
 * Extends the SmartRefresh classic footer so that, after the library's own onMoving handling, the
 * current offset is also passed to an optional listener. The listener is set through
 * setOnMovingCallback and may be null, in which case nothing is forwarded.
 */
package com.lordavo.mobile.modules.propertypay.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class CustomClassicsFooter extends ClassicsFooter {

    public OnMovingListener movingListener;

    public CustomClassicsFooter(Context context) {
        super(context);
    }

    public CustomClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        if (movingListener != null) {
            movingListener.onMoving(offset);
        }
    }

    public void setOnMovingCallback(OnMovingListener listener) {
        movingListener = listener;
    }

    public interface OnMovingListener {
        void onMoving(int offset);
    }
}
