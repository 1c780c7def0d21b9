/*
 * Hosts the navigation graph for the self-authentication screens and changes three of its default
 * behaviours. A back press is held when the edit-room fragment reports that back is blocked: a
 * confirm dialog opens, and confirming it finishes the whole activity. A new intent carrying the
 * "enterPage" flag steers navigation toward the self-auth page. Up navigation is handed to the
 * same NavController.
 */
package com.lordavo.mobile.modules.syvovo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.modules.syvovo.fragment.SyvoVoEditRoomFragment;
import com.lordavo.mobile.utils.IntentUtils;

import app.ui.dialog.EditDialogFactory;
import dialog.ButtonClickListener;
import dialog.ConfirmDialog;

@Route(path = "/syvovo/selfauthauthact")
public class AuthStartupActivity extends BaseActivity {
    @Override
    public void initData(Bundle savedInstanceState) {
        initImmersionBarFullScreen();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getPrimaryNavigationFragment() != null) {
            // Steps into the primary navigation fragment's child manager, because the fragment on
            // screen is that child manager's primary navigation fragment.
            fragmentManager = fragmentManager.getPrimaryNavigationFragment().getChildFragmentManager();
            if (fragmentManager.getPrimaryNavigationFragment() instanceof SyvoVoEditRoomFragment) {
                SyvoVoEditRoomFragment fragment = (SyvoVoEditRoomFragment) fragmentManager.getPrimaryNavigationFragment();
                if (fragment.isBlockBack()) {
                    EditDialogFactory.showLeftConfirmDialog(this, new ButtonClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog, View v) {
                            // Confirming closes the activity as a whole, not just the edit-room
                            // page.
                            AuthStartupActivity.this.finish();
                        }
                    });
                    // Returning here skips super.onBackPressed, so nothing is popped while the
                    // dialog is open.
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (IntentUtils.getBooleanExtra(intent, "enterPage")) {
            Log.i(simpleName, "onNewIntent: 点击推送打开授权页面");
            NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
            // With no destination yet, it goes straight to the auth page. Otherwise it pops only
            // one level, which lands on the auth page only when that page is directly above.
            if (navController.getCurrentDestination() == null) {
                navController.navigate(R.id.self_auth_page);
            } else if (navController.getCurrentDestination().getId() != R.id.self_auth_page) {
                navController.navigateUp();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // The result tells the system whether the controller handled the up action.
        return navController.navigateUp();
    }

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.syvovo_activity_startup;
    }
}
