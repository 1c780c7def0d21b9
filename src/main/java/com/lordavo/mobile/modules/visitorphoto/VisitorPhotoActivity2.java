/*
 * Shows door-opening records as a three-column grid with pull-to-refresh and load-more, a title
 * dropdown that filters by open type, and a full-screen viewer for record photos. Refresh and
 * load-more callbacks hand the work to the presenter, which reports back through showRecords,
 * showRefreshState, setEnableLoadMore and showEmptyView. Picking a new type stores it in the
 * presenter and then calls autoRefreshWhenIdle. That method first ends any header or footer still
 * running and clears the presenter's disposables, then starts a fresh refresh. The right title
 * icon is rotated while the popup is open and reset when it is dismissed.
 */
package com.lordavo.mobile.modules.visitorphoto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseMVPActivity;
import com.lordavo.mobile.modules.visitorphoto.adapter.OpenDoorRecordListAdapter;
import com.lordavo.mobile.modules.visitorphoto.mvp.VisitorModel;
import com.lordavo.mobile.modules.visitorphoto.mvp.VisitorPresenter;
import com.lordavo.mobile.modules.visitorphoto.widget.LastPlaceItemDecoration;
import com.lordavo.mobile.mvp.MvpModel;
import app.bitmap.BitmapUtils;
import com.lordavo.mobile.utils.StatusBarUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import app.image2.GlideTarget;
import imageloader.ImageLoader;
import app.loading.LoadingViewFactory;
import openrecord.OpenRecordView;
import app.popup.OptionPopupWindow;
import refresh.RefreshLoadMoreListener;

import java.util.List;

/**
 * @desc 开门记录
 */
