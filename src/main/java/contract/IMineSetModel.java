/*
 * Declares the settings-page source, which asks the server for version data wrapped in an HTTP
 * response.
 */
package contract;

import com.lordavo.mobile.business.updata.CheckVersionData;
import com.lordavo.mobile.model.IHttpResponse;
import com.lordavo.mobile.mvp.MvpModel;

import io.reactivex.Observable;

/**
 * 设置页的数据层
 */
public interface IMineSetModel extends MvpModel {
    Observable<IHttpResponse<CheckVersionData>> checkVersion();
}
