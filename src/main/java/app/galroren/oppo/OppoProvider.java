/*
 * Push client that only detects an Oppo ROM through SystemParm and logs start and stop; no
 * registration happens in this class.
 */
package app.galroren.oppo;

import android.util.Log;

import com.jalnelix.sdk.systemrom.RomFactory;
import com.jalnelix.sdk.systemrom.SystemParm;

import app.pushcore.BasePushClient;

/**
 * The oppo push client. The vendor's push service lives on the vendor's ROM and is not part of this
 * app: the client reports support by ROM and hands on the id once the vendor's service gives one.
 */
public class OppoProvider extends BasePushClient {

    @Override
    public boolean isSupport() {
        // Compares the detected ROM by identity with RomFactory.OPPO, so every other ROM reports
        // false.
        return SystemParm.instance().getRomFactory() == RomFactory.OPPO;
    }

    @Override
    public void startPush() {
        Log.d("GalroRen.Oppo", "startPush: " + isSupport());
    }

    @Override
    public void stopPush() {
        Log.d("GalroRen.Oppo", "stopPush");
    }
}
