/*
 * Shows one door password: its code, its validity date, the doors it applies to, and a button that
 * opens a share dialog. The screen is reached through the "/pwdmanager/detail" route with one of
 * two extras. The "pwdData" extra holds a PasswordOpenInfo from the history list; the
 * "pwdOpenData" extra holds a freshly issued PasswordOpenData. pwdInfo wins in initData when both
 * are set. For pwdInfo the door list comes from a detail request, falling back to the locally
 * cached key list on failure; for pwdOpenData it is built from the door statuses already in the
 * object.
 */
package com.lordavo.mobile.modules.pwdmanager;

import jalnelix.sdk.AdStateManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.model.DoorKeyList;
import com.lordavo.mobile.model.DoorKeyModel;
import com.lordavo.mobile.modules.pwdmanager.adapter.DoorListAdapter;
import com.lordavo.mobile.modules.pwdmanager.widget.ShareBoardDialog;
import com.lordavo.mobile.services.door.DoorService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.jalnelix.sdk.model.DoorStatus;
import com.jalnelix.sdk.model.PasswordOpenData;
import com.jalnelix.sdk.model.PasswordOpenDetail;
import com.jalnelix.sdk.model.PasswordOpenDetailData;
import com.jalnelix.sdk.model.PasswordOpenInfo;

import app.model.OptionItem;

import business.EventTracker;

import ui.tophint.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/pwdmanager/detail")
public class DoorPwdDetailActivity extends BaseActivity {
    /**
     * Set by the ARouter injector from the "pwdData" extra; null when the screen was opened with
     * pwdOpenData instead.
     */
    public PasswordOpenInfo pwdInfo;
    public PasswordOpenData pwdOpenData;

