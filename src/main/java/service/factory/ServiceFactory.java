package service.factory;

import ad.repository.AdRepository;
import app.config.SessionManager;
import app.data.CallRecordService;
import app.data.PushApi;
import app.report.PushReporter;
import callrecord.CallRecordRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Hands out the app's repositories, each built once on the app's backend (SessionManager). The
 * names are those its callers use. A repository's getter joins here once its class is in the
 * build (the getters written for the others are in this file's history).
 */
public class ServiceFactory {
    private static final ServiceFactory INSTANCE = new ServiceFactory();

    private PushApi pushApi;

    public static ServiceFactory getInstance() {
        return INSTANCE;
    }

    public static ServiceFactory get() {
        return INSTANCE;
    }

    public AdRepository createAdRepository() {
        return new AdRepository(SessionManager.getInstance(), Schedulers.io(), AndroidSchedulers.mainThread());
    }

    /** The app's own platform ads of a place. */
    public AdRepository getBannerAdRepository() {
        return createAdRepository();
    }

    /** Push registration reports. */
    public synchronized PushApi getPushApi() {
        if (pushApi == null) {
            pushApi = new PushReporter(SessionManager.getInstance(), Schedulers.io(), AndroidSchedulers.mainThread());
        }
        return pushApi;
    }

    /** The call records of the door SDK. */
    public CallRecordService getConfigStore() {
        return new CallRecordRepository();
    }
}
