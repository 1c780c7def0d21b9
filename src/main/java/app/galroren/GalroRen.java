/*
 * Picks one push provider from several registered by key, runs it, and forwards the tokens it
 * reports to a single TokenListener. init builds the one shared instance, registers four vendor
 * factories under fixed keys in a set order, and then installs the listener. getInstance fails
 * until init has run. startProvider chooses a provider through selectProvider, routes its token
 * events back into onTokenReceived and starts it; stopProvider stops it. At most one provider is
 * held in activeProvider at a time.
 */
package app.galroren;

import android.content.Context;
import android.util.Log;

import androidx.collection.ArrayMap;

import app.push2.VivoPushService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.galroren.core.ProviderEventListener;
import app.galroren.core.PushProvider;
import app.galroren.core.PushProviderFactory;
import app.galroren.core.TokenListener;

import app.galroren.huawei.HuaweiProvider;
import app.galroren.oppo.OppoProvider;
import app.galroren.xiaomi.XiaomiProvider;

public class GalroRen {
    /**
     * Factories by key. providerOrder holds the same keys in priority order, and selectProvider's
     * fallback scan walks that list, not the map.
     */
    public Map<String, PushProviderFactory> providerFactories = new ArrayMap<>();
    public List<String> providerOrder = new ArrayList<>();
    public Context context;
    public PushProvider activeProvider;

    public static GalroRen instance;
    public static boolean debug;

    public TokenListener tokenListener;

    /**
     * Later calls return at once and ignore their arguments, including a different listener. The
     * method is synchronized so that two threads cannot both build an instance.
     */
    public static synchronized void init(Context context, TokenListener listener) {
        if (instance != null) {
            return;
        }
        GalroRen instance = new GalroRen(context);

        // The shared instance is published before any provider is registered, and PushConfig2
        // receives the context before the first factory is added.
        GalroRen.instance = instance;

        // init
        PushConfig2.init(context);

        // add
        instance.addProvider("huawei", new PushProviderFactory() {
            @Override
            public PushProvider createProvider() {
                return new HuaweiProvider();
            }
        });
        instance.addProvider("xiaomi", new PushProviderFactory() {
            @Override
            public PushProvider createProvider() {
                return new XiaomiProvider();
            }
        });
        instance.addProvider("vivo", new PushProviderFactory() {
            @Override
            public PushProvider createProvider() {
                return new VivoPushService();
            }
        });
        instance.addProvider("oppo", new PushProviderFactory() {
            @Override
            public PushProvider createProvider() {
                return new OppoProvider();
            }
        });

        // listener
        instance.setTokenListener(listener);
    }

    /**
     * Throws a RuntimeException instead of returning null when init has not run yet.
     */
    public static GalroRen getInstance() {
        GalroRen galroren = instance;
        if (galroren == null) {
            throw new RuntimeException("GalroRen not yet");
        }
        return galroren;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        GalroRen.debug = debug;
    }

    public GalroRen(Context context) {
        this.context = context;
    }

    /**
     * Removing the key before adding it keeps each key in providerOrder only once and moves a
     * re-registered key to the end, at lowest priority. For example, order [a, b] becomes [b, a]
     * after addProvider(a), and the new factory replaces the old one.
     */
    public void addProvider(String key, PushProviderFactory factory) {
        Log.d("GalroRenLibrary", "addPushConfig: " + key);
        providerOrder.remove(key);
        providerOrder.add(key);
        providerFactories.put(key, factory);
    }

    /**
     * Tokens are logged in debug mode, but they are forwarded only when a listener is set and a
     * provider is active, so a token that arrives after stopProvider is dropped.
     */
    public void onTokenReceived(String token, String company) {
        if (isDebug()) {
            Log.i("GalroRenLibrary", "addToken: token = " + token + ", type = " + company);
        }
        if (tokenListener != null && activeProvider != null) {
            tokenListener.onTokenReceived(token, company);
        }
    }

    /**
     * A registered key is honoured directly: its provider is initialised and returned without an
     * isSupport check. A null factory stored under that key gives null, with no fallback. A null
     * or unregistered key falls through to the scan below.
     */
    public final PushProvider selectProvider(String key) {
        if (key != null) {
            if (providerOrder.contains(key)) {
                PushProviderFactory factory = providerFactories.get(key);
                if (factory == null) {
                    return null;
                } else {
                    PushProvider provider = factory.getProvider();
                    if (provider != null) {
                        provider.init(context);
                    }
                    return provider;
                }
            }
        }

        // Walks providerOrder and returns the first provider whose isSupport is true after init.
        // Every provider tried is initialised even if it is rejected, and the method returns null
        // when none is supported.
        for (int i = 0; i < providerOrder.size(); i++) {
            key = providerOrder.get(i);
            PushProviderFactory factory = providerFactories.get(key);
            if (factory != null) {
                PushProvider provider = factory.getProvider();
                if (provider != null) {
                    provider.init(context);
                    if (provider.isSupport()) {
                        Log.i("GalroRenLibrary", "selectConfig: " + key);
                        return provider;
                    }
                }
            }
        }

        return null;
    }

    public void setTokenListener(TokenListener listener) {
        this.tokenListener = listener;
    }

    /**
     * Does nothing while a provider is active, so a second call with a different name keeps the
     * first provider.
     */
    public void startProvider(String name) {
        if (activeProvider != null) {
            return;
        }

        PushProvider provider = selectProvider(name);
        if (provider == null) {
            return;
        }
        provider.setEventListener(new ProviderEventListener() {

            @Override
            public void onTokenReceived(String token, String provider) {
                GalroRen.this.onTokenReceived(token, provider);
            }
        });
        // Assigned before startPush, so a token reported during start-up already passes the
        // activeProvider check in onTokenReceived.
        activeProvider = provider;
        provider.startPush();
    }

    /**
     * Stops the active provider. When none is active, it selects one by name, which also runs that
     * provider's init, and stops that one. activeProvider is cleared unless nothing could be
     * selected.
     */
    public void stopProvider(String name) {
        PushProvider provider = activeProvider;
        if (provider == null) {
            provider = selectProvider(name);
        }
        if (provider == null) {
            return;
        }
        provider.stopPush();
        activeProvider = null;
    }
}
