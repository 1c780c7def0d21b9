/*
 * Checks an uploaded picture's address end to end. The address must begin with the bucket host of
 * the stub server's picture store, and the rest of it names an object in the server's object
 * table. Loading the address through the app's image loader must give back exactly the stored
 * bytes. The load runs on a single-use worker thread, and the wait for it is capped at 30 seconds.
 */
package com.lordavo.mobile.modules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import image.ImageLoader;
import org.robolectric.RuntimeEnvironment;
import stubserver.BackendServer;
import stubserver.FileTokenApi;

/** Uploaded pictures: the address the app keeps for one, as the app joins it, and what loading it gives. */
public final class Pictures {

    /**
     * The address is https://bucket.endpoint/object of an object in the picture store, and the app's
     * image loader (Glide) fetches that object's bytes from it.
     */
    public static void assertLoads(String address) throws Exception {
        BackendServer server = BackendServer.get();
        String store = "https://" + FileTokenApi.BUCKET + "." + server.picturesEndpoint() + "/";
        assertTrue(address, address.startsWith(store));
        // The supplier creates the table empty on first use, so a missing object shows up as null
        // and fails assertNotNull.
        Map<String, byte[]> objects = server.table("oss.objects", ConcurrentHashMap::new);
        byte[] uploaded = objects.get(address.substring(store.length()));
        assertNotNull(address, uploaded);
        // Glide's futures are not to be waited on from the main thread
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            File loaded = worker.submit(() -> ImageLoader.with(RuntimeEnvironment.getApplication())
                    .downloadOnly().load(address).submit().get()).get(30, TimeUnit.SECONDS);
            assertArrayEquals(uploaded, Files.readAllBytes(loaded.toPath()));
        } finally {
            worker.shutdown();
        }
    }
}
