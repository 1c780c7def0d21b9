package app.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import app.scheme.RouteHelper;
import app.scheme.SchemeRouter;
import app.config.SessionManager;
import app.session2.UserManager;
import business.CountDataReporter;
import observer.ResultObserver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.base.app.BaseActivity;
import com.lordavo.mobile.deeplink.DeepLinkActivity;
import com.lordavo.mobile.deeplink.bean.DeepLinkH5Bean;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.model.BshHttpResponse;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.modules.SplashActivity;
import com.lordavo.mobile.services.cycle.CycleService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.NavigationUtils;
import com.lordavo.mobile.utils.RxUtils;
import ui.tophint.ToastUtils;
import authdialog.AuthDialogs;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

public class DeepLinkHandler {
    /**
     * Request started by openWebH5; set in onSubscribe and cancelled and nulled before each new
     * bshhost link is handled.
     */
    public Subscription subscription;
    /**
     * Every navigation, toast and finish() in this class acts on this Activity.
     */
    public Activity activity;

    public DeepLinkHandler(Activity context) {
        this.activity = context;
    }

    /**
     * When getAppConfig() holds at most one entry, SplashActivity is started first; in every case
     * the Activity is passed to AppUtils.finishDelayed with 2000 ms.
     */
    public final void relaunchSplash() {
        if (BaseApplication.getDelegate().getAppConfig().size() <= 1) {
            Intent intent = new Intent(getContext(), SplashActivity.class);
            getContext().startActivity(intent);
        }
        AppUtils.finishDelayed(getContext(), 2000);
    }

    public void cancelSubscription() {
        if (subscription != null) {
            subscription.cancel();
            subscription = null;
        }
    }

    /**
     * Uses the same getAppConfig() size check as relaunchSplash, opening the home route only when
     * it holds at most one entry, and then finishes the Activity.
     */
    public void finishToHome() {
        if (BaseApplication.getDelegate().getAppConfig().size() <= 1) {
            openRoute("/home/main/act", null);
        }
        getContext().finish();
    }

    /**
     * Opens the login route with the login tip text as general_show_tips, then finishes the
     * Activity.
     */
    public final void openLoginPage() {
        ARouter.getInstance().build("/login/loginact")
                .withString("general_show_tips", getContext().getString(R.string.deeplink_tips_login))
                .navigation();
        getContext().finish();
    }

    public Activity getContext() {
        return activity;
    }

    /**
     * Delegates to SchemeRouter and then finishes the Activity, so callers in the switch below
     * need no finish() of their own.
     */
    public final void openRoute(String url, Bundle bundle) {
        SchemeRouter.getInstance().navigate(getContext(), url, true, false, bundle);
        getContext().finish();
    }

    /**
     * Opens the room-pick route with the pick-room tip text, then finishes the Activity.
     */
    public final void openRoomPick() {
        ARouter.getInstance().build("/pick/room")
                .withString("general_show_tips", getContext().getString(R.string.deeplink_tips_pick_room))
                .navigation();
        getContext().finish();
    }

    /**
     * An Intent without a data URI is never claimed and returns false.
     */
    public final boolean handleIntentData(Intent intent, boolean assistant) {
        Uri uri = intent.getData();
        if (uri == null) {
            return false;
        }
        return handleDeepLink(assistant, uri);
    }

