/*
 * Collects push tokens from GalroRen and binds one to the server while the user is logged in.
 * Tokens arrive through initPush's listener into addSubmitToken, which queues them and, if
 * submission is possible, subscribes to the app config status. Each emission calls
 * startSubmitToken, which takes the first pending token at level 1 or 2, moves it to level 4 and
 * calls bindPush. On success the bound flag is set in memory and in KeyValueStore, the token is
 * dropped and its channel is saved; on failure it returns to level 2 for a retry. unbindPush
 * clears all of this.
 */
package push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.KeyValueStore;
import com.jalnelix.sdk.systemrom.RomFactory;
import com.jalnelix.sdk.systemrom.SystemParm;

import jalnelix.sdk.AdStateManager;
import app.push.AppInitHelper;
import app.push.Level;
import app.push.PushEndpoint;
import app.push.PushTokenStore;
import app.session2.UserManager;
import app.galroren.GalroRen;
import app.galroren.GalroRenCallbackHolder;
import app.galroren.core.TokenListener;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class PushManager {

    public static PushManager instance;
    /**
     * Only an in-memory flag; isBound also reads the persisted flag, so the bound state survives a
     * restart.
     */
    public boolean bound = false;
    /**
     * tokenLock serialises startSubmitToken, while listLock guards additions, removals and scans
     * of pendingTokens.
     */
    public final Object tokenLock = new Object();
    public final Object listLock = new Object();
    public Disposable subscription;
    public ArrayList<PushEndpoint> pendingTokens = new ArrayList<>();

    public static PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initPush(Context context) {
        Log.i("GalroRen", "initPush: ");
        GalroRen.init(context, new TokenListener() {
            @Override
            public void onTokenReceived(String token, String source) {
                getInstance().addSubmitToken(new PushEndpoint(token, source));
            }
        });
        GalroRen.setDebug(false);
        GalroRenCallbackHolder.setCallback(AppInitHelper::initIfNeeded);
    }

    public void startPush(Context context) {
        // ROMs outside the five mapped by getRomName get no provider; the call is only logged.
        String romName = getRomName();
        if (romName != null) {
            Log.i("GalroRen", "startPush: " + romName);
            GalroRen.getInstance().startProvider(romName);
        } else {
            Log.e("GalroRen", "startPush: 不支持厂商推送");
        }
    }

    public void stopPush(Context context) {
        String romName = getRomName();
        if (romName != null) {
            Log.i("GalroRen", "stopGalroren: " + romName);
            GalroRen.getInstance().stopProvider(romName);
        } else {
            Log.e("GalroRen", "stopGalroren: 不支持厂商推送");
        }
    }

    public boolean isBound() {
        return bound || KeyValueStore.getInstance().getBoolean("bsh_galroren_bind_state");
    }

    public void addSubmitToken(PushEndpoint token) {
        Log.d("GalroRen", "addSubmitToken: toke:" + (token == null ? "null" : token.getChannel()));
        synchronized (listLock) {
            // Tokens that are null or have an empty channel are dropped. Tokens equal to one
            // already queued are not added again.
            if (token == null || TextUtils.isEmpty(token.getChannel())) {
                return;
            }
            if (!pendingTokens.contains(token)) {
                pendingTokens.add(token);
            }

            if (shouldSubmitToken()) {
                // The previous subscription is disposed first, so at most one status subscription
                // exists. Every emission triggers a submission attempt, whatever its value.
                RxUtils.dispose(subscription);
                subscription = BaseApplication.getAppConfig().observeStatus().subscribe(isChecked -> {
                    this.onStateChanged(isChecked);
                });
            } else {
                Log.i("GalroRen", "addSubmitToken: 不必");
            }
        }
    }

    private void onStateChanged(Boolean isChecked) {
        startSubmitToken();
    }

    public void unbindPush() {
        synchronized (listLock) {
            RxUtils.dispose(subscription);
            pendingTokens.clear();
            // The persisted flag and the saved token are reset only when currently bound; the
            // in-memory pending list and subscription are cleared regardless.
            if (isBound()) {
                KeyValueStore.getInstance().putBoolean("bsh_galroren_bind_state", false);
                PushTokenStore.saveToken(null);
            }
        }
    }

    // 是否需要提交 Token
    public final boolean shouldSubmitToken() {
        // Applies the same checks as startSubmitToken, but without taking tokenLock and without
        // changing token levels.
        if (pendingTokens == null || pendingTokens.isEmpty()) {
            return false;
        }

        // 用户未登录 不需要发送token
        if (!UserManager.getInstance().isLoggedIn()) {
            return false;
        }

        PushEndpoint token = PushManager.getInstance().findPushToken();
        if (token == null) return false;
        String channelToken = token.getChannel();
        if (TextUtils.isEmpty(channelToken)) {
            Log.d("GalroRen", "checkTokenSubmitIsNeed: 数据为空 device_token=>" + channelToken);
            return false;
        }
        return true;
    }

    public final String getRomName() {
        RomFactory romFactory = SystemParm.instance().getRomFactory();
        // Maps the detected ROM to a provider name; any other ROM returns null.
        if(romFactory == RomFactory.HUAWEI){
            return "huawei";
        } else if (romFactory == RomFactory.MEIZU){
            return "meizu";
        } else if (romFactory == RomFactory.MIUI){
            return "xiaomi";
        } else if (romFactory == RomFactory.VIVO){
            return "vivo";
        } else if (romFactory == RomFactory.OPPO){
            return "oppo";
        }
        return null;
    }

    /**
     * 提交 Token
     */
    public final void startSubmitToken() {
        Log.d("GalroRen", "startSubmitToken: 开始提交");
        synchronized (tokenLock) {
            if (pendingTokens == null || pendingTokens.isEmpty()) {
                return;
            }

            // 用户未登录 不需要发送token
            if (!UserManager.getInstance().isLoggedIn()) {
                return;
            }
            PushEndpoint token = PushManager.getInstance().findPushToken();
            if (token == null) return;
            String channelToken = token.getChannel();
            if (TextUtils.isEmpty(channelToken)) {
                Log.d("GalroRen", "startSubmitToken: 数据为空 device_token=>" + channelToken);
                return;
            }
            // Moving the token to level 4 before the request stops findPushToken from selecting it
            // again while it is in flight, since only levels 1 and 2 qualify.
            token.setLevel(Level.LEVEL_4);
            AdStateManager.getInstance().getRxApiManager()
                    .bindPush(channelToken)
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onComplete() {
                            // Disposing the subscription stops further status emissions from
                            // resubmitting after a successful bind.
                            RxUtils.dispose(subscription);
                            bound = true;
                            KeyValueStore.getInstance().putBoolean("bsh_galroren_bind_state", true);
                            Log.i("GalroRen", "onSucc: 提交成功");
                            // 提交成功, 删除本地{token}
                            getInstance().removeSubmitToken(token);
                            PushTokenStore.saveToken(token.getChannel());
                            if (token != null) {
                                token.setLevel(Level.LEVEL_5);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("GalroRen", "onFailure: 提交失败 ", e);
                            if (token != null) {
                                // Level 2 makes the token eligible again, so the next status
                                // emission retries it.
                                token.setLevel(Level.LEVEL_2);
                            }
                        }
                    });
        }
    }

    /**
     * Locks both this instance and listLock, so removals stay ordered with additions and scans.
     */
    public synchronized void removeSubmitToken(PushEndpoint token) {
        synchronized (listLock) {
            pendingTokens.remove(token);
        }
    }

    public PushEndpoint findPushToken() {
        synchronized (listLock) {
            for (PushEndpoint entity : pendingTokens) {
                Level level = entity.getLevel();
                // Returns the first qualifying token in insertion order; tokens at any other level
                // are skipped.
                if (Level.LEVEL_2.equals(level) || Level.LEVEL_1.equals(level)) {
                    return entity;
                }
            }
            return null;
        }
    }
}
