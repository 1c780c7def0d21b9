package service.factory;

import app.circle.data.CircleLocalRepository;
import app.circle.data.CircleRepository;
import app.config.SessionManager;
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
}
