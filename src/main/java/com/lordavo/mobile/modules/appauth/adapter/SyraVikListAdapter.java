/*
 * Binds SyraVikViewData rows into one of two layouts chosen by item type. convert fills the text
 * views both layouts share, then registers child-click ids that differ by type, so taps on those
 * buttons are reported through the adapter's item-child click callback rather than as a row click.
 */
package com.lordavo.mobile.modules.appauth.adapter;

import android.content.res.Resources;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.appauth.bean.SyraVikViewData;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.route.auth.FormUtils;

public class SyraVikListAdapter extends BaseMultiItemQuickAdapter<SyraVikViewData, BaseViewHolder> {

    public SyraVikListAdapter() {
        super(null);
        // Type 0 is an entry in audit state and type 1 is every other entry, as set in
        // SyraVikViewData. Each type must map to a layout that has the ids bound in convert.
        addItemType(1, R.layout.appauth_item_auth_other_attested);
        addItemType(0, R.layout.appauth_item_auth_other_audit);
    }

    @Override
    public void convert(BaseViewHolder helper, SyraVikViewData item) {
        helper.setText(R.id.name_text, item.userName);
        helper.setText(R.id.phone_text, item.authPhone);
        helper.setText(R.id.department_title, item.depName);
        helper.setText(R.id.room_title, item.roomFullName);
        // The status label is looked up by FormUtils from authType with the item view's resources,
        // the same way for both row types.
        helper.setText(R.id.text_status, FormUtils.getStatusLabel(item.authType, helper.itemView.getResources()));

        Resources resources = helper.itemView.getResources();
        // 0: 审核中
        if( item.getItemType() == 0 ) {
            helper.addOnClickListener(R.id.btn_remove);
            helper.addOnClickListener(R.id.btn_re_bind);
        } else {
            // Non-audit rows expose attest and cancel instead of remove and re-bind, and they also
            // fill the validity text and the expiry icon.
            helper.addOnClickListener(R.id.btn_attest);
            helper.addOnClickListener(R.id.btn_cancel);
            helper.setText(R.id.tv_validity_period, resources.getString(R.string.authmgr_btn_validity_period)
                    + item.authValidity);
            // setGone shows the expired icon when authOutOfDate is true and removes it from the
            // layout when it is false.
            helper.setGone(R.id.iv_expired, item.authOutOfDate);
        }
    }

}
