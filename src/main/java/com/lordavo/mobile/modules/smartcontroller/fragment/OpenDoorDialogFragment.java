/*
 * Shows a dialog that sends an open-door request for one key and device, reports the result in a
 * status line, and falls back to a Bluetooth command and a time-based PIN. showOpenDoor stores the
 * request fields before display. onViewCreated draws the state held in the stateFlags bitmask,
 * which may hold the result of a request that finished before the view existed, and then calls
 * requestOpenDoor. That method subscribes to the network request and starts a 2-second Bluetooth
 * timer and a 5-second PIN timer. Success cancels both timers and schedules dismissal, and
 * onDestroyView releases the subscriptions, timers and ads.
 */
package com.lordavo.mobile.modules.smartcontroller.fragment;

import jalnelix.sdk.AdStateManager;
import jalnelix.sdk.DoorApi;

import permissions.PermissionRequester;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.error.ErrorMapper;
import app.permission.BluetoothChecker;
import app.permission.BluetoothTipDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.business.ad.AdBusiness;
import com.lordavo.mobile.business.ad.IAppAd;
import com.lordavo.mobile.model.DoorKeyModel;
import com.lordavo.mobile.services.door.DoorPermissionService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.BleUtils;
import com.lordavo.mobile.utils.DensityUtil;
import com.lordavo.mobile.utils.DismissClickListener;
import com.lordavo.mobile.utils.IdUtils;
import com.lordavo.mobile.utils.RxUtils;

import app.constants2.AppContextHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stats.Analytics;
import app.drawable.SpinnerDrawable;
import toast.ToastUtils;

/**
 * 开门界面
 */
public class OpenDoorDialogFragment extends DialogFragment {

  /**
   * Set by showOpenDoor before the dialog is shown and read later by onViewCreated and the request
   * callbacks.
   */
  public String deviceId;
  public String keyId;
  public DoorKeyModel doorKey;
  public boolean autoOpen;
  /**
   * Null until onViewCreated binds it, so the request callbacks check it before writing.
   */
  public TextView statusText;
  /**
   * Stays null until the PIN stub is inflated; retryOpenDoor uses that null to tell whether a PIN
   * is on screen.
   */
  public View totpView;
  public TextView[] totpDigits;
  public ProgressBar totpProgress;
  /**
   * Replaced on each PIN refresh and cancelled in onDestroyView.
   */
  public CountDownTimer totpTimer;
  /**
   * disposeTimers cancels permission (2s Bluetooth), fallback (5s PIN) and ad together;
   * requestDisposable holds the network call; a non-null dismissDisposable means a dismissal is
   * already scheduled.
   */
  public Disposable permissionDisposable, dismissDisposable, requestDisposable,
      fallbackDisposable, adDisposable;
  public ViewStub totpStub;

