// Stand-in for the DM ads SDK's channel report client (com.bririvan.sdk; no served artifact). Beside the vendored
// code because it takes the SDK's vendored tracker. It builds the billing tracker and logs it: the
// network's report server is not ours.
package com.bririvan.sdk.report;

import android.content.Context;

import com.bririvan.sdk.platform.bean.ChannelAdTracker;
import com.bririvan.sdk.platform.utils.OpenUtils;
import com.bririvan.sdk.tools.Logger;

/**
 * Turns a channel ad event into a tracker and a log line. Show, click, bidding win and bidding
 * loss each pass the event names "show", "click", "win" and "loss" to report, which does the
 * shared work.
 */
public class ChannelAdReporter {
    public static void reportShow(Context context, ChannelAdTracker tracker, String logTag) {
        report("show", tracker, logTag);
    }

    public static void reportClick(Context context, ChannelAdTracker tracker, String logTag) {
        report("click", tracker, logTag);
    }

    public static void reportBiddingSuccess(Context context, ChannelAdTracker tracker, String logTag) {
        report("win", tracker, logTag);
    }

    public static void reportBiddingFailed(Context context, ChannelAdTracker tracker, String logTag) {
        report("loss", tracker, logTag);
    }

    /**
     * The tracker built by createChannelTracker is not kept. The log line joins logTag and the
     * event with no separator, so tag "GDT-" and a show give "GDT-show" followed by a space and
     * the tracker's string form.
     */
    private static void report(String event, ChannelAdTracker tracker, String logTag) {
        OpenUtils.createChannelTracker(tracker, logTag);
        Logger.info(logTag + event + " " + tracker);
    }
}
