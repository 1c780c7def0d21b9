/*
 * Shows the details of one face-payment order that arrives in the fragment arguments as a
 * serialized FacePayTrackOrderData under the key "data". initData fills the bound views with the
 * order's user, contact, room, amounts and payment channel, and navigates back up if the arguments
 * or the order are missing. The order's refund phone is kept in rePhone. When that phone is empty,
 * the top bar's right text is hidden; otherwise onRightClick uses it to offer a dial prompt.
 * Tapping the order number copies it to the clipboard, and the underlined refund text opens a web
 * page.
 */
package com.lordavo.mobile.modules.authmgr.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.navigation.Navigation;

import butterknife.BindView;

import app.scheme.RouteHelper;

import cn.jy.ad.sdk.R;
import com.lordavo.mobile.R2;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.domain.model.facemanager.FacePayTrackOrderData;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.ClipboardUtils;
import com.lordavo.mobile.utils.IdUtils;
import com.lordavo.mobile.utils.StringUtils;
import com.lordavo.mobile.widget.dialog.PromptDialogFragment;
import com.lordavo.mobile.widget.view.BTopBar;

import app.route.auth.FormUtils;

import dialog.ButtonClickListener;
import dialog.ConfirmDialog;

import toast.ToastUtils;

import image.ImageLoader;

/**
 * 人脸支付详情
 *
 */
public class FacePayDetailFragment extends BaseFragment implements BTopBar.OnTopBarClickListener {

    @BindView(R2.id.bTopBar)
    public BTopBar mBTopBar;
    @BindView(R2.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R2.id.tv_phone_number)
    public TextView tvPhoneNumber;
    @BindView(R2.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R2.id.tv_refund_desc)
    public TextView tvRefundDesc;
    @BindView(R2.id.tv_order_num)
    public TextView tvOrderNum;
    @BindView(R2.id.tv_dep_name)
    public TextView tvDepName;
    @BindView(R2.id.tv_room_name)
    public TextView tvRoomName;
    @BindView(R2.id.tv_pay_time)
    public TextView tvPayTime;
    @BindView(R2.id.tv_month_count)
    public TextView tvMonthCount;
    @BindView(R2.id.tv_face_expires)
    public TextView tvFaceExpires;
    @BindView(R2.id.tv_pay_amount)
    public TextView tvPayAmount;
    @BindView(R2.id.tv_original_cost)
    public TextView tvOriginalCost;
    @BindView(R2.id.tv_sale)
    public TextView tvSale;
    @BindView(R2.id.tv_pay_way)
    public TextView tvPayWay;
    @BindView(R2.id.group_sale)
    public Group mGroupSale;
    @BindView(R2.id.group_original_cost)
    public Group mGroupOriginal;

    /**
     * Refund phone of the order being shown. It is written in initData and read by onRightClick,
     * and stays null if initData returns early.
     */
    public String rePhone;

