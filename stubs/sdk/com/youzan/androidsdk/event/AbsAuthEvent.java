// Stand-in for the Youzan shop SDK (com.youzan.androidsdk): the shop page asks the app to sign the user in;
// the app answers with YouzanBrowser.sync.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent {
    public abstract void call(Context context, boolean needLogin);
}
