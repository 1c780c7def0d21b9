/*
 * Placeholder row with a single behavior: a tap, wired by its binding to v_place_holder, opens the
 * house info editor through HouseRouter.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;

import butterknife.OnClick;

import app.route.house.HouseRouter;

public class MyHouseEmptyViewHolder extends BaseHomeViewHolder {

    public MyHouseEmptyViewHolder(View itemView) {
        super(itemView);
    }

    @OnClick
    public void onClickView(View v){
        HouseRouter.openHouseInfoEdit();
    }
}
