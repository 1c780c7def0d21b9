/*
 * Shows a list of departments near the user's current position and binds the one the user taps as
 * their room. initData wires the list, a footer that follows the app bar's scroll, and
 * LocationHelper callbacks; when permission and location services are on, locateAfterDelay starts
 * a location request plus a five-second fallback timer. The first location answer, gated by
 * awaitingLocation, leads to requestDataForLocation, whose list fills the adapter before
 * refreshUIState runs. Loading dialogs appear only after a two-second delay, and the loading flag
 * also blocks footer taps. Tapping an item builds a JalneLixRoom, binds it through RoomBinder, and
 * closes the activity on success.
 */
package com.lordavo.mobile.modules.pickroom.fragment;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.modules.pickroom.adapter.LocationListAdapter;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.widget.dialog.BaseDialog;
import com.lordavo.mobile.widget.dialog.PromptDialog2;
import com.lordavo.mobile.widget.itemdecoration.SpaceItemDecoration;
import com.jalnelix.sdk.model.SearchDepartmentNew;
import com.google.android.material.appbar.AppBarLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dialog.ButtonClickListener;
import dialog.ConfirmDialog;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

import abnormal.AbnormalController;
import abnormal.AbnormalViewController;
import jalnelix.sdk.AdStateManager;
import app.ui.appbar.OffsetListenerRegistry;
import business.EventTracker;
import app.error.ErrorMapper;
import location.LocationHelper;
import app.room2.RoomBinder;
import ui.tophint.ToastUtils;

/**
 * 点击地理位置，选房状态使用的fragment
 */

