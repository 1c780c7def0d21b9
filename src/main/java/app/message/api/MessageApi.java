package app.message.api;

import bj.c;
import bj.e_2;
import bj.o_2;

import com.lordavo.mobile.domain.model.message.MessageAppData;
import com.lordavo.mobile.model.BshHttpResponse;

import io.reactivex.Observable;

import java.util.List;

public interface MessageApi {
	@e_2
	@o_2("bsh/backend/index-activity/v20")
	Observable<BshHttpResponse<List<MessageAppData>>> fetchMessages(@c("depIds") String communityIds,
																  @c("pushUserNames") String names,
																  @c("lastReadTimes") String timestamps,
																  @c("page") String currentPage,
																  @c("limit") String limitPerPage);

	// 消息上传
	@e_2
	@o_2("bsh/backend/notice/report/v18")
	Observable<BshHttpResponse<String>> reportNotice(@c("token") String token);
}
