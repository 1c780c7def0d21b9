/*
 * A dialog in the SDK's insert style whose window is laid out full width. It is pinned to a given
 * top offset when that offset is above zero, and centered otherwise. The layout is applied in
 * onCreate and again by setSize. gdtSetTouch loads a count from ApiManager, and back presses are
 * swallowed until that count is used up.
 */
package doublejump.top.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager.LayoutParams;

import doublejump.top.R;
import doublejump.top.api.ApiManager;

public class AdDialog extends Dialog {

    /**
     * Back presses still to swallow; zero by default, so back works normally until gdtSetTouch
     * runs.
     */
    private int touchValue = 0;

    /**
     * Top offset in pixels; -1, or any value up to zero, centers the window.
     */
    private int mTopY = -1;

    public AdDialog(Context context) {
        super(context, R.style.BwtInsertDialogStyle);
    }

    public AdDialog(Context context, int y) {
        super(context, R.style.BwtInsertDialogStyle);
        mTopY = y;
    }

    private void init() {
        final LayoutParams attributes = getWindow().getAttributes();
        if(mTopY>0){
            attributes.gravity = Gravity.TOP;
            attributes.y = mTopY;
        }else{
            attributes.gravity = Gravity.CENTER;
        }
        attributes.width = LayoutParams.MATCH_PARENT;
        attributes.height = LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
    }

    public void gdtSetTouch() {
        touchValue = ApiManager.dialogTouchKeenValue();
    }

    @Override
    public void onBackPressed() {
        // With a count of 2, the first two presses are swallowed and drop it to 0, and the third
        // reaches the default handling.
        if (touchValue == 0) {
            super.onBackPressed();
        }
        touchValue--;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void setDimAmount(float amount) {
        if (amount < 0) {
            return;
        }
        try {
            // Values from 0 up to 0.1 are raised to 0.1, so the dim never fully disappears; a
            // negative amount leaves the current dim unchanged.
            if (amount <= 0.1f) {
                amount = 0.1f;
            }
            getWindow().setDimAmount(amount);
        } catch (Throwable e) {

        }
    }

    /**
     * Width and height may be MATCH_PARENT (-1) or WRAP_CONTENT (-2). The same gravity rule as
     * init is applied again, so a later size change keeps the position.
     */
    public void setSize(int width, int height) {
        final LayoutParams attributes = getWindow().getAttributes();
        attributes.width = width;
        attributes.height = height;
        if(mTopY>0){
            attributes.gravity = Gravity.TOP;
            attributes.y = mTopY;
        }else{
            attributes.gravity = Gravity.CENTER;
        }
        getWindow().setAttributes(attributes);
    }
}
