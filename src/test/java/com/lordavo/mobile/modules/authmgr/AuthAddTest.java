/*
 * Tests an owner adding an authorised person to a room. Each test seeds a room on the stub server
 * with SdkAccountApi.addRoom, signs the owner in and opens the people screen. From the add button
 * it goes through the room chooser to an edit page, and drives each dialog as the latest one that
 * ShadowDialog saw. tap and idle move the main looper one second around every click. Results are
 * read back through SdkRoomApi.otherAuths. The room row's fields sqType, ownerAuthTo and authLimit
 * choose the community kind and which backend refusal applies.
 */
package com.lordavo.mobile.modules.authmgr;

import static com.lordavo.mobile.modules.authmgr.AuthFamilyAndFaceTest.signIn;
import static com.lordavo.mobile.modules.authmgr.AuthManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.container.ContainerFragmentAct;
import com.lordavo.mobile.modules.appauth.SyraVikPeopleAct;
import com.lordavo.mobile.modules.appauth.fragment.OwnerSyraVikListFragment;
import com.lordavo.mobile.modules.appauth.fragment.SyraVikChooseRoomFragment;
import com.lordavo.mobile.modules.appauth.fragment.SyraVikDetailFragment;
import com.lordavo.mobile.modules.appauth.fragment.SyraVikEditIntelligentCommunityFragment;
import com.lordavo.mobile.modules.appauth.fragment.SyraVikEditSafeCommunityFragment;
import com.lordavo.mobile.modules.authmgr.ui.AuthNavigationContainerActivity;
import com.lordavo.mobile.widget.dialog.PromptDialog2;
import com.lordavo.mobile.widget.dialog.PromptEditDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;
import stubserver.SdkAccountApi;
import stubserver.SdkRoomApi;

/** The owner adds a family member or tenant to a room. */
@RunWith(AppTestRunner.class)
public class AuthAddTest {

    /** From the list's add button, through the room choice, to the edit page of a room of an intelligent community. */
    static SyraVikEditIntelligentCommunityFragment openAddPage(SyraVikPeopleAct people) {
        OwnerSyraVikListFragment list = (OwnerSyraVikListFragment) people.pageSwitcher.getCurrent();
        // The add button only records a start intent, so the container activity is built from that
        // intent by hand.
        tap(list.mViewBinding.submitButton);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AuthNavigationContainerActivity host = Robolectric.buildActivity(AuthNavigationContainerActivity.class, intent).setup().get();
        SyraVikChooseRoomFragment rooms = (SyraVikChooseRoomFragment) page(host);
        // The chooser loads its rooms from the server. Exactly one is expected: the room seeded
        // for this owner.
        waitFor(() -> rooms.mAdapter.getItemCount() == 1);
        rooms.onItemClick(rooms.mAdapter, rooms.getView(), 0);
        // Choosing the room navigates to the edit page; idling lets the navigation finish before
        // page reads it.
        idle();
        return (SyraVikEditIntelligentCommunityFragment) page(host);
    }

