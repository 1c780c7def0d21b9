/*
 * Shows the call settings of the current room: a header of switches and rows for all-disturb,
 * one-key call transfer, the transfer phone number and writing contacts, above a list of per-room
 * disturb entries. initData builds the list and header and, if a current room exists, asks the
 * presenter to load transfer and disturb data. The presenter answers through the CallSettingView
 * callbacks, which fill the header, reveal its sections and replace the list. Turning a switch on
 * first shows a confirm dialog, and a pending flag shared by the confirm button and the dismiss
 * listener decides whether the switch is put back to the presenter's state. The room, header
 * holder and adapter are fields set in initData that the later callbacks rely on.
 */
package com.lordavo.mobile.modules.callsetting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.base.app.BaseMVPActivity;
import com.lordavo.mobile.business.contact.ContactBusiness;
import com.lordavo.mobile.common.SimpleDiffCallback;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.modules.callsetting.adapter.CallSettingAdapter;
import com.lordavo.mobile.modules.callsetting.mvp.CallNotDisturbPresenter;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.StringUtils;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.ViewUtils;
import com.lordavo.mobile.widget.dialog.BottomSelectDialog;
import com.lordavo.mobile.widget.dialog.PromptDialog2;
import com.lordavo.mobile.widget.dialog.PromptDialogFragment;
import com.lordavo.mobile.widget.itemdecoration.LastSpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnelix.sdk.model.DisturbInfo;
import com.kwad.sdk.R;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dialog.ButtonClickListener;
import dialog.ConfirmDialog;

import app.error.ErrorMapper;
import app.widget.AppSettings;
import result.ActivityResultData;
import app.session2.UserManager;
import toast.ToastUtils;
import contract.CallSettingView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 一键免打扰(呼叫设置)
 */
@SuppressLint("CheckResult")
@Route(path = "/callsetting/disturb/onekey", extras = 2)
public class CallSettingActivity extends BaseMVPActivity<CallNotDisturbPresenter> implements CallSettingView {
    /**
     * Lets DiffUtil treat two disturb entries as unchanged when room id, app status and call
     * status all match.
     */
    public static class DiffCallBack extends SimpleDiffCallback<DisturbInfo> {

        public DiffCallBack(List<DisturbInfo> oldList, List<DisturbInfo> newList) {
            super(oldList, newList);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // The new item's values are the receivers of equals, so its room id, app status and
            // call status must be non-null or this throws.
            DisturbInfo n = mNewList.get(newItemPosition);
            DisturbInfo o = mOldList.get(oldItemPosition);
            return n.getRoomId().equals(o.getRoomId())
                    && n.getAppStatus().equals(o.getAppStatus())
                    && n.getCallStatus().equals(o.getCallStatus());
        }
    }

    /**
     * Header views bound by ButterKnife in initData. Each section is a row plus its description
     * view, and the helpers below switch the pair together between VISIBLE and GONE, so a hidden
     * section takes no space.
     */
    public static class HeaderHolder {
        @BindView(R.id.view_contact)
        public View mViewContact;
        @BindView(R.id.view_contact_desc)
        public View mViewContactDesc;
        @BindView(R.id.view_transform)
        public View mViewTransform;
        @BindView(R.id.tv_room_address)
        public TextView mTvRoomAddress;
        @BindView(R.id.tv_phone_number)
        public TextView mTvPhoneNumber;
        @BindView(R.id.iv_transform_arrow)
        public ImageView mIvTransformArrow;
        @BindView(R.id.tv_unbind)
        public TextView mTvUnbind;
        @BindView(R.id.view_transform_desc)
        public View mViewTransformDesc;
        @BindView(R.id.view_phone_onekey)
        public View mViewPhoneOneKey;
        @BindView(R.id.switch_phone_onekey)
        public androidx.appcompat.widget.SwitchCompat mSwitchPhoneOnekey;
        @BindView(R.id.view_phone_onekey_desc)
        public View mViewPhoneOneKeyDesc;
        @BindView(R.id.view_onekey)
        public View mViewOneKey;

        @BindView(R.id.switch_onekey)
        public androidx.appcompat.widget.SwitchCompat mSwitchOnekey;

        @BindView(R.id.view_onekey_desc)
        public View mViewOneKeyDesc;

        @BindView(R.id.view_disturb)
        public View mViewDisturb;
        /**
         * These static forms only forward to the instance methods on the given holder, so a null
         * holder throws.
         */
        public static void setOneKeyVisible(HeaderHolder holder, boolean visible) {
            holder.applyOneKeyVisibility(visible);
        }

