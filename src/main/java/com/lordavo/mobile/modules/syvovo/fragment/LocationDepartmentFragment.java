/*
 * Shows departments near the device's position and returns the one the user taps to the calling
 * activity as its result. Setup starts location updates through LocationHelper, queues a delayed
 * loading dialog and arms a five-second timer that falls back to the last known location. The
 * first of these to yield a position triggers one GPS search through the Rx API, and the results
 * fill LocationListAdapter. The location callbacks, the timer, the retry footer and the loading
 * runnable coordinate through the needRequest and loadingState flags. When the parent fragment
 * implements OffsetListenerHost, the error footer follows the app bar's collapse offset.
 */
package com.lordavo.mobile.modules.syvovo.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoDepartment;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.modules.syvovo.adapter.LocationListAdapter;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.widget.itemdecoration.SpaceItemDecoration;
import com.jalnelix.sdk.model.SearchDepartmentNew;
import com.google.android.material.appbar.AppBarLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import abnormal.AbnormalController;
import abnormal.AbnormalViewController;

import app.error.ErrorMapper;

import app.ui.dialog.OffsetListenerHost;
import location.LocationHelper;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;


import jalnelix.sdk.AdStateManager;

import org.reactivestreams.Subscription;

import app.permission.BluetoothTipDialog;

import toast.ToastUtils;

