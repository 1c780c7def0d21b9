/*
 * Gives screens a common setup: each one drops the title bar, initialises resource lookup with
 * itself, prepares its window, and on finish hands itself to a view-recycling helper. Clicks wired
 * to customClick arrive at onClick, which subclasses override to handle them.
 */
package com.bririvan.sdk.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.bririvan.sdk.y.ClickListener;
import com.bririvan.sdk.y.ResourceUtils;
import com.bririvan.sdk.y.ViewUtils;
import com.bririvan.sdk.y.WindowUtils;

/**
 * @Description : BaseActivity
 */
public class BaseActivity extends FragmentActivity {
    public Activity mActivity;
    public Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.mActivity = this;
        // Holds the application context, not this activity; use mActivity where an activity is
        // needed.
        this.mContext = getApplicationContext();
        ResourceUtils.init(this);
        //初始化window
        WindowUtils.setupWindow(getWindow());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowUtils.onWindowAttached(getWindow());
    }

    @Override
    public void finish() {
        super.finish();
        ViewUtils.recycle(this);
    }

    //处理控件的点击事件
    public ClickListener customClick = new ClickListener() {
        @Override
        public void onClick(View v) {
            BaseActivity.this.onClick(v);
        }
    };

    /**
     * 子类重写实现 点击事件的业务逻辑处理
     */
    public void onClick(View v) {
    }

}
