/*
 * Sends push-related reports to ReportApi: network work runs on the io scheduler, and results
 * arrive on the main scheduler. submitRegistration does not call the network itself. It pushes a
 * ReportData into a lazily created processor, whose one subscriber sends the reports with at most
 * prefetch of them in flight. deleteRegistration instead reports a pushClick event with the device
 * brand and the given mtid. It returns a Completable that fails when the server response is
 * unsuccessful.
 */
package app.report;

import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.common.RomFactory;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.model.BshHttpResponse2;
import com.lordavo.mobile.utils.IdUtils;
import com.lordavo.mobile.utils.RomUtils;
import com.jalnelix.sdk.systemrom.SystemParm;
import com.google.gson.JsonObject;

import app.report.api.ReportApi;

import app.data.PushApi;
import app.data.ServiceLocator;

import io.reactivex.Completable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import app.session2.UserManager;

import org.reactivestreams.Subscription;

/**
 * description: 推送上报
 */
public class PushReporter implements PushApi {

    public ReportApi api;
    public FlowableProcessor<ReportData> eventProcessor;
    public Scheduler ioScheduler;
    public Scheduler mainScheduler;
    /**
     * Number of reports the subscriber requests when it attaches, which caps how many run at once;
     * it is read at subscription time, so changing it later has no effect on an existing
     * processor.
     */
    public int prefetch = 2;

    public PushReporter(ServiceLocator locator, Scheduler io, Scheduler mainThread) {
        ioScheduler = io;
        mainScheduler = mainThread;
        api = locator.getService(ReportApi.class);
    }

    /**
     * Returns an already completed Completable, so the caller learns nothing about whether the
     * report was sent; the upload happens later through the queue set up by ensureProcessor.
     */
    @Override
    public Completable submitRegistration(String applicationId, String applicationType, String dateTime, String depId, String mobileNo, String userNo, String visitType, String imei) {
        ensureProcessor();
        eventProcessor.onNext(new ReportData(applicationId, applicationType, dateTime, depId, mobileNo, userNo, visitType, imei));
        return Completable.complete();
    }

    /**
     * Double-checked creation, so each instance gets one processor and one subscriber; the lock is
     * the class object, shared by all PushReporter instances. onBackpressureBuffer holds items
     * published faster than the subscriber requests them.
     */
    public final void ensureProcessor() {
        if (eventProcessor == null) {
            synchronized (PushReporter.class) {
                if (eventProcessor == null) {
                    eventProcessor = PublishProcessor.create();
                    eventProcessor.onBackpressureBuffer()
                            .subscribe(new FlowableSubscriber<ReportData>() {
                                private Subscription subscription;

                                @Override
                                public void onSubscribe(Subscription s) {
                                    subscription = s;
                                    subscription.request(prefetch);
                                }

                                @Override
                                public void onNext(ReportData data) {
                                    // The BiConsumer runs for both success and failure, so each
                                    // finished report requests exactly one more and a failed send
                                    // does not stall the queue. With prefetch 2, two reports start
                                    // at once, and a third waits in the buffer until one of them
                                    // finishes.
                                    sendReport(data).subscribe((o, o2) -> subscription.request(1));
                                }

                                @Override
                                public void onError(Throwable t) {}

                                @Override
                                public void onComplete() {}
                            });
                }
            }
        }
    }

    /**
     * singleOrError turns the API result into a Single that fails if it emits no item or more than
     * one. The work subscribes on ioScheduler and is observed on mainScheduler.
     */
    public Single sendReport(ReportData item) {
        return api.reportIndex(item.applicationId, item.applicationType, item.dateTime, item.depId, item.mobileNo, item.userNo, item.visitType, item.imei)
                .subscribeOn(ioScheduler).observeOn(mainScheduler).singleOrError();
    }

    /**
     * Deletes nothing on the server. It posts a pushClick event for the current user, with a JSON
     * body holding brand and mtid. The Completable completes on success and fails with
     * checkResponse's exception otherwise.
     */
    @Override
    public Completable deleteRegistration(String mtid) {
        String userNo = UserManager.getInstance().getUser().getUserNo();
        // Whole seconds since the epoch, as text; for example, 1500 ms gives "1".
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject json = new JsonObject();
        String brand = null;
        RomFactory romFactory = BSHConfig.getRomFactory();
        // MIUI and OTHER set brand explicitly; any other constant leaves brand null, so the enum
        // name in lower case is sent. An OTHER device that matches neither check sends an empty
        // brand, not "other".
        switch (romFactory) {
            case MIUI:
                brand = "xiaomi";
                break;
            case OTHER:
                if (RomUtils.isOnePlus()) {
                    brand = "oneplus";
                } else if (com.jalnelix.sdk.systemrom.SystemParm.instance().getRomFactory() == com.jalnelix.sdk.systemrom.RomFactory.OPPO) {
                    brand = "oppo";
                } else {
                    brand = "";
                }
                break;
        }
        json.addProperty("brand", brand == null ? romFactory.name().toLowerCase() : brand);
        json.addProperty("mtid", mtid);

        return api.reportEvent(userNo, "pushClick", timeStamp, json.toString())
                .subscribeOn(ioScheduler).map(PushReporter::checkResponse)
                .observeOn(mainScheduler)
                .ignoreElements();
    }

    /**
     * An unsuccessful response becomes a thrown BshCustomException carrying the message and the
     * response, which map turns into a stream error. A successful one yields true, which
     * ignoreElements then drops.
     */
    public static Boolean checkResponse(BshHttpResponse2 response) {
        if (!response.isSuccessful()) {
            BshCustomException e = new BshCustomException(null, IdUtils.parseCode(response.code));
            e.setMessage(response.getMessage());
            e.setResponse(response);
            throw e;
        }
        return true;
    }

    /**
     * Carries the eight submitRegistration arguments unchanged through the processor queue to
     * sendReport.
     */
    public static class ReportData {
        public String applicationId;
        public String applicationType;
        public String dateTime;
        public String depId;
        public String mobileNo;
        public String userNo;
        public String visitType;
        public String imei;

        public ReportData(
                String applicationId,
                String applicationType,
                String dateTime,
                String depId,
                String mobileNo,
                String userNo,
                String visitType,
                String imei) {
            this.applicationId = applicationId;
            this.applicationType = applicationType;
            this.dateTime = dateTime;
            this.depId = depId;
            this.mobileNo = mobileNo;
            this.userNo = userNo;
            this.visitType = visitType;
            this.imei = imei;
        }

        @Override
        public String toString() {
            return "ReportData{" +
                    "applicationId='" + applicationId + '\'' +
                    ", applicationType='" + applicationType + '\'' +
                    ", dateTime='" + dateTime + '\'' +
                    ", depId='" + depId + '\'' +
                    ", mobileNo='" + mobileNo + '\'' +
                    ", userNo='" + userNo + '\'' +
                    ", visitType='" + visitType + '\'' +
                    ", imei='" + imei + '\'' +
                    '}';
        }
    }
}
