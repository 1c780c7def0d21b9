/*
 * Runs the key manager screen: a tab strip linked to a pager whose two pages are fragments fetched
 * by route path, plus hooks that let those pages drive the app bar and block touches. initData
 * builds the fragments and adapter and binds the tabs to the pager. It then posts initTabs to the
 * main thread so that tab widths are adjusted only after the tab views exist. setTabPadding
 * reaches into a tab view by reflection to size it to its label and space it with margins. While
 * touchBlocked is true, dispatchTouchEvent consumes every touch.
 */
package com.lordavo.mobile.modules.keymanager;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import appbar.AppBarHost;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.modules.keymanager.adapter.KeyViewPageAdapter;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Field;

/**
 * 钥匙管理主页面
 */
@Route(path = "/keymanager/home", extras = 2)
public class KeyManagerActivity extends BaseActivity implements AppBarHost {

    /**
     * When true, dispatchTouchEvent returns true before any child view sees the event; it is set
     * only through setTouchBlocked.
     */
    public boolean touchBlocked;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.activity_keymanger_main;
    }

    @BindView(R.id.tabLayout)
    public TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    private void initTabs() {
        setTabPadding(0, true);
        setTabPadding(1, true);
    }

    /**
     * Makes one tab exactly as wide as its label and uses the dimension as its left and right
     * margin. With requestLayout true the label is remeasured even if it already has a width. Any
     * exception, such as a missing index, field or cast, is caught and only logged.
     */
    public void setTabPadding(int tabIndex, boolean requestLayout) {
        if (mTabLayout == null) {
            return;
        }
        try {
            // 修改标签文字的左右padding
            int padding = getResources().getDimensionPixelSize(R.dimen.keymanager_tab_padding);

            // The strip's first child is the LinearLayout that holds one view per tab, so tabIndex
            // indexes into it.
            LinearLayout mTabLayout0 = (LinearLayout) mTabLayout.getChildAt(0);

            View mTab = mTabLayout0.getChildAt(tabIndex);
            // The label is a private field of the tab view class, so it is read reflectively; if
            // no such field exists, NoSuchFieldException goes to the catch below.
            Field mTextViewField = mTab.getClass().getDeclaredField("mTextView");
            mTextViewField.setAccessible(true);

            TextView mTextView = (TextView) mTextViewField.get(mTab);

            mTab.setPadding(0, 0, 0, 0);

            // 使用文字宽度来定tab宽度
            int width = mTextView.getWidth();
            if (width == 0 || requestLayout) {
                // Passing 0 for both specs means UNSPECIFIED, so the label reports its natural
                // unconstrained width.
                mTextView.measure(0, 0);
                width = mTextView.getMeasuredWidth();
            }

            // 设置tab左右间距为padding值
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTab.getLayoutParams();
            // For example, a label measuring 120 px with a padding of 16 px gives a 120 px tab
            // that takes 152 px of the strip.
            params.width = width;
            params.leftMargin = padding;
            params.rightMargin = padding;
            mTab.setLayoutParams(params);

            mTab.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAppBarExpanded(boolean expanded, boolean animate) {
        topBar.setExpanded(expanded, animate);
    }

    @Override
    public void setTouchBlocked(boolean blocked) {
        touchBlocked = blocked;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchBlocked) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initImmersionBar();

        // Array order fixes tab order: index 0 is the app key page and index 1 the entry card
        // page, matching the titles in KeyViewPageAdapter.
        Fragment[] fragments = new Fragment[]{
                (Fragment) ARouter.getInstance().build("/keymanager/appkey/fragment").navigation(),
                (Fragment) ARouter.getInstance().build("/keymanager/entry/fragment").navigation()
        };
        KeyViewPageAdapter adapter = new KeyViewPageAdapter(getSupportFragmentManager(), getApplicationContext(), fragments);
        mViewPager.setAdapter(adapter);
        // 将TabLayout与ViewPager进行绑定
        mTabLayout.setupWithViewPager(mViewPager);

        // Scheduling defers initTabs to a later main-thread turn, after setupWithViewPager has
        // created the tabs; initTabs touches only indexes 0 and 1, one per fragment.
        AndroidSchedulers.mainThread().scheduleDirect(this::initTabs); // 调整标签宽高
    }

    @Override
    public int getScrollRange() {
        return topBar.getTotalScrollRange();
    }
}
