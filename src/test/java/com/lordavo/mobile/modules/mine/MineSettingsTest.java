/*
 * Exercises the mine tab's settings pages with Robolectric, signed in as user 10001 through the
 * users and sessions tables of BackendServer and the token set on SessionManager. Most tests click
 * an entry on MineSetAct, start the captured intent with AppLauncher.start, act on the page that
 * opens, then poll with waitFor until a server table, a toast, a dialog or an adapter shows the
 * outcome. The user field is the very map stored in the users table, so the password tests read
 * the server's change from it directly. waitFor idles the main looper between checks and fails
 * after thirty seconds.
 */
package com.lordavo.mobile.modules.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.jalnelix.sdk.core.JalnelixSDKManager;
import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.business.updata.VersionUpdataDialog;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.mine.ui.MineAboutAct;
import com.lordavo.mobile.modules.mine.ui.MineAdviceAct;
import com.lordavo.mobile.modules.mine.ui.MineCollectExplainAct;
import com.lordavo.mobile.modules.mine.ui.MineDownloadAct;
import com.lordavo.mobile.modules.mine.ui.MineHelpAct;
import com.lordavo.mobile.modules.mine.ui.MineIntroduceAct;
import com.lordavo.mobile.modules.mine.ui.MineModifyPwdAct;
import com.lordavo.mobile.modules.mine.ui.MineSetAct;
import com.lordavo.mobile.utils.CommonUtils;
import com.lordavo.mobile.utils.KeyValueStore;
import com.lordavo.mobile.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.config.AppInitializer;
import app.config.SessionManager;
import stubserver.BackendServer;

import com.umeng.socialize.ShareAction;
import com.zhihu.matisse.Matisse;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** Settings pages of the mine tab against the backend stand-in, signed in as user 10001. */
@RunWith(AppTestRunner.class)
public class MineSettingsTest {

    /**
     * The record put into the users table; the password assertions depend on the server changing
     * this map in place.
     */
    private Map<String, Object> user;

    @Before
    public void signIn() {
        // Runs the app initialiser only while no earlier test in the process has set the retrofit
        // holder.
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        user = new ConcurrentHashMap<>();
        user.put("userNo", "10001");
        user.put("userName", "13800000001");
        user.put("password", CommonUtils.signWithSalt("secret1"));
        BackendServer.get().<Map<String, Object>>table("users", ConcurrentHashMap::new).put("13800000001", user);
        // Opens a session for user 10001 under this number, matching the token set next.
        BackendServer.get().<Map<String, String>>table("sessions", ConcurrentHashMap::new).put("10001", "13800000001");
        // The token equals the key in the sessions table, so the app's requests are handled as
        // this user.
        SessionManager.getInstance().setToken("10001");
    }

    @Test
    public void changesPassword() {
        // The old password matches the seeded one, so the change is accepted.
        MineModifyPwdAct activity = changePassword("secret1");

        // The page finishes itself once the change succeeds, which is the signal to check the
        // record.
        waitFor(activity::isFinishing);
        assertEquals(CommonUtils.signWithSalt("secret22"), user.get("password"));
    }

    @Test
    public void wrongOldPasswordKeepsThePassword() {
        changePassword("wrong11");

        // Waits for the one request this test makes, the refused change; this relies on the
        // request log starting empty for each test.
        waitFor(() -> BackendServer.get().requests().size() == 1);
        assertEquals(CommonUtils.signWithSalt("secret1"), user.get("password"));
    }

