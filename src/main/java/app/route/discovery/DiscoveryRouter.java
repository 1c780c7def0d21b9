/*
 * Opens discovery screens by ARouter path; the welfare list receives its title under name and the
 * source type under pushChannel.
 */
package app.route.discovery;

import com.alibaba.android.arouter.launcher.ARouter;

public abstract class DiscoveryRouter {
    public static void openDiscoveryActivityList() {
        ARouter.getInstance().build("/discovery/activity/list").navigation();
    }

    public static void openWelfareList(String title, String sourceType) {
        ARouter.getInstance().build("/discovery/welfare/list")
                .withString("pushChannel", sourceType)
                .withString("name", title)
                .navigation();
    }
}
