/*
 * Told the current notification switch state so the page can show it.
 */
package contract;

import com.lordavo.mobile.mvp.BaseView;

/**
 * 消息通知设置页
 */
public interface INotificationSettingView extends BaseView {
    void setNotificationEnabled(boolean enable);
}
