/*
 * Sends report event "14" at login, and again when the app becomes active for a logged-in user.
 * Between reports it waits at least one minute, unless shouldReport forces a report. onAppCreate
 * registers it as a listener on the MessageBus from BaseApplication.getDelegate(). Going inactive
 * stamps lastReportTime, and going inactive while the bus's getListeners() is empty sets
 * shouldReport.
 */
package report;

import android.content.Context;
import android.os.SystemClock;

import com.lordavo.mobile.base.BaseApplication;

import app.lifecycle.MessageBus;
import app.lifecycle4.AppLifecycleCallback;
import app.session2.UserManager;

import logging.Logger2;

public class ReportLifecycleReporter implements AppLifecycleCallback, MessageBus.ActiveStateListener {

    //  最后一次上报时间
    public long lastReportTime;
    public  boolean shouldReport = true;

    @Override
    public void onUserLogin() {
        shouldReport = false;
        lastReportTime = SystemClock.elapsedRealtime();
        ReportManager.getInstance().reportEvent("14");
        Logger2.withTag("Bsh.ReportModule").info("onUserLogin report");
    }

    @Override
    public void onUserLogout() {

    }

    @Override
    public void onActiveStateChanged(boolean active) {
        MessageBus messageBus = BaseApplication.getDelegate();
        if (!active && messageBus.getListeners().isEmpty()){
            shouldReport = true;
        }
        //  记录最后一次时间
        if (!active) {
            lastReportTime = SystemClock.elapsedRealtime();
        }
        if (active && UserManager.getInstance().isLoggedIn()) {
            tryReport();
        }
    }

    public final void tryReport() {
        //  至少间隔一分钟才能触发上报
        if (shouldReport || (lastReportTime != 0 && SystemClock.elapsedRealtime() - lastReportTime >= 60000L)) {
            shouldReport = false;
            lastReportTime = SystemClock.elapsedRealtime();
            ReportManager.getInstance().reportEvent("14");
            Logger2.withTag("Bsh.ReportModule").info("tryReport report");
        }
    }

    @Override
    public void onAppCreate(Context context) {
        MessageBus messageBus = BaseApplication.getDelegate();
        messageBus.addListener(this);
    }

    @Override
    public void onAppExit(Context context) {

    }

}
