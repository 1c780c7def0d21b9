/*
 * Presenter callbacks for the settings page; each one gets the version data together with the
 * response code and message.
 */
package contract;

import com.lordavo.mobile.business.updata.CheckVersionData;
import com.lordavo.mobile.mvp.BaseView;

/**
 * 设置页：检查新版本的结果
 */
public interface IMineSetView extends BaseView {
    void showSuccess(CheckVersionData data, int code, String msg);

    void showFailure(CheckVersionData data, int code, String msg);
}
