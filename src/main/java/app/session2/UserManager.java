/*
 * Keeps the current user as a lazily loaded singleton backed by a SharedPrefUserStore, and keeps
 * SessionManager's token in step with it. Reads go through ensureUserLoaded, which caches either
 * the stored user or an empty BshUser. saveLogin and persistUser write to both the store and the
 * token holder. logout clears the store, drops the cached user and nulls the token.
 */
package app.session2;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.domain.model.user.BshUser;
import com.lordavo.mobile.domain.model.user.LoginData;

import app.config.SessionManager;
import app.user.SharedPrefUserStore;
import app.user.UserStore;

/**
 * 用户管理器,用于管理用户登录登出
 */
public class UserManager {

    public static volatile UserManager instance;
    public UserStore userStore;
    public BshUser user = null;

    public UserManager() {
        userStore = new SharedPrefUserStore(BaseApplication.getRealApplication());
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取区号code
     */
    public String getNationCode(){
        if(userStore != null){
            // Reads straight from the store rather than from the cached user field.
            return userStore.getUser().getNationCode();
        }
        return "";
    }

    /**
     * 获取用户单例
     */
    public BshUser getUser() {
        ensureUserLoaded();
        return user;
    }

    /**
     * 获取用户名
     */
    public String getUserName(){
        if(userStore != null){
            return userStore.getUser().getUserName();
        }
        return "";
    }

    /**
     * 确保用户不为空
     */
    public final void ensureUserLoaded() {
        // Once cached, the field is replaced only by saveLogin or cleared by logout, so a guest
        // BshUser stays cached until one of those runs.
        if (user == null) {
            // 判断用户是否登录
            if (userStore.isLogin()) {
                user = userStore.getUser();
            } else {
                user = new BshUser();
            }
        }
    }

    /**
     * 是否已经登录
     */
    public boolean isLoggedIn() {
        return userStore.isLogin();
    }

    /**
     * 判断是否绑定QQ
     */
    public boolean isQqBound(){
        // Reads the cached field directly, so getUser or ensureUserLoaded must have run before
        // this is called.
        return user.isQqBind();
    }

    /**
     * 判断是否绑定微信
     */
    public boolean isWeixinBound(){
        return user.isWeixinBind();
    }

    /**
     * 登出
     */
    public void logout() {
        userStore.clear();
        user = null;
        SessionManager.getInstance().setToken(null);
    }

    /**
     * 保存用户信息和Token
     */
    public void saveLogin(LoginData loginData) throws Exception {
        if (loginData == null) {
            throw new Exception("User Empty");
        }

        ensureUserLoaded();

        // updata merges the login data into the current user, which may be the empty guest. The
        // merged user's token is then pushed to SessionManager before the raw login data is
        // persisted.
        user = user.updata(loginData);

        SessionManager.getInstance().setToken(user.getToken());
        userStore.saveLoginData(loginData);
    }

    /**
     * 保存用户信息
     */
    public void persistUser() throws Exception {
        if (user == null) {
            throw new Exception("User Empty");
        }
        SessionManager.getInstance().setToken(user.getToken());
        userStore.saveUser(user);
    }
}
