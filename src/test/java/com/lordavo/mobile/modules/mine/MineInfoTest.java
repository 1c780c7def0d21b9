/*
 * Drives the personal-info pages as user 10001 and checks each change on both sides. The server's
 * copy is the user map held in the backend tables, and the app's copy is what UserManager stores.
 * Every test first runs signIn, which registers the user and the matching session and saves the
 * login locally. Each page is opened by its route or entry, and the next started intent is
 * launched with AppLauncher. waitFor, borrowed from MineSettingsTest, then polls until
 * asynchronous answers have landed.
 */
package com.lordavo.mobile.modules.mine;

import static com.lordavo.mobile.modules.mine.MineSettingsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.Pictures;
import com.lordavo.mobile.modules.croppicture.CropPictureAct;
import com.lordavo.mobile.modules.login.model.LoginData;
import com.lordavo.mobile.modules.mine.ui.MineDeviceAct;
import com.lordavo.mobile.modules.mine.ui.MineInfoAct;
import com.lordavo.mobile.modules.mine.ui.MineMailConfirmAct;
import com.lordavo.mobile.modules.mine.ui.MineModifyNickNameAct;
import com.lordavo.mobile.modules.mine.ui.MinePersonalInfoExport;
import com.lordavo.mobile.modules.mine.ui.MinePostStateAct;
import com.lordavo.mobile.modules.mine.ui.MineSetAct;
import com.lordavo.mobile.modules.mine.ui.MyAddressAct;
import com.lordavo.mobile.modules.mine.ui.MineNotificationSetAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.config.AppInitializer;
import app.router.mine.MineRoutes;
import app.config.SessionManager;
import app.session2.UserManager;
import stubserver.BackendServer;
import com.lordavo.mobile.utils.KeyValueStore;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** Personal info and notification settings of user 10001 against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class MineInfoTest {

    /**
     * Same object the users table holds, so fields written by handled requests can be read here
     * directly. A ConcurrentHashMap lets polling reads and request handling touch it together.
     */
    private Map<String, Object> user;

    @Before
    public void signIn() throws Exception {
        // The app is initialised only once per process. A non-null retrofitHolder means an earlier
        // test already did it.
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        user = new ConcurrentHashMap<>();
        user.put("userNo", "10001");
        user.put("userName", "13800000001");
        // Users are keyed by userName, and the sessions table maps a token to that userName.
        BackendServer.get().<Map<String, Object>>table("users", ConcurrentHashMap::new).put("13800000001", user);
        BackendServer.get().<Map<String, String>>table("sessions", ConcurrentHashMap::new).put("10001", "13800000001");
        // the session the app stores on login
        LoginData login = new LoginData();
        login.userNo = "10001";
        login.userName = "13800000001";
        // The token "10001" is the sessions key registered above, so the app's requests resolve to
        // this user.
        login.token = "10001";
        login.password = "";
        login.gender = "";
        UserManager.getInstance().saveLogin(login);
    }

    @Test
    public void choosingGenderSavesIt() {
        // the mine tab's header opens it by its route
        MineRoutes.openInfo();
        MineInfoAct activity = (MineInfoAct) AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        activity.findViewById(R.id.cl_sex).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // choose_one stores gender "1" on the server, and the local user then reports gender 1.
        dialog.findViewById(R.id.choose_one).performClick();

        waitFor(() -> user.get("gender") != null);
        assertEquals("1", String.valueOf(user.get("gender")));
        // The local user is updated after the server answers, so it is polled rather than asserted
        // at once.
        waitFor(() -> UserManager.getInstance().getUser().getGender() == 1);
    }

    /** A picture picked from the album is cropped, uploaded to the picture store and becomes the avatar. */
    @Test
    public void pickedAndCroppedPictureBecomesTheAvatar() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        // A real 60 by 60 PNG is written so the crop page has a decodable picture.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With the storage permissions granted, the album option starts the picker directly and no
        // permission prompt appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MineRoutes.openInfo();
        MineInfoAct info = (MineInfoAct) AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        info.findViewById(R.id.civ_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_two).performClick();

        // choose_two is the album option; the started intent is the ACTION_PICK checked below.
        Intent gallery = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The picker's answer is faked by returning the file's Uri as the picked data.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent cropping = shadowOf(info).getNextStartedActivity();
        CropPictureAct crop = (CropPictureAct) AppLauncher.start(cropping);
        // The right-hand action becomes enabled once the picture is ready, so clicking earlier
        // would do nothing.
        waitFor(() -> crop.topBar.getRightTextView().isEnabled());
        crop.topBar.getRightTextView().performClick();
        assertTrue(crop.isFinishing());
        // The crop result is handed back by hand, because the two activities were started
        // separately and nothing delivers it to info.
        shadowOf(info).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        waitFor(() -> user.get("portraitUrl") != null);
        String avatar = String.valueOf(user.get("portraitUrl"));
        // portraitUrl must point to a picture that actually loads, not just be set.
        Pictures.assertLoads(avatar);
        waitFor(() -> avatar.equals(UserManager.getInstance().getUser().getPortraitUrl()));
    }

    @Test
    public void notificationSwitchShowsAndSavesTheSetting() {
        // The server holds the reply-push setting as "0", so the switch must first show unchecked.
        user.put("circleReplyPushStatus", "0");
        MineNotificationSetAct activity = Robolectric.buildActivity(MineNotificationSetAct.class).setup().get();
        // the setting shows once loaded; a tap before that would be undone by the answer
        waitFor(() -> activity.mClConfigs.getVisibility() == View.VISIBLE);
        assertFalse(activity.mSwitch.isChecked());

        // One click turns the switch on. The server then holds "1" for the setting and the switch
        // stays checked.
        activity.mSwitch.performClick();
        waitFor(() -> "1".equals(user.get("circleReplyPushStatus")));
        assertTrue(activity.mSwitch.isChecked());
    }

    /** The nickname page sends the new name; the server and the stored user then hold it. */
    @Test
    public void nicknameIsChanged() {
        MineRoutes.openInfo();
        MineInfoAct info = (MineInfoAct) AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        info.findViewById(R.id.cl_nickname).performClick();
        MineModifyNickNameAct page = (MineModifyNickNameAct) AppLauncher.start(shadowOf(info).getNextStartedActivity());
        // The right-hand action of the top bar sends the name and finishes the page once the
        // server accepts it.
        page.edtNickname.setText("Old Oak");
        page.topBar.getRightTextView().performClick();

        waitFor(page::isFinishing);
        assertEquals("Old Oak", user.get("nickName"));
        // The locally stored user exposes the nickname through getNiceName.
        assertEquals("Old Oak", UserManager.getInstance().getUser().getNiceName());
    }

    /** A nickname typed up to the length limit is selected and typed over. */
    @Test
    public void nicknameAtTheLimitIsTypedOver() {
        MineRoutes.openInfo();
        MineInfoAct info = (MineInfoAct) AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        info.findViewById(R.id.cl_nickname).performClick();
        MineModifyNickNameAct page = (MineModifyNickNameAct) AppLauncher.start(shadowOf(info).getNextStartedActivity());
        page.edtNickname.setText("Golden Oak Inn");
        // Selecting everything and committing through an input connection goes the way keyboard
        // input does. The committed text must replace the whole selection, not be cut off or
        // appended.
        page.edtNickname.selectAll();
        page.edtNickname.onCreateInputConnection(new EditorInfo()).commitText("Old Oak", 1);
        // After the commit the field holds only the new text.
        assertEquals("Old Oak", page.edtNickname.getText().toString());
        page.topBar.getRightTextView().performClick();

        waitFor(page::isFinishing);
        assertEquals("Old Oak", user.get("nickName"));
    }

    /** The personal-info page's devices entry lists the devices the user signed in from. */
    @Test
    public void devicesPageListsTheLoginDevices() {
        // One login device record is attached to the user. The mutable list is what the devices
        // request reads.
        Map<String, Object> device = new ConcurrentHashMap<>();
        device.put("model", "Pixel 8");
        device.put("name", "Pixel 8");
        device.put("datetime", "2026-12-01 09:30");
        user.put("devices", new ArrayList<>(Collections.singletonList(device)));
        MineDeviceAct devices = (MineDeviceAct) openFromPersonalInfo(R.id.device_tv);

        // The adapter is attached only when the answer arrives, so its presence marks the end of
        // loading.
        waitFor(() -> devices.binding.deviceList.getAdapter() != null);
        assertEquals(1, devices.binding.deviceList.getAdapter().getItemCount());
        // The device shown is the record's model value.
        assertEquals("Pixel 8", devices.devices.get(0).getDevice());
    }

    /**
     * Tapping the WeChat or QQ entry signs in to it, and the account is bound to it;
     * tapping the bound QQ entry and confirming unbinds it.
     */
    @Test
    public void thirdPartyEntriesBindAndUnbindTheAccount() {
        // Each platform sign-in returns the account given here, and its openid is what the bind
        // request sends. The finally block clears them so later tests start without accounts.
        UMShareAPI.accounts.put(SHARE_MEDIA.WEIXIN, Collections.singletonMap("openid", "wx-9"));
        UMShareAPI.accounts.put(SHARE_MEDIA.QQ, Collections.singletonMap("openid", "qq-9"));
        // WeChat is asked only once the agreement is accepted
        KeyValueStore.getInstance().putInt("accept_agreement_version", 1);
        try {
            MineRoutes.openInfo();
            MineInfoAct info = (MineInfoAct) AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            info.findViewById(R.id.cl_wx_band).performClick();

            // The server records the WeChat openid under wexinBindId and sets weixinBind true.
            waitFor(() -> "wx-9".equals(user.get("wexinBindId")));
            assertEquals(true, user.get("weixinBind"));
            waitFor(() -> UserManager.getInstance().isWeixinBound());
            assertEquals(info.getString(R.string.bound), info.tvWxBandRight.getText().toString());

            // The first QQ click binds, since QQ is not yet bound. The second click, a second
            // later, finds it bound and asks for confirmation to unbind.
            info.findViewById(R.id.cl_qq_band).performClick();
            waitFor(() -> UserManager.getInstance().isQqBound());
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            info.findViewById(R.id.cl_qq_band).performClick();
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertEquals("确定解除QQ绑定吗？", ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
            // Confirming sends the unbind. The server's qqBind turns false and the entry label
            // changes to the unbound text.
            prompt.findViewById(R.id.tv_positive).performClick();
            waitFor(() -> !UserManager.getInstance().isQqBound());
            assertEquals(false, user.get("qqBind"));
            assertEquals(info.getString(R.string.unbound), info.tvQqBandRight.getText().toString());
        } finally {
            UMShareAPI.accounts.clear();
        }
    }

    /** The export page takes a mail address, its confirm page sends the export request. */
    @Test
    public void exportSendsThePersonalDataToTheMailAddress() {
        MinePersonalInfoExport export = (MinePersonalInfoExport) openFromPersonalInfo(R.id.info_export_view);
        // The right-hand action of the title bar takes the typed address to the confirm page.
        export.mailEd.setText("me@example.org");
        export.titleBar.getRightTextView().performClick();
        MineMailConfirmAct confirm = (MineMailConfirmAct) AppLauncher.start(shadowOf(export).getNextStartedActivity());
        confirm.findViewById(R.id.confirm).performClick();

        waitFor(confirm::isFinishing);
        // Confirming records one export with the address and the user's number. A post-state page
        // is started afterwards.
        List<Map<String, Object>> exports = BackendServer.get().table("exports", ArrayList::new);
        assertEquals("me@example.org", exports.get(0).get("email"));
        assertEquals("10001", exports.get(0).get("userNo"));
        assertEquals(MinePostStateAct.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the personal-info page by its route, clicks the given entry and starts the page that
     * click opened. Both intents are taken from the application's queue of started activities.
     */
    private Activity openFromPersonalInfo(int entry) {
        MineRoutes.openPersonalInfo();
        Activity info = AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        info.findViewById(entry).performClick();
        return AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The settings' personal-info entry leads to the addresses of the user's rooms. */
    @Test
    public void personalInfoListsTheRoomsAddresses() {
        // DoorTests.signIn sets up the room whose address the addresses page must list.
        DoorTests.signIn();
        MineSetAct settings = Robolectric.buildActivity(MineSetAct.class).setup().get();
        // The clock is moved a second on before each click, so successive clicks are a second
        // apart in app time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        settings.findViewById(R.id.set_personal_info).performClick();
        Activity info = AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        info.findViewById(R.id.address_view).performClick();

        MyAddressAct addresses = (MyAddressAct) AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Only one address is listed, taken from the one room that signIn set up.
        assertEquals(1, addresses.addressList.size());
        assertEquals("阳光花园 1栋1单元101", addresses.addressList.get(0).address);
    }
}
