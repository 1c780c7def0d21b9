/*
 * Drops the references that the platform InputMethodManager keeps to views, so they no longer keep
 * a given context's views reachable. A static initializer looks up four private InputMethodManager
 * fields by reflection and keeps those that exist. clearInputMethodLeak reads each kept field from
 * the context's manager and nulls it when the view belongs to that context. isViewInContext
 * handles the window's decor view by reading its content root through a cached reflected field,
 * and getActivity unwraps ContextWrapper chains to find the owning Activity.
 */
package com.lordavo.mobile.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.util.ArrayList;

public abstract class InputMethodLeakFix {

    public static final Field[] leakedFields;
    static {
        final String[] lStrFields = new String[] {"mLastSrvView", "mCurRootView", "mServedView", "mNextServedView"};
        ArrayList<Field> lFields = new ArrayList<>(4);
        for (String fieldName : lStrFields) {
            try {
                // A name missing on this platform throws NoSuchFieldException, which is swallowed,
                // so leakedFields may hold fewer than four fields or none, in the listed order.
                Field field = InputMethodManager.class.getDeclaredField(fieldName);
                if (field != null) {
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }
                    lFields.add(field);
                }
            } catch (Throwable ignore) {
            }
        }
        leakedFields = new Field[lFields.size()];
        lFields.toArray(leakedFields);
    }

    /**
     * Clears the views held by InputMethodManager's fields that belong to the given context.
     */
    public static void clearInputMethodLeak(Context context) {
        if (context == null)
            return;

        InputMethodManager imm = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm == null)
            return;
        if (leakedFields == null || leakedFields.length == 0)
            return;

        boolean first = true;
        for (Field field : leakedFields) {
            try {
                Object object = field.get(imm);
                if (object instanceof View) {
                    View view = (View) object;
                    // A view created with this exact context is cleared at once. A different
                    // context is accepted only while first is set and the view is this context's
                    // decor view; otherwise the whole loop stops and later fields are left
                    // untouched.
                    if (view.getContext() != context) {
                        if (first && isViewInContext(context, view)) {
                            field.set(imm, null); // assign null,so avoid leak
                            // continue skips the first = false below, so after a decor-view match
                            // the next field is also checked as if it were first.
                            continue;
                        } else {
                            break;
                        }
                    } else {
                        field.set(imm, null); // assign null,so avoid leak
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // Reached for directly cleared views, for fields holding null or a non-View, and after
            // an exception; each of these ends the first-field allowance.
            first = false;
        }
    }


    /**
     * Set on the first DecorView check whether or not mContentRoot was found, so a failed lookup
     * is not retried; contentRootField then stays null and later checks return false.
     */
    public static boolean initialized;
    public static Field contentRootField;

    /**
     * @param context activity context
     * @param view check it
     * @return is current Activity decor view
     */
    public static boolean isViewInContext(Context context, View view) {
        if (context == null || view == null) {
            return false;
        }
        String viewClass = view.getClass().getName();
        // Only a view of exactly this class name qualifies; subclasses and other root views return
        // false.
        if (viewClass.equals("com.android.internal.policy.DecorView")) {
            // This is Activity Decor View, check mContentRoot
            if (!initialized) {
                Field contentRoot = null;
                try {
                    contentRoot = view.getClass().getDeclaredField("mContentRoot");
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
                if (contentRoot != null) {
                    contentRoot.setAccessible(true);
                    contentRootField = contentRoot;
                }
                initialized = true;
            }

            View rootView = null;
            try {
                if (contentRootField != null) {
                    Object object = contentRootField.get(view);
                    rootView = object instanceof View ? (View) object : null;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (rootView != null) {
                Context contextFromView = rootView.getContext();
                // The content root's context may wrap the Activity, so it matches either directly
                // or after unwrapping through getActivity.
                return contextFromView == context || context == getActivity(contextFromView);
            }
        }
        return false;
    }

    public static Activity getActivity(Context context) {
        // Application is itself a ContextWrapper, so it is checked first to stop the unwrapping
        // with null; the recursion follows getBaseContext until it reaches an Activity or a
        // context that is not a wrapper.
        if (context instanceof Application) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
