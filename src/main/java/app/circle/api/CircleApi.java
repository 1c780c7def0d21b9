/*
 * Declares the community circle backend calls as a Retrofit interface, so Retrofit generates the
 * implementation and every method sends a form-encoded POST. Each call returns an RxJava
 * Observable of a response envelope whose payload type matches the call. Most paths sit under
 * circle/, the friend lookup goes to a separate backend path with a second envelope type, and
 * comment and praise share one save endpoint.
 */
package app.circle.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.lordavo.mobile.domain.model.circle.CircleData;
import com.lordavo.mobile.domain.model.circle.CircleDynamic;
import com.lordavo.mobile.domain.model.circle.CircleUserInfo;
import com.lordavo.mobile.domain.model.circle.DynamicPraise;
import com.lordavo.mobile.domain.model.circle.DynamicReply;
import com.lordavo.mobile.domain.model.circle.NewMessageBean;
import com.lordavo.mobile.model.BshHttpResponse;
import com.lordavo.mobile.model.BshHttpResponse2;

import io.reactivex.Observable;

import java.util.List;

public interface CircleApi {

    @FormUrlEncoded
    @POST("/circle/index/v18")
    Observable<BshHttpResponse<CircleData>> getCircleIndex(
            @Field("jalneLixDepId") String communityId,
            @Field("buildNo") String buildNo,
            @Field("unitNo") String unitNo,
            @Field("roomNo") String roomNo
    );

    @FormUrlEncoded
    @POST("circle/topic/reply/save/v18")
    Observable<BshHttpResponse<DynamicReply>> addComment(
            @Field("topicSn") String topicSn,
            @Field("replyType") int replyType,
            @Field("content") String content,
            @Field("replyUserno") String replyUserno,
            @Field("replyUsernick") String replyUsernick
    );

    @FormUrlEncoded
    @POST("circle/topic/reply/save/v18")
    Observable<BshHttpResponse<DynamicPraise>> addPraise(
            @Field("topicSn") String topicSn,
            @Field("replyType") int replyType);

    @FormUrlEncoded
    @POST("circle/topic-publish/v18")
    Observable<BshHttpResponse<CircleDynamic>> publishDynamic(
            @Field("circleNo") String communityId,
            @Field("content") String content,
            @Field("picture") String picture,
            @Field("bucketName") String bucketname,
            @Field("size") String peizhi
    );

    @FormUrlEncoded
    @POST("circle/topic-list/v18")
    Observable<BshHttpResponse<List<CircleDynamic>>> getDynamicList(
            @Field("circleNo") String communityId,
            @Field("page") int page,
            @Field("limit") int pageSize
    );

    @FormUrlEncoded
    @POST("circle/topic-info/v18")
    Observable<BshHttpResponse<CircleDynamic>> getDynamicDetail(
            @Field("topicSn") String topicSn
    );

    @FormUrlEncoded
    @POST("circle/topic/reply/quit/v18")
    Observable<BshHttpResponse> deleteCommentAndPraise(
            @Field("topicSn") String topicSn,
            @Field("replyType") int replyType,
            @Field("replyId") int replyId);

    @FormUrlEncoded
    @POST("circle/topic/delete/v18")
    Observable<BshHttpResponse> deleteDynamic(
            @Field("topicSn") String topicSn);

    @FormUrlEncoded
    @POST("bsh/backend/user/friendInfo/v18")
    Observable<BshHttpResponse2<CircleUserInfo>> friendInfo(
            @Field("friendUserNo") String friendUserNo);

    @FormUrlEncoded
    @POST("circle/my-notice/v18")
    Observable<BshHttpResponse<List<NewMessageBean>>> getCycleNewMessageList(
            @Field("showAll") String showAll,
            @Field("limit") int limit,
            @Field("msgId") String msgId
    );

}