    /**
     * Returns true when the URI is claimed, including when it is redirected to login or room pick;
     * returns false for another scheme or host, a missing or unknown type, or a circle link whose
     * service or status code is null.
     */
    public boolean handleDeepLink(boolean assistant, Uri uri) {
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // Scheme and host are compared case-insensitively; any other URI falls through to the
        // final return false without side effects.
        if ("lordavo".equalsIgnoreCase(scheme) && "bshhost".equalsIgnoreCase(host)) {
            // Cancelling the earlier webh5 request here keeps its response from navigating after
            // this newer link is handled.
            if (subscription != null) {
                subscription.cancel();
                subscription = null;
            }
            // Logged-out users still have the link claimed; in full mode the red tip shows and the
            // login page opens 1200 ms later on the main thread.
            if (!UserManager.getInstance().isLoggedIn()) {
                if (!assistant) {
                    if (getContext() instanceof BaseActivity) {
                        ((BaseActivity)getContext()).hideLoading();
                    }
                    ToastUtils.showRedTipShort(getContext(), R.string.deeplink_tips_login);
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            openLoginPage();
                        }
                    }, 1200, TimeUnit.MILLISECONDS);
                }
                return true;
            }
            // A missing RoomService or one with no current room is handled like the logged-out
            // case, leading to room pick instead of login.
            RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
            if (roomService == null || roomService.getCurrentRoom() == null) {
                if (!assistant) {
                    if (getContext() instanceof BaseActivity) {
                        ((BaseActivity)getContext()).hideLoading();
                    }
                    ToastUtils.showRedTipShort(getContext(), R.string.deeplink_tips_pick_room);
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            openRoomPick();
                        }
                    }, 1200, TimeUnit.MILLISECONDS);
                }
                return true;
            }
            // Without a type the link is left to other handlers, which DeepLinkSchemeDispatcher
            // relies on to fall through to the next interceptor.
            String type = uri.getQueryParameter("type");
            if (type == null) {
                return false;
            }

            // Every recognised case returns true whether or not assistant is set; assistant only
            // suppresses the navigation and event recording.
            switch (type) {
                case "webh5": {
                    if (!assistant) {
                        openWebH5(uri);
                    }
                    return true;
                }

                case "helpList": {
                    if (!assistant) {
                        openRoute("/main/minehelpact", null);
                        CountDataReporter.recordEvent(2, "11");
                    }
                    return true;
                }

                case "circle": {
                    CycleService cycleService = ARouter.getInstance().navigation(CycleService.class);
                    // An unloaded room service claims the link and, in full mode, shows a dialog
                    // whose click routes home via finishToHome.
                    if (!ARouter.getInstance().navigation(RoomService.class).isLoaded()) {
                        if (!assistant) {
                            AuthDialogs.showSyvoVoDialog(getContext(), true, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finishToHome();
                                }
                            });
                        }
                        return true;
                    }
                    // A null service or null status code breaks out of the switch, so the link is
                    // reported as unhandled.
                    if (cycleService != null && cycleService.getStatusCode() != null) {
                        switch (cycleService.getStatusCode()) {
                            // For either of these two codes, the cycle name is shown as a red tip
                            // when non-empty and the app goes back through relaunchSplash.
                            case "72007":
                            case "72015": {
                                if (!assistant) {
                                    if (!TextUtils.isEmpty(cycleService.getCycleName())) {
                                        ToastUtils.showRedTipShort(getContext(), cycleService.getCycleName());
                                    }
                                    relaunchSplash();
                                }
                                return true;
                            }
                            // Code 0 and every other code open the main tab, record an event with
                            // the service token and finish the Activity.
                            case "0":
                            default: {
                                if (!assistant) {
                                    NavigationUtils.navigateToMainTab(getContext());
                                    CountDataReporter.recordTypedEvent(2, cycleService.getToken());
                                    getContext().finish();
                                }
                                return true;
                            }
                        }
                    }
                    break;
                }

                case "houseRentList": {
                    if (!assistant) {
                        openRoute("/house/rentList", null);
                    }
                    return true;
                }

                case "contact": {
                    if (!assistant) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("countDataFromType", 2);
                        openRoute("/service/contactact", bundle);
                    }
                    return true;
                }

                case "syvoVo": {
                    if (!assistant) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("countDataFromType", 2);
                        openRoute("/syvovo/selfauthauthact", bundle);
                    }
                    return true;
                }


                // Rebuilds the query without msgType, e.g. type=houseDetail&id=5&msgType=3 becomes
                // "type=houseDetail&id=5", which RouteHelper.buildInviteUrl turns into the route,
                // opened full screen.
                case "houseDetail": {
                    if (!assistant) {
                        // forward every query parameter except msgType
                        StringBuilder paras = new StringBuilder();
                        // Counts appended pairs so "&" only goes between pairs; a skipped msgType
                        // does not increment it, so no stray separator appears.
                        int i = 0;
                        for (String name : uri.getQueryParameterNames()) {
                            if ("msgType".equals(name)) {
                                continue;
                            }
                            if (i != 0) {
                                paras.append("&");
                            }
                            paras.append(name)
                                    .append("=")
                                    .append(uri.getQueryParameter(name));
                            i++;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("key_full_screen", true);
                        openRoute(RouteHelper.buildInviteUrl(paras.toString()), bundle);
                    }
                    return true;
                }

            }
            return false;
        }
        return false;
    }

    /**
     * The request needs DeepLinkActivity's error-view and loading helpers, so any other host
     * restarts the same URI inside DeepLinkActivity and finishes itself.
     */
    public final void openWebH5(Uri uri) {
        if (!(getContext() instanceof DeepLinkActivity)) {
            Intent intent = new Intent(getContext(), DeepLinkActivity.class);
            intent.setData(uri);
            getContext().startActivity(intent);
            getContext().finish();
            return;
        }
        final DeepLinkActivity context = (DeepLinkActivity) getContext();
        String msgType = uri.getQueryParameter("msgType");
        String actionType = uri.getQueryParameter("actionType");
        String id = uri.getQueryParameter("id");
        // Joins the depId of each room with commas, e.g. rooms with depId 3 and 8 give "3,8"; no
        // service or no rooms gives an empty string.
        StringBuilder depIdsBuilder = new StringBuilder();
        RoomService roomService = ARouter.getInstance().navigation(RoomService.class);
        if (roomService != null) {
            List<JalneLixRoom> roomList = roomService.getRoomList();
            if (!AppUtils.isListEmpty(roomList)) {
                int size = roomList.size();
                for (int index = 0; index < size; index++) {
                    JalneLixRoom item = roomList.get(index);
                    if (index != 0) {
                        depIdsBuilder.append(",");
                    }
                    depIdsBuilder.append(item.depId);
                }
            }
        }
        if (subscription != null) {
            subscription.cancel();
            subscription = null;
        }

        // Runs the call on IO with results on the main thread, unwraps the response body, and
        // routes errors through the activity's automatic error view before the observer sees them.
        SessionManager.getInstance().getService(DeepLinkH5Api.class)
                .fetchDeepLinkH5(msgType, actionType, id, depIdsBuilder.toString())
                .compose(RxUtils.<BshHttpResponse<DeepLinkH5Bean>>flowableIoToMain())
                .compose(RxUtils.<DeepLinkH5Bean>handleFlowableResponse())
                .onErrorResumeNext(context.<DeepLinkH5Bean>autoHandleFlowableErrorView())
                .subscribe(new ResultObserver<DeepLinkH5Bean>() {
                    @Override
                    public void onError(BshCustomException e) {
                        // Codes 72003 and 72016 pick their own text with tip false; any other code
                        // shows the exception message as a red tip and uses the short no-network
                        // text with tip true.
                        boolean tip = false;
                        String errorText =  context.getString(R.string.error_no_network_short);
                        if (e.getCode() == 72003) {
                            errorText =  context.getString(R.string.deeplink_tips_house);
                        } else if (e.getCode() == 72016) {
                            errorText =  context.getString(R.string.deeplink_tips_get_text);
                        } else {
                            tip = true;
                            ToastUtils.showRedTipShort(getContext(), e.getMessage());
                        }
                        context.showLoadError(errorText, tip);
                        context.hideLoading();
                    }

                    @Override
                    public void onNext(final DeepLinkH5Bean bean) {
                        // Opens the returned h5url with its title, records a statistic only for
                        // msgType 1, 2 or 3, then finishes the Activity.
                        RouteHelper.openUrl(getContext(), bean.h5url, bean.title, true);
                        if ("1".equalsIgnoreCase(bean.msgType)) {
                            CountDataReporter.recordDetailEvent(bean.imPushUserName, 2, 2, bean.activityId, bean.materialId);
                        } else if ("2".equalsIgnoreCase(bean.msgType)) {
                            CountDataReporter.recordEventWithId("2", 2, bean.appId);
                        } else if ("3".equalsIgnoreCase(bean.msgType)) {
                            CountDataReporter.recordEventWithId("3", 2, bean.appId);
                        }
                        getContext().finish();
                    }

                    @Override
                    public void onSubscribe(Subscription subscription) {
                        super.onSubscribe(subscription);
                        DeepLinkHandler.this.subscription = subscription;
                    }
                });
    }

    /**
     * Full handling: assistant is false, so claimed links actually navigate.
     */
    public boolean handleIntent(Intent intent) {
        return handleIntentData(intent, false);
    }


    /**
     * Retrofit service posting msgType, actionType, id and the comma-joined depIds as form fields;
     * the response wraps the DeepLinkH5Bean used by openWebH5.
     */
    public interface DeepLinkH5Api {
        @FormUrlEncoded
        @POST("h5-jump/get/v18")
        Flowable<BshHttpResponse<DeepLinkH5Bean>> fetchDeepLinkH5(
                @Field("msgType") String msgType,
                @Field("actionType") String actionType,
                @Field("id") String id,
                @Field("depIds") String depIds
        );

    }
}
