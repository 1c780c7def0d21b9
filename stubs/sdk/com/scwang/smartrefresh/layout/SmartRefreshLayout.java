// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a layout that holds one content view with a
// header above it and a footer below it. Pulling the content down past the header starts a refresh, pulling
// it up past the footer (or scrolling to its end) loads more; the listeners are called and the finish calls
// close the header or footer again.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike the library, which also works as a nested-scrolling parent and child and bounces content
 * back after a fling hits an edge, this layout moves only for pulls it catches in
 * onInterceptTouchEvent.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mContent;
    private View mScrollable;

    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mEnableFooterFollowWhenLoadFinished = false;
    private boolean mFooterNoMoreData = false;

    private int mSpinner;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private float mTouchY;
    private float mDragStartY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Children past the first header, footer and content get no role and are never laid out;
        // the library throws when given more than three children.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                setContent(child);
            }
        }
    }

    private void setContent(View content) {
        mContent = content;
        mScrollable = findScrollable(content);
        if (mScrollable instanceof RecyclerView) {
            ((RecyclerView) mScrollable).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) {
                        autoLoadMoreIfAtEnd();
                    }
                }
            });
        } else if (mScrollable != null) {
            mScrollable.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (y > oldY) {
                    autoLoadMoreIfAtEnd();
                }
            });
        }
    }

    private static View findScrollable(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mContent == null) {
            onFinishInflate();
        }
        // Always a ClassicsHeader and ClassicsFooter here; the library builds its defaults through
        // static default creators, which an app can replace.
        if (mRefreshHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (mRefreshFooter == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
        mRefreshFooter.setNoMoreData(mFooterNoMoreData);
    }

    // ---- measure and layout: header above the content, footer below it, all moved by the spinner ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int childWidthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
            int childHeightSpec;
            if (child == mContent && (lp == null || lp.height == LayoutParams.MATCH_PARENT)) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
            } else if (lp != null && lp.height > 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST);
            }
            child.measure(childWidthSpec, childHeightSpec);
            if (child == mContent) {
                contentHeight = child.getMeasuredHeight();
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentBottom = top;
        if (mContent != null) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
            contentBottom = top + mContent.getMeasuredHeight();
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            footer.layout(left, contentBottom, left + footer.getMeasuredWidth(), contentBottom + footer.getMeasuredHeight());
        }
        moveSpinner(mSpinner, false);
    }

    private int headerHeight() {
        return mRefreshHeader == null ? 0 : mRefreshHeader.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        return mRefreshFooter == null ? 0 : mRefreshFooter.getView().getMeasuredHeight();
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        if (mContent != null) {
            mContent.setTranslationY(spinner);
        }
        if (mRefreshHeader != null) {
            int height = headerHeight();
            int offset = Math.max(spinner, 0);
            mRefreshHeader.getView().setTranslationY(offset);
            mRefreshHeader.onMoving(dragging, height == 0 ? 0 : 1f * offset / height, offset, height, (int) (height * MAX_DRAG_RATE));
        }
        if (mRefreshFooter != null) {
            int height = footerHeight();
            int offset = Math.max(-spinner, 0);
            mRefreshFooter.getView().setTranslationY(-offset);
            mRefreshFooter.onMoving(dragging, height == 0 ? 0 : 1f * offset / height, offset, height, (int) (height * MAX_DRAG_RATE));
        }
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        // 250 ms with the default animator curve; the library's rebound lasts 300 ms by default
        // with its own interpolator.
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        mAnimator.start();
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    // ---- touch: pull the content down (refresh) or up (load more) when it cannot scroll that way ----

    private boolean canScroll(int direction) {
        View view = mScrollable != null ? mScrollable : mContent;
        return view != null && view.canScrollVertically(direction);
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mFooterNoMoreData
                && (mEnableLoadMoreWhenContentNotFull || canScroll(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (mState == RefreshState.None && Math.abs(dy) > mTouchSlop) {
                    boolean pullDown = dy > 0 && mEnableRefresh && !canScroll(-1);
                    boolean pullUp = dy < 0 && !canScroll(1)
                            && (canLoadMore() || (mFooterNoMoreData && mEnableFooterFollowWhenLoadFinished));
                    if (pullDown || pullUp) {
                        mDragging = true;
                        mDragStartY = mTouchY + (dy > 0 ? mTouchSlop : -mTouchSlop);
                    }
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN && mState == RefreshState.None;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int spinner = (int) ((ev.getY() - mDragStartY) * DRAG_RATE);
                if (spinner > 0 && mEnableRefresh) {
                    // The drag stays linear and stops hard at 2.5 header heights; the library
                    // slows it with a damping curve once past the header height.
                    spinner = Math.min(spinner, (int) (headerHeight() * MAX_DRAG_RATE));
                    setState(spinner >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (spinner < 0) {
                    spinner = Math.max(spinner, -(int) (footerHeight() * MAX_DRAG_RATE));
                    if (canLoadMore()) {
                        setState(-spinner >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    }
                } else {
                    spinner = 0;
                }
                moveSpinner(spinner, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefresh(true);
                } else if (mState == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else {
                    setState(RefreshState.None);
                    animateSpinner(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh(boolean notify) {
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight());
        // The listener runs at once, while the header still slides out; the library calls it when
        // the spinner reaches the header height.
        if (notify && mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateSpinner(-footerHeight());
        // Called before the footer finishes opening; the library waits until the footer is fully
        // out.
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void autoLoadMoreIfAtEnd() {
        if (mEnableAutoLoadMore && mState == RefreshState.None && canLoadMore() && !canScroll(1)) {
            startLoadMore();
        }
    }

    // ---- RefreshLayout ----

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        footer.setNoMoreData(mFooterNoMoreData);
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public RefreshHeader getRefreshHeader() {
        if (mRefreshHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        return mRefreshHeader;
    }

    public RefreshFooter getRefreshFooter() {
        if (mRefreshFooter == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
        return mRefreshFooter;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        mEnableFooterFollowWhenLoadFinished = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // Turns load more on even after setEnableLoadMore(false); the library keeps a value set by
        // hand and enables it here only if none was.
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    /** Starts a refresh after the delay, as if the user had pulled the header out; false when one cannot start. */
    public boolean autoRefresh(int delayed) {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        // Refreshing starts directly after the delay; the library first animates the header out
        // past its height as if dragged, then releases it.
        postDelayed(() -> {
            if (mState == RefreshState.None) {
                startRefresh(true);
            }
        }, delayed);
        return true;
    }

    /** Shows the refreshing header without calling the refresh listener. */
    public boolean autoRefreshAnimationOnly() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        startRefresh(false);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true, mFooterNoMoreData);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true, mFooterNoMoreData);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success, mFooterNoMoreData);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success, boolean noMoreData) {
        postDelayed(() -> {
            if (mState.isHeader) {
                if (mRefreshHeader != null) {
                    // Closing starts at once; in the library the header's onFinish returns how
                    // many milliseconds its finish state stays up first.
                    mRefreshHeader.onFinish(this, success);
                }
                setState(RefreshState.RefreshFinish);
                setState(RefreshState.None);
                animateSpinner(0);
            }
            setNoMoreData(noMoreData);
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        postDelayed(() -> {
            if (mState.isFooter) {
                if (mRefreshFooter != null) {
                    // Closing starts at once here too; in the library the footer's onFinish
                    // returns a delay to wait before closing.
                    mRefreshFooter.onFinish(this, success);
                }
                setState(RefreshState.LoadFinish);
                setState(RefreshState.None);
                animateSpinner(0);
            }
            if (noMoreData) {
                setNoMoreData(true);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }
}
