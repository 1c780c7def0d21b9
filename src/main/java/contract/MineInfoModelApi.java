/*
 * Declares the profile requests as Observables of HTTP responses. Updating the nickname, birthday,
 * portrait url and gender returns login data. Binding and unbinding a third-party account by open
 * id and type return an untyped response.
 */
package contract;

import com.lordavo.mobile.model.IHttpResponse;
import com.lordavo.mobile.domain.model.user.LoginData;
import com.lordavo.mobile.mvp.MvpModel;

import io.reactivex.Observable;

/**
 * 个人资料页的数据层
 */
public interface MineInfoModelApi extends MvpModel {
    Observable<IHttpResponse<LoginData>> updateUserInfo(String nickName, String birthday, String portraitUrl, String gender);

    Observable<IHttpResponse> unbindQuick(String openId, String openType);

    Observable<IHttpResponse> bindQuick(String openId, String openType);
}
