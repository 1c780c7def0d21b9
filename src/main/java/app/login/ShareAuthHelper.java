/*
 * Static wrappers around UMShareAPI for WEIXIN and QQ authorization. Each casts the Context to
 * Activity, so a non-Activity context throws ClassCastException. The verify, install and
 * authorization checks first consult NewAgreementDialog.hasAcceptedAgreement. Before acceptance
 * they skip the SDK: the verify calls do nothing, isWeixinInstalled reports true and isAuthorized
 * reports false. The delete calls skip that check.
 */
package app.login;

import android.app.Activity;
import android.content.Context;

import com.lordavo.mobile.widget.dialog.NewAgreementDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class ShareAuthHelper {

	public static void verifyWeixinOauth(Context context, UMAuthListener l) {
		if (!NewAgreementDialog.hasAcceptedAgreement()) return;
		UMShareAPI.get(context).doOauthVerify((Activity) context, SHARE_MEDIA.WEIXIN, l);
	}

	public static void deleteWeixinOauth(Context context, UMAuthListener l) {
		UMShareAPI.get(context).deleteOauth((Activity) context, SHARE_MEDIA.WEIXIN, l);
	}

	public static boolean isWeixinInstalled(Context context, SHARE_MEDIA share_media) {
		if (!NewAgreementDialog.hasAcceptedAgreement()) return true;
		return UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN);
	}

	public static void verifyQqOauth(Context context, UMAuthListener l) {
		if (!NewAgreementDialog.hasAcceptedAgreement()) return;
		UMShareAPI.get(context).doOauthVerify((Activity) context, SHARE_MEDIA.QQ, l);
	}

	public static void deleteQqOauth(Context context, UMAuthListener l) {
		UMShareAPI.get(context).deleteOauth((Activity) context, SHARE_MEDIA.QQ, l);
	}

	/**
	 * 检查是否已经授权
	 *
	 * @return true 已授权，false 未授权
	 */
	public static boolean isAuthorized(Context context, SHARE_MEDIA share_media) {
		// Checks whichever platform share_media names.
		if (!NewAgreementDialog.hasAcceptedAgreement()) return false;
		return  UMShareAPI.get(context).isAuthorize((Activity) context, share_media);
	}
}
