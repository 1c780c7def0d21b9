/*
 * Opens service-area screens through ARouter. The community detail screen receives its data as an
 * object extra.
 */
package app.router.service;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnelix.sdk.model.NoticeDetailData;

public abstract class ServiceRoutes {

	/**
	 * This is the extra key the destination reads. It is public and not final, so reassigning it
	 * changes the key for later calls.
	 */
	public static String detailDataKey = "mDetailData";
	/**
	 * 打开小区详情
	 */
	public static void openCommunityDetail(NoticeDetailData data) {
		ARouter.getInstance().build("/service/communitydetailact").withObject(detailDataKey, data).navigation();
	}

	public static void openMessage() {
		ARouter.getInstance().build("/service/messageact").navigation();
	}

	public static void openMsgHistory() {
		ARouter.getInstance().build("/service/msghistoryact").navigation();
	}
}
