/*
 * Shows a single MaterialListFragment under a top bar, with a full-screen image viewer layered
 * over the layout. Image preview requests arrive on the event bus as ImagePreviewEvent objects and
 * open the viewer. The back key and permission results go to the viewer and its wrapper before
 * normal handling.
 */
package com.lordavo.mobile.shop.ui;

import android.os.Bundle;

import com.lordavo.mobile.shop.app.StandardShopActivity;
import com.lordavo.mobile.shop.material.MaterialListFragment;
import com.lordavo.mobile.shop.utils.FragmentSwitcher;
import com.lordavo.mobile.shop.utils.ImageWatcherAndSaveWrapper;
import com.github.ielse.imagewatcher.ImageWatcher;

import event.ImagePreviewEvent;
import org.greenrobot.eventbus.Subscribe;

public class MaterialListActivity extends StandardShopActivity {

    public ImageWatcher imageWatcher;
    public ImageWatcherAndSaveWrapper imageWatcherWrapper;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        // Uses the image-watcher layout instead of getContentLayoutId, which returns 0 here.
        return R.layout.bshop_standart_ui_image_watcher;
    }

    @Override
    public void setWhiteStatusBar() {
        /* do nothing */
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTransparentStatusBar();
        imageWatcher = findViewById(R.id.imageWatcher);
        imageWatcherWrapper = new ImageWatcherAndSaveWrapper(this, imageWatcher, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getTopBar().setTitle("素材圈");
        getTopBar().setBottomDividerShow(false);
        FragmentSwitcher switcher = new FragmentSwitcher(
                getSupportFragmentManager(),
                getContentViewId(),
                MaterialListActivity.this);
        // The fragment goes into the container returned by getContentViewId.
        switcher.switchToFragment(MaterialListFragment.class.getName());
    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        // Must stay true for the @Subscribe handler below to receive preview events.
        return true;
    }

    @Override
    public void onBackPressed() {
        // While a preview is open the viewer consumes back, so the activity only finishes once the
        // preview is closed.
        if (imageWatcher.handleBackPressed()) return;
        super.onBackPressed();
    }

    @Subscribe
    public void onImageWatcherEvent(ImagePreviewEvent imageWatcherEvent) {
        imageWatcher.show(imageWatcherEvent.view, imageWatcherEvent.imagesInfo, imageWatcherEvent.urls);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded only once initViews has created the wrapper.
        if (imageWatcherWrapper != null) {
            imageWatcherWrapper.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
