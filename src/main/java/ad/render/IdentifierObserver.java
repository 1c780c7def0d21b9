/*
 * Content observer that forwards each change notification to an IdentifierClient with its stored
 * id and identifier, or logs an error when there is no client.
 */
package ad.render;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {
    public IdentifierClient client;
    public int identifierId;
    public String identifier;

    public IdentifierObserver(IdentifierClient client, int id, String identifier) {
        // A null Handler means onChange runs on the thread that delivers the notification.
        super(null);
        this.client = client;
        identifierId = id;
        this.identifier = identifier;
    }


    @Override
    public void onChange(boolean selfChange) {
        if (client != null) {
            client.onIdentifierChanged(identifierId, identifier);
        } else {
            Log.e("VMS_SDK_Observer", "mIdentifierIdClient is null");
        }
    }
}
