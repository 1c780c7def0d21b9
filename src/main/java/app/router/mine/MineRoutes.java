/*
 * Static helpers that open screens through ARouter by path string. Each helper builds its fixed
 * path and navigates with no extras. Every path must exactly match a registered route, or
 * navigation finds no destination. The first path segment (main, house, cycle) is the ARouter
 * group, so routes in different groups are loaded separately.
 */
package app.router.mine;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

public abstract class MineRoutes {
	/**
	 * 收藏列表页
	 */
	public static void openCollectList() {
		// This route sits in the house group, not main, even though it is a "mine" screen; the
		// path must match the destination's declared route.
		ARouter.getInstance().build("/house/collectList").navigation();
	}

	public static void openAbout() {
		ARouter.getInstance().build("/main/mineaboutact").navigation();
	}

	public static void openAdvice() {
		ARouter.getInstance().build("/main/mineadviceact").navigation();
	}

	public static void openDevice() {
		ARouter.getInstance().build("/main/minedeviceact").navigation();
	}

	public static void openDownload() {
		ARouter.getInstance().build("/main/minedownloadact").navigation();
	}

	public static void openHelp() {
		ARouter.getInstance().build("/main/minehelpact").navigation();
	}

	public static void openInfo() {
		ARouter.getInstance().build("/main/mineinfoact").navigation();
	}

	public static void openInfoCollect() {
		ARouter.getInstance().build("/main/mineinfocollectact").navigation();
	}

	public static void openInfoExport() {
		ARouter.getInstance().build("/main/mineinfoexportact").navigation();
	}

	public static void openIntroduce() {
		ARouter.getInstance().build("/main/mineintroduceact").navigation();
	}

	public static void openModifyNickname(Activity activity) {
		// This is the only helper that starts for a result: request code 10 comes back to this
		// activity's onActivityResult, so the caller must check for 10 there.
		ARouter.getInstance().build("/main/minemodifynicknameact").navigation(activity, 10);
	}

	public static void openModifyPwd() {
		ARouter.getInstance().build("/main/minemodifypwdact").navigation();
	}

	public static void openNotificationSetting() {
		ARouter.getInstance().build("/main/notificationSetting").navigation();
	}

	public static void openPermissionManage() {
		ARouter.getInstance().build("/main/minepermissionmanageact").navigation();
	}

	public static void openPersonalInfo() {
		ARouter.getInstance().build("/main/mineapersonalinfoact").navigation();
	}

	public static void openCycleMyList() {
		// Uses the cycle group's publish path; changing it also requires changing the
		// destination's route annotation.
		ARouter.getInstance().build("/cycle/publish/mylist").navigation();
	}

	public static void openSet() {
		ARouter.getInstance().build("/main/minesetact").navigation();
	}

	public static void openAddress() {
		ARouter.getInstance().build("/main/myaddressact").navigation();
	}

	public static void openMyHouseList() {
		ARouter.getInstance().build("/house/myHouseList").navigation();
	}

	public static void openOnlineServer() {
		ARouter.getInstance().build("/main/onlineserver").navigation();
	}
}
