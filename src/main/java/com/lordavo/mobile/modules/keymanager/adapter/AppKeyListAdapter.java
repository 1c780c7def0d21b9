/*
 * Renders each door key as a list row showing a type icon and a display name. Every row except the
 * first shows a settings button whose clicks go to the adapter's child-click listener.
 */
package com.lordavo.mobile.modules.keymanager.adapter;

import com.lordavo.mobile.R;
import com.lordavo.mobile.model.DoorKeyModel;
import com.lordavo.mobile.utils.ImageLoader;
import com.lordavo.mobile.utils.StringUtils2;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AppKeyListAdapter extends BaseItemDraggableAdapter<DoorKeyModel, BaseViewHolder> {

    public AppKeyListAdapter() {
        // Starts with no data; items are supplied later through the base adapter.
        super(R.layout.item_app_key_list, null);
    }

    @Override
    public void convert(BaseViewHolder helper, DoorKeyModel item) {
        // img_key_type
        String doorType = item.doorType;
        // doorType "1" and "3" pick their own icons, and any other value, including null, keeps
        // icon_legal; calling equals on the literal avoids a null dereference.
        int iconRes = R.drawable.icon_legal;
        if ("1".equals(doorType)) {
            iconRes = R.drawable.icon_common;
        } else if ("3".equals(doorType)) {
            iconRes = R.drawable.icon_guest;
        }
        helper.setImageDrawable(R.id.img_key_type, ImageLoader.loadDrawable(helper.itemView.getContext(), iconRes));

        // The alias is shown unless StringUtils2 reports it empty, in which case the door name is
        // shown.
        String name = StringUtils2.isEmpty(item.doorAlias) ? item.doorName : item.doorAlias;
        helper.setText(R.id.tv_name, name);

        // img_setting
        int pos = helper.getAdapterPosition();
        // Row 0 has its settings button disabled, hidden and given no click registration. Because
        // holders are recycled, both branches set enabled and visible explicitly so a reused row
        // does not keep the other state.
        if (pos == 0) {
            helper.setEnabled(R.id.img_setting, false);
            helper.setVisible(R.id.img_setting, false);
        } else {
            helper.setEnabled(R.id.img_setting, true);
            helper.setVisible(R.id.img_setting, true);
            helper.addOnClickListener(R.id.img_setting);
        }
    }
}