  // 位表
  private static final byte BIT_SHOW = 1 << 0; // 1
  private static final byte BIT_SUCCESS = 1 << 1; // 2
  private static final byte BIT_TIME = 1 << 2; // 4 开门失败
  private static final byte BIT_SEND_COMMAND = 1 << 3; // 8
  private static final byte BIT_RETRY_COMMAND = 1 << 4; //16 => 重试，显示密码
  /**
   * Bits are only ever set with |= in this class, so a state, once reached, persists for the
   * fragment's life.
   */
  public byte stateFlags;
  /**
   * Holds the failure text when onError runs before statusText is bound; onViewCreated's BIT_TIME
   * branch shows it.
   */
  public String errorMessage;
  public FrameLayout adContainer;
  public IAppAd bannerAd;
  public IAppAd interstitialAd;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle2);
    setCancelable(true);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_fragment_open_door, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stops the request and the pending timers so their callbacks no longer run after the view is
    // gone.
    RxUtils.dispose(requestDisposable);
    disposeTimers();
    if (totpTimer != null) {
      totpTimer.cancel();
    }
    if (bannerAd != null) {
      bannerAd.destroy();
    }
    if (interstitialAd != null) {
      interstitialAd.destroy();
    }
    // The field is not cleared after disposal, so any later scheduleDismiss call schedules
    // nothing.
    RxUtils.dispose(dismissDisposable);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // A tap anywhere on the root view closes the dialog.
    view.setOnClickListener(v -> dismiss());
    view.findViewById(R.id.imgBg).setOnClickListener(new DismissClickListener());
    Dialog dialog = getDialog();
    dialog.setCanceledOnTouchOutside(true);

    statusText = view.findViewById(R.id.tv_status);
    totpStub = view.findViewById(R.id.vs_totp);
    adContainer = view.findViewById(R.id.fl_ad_container);
    // 状态展示
    if ((stateFlags & BIT_SUCCESS) == 2) {
      if (statusText != null) {
        statusText.setText(R.string.open_door_status_success);
        statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_success, 0, 0, 0);
      }
      dismissAfterDelay();
    } else if ((stateFlags & BIT_TIME) == 4) {
      statusText.setText(errorMessage);
      statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_multi_path_error, 0, 0, 0);
    } else {
      Drawable circleLoadingDrawable = view.getResources().getDrawable(R.drawable.ic_loading3);
      SpinnerDrawable loadingDrawable = new SpinnerDrawable();
      loadingDrawable.setWrappedDrawable(circleLoadingDrawable);
      loadingDrawable.setFrameDuration(70);
      loadingDrawable.setCenter(0.5f, 0.5f);
      statusText.setCompoundDrawablesWithIntrinsicBounds(loadingDrawable, null, null, null);
      loadingDrawable.start();
    }
    // 显示密码状态
    if ((stateFlags & BIT_RETRY_COMMAND) == BIT_RETRY_COMMAND) {
      showTotpPin(doorKey, true);
    } else {
      // 开门广告
      int width = DensityUtil.dp2px(getContext(), 300.0f);
      int high = DensityUtil.dp2px(getContext(), 312.0f);
      bannerAd = AdBusiness.createAppAd(getActivity(), "ad004");
      bannerAd.setSize(width, high);
      bannerAd.setDefaultImage(R.drawable.ic_ad_default);
      bannerAd.setContentParent(adContainer);
    }

    // 开始请求开门
    boolean doorStartSend = requestOpenDoor(deviceId, doorKey);
    if (bannerAd != null) {
      // The current community id from RoomService serves as the ad section.
      String section = ARouter.getInstance().navigation(RoomService.class).getCurrentCommunityId();
      if (!doorStartSend) {
        bannerAd.loadData(section);
      }
      bannerAd.show(section, true);
      if (doorStartSend) {
        bannerAd.loadData(section);
      }
    }
  }

  /**
   * Use this instead of show: it fills the fields onViewCreated needs. If show throws, the request
   * still runs without UI; its callbacks then find statusText null and keep the text in
   * errorMessage.
   */
  public void showOpenDoor(FragmentManager fragmentManager, String keyId, String deviceId, DoorKeyModel doorKey, boolean autoOpen) {
    this.deviceId = deviceId;
    this.keyId = keyId;
    this.doorKey = doorKey;
    this.autoOpen = autoOpen;
    stateFlags |= BIT_SHOW;
    try {
      show(fragmentManager, "openDoor");
    } catch (Throwable e) {
      e.printStackTrace();
      requestOpenDoor(deviceId, doorKey);
    }
  }

  public void dismissAfterDelay() {
    scheduleDismiss(15);
  }

  /**
   * Only the first call schedules anything. For example, once onError has led to a 15-second
   * dismissal, a later scheduleDismiss(0) does nothing. dismissAllowingStateLoss lets the dialog
   * close even after state is saved.
   */
  public void scheduleDismiss(long seconds) {
    if (dismissDisposable == null) {
      dismissDisposable = Observable
          .timer(seconds, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
          .subscribe(time -> {
            try {
              dismissAllowingStateLoss();
            } catch (Exception e) {
              e.printStackTrace();
            }
          });
    }
  }

  /**
   * 请求开门
   */
  public final boolean requestOpenDoor(String deviceId, DoorKeyModel doorKey) {
    // With a null key, no request is made and only the two timers below start.
    if (doorKey != null) {
      DoorApi.openDoorObservable(deviceId, doorKey.doorId, null)
          .timeout(15, TimeUnit.SECONDS, Observable.error(new Exception(AppContextHolder.getContext().getString(R.string.device_timeout_err))))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
              requestDisposable = d;
            }

            @Override
            public void onNext(String s) {
              // Setting the bit lets a view created later show success instead of the spinner.
              stateFlags |= BIT_SUCCESS;
              if (statusText != null) {
                statusText.setText(R.string.open_door_status_success);
                statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_success, 0, 0, 0);
              }
              Analytics.getInstance().report(1, 0);
              // Cancels the Bluetooth and PIN timers so neither fires after the door opened.
              disposeTimers();
              // With interstitials on, dismissal depends on the ad: a load failure waits 15
              // seconds; a load success shows a toast and closes at once; closing the ad or a
              // subscription error closes at once.
              if (AdBusiness.interstitialAdisOpen()) {
                // The zero-second timer runs the interstitial load on the main thread, posted
                // rather than inside onNext.
                adDisposable = Observable.timer(0, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(l -> loadInterstitialAd(new IAppAd.AdLoadCallback() {
                      @Override
                      public void adLoadFailure() {
                        dismissAfterDelay();
                      }

                      @Override
                      public void adLoadSuccess() {
                        ToastUtils.show(getActivity(), R.string.open_door_status_success);
                        scheduleDismiss(0);
                      }

                      @Override
                      public void adClosed() {
                        scheduleDismiss(0);
                      }

                    }), throwable -> {
                      scheduleDismiss(0);
                    });
              } else {
                dismissAfterDelay();
              }
            }

            @Override
            public void onError(Throwable e) {
              Analytics.getInstance().report(1, 0);
              requestDisposable = null;
              stateFlags |= BIT_TIME;
              // If the mapped message equals the retry string it is shown unchanged; otherwise it
              // becomes the error prefix, a full-width colon, and the message, e.g. message X
              // gives the error text followed by "：X".
              String message = ErrorMapper.toCustomException(e).getMessage();
              Context context = AppContextHolder.getContext();
              String baseMessage = context.getString(R.string.open_door_retry);
              if (!baseMessage.equals(message)) {
                baseMessage = context.getString(R.string.open_door_status_error) + "：" + message;
              }
              String errorMessage = baseMessage;
              if (OpenDoorDialogFragment.this.statusText != null) {
                OpenDoorDialogFragment.this.statusText.setText(errorMessage);
                OpenDoorDialogFragment.this.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_multi_path_error, 0, 0, 0);
              } else {
                OpenDoorDialogFragment.this.errorMessage = errorMessage;
              }
              // On failure, tries Bluetooth, then the PIN path with isError true.
              ensureBluetoothEnabled();
              retryOpenDoor(true);
            }

            @Override
            public void onComplete() {
              requestDisposable = null;
            }
          });
    }
    // 设备2秒没回，启动蓝牙请求
    permissionDisposable = Observable
        .timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
        .subscribe(time -> {
          ensureBluetoothEnabled();
        });
    // 5秒还没开门，显示密码
    fallbackDisposable = Observable
        .timer(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
        .subscribe(time -> {
          retryOpenDoor(false);
        });
    return false;
  }

  /**
   * When Bluetooth is off, a tip dialog asks the user; confirming requests BLUETOOTH_CONNECT, and
   * a grant then sends the command. Otherwise the command is sent directly.
   */
  public void ensureBluetoothEnabled() {
    if (!BluetoothChecker.isEnabled(getContext())) {
      BluetoothTipDialog bluetoothTipDialog = new BluetoothTipDialog();
      bluetoothTipDialog.requestBluetoothPermission(getContext(), new BluetoothTipDialog.SureClickListener() {
        @Override
        public void onSureClick() {
          requestPermissions();
        }
      });
    } else {
      sendOpenDoorCommand();
    }
  }

  /**
   * Returns with no callback if the activity is gone. The ad is created once, and the listener is
   * attached only then, so listeners passed to later calls are ignored.
   */
  public final void loadInterstitialAd(IAppAd.AdLoadCallback listener) {
    Activity activity = getActivity();
    if (activity == null || activity.isFinishing()) {
      return;
    }
    if (interstitialAd == null) {
      interstitialAd = AdBusiness.createAppAd(activity, "ad008");
      if (listener != null) {
        interstitialAd.setAdLoadCallback(listener);
      }
    }

    interstitialAd.loadData("");
  }

  /**
   * The first call sets the retry bit and shows the PIN if the view exists; otherwise
   * onViewCreated shows it from the bit. Later calls act only on an error with no PIN on screen.
   * E.g. the 5s timer fires with TOTP unsupported (no dismissal), then the request fails: the bit
   * is already set and totpView is null, so a 15s dismissal starts.
   */
  public void retryOpenDoor(boolean isError) {
    if ((stateFlags & BIT_RETRY_COMMAND) != BIT_RETRY_COMMAND) {
      stateFlags |= BIT_RETRY_COMMAND;
      if (totpStub != null) {
        showTotpPin(doorKey, isError);
      }
    } else if (isError && totpView == null) {
      dismissAfterDelay();
    }
  }

  /**
   * 显示密码界面
   *
   * @param doorKey DoorKeyModel
   */
  public void showTotpPin(DoorKeyModel doorKey, boolean initOrError) {
    // Requires TOTP enabled by the service, a non-empty token and isSupportToken exactly "1";
    // otherwise only initOrError schedules dismissal.
    if (!ARouter.getInstance().navigation(DoorPermissionService.class).isTotpOpen()
        || doorKey == null
        || TextUtils.isEmpty(doorKey.totpToken)
        || !"1".equals(doorKey.isSupportToken)) {
      if (initOrError) {
        dismissAfterDelay();
      }
      return;
    }
    View contentView = totpView;
    // The PIN view takes the ad slot's place.
    adContainer.setVisibility(View.GONE);
    if (contentView == null) {
      try {
        // A ViewStub inflates only once; the view is kept in totpView, and a failed inflation
        // leaves the PIN unshown.
        contentView = totpStub.inflate();
      } catch (Exception e) {
        return;
      }
      totpView = contentView;
      totpProgress = contentView.findViewById(R.id.pb_progress);
      // Five slots: a four-digit PIN shows slots 0 to 3 and hides slot 4; digits past the fifth
      // are not shown.
      totpDigits = new TextView[5];
      totpDigits[0] = contentView.findViewById(R.id.total_digits_1);
      totpDigits[1] = contentView.findViewById(R.id.total_digits_2);
      totpDigits[2] = contentView.findViewById(R.id.total_digits_3);
      totpDigits[3] = contentView.findViewById(R.id.total_digits_4);
      totpDigits[4] = contentView.findViewById(R.id.total_digits_5);
    }
    String pinString = AdStateManager.getInstance().getRxApiManager().createTotpPin(doorKey.totpToken, IdUtils.parseInt(doorKey.totpPinLength), IdUtils.parseInt(doorKey.totpExpiresTime));
    if (!TextUtils.isEmpty(pinString)) {
      for (int i = 0; i < totpDigits.length; i++) {
        TextView digit = totpDigits[i];
        if (i < pinString.length()) {
          digit.setText(pinString.substring(i, i + 1));
        } else {
          digit.setVisibility(View.GONE);
        }
      }
      if (totpTimer != null) {
        totpTimer.cancel();
        totpTimer = null;
      }
      // This value is used as the countdown length in seconds; the bar maximum is clamped to zero
      // for negative values.
      int seconds = AdStateManager.getInstance().getRxApiManager().checkTotpPin(doorKey.totpToken);
      totpProgress.setMax(Math.max(seconds, 0));
      totpProgress.setProgress(0);
      // The bar fills as time passes: with 30 seconds and 12 remaining, progress is 18. onFinish
      // makes a new PIN with initOrError false, so the cycle repeats until cancelled. An empty PIN
      // starts no timer.
      totpTimer = new CountDownTimer(seconds * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          int secondsRemain = (int) (millisUntilFinished / 1000);
          totpProgress.setProgress(Math.max(seconds - secondsRemain, 0));
        }

        @Override
        public void onFinish() {
          totpProgress.setProgress(seconds);
          showTotpPin(OpenDoorDialogFragment.this.doorKey, false);
        }
      };
      totpTimer.start();
    }
  }

  /**
   * Leaves the network request and any scheduled dismissal running.
   */
  public void disposeTimers() {
    if (fallbackDisposable != null && !fallbackDisposable.isDisposed()) {
      fallbackDisposable.dispose();
    }
    if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
      permissionDisposable.dispose();
    }
    if (adDisposable != null && !adDisposable.isDisposed()) {
      adDisposable.dispose();
    }
  }

  private void requestPermissions() {
    String[] permissions = {"android.permission.BLUETOOTH_CONNECT"};
    PermissionRequester.init(this).permissions(permissions)
        .request(this::onPermissionResult);
  }

  private void onPermissionResult(boolean success, List<String> successList, List<String> failList) {
    if (success) {
      sendOpenDoorCommand();
    } else {
      // Without the permission, a short toast is shown and no command is sent.
      Toast.makeText(getContext(), "权限未通过", Toast.LENGTH_SHORT).show();
    }
  }

  public final void sendOpenDoorCommand() {
    // The bit is set before the checks, so if Bluetooth is off or unsupported, or autoOpen is
    // false, no command is sent later either.
    if ((stateFlags & BIT_SEND_COMMAND) == 0) {
      stateFlags |= BIT_SEND_COMMAND;
      if (ARouter.getInstance().navigation(DoorPermissionService.class).isBluetoothOpen() && BleUtils.isSupported() && BleUtils.isOpen() && autoOpen) {
        AdStateManager.getInstance().sendBluetoothOpenDoor(IdUtils.parseInt(keyId));
      }
    }
  }

}