        public static void setContactVisible(HeaderHolder holder, boolean visible) {
            holder.applyContactVisibility(visible);
        }

        public static void setPhoneOneKeyVisible(HeaderHolder holder, boolean visible) {
            holder.applyPhoneOneKeyVisibility(visible);
        }

        public static void setTransformVisible(HeaderHolder holder, boolean visible) {
            holder.applyTransformVisibility(visible);
        }

        public final void applyOneKeyVisibility(boolean visible) {
            mViewOneKey.setVisibility(visible ? View.VISIBLE : View.GONE);
            mViewOneKeyDesc.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public final void applyContactVisibility(boolean visible) {
            mViewContact.setVisibility(visible ? View.VISIBLE : View.GONE);
            mViewContactDesc.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public final void applyPhoneOneKeyVisibility(boolean visible) {
            mViewPhoneOneKey.setVisibility(visible ? View.VISIBLE : View.GONE);
            mViewPhoneOneKeyDesc.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public final void applyTransformVisibility(boolean visible) {
            mViewTransform.setVisibility(visible ? View.VISIBLE : View.GONE);
            mViewTransformDesc.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Set when the user confirms turning the all-disturb switch on. The dismiss listener reads and
     * resets it to tell a confirm from a cancel.
     */
    public boolean oneKeyPending;
    /**
     * Same role as oneKeyPending, for the phone one-key switch.
     */
    public boolean phoneOneKeyPending;

    public CallSettingAdapter adapter;
    public View headerView;
    public HeaderHolder headerHolder;
    /**
     * Current room captured in initData. updateRoomAddress reads its department and room names.
     */
    public JalneLixRoom room;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_call_settting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The recycler is handed to abnormalController as its content view, and the reload button
        // starts both loads again.
        abnormalController.setContentView(mRecyclerView);
        abnormalController.setOnReloadClickListener(this::onReloadClicked);
        adapter = new CallSettingAdapter(ARouter.getInstance().navigation(RoomService.class));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onDisturbItemClick);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LastSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_20)));
        // The header is inflated against the recycler for its layout params but not attached. The
        // adapter takes it as a header, which shifts every data item's adapter position by the
        // header count.
        headerView = getActivity().getLayoutInflater().inflate(R.layout.call_setting_header, mRecyclerView, false);
        headerHolder = new HeaderHolder();
        ButterKnife.bind(headerHolder, headerView);
        adapter.setHeaderView(headerView);

        setStatusBarColor(R.color.white);

        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        // Without a room service, a room list or a current room, the empty view is shown and setup
        // stops. In that case no data is loaded, the switches get no listeners and the contact row
        // is not clickable.
        if (roomService == null || roomService.getRoomList() == null || roomService.getCurrentRoom() == null) {
            showEmptyView();
            return;
        }
        JalneLixRoom room = roomService.getCurrentRoom();
        if (presenter != null) {
            // The room id is handed to the presenter before both loads are started.
            presenter.setTransferNumber(room.roomId);
            presenter.loadCallTransfer();
            presenter.loadDisturbList();
        }
        this.room = room;
        // Switch listeners are attached only when a room exists. Any later setChecked from a
        // callback also triggers them, and the handlers do nothing when the new value already
        // matches the presenter.
        bindSwitchListeners();
        headerHolder.mViewContact.setOnClickListener(this::onContactClicked);
    }

    @Override
    public boolean isEmpty() {
        // Reports empty when there is no presenter or the presenter reports any load error.
        return presenter == null || presenter.hasAnyLoadError();
    }

    private void onReloadClicked(View view) {
        if (presenter != null) {
            presenter.loadCallTransfer();
            presenter.loadDisturbList();
        }
    }

    private void onDisturbItemClick(BaseQuickAdapter adapter, View view, int position) {
        DisturbInfo item = this.adapter.getItem(position);
        // The item is read with the data index, then the index is shifted by the header count so
        // the position passed on is the adapter position. With one header, data item 0 becomes
        // position 1.
        position = position + adapter.getHeaderLayoutCount();
        showDisturbOptions(item, position);
    }

    private void onContactClicked(View view) {
        requestContact();
    }

