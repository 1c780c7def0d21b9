/*
 * Builds a dynamic java.lang.reflect.Proxy that implements IRxJalnelixAPIManager and forwards each
 * call to a wrapped IJalnelixAPIManager. For each proxied method, findMethodInfo finds the target
 * by name and by parameters compared with callback types removed. It also records whether the
 * target takes a callback and which Rx type the proxied method returns. Callback methods run
 * lazily inside Observable.create with an EmitterCallback appended as the last argument, then
 * convert to Flowable, Single or Completable to match. Other methods are invoked directly, and
 * resolved matches are cached per proxied method.
 */
package jalnelix.sdk;

import com.lordavo.mobile.business.doordusdk.IRxJalnelixAPIManager;
import com.jalnelix.sdk.core.JalnelixAPICallBack;
import com.jalnelix.sdk.core.IJalnelixAPIManager;
import com.jalnelix.sdk.core.exception.CustomerThrowable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Exposes an IJalnelixAPIManager through the IRxJalnelixAPIManager interface. Each Rx method maps to
 * the manager method with the same name and the same parameters once callback parameters are
 * ignored.
 */
@SuppressWarnings("rawtypes")
public class RxApiProxy {

    /**
     * Treats null as length zero. A Proxy passes null args for methods with no parameters.
     */
    public static int lengthOf(Object[] os) {
        return os == null ? 0 : os.length;
    }

    /**
     * Lookup result for one proxied method. The three flags come from the proxied method's raw
     * return type, so at most one of them is true.
     */
    public static class MethodInfo {
        Method method;
        boolean hasCallback;
        boolean returnsFlowable;
        boolean returnsSingle;
        boolean returnsCompletable;
    }

    public static class RxInvocationHandler implements InvocationHandler {
        /**
         * owner supplies the shared method cache, and target is the manager every forwarded call
         * goes to.
         */
        final RxApiProxy owner;
        final Object target;

        public RxInvocationHandler(Object target, RxApiProxy owner) {
            this.target = target;
            this.owner = owner;
        }

