package service.factory;

import ad.repository.AdRepository;
import app.config.SessionManager;
import app.data.AuthService;
import app.data.CityService;
import app.data.MyHouseRepository;
import app.data.PushApi;
import app.data.SyvoVoRepository;
import app.house.HouseRepository;
import app.report.PushReporter;
import app.syvovo.SyvoVoRepositoryImpl;
import city.CityRepository;
import syravik.OtherAuthRepository;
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
    private AuthService authService;
    private CityService cityService;
    private MyHouseRepository myHouseRepository;
    private SyvoVoRepository syvoVoRepository;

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

    /** The user's houses, rented and for rent, and their favourites. */
    public synchronized MyHouseRepository getEventSource() {
        if (myHouseRepository == null) {
            myHouseRepository = new HouseRepository(SessionManager.getInstance(), Schedulers.io(), AndroidSchedulers.mainThread());
        }
        return myHouseRepository;
    }

    /** Self-service room authentication. */
    public synchronized SyvoVoRepository getDownloader() {
        if (syvoVoRepository == null) {
            syvoVoRepository = new SyvoVoRepositoryImpl(SessionManager.getInstance(), Schedulers.io(), AndroidSchedulers.mainThread());
        }
        return syvoVoRepository;
    }
}