    @Nullable
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_face_detail_pay, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBTopBar.setOnTopBarClickListener(this);
        Bundle bundle = getArguments();
        if (bundle == null) {
            // Nothing can be shown without arguments, so the screen pops itself off the navigation
            // stack. tvDepName only serves as a view from which the nav controller can be found.
            backUp(tvDepName);
            return;
        }
        FacePayTrackOrderData data = (FacePayTrackOrderData) bundle.getSerializable("data");
        if (data == null) {
            backUp(tvDepName);
            return;
        }
        // An empty or null user name falls back to a hint string, so the row is never blank.
        tvUserName.setText(TextUtils.isEmpty(data.userName) ? getString(R.string.face_manager_user_name_hint) : data.userName);
        tvPhoneNumber.setText(FormUtils.formatText(data.mobileNo));
        // If the avatar image cannot be loaded, the default avatar drawable is shown instead.
        ImageLoader.with(this).load(data.imageObject).error(R.drawable.avatar_default).into(ivAvatar);
        SpannableString refundDescSpan = new SpannableString(getString(R.string.face_desc_refund));
        // The underline spans the whole text, from 0 to its length, so the label reads as a link.
        refundDescSpan.setSpan(new UnderlineSpan(), 0, refundDescSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvRefundDesc.setText(refundDescSpan);
        tvRefundDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                // The activity must exist and must not be finishing before a page is opened from
                // it. The fast-click check stops quick repeated taps from opening the page twice.
                if (activity != null && !activity.isFinishing() && !ClickUtils.isFastClick()) {
                    RouteHelper.openUrl(activity, "http://pay.example/h5/pay/desc.html",
                            getString(R.string.face_desc_refund), true);
                }
            }
        });

        // The assignment inside the condition stores the refund phone. Hiding the right text when
        // it is empty keeps onRightClick from being offered with no number to dial.
        if (TextUtils.isEmpty(rePhone = data.refundTel)) {
            mBTopBar.getRightTextView().setVisibility(View.GONE);
        }
        tvOrderNum.setText(data.orderId);
        tvDepName.setText(data.depName);
        // The room line is built from three parts: building name, unit name and room number.
        String roomName = StringUtils.joinToString(data.buildingName, data.unitName, data.roomNumber);
        tvRoomName.setText(roomName);
        tvMonthCount.setText(getString(R.string.pay_month_count, data.actualCount));
        tvPayTime.setText(data.payTime);
        // The validity period is shown as begin and end joined by a dash; for example, begin "A"
        // and end "B" gives "A-B".
        tvFaceExpires.setText(data.beginTime + "-" + data.endTime);
        // The original-price group is hidden when the two amount strings are equal, or when
        // totalAmount parses to 0 or cannot be parsed (which also yields the 0.0 default). For
        // example, "9.90" against "9.90" hides it, and a total of "abc" hides it too. The check is
        // a string comparison, so "9.9" against "9.90" keeps the group visible.
        if (data.actualAmount.equals(data.totalAmount) || IdUtils.parseOrDefault(data.totalAmount, 0.0) == 0.0) {
            mGroupOriginal.setVisibility(View.GONE);
        }
        // The discount group is only visible when there is discount text.
        if (TextUtils.isEmpty(data.discountInfo)) {
            mGroupSale.setVisibility(View.GONE);
        }
        // Both amounts are formatted first and then prefixed with the yuan sign.
        tvPayAmount.setText("¥" + FormUtils.formatDecimal(data.actualAmount));
        tvOriginalCost.setText("¥" + FormUtils.formatDecimal(data.totalAmount));
        tvSale.setText(data.discountInfo);
        tvPayWay.setText(data.channelName);
        tvOrderNum.setOnClickListener(v -> {
            // The handler copies the text currently shown in the view rather than data.orderId. An
            // empty text, or a missing or finishing activity, skips the copy and the toast.
            String orderNum = tvOrderNum.getText().toString();
            if (TextUtils.isEmpty(orderNum) ||
                    getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            ClipboardUtils.copyToClipboard(getActivity(), orderNum);
            ToastUtils.showRes(getActivity(), R.string.call_copy_success);

        });
    }

    /**
     * Pops the current destination, using the given view only to locate the NavController.
     */
    private void backUp(View view) {
        Navigation.findNavController(view).navigateUp();
    }

    @Override
    public void onLeftClick(View v) {
        // The top bar's left button navigates up in the same way backUp does.
        Navigation.findNavController(v).navigateUp();
    }

    @Override
    public void onRightClick(View v) {
        // The number is copied into a local variable so the dialog's listener uses the value
        // current when the prompt was built. The right button dials through an ACTION_VIEW tel
        // URI, the left button cancels with no listener, and the dialog is shown in the child
        // fragment manager under the tag "callPhone".
        String phone = rePhone;
        PromptDialogFragment dialogFragment = new PromptDialogFragment();
        dialogFragment.setContent(getString(R.string.face_call_phone, phone));
        dialogFragment.setRightButton(R.string.face_call_phone_, new ButtonClickListener() {
            @Override
            public void onClick(ConfirmDialog dialog, View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("tel://" + phone));
                startActivity(intent);
            }
        })
                .setLeftButton(R.string.cancel, null);

        dialogFragment.show(getChildFragmentManager(), "callPhone");
    }

}
