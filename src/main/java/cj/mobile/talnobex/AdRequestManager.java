/*
 * Creates typed request builders for loading models and ties the requests they produce to a
 * lifecycle and to connectivity. The constructor wires one shared RequestTracker into the
 * builders, the connectivity listener and the lifecycle callbacks. As a result, start resumes,
 * stop pauses, destroy cancels, and regaining a connection resumes the same set of requests. Every
 * builder made here, through buildRequest or LoadProvider.LoadBuilder.into, passes through
 * TargetNotifier, which lets an optional TargetListener see it before it is returned. Memory
 * trimming and clearing are forwarded to the LoadProviderFactory obtained from the context.
 */
package cj.mobile.talnobex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import ad.render.CollectionUtils;
import ad.render.LifecycleListener;
import ad.render.LoadProviderFactory;
import ad.render.LoaderProvider;
import ad.render.ModelLoader;
import ad.render.RequestTracker;
import ad.render.TypedRequestBuilder;
import ad.render.ViewTargetFactory;

import java.io.InputStream;

/**
 * Builds load requests and pauses, resumes or cancels them following the lifecycle.
 */
public class AdRequestManager implements LifecycleListener {

    public final Context context;
    public final ViewTargetFactory lifecycle;
    public final RequestTracker requestTracker;
    public final LoaderProvider loaderProvider;
    public final LoadProviderFactory glide;
    public final TargetNotifier targetNotifier;
    /**
     * Optional hook; while null, builders are returned without any callback. It is read at each
     * notifyTarget call, so setting it affects only builders created afterwards.
     */
    public TargetListener targetListener;

    /**
     * Convenience constructor that creates its own RequestTracker and ConnectivityMonitorFactory.
     */
    public AdRequestManager(Context context, final ViewTargetFactory lifecycle,
                            LoaderProvider loaderProvider) {
        this(context, lifecycle, loaderProvider, new RequestTracker(),
                new ConnectivityMonitorFactory());
    }

