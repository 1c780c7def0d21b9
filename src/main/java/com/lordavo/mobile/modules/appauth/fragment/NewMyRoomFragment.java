/*
 * Shows the user's rooms as a pull-to-refresh list fed by RoomViewModel, with a placeholder for
 * empty or failed loads. initData wires the top bar, the adapter and the observers before the
 * first loadUserRooms. Later reloads come from a swipe, the placeholder's reload button, or an
 * AuthRoomChangeEvent marked changed. Each delivered list replaces the adapter data. A failure
 * shows the error view only while the list is empty.
 */
package com.lordavo.mobile.modules.appauth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.modules.appauth.viewmodel.RoomViewModel;
import com.lordavo.mobile.mvvm.viewmodel.IndependentBaseViewModel;
import com.lordavo.mobile.widget.itemdecoration.SpaceItemDecoration;
import com.lordavo.mobile.widget.view.BTopBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import abnormal.AbnormalController;

import event.AuthRoomChangeEvent;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import statusbar.StatusBarUtils;

import toast.ToastUtils;

import app.holder.StringHolder;

import app.ui.empty.EmptyClickAdapter;

@Route(path = "/authManager/fragment/myRoom")
public class NewMyRoomFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BTopBar.OnTopBarClickListener {

    /**
     * Filled by NewMyRoomFragment_ViewBinding from the inflated layout.
     */
    @BindView(R.id.topbar)
    public BTopBar mBTopBar;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    public RoomViewModel mRoomViewModel;
    public AuthRoomAdapter mAdapter;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The three @BindView fields are filled from this layout by the ButterKnife binding class.
        return inflater.inflate(R.layout.new_my_room_fragment, container, false);
    }

    @Override
    public AbnormalController createAbnormalController(View view) {
        return new EmptyClickAdapter(view);
    }

    /**
     * 占位页初始化
     */
    public void initAbnormalAction() {
        // The placeholder covers the list. Its reload button hides it and asks for rooms again,
        // and its extra click action opens the route "/syvovo/selfauthauthact".
        mAbnormalController.setContentView(mRecyclerView);
        mAbnormalController.setOnReloadClickListener(v -> {
            mAbnormalController.hideAbnormalOnly();
            mRoomViewModel.loadUserRooms();
        });
        // The cast holds because createAbnormalController returns an EmptyClickAdapter.
        EmptyClickAdapter controller = (EmptyClickAdapter) mAbnormalController;
        controller.setBackground(getResources().getDrawable(R.color.new_my_room_fragment_color));
        controller.setClickListener(v -> ARouter.getInstance().build("/syvovo/selfauthauthact").navigation());
    }


    @Override
    public void initData(@Nullable Bundle bundle) {
        // Order matters: the adapter must exist before the observers call setNewData and isEmpty,
        // and everything is wired before the first load.
        StatusBarUtils.adjustForStatusBar(getActivity(), getView());
        mBTopBar.setOnTopBarClickListener(this);
        mRoomViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        setupRecyclerView();
        initObservable();
        initAbnormalAction();
        mRoomViewModel.loadUserRooms();
    }

    public void initObservable() {
        mRoomViewModel.getRoomItemsLiveData().observe(this, new Observer<List<StringHolder>>() {
            @Override
            public void onChanged(@Nullable List<StringHolder> listResultState) {
                // Replaces the whole list with the delivered one before refreshUIState is called.
                mAdapter.setNewData(listResultState);
                refreshUIState();
            }
        });
        mRoomViewModel.getStateLive().observe(this, new Observer<IndependentBaseViewModel.ResultState>() {
            @Override
            public void onChanged(IndependentBaseViewModel.ResultState resultState) {
                // A failed load shows the error view only when nothing is displayed, so rooms
                // already loaded stay visible.
                if (!resultState.success) {
                    if (NewMyRoomFragment.this.isEmpty()) {
                        showErrorView();
                    }
                }
            }
        });
        mRoomViewModel.getProgressLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean refreshState) {
                // A null progress value is ignored, so the spinner keeps its last state.
                if (refreshState != null) {
                    mSwipeRefreshLayout.setRefreshing(refreshState);
                }
            }
        });
        mRoomViewModel.getToastLive().observe(this, s -> ToastUtils.show(getActivity(), s));
    }


    public void setupRecyclerView() {
        mAdapter = new AuthRoomAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.new_my_room_fragment_color_2);
        // Both gaps come from dimension resources. space pads the top, the bottom, the sides and
        // after the last item; hSpace goes only to setViewTypeSpacing.
        int space = getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen);
        int hSpace = getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen_2);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration().setTopSpace(space)
                .setBottomSpace(space).setLastSpaceEnabled(true)
                .setHorizontalSpacing(space, space)
                .setViewTypeSpacing(0, hSpace);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public boolean isEmpty() {
        return mAdapter.getItemCount() == 0;
    }

    @Override
    public void onRefresh() {
        mRoomViewModel.loadUserRooms();
    }

    @Override
    public void onLeftClick(View leftView) {
        // getActivity() returns null once the fragment is detached, so the finish call is skipped
        // then.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onRightClick(View rightView) {

    }


    @Subscribe
    public void onRoomListChangeEvent(AuthRoomChangeEvent event) {
        if (event.changed) {
            mRoomViewModel.loadUserRooms();
        }
    }

    /**
     * Binds each StringHolder to one card from new_my_room_fragment_2.
     */
    public static class AuthRoomAdapter extends BaseQuickAdapter<StringHolder, BaseViewHolder> {

        public AuthRoomAdapter() {
            super(R.layout.new_my_room_fragment_2);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, StringHolder item) {
            // first is the title, second the price and status, and fourth the time left; third is
            // appended to the validity label text.
            helper.setText(R.id.tv_group_title, item.first);
            helper.setText(R.id.tv_price_and_status, item.second);
            helper.setText(R.id.tv_time_left, item.fourth);
            helper.setText(R.id.tv_authority, helper.itemView.getResources().getString(R.string.auth_validity_start) + item.third);
        }
    }
}
