/*
 * Retrofit declaration of a form-encoded POST that fetches one page of message titles. The page
 * and limit values travel as string form fields, and the reply arrives as a Single wrapping a
 * response list.
 */
package app.message2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.lordavo.mobile.domain.model.bshmessage.BshMsgTitleData;
import com.lordavo.mobile.model.BshHttpResponse2;

import io.reactivex.Single;

import java.util.List;

public interface MessageApi {

    /**
     * 获取消息标题列表
     *
     * @param page  第几页
     * @param limit 每页条数
     */
    @POST("bsh/backend/userPush/allmsg/v18")
    @FormUrlEncoded
    Single<BshHttpResponse2<List<BshMsgTitleData>>> getMessageTitles(@Field("page")String page,
                                                                     @Field("limit")String limit);
}
