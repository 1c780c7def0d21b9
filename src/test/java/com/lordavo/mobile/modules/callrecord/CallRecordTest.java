package com.lordavo.mobile.modules.callrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.callrecord.fragment.CallRecordDetailFragment;
import com.lordavo.mobile.modules.callrecord.fragment.CallRecordListFragment;
import com.lordavo.mobile.modules.callrecord.ui.CallRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import app.data.CallRecordService;
import service.factory.ServiceFactory;
import stubserver.BackendServer;
import stubserver.SdkCallApi;
import stubserver.SdkDoorApi;

/** Job 19: a door's call is counted unread, listed on the call records screen with its time, then read, and its detail shows the call's result (unanswered). */
@RunWith(AppTestRunner.class)
public class CallRecordTest {

    @Test
    public void doorCallIsListedAndNoLongerUnread() {
        DoorTests.signIn();
        SdkDoorApi.addDoor(BackendServer.get(), "d1", "东门", "r1");
        SdkCallApi.callFromDoor(BackendServer.get(), "d1", "r1");
        CallRecordService records = ServiceFactory.getInstance().getConfigStore();
        assertEquals("1", DoorTests.await(records.getNotReadCallRecord("0")).total);

        CallRecordActivity screen = (CallRecordActivity) DoorTests.open("/callrecord/list");
        NavHostFragment host = (NavHostFragment) screen.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        CallRecordListFragment list = (CallRecordListFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        DoorTests.waitFor(() -> list.adapter.getItemCount() == 1);

        assertEquals("东门", list.adapter.getItem(0).title);
        assertEquals("0", DoorTests.await(records.getNotReadCallRecord("0")).total);

        // the row shows the call's time as a date, and tapping it opens the detail
        list.mRecyclerView.measure(0, 0);
        list.mRecyclerView.layout(0, 0, 1000, 1000);
        View row = list.mRecyclerView.getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.time)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        row.performClick();
        DoorTests.waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof CallRecordDetailFragment);
        CallRecordDetailFragment detail = (CallRecordDetailFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // nobody answered the call
        assertEquals("呼叫结果：拨打失败", detail.binding.callResult.getText().toString());
    }
}
