/*
 * Startup screen for face collection: the start button goes on only when the agreement box is
 * selected, then runs the camera permission steps and navigates to the collect destination. The
 * box state comes from the "is_agree_face_privacy" flag in KeyValueStore. initData clears that
 * flag and onResume reads it back, so the box shows selected only if the flag is set to true after
 * setup. Starting runs in a fixed order: agreement check, fast-click guard, the permission dialog,
 * the runtime camera request, then an optional threshold load in the shared view model before
 * navigation.
 */
package com.lordavo.mobile.modules.authmgr.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import app.scheme.RouteHelper;

import com.lordavo.mobile.R;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.modules.authmgr.viewmodel.FaceCollectViewModel;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.KeyValueStore;
import com.lordavo.mobile.utils.PermissionUtils;
import com.lordavo.mobile.utils.UICommon;
import com.lordavo.mobile.widget.view.BTopBar;
import com.gyf.immersionbar.BarHide;

import app.constants2.WebUrls;

import io.reactivex.android.schedulers.AndroidSchedulers;

import statusbar.StatusBarUtils;

import app.permission.BluetoothChecker;
import app.permission.BluetoothTipDialog;

import ui.tophint.ToastUtils;

import app.error.ErrorMapper;

public class FaceStartupFragment extends BaseFragment implements BTopBar.OnTopBarClickListener  {

	@BindView(R.id.topbar_common)
    public BTopBar mBTopBar;
	@BindView(R.id.iv_check)
    public ImageView mCheckView;

	@Override
	public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_face_startup, container, false);
	}
	
	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		// Runs on each initData, so any agreement given earlier is dropped until something stores
		// true again.
		KeyValueStore.getInstance().putBoolean("is_agree_face_privacy", false);
		mBTopBar.setOnTopBarClickListener(this);
		// Keeps the system bars shown; onHiddenChanged applies the same setup again.
		StatusBarUtils.with(getActivity()).hideBar(BarHide.FLAG_SHOW_BAR).init();
	}

	@OnClick(R.id.iv_check)
	public void onClickProtocalView(View view) {
		mCheckView.setSelected(false);
	}

	@OnClick(R.id.tv_notice)
	public void onClickProtocalText(View view) {
		// onClickFaceProtocalView builds the same URL, title and flags, so a change to one request
		// should also be made in the other.
		String url = WebUrls.aiFacePrivacyUrl;
		String title = getString(R.string.business_auth_mgr_face_privact_title);
		Bundle bundle = new Bundle();
		bundle.putString("title_name", title);
		bundle.putBoolean("isnot_share", true);
		bundle.putBoolean("is_show_face_privacy", true);
		RouteHelper.openWebPage(getBaseActivity(), url, bundle);
	}

	@OnClick(R.id.tv_notice_face)
	public void onClickFaceProtocalView(View view) {
		String url = WebUrls.aiFacePrivacyUrl;
		String title = getString(R.string.business_auth_mgr_face_privact_title);
		Bundle bundle = new Bundle();
		bundle.putString("title_name", title);
		bundle.putBoolean("isnot_share", true);
		bundle.putBoolean("is_show_face_privacy", true);
		RouteHelper.openWebPage(getBaseActivity(), url, bundle);
	}

	@OnClick(R.id.btn_sign)
    public void onClickStartupCamera(View view) {
		// The agreement check comes before the fast-click guard, so an unselected box always
		// brings up the red tip.
		if (!mCheckView.isSelected()) {
			ToastUtils.showRedTipShort(getBaseActivity(), R.string.business_auth_mgr_agreement_text);
			return;
		}

		if (ClickUtils.isFastClick()) {
			return;
		}


		onClickStartWithDialog(view);
    }
	
	@Override
    public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Log.e(TAG, "onHiddenChanged: " + hidden);
		// Only when the fragment becomes visible again, putting back the bar setup from initData.
		if (!hidden) {
			StatusBarUtils.with(getActivity()).hideBar(BarHide.FLAG_SHOW_BAR).init();
		}
	}
	
	@Override
    public void onResume() {
		super.onResume();
		// Defaults to false when the key is absent, which leaves the box unselected.
		boolean isAgree = KeyValueStore.getInstance().getBooleanOrDefault("is_agree_face_privacy", false);
		mCheckView.setSelected(isAgree);
	}
	
	@Override
    public void onPause() {
		super.onPause();
	}
	
	@Override
    public void onLeftClick(View leftView) {
		if (ClickUtils.isFastClick()) {
			return;
		}
		// Finishes the whole host activity instead of stepping back inside the navigation graph.
		getActivity().finish();
	}

	@Override
	public void onRightClick(View rightView) {
	}

	private void onClickStartWithDialog(View view) {
		// If the permission is already granted the explanatory dialog is skipped; otherwise
		// onClickStart runs from the dialog's sure callback.
		if (BluetoothChecker.hasCameraPermission(getContext())) {
			onClickStart(view);
		} else {
			new BluetoothTipDialog().requestCameraPermission(getContext(), new BluetoothTipDialog.SureClickListener() {
				@Override
				public void onSureClick() {
					onClickStart(view);
				}
			});
		}
	}
	
	private void onClickStart(View view) {
		// A true result leads to navigation and false shows the missing-camera dialog; an error in
		// the stream shows the denied tip instead.
		PermissionUtils.requestCamera(getActivity()).subscribe(hasPermission -> {
			if (hasPermission) {
				toCameraCollectPage(view);
			} else {
				new BluetoothTipDialog().showCameraMissing(getContext(), "\u91c7\u96c6\u4eba\u8138");
			}
		}, throwable -> {
			UICommon.showResTip(UICommon.TipType.error, R.string.camera_toast_permission_denied, 0);
		});
	}

	public void toCameraCollectPage(View view) {
		// Scoped to the activity, so the instance and any thresholds it loads outlive this
		// fragment and are shared with the activity's other components.
		FaceCollectViewModel viewModel = ViewModelProviders.of(getActivity()).get(FaceCollectViewModel.class);
		// When already configured, navigation is immediate. Otherwise thresholds load first behind
		// a loading indicator that is hidden on success and on failure. On failure the error is
		// mapped to a message and the user stays on this page.
		if (viewModel.isConfigured()) {
			Navigation.findNavController(view).navigate(R.id.action_face_startup_to_collect);
		} else {
			showLoading(null);
			// Results are moved to the main thread because both callbacks touch views and
			// navigation.
			viewModel.loadThresholds().observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
				hideLoading();
				Navigation.findNavController(view).navigate(R.id.action_face_startup_to_collect);
			}, throwable -> {
				hideLoading();
				BshCustomException exception = ErrorMapper.toCustomException(throwable);
				ToastUtils.showRedTip(getActivity(), exception.getMessage());
			});
		}
	}
}
