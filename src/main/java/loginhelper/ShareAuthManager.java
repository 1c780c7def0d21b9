/*
 * Obtains the share SDK handle for one activity in the constructor and hands it back in release.
 */
package loginhelper;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;

/**
 * 第三方授权的会话：页面启动时取得，销毁时释放
 */
public class ShareAuthManager {

    public UMShareAPI shareAPI;

    public ShareAuthManager(Activity activity) {
        shareAPI = UMShareAPI.get(activity);
    }

    public void release() {
        shareAPI.release();
    }
}
