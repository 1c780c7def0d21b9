/*
 * Drives the app under Robolectric for tests. signIn seeds the stub backend with room r1 and takes
 * the door SDK through login and room choice. open and nextStarted turn a route into a running
 * activity. waitFor, runStartedServices and await pump the main looper and any started services
 * until a condition holds, and await and signIn both rest on waitFor. The service table is static
 * and is reset whenever the test Application instance changes.
 */
package com.lordavo.mobile.modules;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.services.door.RoomService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;

import jalnelix.sdk.AdStateManager;
import jalnelix.sdk.JalnelixModule;
import stubserver.BackendServer;
import stubserver.SdkAccountApi;

/** Door helpers: a door-SDK user of room r1 with r1 as the current room, and routes opened as the app opens them. */
public final class DoorTests {

    public static final String MOBILE = "13800000002";

    /** Adds room r1 of the user, logs in to the door SDK and picks r1, as the room picker does; returns r1 as the server holds it. */
    public static Map<String, Object> signIn() {
        // Callers get the room row back and can still edit it after sign-in.
        Map<String, Object> room = SdkAccountApi.addRoom(BackendServer.get(), "r1", "阳光花园", "1栋1单元101", MOBILE);
        // The module's app-create step sets the door SDK up, which StartTest checks through
        // isInitialized; it has to run before the login below.
        new JalnelixModule().onAppCreate(RuntimeEnvironment.getApplication());
        await(AdStateManager.getInstance().login("86", MOBILE).toObservable());
        RoomService rooms = ARouter.getInstance().navigation(RoomService.class);
        List<JalneLixRoom> loaded = await(rooms.loadRooms().toObservable());
        // Takes the first loaded room, which is r1 when it is this user's only room; an empty list
        // throws IndexOutOfBoundsException.
        rooms.setCurrentRoom(loaded.get(0));
        return room;
    }

    /** Navigates to the route and starts the activity it leads to. */
    public static Activity open(String path) {
        ARouter.getInstance().build(path).navigation();
        // Under Robolectric, navigation() only records the start intent; AppLauncher.start turns
        // that intent into a live activity.
        return AppLauncher.start(nextStarted());
    }

    public static Intent nextStarted() {
        // Each call takes the oldest start intent not yet taken, or gives null when none is
        // pending.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void waitFor(BooleanSupplier condition) {
        // The limit is ten seconds of real time. On timeout the method returns quietly, so the
        // caller's next assertion is what fails.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            runStartedServices();
            // runs what is due, then lets the screens' delayed steps come due too, the clock
            // keeping pace with the background work
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                // The real sleep gives background threads time to finish the work they post back
                // to the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static final Map<Class<?>, ServiceController<?>> SERVICES = new HashMap<>();
    private static Application servicesOwner;

    /** Starts each service the app asked to start, creating it once, as the host does. */
    public static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        // A changed Application instance means the cached controllers belong to an earlier test,
        // so they are dropped.
        if (servicesOwner != app) {
            servicesOwner = app;
            SERVICES.clear();
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                // The class name comes from the intent's component; a class that is not a Service
                // makes asSubclass throw ClassCastException, which is not caught here.
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                ServiceController<?> service = SERVICES.get(type);
                if (service == null) {
                    // The service is created once per class, so a repeat start reuses it: onCreate
                    // runs once and startCommand runs for each start.
                    SERVICES.put(type, service = Robolectric.buildService(type, intent).create());
                }
                service.withIntent(intent).startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first item of the stream, waiting on the main looper; an error fails the test. */
    public static <T> T await(Observable<T> observable) {
        AtomicReference<Object> result = new AtomicReference<>();
        // The item and the error land in the same slot. A stream that completes with no item
        // leaves the slot null, so waitFor runs to its limit and the method returns null.
        observable.subscribe(result::set, result::set);
        waitFor(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        @SuppressWarnings("unchecked")
        T value = (T) result.get();
        return value;
    }

}
