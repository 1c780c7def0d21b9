/*
 * Turns the raw response of an init-config request into either a parsed InitConfigBean or an
 * AdError, so subclasses only implement the two outcome hooks. Transport failures become code 102
 * with the exception message. Empty, unparseable or not-ok responses become code 101.
 */
package api;

import com.easyjson.JSON;

import doublejump.top.api.bean.BaseBean;
import doublejump.top.api.bean.InitConfigBean;
import doublejump.top.exception.AdError;
import doublejump.top.http.RequestCallback;

public abstract class InitConfigCallback implements RequestCallback {

    public abstract void onInitError(AdError err);

    public abstract void onInitConfig(InitConfigBean data);

    @Override
    public void onFail(Throwable e) {
        onInitError(new AdError(102, e.getMessage()));
    }

    @Override
    public void onSuccess(String data) {

        // A null body and an empty body both count as missing data, and neither is parsed.
        if (data != null && data.length() > 0) {
            try {
                BaseBean baseBean = JSON.parseObject(data, BaseBean.class);
                // onInitConfig runs inside the try, so an exception thrown by the subclass is also
                // reported through onInitError as response data error.
                if (baseBean.isOk()) {
                    onInitConfig(baseBean.getInitConfig());
                } else {
                    onInitError(new AdError(101, "response data not ok"));
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                onInitError(new AdError(101, "response data error"));
            }
        } else {
            onInitError(new AdError(101, "response data null"));
        }
    }
}
