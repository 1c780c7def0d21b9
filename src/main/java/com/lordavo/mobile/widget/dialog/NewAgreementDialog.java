/*
 * A consent dialog fragment shows the service agreement and privacy policy text with two tappable
 * links, and it cannot be cancelled. setDetailMode switches between the intro view and a
 * decline-confirmation view, and the two buttons act differently in each mode. Accepting stores
 * version 1 under "accept_agreement_version", runs the dismiss callback once and posts a
 * UserAgreementEvent. Choosing decline twice exits the app. A static flag is set in show and
 * cleared on dismiss or view destruction, so other code can ask isAgreementShowing whether a
 * consent dialog is up.
 */
package com.lordavo.mobile.widget.dialog;

import android.app.Activity;
import com.lordavo.mobile.base.R;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordavo.mobile.base.R;
import androidx.fragment.app.FragmentManager;

import app.scheme.RouteHelper;

import org.greenrobot.eventbus.EventBus;

import com.lordavo.mobile.BSHConfig;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.utils.KeyValueStore;

import event.UserAgreementEvent;

import app.constants2.WebUrls;

public class NewAgreementDialog extends BaseDialogFragment {

	/**
	 * Shared by all instances. It is set before super.show, so it reads true as soon as show
	 * returns. onDismiss and onDestroyView both clear it.
	 */
	public static boolean agreementShowing = false;

	public TextView titleView;
	public TextView contentView;
	public TextView rightButton;
	public TextView leftButton;

	/**
	 * Runs at most once, only when the user accepts, and is nulled after running.
	 */
	public Runnable dismissCallback;

	public static boolean isAgreementShowing() {
		return NewAgreementDialog.agreementShowing;
	}

	/**
	 * The right button stores exactly 1, so any stored value of 1 or more counts as accepted.
	 */
	public static boolean hasAcceptedAgreement() {
		return KeyValueStore.getInstance().getInt("accept_agreement_version") >= 1;
	}

	public String welcomeText = "欢迎使用示例应用！我们依据最新法律更新了服务协议和隐私政策。请您在使用示例应用产品前，认真阅读完整的《服务协议》和《隐私政策》。\n\n"
			+ "如果您选择“同意并继续”即表示您已阅读并同意更新后的《服务协议》和《隐私政策》。\n\n"
			+ "在您同意App隐私政策后，我们将进行集成SDK的初始化工作，会收集您的android_id、Mac地址、IMEI、IMSI、IP和应用安装列表，以保障App正常数据统计和安全风控。";

	public String declineText = "请放心，我们会坚决保障您的权益和信息安全，协议仅为了给您提供更好的服务和体验。\n\n"
			+ "如果您确实无法接受《服务协议》和《隐私政策》，可点击“不同意”并退出应用。";

	/**
	 * When true the decline-confirmation text is shown: left exits the app and right returns to
	 * the intro.
	 */
	public boolean detailMode;

	/**
	 * A link span for one of the two documents. updateDrawState only sets the colour and does not
	 * call super, so the link gets no underline.
	 */
	public static class AgreementSpan extends ClickableSpan {

		public int color;
		public boolean isServiceAgreement;
		public Activity activity;

		public AgreementSpan(Activity activity, int color, boolean isServiceAgreement) {
			this.color = color;
			this.isServiceAgreement = isServiceAgreement;
			this.activity = activity;
		}

		@Override
		public void onClick(View widget) {
			if (isServiceAgreement) {
				//serviceUrl
				String url = BSHConfig.getBaseUrl() + WebUrls.agreementPage;
				// After acceptance the page opens in-app through RouteHelper with a title and the
				// "isnot_share" flag; before acceptance an ACTION_VIEW intent is sent through the
				// stored activity instead.
				if (NewAgreementDialog.hasAcceptedAgreement()) {
					Bundle bundle = new Bundle();
					bundle.putString("title_name", "服务协议");
					bundle.putBoolean("isnot_share", true);
					RouteHelper.openWebPage(widget.getContext(), url, bundle);
				} else {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					activity.startActivity(intent);
				}

			} else {
				String url = WebUrls.privacyUrl;
				if (NewAgreementDialog.hasAcceptedAgreement()) {
					Bundle bundle = new Bundle();
					bundle.putString("title_name", "隐私政策");
					bundle.putBoolean("isnot_share", true);
					RouteHelper.openWebPage(widget.getContext(), url, bundle);
				} else {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					activity.startActivity(intent);
				}
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(color);
		}

	}

