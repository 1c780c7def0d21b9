/*
 * Wraps one form-encoded Retrofit POST with a static helper that builds the call through
 * SessionManager and subscribes the caller. The path has no leading slash, so Retrofit resolves it
 * under the base URL's path.
 */
package app.api;

import com.lordavo.mobile.model.BshHttpResponse;
import com.lordavo.mobile.utils.RxUtils;

import app.config.SessionManager;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * A request the home feed sends for the user's door account once the door permissions are given.
 */
public class DoorApi {

    public interface Service {
        @POST("bsh/backend/door/request/v18")
        @FormUrlEncoded
        Flowable<BshHttpResponse<String>> sendRequest(@Field("accountId") String accountId, @Field("content") String content);
    }

    /**
     * Each call looks the service up again and subscribes immediately. The subscriber sees only
     * what the two RxUtils transformers pass on: response handling runs first, then the thread
     * switch.
     */
    public static void sendRequest(String accountId, String content, FlowableSubscriber<String> subscriber) {
        SessionManager.getInstance().getService(Service.class).sendRequest(accountId, content)
                .compose(RxUtils.<String>handleFlowableResponse())
                .compose(RxUtils.<String>flowableIoToMain())
                .subscribe(subscriber);
    }
}
