/*
 * Opens login-flow screens and the home screen through ARouter path strings, passing the phone
 * number, nation code and a comeFrom tag as extras. comeFrom is fixed at 3 in navigateLogin, 4 in
 * navigateResetPassword and 2 in navigateBindThird, and comes from the caller in
 * navigateSetPassword and navigateCodeLogin. Only navigateLogin's path can be replaced, through
 * loginActPath.
 */
package login.route;

import com.alibaba.android.arouter.launcher.ARouter;

public abstract class LoginRouter {

    /**
     * Static and shared: null keeps the default login path, and once set the value applies to
     * every later navigateLogin call.
     */
    public static String loginActPath;

    public static void navigateHome() {
        ARouter.getInstance().build("/home/main/act").navigation();
    }

    public static void navigateLogin(String nationCode, String phone) {
        String path = "/login/loginact";
        if (loginActPath != null) {
            path = loginActPath;
        }
        ARouter.getInstance().build(path).withInt("comeFrom", 3)
                .withString("mobileNum", phone)
                .withString("nationCode", nationCode)
                .navigation();
    }

    ///密码登陆
    public static void navigatePassword(String nationCode, String phone) {
        ARouter.getInstance().build("/login/passwordact").withString("nationCode", nationCode)
                .withString("mobileNum", phone).navigation();
    }

    ///设置登陆密码
    public static void navigateSetPassword(int traceTag) {
        ARouter.getInstance().build("/login/setpwdact").withInt("comeFrom", traceTag).navigation();
    }

    //登陆重置密码
    public static void navigateResetPassword(String nationCode, String phone) {
        ARouter.getInstance().build("/login/resetPassword").withInt("comeFrom", 4)
                .withString("mobileNum", phone)
                .withString("nationCode", nationCode)
                .navigation();
    }

    ///绑定第三方登陆
    public static void navigateBindThird() {
        ARouter.getInstance().build("/login/loginBindThird").withInt("comeFrom",
                2).navigation();
    }

    //验证码登陆
    public static void navigateCodeLogin(String nationCode, String mobileNum, int traceTag) {
        ARouter.getInstance().build("/login/codeact").withString("mobileNum", mobileNum)
                .withString("nationCode", nationCode)
                .withInt("comeFrom", traceTag).navigation();
    }
}
