/*
 * Push client that only detects a MIUI ROM through SystemParm and logs start and stop; no
 * registration happens in this class.
 */
package app.galroren.xiaomi;

import android.util.Log;

import com.jalnelix.sdk.systemrom.RomFactory;
import com.jalnelix.sdk.systemrom.SystemParm;

import app.pushcore.BasePushClient;

/**
 * The xiaomi push client. The vendor's push service lives on the vendor's ROM and is not part of this
 * app: the client reports support by ROM and hands on the id once the vendor's service gives one.
 */
public class XiaomiProvider extends BasePushClient {

    @Override
    public boolean isSupport() {
        // Compares the detected ROM by identity with RomFactory.MIUI, so every other ROM reports
        // false.
        return SystemParm.instance().getRomFactory() == RomFactory.MIUI;
    }

    @Override
    public void startPush() {
        Log.d("GalroRen.Xiaomi", "startPush: " + isSupport());
    }

    @Override
    public void stopPush() {
        Log.d("GalroRen.Xiaomi", "stopPush");
    }
}
