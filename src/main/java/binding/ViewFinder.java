/*
 * Thin static wrappers over butterknife's Utils, so the generated bindings call one class. Several
 * names lead to the same call. findView, findRequiredView, findViewAs and findViewAsType go to the
 * required lookups. arrayOf, filterNulls and arrayFilteringNull all drop null views from the array
 * they return.
 */
package binding;

import android.view.View;

import butterknife.internal.Utils;

/**
 * View lookups of the generated *_ViewBinding classes; the checks are butterknife's.
 */
public final class ViewFinder {

    /**
     * Private so no instance is made; every member is static.
     */
    private ViewFinder() {
    }

    public static View findView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findViewAs(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /**
     * The only optional lookup here; every other find goes to butterknife's required checks.
     */
    public static <T> T findOptionalViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findOptionalViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    @SafeVarargs
    public static <T> T[] arrayOf(T... views) {
        return Utils.arrayFilteringNull(views);
    }

    @SafeVarargs
    public static <T> T[] filterNulls(T... views) {
        return Utils.arrayFilteringNull(views);
    }

    @SafeVarargs
    public static <T> T[] arrayFilteringNull(T... views) {
        return Utils.arrayFilteringNull(views);
    }
}
