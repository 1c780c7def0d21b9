/*
 * Picks one trigger view for an SDK bean and shows it: a small icon (floating, or inside a
 * container), a large popup, or a web view for the bean's action. The listener and the three icon
 * flags are stored here and copied onto each view when it is created, so the setters must run
 * before show or showInView to affect that view. addSDKListener is the only setter that also
 * updates a view that already exists. Each showInView call that matches a branch replaces
 * triggerView, and dismiss acts only on that latest view.
 */
package com.ixderex.automk.trigger;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ixderex.automk.bean.SSYAutomationSDKBean;
import com.ixderex.automk.image.DeviceInfo;
import com.ixderex.automk.image.DensityUtil;
import com.ixderex.automk.listener.SSYAutomationSDKListener;
import com.ixderex.automk.listener.SSYAutomationSDkBannerListener;
import com.ixderex.automk.triggerview.BaseTriggerView;
import com.ixderex.automk.triggerview.FloatIconView;
import com.ixderex.automk.triggerview.TriggerIconView;
import com.ixderex.automk.triggerview.TriggerPopupView;

public class SSYAutomationSDKTrigger {
    private String TAG = SSYAutomationSDKTrigger.class.getSimpleName();
    /**
     * Null until a branch in showInView runs, and left as it was when no branch matches.
     */
    private BaseTriggerView triggerView;
    public final Context context;
    private boolean iconAutoHidden;
    private boolean iconAutoTransparent;
    private boolean iconAutoPullOver;

    private SSYAutomationSDKListener listener;
    private SSYAutomationSDkBannerListener bannerListener;

    public SSYAutomationSDKTrigger(Context context) {
        this.context = context;
    }


    public void addSDKListener(SSYAutomationSDKListener l) {
        this.listener = l;
        if (triggerView != null) triggerView.setListener(l);
    }

    public void dismiss() {
        if (triggerView != null) triggerView.dismiss();
    }

    public SSYAutomationSDKListener getListener() {
        return listener;
    }

    public boolean isIconAutoHidden() {
        return iconAutoHidden;
    }

    public boolean isIconAutoPullOver() {
        return iconAutoPullOver;
    }

    public boolean isIconAutoTransparent() {
        return iconAutoTransparent;
    }

    public void setIconAutoHidden(boolean iconAutoHidden) {
        this.iconAutoHidden = iconAutoHidden;
    }

    public void setIconAutoPullOver(boolean iconAutoPullOver) {
        this.iconAutoPullOver = iconAutoPullOver;
    }

    public void setIconAutoTransparent(boolean iconAutoTransparent) {
        this.iconAutoTransparent = iconAutoTransparent;
    }

    public void show(Activity activity, SSYAutomationSDKBean bean) {
        // An empty action stops here even when an icon is set, so beans shown through an Activity
        // also need an action; showInView itself has no such check.
        if (TextUtils.isEmpty(bean.action)) return;

        // android.R.id.content is the activity's content frame, so the trigger view is placed
        // inside the window's own layout.
        ViewGroup content = activity.findViewById(android.R.id.content);
        showInView(content, bean);
    }

    public void showInView(ViewGroup viewGroup, SSYAutomationSDKBean bean) {
        // Only the exact strings "s" and "l" select an icon branch; any other size, or an empty
        // icon, falls through to the web view when action is set, and otherwise nothing is shown.
        if (!TextUtils.isEmpty(bean.icon) && !TextUtils.isEmpty(bean.icon_size) && bean.icon_size.equals("s")) {
            // 显示小icon
            PointF iconRightTopNew = new PointF();
            // icon_right counts units in from the right edge out of 76, and icon_top counts units
            // down out of 84.
            int designWidth = 76;
            int screenWidth = DeviceInfo.getInstance(context).getScreenWidth();
            // With no container to add to, a FloatIconView is used and the point goes to
            // handleBeanAt instead of show.
            if (viewGroup == null) {
                int widthVp = screenWidth - DensityUtil.dp2px(45+13);
                // The division truncates before the multiply: a height of 2316 gives 2340/84 = 27,
                // so an icon_top of 10 gives y = 270.
                iconRightTopNew.y =((DeviceInfo.getInstance(context).getScreenHeight() +24)/84) * bean.icon_top;
                // Example: width 1080 minus 174 px (58dp at density 3) is 906, 906/76 = 11, and an
                // icon_right of 10 gives x = 11 * 66 = 726.
                iconRightTopNew.x = ((widthVp / designWidth) * (designWidth - bean.icon_right));
                triggerView = new FloatIconView(context);
                if (listener != null) triggerView.setListener(listener);
                // The flags are read only at this point; changing them later does not reach this
                // view.
                triggerView.setIconAutoHidden(isIconAutoHidden());
                triggerView.setIconAutoPullOver(isIconAutoPullOver());
                triggerView.setIconAutoTransparent(isIconAutoTransparent());
                triggerView.handleBeanAt(bean,iconRightTopNew);
            } else {
                int iconTopOffset = DensityUtil.dp2px(73);
                int widthVp = screenWidth - iconTopOffset;
                int viewGroupHeight = viewGroup.getMeasuredHeight();
                // A group that has not been measured yet reports height 0, so the screen height is
                // used in its place.
                int tempHeight = viewGroupHeight == 0 ?  DeviceInfo.getInstance(context).getScreenHeight() : viewGroupHeight;
                int heightVp = tempHeight-iconTopOffset;
                iconRightTopNew.y =(heightVp/84)*bean.icon_top;
                iconRightTopNew.x = ((widthVp / designWidth) * (designWidth - bean.icon_right));
                triggerView = new TriggerIconView(context);
                if (listener != null) triggerView.setListener(listener);
                triggerView.setIconAutoHidden(isIconAutoHidden());
                triggerView.setIconAutoPullOver(isIconAutoPullOver());
                triggerView.setIconAutoTransparent(isIconAutoTransparent());
                triggerView.show(viewGroup, bean,iconRightTopNew);
            }
        } else if (!TextUtils.isEmpty(bean.icon) && !TextUtils.isEmpty(bean.icon_size) && bean.icon_size.equals("l")) {
            // 显示大icon
            triggerView = new TriggerPopupView(context);
            // Popup views get the listener but not the icon flags.
            if (listener != null) triggerView.setListener(listener);
            triggerView.handleBean(bean);
        } else if (!TextUtils.isEmpty(bean.action)) {
            // 显示webView
            triggerView = new TriggerPopupView(context);
            if (listener != null) triggerView.setListener(listener);
            // The web view is opened with the trigger's stored context rather than an activity
            // passed in.
            triggerView.openWebView(context, bean.action);
        }
    }
}
