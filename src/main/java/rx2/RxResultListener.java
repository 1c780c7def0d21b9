/*
 * Callback for an Rx API request: onSubscribe hands over the Disposable used to cancel, and
 * onSuccess or onFailure receives the body, result code and message.
 */
package rx2;

import io.reactivex.disposables.Disposable;

public interface RxResultListener<T> {
    /**
     * 接口返回的数据
     * @param resBean 返回的数据
     * @param resultCode 结果码
     * @param messgae 结果提示信息
     */
    void onSuccess(T resBean, int resultCode, String messgae);

    void onFailure(T resBean, int resultCode, String messgae);

    /**
     * 告知开始订阅, 若需要取消订阅, 请以此 Disposable 为承载
     * @param disposable Disposable
     */
    void onSubscribe(Disposable disposable);
}
