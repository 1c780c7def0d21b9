/*
 * A process-wide singleton: getInstance and get return the same object. It builds each data
 * service on the shared SessionManager, with work on the io scheduler and results on the Android
 * main thread. Services kept in fields are created lazily inside synchronized getters, so every
 * caller shares one instance; the rest are built anew on each call. The create methods take
 * explicit schedulers or a ServiceLocator and build an instance without touching the cached one.
 */
package service.factory;

import ad.repository.AdRepository;
import app.circle.data.CircleLocalRepository;
import app.circle.data.CircleRepository;
import app.config.SessionManager;
import app.data.CallRecordService;
import app.data.AuthService;
import app.data.FaceService;
import app.facepay.FaceRepository;
import app.data.CityService;
import app.data.DrateVelService;
import app.data.ElevatorService;
import app.data.GenericService;
import app.data.MessageService;
import app.data.MessageTitleService;
import app.data.MineInfoService;
import app.data.MyHouseRepository;
import app.data.NotificationSwitchService;
import app.data.OpenRecordService;
import app.elevator.ElevatorFloorRepository;
import app.data.PushApi;
import app.data.SyvoVoRepository;
import app.domain.CircleDataSource;
import app.domain.CircleLocalRepositoryContract;
import app.data.HomeRepository;
import app.data.RecommendRepository;
import app.data.AdService;
import app.data.ServiceLocator;
import app.data.PvReportService;
import io.reactivex.Completable;
import jalnelix.sdk.AdStateManager;
import calreza.RecommendRepositoryImpl;
import app.home.HomeRepositoryImpl;
import app.house.HouseRepository;
import app.message.repository.MessageRepository;
import app.message.repository.MessageTitleRepository;
import app.mineinfo.MineInfoRepository;
import app.remote.RemoteRequestRepository;
import app.report.PushReporter;
import app.settings.data.CircleSettingRepository;
import callrecord.CallRecordRepository;
import app.syvovo.SyvoVoRepositoryImpl;
import city.CityRepository;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.youzan.DrateVelRepository;
import io.reactivex.Scheduler;
import openrecord.OpenRecordRepository;
import syravik.OtherAuthRepository;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Hands out the app's repositories, each built once on the app's backend (SessionManager). The
 * names are those its callers use. A repository's getter joins here once its class is in the
 * build (the getters written for the others are in this file's history).
 */
public class ServiceFactory {
    /**
     * Created during class initialisation, so both accessors return it without locking.
     */
    private static final ServiceFactory INSTANCE = new ServiceFactory();

    /**
     * Lazily filled caches, each guarded by the synchronized getter that fills it. Null means the
     * service hasn't been built yet.
     */
    private PushApi pushApi;
    private AuthService authService;
    private FaceService faceService;
    private CityService cityService;
    private MyHouseRepository myHouseRepository;
    private SyvoVoRepository syvoVoRepository;
    private MessageService messageService;
    private CircleDataSource circleDataSource;
    private CircleLocalRepositoryContract circleLocalRepository;
    private HomeRepository homeRepository;

    public static ServiceFactory getInstance() {
        return INSTANCE;
    }

    public static ServiceFactory get() {
        return INSTANCE;
    }

    public AdRepository createAdRepository() {
        // Not cached: every call builds a new AdRepository, so callers share no ad state.
        return new AdRepository(SessionManager.getInstance(), Schedulers.io(), AndroidSchedulers.mainThread());
    }

    /** The app's own platform ads of a place. */
    public AdRepository getBannerAdRepository() {
        return createAdRepository();
    }

    /** The banner ads of the face open-door service page. */
    public AdService getAuthenticator() {
        // Returns a new AdRepository, the same as getBannerAdRepository, typed as AdService.
        return getBannerAdRepository();
    }

    /** Push registration reports. */
    public synchronized PushApi getPushApi() {
        // The null check and assignment run under the instance lock, so concurrent first calls
        // still create only one PushReporter.
        if (pushApi == null) {
            pushApi = new PushReporter(SessionManager.getInstance(), Schedulers.io(), AndroidSchedulers.mainThread());
        }
        return pushApi;
    }

    /** The residents' authorisations of others. */
    public synchronized AuthService getAuthService() {
        if (authService == null) {
            // OtherAuthRepository is built with no arguments, unlike most repositories here.
            authService = new OtherAuthRepository();
        }
        return authService;
    }

    /** The user's face, the rooms it opens and the face open-door service's orders. */
    public synchronized FaceService getTokenStore() {
        if (faceService == null) {
            // The cached instance goes through getTokenStoreWith and then createTokenStore, so all
            // three paths build the same FaceRepository type.
            faceService = getTokenStoreWith(Schedulers.io(), AndroidSchedulers.mainThread());
        }
        return faceService;
    }

    /**
     * Bypasses the cache: each call returns a new instance bound to the given schedulers.
     */
    public FaceService getTokenStoreWith(Scheduler io, Scheduler main) {
        return createTokenStore(SessionManager.getInstance(), io, main);
    }

    /**
     * Also takes the ServiceLocator, so the caller picks the backend as well as the schedulers.
     */
    public FaceService createTokenStore(ServiceLocator serviceLocator, Scheduler io, Scheduler main) {
        return new FaceRepository(serviceLocator, io, main);
    }

    /** Cities and their areas. */
    public synchronized CityService getMessageStore() {
        if (cityService == null) {
            cityService = new CityRepository(SessionManager.getInstance(), Schedulers.io(), AndroidSchedulers.mainThread());
        }
        return cityService;
    }

    /** The user's houses, rented and for rent, and their favourites. */
    public synchronized MyHouseRepository getEventSource() {
        if (myHouseRepository == null) {
            myHouseRepository = new HouseRepository(SessionManager.getInstance(), Schedulers.io(), AndroidSchedulers.mainThread());
        }
        return myHouseRepository;
    }

    /**
     * Builds an uncached HouseRepository and leaves getEventSource's shared one untouched.
     */
    public MyHouseRepository createMyHouseRepository(Scheduler io, Scheduler main) {
        return new HouseRepository(SessionManager.getInstance(), io, main);
    }

    /** The home feed's data and its cache. */
    public synchronized HomeRepository getTaskDefault() {
        if (homeRepository == null) {
            homeRepository = createRepository(SessionManager.getInstance(), Schedulers.io(), AndroidSchedulers.mainThread());
        }
        return homeRepository;
    }

    public HomeRepository createRepository(ServiceLocator serviceLocator, Scheduler io, Scheduler main) {
        // Builds HomeRepositoryImpl on the given locator. getTaskDefault passes SessionManager
        // here.
        return new HomeRepositoryImpl(serviceLocator, io, main);
    }

    /** The home feed's recommendations and their show and click reports. */
    public RecommendRepository getRecordStore() {
        // Built on each call without SessionManager; only the two schedulers are passed.
        return new RecommendRepositoryImpl(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    /** The door service's call notification setting and its page-view reports. */
    public PvReportService getAudioPlayer() {
        // An anonymous service that calls the API manager in each method. ignoreElements drops
        // each stream's items, so callers see only completion or error.
        return new PvReportService() {
            @Override
            public Completable getCallNotification() {
                // The manager is fetched on every call rather than held, so each request uses
                // whatever AdStateManager returns at that moment.
                return AdStateManager.getInstance().getRxApiManager().getCallNotification().ignoreElements();
            }

            @Override
            public Completable reportPvData(String id, String taskId, String orderId) {
                return AdStateManager.getInstance().getRxApiManager().reportPvData(id, taskId, orderId).ignoreElements();
            }
        };
    }

    /** Self-service room authentication. */
    public synchronized SyvoVoRepository getDownloader() {
        if (syvoVoRepository == null) {
            syvoVoRepository = new SyvoVoRepositoryImpl(SessionManager.getInstance(), Schedulers.io(), AndroidSchedulers.mainThread());
        }
        return syvoVoRepository;
    }

    /** The message centre's data. */
    public synchronized MessageService getCacheStore() {
        if (messageService == null) {
            // Goes through createMessageRepository with the default schedulers, so both paths
            // build the same MessageRepository.
            messageService = createMessageRepository(Schedulers.io(), AndroidSchedulers.mainThread());
        }
        return messageService;
    }

    public MessageService createMessageRepository(Scheduler io, Scheduler main) {
        // Uses the SessionManager singleton with the given schedulers; no cache is read or
        // written.
        return new MessageRepository(SessionManager.getInstance(), io, main);
    }

    /** The steward's conversations. */
    public MessageTitleService getMessageTitleService() {
        // The main-thread scheduler is passed before io here, the reverse of most constructors in
        // this class.
        return new MessageTitleRepository(SessionManager.getInstance(), AndroidSchedulers.mainThread(), Schedulers.io());
    }

    /** The circle's server data. */
    public synchronized CircleDataSource getCircleApi() {
        if (circleDataSource == null) {
            circleDataSource = createCircleApi(Schedulers.io(), AndroidSchedulers.mainThread());
        }
        return circleDataSource;
    }

    public CircleDataSource createCircleApi(Scheduler io, Scheduler main) {
        // Unlike the others, it also receives the application object from BaseApplication.
        return new CircleRepository(BaseApplication.getRealApplication(), SessionManager.getInstance(), io, main);
    }

    public CircleDataSource getSearchIndex() {
        // Shares the cached circle data source with getCircleApi.
        return getCircleApi();
    }

    /** The circle posts waiting to be sent. */
    public synchronized CircleLocalRepositoryContract getCircleLocalRepository() {
        if (circleLocalRepository == null) {
            // Takes no session or schedulers, and the one instance is shared by all callers.
            circleLocalRepository = new CircleLocalRepository();
        }
        return circleLocalRepository;
    }

    /** The user's own data: devices, mail, collection explanation. */
    public MineInfoService getSyncStore() {
        // These getters (own data, QR confirmation, shop cookie) build a fresh
        // SessionManager-backed repository on every call and cache nothing.
        return new MineInfoRepository(SessionManager.getInstance(), Schedulers.io(), AndroidSchedulers.mainThread());
    }

    /** Confirms a device's QR sign-in (the remote-control binding). */
    public GenericService getPushClient() {
        return new RemoteRequestRepository(SessionManager.getInstance(), Schedulers.io(), AndroidSchedulers.mainThread());
    }

    /** The call records of the door SDK. */
    public CallRecordService getConfigStore() {
        // The door-SDK services here (call records, lifts, openings) take no arguments and are new
        // on every call.
        return new CallRecordRepository();
    }

    /** The YouZan shop's login cookie. */
    public DrateVelService getLocationProvider() {
        return new DrateVelRepository(SessionManager.getInstance(), Schedulers.io(), AndroidSchedulers.mainThread());
    }

    /** The user's switch for circle reply pushes. */
    public NotificationSwitchService getNotificationSwitchService() {
        // Like getMessageTitleService, passes the main-thread scheduler before io.
        return new CircleSettingRepository(SessionManager.getInstance(), AndroidSchedulers.mainThread(), Schedulers.io());
    }

    /** The lifts of the door SDK. */
    public ElevatorService getSessionStore() {
        return new ElevatorFloorRepository();
    }

    /** The door openings of the door SDK. */
    public OpenRecordService getQueue() {
        return new OpenRecordRepository();
    }
}
