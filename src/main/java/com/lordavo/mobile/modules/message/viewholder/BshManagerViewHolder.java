package com.lordavo.mobile.modules.message.viewholder;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import business.CountDataReporter;
import business.EventTracker;

public class BshManagerViewHolder extends GeneralViewHolder {
    public BshManagerViewHolder(View itemView) {
        super(itemView);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        EventTracker.onEvent("messageLisst_banbanSteward_clicked");
        ARouter.getInstance().build("/main/mineBshManager").navigation();
        CountDataReporter.recordEvent(1, "9");
    }
}
