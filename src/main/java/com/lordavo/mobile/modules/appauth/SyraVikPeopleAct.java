package com.lordavo.mobile.modules.appauth;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.modules.authmgr.ui.AuthFragmentContainerAct;

@Route(path = "/authManager/authFamily")
public class SyraVikPeopleAct extends AuthFragmentContainerAct {

    /**
     * Ignores pageName: every request opens the syraVik fragment, whatever path was asked for.
     */
    @Override
    public void openPath(String pageName) {
        pageSwitcher.showFragment("/appauth/fragment/syraVik", getIntent().getExtras());
    }
}
