/*
 * Drives the room self-authentication screens under Robolectric against the in-process stub
 * backend, then checks what the backend recorded. Each test seeds the backend, signs in through
 * signIn, and moves through the screens by clicking views. The helpers page, tap, pick,
 * latestDialog, idle and waitFor pump the main looper so that posted UI work and background
 * results land before the next step. Activities that the code under test starts are never launched
 * by themselves: the test takes each Intent from the shadow application and builds the activity
 * with setup().
 */
package com.lordavo.mobile.modules.syvovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;

import app.config.AppInitializer;
import app.config.SessionManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.container.ContainerFragmentAct;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoIdCard;
import com.lordavo.mobile.modules.authmgr.ui.AuthNavigationContainerActivity;
import com.lordavo.mobile.modules.syvovo.fragment.AuthApplicationSuccessFragment;
import com.lordavo.mobile.modules.syvovo.fragment.AuthorityApplyListFragment;
import com.lordavo.mobile.modules.syvovo.fragment.IntelligentCommunityConfirmFragment;
import com.lordavo.mobile.modules.syvovo.fragment.SafeCommunityConfirmFragment;
import com.lordavo.mobile.modules.syvovo.fragment.SyvoVoEditRoomFragment;
import com.lordavo.mobile.modules.syvovo.fragment.SyvoVoSearchDepFragment;
import com.lordavo.mobile.modules.syvovo.model.SyvoVoViewData;
import com.lordavo.mobile.modules.syvovo.ui.AuthApplicationRecordActivity;
import com.lordavo.mobile.modules.syvovo.ui.AuthStartupActivity;
import com.lordavo.mobile.modules.syvovo.viewmodel.SyvoVoViewModel;
import com.lordavo.mobile.widget.dialog.PromptEditDialog;

import jalnelix.sdk.AdStateManager;
import jalnelix.sdk.JalnelixModule;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;
import stubserver.SdkAccountApi;
import stubserver.SdkRoomApi;

/** Self-service authentication of a room, from the department search to the application. */
@RunWith(AppTestRunner.class)
public class SelfAuthTest {

