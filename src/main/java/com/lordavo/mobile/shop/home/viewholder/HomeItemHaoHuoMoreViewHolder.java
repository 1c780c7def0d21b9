/*
 * Row with a single "more" button that routes through SchemeRouter to a goods list page with a
 * fixed title string. It carries no view data and keeps the base class's empty bind.
 */
package com.lordavo.mobile.shop.home.viewholder;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.scheme.SchemeRouter;

import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.utils.ClickUtils;

import shop.image.OrderNavigation;

public class HomeItemHaoHuoMoreViewHolder extends HomeBaseViewHolder {
    public HomeItemHaoHuoMoreViewHolder(@NonNull View itemView) {
        super(itemView);
        itemView.findViewById(R.id.iv_bimai_gengduo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title_name", "必买好物");

                // The list type and channel id are fixed in the path, so every tap opens the same
                // list.
                final String link = OrderNavigation.toAppUrl("/shop/tuijianNoFilter?KEY_LIST_TYPE=haohuo&channelListId=1");
                SchemeRouter.getInstance().navigate(v.getContext(), link, true, false, bundle);
            }
        });
    }
}
