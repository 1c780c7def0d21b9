package com.lordavo.mobile.modules.authmgr;

import static com.lordavo.mobile.modules.authmgr.AuthManagerTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.config.AppInitializer;
import app.config.SessionManager;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.appauth.SyraVikPeopleAct;
import com.lordavo.mobile.modules.appauth.fragment.OwnerSyraVikListFragment;
import com.lordavo.mobile.modules.authmgr.fragment.FaceManagerFragment;
import com.lordavo.mobile.modules.authmgr.ui.FaceCollectActivity;
import com.lordavo.mobile.modules.authmgr.ui.FaceManagerActivity;
import com.lordavo.mobile.widget.dialog.PromptDialogFragment;

import facelist.FaceListItem;
import com.lordavo.mobile.widget.dialog.PromptEditDialog;

import jalnelix.sdk.AdStateManager;
import jalnelix.sdk.JalnelixModule;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;
import stubserver.SdkAccountApi;
import stubserver.SdkRoomApi;

/** Jobs 28-30: authorising family or tenants, faces and the face open-door service. */
@RunWith(AppTestRunner.class)
public class AuthJobsTest {

    static void signIn(String mobile) {
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        new JalnelixModule().onAppCreate(RuntimeEnvironment.getApplication());
        Object[] login = new Object[1];
        AdStateManager.getInstance().login("86", mobile).subscribe(v -> login[0] = v, e -> login[0] = e);
        waitFor(() -> login[0] != null);
        assertEquals(Boolean.TRUE, login[0]);
    }

    /** Job 28: the owner lists who holds or asks for the room and rejects an application, only with a reason. */
    @Test
    public void ownerRejectsAnApplicationWithAReason() {
        BackendServer server = BackendServer.get();
        Map<String, Object> room = SdkAccountApi.addRoom(server, "r1", "阳光花园", "1栋1单元101", "13800000003");
        SdkRoomApi.addOtherAuth(server, room, "李四", "13900000002", "binding", "1");
        Map<String, Object> application = SdkRoomApi.addOtherAuth(server, room, "张三", "13900000001", "usa", "0");
        signIn("13800000003");

        SyraVikPeopleAct act = Robolectric.buildActivity(SyraVikPeopleAct.class).setup().get();
        OwnerSyraVikListFragment list = (OwnerSyraVikListFragment) act.pageSwitcher.getCurrent();
        waitFor(() -> list.mAdapter.getItemCount() == 2);
        assertEquals(2, list.mAdapter.getItemCount());
        int row = "张三".equals(list.mAdapter.getItem(0).userName) ? 0 : 1;
        View remove = new View(act);
        remove.setId(R.id.btn_remove);
        list.onItemChildClick(list.mAdapter, remove, row);
        PromptEditDialog dialog = (PromptEditDialog) ShadowDialog.getLatestDialog();
        // A blank reason keeps the dialog open and sends nothing.
        dialog.getEditText().setText("  ");
        dialog.mTvRight.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(true, dialog.isShowing());
        assertEquals("0", application.get("status"));
        dialog.getEditText().setText("不认识");
        dialog.mTvRight.performClick();

        waitFor(() -> "2".equals(application.get("status")));
        assertEquals("2", application.get("status"));
    }

    /** Job 29: the face manager lists the rooms the face opens; a room of the paid service starts its free trial. */
    @Test
    public void faceManagerStartsTheFreeTrialOfARoom() {
        BackendServer server = BackendServer.get();
        SdkAccountApi.addRoom(server, "r1", "阳光花园", "1栋1单元101", "13800000003").put("isFacePay", "1");
        signIn("13800000003");
        SdkRoomApi.setFace(server, "13800000003", "http://oss/face.jpg");

        FaceManagerActivity act = Robolectric.buildActivity(FaceManagerActivity.class).setup().get();
        // The route group authManager is not registered yet (see README), so the fragment its
        // route names is added to the activity's container here.
        FaceManagerFragment faces = new FaceManagerFragment();
        act.getSupportFragmentManager().beginTransaction().add(com.lordavo.mobile.base.R.id.fragment_container, faces).commitNow();
        waitFor(() -> faces.mFaceManagerAdapter.getData().size() == 2);
        FaceListItem room = faces.mFaceManagerAdapter.getItem(1);
        assertEquals(16, room.getItemType());
        View pay = new View(act);
        pay.setId(R.id.doPayTv);
        faces.onItemChildClick(faces.mFaceManagerAdapter, pay, 1);
        ShadowLooper.idleMainLooper();
        PromptDialogFragment dialog = (PromptDialogFragment) faces.getChildFragmentManager().findFragmentByTag("FreeServiceRequestFragment");
        dialog.tvRight.performClick();

        waitFor(() -> SdkRoomApi.faceTrials(server).contains("13800000003|r1"));
        waitFor(() -> faces.mFaceManagerAdapter.getItem(1).roomData.currentRoomState == 3);
        assertEquals(3, faces.mFaceManagerAdapter.getItem(1).roomData.currentRoomState);
    }

    /** Job 29: the photo taken for a room is confirmed, checked by the face service and kept as the user's face. */
    @Test
    public void confirmedFacePhotoBecomesTheUsersFace() {
        BackendServer server = BackendServer.get();
        SdkAccountApi.addRoom(server, "r1", "阳光花园", "1栋1单元101", "13800000003");
        signIn("13800000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceCollectActivity.class)
                .putExtra("roomId", "r1").putExtra("faceQuality", "70").putExtra("blur", "10")
                .putExtra("faceAngle", "30").putExtra("faceScale", "20");
        FaceCollectActivity act = Robolectric.buildActivity(FaceCollectActivity.class, intent).setup().get();

        // The camera page hands its picture on through the activity's cache, then shows the confirm page.
        Bitmap photo = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 160, 140));
        act.provideCache().put("bitmap", photo);
        NavHostFragment host = (NavHostFragment) act.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController nav = host.getNavController();
        nav.navigate(R.id.face_confirm);
        ShadowLooper.idleMainLooper();
        host.getChildFragmentManager().getPrimaryNavigationFragment().getView().findViewById(R.id.tv_use).performClick();

        waitFor(() -> act.isFinishing());
        Map<String, Object> face = new java.util.HashMap<>();
        SdkRoomApi.faceOf(server, "13800000003", face);
        assertEquals(true, String.valueOf(face.get("faceImgUrl")).contains("/oss/"));
    }
}
