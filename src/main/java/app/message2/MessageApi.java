package app.message2;

import bj.c;
import bj.e_2;
import bj.o_2;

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
    @o_2("bsh/backend/userPush/allmsg/v18")
    @e_2
    Single<BshHttpResponse2<List<BshMsgTitleData>>> getMessageTitles(@c("page")String page,
                                                                     @c("limit")String limit);
}
