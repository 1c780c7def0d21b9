package service.factory;

import ad.repository.AdRepository;
import app.circle.data.CircleLocalRepository;
import app.circle.data.CircleRepository;
import app.config.SessionManager;
import app.data.AuthService;
import app.data.CityService;
import app.data.ElevatorService;
import app.data.GenericService;
import app.data.MineInfoService;
import app.data.MyHouseRepository;
import app.data.NotificationSwitchService;
import app.data.PushApi;
import app.elevator.ElevatorFloorRepository;
import app.house.HouseRepository;
import app.mineinfo.MineInfoRepository;
import app.remote.RemoteRequestRepository;
import app.report.PushReporter;
import app.settings.data.CircleSettingRepository;
import city.CityRepository;
import syravik.OtherAuthRepository;
import app.data.HomeRepository;
import app.data.MessageService;
import app.data.MessageTitleService;
import app.data.RecommendRepository;
import app.data.ServiceLocator;
import app.domain.CircleDataSource;
import app.domain.CircleLocalRepositoryContract;
import app.home.HomeRepositoryImpl;
import app.message.repository.MessageRepository;
import app.message.repository.MessageTitleRepository;
import calreza.RecommendRepositoryImpl;
import com.lordavo.mobile.base.BaseApplication;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Hands out the app's repositories, each built once on the app's backend (SessionManager). The
 * names are those its callers use.
 */
public class ServiceFactory {
    private static final ServiceFactory INSTANCE = new ServiceFactory();

    private AuthService authService;
    private CityService cityService;
    private MyHouseRepository myHouseRepository;
    private ElevatorService elevatorService;
    private MineInfoService mineInfoService;
    private NotificationSwitchService notificationSwitchService;
    private PushApi pushApi;
    private GenericService genericService;
    private HomeRepository homeRepository;
    private RecommendRepository recommendRepository;
    private MessageService messageService;
    private CircleDataSource circleDataSource;
    private CircleLocalRepositoryContract circleLocalRepository;

    public static ServiceFactory getInstance() {
        return INSTANCE;
    }

    public static ServiceFactory get() {
        return INSTANCE;
    }

    /** The home feed's data. */
    public synchronized HomeRepository getTaskDefault() {
        if (homeRepository == null) {
            homeRepository = createRepository(SessionManager.getInstance(), Schedulers.io(), AndroidSchedulers.mainThread());
        }
        return homeRepository;
    }

    public AdRepository createAdRepository() {
        return new AdRepository(SessionManager.getInstance(), Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public HomeRepository createRepository(ServiceLocator locator, Scheduler io, Scheduler main) {
        return new HomeRepositoryImpl(locator, io, main);
    }

    /** The home recommendations' clicks and exposures. */
    public synchronized RecommendRepository getRecommendRepository() {
        if (recommendRepository == null) {
            recommendRepository = new RecommendRepositoryImpl(Schedulers.io(), AndroidSchedulers.mainThread());
        }
        return recommendRepository;
    }

    public RecommendRepository getRecordStore() {
        return getRecommendRepository();
    }

    /** The message centre's data. */
    public synchronized MessageService getCacheStore() {
        if (messageService == null) {
            messageService = createMessageRepository(Schedulers.io(), AndroidSchedulers.mainThread());
        }
        return messageService;
    }

    public MessageService createMessageRepository(Scheduler io, Scheduler main) {
        return new MessageRepository(SessionManager.getInstance(), io, main);
    }

    /** The steward's conversations. */
    public MessageTitleService getMessageTitleService() {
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
        return new CircleRepository(BaseApplication.getRealApplication(), SessionManager.getInstance(), io, main);
    }

    public CircleDataSource getSearchIndex() {
        return getCircleApi();
    }

    /** The circle posts waiting to be sent. */
    public synchronized CircleLocalRepositoryContract getCircleLocalRepository() {
        if (circleLocalRepository == null) {
            circleLocalRepository = new CircleLocalRepository();
        }
        return circleLocalRepository;
    }

    /** The residents' authorisations of others. */
    public synchronized AuthService getAuthService() {
        if (authService == null) {
            authService = new OtherAuthRepository();
        }
        return authService;
    }

    /** Cities and their areas. */
    public synchronized CityService getMessageStore() {
        if (cityService == null) {
            cityService = new CityRepository(SessionManager.getInstance(), Schedulers.io(), AndroidSchedulers.mainThread());
        }
        return cityService;
    }

    /** The user's houses, rented and for rent. */
    public synchronized MyHouseRepository getEventSource() {
        if (myHouseRepository == null) {
            myHouseRepository = createMyHouseRepository(Schedulers.io(), AndroidSchedulers.mainThread());
        }
        return myHouseRepository;
    }

    public MyHouseRepository createMyHouseRepository(Scheduler io, Scheduler main) {
        return new HouseRepository(SessionManager.getInstance(), io, main);
    }

    /** The elevator floors of the current room. */
    public synchronized ElevatorService getSessionStore() {
        if (elevatorService == null) {
            elevatorService = new ElevatorFloorRepository();
        }
        return elevatorService;
    }

    /** The user's own account data. */
    public synchronized MineInfoService getSyncStore() {
        if (mineInfoService == null) {
            mineInfoService = new MineInfoRepository(SessionManager.getInstance(), Schedulers.io(), AndroidSchedulers.mainThread());
        }
        return mineInfoService;
    }

    /** The notification switches. */
    public synchronized NotificationSwitchService getNotificationSwitchService() {
        if (notificationSwitchService == null) {
            notificationSwitchService = new CircleSettingRepository(SessionManager.getInstance(), AndroidSchedulers.mainThread(), Schedulers.io());
        }
        return notificationSwitchService;
    }

    /** Push registration reports. */
    public synchronized PushApi getPushApi() {
        if (pushApi == null) {
            pushApi = new PushReporter(SessionManager.getInstance(), Schedulers.io(), AndroidSchedulers.mainThread());
        }
        return pushApi;
    }

    /** Plain requests by path, such as device binding. */
    public synchronized GenericService getPushClient() {
        if (genericService == null) {
            genericService = new RemoteRequestRepository(SessionManager.getInstance(), Schedulers.io(), AndroidSchedulers.mainThread());
        }
        return genericService;
    }
}
