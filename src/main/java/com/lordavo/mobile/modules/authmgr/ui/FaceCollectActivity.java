/*
 * Hosts the face collection navigation graph and owns the activity-scoped FaceCollectViewModel,
 * built with ViewModelFactory. The view model's state is seeded from intent extras and carried
 * across recreation through saveState and restoreState. The activity also provides a tiny
 * in-memory cache that its pages share.
 */
package com.lordavo.mobile.modules.authmgr.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.modules.authmgr.viewmodel.FaceCollectViewModel;
import com.lordavo.mobile.modules.authmgr.viewmodel.ViewModelFactory;

import app.cache2.CacheSizePolicy;
import app.cache2.MemoryCache;
import app.cache2.MemoryCaches;
import app.lifecycle2.CacheProvider;

@Route(path = "/authManager/faceCollect")
public class FaceCollectActivity extends BaseActivity implements CacheProvider {

    public FaceCollectViewModel viewModel;
    /** Hands the picture taken from the camera page on to the confirm page. */
    public MemoryCache<String, Object> cache;

    @Override
    public synchronized MemoryCache<String, Object> provideCache() {
        if (cache == null) {
            cache = MemoryCaches.getFactory().get(CacheSizePolicy.TINY_CACHE);
        }
        return cache;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.activity_container_navigation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initImmersionBar();
        viewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance()).get(FaceCollectViewModel.class);
        // Intent extras seed the state at creation; onRestoreInstanceState later applies any saved
        // bundle.
        viewModel.restoreState(getIntent().getExtras());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Uses viewModel, so initData must already have run; the saved bundle is applied after the
        // state taken from intent extras.
        viewModel.restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewModel.saveState(outState);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Moves up within the graph hosted by nav_host_fragment, and returns false when the graph
        // has nothing to go back to.
        return Navigation.findNavController(this, R.id.nav_host_fragment).navigateUp();
    }
}