    static Fragment page(AuthNavigationContainerActivity activity) {
        // There are two levels: the activity's primary navigation fragment is the nav host, and
        // the host's own primary navigation fragment is the page on show.
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static void tap(View view) {
        // Idling before the click lets pending layout and navigation settle. The second idle also
        // covers steps the click posts with a delay of up to one second.
        idle();
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void enter(SyraVikEditIntelligentCommunityFragment edit, View row, String text) {
        tap(row);
        // This relies on the row's tap having made the edit dialog the newest dialog.
        PromptEditDialog dialog = (PromptEditDialog) ShadowDialog.getLatestDialog();
        dialog.getEditText().setText(text);
        tap(dialog.mTvRight);
    }

    /** Fills the form as a tenant with today as both dates. */
    static void fill(SyraVikEditIntelligentCommunityFragment edit, String name, String phone) {
        tap(edit.mViewBinding.layoutIdentify);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_select)).performItemClick(null, 0, 0);
        enter(edit, edit.mViewBinding.etName, name);
        enter(edit, edit.mViewBinding.etPhone, phone);
        // Confirming a date wheel without turning it keeps today's date, which the tenant test
        // then finds in both date fields and on the detail page.
        tap(edit.mViewBinding.layoutBeginDate);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.wheel_btn_ok));
        tap(edit.mViewBinding.layoutEndDate);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.wheel_btn_ok));
    }

    static String refusal(SyraVikEditIntelligentCommunityFragment edit) {
        // Clearing the dialogs seen earlier means the search below finds only the tip that this
        // submit shows.
        ShadowDialog.reset();
        tap(edit.mViewBinding.btnConfirm);
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PromptDialog2));
        PromptDialog2 dialog = (PromptDialog2) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PromptDialog2).findFirst().get();
        // Closing the tip keeps it from covering the form before the next submit on the same page.
        dialog.dismiss();
        return dialog.mTvContent.getText().toString();
    }

    @Test
    public void ownerAuthorisesATenantWhomTheListThenShows() {
        BackendServer server = BackendServer.get();
        // sqType "1" makes the chooser open the intelligent-community page that openAddPage casts
        // to.
        SdkAccountApi.addRoom(server, "r28", "阳光花园", "1栋1单元101", "13800000028").put("sqType", "1");
        signIn("13800000028");
        SyraVikPeopleAct people = Robolectric.buildActivity(SyraVikPeopleAct.class).setup().get();
        SyraVikEditIntelligentCommunityFragment edit = openAddPage(people);
        assertEquals("阳光花园\n1栋1单元r28", edit.mViewBinding.depIdText.getText().toString());

        fill(edit, "王租客", "13900000028");
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        assertEquals("13900000028", edit.mViewBinding.etPhone.getText().toString());
        assertEquals(today, edit.mViewBinding.tvEndDate.getText().toString());
        assertTrue(edit.mViewBinding.btnConfirm.isEnabled());
        tap(edit.mViewBinding.btnConfirm);
        // The host activity finishing is what marks the submit as accepted.
        waitFor(() -> edit.getActivity().isFinishing());

        List<Map<String, Object>> auths = SdkRoomApi.otherAuths(server);
        assertEquals(1, auths.size());
        assertEquals("王租客", auths.get(0).get("userName"));
        assertEquals("13900000028", auths.get(0).get("mobileNo"));
        assertEquals("1", auths.get(0).get("authType"));
        // the award page tells the list to reload, which then shows the tenant
        Intent award = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(ContainerFragmentAct.class, award).setup();
        OwnerSyraVikListFragment list = (OwnerSyraVikListFragment) people.pageSwitcher.getCurrent();
        waitFor(() -> list.mAdapter.getItemCount() == 1);
        assertEquals("王租客", list.mAdapter.getItem(0).userName);
        // the tenant's detail shows the period given
        idle();
        list.onItemClick(list.mAdapter, list.getView(), 0);
        SyraVikDetailFragment detail = (SyraVikDetailFragment) page(Robolectric.buildActivity(AuthNavigationContainerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get());
        // The detail page loads from the server, so the test waits for the name before it reads
        // the period: the begin date, a dash, then the end date.
        waitFor(() -> "王租客".contentEquals(detail.mViewBinding.detailText12.getText()));
        assertEquals(today + "-" + today, detail.mViewBinding.detailText22.getText().toString());
    }

    /** A safe community's room: a phone whose user has an ID card on record fills the card, and the submit stores the authorisation. */
    @Test
    public void ownerAuthorisesAUserWithACardOnRecordInASafeCommunity() {
        BackendServer server = BackendServer.get();
        signIn("13900000030");
        // Signing this number in first puts its user into sdk.users, where the loop can give it an
        // identity record.
        for (Map<String, Object> user : server.table("sdk.users", java.util.concurrent.ConcurrentHashMap<String, Map<String, Object>>::new).values()) {
            if ("13900000030".equals(user.get("mobileNo"))) {
                user.put("identity", Map.of("name", "李家人", "idCardNo", "440301199001011234", "validity", "2030.01.01"));
            }
        }
        // sqType "2" leads the chooser to the safe-community page instead.
        SdkAccountApi.addRoom(server, "r30", "平安小区", "1栋1单元103", "13800000030").put("sqType", "2");
        signIn("13800000030");
        SyraVikPeopleAct people = Robolectric.buildActivity(SyraVikPeopleAct.class).setup().get();
        OwnerSyraVikListFragment list = (OwnerSyraVikListFragment) people.pageSwitcher.getCurrent();
        tap(list.mViewBinding.submitButton);
        AuthNavigationContainerActivity host = Robolectric.buildActivity(AuthNavigationContainerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        SyraVikChooseRoomFragment rooms = (SyraVikChooseRoomFragment) page(host);
        waitFor(() -> rooms.mAdapter.getItemCount() == 1);
        rooms.onItemClick(rooms.mAdapter, rooms.getView(), 0);
        idle();
        SyraVikEditSafeCommunityFragment edit = (SyraVikEditSafeCommunityFragment) page(host);

        tap(edit.mViewBinding.llIdentity);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_select)).performItemClick(null, 2, 2);
        tap(edit.mViewBinding.llPhone);
        PromptEditDialog phone = (PromptEditDialog) ShadowDialog.getLatestDialog();
        phone.getEditText().setText("13900000030");
        tap(phone.mTvRight);
        // The test waits for the phone dialog to close so that the latest-dialog lookups below
        // find the date wheels, not that dialog.
        waitFor(() -> !phone.isShowing());
        tap(edit.mViewBinding.tvDateBegin);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.wheel_btn_ok));
        tap(edit.mViewBinding.tvDateEnd);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.wheel_btn_ok));
        // A card on record keeps the ID-card section hidden, and the form can still be confirmed.
        assertFalse(edit.mViewModel.showIdCard.get());
        assertTrue(edit.mViewModel.confirmEnabled.get());
        tap(edit.mViewBinding.btnCommit);
        waitFor(() -> edit.getActivity().isFinishing());

        List<Map<String, Object>> auths = SdkRoomApi.otherAuths(server);
        assertEquals(1, auths.size());
        assertEquals("李家人", auths.get(0).get("userName"));
        assertEquals("13900000030", auths.get(0).get("mobileNo"));
        assertEquals("3", auths.get(0).get("authType"));
    }

    /** An empty or short phone keeps its dialog open; the backend's three refusals each show their tip and store nothing. */
    @Test
    public void formRulesAndTheBackendsRefusals() {
        BackendServer server = BackendServer.get();
        // The number passed after the owner's is the one the form enters later, and it is what
        // brings the already-authorised refusal.
        Map<String, Object> room = SdkAccountApi.addRoom(server, "r29", "阳光花园", "1栋1单元102", "13800000029", "13900000001");
        room.put("sqType", "1");
        // A past end date on the owner's own authorisation brings the first refusal.
        room.put("ownerAuthTo", "2000/01/01");
        signIn("13800000029");
        SyraVikEditIntelligentCommunityFragment edit = openAddPage(Robolectric.buildActivity(SyraVikPeopleAct.class).setup().get());

        tap(edit.mViewBinding.etPhone);
        PromptEditDialog phone = (PromptEditDialog) ShadowDialog.getLatestDialog();
        tap(phone.mTvRight);
        assertTrue(phone.isShowing());
        // Seven digits is still too short, so the dialog stays open.
        phone.getEditText().setText("1390000");
        tap(phone.mTvRight);
        assertTrue(phone.isShowing());
        phone.dismiss();
        // No valid field has been entered yet, so submit stays disabled.
        assertFalse(edit.mViewBinding.btnConfirm.isEnabled());

        fill(edit, "王租客", "13900000001");
        assertEquals("auth modify time out of date tips", refusal(edit));
        // The row returned by addRoom is changed between submits. With no expired owner date and a
        // limit of 2 the answer is the room limit; raising the limit to 10 leaves only the
        // duplicate phone.
        room.remove("ownerAuthTo");
        room.put("authLimit", "2");
        assertEquals("auth room upper limit", refusal(edit));
        room.put("authLimit", "10");
        assertEquals("auth phone already auth tips", refusal(edit));
        // None of the three refusals stored an authorisation.
        assertEquals(0, SdkRoomApi.otherAuths(server).size());
    }
}
