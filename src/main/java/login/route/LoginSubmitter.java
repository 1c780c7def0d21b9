/*
 * Runs one login attempt for a nation code and mobile number on behalf of an activity. When
 * UserManager and AdStateManager both show this same number already logged in, submitLogin just
 * opens home. Otherwise it shows loading, resets the stored failure count for the number and calls
 * AdStateManager.login. The callback hides loading, then either toasts an error on failure or, on
 * success, clears room and door data, saves loginData, announces the login and opens home.
 */
package login.route;

import jalnelix.sdk.AdStateManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.domain.model.user.BshUser;
import com.lordavo.mobile.modules.login.model.LoginData;
import com.lordavo.mobile.services.door.DoorService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.services.life.IModuleLifecycleService;

import io.reactivex.functions.BiConsumer;

import app.session2.UserManager;
import toast.ToastUtils;

public class LoginSubmitter {
    public BaseActivity activity;
    public LoginData loginData;
    public String nationCode;
    public String mobileNum;

    public LoginSubmitter(BaseActivity activity, LoginData loginData, String nationCode, String mobileNum) {
        this.activity = activity;
        this.loginData = loginData;
        this.nationCode = nationCode;
        this.mobileNum = mobileNum;
    }

    public void submitLogin() {
        // With no live activity there is nowhere to show progress or errors, so nothing is sent.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (UserManager.getInstance().isLoggedIn()) {
            BshUser userInfo = UserManager.getInstance().getUser();
            if (userInfo != null) {
                String localNationCode = userInfo.getNationCode();
                String localMobileNum = userInfo.getUserName();
                // nationCode and mobileNum must be non-null because equals is called on them; the
                // stored values may be null, since equals then just returns false.
                if (nationCode.equals(localNationCode)
                        && mobileNum.equals(localMobileNum)
                        && AdStateManager.getInstance().isLoggedIn()) {//重复登录
                    LoginRouter.navigateHome();
                    return;
                }
            }
        }
        // Despite its name, this shows the loading indicator, which the callback hides first.
        clearActivityError(activity);
        LoginUtils.clearLoginFail(mobileNum);
        // singleOrError yields one result; on error the BiConsumer gets a null success and a
        // non-null throwable.
        AdStateManager.getInstance().login(nationCode, mobileNum)
                .singleOrError()
                .subscribe(new BiConsumer<Boolean, Throwable>() {
                    @Override
                    public void accept(Boolean success, Throwable throwable) throws Exception {
                        // Hidden before the finishing check, so the indicator is cleared even when
                        // the activity is closing.
                        hideLoadingSafe(activity);
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        if (UserManager.getInstance().isLoggedIn()) {
                            BshUser curUser = UserManager.getInstance().getUser();
                            String localNationCode = curUser.getNationCode();
                            String localMobileNum = curUser.getUserName();
                            // Once a user with the same number is present and the login did not
                            // succeed, this callback returns before any toast; activity is then not set to null.
                            if (nationCode.equals(localNationCode)
                                    && mobileNum.equals(localMobileNum)
                                    && (throwable != null || !success)) {//重复登录
                                return;
                            }
                        }
                        // The throwable test must stay first: on error success is null, and
                        // !success would then throw on unboxing.
                        if (throwable != null || !success) {
                            // A false result without an error shows the fixed network-error
                            // string; an error shows its own message.
                            String errMsg = throwable == null ? activity.getString(R.string.login_fail_net_work_error) : throwable.getMessage();
                            ToastUtils.show(activity, errMsg);
                        } else {
                            //清除数据
                            RoomService service0 = ARouter.getInstance().navigation(RoomService.class);
                            if (service0 != null) {
                                service0.clear();
                            }
                            DoorService service1 = ARouter.getInstance().navigation(DoorService.class);
                            if (service1 != null) {
                                service1.clear();
                            }

                            // Room and door data are cleared before the new login is saved;
                            // modules are then notified and home is opened.
                            UserManager.getInstance().saveLogin(loginData);
                            ARouter.getInstance().navigation(IModuleLifecycleService.class).notifyUserLogin();
                            LoginRouter.navigateHome();
                        }
                        // Once this is cleared, a later submitLogin on the same instance returns
                        // at once, so each submitter serves one attempt.
                        activity = null;
                    }
                });
    }

    public static void hideLoadingSafe(BaseActivity activity) {
        if (activity != null) {
            activity.hideLoading();
        }
    }

    public static void clearActivityError(BaseActivity activity) {
        if (activity != null) {
            activity.showLoading(null);
        }
    }
}