public class LocationDepartmentFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.item_footer_error_layout)
    public View mFooterView;
    @BindView(R.id.layout_abnormal)
    public View mAbnormalView;
    @BindView(R.id.tips)
    public TextView mTvError;

    private LocationListAdapter mLocationListAdapter;
    private LocationHelper mLocationUtil;
    /**
     * True while a search is still wanted. The first location callback, or a timer fallback that
     * finds a location, clears it. Later location updates then neither start another search nor
     * repeat the error toast or dialog. The footer's retry button sets it back to true.
     */
    private boolean needRequest = true;
    /**
     * Fallback timer set up in initData. Every location callback disposes it, and so does
     * onDestroy.
     */
    public Disposable mTimerDisposable;
    public OffsetListenerHost mAppBarOffsetController;
    /**
     * Kept so that onDestroy can remove exactly the instance that was registered.
     */
    public AppBarLayout.OnOffsetChangedListener mOffsetChangedListener;

    /**
     * True from showLoading until hideLoading runs or the dialog is dismissed. While it is true,
     * the retry click is ignored, and mShowLoadingTask shows the dialog only if it is still true.
     */
    public boolean loadingState;

    /**
     * Cancels the fallback timer if it has not fired yet. Because the field is nulled afterwards,
     * repeated calls do nothing.
     */
    private void disposableTimer() {
        if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
            mTimerDisposable.dispose();
        }
        mTimerDisposable = null;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mLocationListAdapter = new LocationListAdapter();
        // Switches between the abnormal view and the list. Both empty and error states show the
        // same abnormal view, and mTvError holds the message.
        mAbnormalController = new Controller(mAbnormalView, mRecyclerView);
        if (getParentFragment() instanceof OffsetListenerHost) {
            mAppBarOffsetController = (OffsetListenerHost) getParentFragment();
            mAppBarOffsetController.addListener(mOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // Offset callbacks can still arrive after the view or activity is torn down,
                    // so they are skipped then.
                    if (getView() == null || getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    int range = appBarLayout.getTotalScrollRange();  // 最大范围
                    ((View) appBarLayout.getParent()).getHeight();
                    // verticalOffset runs from 0 when expanded to -range when collapsed, so the
                    // footer moves up by the part of the bar still visible. For example, range 200
                    // and offset -50 give translationY -150, and full collapse gives 0.
                    mFooterView.setTranslationY(-(range + verticalOffset));
                }
            });
        }
        // Initial shift of one top-bar height, applied before any offset callback arrives.
        mFooterView.setTranslationY(-getResources().getDimensionPixelSize(R.dimen.topbar_height));
        mFooterView.findViewById(R.id.item_footer_error_to_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry. It is ignored while loading; otherwise it re-arms needRequest so the next
                // location callback starts a new search.
                if (loadingState) {
                    return;
                }
                showLoading(null);
                needRequest = true;
                mLocationUtil.requestNewLocation();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        {
            int contentSpace = getResources().getDimensionPixelSize(R.dimen.content_space);
            int marginSpace = getResources().getDimensionPixelSize(R.dimen.margin_space);
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration().setTopSpace(contentSpace)
                    .setHorizontalSpacing(contentSpace, contentSpace)
                    .setViewTypeSpacing(0, marginSpace);
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        mLocationUtil = new LocationHelper(this);
        mLocationUtil.setCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(Location location) {
                // Each callback cancels the fallback timer first, so the timer can no longer start
                // a second search.
                disposableTimer();
                hideLoading();
                // Preset so that a search returning no items leaves the empty view reading "no
                // result".
                mTvError.setText(R.string.location_no_search_result);
                if (needRequest) {
                    needRequest = false;
                    // Clears the previous list and the abnormal view before the new search starts.
                    mLocationListAdapter.setData(null);
                    hideAbnormalView();
                    requestDataForLocation(location.getLongitude(), location.getLatitude());
                }
                Log.i(TAG, "onLocation: " + location.getLatitude() + ". " + location.getLongitude());
            }

            @Override
            public void onNoProvider() {
                disposableTimer();
                hideLoading();
                Log.i(TAG, "onNoProvider: ");
                // The no-GPS text and toast are shown only while a request is still pending, so
                // repeated callbacks don't repeat them.
                if (needRequest) {
                    mTvError.setText(R.string.location_no_gps_tips);
                    refreshUIState();
                    needRequest = false;
                    ToastUtils.showRes(getActivity(), R.string.location_no_gps_tips);
                }
            }

            @Override
            public void onDenied() {
                disposableTimer();
                hideLoading();
                // On permission denial, the missing-permission dialog is shown once per pending
                // request.
                if (needRequest) {
                    mTvError.setText(R.string.no_location_permission);
                    refreshUIState();
                    needRequest = false;
                    new BluetoothTipDialog().showLocationMissing(getContext());
                }
                Log.i(TAG, "onDenied: ");

            }
        });

        // Loading is queued before location starts, so any callback's hideLoading cancels it.
        showLoading(null);
        mLocationUtil.startLocation();

        // Fall back to the last known location if no update arrives within 5 seconds
        mTimerDisposable = Single.timer(5000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // If no last location is known, nothing happens. Loading then stays
                        // pending until a location callback arrives.
                        Location location = mLocationUtil.getLastLocation();
                        if (location != null) {
                            requestDataForLocation(location.getLongitude(), location.getLatitude());
                            // Cleared after the search so that a later onLocation does not search
                            // again.
                            needRequest = false;
                        }
                    }
                });
        mRecyclerView.setAdapter(mLocationListAdapter);
        mLocationListAdapter.setOnItemClickListener(new DataAdapter.OnItemClickListener<SearchDepartmentNew>() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, SearchDepartmentNew item, int postion) {
                // Ignores positions beyond the adapter's current item count.
                if (postion < adapter.getItemCount()) {
                    SyvoVoDepartment department = new SyvoVoDepartment();
                    // Only dep type "1" counts as not a safe community. Any other value, including
                    // null, gives true.
                    department.isSafeCommunity = !"1".equals(item.getDepType());
                    department.depName = item.getDepName();
                    department.depId = item.getDepId();
                    // Checked before getActivity is used to deliver the result.
                    if (isFinishing()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The caller reads the chosen department as a Serializable under the key
                    // "data".
                    bundle.putSerializable("data", department);
                    final Intent intent = new Intent();
                    intent.putExtras(bundle);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    finishActivity();
                }
            }
        });
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_address, container, false);
    }

    @Override
    public boolean isEmpty() {
        return mLocationListAdapter.getItemCount() == 0;
    }

    @Override
    public void showLoading(String msg) {
        loadingState = true;
        if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
            mRecyclerView.removeCallbacks(mShowLoadingTask);
            mRecyclerView.postDelayed(mShowLoadingTask, 2000);
        }
    }

    @Override
    public void hideLoading() {
        // Removing the pending task here is what keeps a fast response from ever showing the
        // dialog.
        mRecyclerView.removeCallbacks(mShowLoadingTask);
        loadingState = false;
        super.hideLoading();
    }

    /**
     * Runs on the main thread through postDelayed and rechecks loadingState. The dismiss listener
     * clears the flag, so a dialog closed by the user re-enables retry.
     */
    public Runnable mShowLoadingTask = new Runnable() {
        @Override
        public void run() {
            if (loadingState) {
                LocationDepartmentFragment.super.showLoading(null, true);
                if (mLoadingDialog != null)
                    mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            loadingState = false;
                        }
                    });
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLocationUtil.release();
        hideLoading();

        disposableTimer();
        if (mAppBarOffsetController != null) {
            mAppBarOffsetController.removeListener(mOffsetChangedListener);
        }
        mAppBarOffsetController = null;
    }

    /**
     * l is the longitude and h the latitude. The search receives the latitude string first, then
     * the longitude string.
     */
    public void requestDataForLocation(double l, double h) {
        showLoading(null);
        // The stream is bound until the fragment's DESTROY event, so responses that arrive after
        // destruction are dropped. Errors are replaced by the publisher that
        // autoHandleFlowableErrorView returns.
        AdStateManager.getInstance().getRxApiManager().searchDepartmentByGPS(String.valueOf(h), String.valueOf(l), "1", "5")
                .compose(LifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY))
                .onErrorResumeNext(autoHandleFlowableErrorView())
                .subscribe(new FlowableSubscriber<List<SearchDepartmentNew>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Only one item is requested, so only the first emitted list ever reaches
                        // onNext.
                        s.request(1);
                    }

                    @Override
                    public void onNext(List<SearchDepartmentNew> departmentNews) {
                        hideLoading();
                        mLocationListAdapter.setData(departmentNews);
                        refreshUIState();
                    }

                    @Override
                    public void onError(Throwable t) {
                        hideLoading();
                        BshCustomException customException = ErrorMapper.toCustomException(t);
                        ToastUtils.show(getActivity(), customException.getMessage());
                        refreshUIState();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public static class Controller extends AbnormalViewController {
        private View abnormalView;
        private View contentView;

        public Controller(View abnormalView, View contentView) {
            super(abnormalView, contentView);
            this.abnormalView = abnormalView;
            this.contentView = contentView;
        }

        @Override
        public void hide() {
            contentView.setVisibility(View.VISIBLE);
            abnormalView.setVisibility(View.GONE);
        }

        @Override
        public void showEmpty() {
            contentView.setVisibility(View.GONE);
            abnormalView.setVisibility(View.VISIBLE);

        }

        @Override
        public void showError() {
            contentView.setVisibility(View.GONE);
            abnormalView.setVisibility(View.VISIBLE);
        }
    }

    public void postPageEvent(boolean complete) {

    }

    @Override
    public AbnormalController createAbnormalController(View v) {
        return null;
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
