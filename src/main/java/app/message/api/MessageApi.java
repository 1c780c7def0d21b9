/*
 * Retrofit declarations for two form-encoded POST calls, one fetching message entries by
 * community, user and last-read time, one reporting a notice token; both wrap results in
 * BshHttpResponse Observables.
 */
package app.message.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.lordavo.mobile.domain.model.message.MessageAppData;
import com.lordavo.mobile.model.BshHttpResponse;

import io.reactivex.Observable;

import java.util.List;

public interface MessageApi {
	/**
	 * Every field, including page and limit, is sent as a string.
	 */
	@FormUrlEncoded
	@POST("bsh/backend/index-activity/v20")
	Observable<BshHttpResponse<List<MessageAppData>>> fetchMessages(@Field("depIds") String communityIds,
																  @Field("pushUserNames") String names,
																  @Field("lastReadTimes") String timestamps,
																  @Field("page") String currentPage,
																  @Field("limit") String limitPerPage);

	// 消息上传
	@FormUrlEncoded
	@POST("bsh/backend/notice/report/v18")
	Observable<BshHttpResponse<String>> reportNotice(@Field("token") String token);
}
