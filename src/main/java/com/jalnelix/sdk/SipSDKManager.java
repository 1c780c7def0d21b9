/*
 * Wraps a native SIP engine behind the SDK's SIP interface: createSipEngine builds and configures
 * the engine, registers this object as its registration observer, and optionally starts a 100 ms
 * timer whose ticks post messages to a main-thread Handler that pumps the engine's event loop.
 * Registration callbacks from the engine update mRegisterState, then fan out to one retry listener
 * and a list of registration listeners. registerSipAccount creates or reuses a profile and
 * registers it, and makeDeRegister removes profiles for an account. Network reachability, timer
 * state and the engine reference are shared across these methods, and destroy tears down the
 * Handler queue, the timer, the executor and the engine in that order.
 */
package com.jalnelix.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.valsaza.voip.mediaengine.RTCVoiceEngine;
import com.valsaza.voip.sipenginev2.CallStateEventListener;
import com.valsaza.voip.sipenginev2.Config;
import com.valsaza.voip.sipenginev2.RegistrationEventListener;
import com.valsaza.voip.sipenginev2.SipEngine;
import com.valsaza.voip.sipenginev2.SipEngineFactory;
import com.valsaza.voip.sipenginev2.SipProfile;
import com.valsaza.voip.sipenginev2.SipProfileManager;
import com.jalnelix.sdk.contract.JalneLixPhoneContract;
import com.jalnelix.sdk.contract.SipSDKInterface;
import com.jalnelix.sdk.core.JalnelixSDKManager;
import com.jalnelix.sdk.modelv2.LoginInfo;
import com.jalnelix.sdk.sip.SipRegisterListener;
import com.jalnelix.sdk.sip.SipRegisterReceiver;
import com.jalnelix.sdk.vo.SipEngineConfig;
import com.jalnelix.sdk.vo.SipProfileConfig;

import logging.AppLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import util.NetworkUtils;
import util.CommonUtils;

class SipSDKManager implements SipSDKInterface, RegistrationEventListener {
	private static final String TAG = "Jalnelix.SipManager";

	private Context mContext;
	private SipEngine mSipEngine;
	private SipProfile mCurrentProfile;

	/**
	 * Single-thread scheduler that only runs the event-loop tick; once destroy shuts it down and
	 * nulls it, startTimer can never schedule again.
	 */
	private ScheduledThreadPoolExecutor mTimberExecutor = null;
	private ScheduledFuture mSipRunLoopTask = null;
	//内部重试服务
	private JalneLixPhoneContract.RetryRegistrationListener mRegisterMainListener = null;
	/**
	 * Created lazily as a CopyOnWriteArrayList, so listeners can be added or removed while a
	 * callback loop iterates over it.
	 */
	private List<JalneLixPhoneContract.RegistrationListener> mRegistrationListener;
	/**
	 * Must be set through setCallStateEventListener before createSipEngine, because that method
	 * hands it to the engine's call manager.
	 */
	private CallStateEventListener mCallStateEventListener;

	private Handler mHandler;

	/**
	 * Upper bound on event-loop messages that may be queued on the main Handler at once.
	 */
	private static final int max_event_count = 3;
	/**
	 * Incremented by each timer tick that posts a message and decremented by RunEventLoop, so it
	 * counts messages still waiting on the main thread.
	 */
	private final AtomicInteger eventLoopSendCount = new AtomicInteger();

	/**
	 * Last reachability value seen when not in auto-run-loop mode, used to ignore repeated calls
	 * with the same value.
	 */
	private boolean networkState;
	private RegisterState mRegisterState = RegisterState.none;

	public SipSDKManager(Context context) {
		mTimberExecutor = new ScheduledThreadPoolExecutor(1);
		mContext = context;
	}

