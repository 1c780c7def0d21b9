/*
 * Initialises the app once, sets a token and makes one call through a service from the session
 * manager. It then checks that the last request the stub server recorded carries the token, a
 * device id and a signature.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lordavo.mobile.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import alioss.upload.FileTokenApi;
import stubserver.BackendServer;

/** Every request to the app's server carries the device, the user's token and a signature. */
@RunWith(AppTestRunner.class)
public class SessionManagerTest {

    @Test
    public void requestsAreSignedWithTheToken() throws Exception {
        if (SessionManager.getInstance().retrofitHolder == null) {
            new AppInitializer().onAppCreate(RuntimeEnvironment.getApplication());
        }
        SessionManager.getInstance().setToken("token-1");
        SessionManager.getInstance().getService(FileTokenApi.class).getFileToken().execute();

        List<BackendServer.Request> requests = BackendServer.get().requests();
        // The last recorded request is the one just made, since execute runs synchronously.
        BackendServer.Request request = requests.get(requests.size() - 1);
        assertEquals("token-1", request.param("token"));
        assertNotNull(request.param("device_guid"));
        assertNotNull(request.param("sign"));
    }
}
