/*
 * Ties push setup to the app lifecycle: the SDK is initialised at create, and push starts on login
 * or once the main queue goes idle after create, provided the user is logged in and has accepted
 * the agreement. On logout, tokens are unbound before push is stopped.
 */
package push;

import android.content.Context;
import android.os.Looper;
import android.os.MessageQueue;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.widget.dialog.NewAgreementDialog;

import app.lifecycle4.AppLifecycleCallback;
import app.session2.UserManager;

public class PushLifecycleHook implements AppLifecycleCallback {
    @Override
    public void onAppCreate(Context application) {
        PushManager.getInstance().initPush(application);
    }

    @Override
    public void onAppCreateDelayed(Context application) {
        // Uses the queue of the calling thread's Looper, so this must run on a Looper thread.
        // Returning false removes the handler after its first idle pass, so the check runs only
        // once.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if(UserManager.getInstance().isLoggedIn() && NewAgreementDialog.hasAcceptedAgreement()) {
                    PushManager.getInstance().startPush(BaseApplication.getRealApplication());
                }
                return false;
            }
        });
    }

    @Override
    public void onUserLogin() {
        PushManager.getInstance().startPush(BaseApplication.getRealApplication());
    }

    @Override
    public void onUserLogout() {
        // Unbinding first disposes the status subscription and clears pending tokens, so no
        // submission can start while the provider is stopping.
        PushManager.getInstance().unbindPush();
        PushManager.getInstance().stopPush(BaseApplication.getRealApplication());
    }

    @Override
    public void onAppExit(Context application) {
    }
}
