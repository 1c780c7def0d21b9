/*
 * Builds the open-door guide menu. For each entry of ITEMS it inflates a row, looks up the row's
 * text and icon by name through OpenDoorGuideDetailAct.resId, and on a tap routes to the detail
 * screen with the row's index.
 */
package com.lordavo.mobile.modules.opendoorguide;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.modules.smartcontroller.SmartControllerRouter;

/**
 * 开门指南：列出各种开门方式，点一项打开它的说明页
 */
@Route(path = "/oppendoor/guide")
public class OpenDoorGuideAct extends BaseActivity {

    /** The ways to open a door, in list order; an item's index is the detail's opendoor_item. */
    public static final String[] ITEMS = {"net", "no_net", "blu", "face", "card", "pwd", "call", "callmanage"};

    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_open_door_guide;
    }

    @Override
    public void initViews() {
        topBar.setTitle(getString(R.string.open_door_guide));
        LinearLayout items = findViewById(R.id.ll_open_door_guide_items);
        for (int i = 0; i < ITEMS.length; i++) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_open_door_guide, items, false);
            // Resource names are built from the item, so for index 2 ("blu") the text is
            // open_door_guide_blu and the icon is the mipmap opendoor_blu.
            item.setText(OpenDoorGuideDetailAct.resId(this, "string", "open_door_guide_" + ITEMS[i]));
            // The icon goes on the left side only; the zeros leave the other three sides without a
            // drawable.
            item.setCompoundDrawablesWithIntrinsicBounds(OpenDoorGuideDetailAct.resId(this, "mipmap", "opendoor_" + ITEMS[i]), 0, 0, 0);
            // The loop variable keeps changing, so the index is copied into a local that the
            // lambda can capture.
            int openDoorItem = i;
            item.setOnClickListener(v -> SmartControllerRouter.navigateOpenDoorGuideDetail(openDoorItem));
            items.addView(item);
        }
    }
}