    @Test
    public void ownerApplicationIsSubmittedAndTheResultShows() {
        BackendServer server = BackendServer.get();
        // The room's depId is copied into the department entry below, so picking that department
        // in the search leads back to this room.
        Map<String, Object> room = SdkAccountApi.addRoom(server, "r27", "阳光花园", "1栋1单元101");
        Map<String, Object> dep = new LinkedHashMap<>();
        dep.put("depId", room.get("depId"));
        dep.put("depName", "阳光花园");
        dep.put("sqType", 1);
        dep.put("syvoVo", Map.of("isSupport", "1", "applicationsCount", 0));
        SdkRoomApi.departments(server).add(dep);
        // Sign in only after seeding, because the screens load rooms and departments from the
        // backend once they open.
        signIn("13800000027");

        // ARouter navigation only records a started Intent here; building the activity from that
        // Intent with setup() brings it to the resumed state.
        ARouter.getInstance().build("/syvovo/selfauthauthact").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AuthStartupActivity host = Robolectric.buildActivity(AuthStartupActivity.class, intent).setup().get();
        SyvoVoEditRoomFragment edit = (SyvoVoEditRoomFragment) page(host);

        // the department: the top bar opens the department search, whose pick comes back as the result
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        edit.onRightClick(edit.mViewBinding.topBar);
        // The department picker is built by hand with the same layout extra, because its start by
        // the edit page is only recorded and never run.
        Intent choose = new Intent(host, AuthNavigationContainerActivity.class).putExtra("customLayoutId", R.layout.auth_container_choose_department);
        AuthNavigationContainerActivity picker = Robolectric.buildActivity(AuthNavigationContainerActivity.class, choose).setup().get();
        tap(page(picker).getView().findViewById(R.id.search_view_container));
        // Tapping the search box navigates inside the picker's own nav host, so wait until the
        // search page is its primary fragment.
        waitFor(() -> page(picker) instanceof SyvoVoSearchDepFragment);
        SyvoVoSearchDepFragment search = (SyvoVoSearchDepFragment) page(picker);
        search.mEtKeyword.setText("阳光");
        search.mEtKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Exactly one hit is expected: the single department seeded above whose name matches the
        // keyword.
        waitFor(() -> search.mSearchListAdapter.getData().size() == 1);
        idle();
        search.onItemClick(search.mSearchListAdapter, null, 0);
        // Robolectric does not pass results between activities built separately, so the picker's
        // recorded result code and Intent are given to the host under request code 1200; the depId
        // assertion then shows the edit page accepted it.
        edit.getBaseActivity().onActivityResult(1200, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        assertEquals(room.get("depId"), edit.mViewModel.getSelectedDepartment().depId);

        // building, unit and room, each from its picker
        tap(edit.mViewBinding.tvBuilding);
        // Each pick waits for a dialog different from the last one and takes its first item;
        // building, unit and room are chosen in that order.
        pick();
        tap(edit.mViewBinding.tvUnit);
        pick();
        tap(edit.mViewBinding.tvRoom);
        pick();
        // The room selection arrives after an asynchronous load, so poll instead of asserting at
        // once.
        waitFor(() -> edit.mViewModel.getSelectedRoom() != null);
        assertEquals("r27", edit.mViewModel.getSelectedRoom().roomId);

        // the owner: name, phone and the SMS code the backend sent, and the card holder's name
        tap(edit.mViewBinding.tvAuthType);
        ((ListView) latestDialog().findViewById(R.id.lv_select)).performItemClick(null, 0, 0);
        // The auth type set just above is the list's first entry, which the submitted application
        // later records as authType "0".
        edit.mViewBinding.editText1.setText("王业主");
        edit.mViewBinding.editText2.setText("13900000027");
        tap(edit.mViewBinding.getCodeText);
        // The backend keys sent codes by the phone number with its 86 prefix; the test reads the
        // code back rather than knowing it in advance.
        waitFor(() -> SdkRoomApi.smsCodes(server).containsKey("8613900000027"));
        edit.mViewBinding.editText3.setText(SdkRoomApi.smsCodes(server).get("8613900000027"));
        tap(edit.mViewBinding.bindCardEntry);
        // The card entry opens a PromptEditDialog, and its tv_right button confirms the typed
        // name.
        PromptEditDialog name = (PromptEditDialog) latestDialog();
        name.getEditText().setText("李四");
        name.findViewById(R.id.tv_right).performClick();
        idle();
        // The submit button turns enabled only once every field above is filled, which this
        // assertion checks.
        assertTrue(edit.mViewBinding.submitButton.isEnabled());
        tap(edit.mViewBinding.submitButton);
        waitFor(() -> page(host) instanceof IntelligentCommunityConfirmFragment);

        IntelligentCommunityConfirmFragment confirm = (IntelligentCommunityConfirmFragment) page(host);
        tap(confirm.mViewBinding.confirmButton);
        // Confirming submits the application and finishes the host, so a finishing host means the
        // request has completed.
        waitFor(() -> host.isFinishing());

        assertEquals(1, SdkRoomApi.applications(server).size());
        Map<String, Object> application = SdkRoomApi.applications(server).get(0);
        assertEquals("r27", application.get("roomId"));
        // userName is the name from the card dialog, not the owner's name typed into editText1.
        assertEquals("0", application.get("authType"));
        assertEquals("李四", application.get("userName"));
        // The success page lives in a ContainerFragmentAct in fragment_container rather than in a
        // nav host, so it is looked up by id instead of through page.
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ContainerFragmentAct page = Robolectric.buildActivity(ContainerFragmentAct.class, result).setup().get();
        idle();
        AuthApplicationSuccessFragment done = (AuthApplicationSuccessFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        // the result page leads to the list of the user's applications
        tap(done.mViewBinding.primaryButton);
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AuthApplicationRecordActivity records = Robolectric.buildActivity(AuthApplicationRecordActivity.class, list).setup().get();
        AuthorityApplyListFragment applied = (AuthorityApplyListFragment) page(records);
        // The records list loads asynchronously; its one entry must carry the card holder's name
        // that was submitted.
        waitFor(() -> applied.mAdapter.getData().size() == 1);
        assertEquals("李四", applied.mAdapter.getData().get(0).authName);
    }

    /** The steps after the form: a wrong SMS code stops at the server's message, a bound card skips the
     *  ID-card recognition, and a recognised card keeps the holder's name. */
    @Test
    public void nextStepRules() {
        BackendServer server = BackendServer.get();
        signIn("13800000028");
        // The view model is built without any screen, and only its LiveData outputs are observed.
        SyvoVoViewModel vm = new SyvoVoViewModel(RuntimeEnvironment.getApplication());
        // Single-element arrays hold the last value each observer saw; null means nothing was
        // emitted.
        Object[] next = new Object[1];
        vm.getNextStepLiveData().observeForever(v -> next[0] = v);
        String[] toast = new String[1];
        vm.getToastLive().observeForever(v -> toast[0] = v);

        // A real code request, so the backend holds a stored code to compare against.
        vm.sendSmsCode("13900000028", null, true);
        waitFor(() -> SdkRoomApi.smsCodes(server).containsKey("8613900000028"));
        vm.getViewData().ownerPhone = "13900000028";
        // Choose a code that must differ from the stored one: if the stored code is "000000", use
        // "111111", otherwise use "000000".
        vm.getViewData().ownerSMSCode = "000000".equals(SdkRoomApi.smsCodes(server).get("8613900000028")) ? "111111" : "000000";
        // With these flags the wrong code goes to the server, whose message comes back as the
        // toast while nothing is posted to the next-step LiveData.
        vm.nextStep(false, true, false);
        waitFor(() -> toast[0] != null);
        assertEquals("验证码错误", toast[0]);
        assertEquals(null, next[0]);

        // With these flags no network check is awaited, and one idle is enough for TRUE to be
        // posted.
        vm.nextStep(true, false, true);
        idle();
        assertEquals(Boolean.TRUE, next[0]);

        SyvoVoIdCard card = new SyvoVoIdCard();
        card.imageType = 0;
        card.cardName = "张三";
        card.cardNo = "11010519491231002X";
        card.objectName = "face.png";
        // imageType 0 marks a recognised card, and handleCardResult copies its name and number
        // into the view data.
        vm.actions.handleCardResult(card);
        assertEquals("张三", vm.getViewData().userName);
        assertEquals("11010519491231002X", vm.getViewData().idNumber);
    }

    /** In a safe community a family member applies with the recognised ID card: the confirm page shows it
     *  and the application carries it, with no owner's code. */
    @Test
    public void safeCommunityApplicationCarriesTheCard() {
        BackendServer server = BackendServer.get();
        SdkAccountApi.addRoom(server, "r29", "平安小区", "2栋1单元202");
        signIn("13800000029");
        // The view data is built directly and passed as the "data" argument, so the form is
        // skipped; authType "1" together with isSafeCommunity selects the family-member path.
        SyvoVoViewData data = new SyvoVoViewData();
        data.roomId = "r29";
        data.authType = "1";
        data.isSafeCommunity = true;
        data.userName = "张三";
        data.idNumber = "11010519491231002X";
        data.faceFile = "face.png";
        data.nationalEmblemFile = "back.png";
        data.groupFile = "group.png";
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        AuthStartupActivity host = Robolectric.buildActivity(AuthStartupActivity.class).setup().get();
        // Navigating straight to this destination is expected to show the
        // SafeCommunityConfirmFragment, as the cast below relies on.
        Navigation.findNavController(host, R.id.nav_host_fragment).navigate(R.id.syvovo_rent_open_door_fragment, args);
        idle();

        SafeCommunityConfirmFragment confirm = (SafeCommunityConfirmFragment) page(host);
        assertEquals("张三", confirm.mViewBinding.userNameView.getText().toString());
        tap(confirm.mViewBinding.btnCommit);
        waitFor(() -> host.isFinishing());

        assertEquals(1, SdkRoomApi.applications(server).size());
        Map<String, Object> application = SdkRoomApi.applications(server).get(0);
        // idCardNo and idCardFront come from the data's idNumber and faceFile.
        assertEquals("11010519491231002X", application.get("idCardNo"));
        assertEquals("face.png", application.get("idCardFront"));
    }

    /**
     * Runs the app initializer only once per process, detected by a null retrofitHolder, but
     * re-creates the SDK module on every call. It then logs in with country code 86 and waits
     * until the login emits a value or an error. An error is stored but never thrown, so a failed
     * login shows up only in later steps.
     */
    static void signIn(String mobile) {
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        new JalnelixModule().onAppCreate(RuntimeEnvironment.getApplication());
        Object[] login = new Object[1];
        AdStateManager.getInstance().login("86", mobile).subscribe(v -> login[0] = v, e -> login[0] = e);
        waitFor(() -> login[0] != null);
    }

    /** The page the navigation host of the activity shows. */
    static Fragment page(FragmentActivity activity) {
        // The activity's primary navigation fragment is the nav host, and the nav host's child
        // primary fragment is the page currently shown; this throws if the activity has no nav
        // host.
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static Dialog latestDialog() {
        // Idle first, so a dialog shown by a task that was just posted exists before the lookup.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Takes the first item of the picker that the last load opened. */
    static void pick() {
        // Remember the current latest dialog so the wait only ends on a newer one that is showing;
        // tvSubmit confirms the item selected by default.
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSubmit).performClick();
        idle();
    }

    static void tap(View view) {
        // Idling before the click lets pending layout and state settle; idling after it runs the
        // click's posted work.
        idle();
        view.performClick();
        idle();
    }

    static void idle() {
        // Advances the main looper clock by one second, running posted tasks and delayed tasks
        // that fall due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Polls for up to 10 seconds of real time, advancing the looper 50 ms per round and yielding
     * to background threads. It returns silently on timeout, so the caller's next assertion is
     * what fails.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.yield();
        }
    }
}
