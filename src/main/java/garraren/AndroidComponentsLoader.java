/*
 * Reflection helpers that detect Android at run time without a hard failure when Android is
 * absent. isMainLooperPresent looks up android.os.Looper by name and calls getMainLooper, and
 * loadAndroidComponents builds AndroidComponentsImpl through its public no-arg constructor. Each
 * helper turns a failure into false or null rather than throwing.
 */
package garraren;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public abstract class AndroidComponentsLoader {
    /**
     * Returns true only when the class can be loaded by name; the forName call is the step that
     * can fail.
     */
    public static boolean isAndroidComponentsPresent() {
        try {
            // 仅用于让受检异常 ClassNotFoundException 的 catch 可以编译
            if (false) {
                throw (ClassNotFoundException) null;
            }
            Class.forName(AndroidComponentsImpl.class.getName());
            return true;
        } catch (ClassNotFoundException ignored) {
            return false;
        }
    }

    public static AndroidComponents loadAndroidComponents() {
        try {
            // Any Throwable from class loading, the constructor or the cast ends in a null result.
            Class.forName(AndroidComponentsImpl.class.getName());
            Class<?> clazz = AndroidComponentsImpl.class;

            Constructor<?> defaultConstructor = clazz.getConstructor();
            return (AndroidComponents) defaultConstructor.newInstance();
        } catch (Throwable th) {
            return null;
        }
    }

    public static boolean isMainLooperPresent() {
        boolean mainLooperPresent = false;
        try {
            Class<?> looperClass = Class.forName("android.os.Looper");
            Method getMainLooperMethod = looperClass.getDeclaredMethod("getMainLooper");
            Object mainLooper = getMainLooperMethod.invoke(null);
            if (mainLooper != null) {
                mainLooperPresent = true;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                 InvocationTargetException ignored) {
        }
        // Any failed lookup or invoke is swallowed, so the result is false unless getMainLooper
        // returned a non-null object.
        return mainLooperPresent;
    }
}
