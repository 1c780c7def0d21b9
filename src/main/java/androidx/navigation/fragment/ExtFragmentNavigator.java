/*
 * Extends the fragment navigator so callers can reach state the superclass keeps private. The back
 * stack and the fragment manager are read by reflection from superclass fields looked up by name.
 * If that fails, the stack trace is printed and an empty deque or null is returned. The context
 * and container id are copied into own fields and returned directly.
 */
package androidx.navigation.fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Field;
import java.util.ArrayDeque;

public class ExtFragmentNavigator extends FragmentNavigator {
    private int containerId;
    private Context mContext;

    public ExtFragmentNavigator(@NonNull Context context, @NonNull FragmentManager manager, int containerId) {
        super(context, manager, containerId);
        this.containerId = containerId;
        this.mContext = context;
    }

    public String generateBackStackName2(int id, int stackIndex) {
        // For example, id 5 and stackIndex 2 give "5-2".
        return id + "-" + stackIndex;
    }

    @SuppressWarnings("unchecked")
    public ArrayDeque<Integer> getBackStack() {
        try {
            Field field = FragmentNavigator.class.getDeclaredField("mBackStack");
            field.setAccessible(true);
            // Returns the superclass's own deque object, so changes to it change the navigator's
            // back stack.
            return (ArrayDeque<Integer>) field.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayDeque();
    }

    public int getContainerId() {
        return containerId;
    }

    public Context getContext() {
        return mContext;
    }

    public FragmentManager getFragmentManager() {
        try {
            Field field = FragmentNavigator.class.getDeclaredField("mFragmentManager");
            field.setAccessible(true);
            return (FragmentManager) field.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setPendingBackStackOperation(boolean isPop) {
    }
}
