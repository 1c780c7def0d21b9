// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the classic header, a title that follows the
// refresh state and the time of the last refresh. The texts are the statics the app sets (renamed members).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends InternalClassics implements RefreshHeader {
    /** pull down to refresh */
    public static String b0 = "下拉可以刷新";
    /** refreshing */
    public static String c0 = "正在刷新...";
    /** loading */
    public static String d0 = "正在加载...";
    /** release to refresh */
    public static String e0 = "释放立即刷新";
    /** refresh finished */
    public static String f0 = "刷新完成";
    /** refresh failed */
    public static String g0 = "刷新失败";
    /** date pattern of the last-update line; empty shows no such line */
    public static String h0 = "'上次更新' M-d HH:mm";
    /** text of a second-floor release (no second floor here) */
    public static String i0 = "释放进入二楼";

    private boolean mEnableLastTime = true;
    private Date mLastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        show(b0, false);
    }

    /** Shows or hides the line with the time of the last refresh. */
    public ClassicsHeader e(boolean enableLastTime) {
        mEnableLastTime = enableLastTime;
        updateLastTime();
        return this;
    }

    private void updateLastTime() {
        boolean visible = mEnableLastTime && mLastTime != null && h0 != null && !h0.isEmpty();
        if (visible) {
            mSubtitleText.setText(new SimpleDateFormat(h0, Locale.getDefault()).format(mLastTime));
        }
        mSubtitleText.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                show(b0, false);
                break;
            case ReleaseToRefresh:
                show(e0, false);
                break;
            case Refreshing:
                show(c0, true);
                break;
            case Loading:
                show(d0, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinish(RefreshLayout refreshLayout, boolean success) {
        show(success ? f0 : g0, false);
        if (success) {
            mLastTime = new Date();
            updateLastTime();
        }
    }
}
