/*
 * A plain Dialog on the given context, adding no layout or behaviour to the base class.
 */
package com.lordavo.mobile.modules.discovery2.widget;

import android.app.Dialog;
import android.content.Context;

/** The dialog shown while the home feed switches rooms. */
public class RoomLoadingDialog extends Dialog {
    public RoomLoadingDialog(Context context) {
        super(context);
    }
}