@Route(path="/pick/location/depList", extras = 1)
public class LocationDepartmentFragment extends BaseFragment {
    /**
     * Holds the searched departments; isEmpty reports emptiness from its item count.
     */
    public LocationListAdapter adapter;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.location_department_fragment_id)
    public View mFooterView;
    /**
     * Set only by setData; finishSelf compares it with 300 and 301.
     */
    public int sourceType;

    /**
     * True while a location answer should still start a search or show an error. Each callback and
     * the fallback timer clear it, so only the first answer acts; later ones are just logged. It
     * is set again when the footer entry is tapped.
     */
    public boolean awaitingLocation = true;
    public LocationHelper locationHelper;
    /**
     * Fallback timer started by locateAfterDelay; disposableTimer cancels it and nulls the field.
     */
    public Disposable timerDisposable;

    /**
     * Set only when the hosting activity implements OffsetListenerRegistry, and kept so onDestroy
     * can unregister offsetListener.
     */
    public OffsetListenerRegistry appBarHost;
    public AppBarLayout.OnOffsetChangedListener offsetListener;
    @BindView(R.id.location_department_fragment_id_2)
    public View mAbnormalView;
    @BindView(R.id.location_department_fragment_id_3)
    public TextView mTvError;
    /**
     * Height of the app bar's parent from the last offset callback; it stays zero until then, and
     * updateFooterOffset does nothing while it is zero.
     */
    public int parentHeight;
    /**
     * Footer height dimension, read lazily the first time it is needed while still zero.
     */
    public int footerSpacing;

    /**
     * Builds no controller here; initData assigns mAbnormalController itself, passing the abnormal
     * view and the list.
     */
    @Override
    public AbnormalController createAbnormalController(View abnormalView) {
        return null;
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.select_room_location_department_fragment, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new LocationListAdapter();
        mAbnormalController = new ListAbnormalController(mAbnormalView, mRecyclerView);
        if(getActivity() instanceof OffsetListenerRegistry) {
            appBarHost = (OffsetListenerRegistry) getActivity();
            // Moves the footer up with the app bar. Example: a scroll range of 300 and an offset
            // of -100 give a scrollOffset of 200; if the content is taller than the parent, an
            // extra of, say, 40 px gives a translation of -(300 + 40 - 100) = -240.
            appBarHost.addListener(offsetListener = new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // The listener is held by the activity, so it can fire after this fragment's
                    // view is gone or while the activity is finishing.
                    if(getView() == null || getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    int totalScrollRange = appBarLayout.getTotalScrollRange();
                    int parentHeight = ((View)appBarLayout.getParent()).getHeight();
                    LocationDepartmentFragment.this.parentHeight = parentHeight;
                    Resources resources = getResources();
                    if(footerSpacing == 0) {
                        footerSpacing = resources.getDimensionPixelSize(R.dimen.home_bottom_list_footer_height);
                    }
                    int contentHeight = footerSpacing + getView().getHeight();
                    int extra = 0;
                    // Content must exceed the parent height by more than 3 px before the footer
                    // gets the extra upward shift.
                    if(contentHeight > parentHeight + 3) {
                        extra = resources.getDimensionPixelSize(R.dimen.margin_space_41);
                    }
                    // Stored so updateFooterOffset can apply the same offset again after a layout
                    // pass.
                    scrollOffset = totalScrollRange + verticalOffset;
                    mFooterView.setTranslationY(-(totalScrollRange + extra + verticalOffset));
                }
            });
        }
        // Starting offset, used until the first app bar callback arrives.
        mFooterView.setTranslationY(-getResources().getDimensionPixelSize(R.dimen.margin_space_41));

        mFooterView.findViewById(R.id.location_disabled).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a location request or data request is loading.
                if(loading) {
                    return;
                }
                // Reset so the next location answer is acted on again.
                awaitingLocation = true;
                // 用户定位未开通，提示用户手动开通，同时提供入口：去开启
                showLocationDisabledDialog();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        int itemSpace = getResources().getDimensionPixelSize(R.dimen.margin_space_20);
        int viewTypeSpace = getResources().getDimensionPixelSize(R.dimen.margin_space_7);
        // Items get margin_space_20 of top and side spacing, plus margin_space_7 of extra spacing
        // by view type.
        SpaceItemDecoration decoration = new SpaceItemDecoration().setTopSpace(itemSpace)
                .setHorizontalSpacing(itemSpace, itemSpace).setViewTypeSpacing(0, viewTypeSpace);
        mRecyclerView.addItemDecoration(decoration);
        locationHelper = new LocationHelper(this);
        locationHelper.setCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(Location location) {
                // Any answer ends the wait, so the fallback timer and the pending loading dialog
                // are cancelled first.
                disposableTimer();
                hideLoading();
                // Set on every fix, replacing any earlier denied or no-provider message.
                mTvError.setText(R.string.error_no_location);
                if(awaitingLocation) {
                    awaitingLocation = false;
                    // Clears the old list and the abnormal view before the new search starts.
                    adapter.setData(null);
                    hideAbnormalView();;
                    requestDataForLocation(location.getLongitude(), location.getLatitude());
                }
                Log.i(TAG, "onLocation: " + location.getLatitude() +". " + location.getLongitude());
            }
            @Override
            public void onDenied() {
                disposableTimer();;
                hideLoading();;
                // A denial only shows an error and a toast if no earlier answer has already been
                // handled.
                if(awaitingLocation) {
                    mTvError.setText(R.string.error_location_disabled);;
                    refreshUIState();
                    awaitingLocation = false;
                    ToastUtils.showRedTipShort(getActivity(), R.string.error_location_disabled);
                }
                Log.i(TAG, "onDenied: ");
            }
            @Override
            public void onNoProvider() {
                disposableTimer();
                hideLoading();
                Log.i(TAG, "onNoProvider: ");
                if(awaitingLocation){
                    mTvError.setText(R.string.error_no_location_provider);
                    refreshUIState();
                    awaitingLocation = false;
                    ToastUtils.showRedTipShort(getActivity(), R.string.error_no_location_provider);
                }
            }
        });
        // Without permission or with location services off, no location request starts; only the
        // error text is set, and the footer entry leads to the prompt dialog.
        if(!locationHelper.hasLocationPermission() || !LocationHelper.isLocationEnabled(getActivity())) {
            mTvError.setText(R.string.error_location_disabled);
        } else {
            locateAfterDelay();
        }
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new DataAdapter.OnItemClickListener<SearchDepartmentNew>() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, SearchDepartmentNew data, int position) {
                // Acts only when the position is within the adapter's current item count.
                if(position < adapter.getItemCount()) {
                    EventTracker.onEvent("choose_community_choose_room");
                    JalneLixRoom room = new JalneLixRoom();
                    room.depId = data.getDepId();
                    room.depName = data.getDepName();
                    // "2" means self-auth is supported. A null syvoVo or an unsupported one
                    // gives "1".
                    room.isSyvoVo = data.getSyvoVo() != null && data.getSyvoVo().isSupport() ? "2" : "1";
                    chooseRoom(room);
                }
            }
        });

        ((View)mRecyclerView.getParent()).getViewTreeObserver()
                .addOnGlobalLayoutListener(layoutListener = this::updateFooterOffset);
    }

    /**
     * Equals totalScrollRange + verticalOffset; it is zero when the app bar is fully collapsed,
     * and updateFooterOffset then skips its work.
     */
    public int scrollOffset;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Runs on every global layout of the list's parent and repeats the onOffsetChanged formula
     * from the stored scrollOffset, so the footer stays placed when the list height changes. It
     * returns early while any input is still zero.
     */
    public void updateFooterOffset() {
        if(scrollOffset == 0 || parentHeight == 0 || getView() == null
                || getView().getHeight() == 0) {
            return;
        }
        Resources resources = getResources();
        if(footerSpacing == 0) {
            footerSpacing = resources.getDimensionPixelSize(R.dimen.home_bottom_list_footer_height);
        }
        int contentHeight = footerSpacing + getView().getHeight();
        int extra = 0;
        if(contentHeight > parentHeight + 3) {
            extra = resources.getDimensionPixelSize(R.dimen.margin_space_41);
        }
        mFooterView.setTranslationY(-(scrollOffset + extra));
    }
    public PromptDialog2 promptDialog;
    /**
     * True from showLoading or showLoadingForced until hideLoading runs or the loading dialog is
     * dismissed.
     */
    public boolean loading;
    /**
     * Posted by showLoading to run two seconds later. It shows the dialog only if loading is still
     * true, so short operations never show one.
     */
    public Runnable delayedLoadingTask = new Runnable() {
        @Override
        public void run() {
             if(loading) {
                 // Calls the base method directly, because the overridden showLoading would only
                 // post this task again.
                 LocationDepartmentFragment.super.showLoading(null, true);
                 BaseDialog dialog = mLoadingDialog;
                 if(dialog != null) {
                     // When the user dismisses the dialog, loading is cleared so footer taps work
                     // again.
                     dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                         @Override
                         public void onDismiss(DialogInterface dialog) {
                             loading = false;
                         }
                     });
                 }
             }
        }
    };

    @Override
    public void onDestroy() {
        // The layout listener is removed before super.onDestroy, while the list and its parent are
        // still reachable.
        if(layoutListener != null) {
            ((View)mRecyclerView.getParent()).getViewTreeObserver()
                    .removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDestroy();
        // Releases location, drops any pending dialog task, cancels the timer, and unregisters
        // from the app bar host so the activity stops calling into this fragment.
        locationHelper.release();
        hideLoading();
        disposableTimer();;
        if(appBarHost != null) {
            appBarHost.removeListener(offsetListener);
        }
        appBarHost = null;
        if(promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
    }

    /**
     * Builds the dialog once and reuses it while promptDialog is non-null; each button nulls the
     * field so the next call builds a new one. The left button shows the disabled error and opens
     * the search page, and the right button retries location.
     */
    public final void showLocationDisabledDialog() {
        if(promptDialog == null) {
            promptDialog = new PromptDialog2(getActivity())
                    .setDialogTitleText("定位服务未开启")
                    .setContentText("请在设置->隐私->定位服务中开启定位服务，邻里通将会根据您当前的位置信息，向您提供3km范围内可授权门禁权限的小区列表，您也可以通过手动搜索指定小区~")
                    .setLeftButtonText("手动搜索小区", new ButtonClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog, View v) {
                            promptDialog = null;
                            mTvError.setText(R.string.error_location_disabled);
                            refreshUIState();
                            ARouter.getInstance().build("/pick/search")
                                    .navigation(getActivity());
                        }
                    }).setRightButtonText("去开启", new ButtonClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog, View v) {
                            promptDialog = null;
                            locateAfterDelay();
                        }
                    });
            promptDialog.setCanceledOnTouchOutside(false);
        }
        // Shows the dialog only when it is not already visible, so repeated taps do not stack
        // dialogs.
        if(promptDialog != null && !promptDialog.isShowing()) {
            promptDialog.show();
        }
    }

    /**
     * Shows the loading dialog at once, with no delay, while the bind runs; the binding is tied to
     * this fragment's DESTROY event. On success it closes the activity, and on failure it shows
     * the error message.
     */
    public final void chooseRoom(JalneLixRoom room) {
        showLoadingForced(null);
        new RoomBinder().bindRoom(room, LifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY), new RoomBinder.RoomCallback() {
            @Override
            public void onSuccess() {
                hideLoading();
                finishSelf();
            }

            @Override
            public void onFailure(String errMsg) {
                hideLoading();
                ToastUtils.showRedTipShort(getActivity(), errMsg);
            }
        });
    }

    /**
     * Starts location and a 5000 ms timer on the main thread. If no callback has cancelled the
     * timer by then, the last known location is used; if that is null, the timer does nothing
     * more.
     */
    public final void locateAfterDelay() {
        showLoading(null);
        locationHelper.startLocation();
        timerDisposable = Single.timer(5000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        Location location = locationHelper.getLastLocation();
                        if (location != null) {
                            requestDataForLocation(location.getLongitude(), location.getLatitude());
                            // Cleared so a later onLocation does not start a second search.
                            awaitingLocation = false;
                        }
                    }
                });
    }

    /**
     * Can be called when no timer exists, and calling it twice has no further effect.
     */
    public final void disposableTimer() {
        if(timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        timerDisposable = null;
    }

    @Override
    public void showLoading(String info) {
        // removeCallbacks comes first, so repeated calls restart the two-second delay rather than
        // queueing two tasks. Nothing is posted if the dialog is already showing.
        loading = true;
        if(mLoadingDialog == null || !mLoadingDialog.isShowing()) {
            mRecyclerView.removeCallbacks(delayedLoadingTask);
            mRecyclerView.postDelayed(delayedLoadingTask, 2000);
        }
    }

    public void showLoadingForced(String info) {
        loading = true;
        super.showLoading(info, true);
    }

    @Override
    public void hideLoading() {
        // Removing the pending task stops a dialog from appearing after the work has already
        // ended.
        mRecyclerView.removeCallbacks(delayedLoadingTask);
        loading = false;
        super.hideLoading();
    }

    public final void finishSelf() {
        // For a sourceType of 300 or 301, the home screen is opened with fromType "pick"; the
        // activity is finished 200 ms later in every case.
        if(sourceType == 300 || sourceType == 301) {
            ARouter.getInstance().build("/home/main/act")
                    .withString("fromType", "pick").navigation();
        }
        AppUtils.finishDelayed(getActivity(), 200);
    }

    /**
     * Passes latitude before longitude, both as strings, along with "1" and "5". Results are
     * dropped once the fragment is destroyed, and errors first go through the base error handler.
     */
    public void requestDataForLocation(double longitude, double latitude) {
        showLoading(null);
        AdStateManager.getInstance().getRxApiManager()
                .searchDepartmentByGPS(String.valueOf(latitude), String.valueOf(longitude), "1", "5")
                .compose(LifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY))
                .onErrorResumeNext(this.<List<SearchDepartmentNew>>autoHandleFlowableErrorView())
                .subscribe(new FlowableSubscriber<List<SearchDepartmentNew>>() {
                    @Override
                    public void onSubscribe(@NonNull Subscription s) {
                        // Only one list emission is requested.
                        s.request(1);
                    }

                    @Override
                    public void onNext(List<SearchDepartmentNew> data) {
                        hideLoading();
                        adapter.setData(data);
                        refreshUIState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        BshCustomException customException = ErrorMapper.toCustomException(e);
                        ToastUtils.showRedTipShort(getActivity(), customException.getMessage());
                        // The message from ErrorMapper is shown as a toast, and the list state is
                        // refreshed.
                        refreshUIState();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public boolean isEmpty() {
        // True when the adapter holds no items.
        return adapter.getItemCount() == 0;
    }

    @Override
    public void setData(Object data) {
        // The data must be an Integer; any other type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        sourceType = (int) data;
    }

    /**
     * Switches between the list and the abnormal view. showEmpty and showError do the same thing,
     * and hide shows the list again.
     */
    public static class ListAbnormalController extends AbnormalViewController {
        public View abnormalView;
        public View contentView;

        public ListAbnormalController(View abnormalView, View contentView) {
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
}
