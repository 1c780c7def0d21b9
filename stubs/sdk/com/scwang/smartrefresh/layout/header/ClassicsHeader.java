// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the classic header, a title that follows the
// refresh state and the time of the last refresh. The texts are the statics the app sets.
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
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    /** refreshing */
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    /** loading */
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    /** release to refresh */
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    /** refresh finished */
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    /** refresh failed */
    public static String REFRESH_HEADER_FAILED = "刷新失败";
    /** date pattern of the last-update line; empty shows no such line */
    public static String REFRESH_HEADER_UPDATE = "'上次更新' M-d HH:mm";
    /** text of a second-floor release (no second floor here) */
    public static String REFRESH_HEADER_SECONDARY = "释放进入二楼";

    private boolean mEnableLastTime = true;
    /**
     * This stub holds the last refresh time in memory only, so no last-update line shows until a
     * refresh succeeds; the library's header keeps this time in shared preferences and shows it
     * from the start.
     */
    private Date mLastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        show(REFRESH_HEADER_PULLING, false);
    }

    /** Shows or hides the line with the time of the last refresh. */
    public ClassicsHeader setEnableLastTime(boolean enableLastTime) {
        mEnableLastTime = enableLastTime;
        updateLastTime();
        return this;
    }

    private void updateLastTime() {
        boolean visible = mEnableLastTime && mLastTime != null && REFRESH_HEADER_UPDATE != null && !REFRESH_HEADER_UPDATE.isEmpty();
        if (visible) {
            mSubtitleText.setText(new SimpleDateFormat(REFRESH_HEADER_UPDATE, Locale.getDefault()).format(mLastTime));
        }
        mSubtitleText.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                show(REFRESH_HEADER_PULLING, false);
                break;
            case ReleaseToRefresh:
                show(REFRESH_HEADER_RELEASE, false);
                break;
            case Refreshing:
                show(REFRESH_HEADER_REFRESHING, true);
                break;
            case Loading:
                show(REFRESH_HEADER_LOADING, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinish(RefreshLayout refreshLayout, boolean success) {
        show(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED, false);
        if (success) {
            mLastTime = new Date();
            updateLastTime();
        }
    }
}
