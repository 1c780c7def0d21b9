/*
 * Declares circle calls over RxJava: reads of dynamic pages, details, user dynamics, user info,
 * praises and new messages, and writes that publish, reply, praise, cancel a praise, delete or
 * create a circle. Deletion and the two praise calls are Completable, so they surface only
 * completion or error; the other methods emit a model.
 */
package app.data;

import com.lordavo.mobile.domain.model.api.PageList;
import com.lordavo.mobile.domain.model.circle.CircleData;
import com.lordavo.mobile.domain.model.circle.CircleDynamic;
import com.lordavo.mobile.domain.model.circle.CircleUserInfo;
import com.lordavo.mobile.domain.model.circle.DynamicPraise;
import com.lordavo.mobile.domain.model.circle.DynamicReply;
import com.lordavo.mobile.domain.model.circle.NewMessageBean;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface CircleApi {

    Single<DynamicReply> replyDynamic(String dynamicId, String replyId, DynamicReply reply);

    Observable<CircleDynamic> publishDynamic(String replyId, String dynamicId, String content, String latitude, String path);

    /**
     * Emits a PageList wrapper, while getNewMessages and getUserDynamics emit plain lists.
     */
    Single<PageList<CircleDynamic>> getDynamicPage(String params, int page, int pageSize);

    Observable<List<NewMessageBean>> getNewMessages(String params, int page, String begin_time);

    Completable deleteDynamic(String id);

    Completable praiseDynamic(String dynamicId, int praise);

    Single<CircleData> createCircle(String id, String name, String cover, String des);

    Observable<CircleUserInfo> getCircleUserInfo(String publisherId);

    Observable<CircleDynamic> getDynamicDetail(String circleDynamic);

    Single<List<CircleDynamic>> getUserDynamics(String userId);

    /**
     * Has exactly the (String, int) signature of praiseDynamic; only the method name tells the two
     * apart.
     */
    Completable cancelPraiseDynamic(String dynamicId, int praise);

    Single<DynamicPraise> getDynamicPraises(String id);
}
