// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the classic footer, a title that follows the
// load-more state. The texts are the statics the app sets.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * Only a title and a progress wheel change in this stub, while the library's footer also shows and
 * turns an arrow while it is pulled.
 */
public class ClassicsFooter extends InternalClassics implements RefreshFooter {
    /** pull up to load more */
    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    /** release to load */
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    /** loading */
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    /** refreshing */
    public static String REFRESH_FOOTER_REFRESHING = "正在刷新...";
    /** load finished */
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    /** load failed */
    public static String REFRESH_FOOTER_FAILED = "加载失败";
    /** nothing more to load */
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    private boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        show(REFRESH_FOOTER_PULLING, false);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        show(noMoreData ? REFRESH_FOOTER_NOTHING : REFRESH_FOOTER_PULLING, false);
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mNoMoreData) {
            show(REFRESH_FOOTER_NOTHING, false);
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                show(REFRESH_FOOTER_PULLING, false);
                break;
            case ReleaseToLoad:
                show(REFRESH_FOOTER_RELEASE, false);
                break;
            case Loading:
                show(REFRESH_FOOTER_LOADING, true);
                break;
            case Refreshing:
                show(REFRESH_FOOTER_REFRESHING, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinish(RefreshLayout refreshLayout, boolean success) {
        if (!mNoMoreData) {
            show(success ? REFRESH_FOOTER_FINISH : REFRESH_FOOTER_FAILED, false);
        }
    }
}
