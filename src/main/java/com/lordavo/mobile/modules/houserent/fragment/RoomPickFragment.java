/*
 * Lists the user's rooms and returns the chosen one to the calling activity. initData draws
 * RoomService's current list and registers a listener that re-renders it on changes; onDestroyView
 * unregisters it. Only rooms whose authType is "0" or "1" are listed. A tap runs checkRoomExists,
 * which on a true status chains into loadLocationAndReturn; that method puts the room id and
 * location into the result intent, sets RESULT_OK and finishes.
 */
package com.lordavo.mobile.modules.houserent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.data.CityService;
import app.data.MyHouseRepository;
import app.error.ErrorMapper;
import service.factory.ServiceFactory;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.databinding.HouseFragmentChooseRoomBinding;
import com.lordavo.mobile.domain.model.city.DepLocationData;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.widget.itemdecoration.SpaceItemDecoration;
import com.lordavo.mobile.widget.view.BTopBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarUtils;

import ui.tophint.ToastUtils;

/**
 * Registered with ARouter under this path, so it can be opened by route.
 */
@Route(path = "/house/ftRoomPick")
public class RoomPickFragment extends BaseFragment implements BTopBar.OnTopBarClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    public HouseFragmentChooseRoomBinding binding;
    public ChooseDepAdapter mAdapter;
    public RoomService roomService;
    /**
     * Fetched lazily from ServiceFactory on first use, as is locationService.
     */
    public MyHouseRepository houseService;
    public CityService locationService;


    /**
     * Only the full list is shown; currentRooms is ignored.
     */
    public RoomService.RoomListListener listener = new RoomService.RoomListListener() {
        @Override
        public void onRoomsChanged(List<JalneLixRoom> allRooms, List<JalneLixRoom> currentRooms) {
            showRooms(allRooms);
        }
    };

    public final void checkRoomExists(JalneLixRoom room) {
        if (houseService == null) {
            houseService = ServiceFactory.getInstance().getEventSource();
        }
        showLoading(null);
        // On a true status the loading indicator stays up, because loadLocationAndReturn shows it
        // again and hides it when its own request ends. On false or error it is hidden here and a
        // red toast is shown.
        houseService.queryHouseStatus(room.roomId).subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Boolean isExist) {
                if (isExist) {
                    loadLocationAndReturn(room);
                } else {
                    hideLoading();
                    ToastUtils.showRedTipShort(getActivity(), "此房产信息已存在");
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // ErrorMapper converts the error so the toast can show its message.
                String msg = ErrorMapper.toCustomException(e).getMessage();
                ToastUtils.showRedTipShort(getActivity(), msg);
            }
        });
    }

    public final void showRooms(List<JalneLixRoom> rooms) {
        // Null and empty lists both clear the adapter and show the empty view.
        if (rooms == null || rooms.isEmpty()) {
            mAdapter.setNewData(null);
            showEmptyView();
        } else {
            List<JalneLixRoom> datas = new ArrayList<>();
            for (int i = 0; i < rooms.size(); i++) {
                JalneLixRoom room = rooms.get(i);
                // Rooms with any other authType, or a null one, are dropped, so a list holding
                // only type "2" rooms ends up showing the empty view.
                if ("0".equals(room.authType) || "1".equals(room.authType)) {
                    datas.add(room);
                }
            }
            if (datas.isEmpty()) {
                mAdapter.setNewData(null);
                showEmptyView();
            } else {
                hideAbnormalView();
                mAdapter.setNewData(datas);
            }
        }
    }

    public final void loadLocationAndReturn(JalneLixRoom room) {
        if (locationService == null) {
            locationService = ServiceFactory.getInstance().getMessageStore();
        }
        showLoading(null);
        locationService.getDepLocation(room.depId).subscribe(new SingleObserver<DepLocationData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(DepLocationData locData) {
                hideLoading();
                // The result carries roomId as a string and the location as a Serializable under
                // locData.
                Bundle bundle = new Bundle();
                bundle.putString("roomId", room.roomId);
                bundle.putSerializable("locData", locData);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                Activity activity = getActivity();
                // If the fragment has no activity when the response arrives, no result is set and
                // finishActivity is not called.
                if (activity == null) {
                    return;
                }
                activity.setResult(Activity.RESULT_OK, intent);
                finishActivity();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                String msg = ErrorMapper.toCustomException(e).getMessage();
                ToastUtils.showRedTipShort(getActivity(), msg);
            }
        });
    }


    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.fitStatusBar(getActivity(), binding.getRoot());
        binding.topBar.setOnTopBarClickListener(this);
        int spaceLarge = getResources().getDimensionPixelSize(R.dimen.dp_15);
        int spaceSmall = getResources().getDimensionPixelSize(R.dimen.dp_5);
        SpaceItemDecoration decoration = new SpaceItemDecoration()
                .setTopSpace(spaceLarge)
                .setHorizontalSpacing(spaceLarge, spaceLarge)
                .setLastSpaceEnabled(true)
                .setBottomSpace(spaceLarge)
                .setViewTypeSpacing(0, spaceSmall);
        binding.roomList.addItemDecoration(decoration);
        mAdapter = new ChooseDepAdapter();
        binding.roomList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.roomList.setAdapter(mAdapter);
        binding.swipeRefresh.setOnRefreshListener(this);
        binding.swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        mAdapter.setOnItemClickListener(this);
        // RoomService comes from ARouter; initData and onDestroyView both call it without a null
        // check.
        roomService = ARouter.getInstance().navigation(RoomService.class);
        // Set before the first showRooms call, which either shows the empty view or hides the
        // abnormal view.
        mAbnormalController.setContentView(binding.roomList);
        // Pull-to-refresh starts disabled, and onRefresh disables it again after each load.
        binding.swipeRefresh.setEnabled(false);
        // The current list is drawn at once; the listener registered next re-renders on later
        // changes.
        showRooms(roomService.getRoomList());
        roomService.addRoomListener(listener);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HouseFragmentChooseRoomBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addRoomListener in initData, so the service no longer reaches showRooms
        // through this fragment's listener after its view is destroyed.
        roomService.removeRoomListener(listener);
    }

    @Override
    public void onLeftClick(View leftView) {
        finishActivity();
    }

    @Override
    public void onRightClick(View rightView) {
        // empty
    }

    @Override
    public void onRefresh() {
        // Neither the rooms nor the error is used here; in both cases the spinner stops and
        // pull-to-refresh is disabled again.
        roomService.loadRooms().subscribe(new BiConsumer<List<JalneLixRoom>, Throwable>() {
            @Override
            public void accept(List<JalneLixRoom> rooms, Throwable throwable) {
                binding.swipeRefresh.setRefreshing(false);
                binding.swipeRefresh.setEnabled(false);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores rapid repeated taps, so one room does not start two status checks.
        if (ClickUtils.isFastClick()) {
            return;
        }
        JalneLixRoom room = mAdapter.getItem(position);
        if (room == null) {
            return;
        }
        checkRoomExists(room);
    }

    public static class ChooseDepAdapter extends BaseQuickAdapter<JalneLixRoom, BaseViewHolder> {
        public ChooseDepAdapter() {
            super(R.layout.choose_dep_item);
        }

        /**
         * authType "0" to "3" each get their own role label; anything else, including null, falls
         * back to the member label.
         */
        @Override
        public void convert(BaseViewHolder helper, JalneLixRoom item) {
            helper.setText(R.id.dep_name, item.depName);
            Resources resources = helper.itemView.getResources();
            final String authType;
            if ("0".equals(item.authType)) {
                authType = resources.getString(R.string.home_find_auth);
            } else {
                if ("1".equals(item.authType)) {
                    authType = resources.getString(R.string.home_find_manager);
                } else if ("2".equals(item.authType)) {
                    authType = resources.getString(R.string.home_find_des_manager);
                } else {
                    authType = resources.getString("3".equals(item.authType) ? R.string.home_find_visitor : R.string.home_find_member);
                }
            }
            helper.setText(R.id.role, authType);
            helper.setText(R.id.dep_addr, item.roomFullName);
        }
    }
}
