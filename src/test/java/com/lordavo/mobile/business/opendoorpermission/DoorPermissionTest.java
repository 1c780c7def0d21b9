/*
 * Runs DoorPermissionBusiness's two flows for room r1 against the stub backend. The plain flow
 * meets the denied way and only finishes, leaving a PromptDialog2 that asks to activate. The
 * paid-check flow then succeeds. Both flows share one listener that writes into a result list, so
 * the test reads each outcome by position.
 */
package com.lordavo.mobile.business.opendoorpermission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.login.model.LoginData;
import com.lordavo.mobile.services.door.DoorPermissionService;
import com.lordavo.mobile.widget.dialog.PromptDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.session2.UserManager;

/** The room's open-door settings deny one way of opening, which asks to activate, and allow another. */
@RunWith(AppTestRunner.class)
public class DoorPermissionTest {

    @Test
    public void deniedWayAsksToActivateAndAllowedWayPasses() throws Exception {
        // The sign-in data's appOpenDoor is set to "0", the setting the first flow runs into.
        DoorTests.signIn().put("appOpenDoor", "0");
        LoginData login = new LoginData();
        login.userNo = "u1";
        login.userName = DoorTests.MOBILE;
        login.token = "t1";
        login.gender = "";
        UserManager.getInstance().saveLogin(login);
        // the routed service outlives a test: drop what an earlier test's room left cached
        ARouter.getInstance().navigation(DoorPermissionService.class).clearPermission(true);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> results = new ArrayList<>();
        // One business instance runs both flows, so the second sees any state the first left
        // behind.
        DoorPermissionBusiness business = new DoorPermissionBusiness();

        business.startDoorPermissionFlow(activity, activity, "r1", listener(results));
        // Each flow adds exactly one entry, so the list's size tracks how many flows have ended.
        DoorTests.waitFor(() -> results.size() == 1);
        assertEquals("finish", results.get(0));
        PromptDialog2 activate = null;
        // Keeps the last PromptDialog2 among all shown dialogs, so other dialog types shown
        // meanwhile do not matter.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PromptDialog2) {
                activate = (PromptDialog2) dialog;
            }
        }
        assertNotNull(activate);
        assertEquals("开门权限尚未激活", activate.mTvTitle.getText().toString());

        // The second flow reaches onSuccess; its entry lands at index 1 after the first flow's
        // "finish".
        business.startDoorPermissionFlowPaidCheck(activity, activity, "r1", listener(results));
        DoorTests.waitFor(() -> results.size() == 2);
        assertEquals("success", results.get(1));
    }

    /**
     * Maps the two callbacks onto the strings the test compares: onSuccess adds "success",
     * onFinish adds "finish".
     */
    static DoorPermissionBusiness.PermissionResultListener listener(List<String> results) {
        return new DoorPermissionBusiness.PermissionResultListener() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFinish() {
                results.add("finish");
            }
        };
    }
}
