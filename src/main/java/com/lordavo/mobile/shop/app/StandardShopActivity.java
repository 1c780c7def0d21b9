/*
 * Sets up a standard shop screen: a portrait-only activity whose fixed frame layout holds a title
 * bar and a content container. The subclass supplies getContentLayoutId, and the matching view is
 * inflated into the container during initViews. The left title-bar button routes through
 * onBackPressed, which can redirect to the shop home page when the launching intent asks for it.
 */
package com.lordavo.mobile.shop.app;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;

import app.scheme.SchemeRouter;

import com.lordavo.mobile.shop.widget.R;
import com.lordavo.mobile.utils.IntentUtils;
import com.lordavo.mobile.widget.view.BTopBar;

public abstract class StandardShopActivity extends BaseShopActivity implements
        BTopBar.OnTopBarClickListener {

    public ViewGroup contentContainer;

    public BTopBar topBar;

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 强制转换竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Orientation is requested before the base onCreate inflates the frame and calls
        // initViews.
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId2(Bundle b) {
        // BaseShopActivity passes this non-zero id to setContentView; the title bar and container
        // ids below refer into it.
        return R.layout.bshop_standart_ui;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        topBar = findViewById(getTitleBarId());
        // Subclasses that change getTitleBarId may have no bar, so the listener is only set when
        // the view is found.
        if (topBar != null) {
            topBar.setOnTopBarClickListener(this);
        }
        contentContainer = findViewById(getContentViewId());
        View contentView = createContentView();
        // When a content view is returned, the container must exist, because addView is called on
        // it without a null check.
        if (contentView != null) {
            contentContainer.addView(contentView);
        }
        // Runs after the content is attached, so every standard screen ends up with a white status
        // bar and dark icons.
        setWhiteStatusBar();
    }

    @Override
    public void onLeftClick(View v) {
        // Sent through onBackPressed so the back_to_shop_home redirect also applies to the
        // title-bar back button.
        onBackPressed();
    }

    @Override
    public void onRightClick(View v) {

    }

    /**
     * 获取标题栏的 Id，可以重写
     */
    public int getTitleBarId() {
        return R.id.title_bar;
    }

    /**
     * 获取内容视图的 Id
     */
    public int getContentViewId() {
        return R.id.view_content_container;
    }

    public abstract @LayoutRes int getContentLayoutId();

    public View createContentView() {
        int contentLayoutId = getContentLayoutId();
        // A content layout id of 0 means no content view; the container is left empty.
        if (contentLayoutId == 0) {
            return null;
        }
        LayoutInflater inflater = getLayoutInflater();
        // The container is passed as parent so the inflated root gets layout params for it.
        // attachToRoot is false because initViews adds the view itself.
        return inflater.inflate(contentLayoutId, contentContainer, false);
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    @Override
    public void onBackPressed() {
        // When the intent flag is set, back navigates to the shop home scheme and finishes this
        // activity instead of popping normally.
        if (IntentUtils.getBooleanExtra(getIntent(), "back_to_shop_home")) {
            SchemeRouter.getInstance().navigate(this, "http://bshDiscountsShopHomePage",
                    true, false, null);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public BTopBar getTopBar() {
        return topBar;
    }
}
