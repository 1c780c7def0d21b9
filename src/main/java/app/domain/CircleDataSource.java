/*
 * Contract of circle server calls. Reads yield Singles or Observables of a page or one object,
 * while deletes are Completables that report only success or error.
 */
package app.domain;

import com.lordavo.mobile.domain.model.api.PageList;
import com.lordavo.mobile.domain.model.circle.CircleData;
import com.lordavo.mobile.domain.model.circle.CircleDynamic;
import com.lordavo.mobile.domain.model.circle.CircleUserInfo;
import com.lordavo.mobile.domain.model.circle.DynamicPraise;
import com.lordavo.mobile.domain.model.circle.DynamicReply;
import com.lordavo.mobile.domain.model.circle.NewMessageBean;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The circle's server data (app.circle.data.CircleRepository): the circle of a community, its
 * posts, comments and likes, and the interaction notices. "Comment" deletes a comment, "reply"
 * deletes a like.
 */
public interface CircleDataSource {
    Single<DynamicReply> addComment(String topicId, String text, DynamicReply reply);

    Observable<CircleDynamic> publishDynamic(String circleNo, String content, String imageUrl, String bucket, String size);

    /**
     * Paging is by page number and pageSize, and each call yields one PageList.
     */
    Single<PageList<CircleDynamic>> getDynamicList(String circleNo, int page, int pageSize);

    Observable<List<NewMessageBean>> getNewMessageList(String showAll, int limit, String msgId);

    Completable deleteDynamic(String topicId);

    /**
     * deleteComment and deleteReply take the same arguments, a topic id and an int reply id, so
     * the method chosen decides what is removed.
     */
    Completable deleteComment(String topicId, int replyId);

    /**
     * The circle is looked up from depId, buildNo, unitNo and roomNo together.
     */
    Single<CircleData> getCircleData(String depId, String buildNo, String unitNo, String roomNo);

    Observable<CircleUserInfo> getFriendInfo(String userNo);

    Observable<CircleDynamic> getDynamicDetail(String topicId);

    /**
     * Takes only the circle number, with no paging arguments, and yields one list.
     */
    Single<List<CircleDynamic>> getCachedDynamics(String circleNo);

    Completable deleteReply(String topicId, int replyId);

    Single<DynamicPraise> addPraise(String topicId);
}