	public NewAgreementDialog setDismissCallback(Runnable callback) {
		this.dismissCallback = callback;
		return this;
	}

	/**
	 * Needs the views bound in onCreateView, which is why onActivityCreated makes the first call.
	 */
	public void setDetailMode(boolean detail) {
		this.detailMode = detail;
		if (detail) {

			leftButton.setText("不同意退出");
			rightButton.setText("再想想");

			contentView.setText(declineText);
			titleView.setText(R.string.common_warm_tip);

		} else {
			rightButton.setText(R.string.common_agree);
			leftButton.setText("不同意");

			titleView.setText("服务协议及隐私条款");

			SpannableString ss = new SpannableString(welcomeText);
			int brandColor = getResources().getColor(R.color.common_brand_color);

			// 服务协议
			int firstPos = welcomeText.indexOf("《服务协议》");
			// Only the second occurrence becomes a link. "《服务协议》" first appears in the first
			// paragraph and again in the "同意并继续" sentence, and searching from firstPos + 1 finds
			// that second one. A span of 6 chars covers 《服务协议》 with its brackets. The text must
			// hold each phrase twice: otherwise secondPos is -1 and setSpan fails.
			int secondPos = welcomeText.indexOf("《服务协议》", firstPos + 1);
			ss.setSpan(new AgreementSpan(getActivity(), brandColor, true), secondPos, secondPos + 6,
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			// 隐私政策
			firstPos = welcomeText.indexOf("《隐私政策》");
			secondPos = welcomeText.indexOf("《隐私政策》", firstPos + 1);
			ss.setSpan(new AgreementSpan(getActivity(), brandColor, false), secondPos, secondPos + 6,
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			contentView.setText(ss);
			// A highlight colour of 0 is transparent, so tapping a link leaves no coloured
			// background.
			contentView.setHighlightColor(0);
			// ClickableSpan.onClick only fires when the TextView has LinkMovementMethod.
			contentView.setMovementMethod(LinkMovementMethod.getInstance());

		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setDetailMode(false);
		// Back presses and outside touches cannot close the dialog, so only the two buttons can
		// end it.
		getDialog().setCancelable(false);
		getDialog().setCanceledOnTouchOutside(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.Dialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_new_agreement, container, false);
		titleView = view.findViewById(R.id.tv_dialog_title);
		contentView = view.findViewById(R.id.tv_dialog_content);
		leftButton = view.findViewById(R.id.btn_left);
		rightButton = view.findViewById(R.id.btn_right);
		leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// In the intro view the first tap only shows the decline explanation. Only a
				// second tap, in detail mode, dismisses the dialog and exits the app.
				if (detailMode) {

					dismiss();
					BaseApplication.getInstance().exitApp();
				} else {
					setDetailMode(true);
				}
			}
		});

		rightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// "再想想" returns to the intro view without recording consent.
				if (detailMode) {
					setDetailMode(false);
					return;
				}

				dismiss();

				// Consent is stored before the callback and the event run, so hasAcceptedAgreement
				// is already true for them and for the links.
				KeyValueStore.getInstance().putInt("accept_agreement_version", 1);

				if (dismissCallback != null) {
					dismissCallback.run();
					dismissCallback = null;
				}
				EventBus.getDefault().post(new UserAgreementEvent());
			}
		});

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		agreementShowing = false;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		agreementShowing = false;
	}

	@Override
	public void show(FragmentManager manager, String tag) {

		// Set before the fragment is handed to the manager.
		NewAgreementDialog.agreementShowing = true;

		super.show(manager, tag);
	}

}
