/*
 * Gson model for sync timing and the network condition a sync needs. canSync turns the condition
 * string into a yes or no for the current network.
 */
package remoteconfig;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import util.NetworkUtils;
import util.PhoneNumberFormatter;

public class SyncConfig {

    public SyncConfig() {
    }

    @SerializedName("sync_interval")
    private long syncInterval;

    @SerializedName("download_condition")
    private String downloadCondition;

    public void setSyncInterval(long syncInterval) {
        this.syncInterval = syncInterval;
    }

    public void setDownloadCondition(String downloadCondition) {
        this.downloadCondition = downloadCondition;
    }

    /**
     * A condition that PhoneNumberFormatter.isEmpty accepts means no sync. The value all allows
     * any network, no blocks every network, and wifi allows a sync only when NetworkUtils reports
     * Wi-Fi. Any other value gives false; for example, wifi while on mobile data gives false.
     */
    public boolean canSync(Context context) {
        if (PhoneNumberFormatter.isEmpty(downloadCondition)) {
            return false;
        }
        if (downloadCondition.equals("all")) {
            return true;
        }
        if (downloadCondition.equals("no")) {
            return false;
        }

        String networkState = NetworkUtils.getNetworkType(context);
        if (downloadCondition.equals("wifi") && networkState.equals(NetworkUtils.NETWORK_WIFI)) {
            return true;
        }

        return false;
    }

    /**
     * Only the exact value no counts here, so a null or empty condition is not reported as
     * disabled, although canSync refuses it.
     */
    public boolean isSyncDisabled() {
        if ("no".equals(downloadCondition)) {
            return true;
        }
        return false;
    }
}