@Route(path = "/visitorphoto/list")
@SuppressLint("CheckResult")
public class VisitorPhotoActivity2 extends BaseMVPActivity<VisitorPresenter> implements ImageWatcher.Loader, RefreshLoadMoreListener, OpenRecordView {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.contentView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.image_watcher)
    public ImageWatcher mImageWatcher;
    @BindView(R.id.shadow)
    public View mShadowView;

    public OptionPopupWindow popupMenu;
    public OpenDoorRecordListAdapter recordAdapter;

    /**
     * Reload listener for the abnormal-state view; it animates the header in after 200 ms, which
     * then reaches onRefresh.
     */
    private void refreshOnReload(View view) {
        mSmartRefreshLayout.autoRefresh(200);
    }

    /**
     * The item's tag holds the type key; the title text is updated even when the tag is null or
     * the type is unchanged.
     */
    private void onTypeSelected(View view) {
        String type = (String) view.getTag();
        // Picking the type that is already current does not reload.
        if (type != null && !type.equals(presenter.getType())) {
            presenter.setType(type);
            autoRefreshWhenIdle();
        }
        // Assumes every popup item view is a TextView; any other view would throw
        // ClassCastException here.
        TextView textView = (TextView) view;
        topBar.setRightText(textView.getText());
    }

    /**
     * Used as the popup's dismiss listener so the icon returns to its resting orientation however
     * the popup closes.
     */
    private void resetRightIcon() {
        updateRightIcon(true);
    }

    @Override
    public MvpModel getPresenterParams() {
        return new VisitorModel();
    }

    /**
     * When down is true the bitmap is rotated 180 degrees, otherwise it is used as decoded; bounds
     * come from the decoded bitmap, and a 180 degree turn keeps them unchanged.
     */
    public void updateRightIcon(boolean down) {
        Bitmap bitmapIn2 = BitmapFactory.decodeResource(getResources(), R.drawable.bsh_ic_desc);
        BitmapDrawable iconDrawable = new BitmapDrawable(getResources(), down ? BitmapUtils.rotateBitmap(180, bitmapIn2) : bitmapIn2);
        iconDrawable.setBounds(0, 0, bitmapIn2.getWidth(), bitmapIn2.getHeight());
        iconDrawable.setColorFilter(getResources().getColor(R.color.text333), PorterDuff.Mode.SRC_ATOP);
        topBar.setRightIcon(iconDrawable);
    }

    /**
     * Returns true only in RefreshState.None; in any other state it returns false, and if that
     * state is not already finishing it also ends the header or footer at once and clears the
     * presenter's disposables.
     */
    public final boolean isRefreshIdle() {
        RefreshState state = mSmartRefreshLayout.getState();
        if (state == RefreshState.None) {
            return true;
        }
        if (!state.isFinishing) {
            if (state.isHeader) {
                // 隐藏头部进度条
                mSmartRefreshLayout.finishRefresh(0);
            } else {
                mSmartRefreshLayout.finishLoadMore(0);
            }
            presenter.clearDisposables();
        }
        return false;
    }

    /**
     * Polls every 70 ms until the layout is idle. For example, a type picked during load-more: the
     * first pass ends the footer and returns false, and a later pass that sees None starts the
     * refresh.
     */
    public void autoRefreshWhenIdle() {
        // Stops the retry loop once the activity is going away, so no refresh is posted to a dead
        // screen.
        if (isFinishing() || isDestroyed()) return;
        if (isRefreshIdle()) {
            mSmartRefreshLayout.autoRefresh();
        } else {
            mSmartRefreshLayout.postDelayed(this::autoRefreshWhenIdle, 70L);
        }
    }

    /**
     * The presenter's completion hook; with no refresh running there is nothing to finish,
     * otherwise the header or footer closes after 200 ms with the given success and no-more-data
     * flags.
     */
    @Override
    public void showRefreshState(boolean success, boolean noMoreData) {
        RefreshState state = mSmartRefreshLayout.getState();
        if (state != RefreshState.None) {
            if (state.isHeader) {
                mSmartRefreshLayout.finishRefresh(200, success, noMoreData);
            } else {
                mSmartRefreshLayout.finishLoadMore(200, success, noMoreData);
            }
        }
    }

    /**
     * ImageWatcher's loader: fetches the full image from the URI's string form and delivers it
     * through the watcher callback.
     */
    @Override
    public void load(Context context, Uri src, ImageWatcher.LoadCallback callback) {
        ImageLoader.loadBitmap(context, src.toString())
                .into(new GlideTarget(callback));
    }

    /**
     * The listener is set before autoRefresh, so the first refresh reaches onRefresh;
     * loadOpenTypes asks the presenter for the types the popup will later list.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initImmersionBar();
        updateRightIcon(true);
        recordAdapter = new OpenDoorRecordListAdapter(mImageWatcher);
        mRecyclerView.setAdapter(recordAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        abnormalController.setContentView(mRecyclerView);
        mRecyclerView.addItemDecoration(new LastPlaceItemDecoration());
        abnormalController.setOnReloadClickListener(this::refreshOnReload);

        // Right padding is the screen width minus the list width, e.g. 1080 - 1000 = 80 px; if the
        // list is as wide as the screen or wider, no padding is set.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int listWidth = getResources().getDimensionPixelSize(R.dimen.open_record_list_width);
        int padding = screenWidth - listWidth;
        if (padding > 0) {
            mRecyclerView.setPadding(0, 0, padding, 0);
        }

        mImageWatcher.setErrorImageRes(R.drawable.ic_error_sw);
        mImageWatcher.setLoadingUIProvider(new LoadingViewFactory(mainHandler));
        mImageWatcher.setLoader(this);
        mImageWatcher.addOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {

            @Override
            public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView thumbnailImageView, int position, Uri uri, float percent, int state) {
            }

            // Hides the status bar while a photo is shown full screen and restores the layout flag
            // on exit; on KitKat only the status bar colour is changed instead.
            @Override
            public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int state) {
                if (state == ImageWatcher.STATE_ENTER_DISPLAYING) {//显示大图时隐藏状态栏
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mImageWatcher.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        StatusBarUtils.setStatusBarColor(VisitorPhotoActivity2.this, com.kwad.sdk.R.color.black);
                    }
                } else if (state == ImageWatcher.STATE_EXIT_HIDING) { //退出大图时显示状态栏
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mImageWatcher.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        StatusBarUtils.setStatusBarColor(VisitorPhotoActivity2.this, R.color.property_pay_fragment_activity_color);
                    }

                }
            }
        });

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        presenter.loadOpenTypes();
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Back first closes the photo viewer; the activity only handles it when the viewer declines.
     */
    @Override
    public void onBackPressed() {
        if (!mImageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * The left button closes an open popup instead of running the default left action.
     */
    @Override
    public void onLeftClick(View leftView) {
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.dismiss();
        } else {
            super.onLeftClick(leftView);
        }
    }

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.app_activity_visitor_photo;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadNextPage();
    }

    /**
     * Load-more is switched off while the first page loads so header and footer cannot run
     * together; the presenter can switch it back on through setEnableLoadMore.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.setEnableLoadMore(false);
        presenter.loadFirstPage();
    }

    /**
     * 标题菜单点击
     */
    @Override
    public void onRightClick(View rightView) {
        // The popup is built only once, so it lists the types the presenter held when it was first
        // opened.
        if (popupMenu == null) {
            popupMenu = new OptionPopupWindow(this, null, presenter.getOpenTypes());
            popupMenu.setItemClickListener(this::onTypeSelected);
            popupMenu.setDismissListener(this::resetRightIcon);
        }
        // Marks the current type and rotates the icon before the popup is shown.
        popupMenu.selectTag(presenter.getType());
        updateRightIcon(false);
        popupMenu.showAsDropDown(rightView);
    }

    @Override
    public void setEnableLoadMore(boolean enableLoadMore) {
        mSmartRefreshLayout.setEnableLoadMore(enableLoadMore);
    }


    @Override
    public void showEmptyView() {
        abnormalController.showEmpty(R.string.app_visitor_photo_empty, 0);
    }

    @Override
    public void showTypeList(List<Pair<String, String>> typeList) {
    }

    /**
     * Replaces the adapter's contents with the presenter's mixed list of date headers and record
     * items.
     */
    @Override
    public void showRecords(List<MultiItemEntity> items) {
        recordAdapter.setData(items);
    }
}
