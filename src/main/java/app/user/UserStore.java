/*
 * Contract for saving, reading and clearing the signed-in user's profile and login state.
 */
package app.user;

import com.lordavo.mobile.domain.model.user.BshUser;
import com.lordavo.mobile.domain.model.user.LoginData;

public interface UserStore {
    // 获取User
    BshUser getUser();
    // 是否已登陆
    boolean isLogin();

    void clear();
    void saveUser(BshUser info);
    void saveLoginData(LoginData data);
}