    @BindView(R.id.tv_code)
    public TextView mTvCode;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.ry_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.btn_shared)
    public Button mBtnShared;


    /**
     * Both services are filled by the ARouter injector and are used without null checks, so
     * injection must have run before any method here touches them.
     */
    public RoomService roomService;
    public DoorService doorService;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.pwdmanager_activity_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initImmersionBar();
        // Must run before the branches below, because they read pwdInfo, pwdOpenData and
        // roomService, which this call sets.
        ARouter.getInstance().inject(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(true);
        DoorListAdapter doorListAdapter = new DoorListAdapter();
        if (pwdInfo != null) {
            if ("2".equals(pwdInfo.getStatus())) {
                // 过期密码
                mBtnShared.setEnabled(false);
                mBtnShared.setText(R.string.pwd_manager_pwd_invalid);
                mTvCode.setTextColor(getResources().getColor(R.color.door_transfer_send_code_disabled));
                doorListAdapter.setEditable(true);
            }
            // The date shown here is the list entry's expiry; the detail response overwrites it
            // once it arrives.
            mTvCode.setText(pwdInfo.getPassword());
            mTvTime.setText(getString(R.string.pwd_manager_pwd_valid_date, formatDate(pwdInfo.getExpiredAt())));
            // singleOrError turns the stream into a Single, so the callback receives exactly one
            // of data or an error, an error also when the stream ends without an item.
            AdStateManager.getInstance()
                    .getRxApiManager()
                    .getPasswordOpenDetail(roomService.getCurrentCommunityId(), pwdInfo.getPasswordId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(LifecycleUtils.bindLifecycle(this))
                    .singleOrError()
                    .subscribe((data, t) -> onPasswordDetailLoaded(doorListAdapter, data, t));
        } else if (pwdOpenData != null) {
            mTvCode.setText(pwdOpenData.getPassword());
            mTvTime.setText(getString(R.string.pwd_manager_pwd_valid_date, formatDate(pwdOpenData.getDestroy_time())));
            if (pwdOpenData.getList() != null) {
                List<OptionItem> optionItems = new ArrayList<>();
                List<DoorStatus> list = pwdOpenData.getList();
                String communityId = roomService.getCurrentCommunityId();
                for (int i = 0; i < list.size(); ++i) {
                    DoorStatus doorStatus = list.get(i);
                    boolean status;
                    try {
                        // Boolean.parseBoolean yields true only for "true" in any letter case;
                        // null or any other text gives false.
                        status = Boolean.parseBoolean(doorStatus.getSuccess());
                    } catch (Exception e) {
                        e.printStackTrace();
                        status = false;
                    }
                    DoorKeyModel keyModel = doorService.findKey(communityId, doorStatus.getDoor_guid());
                    // Doors with no local key are left out, so the shown list can be shorter than
                    // the status list.
                    if (keyModel != null)
                        optionItems.add(new OptionItem(getDoorName(keyModel), false, status));
                }
                doorListAdapter.setData(optionItems);
            }
        }
        // The adapter is attached in every case; in the pwdInfo branch it is filled later by
        // onPasswordDetailLoaded, and with neither extra set it stays empty.
        mRecyclerView.setAdapter(doorListAdapter);
    }

    /**
     * On success it refreshes the date and rebuilds the door list, setting each door's status and
     * support flags only when the server sends "1". On failure it shows every cached key for the
     * community with its flag off and toasts the error message. A success with a null list leaves
     * the adapter as it was.
     */
    private void onPasswordDetailLoaded(DoorListAdapter doorListAdapter, PasswordOpenDetailData data, Throwable t) {
        if (t == null) {
            mTvTime.setText(getString(R.string.pwd_manager_pwd_valid_date, formatDate(data.getExpiredAt())));
            if (data.getList() != null) {
                List<PasswordOpenDetail> detailList = data.getList();
                List<OptionItem> items = new ArrayList<>();
                for (int i = 0; i < detailList.size(); ++i) {
                    PasswordOpenDetail detail = detailList.get(i);
                    items.add(new OptionItem(resolveDoorName(detail), "1".equals(detail.getStatus()), "1".equals(detail.getSupport())));
                }
                doorListAdapter.setData(items);
            }
        } else {
            showDoorKeyList(doorListAdapter);
            ToastUtils.showRedTipShort(this, t.getMessage());
        }
    }

    /**
     * Prefers the local key's name (alias first); when the key is missing or its name is empty,
     * getDoorName gives "" and the server's door name is used.
     */
    public String resolveDoorName(PasswordOpenDetail openDetail) {
        String communityId = roomService.getCurrentCommunityId();
        DoorKeyModel keyModel = doorService.findKey(communityId, openDetail.getDoorGuid());
        String keyName = getDoorName(keyModel);
        return TextUtils.isEmpty(keyName) ? openDetail.getDoorName() : keyName;
    }

    /**
     * Nothing is changed when no key list is cached for the current community.
     */
    public void showDoorKeyList(DoorListAdapter doorListAdapter) {
        String communityId = roomService.getCurrentCommunityId();
        DoorKeyList doorKeyList = doorService.getCachedKeyList(communityId);
        if (doorKeyList != null && doorKeyList.keyList != null) {
            List<DoorKeyModel> list = doorKeyList.keyList;
            List<OptionItem> optionItemList = new ArrayList<>();
            for (int i = 0; i < list.size(); ++i) {
                DoorKeyModel model = list.get(i);
                optionItemList.add(new OptionItem(getDoorName(model), false));
            }
            doorListAdapter.setData(optionItemList);
        }
    }

    /**
     * Swaps every hyphen for a slash, so "a-b-c" becomes "a/b/c"; null gives an empty string
     * rather than throwing.
     */
    public static String formatDate(String s) {
        return s != null ? s.replaceAll("-", "/") : "";
    }

    /**
     * Returns the alias unless it is null or empty, otherwise the plain door name, which may
     * itself be null.
     */
    public static String getDoorName(DoorKeyModel model) {
        if (model == null) return "";
        return TextUtils.isEmpty(model.doorAlias) ? model.doorName : model.doorAlias;
    }

    /**
     * Share text is taken from pwdOpenData first, then pwdInfo, the reverse of initData's order,
     * and the time goes in as received, without formatDate. A missing current room gives an empty
     * room name. If neither password object is set, the dialog still opens with no content set.
     */
    @OnClick
    public void onClickSend() {
        ShareBoardDialog dialog = new ShareBoardDialog(this);
        JalneLixRoom room = roomService.getCurrentRoom();
        EventTracker.onEvent("passwordDetail_share_clicked");
        if (pwdOpenData != null) {
            dialog.setShareContent(getString(R.string.pwd_manager_share_text_template, pwdOpenData.getPassword(), room != null ? room.depName : ""
                    , pwdOpenData.getDestroy_time()));
        } else if (pwdInfo != null) {
            dialog.setShareContent(getString(R.string.pwd_manager_share_text_template, pwdInfo.getPassword(), room != null ? room.depName : ""
                    , pwdInfo.getExpiredAt()));
        }
        dialog.show();
    }

}