	private void destroySipEngine() {
		if (mSipEngine != null) {
			//取消通话状态事件监听
			mSipEngine.GetCallManager().DeRegisterCallStateObserver();
			//取消注册事件监听
			mSipEngine.GetRegistrationManager().DeRegisterRegistrationObserver();
			mSipEngine.Terminate();
		}
		mSipEngine = null;
		mCurrentProfile = null;
		SipRegisterListener.singleListener.resetListener();
	}

	private void realSetNetworkReachable(boolean enable) {
		if (mSipEngine != null)
			mSipEngine.GetRegistrationManager().SetNetworkReachable(enable);
	}


	/**
	 * Engine callback: resets the state to none and forwards the cleared profile to the retry
	 * listener and then to each registration listener.
	 */
	@Override
	public void OnRegistrationCleared(SipProfile profile) {
		AppLog.verbose(TAG, "OnRegistrationCleared: ");
		AppLog.info(TAG, "OnRegistrationProgress sip_no = " + profile.username);
		mRegisterState = RegisterState.none;

		if (mRegisterMainListener != null)
			mRegisterMainListener.OnRegistrationCleared(mContext, profile);

		if (mRegistrationListener != null) {
			for (JalneLixPhoneContract.RegistrationListener listener : mRegistrationListener) {
				listener.OnRegistrationCleared(profile);
			}
		}

	}

	/**
	 * Marks the state as failer and forwards status and message unchanged to both listener kinds.
	 */
	@Override
	public void OnRegistrationFailed(SipProfile profile, int status, String message) {
		AppLog.verbose(TAG, "OnRegistrationFailed: ");
		AppLog.info(TAG, "注册失败：OnRegistrationProgress sip_no = " + profile.username);
		mRegisterState = RegisterState.failer;

		if (mRegisterMainListener != null)
			mRegisterMainListener.OnRegistrationFailed(mContext, profile, status, message);

		if (mRegistrationListener != null) {
			for (JalneLixPhoneContract.RegistrationListener listener : mRegistrationListener) {
				listener.OnRegistrationFailed(profile, status, message);
			}
		}
	}

	/**
	 * Marks the state as registering while the engine reports progress.
	 */
	@Override
	public void OnRegistrationProgress(SipProfile profile) {
		AppLog.verbose(TAG, "OnRegistrationProgress: ");
		AppLog.debug(TAG, "OnRegistrationProgress sip_no = " + profile.username);
		mRegisterState = RegisterState.registering;

		if (mRegisterMainListener != null)
			mRegisterMainListener.OnRegistrationProgress(mContext, profile);

		if (mRegistrationListener != null) {
			for (JalneLixPhoneContract.RegistrationListener listener : mRegistrationListener) {
				listener.OnRegistrationProgress(profile);
			}
		}
	}

	/**
	 * Marks the state as success and notifies listeners before resetting the shared
	 * SipRegisterListener singleton.
	 */
	@Override
	public void OnRegistrationSuccess(SipProfile profile) {
		AppLog.verbose(TAG, "OnRegistrationSuccess: ");
		AppLog.info(TAG, "注册成功：OnRegistrationSuccess sip_no = " + profile.username);
		mRegisterState = RegisterState.success;

		if (mRegisterMainListener != null)
			mRegisterMainListener.OnRegistrationSuccess(mContext, profile);

		if (mRegistrationListener != null) {
			for (JalneLixPhoneContract.RegistrationListener listener : mRegistrationListener) {
				listener.OnRegistrationSuccess(profile);
			}
		}

		SipRegisterListener.singleListener.resetListener();
	}


	/**
	 * Runs on the main thread for each message 0. The counter is decremented first, even when the
	 * engine is null, so the timer can keep posting after the engine is gone.
	 */
	public void RunEventLoop() {
		eventLoopSendCount.decrementAndGet();
		if (mSipEngine != null) {
			mSipEngine.RunEventLoop();
		}
	}

