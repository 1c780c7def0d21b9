/*
 * Extends Robolectric's runner so every test runs the app against the shared in-process
 * BackendServer. The constructor publishes the server's URLs as system properties before any
 * test's Application starts. createClassLoaderConfig keeps the stubserver package out of the
 * sandbox, so test code and app code reach one server instance. beforeTest empties the server and
 * uses the reflective set and get helpers to return static singletons, flags and counters in the
 * sandbox's loader to their start-of-process values. It then calls super.beforeTest, and a few
 * values are reset only after that call.
 */
package com.lordavo.mobile;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import stubserver.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in: starts the server once, points the
 * app's host settings at it, shares it with the sandbox and empties it before each test. The
 * sandbox's classes outlive a test: the static state a new process starts without is reset before
 * each test's Application starts.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        BackendServer server = BackendServer.get();
        // Each host setting gets the server's URL for one prefix constant, all set here in the
        // constructor, ahead of every beforeTest.
        System.setProperty("bsh.server.url", server.url(BackendServer.BSH));
        System.setProperty("bsh.api.url", server.url(BackendServer.API));
        System.setProperty("bsh.sdk.url", server.url(BackendServer.SDK));
        System.setProperty("bsh.parking.url", server.url(BackendServer.PARK));
        // the shop calls absolute paths ("/app/..."): its host is the server root
        System.setProperty("bsh.shop.url", server.url(""));
        System.setProperty("bsh.ad.url", server.url(BackendServer.AD));
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // doNotAcquirePackage leaves stubserver classes to the parent loader, so
        // BackendServer.get() returns the same object in test and app code and both see the same
        // tables.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // The server is emptied first, so each test starts from empty tables and seeds its own in
        // setUp, which runs after this.
        BackendServer.get().reset();
        // Every class below is looked up through the sandbox's loader, because that is where the
        // app's copies of these statics live.
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        // ARouter keeps the first Application, its route tables and providers: the start inits it again
        set(loader, "com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        set(loader, "com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        // the route interceptors' thread pool, whose work the main looper waits for
        set(loader, "com.alibaba.android.arouter.launcher._ARouter", "executor",
                Class.forName("com.lordavo.mobile.RouteExecutor", true, loader).getConstructor().newInstance());
        set(loader, "app.lifecycle.LifecycleManager$ARouterInitializer", "initialized", false);
        // the view models' factory keeps the first Application it was given
        set(loader, "androidx.lifecycle.ViewModelProvider$AndroidViewModelFactory", "sInstance", null);
        // Warehouse.clear is called on the class with a null receiver; setAccessible lets it run
        // whatever its visibility.
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse", true, loader).getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        // the module lifecycle service empties the registry once it has taken the modules
        set(loader, "app.lifecycle4.ModuleRegistry", "appModules", new ArrayList<>());
        // the door SDK module sets the SDK up again on the new Application
        set(loader, "app.session2.UserManager", "instance", null);
        set(loader, "jalnelix.sdk.AdStateManager", "instance", null);
        // a tap of the last test would count as a double tap
        set(loader, "com.lordavo.mobile.utils.ClickUtils", "lastClickTime", 0L);
        set(loader, "app.activitybox.PageNavigator", "lastTriggerTime", 0L);
        // the signed-in user and the push registration of the last test's process
        set(loader, "app.session2.UserManager", "instance", null);
        set(loader, "push.PushManager", "instance", null);
        set(loader, "app.galroren.GalroRen", "instance", null);
        // the door SDK watches the new Application's screens, and its SIP engine's ticks queued on
        // the last test's main looper are gone with it: its count of ticks in flight starts again
        set(loader, "com.jalnelix.sdk.core.JalnelixSDKManager", "sLifeCycle", null);
        // When there is no runtime or no SIP interface yet, nothing is reset; only an existing
        // interface's counter is set back to 0.
        Object runtime = get(Class.forName("com.jalnelix.sdk.JalneLixSipRuntime", true, loader), null, "sRuntimeInstance");
        Object sip = runtime == null ? null : get(runtime.getClass(), runtime, "mSipSDKInterface");
        if (sip != null) {
            ((AtomicInteger) get(sip.getClass(), sip, "eventLoopSendCount")).set(0);
        }
        // the door engine's service of the last test's process: its MQTT client closes (its broker went with
        // the test), and the new Application starts the engine again
        Class<?> phone = Class.forName("com.jalnelix.sdk.JalneLixPhoneService", true, loader);
        // A service left by an earlier test is shut down through its MQTT push controller and then
        // dropped, so the new Application starts a fresh one.
        Object service = get(phone, null, "the_service_instance_");
        if (service != null) {
            Object push = phone.getMethod("getMqttPushControlCenter").invoke(service);
            push.getClass().getMethod("onDestroy").invoke(push);
            set(loader, phone.getName(), "the_service_instance_", null);
        }
        // the report queue sends two at a time and frees a place when a send's answer runs on the main
        // looper: answers queued on the last test's looper are gone with it, so the queue starts again
        Object factory = get(Class.forName("service.factory.ServiceFactory", true, loader), null, "INSTANCE");
        // This step expects ServiceFactory's INSTANCE to be set; its pushApi may be null, and then
        // nothing is cleared.
        Object reporter = get(factory.getClass(), factory, "pushApi");
        if (reporter != null) {
            // eventProcessor is reached with getField, so it must be a public field, unlike the
            // others here, which go through getDeclaredField.
            reporter.getClass().getField("eventProcessor").set(reporter, null);
        }
        // the screens the last test left open stay subscribed to its event bus
        set(loader, "org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        // the key-value and cache stores hold the last test's data (an accepted agreement, cached door keys)
        set(loader, "com.lordavo.mobile.utils.KeyValueStore", "instance", null);
        set(loader, "app.cache.CacheStore", "instance", null);
        // the home feed's snapshot of that cache (the last test's community's apps, shown before the answer)
        set(loader, "app.home.HomeRepositoryImpl", "cachedHomeData", null);
        set(loader, "app.home.HomeRepositoryImpl", "recommendCount", 0);
        // Umeng is set up once a process, after the agreement
        set(loader, "com.lordavo.mobile.BSHMobileApplication", "umengInitialized", false);
        // This test's Application starts here, so every reset above is in place before it runs;
        // the ones below are written after it.
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // Butter Knife's click guard opens again from the main looper, which a test may end before
        set(loader, "butterknife.internal.DebouncingOnClickListener", "enabled", true);
        // a tip of the last test would hold back the next ones (the clock starts again)
        set(loader, "ui.tophint.ToastUtils", "lastShownTime", 0L);
        // the ad slots' configs of the last test's community and server
        set(loader, "com.lordavo.mobile.business.ad.AdBusiness", "sAdBusiness", null);
        // an agreement dialog the last test left open (its screen never destroyed) is gone with that process
        set(loader, "com.lordavo.mobile.widget.dialog.NewAgreementDialog", "agreementShowing", false);
    }

    private static Object get(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        // Reads any declared field whatever its access; owner is null for a static field.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void set(ClassLoader loader, String className, String name, Object value) throws ReflectiveOperationException {
        // Class.forName with true runs the class's static initialisers before the write, so they
        // cannot overwrite the reset later; every field set here is static, hence the null
        // receiver.
        Field field = Class.forName(className, true, loader).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
