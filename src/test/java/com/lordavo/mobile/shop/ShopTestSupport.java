/*
 * Shared helpers for the shop tests. The sign-in helpers set the shop session and, for screen
 * tests, the app login and agreement state. rows and row seed the stub backend. await, error and
 * waitFor run the main looper until an Rx result or a condition arrives. search and emptyCart
 * combine these helpers into the common test steps.
 */
package com.lordavo.mobile.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.cart.CartRepository;
import com.lordavo.mobile.AppLauncher;
import com.lordavo.mobile.shop.productlist.fragment.ProductLianMengLinearListFragment;
import com.lordavo.mobile.shop.productlist.fragment.ProductSearchHistoryFragment;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.ui.ShopSearchActivity;
import app.session2.UserManager;
import com.lordavo.mobile.modules.DoorTests;
import com.lordavo.mobile.modules.login.model.LoginData;
import com.lordavo.mobile.utils.KeyValueStore;
import app.shop.SessionInfo;
import app.shop.ShopSession;
import shop.image.OrderNavigation;

import org.robolectric.RuntimeEnvironment;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.BackendServer;

/** Shop test helpers: the signed-in shop user, server rows, and waiting for Rx results. */
final class ShopTestSupport {

    /**
     * Replacing the session in every test means the stub server has no login for it yet, so the
     * first shop request logs in.
     */
    static void signIn() {
        // a new session each test: the next request logs in first
        ShopSession.setSession(new SessionInfo("Lin", "https://cdn.example/a.png", "13800000001", "u1"));
    }

    /** Also signed in to the app, with the agreement accepted and a room picked: what the app's links ask for. */
    static void signInToApp() throws Exception {
        // The order matters: the app sign-in and saved login come first, and the shop session is
        // set last.
        DoorTests.signIn();
        LoginData login = new LoginData();
        login.userNo = "u1";
        login.userName = DoorTests.MOBILE;
        login.token = "t1";
        login.gender = "";
        UserManager.getInstance().saveLogin(login);
        // The accepted agreement version is stored so that links are not stopped by the agreement
        // prompt.
        KeyValueStore.getInstance().putInt("accept_agreement_version", 1);
        signIn();
    }

    /** The home header's shop search opens the search screen by its bshop link; the keyword is searched. */
    static ProductLianMengLinearListFragment search(String keyword) {
        Application app = RuntimeEnvironment.getApplication();
        OrderNavigation.openShopSearch(app);
        // Opening the search only records an intent on the application, and AppLauncher.start
        // launches it.
        ShopSearchActivity screen = (ShopSearchActivity) AppLauncher.start(shadowOf(app).getNextStartedActivity());
        ProductSearchHistoryFragment history = (ProductSearchHistoryFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_search_record);
        // The keyword goes into the history fragment's field; tapping its button starts the
        // search, whose results appear in the product list fragment.
        history.etSearch.setText(keyword);
        history.btnSearch.performClick();
        ProductLianMengLinearListFragment list = (ProductLianMengLinearListFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_product_list);
        waitFor(() -> list.adapter.getItemCount() > 0);
        return list;
    }

    static List<Map<String, Object>> rows(String table) {
        // The table is a list of rows, backed by CopyOnWriteArrayList::new as the factory; a list
        // of this kind can be read by one thread while another adds to it.
        return BackendServer.get().table(table, CopyOnWriteArrayList::new);
    }

    /**
     * Arguments alternate key and value; row("a", 1, "b", 2) gives {a=1, b=2} in that order. A
     * repeated key keeps its last value, an odd argument count throws
     * ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
     */
    static Map<String, Object> row(Object... pairs) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            row.put((String) pairs[i], pairs[i + 1]);
        }
        return row;
    }

    /** Subscribes and idles the main looper until the single ends; rethrows its error. */
    static <T> T await(Single<T> single) {
        // A single slot receives either the value or the error, and the type of what lands there
        // decides what is returned.
        AtomicReference<Object> result = new AtomicReference<>();
        single.subscribe(result::set, result::set);
        long end = System.currentTimeMillis() + 10_000;
        // The main looper is idled until the slot is filled or ten seconds pass; if nothing
        // arrives, the loop ends and the empty slot is returned as the value.
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        if (result.get() instanceof Throwable) {
            // An error is wrapped in an AssertionError, which fails the test; error() unwraps it
            // through getCause.
            throw new AssertionError((Throwable) result.get());
        }
        @SuppressWarnings("unchecked")
        T value = (T) result.get();
        return value;
    }

    /**
     * Returns the failure cause of the Single; if the Single succeeds, this throws "no error"
     * instead.
     */
    static Throwable error(Single<?> single) {
        try {
            await(single);
        } catch (AssertionError e) {
            return e.getCause();
        }
        throw new AssertionError("no error");
    }

    static void await(Completable completable) {
        // A Completable emits no value, so completion is mapped to TRUE to give await a non-null
        // result to wait for.
        await(completable.toSingleDefault(Boolean.TRUE));
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        // The condition is checked before each idle, so a condition that already holds returns at
        // once; otherwise the looper is idled until it holds or ten seconds pass.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** The shop's cart database outlives a test: each cart test starts from an empty one. */
    static CartRepository emptyCart() {
        // The inner await reads the current cart contents once, and the outer await deletes
        // exactly those products.
        CartRepository cart = new CartRepository(RuntimeEnvironment.getApplication());
        await(cart.deleteProducts(await(cart.observeProducts().firstOrError())));
        return cart;
    }
}