	@Override
	public void addRegistrationListener(JalneLixPhoneContract.RegistrationListener listener) {
		// Duplicate listeners are ignored, so each listener receives a callback only once per
		// event.
		if (mRegistrationListener == null) {
			mRegistrationListener = new CopyOnWriteArrayList<>();
		}

		if (!mRegistrationListener.contains(listener)) {
			mRegistrationListener.add(listener);
		}
	}

	/**
	 * 创建SipEngine
	 */
	@Override
	public void createSipEngine(LoginInfo.SipInfoData sipInfo) {
		// Builder defaults only; the same config object feeds both the initial Config values and
		// loadConfig below.
		SipEngineConfig config = new SipEngineConfig.Builder()
				.build();
		AppLog.verbose(TAG, "start create sip engine");

		mRegisterState = RegisterState.none;

		// Tears down any previous engine first so its observers stop calling back into this object
		// before a new engine replaces it.
		if (mSipEngine != null) {
			//取消通话状态事件
			mSipEngine.GetCallManager().DeRegisterCallStateObserver();
			//取消注册事件
			mSipEngine.GetRegistrationManager().DeRegisterRegistrationObserver();
			mSipEngine.Terminate();
			mSipEngine = null;
		}

		mSipEngine = SipEngineFactory.instance().CreateSipEngine(mContext);
		// A null engine leaves mSipEngine null, so every later method here that checks for the
		// engine returns without doing anything.
		if (mSipEngine == null) {
			Log.e(TAG, "加载Sip引擎动态库失败");
			AppLog.debug(TAG, "加载Sip引擎动态库失败");
			return;
		}

		// Message 0 is the only handled message and pumps the engine on the main looper, so engine
		// events are processed on the UI thread.
		mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 0:
						RunEventLoop();
						break;
					default:
						break;
				}
			}
		};

		Config cfg = mSipEngine.GetDefaultConfig();
		try {
			cfg.tcp_port = 0;
			cfg.tls_port = 0;
			cfg.udp_port = 0;
		} catch (NumberFormatException e) {
		}
		// Engine logging is enabled only when both the builder config and AppLog allow it.
		cfg.log_on = config.log_on && AppLog.enabled;
		cfg.use_turn_for_callee = true;

		cfg.rtp_packet_timeout_ms = config.rtp_packet_timeout_ms;
		cfg.log_level = config.log_level;
		cfg.Save();
		// Config is saved before Initialize so the engine starts with these port and timeout
		// values.
		mSipEngine.Initialize();
		AppLog.verbose("*SipEngine*", "Start CoreEventProgress timer");
		// Pushes the current connectivity into the engine, subject to the rules in
		// setNetworkReachable.
		setNetworkReachable(NetworkUtils.isNetworkAvailable(mContext));

		mSipEngine.GetCallManager().SetMaxConcurrentCall(1);
		mSipEngine.GetCallManager().RegisterCallStateObserver(mCallStateEventListener);
		mSipEngine.GetRegistrationManager().RegisterRegistrationObserver(this);
		// The timer starts here only in auto-run-loop mode, and only if no lifecycle tracker
		// exists or the app is in the foreground. Otherwise startTimer must be called later.
		if (JalnelixSDKManager.isAutoRunLoop()) {
			JalneLixServiceActivityLifeCycle activityLifeCycle = JalnelixSDKManager.getLifeCycle();
			if (activityLifeCycle == null || activityLifeCycle.isForegroundRunning()) {
				startTimer();
			}
		}

		AppLog.verbose(TAG, "cfg=" + cfg.toString());
		AppLog.info(TAG, "sipInfo=" + sipInfo.toString());

		// Applied after Initialize. It saves the server, codec, RTP and audio-processing settings
		// again on the engine's default config.
		loadConfig(mSipEngine, config);

		// Hands an intent aimed at SipRegisterReceiver to CommonUtils.sendIntent, using the
		// application context.
		Intent intent = new Intent();
		intent.setClass(mContext.getApplicationContext(), SipRegisterReceiver.class);
		CommonUtils.sendIntent(mContext.getApplicationContext(), intent);
	}

	@Override
	public void destroy() {
		Log.d(TAG, "destroy");
		long time = System.currentTimeMillis();
		if (mHandler != null) {
			mHandler.removeMessages(0);
		}
		mRegisterState = RegisterState.none;
		stopTimer();
		if (null != mTimberExecutor) {
			mTimberExecutor.shutdownNow();
			mTimberExecutor = null;
		}
		destroySipEngine();
		mCurrentProfile = null;

		Log.i(TAG, "destroy: " + (System.currentTimeMillis() - time));
	}
	@Override
	public SipProfile getCurrentProfile() {
		return mCurrentProfile;
	}

	@Override
	public RegisterState getRegisterState() {
		return mRegisterState;
	}

	@Override
	public SipEngine getSipEngine() {
		return mSipEngine;
	}

	@Override
	public boolean isRegisterSipProfile(String number) {
		if(mSipEngine == null){
			return false;
		}

		final SipProfileManager sipProfileManager = mSipEngine.GetSipProfileManager();
		if (sipProfileManager == null) return false;

		final SipProfile sipProfile = sipProfileManager.selectSipProfile(number);
		return sipProfile != null;
	}


	/**
	 * True only after destroy has shut the executor down without nulling the field yet; after
	 * destroy completes, the null field makes this false.
	 */
	public boolean isShutdownTimer() {
		return mTimberExecutor != null && mTimberExecutor.isShutdown();
	}

	/**
	 * True while a repeating tick is scheduled; stopTimer clears the task so this turns false
	 * again.
	 */
	public boolean isStartTimer() {
		return mTimberExecutor != null && mSipRunLoopTask != null;
	}

	/**
	 * Copies every field from sipEngineConfig into the engine config, then sets audio processing.
	 * Tracing the AEC call: audio_aec true gives (1, 3), audio_aecm only gives (1, 4), and neither
	 * gives (0, 4).
	 */
	public void loadConfig(SipEngine sipEngine, SipEngineConfig sipEngineConfig) {
		if (sipEngine == null) {
			return;
		}
		Config cfg = sipEngine.GetDefaultConfig();
		cfg.user_agent = sipEngineConfig.user_agent;
		cfg.log_on = sipEngineConfig.log_on;
		cfg.log_level = sipEngineConfig.log_level;
		cfg.stun_server = sipEngineConfig.stun_server;
		cfg.stun_server_port = sipEngineConfig.stun_server_port;
		cfg.turn_server = sipEngineConfig.turn_server;
		cfg.turn_server_port = sipEngineConfig.turn_server_port;
		cfg.turn_username = sipEngineConfig.turn_username;
		cfg.turn_password = sipEngineConfig.turn_password;
		cfg.rtp_port_start = sipEngineConfig.rtp_port_start;
		cfg.rtp_port_end = sipEngineConfig.rtp_port_end;
		cfg.audio_codecs = sipEngineConfig.audioCodecs;
		cfg.video_codecs = sipEngineConfig.videoCodecs;
		cfg.rtp_packet_timeout_ms = sipEngineConfig.rtp_packet_timeout_ms;
		cfg.Save();
		RTCVoiceEngine voiceEngine = sipEngine.GetMediaEngine().GetVoiceEngine();
		voiceEngine.SetAECMode(sipEngineConfig.audio_aecm || sipEngineConfig.audio_aec ? 1 : 0, sipEngineConfig.audio_aec ? 3 : 4);
		voiceEngine.SetAGCMode(sipEngineConfig.audio_agc ? 1 : 0, 3);
		voiceEngine.SetNSMode(sipEngineConfig.audio_ns ? 1 : 0, 5);
		AppLog.debug(TAG, cfg.toString());
	}

	/**
	 * 注销注册
	 *
	 * @param account 注销这个账号
	 */
	@Override
	public void makeDeRegister(String account) {
		if(mSipEngine == null){
			return;
		}
		if (account == null || "".equals(account)) {
			return;
		}
		SipProfile mSendProfile = mSipEngine.GetSipProfileManager().selectSipProfile(account);
		int temp = 0;
		// Deletes every profile the manager still returns for the account. temp reaches 6 on the
		// sixth pass and breaks, so at most six profiles are removed per call.
		while (mSendProfile != null) {
			temp++;
			mRegisterState = RegisterState.none;

			mSipEngine.GetRegistrationManager().MakeDeRegister(mSendProfile);
			mSipEngine.GetSipProfileManager().deleteSipProfile(mSendProfile);
			mCurrentProfile = null;
			mSendProfile = mSipEngine.GetSipProfileManager().selectSipProfile(account);
			if (temp > 5)
				break;
		}
	}

	@Override
	public boolean profileIsRegistered() {
		return mCurrentProfile != null
				&& mSipEngine != null
				&& mSipEngine.GetRegistrationManager().ProfileIsRegistered(mCurrentProfile);
	}

	@Override
	public void refreshRegistration() {
		if (mCurrentProfile != null && mSipEngine != null) {
			AppLog.verbose(TAG, "刷新注册");
			mSipEngine.GetRegistrationManager().RefreshRegistration(mCurrentProfile);
		}
	}

	@Override
	public void registerSipAccount(SipProfileConfig config) {
		if(mSipEngine == null){
			return;
		}
		AppLog.verbose(TAG, "registerSipAccount()" + config.transportType.toString());

		// The state becomes registering before the field checks, so it is set even when the config
		// is incomplete and nothing is registered.
		mRegisterState = RegisterState.registering;

		SipProfile profile = mCurrentProfile;
		if (!TextUtils.isEmpty(config.phoneNumber)
				&& !TextUtils.isEmpty(config.password)
				&& !TextUtils.isEmpty(config.sip_server)) {
			// If any connection setting differs from the current profile and that profile is
			// registered, it is deregistered first so the server does not keep the old binding.
			if (profile != null
					&& (!profile.username.equals(config.phoneNumber)
					|| !profile.password.equals(config.password)
					|| !profile.proxy.equals(config.proxy)
					|| !profile.domain.equals(config.sip_server)
					|| !profile.auth_name.equals(config.auth_name)
					|| profile.trans_type != config.transportType
					|| profile.register_expire != config.expire
					|| profile.webrtc_mode != config.use_webrtc_mode)) {
				if (mSipEngine.GetRegistrationManager().ProfileIsRegistered(profile)) {
					mSipEngine.GetRegistrationManager().MakeDeRegister(mCurrentProfile);
					mCurrentProfile = null;
				}
			}

			// Reuses an engine profile with the same number if one exists; otherwise the engine
			// creates a new one.
			mCurrentProfile = mSipEngine.GetSipProfileManager().selectSipProfile(config.phoneNumber);
			if (mCurrentProfile == null) {
				mCurrentProfile = mSipEngine.GetSipProfileManager().createSipProfile(config.phoneNumber);
			}

			//在sip服务器上完成鉴权的名字
			mCurrentProfile.auth_name = mCurrentProfile.username = config.phoneNumber;
			//名字
			mCurrentProfile.displayname = config.display_name;
			//密码
			mCurrentProfile.password = config.password;
			//sip服务器地址
			mCurrentProfile.domain = config.sip_server;
			//代理服务器
			mCurrentProfile.proxy = config.proxy;
			mCurrentProfile.send_register = config.send_register;
			//是否使用WebRtc模式
			mCurrentProfile.webrtc_mode = config.use_webrtc_mode;
			mCurrentProfile.rtcp_fb = config.use_rtcp_fb;
			//注册时间
			mCurrentProfile.register_expire = config.expire;
			//SIP协议类型
			mCurrentProfile.trans_type = config.transportType;

			// The profile is saved before MakeRegister so the engine registers with the updated
			// fields.
			mCurrentProfile.Save();
			mSipEngine.GetRegistrationManager().MakeRegister(mCurrentProfile);
			AppLog.info(TAG, "成功=" + mCurrentProfile.toString());
		}
	}


	@Override
	public void removeRegistrationListener(JalneLixPhoneContract.RegistrationListener listener) {
		if (mRegistrationListener != null) {
			mRegistrationListener.remove(listener);
		}
	}

	@Override
	public void resetTransport() {
		if (mSipEngine != null)
			mSipEngine.ResetTransport();
	}


	public void setCallStateEventListener(CallStateEventListener listener) {
		mCallStateEventListener = listener;
	}

	@Override
	public void setNetworkReachable(boolean enable) {
		// In auto-run-loop mode every value goes straight to the engine. Otherwise only changes
		// are handled: loss of network is always forwarded, but regaining it is forwarded only
		// while the timer runs. Without the timer the state is reset to none and startTimer
		// reapplies reachability later.
		if (mSipEngine != null) {
			if (JalnelixSDKManager.isAutoRunLoop()) {
				realSetNetworkReachable(enable);
			} else {
				if (enable != networkState) {
					networkState = enable;
					if (!enable || isStartTimer()) {
						realSetNetworkReachable(enable);
					} else {
						setRegisterState(RegisterState.none);
						AppLog.verbose(TAG, "save NetworkEnable: " + true);
					}
				}
			}
		} else {
			// With no engine the value is only remembered for the comparison above.
			networkState = enable;
		}
	}

	@Override
	public void setRegisterMainListener(JalneLixPhoneContract.RetryRegistrationListener mRegisterMainListener) {
		this.mRegisterMainListener = mRegisterMainListener;
	}

	@Override
	public void setRegisterState(RegisterState registerState) {
		this.mRegisterState = registerState;
	}

	@Override
	public void startTimer() {
		if(mSipEngine == null){
			return;
		}
		// Guards against scheduling a second repeating task or using a shut-down executor.
		if (mSipRunLoopTask == null && mTimberExecutor != null && !mTimberExecutor.isShutdown()) {
			Runnable task = new Runnable() {
				@Override
				public void run() {
					if (mHandler != null) {
						// If the main thread falls behind, at most three messages stay queued and
						// further ticks are dropped instead of piling up.
						if (eventLoopSendCount.get() < max_event_count) {
							eventLoopSendCount.incrementAndGet();
							mHandler.sendEmptyMessage(0);
						} else if (AppLog.enabled) {
							AppLog.error("ignore loop send");
						}
					}
				}
			};
			// Re-reads connectivity rather than trusting networkState, because enabling may have
			// been deferred while the timer was stopped.
			networkState = NetworkUtils.isNetworkAvailable(mContext);
			realSetNetworkReachable(networkState);
			AppLog.verbose(TAG, "Start CoreEventProgress timer");
			// Runs the first tick immediately and then every 100 ms.
			mSipRunLoopTask = mTimberExecutor.scheduleAtFixedRate(task, 0, 100, TimeUnit.MILLISECONDS);
		}
	}

	@Override
	public void stopTimer() {
		if (mSipRunLoopTask != null && mTimberExecutor != null && !mTimberExecutor.isShutdown()) {
			AppLog.verbose(TAG, "Stop CoreEventProgress timer");
			// cancel(false) lets a tick that is already running finish; nulling the task lets
			// startTimer schedule a new one.
			mSipRunLoopTask.cancel(false);
			mSipRunLoopTask = null;
		}
	}

	@Override
	public void terminateSipEngine() {
		destroySipEngine();
		createSipEngine(SipInfoManager.getInstance().getLoginInfo().getSdkInfo());
	}
}
