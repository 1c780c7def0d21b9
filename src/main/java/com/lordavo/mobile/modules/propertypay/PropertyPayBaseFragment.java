/*
 * Serves as the base class for property payment fragments and wires up the top bar. It turns a
 * view model's loading, message and result LiveData into a loading dialog, red toasts and error
 * views, and it opens other pages through the fragment container activity. Loading dialogs go
 * through LoadingRunnable: observeViewModel runs it at once or posts it to handler with a 300 ms
 * delay. pendingLoading tracks the one waiting run so that a newer state or onDestroyView can
 * cancel it.
 */
package com.lordavo.mobile.modules.propertypay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.modules.propertypay.viewmodel.BaseViewModel;
import com.lordavo.mobile.modules.propertypay.viewmodel.RequestResultModel;
import com.lordavo.mobile.utils.ViewUtils;
import com.lordavo.mobile.widget.view.BTopBar;
import com.kwad.sdk.R;

import loading.DialogDismissListener;
import loading.LoadingDisposable;
import ui.tophint.ToastUtils;

public abstract class PropertyPayBaseFragment extends BaseFragment implements BTopBar.OnTopBarClickListener {
    public BTopBar topBar;
    public Handler handler;
    /**
     * When run, shows the loading dialog. With a cancel handle and the flag set, the dialog is
     * cancellable and its dismissal is forwarded to the handle through DialogDismissListener.
     * Otherwise the flag is passed straight to showLoading and any earlier dismiss listener is
     * removed.
     */
    public class LoadingRunnable implements Runnable {
        public LoadingDisposable callback;
        public boolean showing;

        public LoadingRunnable(LoadingDisposable loadingHandle, boolean showing) {
            this.callback = loadingHandle;
            this.showing = showing;
        }

        @Override
        public void run() {
            if (callback != null && showing) {
                showLoading(null, true);
                if (mLoadingDialog != null) {
                    mLoadingDialog.setOnDismissListener(new DialogDismissListener(callback));
                }
            } else {
                showLoading(null, showing);
                if (mLoadingDialog != null) {
                    mLoadingDialog.setOnDismissListener(null);
                }
            }
            // Clearing pendingLoading records that nothing is waiting, so later cancels skip
            // removeCallbacks.
            callback = null;
            pendingLoading = null;
        }
    }

    public LoadingRunnable pendingLoading;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a delayed show so it cannot open a dialog after the view is gone.
        if (pendingLoading != null) {
            handler.removeCallbacks(pendingLoading);
            pendingLoading = null;
        }
    }

    @Override
    public void onLeftClick(View view) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The top bar is optional; layouts without it skip the click and press-alpha setup.
        topBar = view.findViewById(R.id.bottom_bar_right);
        // handler is only created here, so the loading path in observeViewModel and the cancel in
        // onDestroyView rely on onViewCreated having run.
        handler = new Handler(Looper.getMainLooper());
        if (topBar != null) {
            topBar.setOnTopBarClickListener(this);
            ViewUtils.applyStrongPressAlpha(topBar.getLeftTextView());
            ViewUtils.applyStrongPressAlpha(topBar.getRightTextView());
        }
    }

    /**
     * With observeStateViewChange false, the error view is left to the subclass; the loading and
     * message observers are added either way.
     */
    public void observeViewModel(BaseViewModel viewModel, boolean observeStateViewChange) {
        viewModel.getLoadingLiveData().observe(this, loadingModel -> {
            // Each new loading state cancels the waiting show first, so a hide that arrives within
            // the 300 ms means no dialog ever appears.
            if (pendingLoading != null) {
                handler.removeCallbacks(pendingLoading);
                pendingLoading = null;
            }
            if (loadingModel.isShow) {
                // The model's cancel flag becomes the runnable's showing flag.
                pendingLoading = new LoadingRunnable(loadingModel.cancelHandle, loadingModel.cancel);
                if (loadingModel.cancelable) { // 可以取消时，延时 300ms 后显示加载框
                    handler.postDelayed(pendingLoading, 300);
                } else {
                    pendingLoading.run();
                }
            } else {
                hideLoading();
            }

        });
        viewModel.getMessageLiveData().observe(this, this::showErrorToast);
        if (observeStateViewChange) viewModel.getStateLiveData().observe(this, this::updateErrorView);
    }

    private void updateErrorView(RequestResultModel requestResultModel) {
        if (requestResultModel.success) {
            hideAbnormalView();
        } else {
            showErrorView();
        }
    }

    public void showErrorToast(String s) {
        if (s != null) {
            ToastUtils.showRedTipShort(getActivity(), s);
        }
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    /**
     * Inside the container activity, the current fragment is swapped in place using path as its
     * tag; from any other host, a new container is opened and the current activity is finished.
     */
    public void openFragment(String path, Bundle bundle) {
        if (getActivity() instanceof PropertyPayFragmentActivity) {
            ((PropertyPayFragmentActivity)getActivity()).showFragment(path, path, bundle);
        } else {
            openFragmentContainer(path, bundle);
            finishSelf();
        }
    }

    public void openFragmentContainer(String path, Bundle bundle) {
        // The path extra is set after the bundle, so it overrides any "path" key the bundle
        // carries.
        ARouter.getInstance().build("/propertyPay/fragmentContainer")
                .with(bundle)
                .withString("path", path)
                .navigation(getActivity());
    }

    public Postcard buildContainerPostcard(String path) {
        // Returns the postcard unsent so callers can add more extras before navigating.
        return ARouter.getInstance().build("/propertyPay/fragmentContainer")
                .withString("path", path);
    }

    public void setPageBackground() {
        if (getActivity() != null) {
            // Assumes the host is a BaseActivity; a detached fragment does nothing.
            BaseActivity activity = (BaseActivity) getActivity();
            activity.initImmersionBar();
            activity.setStatusBarColor(R.color.property_pay_base_fragment_color);
            activity.getWindow().setBackgroundDrawableResource(R.color.property_pay_base_fragment_color);
        }
    }

    public void setWhiteBackground() {
        if (getActivity() != null) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.initImmersionBar();
            activity.setStatusBarColor(R.color.white);
            activity.getWindow().setBackgroundDrawableResource(R.color.white);
        }
    }

    public void finishSelf() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