        @Override
        public Object invoke(final Object proxy, final Method method, final Object[] args) throws IllegalAccessException, InvocationTargetException {
            MethodInfo info;
            // Object methods such as equals, hashCode and toString run on the handler itself, not
            // on the target.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            info = owner.findMethodInfo(method);
            // With no match the proxy returns null. For a method with a primitive return type, the
            // Proxy then throws NullPointerException.
            if (info == null) {
                return null;
            }
            if (info.hasCallback) {
                // the callback parameter is appended and bridged to the emitter
                Observable rx = Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws IllegalAccessException, InvocationTargetException {
                        // The callback is appended after the Rx arguments, so the target must take
                        // JalnelixAPICallBack as its last parameter.
                        Object[] realArgs = new Object[lengthOf(args) + 1];
                        if (lengthOf(args) != 0) {
                            System.arraycopy(args, 0, realArgs, 0, lengthOf(args));
                        }
                        realArgs[lengthOf(args)] = new EmitterCallback(emitter);
                        // Skips the SDK call if the subscriber disposed before subscribe got this
                        // far.
                        if (!emitter.isDisposed()) {
                            // An InvocationTargetException thrown here leaves subscribe, and
                            // Observable.create delivers it as onError.
                            info.method.invoke(target, realArgs);
                        }
                    }
                });
                // BUFFER keeps every value for a Flowable. singleOrError needs exactly one value,
                // which EmitterCallback emits on success, and a Completable keeps only the
                // terminal event.
                if (info.returnsFlowable) {
                    return rx.toFlowable(BackpressureStrategy.BUFFER);
                }
                if (info.returnsSingle) {
                    return rx.singleOrError();
                }
                if (info.returnsCompletable) {
                    return rx.ignoreElements();
                }
                return rx;
            }
            // Non-callback methods get the original arguments and return the target's value
            // unchanged. A target exception arrives wrapped in InvocationTargetException, which
            // the Proxy rethrows as UndeclaredThrowableException unless the interface method
            // declares it.
            return info.method.invoke(this.target, args);
        }
    }

    public static class EmitterCallback implements JalnelixAPICallBack {
        /**
         * Set to null after the first response, so later onResponse calls are ignored.
         */
        ObservableEmitter emitter;

        public EmitterCallback(ObservableEmitter emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onResponse(Object obj) {
            if (emitter != null) {
                if (!emitter.isDisposed()) {
                    // One value followed by completion, which suits the Single and Completable
                    // conversions.
                    emitter.onNext(obj);
                    emitter.onComplete();
                }
                emitter = null;
            }
        }

        @Override
        public void onFailure(CustomerThrowable e) {
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
            emitter = null;
        }

    }

    /**
     * Removes every JalnelixAPICallBack so callback and Rx signatures compare equal. For example,
     * (String, JalnelixAPICallBack) becomes (String). Null or empty input is returned as is.
     */
    public static Class[] stripCallbackParams(Class[] params) {
        if (lengthOf(params) == 0) {
            return params;
        }
        // Kept entries are packed to the front, and length counts them.
        Class[] finalParams = new Class[params.length];
        int length = 0;
        for (int i = 0; i < params.length; i++) {
            if (params[i] == JalnelixAPICallBack.class) continue;
            finalParams[length++] = params[i];
        }
        // When every parameter is a callback, the result is an empty array.
        if (length == 0) {
            return new Class[0];
        }
        return Arrays.copyOf(finalParams, length);
    }

    /**
     * Reduces a generic type to its erased class: List<String> gives List, T[] gives Object[], and
     * ? extends Number gives Number through its first upper bound.
     */
    public static Class<?> rawClassOf(Type type) {
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        }

        if (type instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) type).getRawType();
            if (!(rawType instanceof Class)) throw new IllegalArgumentException();
            return (Class<?>) rawType;
        }
        if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            return Array.newInstance(rawClassOf(componentType), 0).getClass();
        }
        if (type instanceof TypeVariable) {
            // A type variable maps to Object, not to its bound, so <T extends Number> T gives
            // Object.
            return Object.class;
        }
        if (type instanceof WildcardType) {
            return rawClassOf(((WildcardType) type).getUpperBounds()[0]);
        }

        throw new IllegalArgumentException("Expected a Class, ParameterizedType, or "
                + "GenericArrayType, but <" + type + "> is of type " + type.getClass().getName());
    }

    public static boolean sameParameters(Method m1, Method m2) {
        // Compares order and exact classes after stripping. (String, JalnelixAPICallBack) matches
        // (String) but not (Object), and the callback's position does not affect the match.
        return Arrays.equals(stripCallbackParams(m1.getParameterTypes()), stripCallbackParams(m2.getParameterTypes()));
    }

    /**
     * Keyed by the IRxJalnelixAPIManager method, with the resolved target method and flags as the
     * value.
     */
    private final HashMap<Method, MethodInfo> methodCache = new HashMap<Method, MethodInfo>();
    private final IRxJalnelixAPIManager rxManager;

    public RxApiProxy(IJalnelixAPIManager manager) {
        // The handler receives this proxy object, so every call made through one proxy shares one
        // cache.
        rxManager = (IRxJalnelixAPIManager) Proxy.newProxyInstance(manager.getClass().getClassLoader(), new Class[]{IRxJalnelixAPIManager.class}, new RxInvocationHandler(manager, this));
    }

    public IRxJalnelixAPIManager getRxManager() {
        return rxManager;
    }

    /**
     * Only methods declared directly on IJalnelixAPIManager are searched, and the first match wins.
     * Misses are not cached, so an unmatched method is searched again on every call.
     */
    public MethodInfo findMethodInfo(Method method) {
        MethodInfo methodInfo = methodCache.get(method);
        if (methodInfo == null) {
            Method[] methods = IJalnelixAPIManager.class.getDeclaredMethods();
            // The return type is classified from the proxied method, not from the target.
            Type retType = method.getGenericReturnType();
            Class rawType = null;
            if (retType != null) {
                rawType = rawClassOf(retType);
            }

            boolean returnsFlowable = rawType == Flowable.class;
            boolean returnsSingle = rawType == Single.class;
            boolean returnsCompletable = rawType == Completable.class;
            for (Method cacheMethod : methods) {
                if (!cacheMethod.getName().equals(method.getName()) || !sameParameters(cacheMethod, method)) {
                    continue;
                }
                methodInfo = new MethodInfo();
                methodInfo.method = cacheMethod;
                if (retType != null) {
                    Class[] params = cacheMethod.getParameterTypes();
                    if (lengthOf(params) != 0) {
                        // Scans from the end; finding any JalnelixAPICallBack parameter sets
                        // hasCallback.
                        for (int i = params.length - 1; i >= 0; i--) {
                            Class param = params[i];
                            if (param != null && param == JalnelixAPICallBack.class) {
                                methodInfo.hasCallback = true;
                                break;
                            }
                        }
                    }
                    methodInfo.returnsFlowable = returnsFlowable;
                    methodInfo.returnsSingle = returnsSingle;
                    methodInfo.returnsCompletable = returnsCompletable;
                }
                // Only successful matches are stored.
                methodCache.put(method, methodInfo);
                return methodInfo;
            }
            // Reached when nothing matched, so this returns null.
            return methodInfo;
        }
        return methodInfo;
    }
}
