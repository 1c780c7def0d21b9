/*
 * Shows a paged list of materials in a RecyclerView under a collapsible app bar, driven by
 * LiveData from MaterialViewModel. initData must run after initView, because it hands the inflated
 * recycler to the adapter and to the abnormal-view controller. It then sets up load-more paging
 * and the observers before the first loadCategories call. The observers append or replace pages,
 * switch the loading, error and end-of-list footers, bind the product header once, fill the
 * category indicator and open the share dialog. Sharing a selected material first needs storage
 * write permission, and onRequestPermissionsResult picks the flow up again once the user answers.
 */
package com.lordavo.mobile.shop.material;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.adapter.ShopLoadMoreView;

import com.lordavo.mobile.shop.app.BaseShopFragment;
import com.lordavo.mobile.shop.material.adapter.ListAdapter;
import com.lordavo.mobile.shop.material.viewmodel.MaterialViewModel;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.ui.databinding.BshopRecyclerMaterialItemLockProductBinding;
import com.lordavo.mobile.shop.widget.view.ViewPagerMagicIndicator;
import com.lordavo.mobile.utils.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.google.android.material.appbar.AppBarLayout;

import event.ImagePreviewEvent;

import data.model.MaterialItem;

import entity.HotWord;

import ui.tophint.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MaterialListFragment extends BaseShopFragment {
    public RecyclerView recyclerView;
    public AppBarLayout appBarLayout;
    public MaterialViewModel viewModel;
    public ListAdapter adapter;
    /**
     * Stays null until bindProduct finds it in the header; the category observer fills in titles
     * only once this is set.
     */
    public ViewPagerMagicIndicator indicator;
    /**
     * Set by the first category list, so later emissions never replace the titles or the click
     * listener.
     */
    public boolean titleShown;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bshop_fragment_material_list, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        appBarLayout = rootView.findViewById(R.id.appbar_layout);
        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(MaterialViewModel.class);
        adapter = new ListAdapter(viewModel);
        // Error states swap with the recycler; the reload button hides the error and fetches
        // categories again from scratch.
        abnormalController.setContentView(recyclerView);
        abnormalController.setOnReloadClickListener(v -> {
            abnormalController.hideAbnormalOnly();
            viewModel.loadCategories();

        });
        // The adapter, footer and observers are all configured before the first load, so the first
        // results land in a ready list.
        setupRecyclerView();
        observeViewModel();
        viewModel.loadCategories();
    }

    @Override
    public void showEmptyView() {
        // don't implement
    }

    public final void observeViewModel() {
        viewModel.getLoadingLiveData().observe(this, show -> {
            if (show) {
                showLoading(null);
            } else {
                hideLoading();
            }
        });
        viewModel.getPreviewLiveData().observe(this, imageSet -> {
            ShareLockFansDialog shareLockFansDialog = new ShareLockFansDialog(getActivity(), imageSet);
            shareLockFansDialog.show();
        });
        viewModel.getMaterialsLiveData().observe(this, itemGroup -> {
            // expanded marks a further page, which is appended after the current items; any other
            // group replaces the whole list.
            if (itemGroup.expanded) {
                adapter.addData(itemGroup.items);
            } else {
                adapter.setNewData(itemGroup.items);
            }
        });
        viewModel.getHeaderLiveData().observe(this, this::bindProduct);

        viewModel.getSelectedLiveData().observe(this, material -> {
            // Without storage permission the share is deferred until onRequestPermissionsResult;
            // with it, the selected material is shared at once.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Stamped just before the request so the reply can be timed against it.
                permissionRequestTime = SystemClock.elapsedRealtime();
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 25);
            } else {
                viewModel.shareSelected(getActivity());
            }
        });
        viewModel.getErrorLiveData().observe(this, s -> ToastUtils.showRedTipShort(getActivity(), s));

        viewModel.getPagingLiveData().observe(this, state -> {
            Log.i("MaterialList", "onChanged: noMore " + state.visible);
            // Only forced states touch the page-level views: a disabled one collapses the app bar
            // without animation and shows the error view, and an enabled one clears it.
            if (state.forced) {
                if (!state.enabled) {
                    appBarLayout.setExpanded(false, false);
                    showErrorView();
                } else {
                    hideAbnormalView();
                }
            }
            // visible means no more pages and shows the end footer; otherwise enabled finishes
            // this page normally and leaves paging on, and a disabled state marks the footer
            // failed.
            if (state.visible) {
                adapter.loadMoreEnd();
            } else if(state.enabled){
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreFail();
            }
        });

        viewModel.getCategoryListLiveData().observe(this, hotWords -> {
            if (titleShown) {
                return;
            }
            titleShown = true;
            List<String> list = new ArrayList<>();
            for (HotWord hotWord : hotWords) {
                list.add(hotWord.text);
            }
            if (indicator != null) {
                indicator.setVisibility(View.VISIBLE);
                indicator.setTitleDataList(list);
                indicator.setupOnly(new ViewPagerMagicIndicator.OnPagerTitleClickListener() {
                    @Override
                    public void onPagerTitleClick(ViewPagerMagicIndicator indicator, int position) {
                        // Stores the tapped position in the view model, then reloads so the list
                        // shows that category.
                        viewModel.selectCategory(position);
                        viewModel.loadCategories();
                    }
                });
            }
        });
    }

    public final void bindProduct(MaterialItem item) {
        View rootView = getView();
        // Binds the header at most once: indicator is assigned at the end of the first full pass,
        // and any later call returns here.
        if (rootView == null || indicator != null) {
            return;
        }
        View header = rootView.findViewById(R.id.fl_header_layout);
        if (item != null) {
            View container = header.findViewById(R.id.cl_product_material);
            BshopRecyclerMaterialItemLockProductBinding binding = BshopRecyclerMaterialItemLockProductBinding.bind(container);
            Application context = viewModel.getApplication();
            //noinspection ConstantConditions
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bshop_ic_bsh);
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
            roundedBitmapDrawable.setCircular(true);
            binding.setViewModel(viewModel);
            binding.image4.setImageDrawable(roundedBitmapDrawable);
            binding.setProductData(item);
            binding.divider.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            // All three thumbnails share this listener; it posts an EventBus preview event with
            // the tapped view and the images in order.
            View.OnClickListener onClickListener = v -> {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                SparseArray<ImageView> array = new SparseArray<>();
                List<Uri> uris = new ArrayList<>();
                MaterialItem productData = binding.getProductData();
                // Each image is added only if the ones before it are present. With description and
                // tag set but url null, only image1 and its URI are sent.
                if (productData.description != null) {
                    array.put(0, binding.image1);
                    uris.add(Uri.parse(productData.description));
                    if (productData.url != null) {
                        array.put(1, binding.image2);
                        uris.add(Uri.parse(productData.url));
                        if (productData.tag != null) {
                            array.put(2, binding.image3);
                            uris.add(Uri.parse(productData.tag));
                        }
                    }
                }
                ImagePreviewEvent event = new ImagePreviewEvent((ImageView) v, array, uris);
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
            };
            binding.image1.setOnClickListener(onClickListener);
            binding.image2.setOnClickListener(onClickListener);
            binding.image3.setOnClickListener(onClickListener);

        }
        // Assigned even when item is null, so an empty header still ends binding and lets the
        // category titles appear.
        indicator =  header.findViewById(R.id.indicator);
    }

    public long permissionRequestTime; //权限请求时间

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked, which matches the single permission requested above.
        if (permissions.length != 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            viewModel.shareSelected(getActivity());
        } else {
            long ms = SystemClock.elapsedRealtime() - permissionRequestTime;
            Log.d("MaterialCircle", "onRequestPermissionsResult: " + ms);
            // A denial within 150 ms of the request shows the tip. A denial that arrives after,
            // say, 2000 ms shows nothing.
            if (ms < 150) {
                ToastUtils.showRedTipShort(getActivity(), "存储权限未开启");
            }
        }
    }

    public final void setupRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        SimpleItemAnimator itemAnimator = new DefaultItemAnimator();
        // Item updates redraw in place with no cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(itemAnimator);
        final BaseQuickAdapter adapter = this.adapter;
        final LoadMoreView loadMoreView = new ShopLoadMoreView(adapter);
        adapter.setLoadMoreView(loadMoreView);
        // Load-more stays off while the first page does not fill the screen, so a short list does
        // not trigger paging by itself.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        adapter.setOnLoadMoreListener(this::requestNextPage, recyclerView);
        adapter.setEnableLoadMore(true);
        // reset a failed load-more footer once it has scrolled out of view
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Returns unless the footer is in the failed state.
                if (loadMoreView.getLoadMoreStatus() != 3) {
                    return;
                }
                // Returns while the footer is on screen. With the footer at position 20 and the
                // last visible row at 15, it has scrolled away and is reset, so reaching it again
                // retries the load.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.getLoadMoreViewPosition()) {
                    return;
                }
                adapter.loadMoreComplete();
            }
        });
    }

    /**
     * Called by the adapter when the footer comes into view; the view model answers through the
     * paging and materials LiveData.
     */
    private void requestNextPage() {
        viewModel.loadMore();
    }
}
