// Stand-in for the Youzan shop SDK (com.youzan.androidsdk): the shop page asks for a file; the app starts the
// intent and hands the result to YouzanBrowser.receiveFile.
package com.youzan.androidsdk.event;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public abstract class AbsChooserEvent {
    public abstract void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException;
}
