/*
 * Holds one lazily created ProxyServer, built with a cache limit of 1L << 30 bytes (1 GiB) and at
 * most 20 cached files.
 */
package app.proxy;

import android.content.Context;

public class ProxyCacheManager {

    public static ProxyServer proxyServer;

    /**
     * The server is built with the context passed on the first call; contexts passed later are
     * ignored.
     */
    public static ProxyServer getProxy(Context context) {
        if (proxyServer == null){
            proxyServer = new ProxyCacheManager().createProxy(context);
        }
        return proxyServer;
    }

    public final ProxyServer createProxy(Context context){
        return new ProxyServer.Builder(context)
                .maxCacheSize(1L << 30) //本地缓存1G
                .maxCacheFilesCount(20)
                .build();

    }
}
