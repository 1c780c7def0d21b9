/*
 * Presenter callbacks for the profile page. They deliver an uploaded portrait url, an update that
 * names the changed field, and third-party binds and unbinds by source. Failures and errors come
 * either by request code or with tag, code and message.
 */
package contract;

import com.lordavo.mobile.mvp.BaseView;

/**
 * 个人资料页：头像上传、资料修改、绑定与解绑第三方账号的结果
 */
public interface MineInfoView extends BaseView {
    void onPortraitUploaded(String imgUrl);

    void onSubmitFailedData(Object tag, int code, String msg);

    void onUpdateSuccess(Object tag, int code, String msg, int field);

    void onSubmitFailed(Object tag, int code, String msg);

    void onThirdPartyBound(String boundSource);

    void onRequestFailed(int requestCode, String msg);

    void onThirdPartyUnbound(String unboundSource);

    void onRequestError(int requestCode, String msg);
}
