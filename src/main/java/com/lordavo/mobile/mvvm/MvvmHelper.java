/*
 * Holds the per-screen UI plumbing shared by the MVVM activity and fragment bases. It inflates the
 * title bar and content ViewStubs of the root layout and creates the view model from the host
 * class's generic type argument. It also subscribes to the view model's UI-change LiveData, so
 * that loading, empty, error, navigation, finish, back and toast events become changes on the
 * host. The loading, empty and error overlays are inflated from their stubs the first time they
 * are shown and cached afterwards. Each constructor sets only one of activity and fragment, and
 * the methods pick the host by checking which one is null.
 */
package com.lordavo.mobile.mvvm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import logging.Logger2;

import com.lordavo.mobile.base.R;
import com.lordavo.mobile.mvvm.viewmodel.BaseViewModel;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.TypeUtils;
import com.lordavo.mobile.widget.view.LoadingInitView;
import com.lordavo.mobile.widget.view.LoadingTransView;
import com.lordavo.mobile.widget.view.NetErrorView;
import com.lordavo.mobile.widget.view.NoDataView;

import ui.base.BaseView;

import ui.tophint.ToastUtils;

public class MvvmHelper {

    /**
     * The host as a BaseView; the network-error click uses it to reload data through onInitData.
     */
    public BaseView baseView;
    public View contentView;

    public NoDataView noDataView;
    public LoadingInitView loadingInitView;
    public LoadingTransView loadingTransView;
    public BaseMvvmActivity activity;
    public BaseMvvmFragment fragment;
    public NetErrorView netErrorView;
    public ViewStub toolbarStub;
    public ViewStub contentStub;
    public ViewStub initLoadingStub;
    public ViewStub transLoadingStub;
    public ViewStub noDataStub;
    public ViewStub errorStub;

    public MvvmHelper(BaseMvvmActivity activity) {
        this.activity = activity;
        this.baseView = activity;
    }

    public MvvmHelper(BaseMvvmFragment fragment) {
        this.fragment = fragment;
        this.baseView = fragment;
    }

    /**
     * Fragment path: the stubs are looked up in the given inflated root. A layout id of 0 skips
     * that stub, so contentView stays null when no content layout is given.
     */
    public void initViews(View contentView, int titleRID, int contentRID) {

        toolbarStub = contentView.findViewById(R.id.view_stub_toolbar);
        contentStub = contentView.findViewById(R.id.view_stub_content);
        contentStub = contentView.findViewById(R.id.view_stub_content);
        initLoadingStub = contentView.findViewById(R.id.view_stub_init_loading);
        transLoadingStub = contentView.findViewById(R.id.view_stub_trans_loading);
        noDataStub = contentView.findViewById(R.id.view_stub_nodata);
        errorStub = contentView.findViewById(R.id.view_stub_error);
        if (titleRID != 0) {
            toolbarStub.setLayoutResource(titleRID);
            toolbarStub.inflate();
        }
        if (contentRID != 0) {
            contentStub.setLayoutResource(contentRID);
            this.contentView = contentStub.inflate();
        }

    }

    /**
     * Activity path: works like initViews, but the stubs are found in the activity's window, so
     * the root layout must already be set.
     */
    public void inflateViewStubs(int titleRID, int contentRID) {

        toolbarStub = activity.findViewById(R.id.view_stub_toolbar);
        contentStub = activity.findViewById(R.id.view_stub_content);
        initLoadingStub = activity.findViewById(R.id.view_stub_init_loading);
        transLoadingStub = activity.findViewById(R.id.view_stub_trans_loading);
        errorStub = activity.findViewById(R.id.view_stub_error);
        noDataStub = activity.findViewById(R.id.view_stub_nodata);
        if (titleRID != 0) {
            toolbarStub.setLayoutResource(titleRID);
            toolbarStub.inflate();
        }
        if (contentRID != 0) {
            contentStub.setLayoutResource(contentRID);
            this.contentView = contentStub.inflate();
        }

    }

