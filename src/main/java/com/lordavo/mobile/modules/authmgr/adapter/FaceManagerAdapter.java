/*
 * Backs a multi-type RecyclerView list of face-recognition rows, where each FaceListItem's item
 * type is a single bit (1, 2, 4, 8, 16, 64 or 128) that picks its layout, and convert binds room
 * or user data into it. To speed up the first display, the constructor starts asynchronous
 * inflation of the layouts it expects, guided by the static pendingRefreshMask that earlier binds
 * wrote. onInflateFinished parks each finished view in preInflatedViews by item type, and
 * getItemView hands each one out once before falling back to normal inflation.
 * getItemTypeForLayout maps layout ids back to item types for both paths.
 */
package com.lordavo.mobile.modules.authmgr.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import app.route.auth.FormUtils;

import image.ImageLoader;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.domain.model.facemanager.FaceSupportRoomData;
import com.lordavo.mobile.domain.model.facemanager.UserFaceInfo;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.ListUtils;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collections;
import java.util.List;

import facelist.FaceListItem;

public class FaceManagerAdapter extends BaseMultiItemQuickAdapter<FaceListItem, BaseViewHolder>
        implements AsyncLayoutInflater.OnInflateFinishedListener {
    /**
     * Static, so it outlives each adapter and carries what one bind pass saw into the next
     * constructor; -1 has every bit set, so every hasFlagBits check on it passes.
     */
    public static int pendingRefreshMask = -1;
    /**
     * Holds at most one parked view per item type; a view is removed as soon as getItemView hands
     * it out.
     */
    public SparseArray<View> preInflatedViews = new SparseArray<>(6); //key: itemViewType, value: view

    public FaceManagerAdapter(Context context, RecyclerView recyclerView) {
        super(Collections.emptyList());
        addItemType(64, R.layout.face_manager_no_face);
        addItemType(1, R.layout.face_manager_normal_state);
        addItemType(8, R.layout.face_manager_expired);
        addItemType(4, R.layout.face_manager_not_upload_face);
        addItemType(2, R.layout.face_manager_prompt);
        addItemType(16, R.layout.face_manager_pending_pay);
        addItemType(128, R.layout.face_manager_pending_certification);
        // Each finished inflation is delivered to onInflateFinished; the no-face layout (type 64)
        // is always requested.
        AsyncLayoutInflater inflater = new AsyncLayoutInflater(context);
        inflater.inflate(R.layout.face_manager_no_face, recyclerView, this);
        // With a null or empty room list, only the prompt layout is pre-inflated besides the
        // no-face one.
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        List<JalneLixRoom> list = roomService.getRoomList();
        if (list == null || list.isEmpty()) {
            inflater.inflate(R.layout.face_manager_prompt, recyclerView, this);
        } else {
            // Exactly 1 means the last type-1 bind replaced the mask, so only the normal-state
            // layout is expected; any other value is tested bit by bit.
            if (pendingRefreshMask == 1) {
                inflater.inflate(R.layout.face_manager_normal_state, recyclerView, this);
            } else {
                // Example: on first construction the mask is -1, so the expired, pending-pay and
                // not-uploaded layouts are all requested.
                if (hasFlagBits(pendingRefreshMask, 8))  {
                    inflater.inflate(R.layout.face_manager_expired, recyclerView, this);
                }
                if (hasFlagBits(pendingRefreshMask, 16)) {
                    inflater.inflate(R.layout.face_manager_pending_pay, recyclerView, this);
                }
                if (hasFlagBits(pendingRefreshMask, 4)) {
                    inflater.inflate(R.layout.face_manager_not_upload_face, recyclerView, this);
                }
                hasFlagBits(pendingRefreshMask, 128);
            }
        }
        // Reset so the next bind pass starts from -1; because -1 | flag is still -1, ORing flags
        // leaves it -1 until a type-1 row assigns 1.
        pendingRefreshMask = -1;
    }

    @Override
    public BaseViewHolder createBaseViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    public void convert(BaseViewHolder helper, FaceListItem item) {
        int type = item.getItemType();
        // Skips binding when the holder was created for a different view type than the item
        // reports.
        if (type != helper.getItemViewType()) {
            return;
        }
        Resources res = helper.itemView.getResources();
        switch (type) {
            case 1:
                // Assigns rather than ORs, so any bits recorded before this row are dropped.
                pendingRefreshMask = 1;
                break;
            case 4:
                bindRoomInfo(helper, item.roomData);
                pendingRefreshMask |= 4;
                FaceSupportRoomData room = item.roomData;
                // The expiry line is shown only when the room exists and has an auth time;
                // setGone(id, true) makes the view visible and false hides it.
                if (room != null && !TextUtils.isEmpty(room.faceAuthTime)) {
                    helper.setGone(R.id.timesTv, true);
                    helper.setText(R.id.timesTv, res.getString(R.string.face_expriredtime) + room.faceAuthTime);
                } else {
                    helper.setGone(R.id.timesTv, false);
                }
                break;
            case 8:
                helper.addOnClickListener(R.id.doRenewTv);
                bindRoomInfo(helper, item.roomData);
                pendingRefreshMask |= 8;
                break;
            case 16:
                pendingRefreshMask |= 16;
                helper.addOnClickListener(R.id.doPayTv);
                room = item.roomData;
                bindRoomInfo(helper, room);
                // Falls back to the "expiry unknown" text when no auth time is set.
                if (TextUtils.isEmpty(room.faceAuthTime)) {
                    helper.setText(R.id.timesTv, R.string.face_expriredtime_unknown);
                } else {
                    helper.setText(R.id.timesTv, res.getString(R.string.face_expriredtime) + room.faceAuthTime);
                }
                // The price line is an HTML-formatted string resource filled with the formatted
                // unit amount.
                helper.setText(R.id.priceTv, Html.fromHtml(res.getString(R.string.face_rule, FormUtils.formatDecimal(room.faceUnitAmount))));
                int currentRoomState = room.currentRoomState;
                // The pay button label follows the room state: free-trial days, pay or renew; any
                // other state hides the button.
                if (currentRoomState == FaceSupportRoomData.STATE_FREE_PAY) {
                    helper.setText(R.id.doPayTv, res.getString(R.string.face_free_pay, room.freeUseDay));
                    helper.setGone(R.id.doPayTv, true);
                } else if (currentRoomState == FaceSupportRoomData.STATE_PAY) {
                    helper.setText(R.id.doPayTv, R.string.door_pay);
                    helper.setGone(R.id.doPayTv, true);
                } else if (currentRoomState == FaceSupportRoomData.STATE_RENEW) {
                    helper.setText(R.id.doPayTv, R.string.renew_now);
                    helper.setGone(R.id.doPayTv, true);
                } else {
                    helper.setGone(R.id.doPayTv, false);
                }
                break;
            case 64:
                // Type 64 binds the user's face info, showing the unknown-name text when the name
                // is empty.
                UserFaceInfo data = item.userFaceInfo;
                helper.setText(R.id.name_tv, TextUtils.isEmpty(data.userName) ? res.getString(R.string.person_face_unknown_name)
                        : data.userName);
                helper.setText(R.id.phone_tv, FormUtils.formatText(data.mobileNo));

                ImageView faceIcon = helper.getView(R.id.iv_personFace_camera);
                // The camera click is registered only when the camera is allowed; otherwise the
                // listener is cleared so a recycled holder does not keep an earlier registration.
                helper.setGone(R.id.damaged_iv, data.isAllowCamera);
                if (data.isAllowCamera) {
                    helper.addOnClickListener(R.id.iv_personFace_camera);
                } else {
                    helper.getView(R.id.iv_personFace_camera).setOnClickListener(null);
                }
                // Without an image URL the default camera icon is set directly; otherwise the same
                // icon serves as placeholder and error image.
                if (TextUtils.isEmpty(data.faceimgUrl)) {
                    faceIcon.setImageResource(R.mipmap.icon_person_camera);
                } else {
                    ImageLoader.load(helper.itemView, data.faceimgUrl)
                            .placeholder(R.mipmap.icon_person_camera)
                            .error(R.mipmap.icon_person_camera)
                            .into(faceIcon);
                }
                helper.addOnClickListener(R.id.faceIntroduceTv);
                break;
            case 128:
                // Type 128 binds name and address itself instead of using bindRoomInfo, so no
                // status text is set for it.
                pendingRefreshMask |= 128;
                helper.setText(R.id.room_name_tv, item.roomData.depName);
                helper.setText(R.id.address_tv, item.roomData.location);
                helper.addOnClickListener(R.id.doAuthTv);
                if (TextUtils.isEmpty(item.roomData.faceAuthTime)) {
                    helper.setText(R.id.timesTv, R.string.face_expriredtime_unknown);
                } else {
                    helper.setText(R.id.timesTv, res.getString(R.string.face_expriredtime) + item.roomData.faceAuthTime);
                }
                break;
        }
    }


    /**
     * Maps authType codes "0" to "3" to status strings, and anything else to the unknown status;
     * the literal is the receiver of equals, so a null authType also yields unknown.
     */
    public final String getAuthTypeText(FaceSupportRoomData room, Resources res) {
        String authTypeV2 = room.authType;
        String s;
        if ("0".equals(authTypeV2)) {
            s = res.getString(R.string.face_status_being_check);
        } else if ("1".equals(authTypeV2)) {
            s = res.getString(R.string.face_status_pass);
        }  else if ("2".equals(authTypeV2)) {
            s = res.getString(R.string.face_status_fail);
        } else {
            s = res.getString("3".equals(authTypeV2) ? R.string.face_status_cancel : R.string.face_status_unknown);
        }
        return s;
    }

    @Override
    public View getItemView(int layoutResId, ViewGroup parent) {
        // Hands out a parked view once and removes it so one view never backs two holders; e.g.
        // the first type-64 holder gets the parked view and the second inflates normally.
        int itemType = getItemTypeForLayout(layoutResId);
        if (itemType != -1) {
            View preInflatedView = preInflatedViews.get(itemType);
            if (preInflatedView != null) {
                preInflatedViews.remove(itemType);
                return preInflatedView;
            }
        }
        return super.getItemView(layoutResId, parent);
    }

    /**
     * Shared by types 4, 8 and 16 to fill name, status and address; room must be non-null.
     */
    public final void bindRoomInfo(BaseViewHolder helper, FaceSupportRoomData room) {
        Resources res = helper.itemView.getResources();
        helper.setText(R.id.room_name_tv, room.depName);
        helper.setText(R.id.statusTv, getAuthTypeText(room, res));
        helper.setText(R.id.address_tv, room.location);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Runs once per created holder, unlike convert, which runs on every bind.
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        switch (viewType) {
            case 2:
                holder.addOnClickListener(R.id.payWaterLogTv);
                break;
            case 64:
                TextView introduceTv = holder.getView(R.id.faceIntroduceTv);
                CharSequence content = introduceTv.getResources().getString(R.string.url_faceIntroduce);
                SpannableString sp = new SpannableString(content);
                // Underlines the whole introduction text.
                sp.setSpan(new UnderlineSpan(), 0, sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                introduceTv.setText(sp);
                List<JalneLixRoom> list = ARouter.getInstance().navigation(RoomService.class).getRoomList();
                // Without rooms, the damaged image is hidden; otherwise the camera click is
                // registered, and convert later sets both again from the user's data.
                if (ListUtils.isListEmpty(list)) {
                    holder.setGone(R.id.damaged_iv, false);
                } else {
                    holder.addOnClickListener(R.id.iv_personFace_camera);
                }
                break;
        }
        return holder;
    }

    @Override
    public void onInflateFinished(View view, int resid, ViewGroup parent) {
        // Layouts with no matching item type are dropped; a second view of the same type replaces
        // the first.
        int itemType = getItemTypeForLayout(resid);
        if (itemType != -1) {
            preInflatedViews.put(itemType, view);
        }
    }

    /**
     * Inverse of the addItemType registrations in the constructor, returning -1 for any other
     * layout.
     */
    public final int getItemTypeForLayout(int layoutResId) {
        int itemType;
        switch (layoutResId) {
            case R.layout.face_manager_no_face:
                itemType = 64;
                break;
            case R.layout.face_manager_normal_state:
                itemType = 1;
                break;
            case R.layout.face_manager_expired:
                itemType = 8;
                break;
            case R.layout.face_manager_not_upload_face:
                itemType = 4;
                break;
            case R.layout.face_manager_prompt:
                itemType = 2;
                break;
            case R.layout.face_manager_pending_certification:
                itemType = 128;
                break;
            case R.layout.face_manager_pending_pay:
                itemType = 16;
                break;
            default:
                itemType = -1;
                break;
        }
        return itemType;
    }

    public final boolean hasFlagBits(int src, int flagBits) {
        // True only when every bit of flagBits is set in src; e.g. src 12 with flag 8 gives 8 ==
        // 8, true, and src 1 with flag 8 gives 0, false.
        return (src & flagBits) == flagBits;
    }
}
