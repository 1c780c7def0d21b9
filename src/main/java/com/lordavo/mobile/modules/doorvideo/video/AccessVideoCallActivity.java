/*
 * Hosts a door video call, incoming or outgoing, and switches between call-stage fragments.
 * initData marks the app as video-calling and sets window flags that wake the screen over the lock
 * screen. It then registers the call-state listener and the phone, headset, Bluetooth and network
 * receivers, and opens the incoming or outgoing wait fragment depending on a call_state extra.
 * Later fragment changes arrive as CallInfoHolder events, and the media API is handed to each
 * BaseFragment that is shown. Ended calls, phone activity, lost network and 30 seconds in the
 * stopped state all lead to finish, which schedules a one-time release 1200 ms later that
 * unregisters everything, hangs up and destroys media.
 */
package com.lordavo.mobile.modules.doorvideo.video;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.scheme.SchemeRouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.base.app.BaseFragment;
import com.lordavo.mobile.modules.doorvideo.R;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.NetworkUtils;
import com.valsaza.voip.mediaengine.StreamType;
import com.valsaza.voip.sipenginev2.Call;
import com.valsaza.voip.sipenginev2.CallState;
import com.jalnelix.sdk.contract.JalneLixPhoneContract;
import com.jalnelix.sdk.core.IJalnelixMediaApi;

import app.widget.RingPlayer;

import logging.Logger2;

import ixlarix.CallInfoHolder;
import ixlarix.CallNotificationHelper;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import statusbar.StatusBarUtils;

import org.greenrobot.eventbus.ThreadMode;

import ui.fragment.FragmentSwitcher;
import ui.tophint.ToastUtils;

@Route(path = "/doorvideo/call")
public class AccessVideoCallActivity extends BaseActivity implements JalneLixPhoneContract.InCallStateListener {
    public CallViewModel callViewModel;
    public FragmentSwitcher fragmentNavigator;
    /**
     * Set by the first release, so the delayed message from finish and the call from onDestroy do
     * the work only once between them.
     */
    public boolean released;
    public BroadcastReceiver phoneReceiver;
    public BroadcastReceiver headsetReceiver;
    public BroadcastReceiver bluetoothReceiver;
    public PowerManager powerManager;
    /**
     * release frees each wake lock only if it is currently held.
     */
    public PowerManager.WakeLock fullWakeLock;
    public PowerManager.WakeLock proximityWakeLock;

