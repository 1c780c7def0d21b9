/*
 * Routes URL strings through an ordered chain of interceptors held in a process-wide singleton.
 * Head providers come first, then tail providers, then the default provider's interceptor, which
 * is added only when forceDefault is true. navigate runs under the instance lock. It first applies
 * the newbie-guide and video-call blocks, then brings the task to the foreground, then starts the
 * chain. Each interceptor decides whether to call chain.next(). Not calling it ends the chain with
 * that interceptor's return value.
 */
package app.scheme;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.lifecycle.MessageBus;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.utils.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Scheme Router<br/>
 * 按头部拦截器、尾部拦截器、默认拦截器的顺序组成拦截链来处理 {@code url}
 * <ul>
 *   <li>参数 forceDefault：{@code true} 时会在链尾加入 {@link #defaultProvider} 提供的拦截器</li>
 *   <li>参数 interruptible：{@code true} 时 {@link RouteChain#isAllowed()} 返回 {@code false}，且视频通话时不拦截</li>
 * </ul>
 */
public class SchemeRouter {

    /**
     * Set by setNewbieGuide. While true, navigate never runs the chain.
     */
    public boolean newbieGuide; // 新手引导状态
    /**
     * Set by setVideoCalling. It blocks only non-interruptible navigations.
     */
    public boolean videoCalling; // 视频通话是否进行中
    /**
     * Created on first add. Order is kept, and a non-negative index in addHeadProvider inserts at
     * that position.
     */
    public List<InterceptorProvider> frontInterceptors; // 头部自定义拦截器集合
    /**
     * Created on first add and appended in call order, after all head interceptors.
     */
    public List<InterceptorProvider> tailInterceptors; // 尾部自定义拦截器集合
    /**
     * Its interceptor is appended only when navigate is called with forceDefault true.
     */
    public InterceptorProvider defaultProvider; // 默认拦截器提供者

    /**
     * The holder class is initialised on first access, so the singleton is created lazily, and the
     * JVM's class initialisation lock makes that creation happen once.
     */
    public static SchemeRouter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Builds an explicit launcher intent for the package's first launcher activity. Any failure,
     * such as an unknown package or no launcher activity, falls back to getLaunchIntentForPackage.
     */
    public static Intent getLaunchIntent(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);

            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageInfo.packageName);

            List<ResolveInfo> resolveInfoList = context.getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);

            Iterator<ResolveInfo> it = resolveInfoList.iterator();
            ResolveInfo resolveInfo = it.next();
            if (resolveInfo != null) {
                String pkgName = resolveInfo.activityInfo.packageName;
                String className = resolveInfo.activityInfo.name;

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // NEW_TASK is required because launchApp starts this from the application context.
                // RESET_TASK_IF_NEEDED brings an existing task forward in its launched state.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                ComponentName componentName = new ComponentName(
                        pkgName, className);
                intent.setComponent(componentName);
                return intent;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    /**
     * Does nothing while the app is in the foreground. Otherwise it relaunches its own package
     * from the application context.
     */
    public static void launchApp() {
        MessageBus messageBus = BaseApplication.getMessageBus();
        if (!messageBus.isForeground()) {
            Context context = BaseApplication.getContext();
            context.startActivity(getLaunchIntent(context, context.getPackageName()));
        }
    }

    /**
     * 添加尾部自定义拦截器，拦截器实例强引用保持不释放
     * @param interceptor 拦截器
     */
    public synchronized void addTailInterceptor(Interceptor2 interceptor) {
        if (interceptor == null) return;
        // Each call wraps the interceptor in a new holder. InterceptorHolder keeps Object
        // equality, so adding the same interceptor twice adds it twice.
        addTailProvider(new InterceptorHolder(interceptor));
    }

    /**
     * 添加尾部自定义拦截器提供者
     *
     * @param provider 拦截器提供者
     */
    public synchronized void addTailProvider(InterceptorProvider provider) {
        if (provider == null) return;
        if (this.tailInterceptors == null) this.tailInterceptors = new LinkedList<>();
        // Duplicates are skipped by equals, so passing the same provider object again has no
        // effect.
        if (!this.tailInterceptors.contains(provider)) this.tailInterceptors.add(provider);
    }

    /**
     * 添加头部自定义拦截器，该拦截器实例强引用保持不释放
     * @param interceptor 拦截器
     */
    public synchronized void addHeadInterceptor(Interceptor2 interceptor) {
        if (interceptor == null) return;
        addHeadProvider(new InterceptorHolder(interceptor), -1);
    }


    /**
     * 添加头部自定义拦截器提供者
     *
     * @param provider 拦截器提供者
     * @param index 拦截器插入索引，小于 0 时添加到末尾
     */
    public synchronized void addHeadProvider(InterceptorProvider provider, int index) {
        if (provider == null) return;
        if (this.frontInterceptors == null) this.frontInterceptors = new LinkedList<>();
        if (!this.frontInterceptors.contains(provider)) {
            // A non-negative index must not exceed the current list size, or List.add throws.
            if (index >= 0)
                this.frontInterceptors.add(index, provider);
            else
                this.frontInterceptors.add(provider);
        }

    }

    /**
     * @param context   context
     * @param url       url
     * @param forceDefault      是否强制使用默认拦截器
     * @param interruptible     是否可被中断
     * @param params params
     * @return 拦截链的处理结果
     */
    public synchronized boolean navigate(Context context, String url, boolean forceDefault, boolean interruptible, Bundle params) {
        boolean result;
        // The do/while(false) block lets each early case break out to the single return.
        do {
            if (TextUtils.isEmpty(url)) {
                result = false;
                break;
            }

            // 新手引导或视频通话时拦截
            if (newbieGuide) {
                Log.d("Bsh.Scheme", "拦截，正在新手引导");
                // During the guide, only forced, non-interruptible calls bring the app up, and
                // they report true. Every other call reports false.
                if (forceDefault && !interruptible) {
                    launchApp();
                    result = true;
                } else {
                    result = false;
                }
                break;
            } else if (videoCalling && !interruptible) {
                Log.d("Bsh.Scheme", "拦截，正在视频通话");
                if (!BaseApplication.getMessageBus().isForeground()) {
                    launchApp();
                }
                result = true;
                break;
            }

            // 组合拦截器列表
            List<Interceptor2> interceptors = new ArrayList<>(ListUtils.getListSize(frontInterceptors) + ListUtils.getListSize(tailInterceptors) + 1);
            // Providers are asked for their interceptor on every navigation, and nulls from head
            // and tail providers are skipped.
            if (frontInterceptors != null) {
                for (InterceptorProvider provider : frontInterceptors) {
                    Interceptor2 interceptor = provider.getInterceptor();
                    if (interceptor != null) interceptors.add(interceptor);
                }
            }
            if (tailInterceptors != null) {
                for (InterceptorProvider provider : tailInterceptors) {
                    Interceptor2 interceptor = provider.getInterceptor();
                    if (interceptor != null) interceptors.add(interceptor);
                }
            }
            // The default interceptor goes last, after all custom ones.
            if (forceDefault && defaultProvider != null) interceptors.add(defaultProvider.getInterceptor());

            //将 APP 切换至前台
            MessageBus messageBus = BaseApplication.getMessageBus();
            // When the app is backgrounded but still has activities, the top activity's task is
            // moved to front. Failures are only printed.
            if (!messageBus.isForeground()) {
                if (!messageBus.getActivities().isEmpty()) {
                    ActivityManager mgr = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
                    try {
                        mgr.moveTaskToFront(messageBus.getTopActivity().getTaskId(), 0);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            // The chain is built per call, with its own index and extras. The result is the first
            // interceptor's return value, or false when the list is empty.
            RouteChainImpl chain = new RouteChainImpl(context, interceptors, url, interruptible, params);
            result = chain.proceed();
        } while (false);
        return result;
    }

    /**
     * 设置新手引导状态
     *
     * @param value 状态
     */
    public void setNewbieGuide(boolean value) {
        newbieGuide = value;
    }

    /**
     * 设置视频通话状态
     *
     * @param videoCalling 是否在通话
     */
    public void setVideoCalling(boolean videoCalling) {
        this.videoCalling = videoCalling;
    }


    /**
     * 设置默认路由
     *
     * @param provider default provider
     */
    public void setDefaultProvider(InterceptorProvider provider) {
        this.defaultProvider = provider;
    }

    public static abstract class SingletonHolder {
        public static final SchemeRouter INSTANCE = new SchemeRouter();
    }

    /**
     * Handle passed to each interceptor. next() advances shared state, so each call runs the
     * following interceptor once.
     */
    public interface RouteChain {
        /**
         * @return {@code true} 不可被中断，{@code false} 可被中断
         */
        boolean isAllowed();

        Bundle getExtras();

        /**
         * 交给下一个拦截器处理
         *
         * @return 下一个拦截器的结果，没有下一个时为 {@code false}
         */
        boolean next();

        /**
         * 设置额外的内容
         * @param extras extras
         */
        void setExtras(Bundle extras);
    }

    /**
     * URI wrapper
     */
    public static class RouteUri {
        /**
         * May be null. Every getter then returns null instead of throwing.
         */
        public Uri uri;

        public RouteUri(Uri uri) {
            this.uri = uri;
        }

        public String getHost() {
            if (uri == null) return null;
            return uri.getHost();
        }

        public String getPath() {
            if (uri == null) return null;
            return uri.getPath();
        }

        public String getScheme() {
            if (uri == null) return null;
            return uri.getScheme();
        }

        @Override
        public String toString() {
            if (uri == null) return null;
            return uri.toString();
        }
    }

    /**
     * 路由拦截器
     */
    public interface Interceptor2 {
        /**
         * 处理传入的 URL
         * @param context context
         * @param uri uri
         * @param chain chain
         * @return 处理结果
         */
        boolean intercept(Context context, RouteUri uri, RouteChain chain);
    }

    /**
     * One chain runs over a fixed interceptor list, and index points at the interceptor currently
     * running.
     */
    public static class RouteChainImpl implements RouteChain {

        public RouteUri uri;
        /**
         * Reset to 0 by proceed and increased before each next() call. Past the end, next returns
         * false without invoking anything.
         */
        public int index;
        public List<Interceptor2> interceptors;
        public Bundle extras;
        public Context context;
        public boolean interruptible;

        public RouteChainImpl(Context context, List<Interceptor2> interceptors, String url,
                       boolean interruptible, Bundle params) {
            this.interceptors = interceptors;
            // Uri.parse works on any string, so relative paths such as "/consult/now" arrive with
            // no scheme or host.
            this.uri = new RouteUri(Uri.parse(url));
            this.context = context;
            this.interruptible = interruptible;
            this.extras = params;
        }

        @Override
        public boolean isAllowed() {
            return !interruptible;
        }

        public boolean proceed() {
            index = 0;
            return ListUtils.getListSize(interceptors) > 0 && interceptors.get(index).intercept(context, uri, this);
        }

        @Override
        public Bundle getExtras() {
            return extras;
        }

        @Override
        public boolean next() {
            return ++index < ListUtils.getListSize(interceptors) && interceptors.get(index).intercept(context, uri, this);
        }

        @Override
        public void setExtras(Bundle extras) {
            this.extras = extras;
        }
    }

    /**
     * 拦截器提供者
     */
    public interface InterceptorProvider {

        /**
         * @return interceptor
         */
        Interceptor2 getInterceptor();
    }

    /**
     * Keeps a strong reference to a single interceptor and returns that same instance on every
     * request.
     */
    public static class InterceptorHolder implements InterceptorProvider {

        public final Interceptor2 interceptor;

        public InterceptorHolder(Interceptor2 interceptor) {
            this.interceptor = interceptor;
        }

        @Override
        public Interceptor2 getInterceptor() {
            return interceptor;
        }
    }
}
