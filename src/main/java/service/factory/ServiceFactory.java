package service.factory;

import app.circle.data.CircleLocalRepository;
import app.config.SessionManager;
import app.data.AuthService;
import app.data.CircleLocalRepositoryContract;
import app.data.CityService;
import app.data.ElevatorService;
import app.data.GenericService;
import app.data.HomeRepository;
import app.data.MessageService;
import app.data.MessageTitleService;
import app.data.MineInfoService;
import app.data.MyHouseRepository;
import app.data.NotificationSwitchService;
import app.data.PushApi;
import app.data.RecommendRepository;
import app.elevator.ElevatorFloorRepository;
import app.home.HomeRepositoryImpl;
import app.house.HouseRepository;
import app.message.repository.MessageRepository;
import app.message.repository.MessageTitleRepository;
import app.mineinfo.MineInfoRepository;
import app.remote.RemoteRequestRepository;
import app.report.PushReporter;
import app.settings.data.CircleSettingRepository;
import calreza.RecommendRepositoryImpl;
import city.CityRepository;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import syravik.OtherAuthRepository;

/**
 * Hands the screens their repositories and services. A get method keeps one instance, built on
 * first use over the app server's session (requests on the io scheduler, results on the main
 * thread); a create method builds a new one on the schedulers given.
 */
public class ServiceFactory {

    private static volatile ServiceFactory instance;

    private AuthService authService;
    private CityService cityService;
    private MyHouseRepository myHouseRepository;
    private ElevatorService elevatorService;
    private MineInfoService mineInfoService;
    private HomeRepository homeRepository;
    private RecommendRepository recommendRepository;
    private MessageTitleService messageTitleService;
    private NotificationSwitchService notificationSwitchService;
    private PushApi pushApi;
    private GenericService genericService;
    private MessageService messageService;
    private CircleLocalRepositoryContract circleLocalRepository;

    public static ServiceFactory getInstance() {
        if (instance == null) {
            synchronized (ServiceFactory.class) {
                if (instance == null) {
                    instance = new ServiceFactory();
                }
            }
        }
        return instance;
    }

    private static Scheduler io() {
        return Schedulers.io();
    }

    private static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }

    public synchronized AuthService getAuthService() {
        if (authService == null) {
            authService = new OtherAuthRepository();
        }
        return authService;
    }

    public synchronized CityService getMessageStore() {
        if (cityService == null) {
            cityService = new CityRepository(SessionManager.getInstance(), io(), main());
        }
        return cityService;
    }

    public synchronized MyHouseRepository getEventSource() {
        if (myHouseRepository == null) {
            myHouseRepository = createMyHouseRepository(io(), main());
        }
        return myHouseRepository;
    }

    public MyHouseRepository createMyHouseRepository(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        return new HouseRepository(SessionManager.getInstance(), subscribeScheduler, observeScheduler);
    }

    public synchronized ElevatorService getSessionStore() {
        if (elevatorService == null) {
            elevatorService = new ElevatorFloorRepository();
        }
        return elevatorService;
    }

    public synchronized MineInfoService getSyncStore() {
        if (mineInfoService == null) {
            mineInfoService = new MineInfoRepository(SessionManager.getInstance(), io(), main());
        }
        return mineInfoService;
    }

    public synchronized HomeRepository getTaskDefault() {
        if (homeRepository == null) {
            homeRepository = new HomeRepositoryImpl(SessionManager.getInstance(), io(), main());
        }
        return homeRepository;
    }

    public synchronized RecommendRepository getRecommendRepository() {
        if (recommendRepository == null) {
            recommendRepository = new RecommendRepositoryImpl(io(), main());
        }
        return recommendRepository;
    }

    public RecommendRepository getRecordStore() {
        return getRecommendRepository();
    }

    public synchronized MessageTitleService getMessageTitleService() {
        if (messageTitleService == null) {
            messageTitleService = new MessageTitleRepository(SessionManager.getInstance(), main(), io());
        }
        return messageTitleService;
    }

    public synchronized NotificationSwitchService getNotificationSwitchService() {
        if (notificationSwitchService == null) {
            notificationSwitchService = new CircleSettingRepository(SessionManager.getInstance(), main(), io());
        }
        return notificationSwitchService;
    }

    public synchronized PushApi getPushApi() {
        if (pushApi == null) {
            pushApi = new PushReporter(SessionManager.getInstance(), io(), main());
        }
        return pushApi;
    }

    public synchronized GenericService getPushClient() {
        if (genericService == null) {
            genericService = new RemoteRequestRepository(SessionManager.getInstance(), io(), main());
        }
        return genericService;
    }

    public synchronized MessageService getCacheStore() {
        if (messageService == null) {
            messageService = new MessageRepository(SessionManager.getInstance(), io(), main());
        }
        return messageService;
    }

    public synchronized CircleLocalRepositoryContract getCircleLocalRepository() {
        if (circleLocalRepository == null) {
            circleLocalRepository = new CircleLocalRepository();
        }
        return circleLocalRepository;
    }
}