    /**
     * Static handle to the live call screen. isActive reads it, and release clears it only while
     * it still points at this instance.
     */
    public static AccessVideoCallActivity instance;
    public IJalnelixMediaApi mediaApi;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.bsh_activity_voip_call;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
        }

        //标记为呼叫中
        SchemeRouter.getInstance().setVideoCalling(true);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |//保持屏幕常亮
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |//保持在锁屏前显示
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |//点亮屏幕
                        WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
        );
        StatusBarUtils.with(this).transparentStatusBar().statusBarColor(R.color.white).statusBarDarkFont(false).init();

        instance = this;
        mediaApi = IJalnelixMediaApi.Factory.create();
        StatusBarUtils.with(this)
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .navigationBarDarkIcon(true, 0.0f)
                .navigationBarColorInt(Color.WHITE)
                .init();

        // Registered before any fragment is shown and removed again in release.
        mediaApi.addCallStateListener(this);
        Logger2.tag(simpleName).log("onCreate new Call");
        
        fragmentNavigator = new FragmentSwitcher(getSupportFragmentManager(), R.id.container);
        // Scoped to this activity; the receivers and call-state callbacks here read and write its
        // flags.
        callViewModel = ViewModelProviders.of(this).get(CallViewModel.class);
        
        registerReceivers();
        
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        proximityWakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "MyPowerTag_proximity");
        fullWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "MyPowerTag_full");
        
        // Seeds the Bluetooth routing flag before any Bluetooth broadcast arrives.
        callViewModel.bluetoothActive = CallViewModel.isBluetoothHeadsetConnected();
        
        if (getIntent().hasExtra("call_state")) {
            // 来电
            CallNotificationHelper.clearCallNotification();
            // Without pending call info there is nothing to answer, so the screen closes at once.
            if (mediaApi.getIxlaRixInfo() == null) {
                finish();
                return;
            }
            // Incoming calls start with the microphone off and in audio-only mode.
            callViewModel.micOn = false;
            callViewModel.audioOnly = true;
            navigateTo("/doorvideo/callincome/wait", getIntent().getExtras());
        } else {
            //呼出
            navigateTo("/doorvideo/callout/wait", getIntent().getExtras());
        }
    }

    public static boolean isActive() {
        // True only while the most recently created call screen exists and is neither finishing
        // nor destroyed.
        return instance != null && !instance.isFinishing() && !instance.isDestroyed();
    }

    private void finishIfNotFinishing() {
        if (!isFinishing()) {
            finish();
        }
    }

    private void showFragment(String transitionId, Bundle bundle) {
        Fragment fragment = fragmentNavigator.navigateTo(transitionId, bundle);
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).setData(mediaApi);
        }
    }

    public void finishDelayed(long delay) {
        // Runs on the main thread after delay ms. It finishes only if the activity is not already
        // finishing, so repeated triggers such as several network broadcasts don't stack finish
        // calls.
        AndroidSchedulers.mainThread().scheduleDirect(this::finishIfNotFinishing, delay, TimeUnit.MILLISECONDS);
    }

    @Override
    public void OnCallStateChange(Context context, long accountId, Call call, CallState callState) {
         // A null call resets the camera flag and closes the screen without any toast.
         if (call == null) {
             callViewModel.cameraEnabled = true;
             finish();
             return;
         }

        // Any of these five states counts as an ended call.
        if (CallState.Failed == callState || CallState.Hangup == callState
                || CallState.Unknown == callState || CallState.Cancel == callState || CallState.Rejected == callState) {
            // A toast appears only when callEnded is unset. Offline shows the network message;
            // otherwise SIP code 486 shows sip_busy and every other code shows
            // call_hangup_or_cancel.
            if(!callViewModel.callEnded) {

                int errorCode = call.GetErrorCode();
                if(!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    ToastUtils.showRedTipShort(this,R.string.network_error_msg);
                }else{
                    if (errorCode == 486) {
                        ToastUtils.showRedTipShort(this, R.string.sip_busy);
                    } else if (errorCode == 480){
                        ToastUtils.showRedTipShort(this, R.string.call_hangup_or_cancel);
                    } else if (errorCode == 500){
                        ToastUtils.showRedTipShort(this, R.string.call_hangup_or_cancel);
                    } else {
                        ToastUtils.showRedTipShort(this, R.string.call_hangup_or_cancel);
                    }
                }
            }

            // Setting cameraEnabled makes a later push hang-up be ignored.
            callViewModel.cameraEnabled = true;
            // An end that was already handled, or an activity that is already finishing, closes
            // now; otherwise the screen closes 1000 ms later through finishDelayed.
            if (callViewModel.callEnded || isFinishing()) {
                finish();
            } else {
                finishDelayed(1000L);
            }
        }
    }

    @Override
    public void OnDtmfMessageLListner(Call call, String s) {

    }

    @Override
    public void OnMediaStreamReady(Call call, StreamType streamType) {

    }

    @Override
    public void OnPushCallStateChange(Context context, CallState callState) {
        boolean isPushHangUp = CallState.PushHangUp == callState;
        if (isPushHangUp) {
            // Ignored once the call has ended or cameraEnabled is set, and OnCallStateChange sets
            // cameraEnabled on each of its end paths. Otherwise the screen closes after 2000 ms.
            if (callViewModel.callEnded || callViewModel.cameraEnabled) {
                return;
            }
            AppUtils.finishDelayed(this, 2000);
        }
    }


    /**
     * Each receiver is kept in a field so that release can unregister it.
     */
    public void registerReceivers() {
        phoneReceiver = new PhoneBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        registerReceiver(phoneReceiver, intentFilter,
                Context.RECEIVER_EXPORTED);
        headsetReceiver = new HeadsetPlugReceiver();
        IntentFilter headsetFilter = new IntentFilter();
        headsetFilter.addAction("android.intent.action.HEADSET_PLUG");
        registerReceiver(headsetReceiver, headsetFilter,
                Context.RECEIVER_EXPORTED);
        bluetoothReceiver = new BluetoothConnectionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothReceiver, filter,
                Context.RECEIVER_EXPORTED);
        
        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // networkReceiver is a field initializer, so it already exists when this runs.
        registerReceiver(networkReceiver, networkFilter, Context.RECEIVER_EXPORTED);
    }

    /**
     * Any outgoing-call or phone-state broadcast marks the call as ended and closes the screen.
     * Setting callEnded first means OnCallStateChange shows no end-of-call toast and a push
     * hang-up is ignored.
     */
    public class PhoneBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)
                    || TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
                // calling process will be interrupted by incoming calls
                if (mediaApi.getJalneLixPhoneCallInfo().getCall() != null) {
                    // 已经存在通话
                    mediaApi.getJalneLixPhoneCallInfo().isAnswered();
                }

                callViewModel.callEnded = true;
                finish();
            }
        }
    }

    public class HeadsetPlugReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            CallViewModel vm = callViewModel;

            // State 0 means the headset was unplugged and 1 means it was plugged in. The flag
            // changes only when the media API is ready, and audio is rerouted with the current
            // speaker choice only during a call.
            if (intent.hasExtra("state") && mediaApi.isReady()) {
                if (intent.getIntExtra("state", 0) == 0) {
                    vm.headsetConnected = false;
                    if (mediaApi.inCalling()) {
                        vm.setAudioRoute(vm.speakerOn);
                    }
                } else if (intent.getIntExtra("state", 0) == 1) {
                    vm.headsetConnected = true;
                    if (mediaApi.inCalling()) {
                        vm.setAudioRoute(vm.speakerOn);
                    }
                }
            }
            // Logged for every broadcast, including ones that changed nothing.
            Log.d(simpleName, "onReceive: handset state spk=" + vm.speakerOn + " , headset=" + vm.headsetConnected);
        }
    }

    public class BluetoothConnectionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                int connectionState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
                // Only a completed connect or disconnect rereads the headset state. During a call,
                // a connected Bluetooth headset gets route false; otherwise the current speaker
                // choice is applied.
                if (connectionState == BluetoothAdapter.STATE_CONNECTED
                        || connectionState == BluetoothAdapter.STATE_DISCONNECTED) {
                    CallViewModel vm = callViewModel;
                    vm.bluetoothActive = CallViewModel.isBluetoothHeadsetConnected();
                    if (mediaApi.inCalling()) {
                        if (vm.bluetoothActive) {
                            vm.setAudioRoute(false);
                        } else {
                            vm.setAudioRoute(vm.speakerOn);
                        }
                    }
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (state == BluetoothAdapter.STATE_OFF || state == 13) {
                    // During a call, the route is false when a wired headset is plugged in and the
                    // speaker is off, and true in every other case.
                    CallViewModel vm = callViewModel;
                    vm.bluetoothActive = false;
                    if (mediaApi.inCalling()) {
                        if (vm.headsetConnected && !vm.speakerOn) {
                            vm.setAudioRoute(false);
                        } else {
                            vm.setAudioRoute(true);
                        }
                    }
                }
            }
        }

    }

    /**
     * Any connectivity change that leaves no available active network closes the screen after 500
     * ms. Exceptions from the lookup are only printed.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if(info == null || !info.isAvailable()){
                    finishDelayed(500);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeFragmentEvent(CallInfoHolder info) {
        String transactionId = info.transactionId;
        if (transactionId != null) {
            navigateTo(transactionId, getIntent().getExtras());
        }
    }

    public void navigateTo(String transactionId, Bundle bundle) {
        // Entering either video stage releases the ring player.
        if ("/doorvideo/callincome/video".equals(transactionId)
        || "/doorvideo/callout/video".equals(transactionId)) {
            RingPlayer.getInstance().release();
        }
        // 延迟切换页面
        mainHandler.postDelayed(() -> showFragment(transactionId, bundle), 100);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.normal_anim_scale_down_enter, R.anim.normal_anim_scale_down_exit);
        // 2: 释放资源
        mainHandler.sendEmptyMessageDelayed(2, 1200);
    }

    @Override
    public void handleMessage(Message message) {
        // Message 1 comes from onStop's 30-second timer and closes the screen; message 2 comes
        // from finish and releases resources.
        if (message.what == 1) {
            finishIfNotFinishing();
        } else if (message.what == 2) {
            release();
        }
    }

    public final void release() {
        if(released)
            return;

        released = true;
        // Clears the static handle only while it still refers to this activity, so a newer call
        // screen keeps its own.
        if (instance == this) {
            instance = null;
        }
        SchemeRouter.getInstance().setVideoCalling(false);

        if(phoneReceiver != null){
            unregisterReceiver(phoneReceiver);
        }
        if(headsetReceiver != null){
            unregisterReceiver(headsetReceiver);
        }
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
        }
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        if (proximityWakeLock != null && proximityWakeLock.isHeld()) {
            proximityWakeLock.release();
        }
        if (fullWakeLock != null && fullWakeLock.isHeld()) {
            fullWakeLock.release();
        }

        // Drops any pending 30-second close so it cannot fire after release.
        mainHandler.removeMessages(1);
        // The listener is removed first, so OnCallStateChange is no longer called for the hangup
        // issued next.
        mediaApi.removeCallStateListener(this);
        mediaApi.hangup();
        mediaApi.destroyMedia();
        RingPlayer.getInstance().release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the foreground cancels the close timer scheduled in onStop.
        mainHandler.removeMessages(1);
    }

    @Override
    public void onStop() {
        super.onStop();
        // 1: 30 秒后结束页面
        mainHandler.sendEmptyMessageDelayed(1, 30_000);
    }

    @Override
    public void onBackPressed() {
        
    }
}