    public AdRequestManager(Context context, final ViewTargetFactory lifecycle,
                     LoaderProvider loaderProvider, RequestTracker requestTracker,
                     ConnectivityMonitorFactory factory) {
        // Only the application context is stored in the field, while the raw context parameter is
        // still used below for the factory lookup and the connectivity monitor.
        this.context = context.getApplicationContext();
        this.lifecycle = lifecycle;
        this.loaderProvider = loaderProvider;
        this.requestTracker = requestTracker;
        glide = LoadProviderFactory.get(context);
        targetNotifier = new TargetNotifier();
        // The monitor reports to a ConnectivityListener that shares this manager's tracker, so a
        // regained connection resumes paused requests; the monitor itself is registered with the
        // lifecycle at the end of the constructor.
        PlatformVersions connectivityMonitor =
                factory.create(context, new ConnectivityListener(requestTracker));

        // On the main thread, adding this manager as a lifecycle listener is posted to the main
        // looper and happens after the constructor returns; from any other thread it is added at
        // once. The connectivity monitor is added immediately in both cases.
        if (CollectionUtils.isOnMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    lifecycle.addListener(AdRequestManager.this);
                }
            });
        } else {
            lifecycle.addListener(AdRequestManager.this);
        }
        lifecycle.addListener(connectivityMonitor);
    }

    public DualStreamRequestBuilder<String> asString() {
        return buildRequest(String.class);
    }

    /**
     * Shorthand for asString().load(string); the cast narrows the result of load back to
     * DualStreamRequestBuilder<String>.
     */
    public DualStreamRequestBuilder<String> load(String string) {
        return (DualStreamRequestBuilder<String>) asString().load(string);
    }

    public void trimMemory(int level) {
        glide.trimMemory(level);
    }

    public void clearMemory() {
        glide.clearMemory();
    }

    /**
     * Only a change to connected has an effect, resuming requests; losing the connection leaves
     * them as they are.
     */
    public static class ConnectivityListener implements PlatformVersions.Listener {
        public final RequestTracker requestTracker;

        public ConnectivityListener(RequestTracker tracker) {
            requestTracker = tracker;
        }

        @Override
        public void onStateChanged(boolean isConnected) {
            if (isConnected) {
                requestTracker.resumeRequests();
            }
        }
    }

    /**
     * Throws IllegalArgumentException when called off the main thread; the lifecycle reaches it
     * through onStop.
     */
    public void pauseRequests() {
        if (!CollectionUtils.isOnMainThread()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
        requestTracker.pauseRequests();
    }

    /**
     * Same main-thread rule as pauseRequests, but it asks the tracker to restart requests, whereas
     * the connectivity path calls the tracker's resumeRequests.
     */
    public void resumeRequests() {
        if (!CollectionUtils.isOnMainThread()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
        requestTracker.restartRequests();
    }

    @Override
    public void onStart() {
        resumeRequests();
    }

    @Override
    public void onStop() {
        pauseRequests();
    }

    /**
     * Unlike onStop, this cancels every tracked request instead of pausing it.
     */
    @Override
    public void onDestroy() {
        requestTracker.cancelAll();
    }

    /**
     * Looks up a stream loader and a ParcelFileDescriptor loader for the class, and either one
     * alone is enough. The type is rejected only when both are null for a non-null class; a null
     * class passes the check with whatever loaders were found. The new builder shares this
     * manager's tracker, lifecycle and notifier.
     */
    public final <T> DualStreamRequestBuilder<T> buildRequest(Class<T> resourceClass) {
        ModelLoader<T, InputStream> streamModelLoader =
                LoadProviderFactory.buildModelLoader(resourceClass, context);
        ModelLoader<T, ParcelFileDescriptor> fileDescriptorModelLoader =
                LoadProviderFactory.buildFallbackModelLoader(resourceClass, context);

        if (resourceClass != null && streamModelLoader == null && fileDescriptorModelLoader == null) {
            throw new IllegalArgumentException("Unknown type "
                    + resourceClass
                    + ". You must provide a Model of a type for which there is a registered ModelLoader, "
                    + "if you are using a custom model, you must first call Glide#register with "
                    + "a ModelLoaderFactory for your custom model class");
        }

        return targetNotifier
                .notifyTarget(
                        new DualStreamRequestBuilder<>(resourceClass, streamModelLoader,
                                fileDescriptorModelLoader, context, glide, requestTracker, lifecycle,
                                targetNotifier));
    }

    /**
     * Pairs a caller-supplied ModelLoader with its data class so a model can be turned into a
     * ModelDataBuilder; as an inner class it reaches the manager's context, tracker and notifier.
     */
    public final class LoadProvider<A, T> {
        public final ModelLoader<A, T> modelLoader;
        public final Class<T> dataClass;

        public LoadProvider(ModelLoader<A, T> modelLoader, Class<T> dataClass) {
            this.modelLoader = modelLoader;
            this.dataClass = dataClass;
        }

        public LoadBuilder load(A model) {
            return new LoadBuilder(model);
        }

        public final class LoadBuilder {
            public final A model;
            /**
             * Always true, so into always sets the model on the builder it creates.
             */
            public final boolean cacheable = true;
            public final Class<A> modelClass;

            public LoadBuilder(A model) {
                this.model = model;
                // Null when the model is null, because getClassOf has no object to inspect.
                modelClass = AdRequestManager.getClassOf(model);
            }

            /**
             * Creates the builder, lets the TargetListener see it, then sets the model; the
             * listener therefore receives the builder before load(model) runs.
             */
            public <Z> ModelDataBuilder<A, T, Z> into(Class<Z> resourceClass) {
                ModelDataBuilder<A, T, Z> modelDataBuilder =
                        targetNotifier.notifyTarget(
                                new ModelDataBuilder<>(
                                        context,
                                        glide,
                                        modelClass,
                                        modelLoader,
                                        dataClass,
                                        resourceClass,
                                        requestTracker,
                                        lifecycle,
                                        targetNotifier));
                if (cacheable) {
                    modelDataBuilder.load(model);
                }
                return modelDataBuilder;
            }
        }
    }

    // Public API.
    @SuppressWarnings({"unused", "unchecked"})
    public <A, T> LoadProvider<A, T> buildLoadProvider(ModelLoader<A, T> modelLoader,
                                                       Class<T> dataClass) {
        return new LoadProvider<>(modelLoader, dataClass);
    }

    /**
     * Hands each newly built request builder to the target listener, if one is set.
     */
    public class TargetNotifier {

        /**
         * Returns the very builder it receives, so callers can wrap construction in this call and
         * keep the concrete type X.
         */
        @SuppressWarnings("unchecked")
        public <A, X extends TypedRequestBuilder<A, ?, ?, ?>> X notifyTarget(X requestBuilder) {
            if (targetListener != null) {
                targetListener.onTarget(requestBuilder);
            }
            return requestBuilder;
        }
    }

    /**
     * getClass yields Class<? extends T>, which is cast unchecked to Class<T>; a null argument
     * gives null.
     */
    public static <T> Class<T> getClassOf(T t) {
        return (t != null) ? (Class<T>) t.getClass() : null;
    }

    public interface TargetListener {
        /**
         * Called with each request builder this manager creates.
         *
         * @param builder The request builder.
         */
        <T> void onTarget(TypedRequestBuilder<T, ?, ?, ?> builder);
    }
}
