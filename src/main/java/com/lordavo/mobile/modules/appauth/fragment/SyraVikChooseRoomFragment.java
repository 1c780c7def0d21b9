/*
 * Lists the rooms from AuthService.getOwnerRooms and passes a tapped room to one of two
 * authorisation pages. initData builds the list and starts the first load; onRefresh fetches the
 * rooms and refills the adapter, and on failure shows a toast and, if nothing is loaded, the error
 * view. A tapped room is sent under data to the safe-community or other destination, chosen by its
 * isSafeCommunity flag.
 */
package com.lordavo.mobile.modules.appauth.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.databinding.AppauthFragmentChooseDepBinding;
import com.lordavo.mobile.domain.model.authmanager.AuthOwnerRoom;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.widget.itemdecoration.SpaceItemDecoration;
import com.lordavo.mobile.widget.view.BTopBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle2.android.FragmentEvent;

import app.data.AuthService;
import app.error.ErrorMapper;
import ui.tophint.ToastUtils;
import service.factory.ServiceFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import statusbar.StatusBarUtils;

public class SyraVikChooseRoomFragment extends BaseFragment  implements BTopBar.OnTopBarClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Set in initData, which must run before onRefresh uses it.
     */
    public AuthService mRepository;
    public AppauthFragmentChooseDepBinding mViewBinding;
    /**
     * Created in initData; isEmpty reads it, so isEmpty must not be called before then.
     */
    public ChooseDepAdapter mAdapter;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mRepository = ServiceFactory.getInstance().getAuthService();
        StatusBarUtils.applyStatusBarPadding(getActivity(), mViewBinding.getRoot());
        mViewBinding.topBar.setOnTopBarClickListener(this);

        // space_20 goes on top, both sides and bottom, with the last item included, and space_8 is
        // given as the spacing for view type 0.
        int itemSpace = getResources().getDimensionPixelSize(R.dimen.space_20);
        int viewTypeSpace = getResources().getDimensionPixelSize(R.dimen.space_8);
        SpaceItemDecoration decoration = new SpaceItemDecoration()
                .setTopSpace(itemSpace)
                .setHorizontalSpacing(itemSpace, itemSpace)
                .setLastSpaceEnabled(true)
                .setBottomSpace(itemSpace)
                .setViewTypeSpacing(0, viewTypeSpace);
        mViewBinding.recyclerView.addItemDecoration(decoration);
        mAdapter = new ChooseDepAdapter();
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mViewBinding.recyclerView.setAdapter(mAdapter);
        mViewBinding.refreshLayout.setOnRefreshListener(this);
        mViewBinding.refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mAdapter.setOnItemClickListener(this);

        // The first load goes through this helper, with the refresh layout and this fragment as
        // its listener, instead of a direct onRefresh call.
        AppUtils.postStartFragmentRefresh(this, mViewBinding.refreshLayout, this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewBinding = AppauthFragmentChooseDepBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    /**
     * True when the adapter holds no rows; onError uses it to keep already loaded rooms on screen.
     */
    @Override
    public boolean isEmpty() {
        return mAdapter.getItemCount() == 0;
    }

    @Override
    public void showEmptyView() {
        // 显示无数据页面
        mAbnormalController.showEmpty(R.string.empty_view, R.mipmap.empty_view_img);
    }

    @Override
    public void onLeftClick(View view) {
        finishActivity();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onRefresh() {
        // Bound until DESTROY_VIEW, so no result reaches mViewBinding after the view is gone; each
        // call reloads the whole list.
        mRepository.getOwnerRooms()
                .compose(LifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new Observer<List<AuthOwnerRoom>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<AuthOwnerRoom> authOwnerRooms) {
                        // onNext and onError both stop the spinner first, so it does not keep
                        // running after a response.
                        mViewBinding.refreshLayout.setRefreshing(false);
                        // setNewData replaces the rows rather than appending, so a refresh does
                        // not duplicate rooms.
                        mAdapter.setNewData(authOwnerRooms);
                        refreshUIState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mViewBinding.refreshLayout.setRefreshing(false);
                        BshCustomException bshException = ErrorMapper.toCustomException(e);
                        ToastUtils.showRedTipShort(getActivity(), bshException.getMessage());
                        // A failed refresh keeps rows already shown; only an empty list is
                        // replaced by the error view.
                        if (isEmpty()) {
                            showErrorView();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores the tap when ClickUtils reports a fast click, so a double tap does not navigate
        // twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        AuthOwnerRoom item = mAdapter.getItem(position);
        // BaseQuickAdapter.getItem gives null for a position outside the data, so such a tap does
        // nothing.
        if (item == null) {
            return;
        }
        Bundle args = new Bundle();
        // The whole AuthOwnerRoom travels as a Serializable under the key data, which the next
        // page must read with the same key.
        args.putSerializable("data", item);
        if (item.isSafeCommunity) {
            // 安全小区授权
            Navigation.findNavController(view).navigate(R.id.auth_safe, args);
        } else {
            // 非安全小区授权
            Navigation.findNavController(view).navigate(R.id.auth_other, args);
        }
    }

    /**
     * Single-layout adapter for the room rows, showing department, room and a status label derived
     * from authType.
     */
    public static class ChooseDepAdapter extends BaseQuickAdapter<AuthOwnerRoom, BaseViewHolder> {

        public ChooseDepAdapter() {
            super(R.layout.app_auth_other_choose_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, AuthOwnerRoom item) {
            helper.setText(R.id.department_title, item.depName);
            Resources resources = helper.itemView.getResources();
            String authType;
            // authType codes "0" to "3" map to four labels, and anything else, including null
            // since equals is called on the literal, falls to the incipient label; for example "2"
            // shows authapp_other_not.
            if ("0".equals(item.authType)) {
                authType = resources.getString(R.string.authapp_other_auth);
            } else if ("1".equals(item.authType)) {
                authType = resources.getString(R.string.authapp_other_open);
            } else if ("2".equals(item.authType)) {
                authType = resources.getString(R.string.authapp_other_not);
            } else if ("3".equals(item.authType)) {
                authType = resources.getString(R.string.authapp_other_related);
            } else {
                authType = resources.getString(R.string.authapp_choose_incipient);
            }
            helper.setText(R.id.text_status, authType);
            helper.setText(R.id.room_title, item.roomFullName);
        }


    }
}
