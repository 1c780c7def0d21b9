/*
 * Face management entry point: after the container's setup it opens the fragment registered at
 * "/authManager/fragment/faceManager".
 */
package com.lordavo.mobile.modules.authmgr.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;

@Route(path = "/authManager/faceManager")
public class FaceManagerActivity extends AuthFragmentContainerAct {
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Called after super.initData, so the container's own setup has run before the fragment is
        // opened.
        openPath("/authManager/fragment/faceManager");
        getString(R.id.goto_detail);
    }
}
