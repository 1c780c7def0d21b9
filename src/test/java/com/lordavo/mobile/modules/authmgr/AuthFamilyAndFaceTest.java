/*
 * Runs the authorisation and face screens end to end under Robolectric against the in-process
 * BackendServer stub. Each test seeds rooms, applications, charge rules or trials through the
 * stub's static helpers, signs in with signIn, then builds activities from the intents the app
 * starts and drives fragments through their fields and handlers directly. The maps the helpers
 * return are the records the stub itself serves and updates, so asserts read statuses, orders and
 * trials straight from them once the app's requests land. Background work is awaited with
 * AuthManagerTest.waitFor, which only stops polling on timeout; the assert after each wait is what
 * fails.
 */
package com.lordavo.mobile.modules.authmgr;

import static com.lordavo.mobile.modules.authmgr.AuthManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.config.AppInitializer;
import app.route.auth.AuthRouter;
import app.config.SessionManager;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.appauth.SyraVikPeopleAct;
import com.lordavo.mobile.modules.appauth.fragment.OwnerSyraVikListFragment;
import com.lordavo.mobile.modules.appauth.fragment.SyraVikDetailFragment;
import com.lordavo.mobile.modules.authmgr.ui.AuthNavigationContainerActivity;
import com.lordavo.mobile.container.ContainerFragmentAct;
import com.lordavo.mobile.modules.Pictures;
import com.lordavo.mobile.modules.authmgr.fragment.FaceManagerFragment;
import com.lordavo.mobile.modules.authmgr.fragment.FaceOpenPayFragment;
import com.lordavo.mobile.modules.authmgr.fragment.FacePayTrackFragment;
import com.lordavo.mobile.modules.authmgr.ui.PayTrackActivity;
import com.lordavo.mobile.modules.authmgr.ui.FaceCollectActivity;
import com.lordavo.mobile.modules.authmgr.ui.FaceManagerActivity;
import com.lordavo.mobile.widget.dialog.BottomSelectDialog;
import com.lordavo.mobile.widget.dialog.PromptDialogFragment;

import facelist.FaceListItem;
import com.lordavo.mobile.widget.dialog.PromptEditDialog;

import jalnelix.sdk.AdStateManager;
import jalnelix.sdk.JalnelixModule;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;
import stubserver.FacePayApi;
import stubserver.SdkAccountApi;
import stubserver.SdkRoomApi;

/** Authorising family or tenants, faces and the face open-door service. */
@RunWith(AppTestRunner.class)
public class AuthFamilyAndFaceTest {

