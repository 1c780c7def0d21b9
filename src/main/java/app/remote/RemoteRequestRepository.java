/*
 * Confirms a QR-code login by calling QrLoginApi.confirmQrLogin and returning its Observable with
 * the injected schedulers applied.
 */
package app.remote;

import com.lordavo.mobile.model.BshHttpResponse;
import com.lordavo.mobile.utils.RxUtils;

import app.data.GenericService;
import app.data.ServiceLocator;
import app.qrlogin.QrLoginApi;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class RemoteRequestRepository implements GenericService {

    public QrLoginApi service;
    public Scheduler subscribeScheduler;
    public Scheduler observeScheduler;

    public RemoteRequestRepository(ServiceLocator serviceLocator, Scheduler subscribeOn, Scheduler observeOn) {
        // service is set only from a non-null locator, and fetchBshResponse needs it to be set.
        if (serviceLocator != null)
            service = serviceLocator.getService(QrLoginApi.class);
        observeScheduler = observeOn;
        subscribeScheduler = subscribeOn;
    }

    @Override
    public Observable<BshHttpResponse> fetchBshResponse(String action, String qrcode) {
        // observeOn(observeScheduler) comes last, after the RxUtils transformer, so it decides the
        // thread that subscribers run on.
        return service.confirmQrLogin(action, qrcode).subscribeOn(subscribeScheduler).compose(RxUtils.observableIoToMain())
                .observeOn(observeScheduler);
    }
}
