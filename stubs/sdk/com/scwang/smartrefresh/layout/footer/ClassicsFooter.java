// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the classic footer, a title that follows the
// load-more state. The texts are the statics the app sets (renamed members).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics implements RefreshFooter {
    /** pull up to load more */
    public static String R_2 = "上拉加载更多";
    /** release to load */
    public static String S = "释放立即加载";
    /** loading */
    public static String T = "正在加载...";
    /** refreshing */
    public static String U = "正在刷新...";
    /** load finished */
    public static String V = "加载完成";
    /** load failed */
    public static String W = "加载失败";
    /** nothing more to load */
    public static String a0 = "没有更多数据了";

    private boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        show(R_2, false);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        show(noMoreData ? a0 : R_2, false);
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mNoMoreData) {
            show(a0, false);
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                show(R_2, false);
                break;
            case ReleaseToLoad:
                show(S, false);
                break;
            case Loading:
                show(T, true);
                break;
            case Refreshing:
                show(U, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinish(RefreshLayout refreshLayout, boolean success) {
        if (!mNoMoreData) {
            show(success ? V : W, false);
        }
    }
}