    public void observeViewModel(BaseViewModel viewModel, LifecycleOwner lifecycleOwner) {
        // A null view model, for example when its class could not be resolved, means no UI events
        // are observed at all.
        if (viewModel == null)
            return;

        viewModel.getUiChangeLiveData().getShowInitLoadingViewEvent().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                showInitLoading(aBoolean);
            }
        });
        viewModel.getUiChangeLiveData().getShowTransLoadingViewEvent().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                Logger2.tag("MYTAG").info("view postShowTransLoadingViewEvent start...");
                showTransLoading(aBoolean);
            }
        });

        //空布局显示监听
        viewModel.getUiChangeLiveData().getShowNoDataViewEvent().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                showNoData(aBoolean);
            }
        });

        //网络错误控件显示监听
        viewModel.getUiChangeLiveData().getShowNetErrorViewEvent().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                showNetError(aBoolean);
            }
        });

        //跳入新页面
        viewModel.getUiChangeLiveData().getStartActivityEvent().observe(lifecycleOwner, new Observer<java.util.Map<String, Object>>() {
            @Override
            public void onChanged(@Nullable java.util.Map<String, Object> params) {
                // The view model supplies the target class and an optional Bundle under the two
                // ExtraKeys; a missing Bundle is simply not attached.
                Class<?> clz = (Class<?>) params.get(BaseViewModel.ExtraKeys.classExtraKey);
                Bundle bundle = (Bundle) params.get(BaseViewModel.ExtraKeys.bundleExtraKey);
                startActivity(clz, bundle);
            }
        });
        //关闭界面
        viewModel.getUiChangeLiveData().getFinishEvent().observe(lifecycleOwner, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {

                // For a fragment host the activity is null while the fragment is detached, and the
                // event is then ignored.
                Activity activity = getActivity(MvvmHelper.this);
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        //关闭上一层
        viewModel.getUiChangeLiveData().getOnBackPressedEvent().observe(lifecycleOwner, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                Activity activity = getActivity(MvvmHelper.this);
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });

        //Toast提示
        viewModel.getUiChangeLiveData().getToastEvent().observe(lifecycleOwner, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object content) {
                Activity activity = getActivity(MvvmHelper.this);
                // Any non-null object is shown as its String.valueOf text; for example, Integer 42
                // shows as 42.
                if (activity != null && content != null) {
                    ToastUtils.showRedTipShort(activity,String.valueOf(content));
                }
            }
        });
    }


    public <VM extends BaseViewModel> VM createViewModel() {

        Class<VM> vmClz = getViewModelClass();
        // When the class cannot be determined, null is returned and no view model is created.
        if (vmClz == null)
            return null;
        // ViewModelProviders scopes the instance to the host, so a configuration change returns
        // the same view model; the host's factory builds it only the first time.
        if (activity != null) {
            return ViewModelProviders.of(activity, activity.onBindViewModelFactory()).get(vmClz);
        } else {
            return ViewModelProviders.of(fragment, fragment.onBindViewModelFactory()).get(vmClz);
        }
    }

    public final Class getViewModelClass() {
        Class clz = (activity == null) ? fragment.getClass() : activity.getClass();
        try {
            Class vmClz = (Class) TypeUtils.getSuperclassTypeArgument(clz);
            return vmClz;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each overlay method maps true to VISIBLE and false to GONE; the loading views also receive
     * the same flag through setLoading.
     */
    public void showInitLoading(boolean visible) {
        if (loadingInitView == null) {
            // A ViewStub can be inflated only once, so the cached view also marks that the stub
            // has already been replaced; later calls only toggle visibility.
            loadingInitView = initLoadingStub.inflate().findViewById(R.id.view_init_loading);
        }
        int visibility = visible ? View.VISIBLE : View.GONE;
        loadingInitView.setVisibility(visibility);
        loadingInitView.setLoading(visible);

    }

    public void showTransLoading(boolean visible) {
        if (loadingTransView == null) {
            loadingTransView = transLoadingStub.inflate().findViewById(R.id.view_trans_loading);
        }
        int visibility = visible ? View.VISIBLE : View.GONE;
        loadingTransView.setVisibility(visibility);
        loadingTransView.setLoading(visible);
    }

    public void showNetError(boolean visible) {
        if (netErrorView == null) {
            // The click listener is attached only once, at the same time as the inflation.
            netErrorView = errorStub.inflate().findViewById(R.id.view_net_error);
            netErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the network is still unavailable, the click is ignored and the error
                    // view stays. Otherwise the view hides itself and asks the host to reload
                    // through onInitData.
                    if (!AppUtils.checkNetworkEnabled(MvvmHelper.getActivity(MvvmHelper.this).getApplicationContext())) {
                        return;
                    }
                    showNetError(false);
                    getBaseView(MvvmHelper.this).onInitData();
                }
            });
        }
        int visibility = visible ? View.VISIBLE : View.GONE;
        netErrorView.setVisibility(visibility);
    }

    public void showNoData(boolean visible) {
        if (noDataView == null) {
            noDataView = noDataStub.inflate().findViewById(R.id.view_no_data);
        }
        int visibility = visible ? View.VISIBLE : View.GONE;
        noDataView.setVisibility(visibility);
    }

    public final Activity getHostActivity() {
        // For a fragment this is null when the fragment is not attached to an activity.
        return activity == null ? fragment.getActivity() : activity;
    }

    public static Activity getActivity(MvvmHelper helper) {
        return helper.getHostActivity();
    }

    public static BaseView getBaseView(MvvmHelper helper) {
        return helper.baseView;
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Context context = getHostActivity();
        if (null == context)
            return;
        // The intent targets clz, and starting it from the host activity's context keeps it in the
        // current task without extra flags.
        Intent intent = new Intent(context.getApplicationContext(), clz);
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }


}