    private void onOneKeyDialogDismissed(DialogInterface dialog) {
        // Runs after the confirm dialog closes, whether confirmed or cancelled. If confirm never
        // set the flag, the switch is put back to the presenter's all-disturb state. That
        // setChecked re-enters handleOneKeyToggle, which then finds no difference and does nothing
        // more.
        if (!oneKeyPending) {
            headerHolder.mSwitchOnekey.setChecked(presenter.isAllDisturbOn());
        }
        oneKeyPending = false;
    }

    private void handleOneKeyToggle(CompoundButton buttonView, boolean isChecked) {
        // Acts only when the switch differs from the presenter's state, so programmatic resets are
        // ignored. Turning on needs confirmation, while turning off goes straight to the
        // presenter. Example: presenter off, user flips on, dialog cancelled; the flag stays false
        // and the dismiss listener resets the switch to off.
        if (isChecked != presenter.isAllDisturbOn()) {
            if (isChecked) {
                ButtonClickListener mListener111 = new ButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, View view) {
                        // The flag is set before the request so the dismiss listener leaves the
                        // switch on.
                        oneKeyPending = true;
                        presenter.setAllDisturb(true);
                    }
                };
                PromptDialogFragment fragment = new PromptDialogFragment().setRightButton(R.string.confirm, mListener111)
                        .setDialogTitle(R.string.call_setting_one_key_open_title)
                        .setContent(R.string.call_setting_one_key_open_content);
                fragment.setOnDismissListener(dialog -> onOneKeyDialogDismissed(dialog));
                fragment.show(getSupportFragmentManager(), "OneKeyDialog");
            } else {
                presenter.setAllDisturb(false);
            }
        } else {
            oneKeyPending = false;
        }
    }

    private void onPhoneOneKeyDialogDismissed(DialogInterface dialog) {
        // Same revert rule as onOneKeyDialogDismissed, checked against the presenter's
        // call-transfer state.
        if (!phoneOneKeyPending) {
            headerHolder.mSwitchPhoneOnekey.setChecked(presenter.isCallTransferOn());
        }
        phoneOneKeyPending = false;
    }

    private void handlePhoneOneKeyToggle(CompoundButton buttonView, boolean isChecked) {
        // Mirrors handleOneKeyToggle for call transfer: only a change from the presenter's state
        // counts, and only turning on asks for confirmation first.
        if (isChecked != presenter.isCallTransferOn()) {
            if (isChecked) {
                ButtonClickListener mListener111 = new ButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, View view) {
                        phoneOneKeyPending = true;
                        presenter.setCallTransferEnabled(true);
                    }
                };
                PromptDialogFragment fragment = new PromptDialogFragment().setRightButton(R.string.confirm, mListener111)
                        .setDialogTitle(R.string.call_setting_phone_one_key_open_title)
                        .setContent(R.string.call_setting_phone_one_key_open_content);
                fragment.setOnDismissListener(dialog -> onPhoneOneKeyDialogDismissed(dialog));
                fragment.show(getSupportFragmentManager(), "OneKeyDialog");
            } else {
                presenter.setCallTransferEnabled(false);
            }
        } else {
            phoneOneKeyPending = false;
        }
    }

    private void onTransformResult(ActivityResultData result) {
        // Only an OK result with data updates the header. The picked number and area code come
        // from the number and nation extras, and the address is redrawn as transferable, in the
        // quoted-label form if the number is empty.
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data != null) {
                String phoneNumber = result.data.getStringExtra("number");
                String areaCode = result.data.getStringExtra("nation");
                headerHolder.mTvPhoneNumber.setText(PhoneFormatter.formatPhoneNumber(phoneNumber, areaCode));
                updateRoomAddress(true, TextUtils.isEmpty(phoneNumber));
            }
        }
    }

    @Override
    public void onDisturbListCleared() {
        // With no entries, the disturb section header is hidden along with the emptied list.
        headerHolder.mViewDisturb.setVisibility(View.GONE);
        adapter.setNewData(null);
    }

    @Override
    public void onDisturbListLoaded(List<DisturbInfo> infos) {
        // The disturb section header is shown whenever a list arrives, even an empty one.
        headerHolder.mViewDisturb.setVisibility(View.VISIBLE);
        adapter.setNewData(infos);
        DiffUtil.calculateDiff(new DiffCallBack(adapter.getData(), infos)).dispatchUpdatesTo(mRecyclerView.getAdapter());
    }

    @Override
    public void onDisturbItemChanged(int position) {
        if (adapter != null) {
            // The null check covers calls made before initData creates the adapter. The position
            // is used as given, so it must already include the header offset.
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onOneKeyStateLoaded(boolean oneKeyState) {
        // Loading the all-disturb state reveals its section. The contact section appears only if
        // the presenter reports no load error at that moment, so it may stay hidden until
        // onTransformStateChanged checks again.
        HeaderHolder.setOneKeyVisible(headerHolder, true);
        if (!presenter.hasAnyLoadError()) {
            HeaderHolder.setContactVisible(headerHolder, true);
        }
        headerHolder.mSwitchOnekey.setChecked(oneKeyState);
    }

    @Override
    public void onPhoneOneKeyStateLoaded(boolean oneKeyState) {
        // Reveals the phone one-key section and sets its switch; the change also passes through
        // handlePhoneOneKeyToggle.
        HeaderHolder.setPhoneOneKeyVisible(headerHolder, true);
        headerHolder.mSwitchPhoneOnekey.setChecked(oneKeyState);
    }

    @Override
    public void onTransformStateChanged(boolean canTransform, String areaCode, String phone) {
        // The account user name serves as this device's phone number. TextUtils.equals counts two
        // nulls as equal.
        String devicePhone = UserManager.getInstance().getUserName();
        String deviceNationCode = UserManager.getInstance().getNationCode();
        // 判断是否是本机号码
        boolean isDevicePhone = TextUtils.equals(devicePhone, phone) && TextUtils.equals(areaCode, deviceNationCode);
        updateRoomAddress(canTransform, TextUtils.isEmpty(phone));
        // There are three header states. A transferable room shows the arrow and opens the number
        // picker on tap. Otherwise, when the number is the device's own, the arrow hides and an
        // enabled, link-styled unbind text appears. Any other number shows neither.
        if (canTransform) {
            headerHolder.mViewTransform.setOnClickListener(this::onTransformClicked);
            headerHolder.mIvTransformArrow.setVisibility(View.VISIBLE);
            headerHolder.mTvUnbind.setVisibility(View.GONE);
            headerHolder.mTvUnbind.setOnClickListener(null);
        } else {
            if (isDevicePhone) {
                headerHolder.mViewTransform.setOnClickListener(null);
                headerHolder.mIvTransformArrow.setVisibility(View.GONE);
                headerHolder.mTvUnbind.setVisibility(View.VISIBLE);
                headerHolder.mTvUnbind.setEnabled(true);
                ViewUtils.applyLinkStyle(headerHolder.mTvUnbind);
                headerHolder.mTvUnbind.setOnClickListener(this::onUnbindClicked);
            } else {
                headerHolder.mIvTransformArrow.setVisibility(View.GONE);
                headerHolder.mTvUnbind.setVisibility(View.GONE);
            }
        }
        // The transfer section is always revealed here, and the contact section again only if
        // there is no load error.
        HeaderHolder.setTransformVisible(headerHolder, true);
        if (!presenter.hasAnyLoadError()) {
            HeaderHolder.setContactVisible(headerHolder, true);
        }
        headerHolder.mTvPhoneNumber.setText(PhoneFormatter.formatPhoneNumber(phone, areaCode));
        // An empty formatted number on a non-transferable room is replaced by the placeholder
        // string.
        if (headerHolder.mTvPhoneNumber.getText().length() == 0 && !canTransform) {
            headerHolder.mTvPhoneNumber.setText(R.string.call_setting_transfer_phone_null);
        }
    }

    @Override
    public void onTransformFailed() {
        // Reuses the state callback with no number, which gives the non-transferable header with
        // the placeholder text, then reports the load error.
        onTransformStateChanged(false, null, null);
        ToastUtils.show(this, R.string.data_load_error);
    }

    @Override
    public void onEmptyStateChanged(boolean empty) {
        // The error view is shown whatever the flag says.
        showErrorView();
    }

    public void onTransformClicked(View view) {
        // Opens the transfer phone route with request code 1011. The result goes to
        // onTransformResult, and errors go to the empty consumer.
        navigateForResult("/callsetting/transfer/phone", 1011, null)
                .subscribe(result -> onTransformResult(result), RxUtils.getEmptyConsumer());
    }

    public void bindSwitchListeners() {
        headerHolder.mSwitchOnekey.setOnCheckedChangeListener((buttonView, isChecked) -> handleOneKeyToggle(buttonView, isChecked));

        headerHolder.mSwitchPhoneOnekey.setOnCheckedChangeListener((buttonView, isChecked) -> handlePhoneOneKeyToggle(buttonView, isChecked));
    }

    public void updateRoomAddress(boolean canTransform, boolean noPhoneNumber) {
        // Department and room names pass through StringUtils.toSafeString before joining. For
        // example, "A" and "101" give "A101". That text is shown quoted with the transfer-number
        // label when the room is transferable without a number, bare when it has a number, and
        // through the call_setting_transform_address resource otherwise.
        String address = StringUtils.toSafeString(room.depName) + StringUtils.toSafeString(room.roomFullName);
        if (canTransform) {
            if (noPhoneNumber) {
                headerHolder.mTvRoomAddress.setText(String.format("“%s”转接号码", address));
            } else {
                headerHolder.mTvRoomAddress.setText(address);
            }
        } else {
            String content = getString(R.string.call_setting_transform_address, address);
            headerHolder.mTvRoomAddress.setText(content);
        }
    }

    public final void requestContact() {
        // The contact row stays disabled for the whole request and is re-enabled on success in
        // onContactPicked or on error, which blocks a second request meanwhile. Results are
        // observed on the main thread and dropped once the activity is destroyed.
        headerHolder.mViewContact.setEnabled(false);
        ContactBusiness.requestAndWriteContacts(this)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(o -> {
                    onContactPicked(o);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e1) {
                        headerHolder.mViewContact.setEnabled(true);
                        // A denied permission gets a dialog that can open the app settings. Any
                        // other error is mapped by ErrorMapper, and its message is shown.
                        if (e1 instanceof ContactBusiness.PermissionDeniedException) {
                            showPermissionDeniedDialog();
                        } else {
                            BshCustomException ex = ErrorMapper.toCustomException(e1);
                            showError(ex.getMessage());
                        }
                    }
                });
    }

    private void onContactPicked(Object object) {
        ToastUtils.show(getActivity(), R.string.call_setting_set_success);
        headerHolder.mViewContact.setEnabled(true);
    }

    public void showPermissionDeniedDialog() {
        new PromptDialog2(this).setDialogTitleRes(R.string.permission_deniend)
                .setContentRes(R.string.permission_deniend_hint_contact).setLeftButtonRes(
                R.string.cancel, null)
                .setRightTextColorImpl(getResources().getColor(R.color.color_eb5b59)).setRightButtonRes(R.string.permission_deniend_go_set, new ButtonClickListener() {
            @Override
            public void onClick(ConfirmDialog dialog, View view) {
                AppSettings.openAppSettings(getActivity());
            }
        }).show();
    }

    public void showDisturbOptions(DisturbInfo info, int position) {
        BottomSelectDialog dialog = new BottomSelectDialog(this);
        dialog.setItems(getResources().getStringArray(R.array.disturb_select));
        dialog.setItemTextColor(getResources().getColor(R.color.text_black_65));
        dialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dig, int which) {
                dig.dismiss();
                if (which == 3) {
                    // 取消
                    return;
                }
                // Other choices are turned into a status code by the presenter and sent only when
                // they differ from the entry's current app status, so picking the current mode
                // does nothing.
                String mode1 = presenter.toStatusCode(which);
                String status = info.getAppStatus();
                if (!mode1.equals(status)) {
                    presenter.setRoomDisturb(info, position, presenter.toStatusCode(which));
                }
            }
        });
        dialog.show();
    }

    public void onUnbindClicked(View view) {
        // Rapid repeat clicks, and clicks while a delete is already running, are ignored.
        if (ClickUtils.isFastClick()) return;

        if (presenter.isDeleting()) return;

        String devicePhone = UserManager.getInstance().getUserName();
        // The device's own number is inserted into the formatted resource string, which is then
        // rendered as HTML.
        new PromptDialog2(this).setDialogTitleRes(R.string.transform_unbind_title)
                .setContentText(Html.fromHtml(String.format(getString(R.string.transform_unbind_content), devicePhone)))
                .setLeftButtonRes(R.string.cancel_cancel, null)
                .setRightButtonRes(R.string.callsetting_confirm_unbind, (d, vv) -> onUnbindConfirmed(d, vv))
                .setRightTextColorImpl(getResources().getColor(R.color.color_eb5b59))
                .show();
    }

    private void onUnbindConfirmed(ConfirmDialog dialog, View view) {
        // After the delete starts, the unbind text stays disabled until onTransformStateChanged
        // enables it again for a device-owned number.
        presenter.deleteTransferNumber();
        headerHolder.mTvUnbind.setEnabled(false);
    }

    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }
}
