/*
 * Builds the fragment's view in two steps. initView returns an empty FrameLayout at once and
 * starts inflating the real layout off the main thread. When that layout arrives,
 * onContentInflated attaches it, lets the subclass bind it, marks the content as loaded, calls
 * lazyLoad and then runs the tasks queued by runWhenContentReady in the order they were added.
 * onDestroyView resets all of this state, so a recreated view starts over from an empty container.
 */
package com.lordavo.mobile.base.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * 异步加载布局的 Fragment：布局加载完成后绑定视图，再 lazyLoad
 */
public abstract class BaseAsyncFragment extends BaseFragment {

    public FrameLayout rootLayout;
    public View contentView;
    public boolean contentLoaded;
    /**
     * Tasks asked for before the layout arrived. They run once in onContentInflated, or are
     * dropped unrun if the view is destroyed first.
     */
    public final List<Runnable> pendingTasks = new ArrayList<>();

    public abstract int getLayoutResId();

    /**
     * 绑定加载好的布局
     */
    public abstract void bindContentView(View view);

    /**
     * 布局加载完成后加载数据
     */
    public abstract void lazyLoad();

    @Override
    public boolean autoBindView() {
        // When onViewCreated runs, only the empty container exists, so the base class must not
        // bind against it. Subclasses bind in bindContentView instead.
        return false;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootLayout = new FrameLayout(inflater.getContext());
        new AsyncLayoutInflater(inflater.getContext()).inflate(getLayoutResId(), rootLayout, (view, resid, parent) -> onContentInflated(view));
        return rootLayout;
    }

    public void onContentInflated(View view) {
        // The callback can arrive after onDestroyView has cleared rootLayout, or while the
        // activity finishes. In either case the inflated view is discarded and nothing is bound or
        // loaded.
        if (rootLayout == null || isFinishing()) {
            return;
        }
        contentView = view;
        rootLayout.addView(view);
        bindContentView(view);
        contentLoaded = true;
        lazyLoad();
        // The queue is copied and cleared before any task runs, so a task that leads to
        // onDestroyView clearing the list cannot disturb the loop. Since contentLoaded is already
        // true, a task requested during the loop runs at once.
        List<Runnable> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    public boolean isContentLoaded() {
        return contentLoaded;
    }

    /**
     * 布局已加载时立即执行，否则等加载完成后执行
     */
    public void runWhenContentReady(Runnable task) {
        if (contentLoaded) {
            task.run();
        } else {
            pendingTasks.add(task);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootLayout = null;
        contentView = null;
        contentLoaded = false;
        pendingTasks.clear();
    }
}