    /** A screenshot taken on the password page, which the phone saves as a picture, warns of the capture. */
    @Test
    public void screenshotOnThePasswordPageWarns() {
        // the page watches for captures once the agreement is accepted
        KeyValueStore.getInstance().putInt("accept_agreement_version", 1);
        // openFromSettings moves the clock and clicks the entry, so the click is not dropped as a
        // double tap.
        openFromSettings(R.id.set_modify_pwd);
        // The row looks like a screenshot: a Screenshot file name, a path under the Screenshots
        // folder and a capture time of now.
        ContentValues shot = new ContentValues();
        shot.put(MediaStore.MediaColumns.DISPLAY_NAME, "Screenshot_1.png");
        shot.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/Screenshots");
        shot.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();

        // the phone's media store saves the picture and tells its observers
        media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shot);
        // The explicit notifyChange is what reaches the content observer the page registers.
        media.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);

        waitFor(() -> "您的手机正在截屏，请注意安全".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** "check version" in the settings says the installed 1.0.0 is the latest over an older release, then offers a newer one. */
    @Test
    public void checkVersionOffersOnlyANewRelease() {
        // 0.9.8 sorts below the installed 1.0.0, so the first check must report the app as up to
        // date.
        Map<String, Object> older = new ConcurrentHashMap<>();
        older.put("version", "0.9.8");
        older.put("md5", "0123abcd");
        // The same list object is kept, so the release added later is visible to the second check.
        List<Map<String, Object>> versions = BackendServer.get().table("versions", ArrayList::new);
        versions.add(older);
        // the door SDK, which the app starts once the agreement is accepted, knows the app's version
        JalnelixSDKManager.initSDK(RuntimeEnvironment.getApplication(), "app1", "secret1", "FORMAL_SERVICE");
        MineSetAct activity = Robolectric.buildActivity(MineSetAct.class).setup().get();
        // Moves past any click guard before the first click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.set_check_version).performClick();
        TextView[] tip = new TextView[1];
        // The Snackbar's text view exists only once the Snackbar is shown; the array hands the
        // found view out of the lambda.
        waitFor(() -> (tip[0] = activity.findViewById(com.google.android.material.R.id.snackbar_text)) != null);
        assertEquals(activity.getString(R.string.mine_version_lastest), tip[0].getText().toString());

        Map<String, Object> release = new ConcurrentHashMap<>();
        release.put("version", "99.0.0");
        release.put("md5", "0123abcd");
        release.put("url", "https://download.example/app.apk");
        release.put("description", "fixes");
        // 99.0.0 is above the installed version, so this check offers an update.
        versions.add(release);
        // A second click needs the clock advanced again, or it may be dropped as a double tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(R.id.set_check_version).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdataDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Sharing the app to QQ sends the server's share text and link. */
    @Test
    public void sharesTheServersInviteText() {
        // The share title, description and link the app fetches from the server.
        Map<String, Object> info = BackendServer.get().table("shareInfo", LinkedHashMap::new);
        info.put("shareTitle", "Join us");
        info.put("shareDesc", "Doors and more");
        info.put("shareUrl", "https://share.example/invite");
        // Emptying the recorded shares first; the filter below also ignores shares to other
        // platforms.
        UMShareAPI.shared.clear();
        MineDownloadAct activity = Robolectric.buildActivity(MineDownloadAct.class).setup().get();

        activity.findViewById(R.id.tv_share_qq).performClick();
        // the share to QQ, whatever a late answer of an earlier test shared
        ShareAction[] qq = new ShareAction[1];
        // Takes the first recorded share whose platform is QQ.
        waitFor(() -> (qq[0] = UMShareAPI.shared.stream().filter(a -> a.platform == SHARE_MEDIA.QQ).findFirst().orElse(null)) != null);
        ShareAction share = qq[0];
        assertEquals("https://share.example/invite", share.web.url);
        assertEquals("Join us", share.web.title);
    }

    /**
     * Advice with a picture picked from the album: the picture is uploaded to the picture
     * store with the backend's file token, and the advice is posted with its URL and the current room.
     */
    @Test
    public void postsAdviceWithPictures() throws Exception {
        // DoorTests.signIn supplies the current room, whose depId the advice must carry.
        Map<String, Object> room = DoorTests.signIn();
        // The token is set after that sign-in, so the advice is posted as user 10001.
        SessionManager.getInstance().setToken("10001");
        // A real 40 by 30 PNG in the cache directory, so the upload has a readable file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lift.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MineAdviceAct activity = Robolectric.buildActivity(MineAdviceAct.class).setup().get();

        activity.openAlbum();
        Intent picked = new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH,
                new ArrayList<>(Collections.singletonList(picture.getAbsolutePath())));
        // Answers the picker intent that openAlbum started with RESULT_OK and the picture's path
        // under Matisse's selection key, as the album would.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, picked);
        activity.edtAdvice.setText("The lift is slow");
        // The top bar's right text submits the advice.
        activity.topBar.rightTextView.performClick();
        List<Map<String, Object>> feedback = BackendServer.get().table("feedback", ArrayList::new);
        waitFor(() -> !feedback.isEmpty());
        assertEquals("The lift is slow", feedback.get(0).get("msg"));
        assertEquals(room.get("depId"), feedback.get(0).get("depId"));
        // The advice carries the picture's URL, which must be a key in the oss.objects store,
        // showing the upload finished before the post.
        String url = String.valueOf(feedback.get(0).get("images"));
        Map<String, byte[]> stored = BackendServer.get().table("oss.objects", ConcurrentHashMap::new);
        assertTrue(url, stored.containsKey(url));
    }

    /** The settings' help entry lists the server's help topics; a topic opens its page. */
    @Test
    public void helpListsTheTopicsAndOpensOne() {
        // A help topic with a relative content URL, so the page link is checked by its ending
        // only.
        Map<String, Object> topic = new ConcurrentHashMap<>();
        topic.put("useTitle", "How to open a door");
        topic.put("contentUrl", "/help/door.html");
        BackendServer.get().<List<Map<String, Object>>>table("helps", ArrayList::new).add(topic);
        MineSetAct settings = Robolectric.buildActivity(MineSetAct.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        settings.findViewById(R.id.set_help).performClick();
        MineHelpAct help = (MineHelpAct) AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Lets work the help page posts with a delay of up to 200 ms run before polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> help.helpAdapter.getItemCount() == 1);
        assertEquals("How to open a door", help.helpAdapter.getItem(0).useTitle);

        // A RecyclerView creates no child views until it is measured and laid out, so without this
        // getChildAt(0) would be null.
        help.recyclerview.measure(0, 0);
        help.recyclerview.layout(0, 0, 1080, 1920);
        help.recyclerview.getChildAt(0).findViewById(R.id.tv_item_name).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The help page URL ends with the topic's content path.
        assertTrue(page.getStringExtra("web_url").endsWith("help/door.html"));
    }

    /** The settings' about entry shows the version and opens the user agreement's page. */
    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() {
        MineAboutAct about = (MineAboutAct) openFromSettings(R.id.set_about);
        // The about page prefixes the version with "v".
        assertTrue(about.tvVersionId.getText().toString().startsWith("v"));

        about.findViewById(R.id.tv_agreement_id).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The agreement link opens the web page whose URL ends with agreement-bsh.html.
        assertTrue(page.getStringExtra("web_url").endsWith("agreement-bsh.html"));
    }

    /** The settings' introduction entry lists the server's function introductions. */
    @Test
    public void introductionListsTheFunctions() {
        Map<String, Object> function = new ConcurrentHashMap<>();
        function.put("funName", "Open doors by phone");
        function.put("contentUrl", "/intro/door.html");
        // The functions table the introduction page reads from.
        BackendServer.get().<List<Map<String, Object>>>table("functions", ArrayList::new).add(function);
        MineIntroduceAct intro = (MineIntroduceAct) openFromSettings(R.id.set_introduce);
        // Runs the page's delayed work before the adapter is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        waitFor(() -> intro.adapter.getItemCount() == 1);
        assertEquals("Open doors by phone", intro.adapter.getItem(0).getFunName());
    }

    /** The collected-info page's device entry explains how often the server counted each use. */
    @Test
    public void collectedInfoExplainsTheDeviceCounts() {
        // A login count of 3 in the user's record, which the explain page shows as the second of
        // its two items.
        Map<String, Integer> counts = new ConcurrentHashMap<>();
        counts.put("loginCount", 3);
        user.put("counts", counts);
        // The collected-info page is opened from settings; its device entry then opens the explain
        // page.
        Activity collect = openFromSettings(R.id.set_info_collect);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        collect.findViewById(R.id.cl_device).performClick();
        MineCollectExplainAct explain = (MineCollectExplainAct) AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Waits until the explain list has an adapter with both items.
        waitFor(() -> explain.binding.explainList.getAdapter() != null && explain.binding.explainList.getAdapter().getItemCount() == 2);
        assertEquals("登录伴生活时", explain.collectItems.get(1).sceneName);
        assertEquals("3次", explain.collectItems.get(1).sceneAddress);
    }

    /**
     * Builds the settings screen, advances the clock, clicks the given entry, then starts and
     * returns the activity whose intent that click queued.
     */
    private Activity openFromSettings(int entry) {
        MineSetAct settings = Robolectric.buildActivity(MineSetAct.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        settings.findViewById(entry).performClick();
        return AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Opens the change-password page from settings, enters the given old password and the same new
     * password twice, and submits; the caller waits for the outcome.
     */
    private MineModifyPwdAct changePassword(String oldPwd) {
        // the settings screen's entry opens the page by its route
        MineSetAct settings = Robolectric.buildActivity(MineSetAct.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        settings.findViewById(R.id.set_modify_pwd).performClick();
        // Built from the intent the entry queued, so the page gets the extras its route adds.
        MineModifyPwdAct activity = Robolectric.buildActivity(MineModifyPwdAct.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        activity.edtOldPwd.getEditText().setText(oldPwd);
        activity.edtNewPwd.getEditText().setText("secret22");
        activity.edtNewPwdAgain.getEditText().setText("secret22");
        activity.findViewById(R.id.btn_commit).performClick();
        return activity;
    }

    /**
     * Like LoginTest.waitFor but allowing thirty seconds; it also idles once more after the
     * condition holds, so the last step's posted work runs before the assertions.
     */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        // generous: the machine may be busy with other builds
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
