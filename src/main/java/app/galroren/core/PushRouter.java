package app.galroren.core;

import android.content.Context;

/**
 * 推送消息的路由：按推送类型打开对应页面
 */
public interface PushRouter {

    /**
     * @return true 表示已处理
     */
    boolean route(Context context, String pushType, String pushContent, String pushReportId);
}