    /**
     * Signs the given mobile in through the SDK, so the backend sees that number as the current
     * user for every screen built afterwards.
     */
    static void signIn(String mobile) {
        // The app-wide setup runs only while the session has no retrofitHolder, so it happens once
        // per process however many tests call this.
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        new JalnelixModule().onAppCreate(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambdas store the outcome; either the success value or the
        // error lands in it, so the wait ends on both paths.
        Object[] login = new Object[1];
        AdStateManager.getInstance().login("86", mobile).subscribe(v -> login[0] = v, e -> login[0] = e);
        waitFor(() -> login[0] != null);
        // Comparing with Boolean.TRUE means a failed login shows its exception as the actual value
        // instead of hanging or passing.
        assertEquals(Boolean.TRUE, login[0]);
    }

    /** The owner lists who holds or asks for the room and rejects an application, only with a reason. */
    @Test
    public void ownerRejectsAnApplicationWithAReason() {
        BackendServer server = BackendServer.get();
        Map<String, Object> room = SdkAccountApi.addRoom(server, "r1", "阳光花园", "1栋1单元101", "13800000003");
        // The seeded holder and the pending applicant differ only in their last two fields; the
        // applicant's status starts at "0" and is what the rejection later changes.
        SdkRoomApi.addOtherAuth(server, room, "李四", "13900000002", "binding", "1");
        Map<String, Object> application = SdkRoomApi.addOtherAuth(server, room, "张三", "13900000001", "usa", "0");
        signIn("13800000003");

        SyraVikPeopleAct act = Robolectric.buildActivity(SyraVikPeopleAct.class).setup().get();
        OwnerSyraVikListFragment list = (OwnerSyraVikListFragment) act.pageSwitcher.getCurrent();
        // Both people are expected as rows; the adapter fills once the list request answers.
        waitFor(() -> list.mAdapter.getItemCount() == 2);
        assertEquals(2, list.mAdapter.getItemCount());
        // Rows exist in the RecyclerView only after a layout pass, and findViewByPosition below
        // needs laid-out children.
        waitFor(() -> list.mViewBinding.recyclerView.getChildCount() > 0);
        assertTrue(list.mViewBinding.recyclerView.getChildCount() > 0);
        // The list order is not fixed, so the applicant's index is found by name and the holder is
        // the other index: applicant at 0 gives row 0 and holder 1, applicant at 1 gives row 1 and
        // holder 0.
        int row = "张三".equals(list.mAdapter.getItem(0).userName) ? 0 : 1;
        // the holder's row names the whole room and the period
        View held = list.mViewBinding.recyclerView.getLayoutManager().findViewByPosition(1 - row);
        assertEquals("1栋1单元r1", ((TextView) held.findViewById(R.id.room_title)).getText().toString());
        assertTrue(((TextView) held.findViewById(R.id.tv_validity_period)).getText().toString().endsWith("永久"));
        // onItemChildClick is called directly with a fresh View that carries the remove button's
        // id, so the remove path runs without locating the real button inside the row.
        View remove = new View(act);
        remove.setId(R.id.btn_remove);
        list.onItemChildClick(list.mAdapter, remove, row);
        PromptEditDialog dialog = (PromptEditDialog) ShadowDialog.getLatestDialog();
        // A blank reason keeps the dialog open and sends nothing.
        dialog.getEditText().setText("  ");
        // With only spaces as the reason, the right button must leave the dialog showing and the
        // applicant's status at "0".
        dialog.mTvRight.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(true, dialog.isShowing());
        assertEquals("0", application.get("status"));
        dialog.getEditText().setText("不认识");
        // A non-blank reason is sent; the stub marks the application "2" once the request arrives.
        dialog.mTvRight.performClick();

        waitFor(() -> "2".equals(application.get("status")));
        assertEquals("2", application.get("status"));

        // Tapping a row opens its record detail, loaded from the backend.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // Position 1 - row is the holder's row; the view passed is not used for the choice of row
        // here.
        list.onItemClick(list.mAdapter, remove, 1 - row);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent carries the detail route, and AuthAddTest.page yields the fragment
        // shown in the navigation container.
        SyraVikDetailFragment detail = (SyraVikDetailFragment) AuthAddTest.page(Robolectric.buildActivity(AuthNavigationContainerActivity.class, intent).setup().get());
        // The detail text fills only after the record request answers, so the wait polls until the
        // holder's name appears.
        waitFor(() -> "李四".contentEquals(detail.mViewBinding.detailText12.getText()));
        assertEquals("李四", detail.mViewBinding.detailText12.getText().toString());
    }

    /** The owner approves an application for three months on the authorisation-time page. */
    @Test
    public void ownerApprovesAnApplicationForThreeMonths() {
        BackendServer server = BackendServer.get();
        Map<String, Object> room = SdkAccountApi.addRoom(server, "r1", "阳光花园", "1栋1单元101", "13800000003");
        Map<String, Object> application = SdkRoomApi.addOtherAuth(server, room, "张三", "13900000001", "usa", "0");
        signIn("13800000003");

        SyraVikPeopleAct act = Robolectric.buildActivity(SyraVikPeopleAct.class).setup().get();
        OwnerSyraVikListFragment list = (OwnerSyraVikListFragment) act.pageSwitcher.getCurrent();
        waitFor(() -> list.mAdapter.getItemCount() == 1);
        View approve = new View(act);
        approve.setId(R.id.btn_re_bind);
        // The approve action carries the btn_re_bind id and opens the authorisation-time page in a
        // ContainerFragmentAct.
        list.onItemChildClick(list.mAdapter, approve, 0);
        ContainerFragmentAct container = Robolectric.buildActivity(ContainerFragmentAct.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View page = container.pageSwitcher.getCurrent().getView();
        // monthonce picks the three-month choice before confirm sends the approval.
        page.findViewById(R.id.monthonce).performClick();
        page.findViewById(R.id.confirm).performClick();

        // the award page opens once the app has the server's answer
        waitFor(() -> "1".equals(application.get("status")) && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("1", application.get("status"));
        // Approval also adds the applicant's mobile to the room's mobiles list in the stub.
        assertTrue(((List<?>) room.get("mobiles")).contains("13900000001"));
        // the award page tells the list to reload: the row now shows the applicant holding the
        // room for three months from today
        Robolectric.buildActivity(ContainerFragmentAct.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyy/MM/dd");
        // The expected text is today and today plus three months, both as yyyy/MM/dd, joined by a
        // dash; plusMonths clamps to the last valid day of the target month.
        String period = LocalDate.now().format(day) + "-" + LocalDate.now().plusMonths(3).format(day);
        waitFor(() -> validity(list, 0).endsWith(period));
        assertTrue(validity(list, 0).endsWith(period));
    }

    /**
     * Returns the validity text of a laid-out row, or an empty string while that row has no view
     * yet, so waitFor can keep polling instead of hitting a null row.
     */
    static String validity(OwnerSyraVikListFragment list, int position) {
        View row = list.mViewBinding.recyclerView.getLayoutManager().findViewByPosition(position);
        return row == null ? "" : ((TextView) row.findViewById(R.id.tv_validity_period)).getText().toString();
    }

    /** The face manager lists the rooms the face opens; a room of the paid service starts its free trial. */
    @Test
    public void faceManagerStartsTheFreeTrialOfARoom() {
        BackendServer server = BackendServer.get();
        // addRoom returns the room's record, and setting isFacePay to "1" in place puts the room
        // under the paid face service.
        SdkAccountApi.addRoom(server, "r1", "阳光花园", "1栋1单元101", "13800000003").put("isFacePay", "1");
        signIn("13800000003");
        // The face is set after signing in, so the face manager finds one for the user.
        SdkRoomApi.setFace(server, "13800000003", "http://oss/face.jpg");

        FaceManagerFragment faces = openFaceManager();
        // Two entries are expected: the user's face first, then the one room at index 1.
        waitFor(() -> faces.mFaceManagerAdapter.getData().size() == 2);
        FaceListItem room = faces.mFaceManagerAdapter.getItem(1);
        assertEquals(16, room.getItemType());
        View pay = new View(faces.getActivity());
        pay.setId(R.id.doPayTv);
        // Tapping pay on a room not yet in the service asks for the free trial in a dialog the
        // fragment adds under the tag looked up below.
        faces.onItemChildClick(faces.mFaceManagerAdapter, pay, 1);
        ShadowLooper.idleMainLooper();
        PromptDialogFragment dialog = (PromptDialogFragment) faces.getChildFragmentManager().findFragmentByTag("FreeServiceRequestFragment");
        dialog.tvRight.performClick();

        // The stub records a trial as the mobile and the room id joined by a bar.
        waitFor(() -> SdkRoomApi.faceTrials(server).contains("13800000003|r1"));
        // After the trial is granted the row's room data is refreshed; the wait covers that second
        // request.
        waitFor(() -> faces.mFaceManagerAdapter.getItem(1).roomData.currentRoomState == 3);
        assertEquals(3, faces.mFaceManagerAdapter.getItem(1).roomData.currentRoomState);
    }

    /**
     * Navigates the route through ARouter, then builds the activity from the intent the
     * application recorded, and returns the page shown first.
     */
    static FaceManagerFragment openFaceManager() {
        ARouter.getInstance().build("/authManager/faceManager").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FaceManagerActivity act = Robolectric.buildActivity(FaceManagerActivity.class, intent).setup().get();
        return (FaceManagerFragment) act.pageSwitcher.getCurrent();
    }

    /**
     * From the face manager a room in its trial opens the paid service; a plan is chosen
     * and priced on the backend, the pay app comes back and the order, still unpaid, makes the
     * screen ask whether it was paid.
     */
    @Test
    public void faceServiceOrderForAPlanStaysUnpaid() {
        BackendServer server = BackendServer.get();
        Map<String, Object> r1 = SdkAccountApi.addRoom(server, "r1", "阳光花园", "1栋1单元101", "13800000003");
        r1.put("isFacePay", "1");
        // Charge rules are keyed by the room's depId as a string; the first plan gives three
        // months for 24, the second twelve months for 300.
        FacePayApi.rules(server).put(String.valueOf(r1.get("depId")), List.of(
                Map.of("recordId", "m3", "cardType", "1", "showPrice", "24", "periodCount", "3"),
                Map.of("recordId", "m12", "cardType", "3", "showPrice", "300", "periodCount", "12")));
        // Seeding the trial key makes the pay tap open the paid-service page rather than the trial
        // dialog.
        SdkRoomApi.faceTrials(server).add("13800000003|r1");
        signIn("13800000003");
        SdkRoomApi.setFace(server, "13800000003", "http://oss/face.jpg");

        FaceManagerFragment faces = openFaceManager();
        waitFor(() -> faces.mFaceManagerAdapter.getData().size() == 2);
        View pay = new View(faces.getActivity());
        pay.setId(R.id.doPayTv);
        faces.onItemChildClick(faces.mFaceManagerAdapter, pay, 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ContainerFragmentAct container = Robolectric.buildActivity(ContainerFragmentAct.class, intent).setup().get();
        FaceOpenPayFragment screen = (FaceOpenPayFragment) container.pageSwitcher.getCurrent();
        // The rules list gets its adapter only after the rules request answers.
        waitFor(() -> screen.mRyRules.getAdapter() != null);
        assertEquals(View.VISIBLE, screen.mGroup1.getVisibility());
        // Opening the page already stores order FP1 for this room in the stub.
        Map<String, Object> order = FacePayApi.orders(server).get("FP1");
        assertEquals("r1", order.get("roomId"));
        // the order is first priced on the plan shown first: 3 months for 24
        waitFor(() -> "3".contentEquals(screen.mTvBuyMonth.getText()));
        // The shown price 24 reaches the order as the two-decimal amount "24.00".
        assertEquals("24.00", order.get("actualAmount"));

        // the yearly plan: its price for 12 months, without the monthly group
        FaceOpenPayFragment.RulesAdapter rules = (FaceOpenPayFragment.RulesAdapter) screen.mRyRules.getAdapter();
        // Clicking index 1 selects the yearly plan, which reprices the same order.
        rules.getOnItemClickListener().onItemClick(rules, null, 1);
        waitFor(() -> "12".contentEquals(screen.mTvBuyMonth.getText()));
        assertEquals("300.00", order.get("actualAmount"));
        assertEquals(View.GONE, screen.mGroup1.getVisibility());

        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        screen.mBtnPay.performClick();
        BottomSelectDialog ways = (BottomSelectDialog) ShadowDialog.getLatestDialog();
        // Picks the first payment way in the bottom dialog, which the stub then records as payType
        // "2".
        ways.onItemClick(ways.mListView, null, 0, 0);
        // the pay app answers unpaid ("4000"): the page stops paying and stays
        waitFor(() -> ShadowLog.getLogsForTag("FaceOpenPayFragment").stream().anyMatch(log -> log.msg.endsWith(" 4000")));
        ShadowLooper.idleMainLooper();
        assertEquals("2", order.get("payType"));
        // After the unpaid answer the view model is no longer paying and the page stays open with
        // the order unpaid.
        assertEquals(false, screen.mViewModel.isPaying);
        assertEquals("1", order.get("payStatus"));
        assertEquals(false, container.isFinishing());

        // asked again, the unpaid order makes the page ask whether it was paid; once the order is
        // paid, asking again opens the result with the period the service runs
        screen.mViewModel.queryPayResult();
        waitFor(() -> screen.mPayResultConfirmDialog != null && screen.mPayResultConfirmDialog.isShowing());
        // The order is marked paid in the stub only after the confirm dialog is up, so the
        // dialog's right button triggers the query that sees it paid.
        FacePayApi.setPaid(server, "FP1", "2026-12-14", "2027-12-13");
        screen.mPayResultConfirmDialog.mTvRight.performClick();
        waitFor(container::isFinishing);
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("/authManager/fragment/faceOpenPayResult", result.getStringExtra("path"));
        // The result page gets the service start and end joined by a dash as its data extra.
        assertEquals("2026-12-14-2027-12-13", result.getStringExtra("data"));

        // the face manager's payment records list the paid order
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The face manager's right title action opens the payment records.
        faces.onRightClick(null);
        PayTrackActivity track = Robolectric.buildActivity(PayTrackActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The records page is the nav host's primary navigation fragment, not a direct child of
        // the activity.
        FacePayTrackFragment records = (FacePayTrackFragment) ((NavHostFragment) track.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
        waitFor(() -> records.mListAdapter.getItemCount() == 1);
        assertEquals("FP1", records.mListAdapter.getItem(0).orderId);
    }

    /** A community without charge rules stores no order; the page shows its error view with a reload, not the pay button. */
    @Test
    public void faceServiceWithoutChargeRulesShowsTheErrorView() {
        BackendServer server = BackendServer.get();
        Map<String, Object> r1 = SdkAccountApi.addRoom(server, "r1", "阳光花园", "1栋1单元101", "13800000003");
        signIn("13800000003");

        // No charge rules are seeded for this depId, so the page's rules request comes back empty.
        AuthRouter.openFaceOpenPay(String.valueOf(r1.get("depId")), null, "r1");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ContainerFragmentAct container = Robolectric.buildActivity(ContainerFragmentAct.class, intent).setup().get();
        FaceOpenPayFragment screen = (FaceOpenPayFragment) container.pageSwitcher.getCurrent();
        // Hiding the pay button is the sign that the page has switched to its error view.
        waitFor(() -> screen.mBtnPay.getVisibility() == View.GONE);

        assertEquals(View.GONE, screen.mBtnPay.getVisibility());
        // Without a rule no order is created, so the stub's order table stays empty.
        assertEquals(0, FacePayApi.orders(server).size());
        assertEquals(false, container.isFinishing());
    }

    /** The photo taken for a room is confirmed, checked by the face service and kept as the user's face. */
    @Test
    public void confirmedFacePhotoBecomesTheUsersFace() throws Exception {
        BackendServer server = BackendServer.get();
        SdkAccountApi.addRoom(server, "r1", "阳光花园", "1栋1单元101", "13800000003");
        signIn("13800000003");
        // the face manager's camera on the user's face starts the collection with the face service's thresholds
        FaceManagerFragment faces = openFaceManager();
        waitFor(() -> faces.mFaceManagerAdapter.getData().size() == 2);
        View camera = new View(faces.getActivity());
        camera.setId(R.id.iv_personFace_camera);
        // Tapping the camera on the face entry starts the collection activity with the face
        // service's thresholds as string extras.
        faces.onItemChildClick(faces.mFaceManagerAdapter, camera, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("70", intent.getStringExtra("faceQuality"));
        assertEquals("20", intent.getStringExtra("faceScale"));
        FaceCollectActivity act = Robolectric.buildActivity(FaceCollectActivity.class, intent).setup().get();

        // The camera page hands its picture on through the activity's cache, then shows the confirm page.
        Bitmap photo = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        // A flat-coloured 480×640 picture is put in the activity's cache under "bitmap", the key
        // the confirm page reads from.
        photo.eraseColor(Color.rgb(200, 160, 140));
        act.provideCache().put("bitmap", photo);
        NavHostFragment host = (NavHostFragment) act.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController nav = host.getNavController();
        // Navigating straight to face_confirm skips the camera page.
        nav.navigate(R.id.face_confirm);
        ShadowLooper.idleMainLooper();
        // tv_use on the confirm page uploads the picture; the activity finishes once the face
        // service has accepted it.
        host.getChildFragmentManager().getPrimaryNavigationFragment().getView().findViewById(R.id.tv_use).performClick();

        waitFor(() -> act.isFinishing());
        Map<String, Object> face = new java.util.HashMap<>();
        // faceOf fills the given map with the user's stored face record, so its faceImgUrl must
        // point at a picture that loads.
        SdkRoomApi.faceOf(server, "13800000003", face);
        Pictures.assertLoads(String.valueOf(face.get("faceImgUrl")));
    }
}
