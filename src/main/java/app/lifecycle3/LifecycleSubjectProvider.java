/*
 * Generic contract for components that expose an RxJava Subject of lifecycle events.
 */
package app.lifecycle3;

import io.reactivex.subjects.Subject;

/**
 * RxJava 监听组件生命周期的基类接口
 */

public interface LifecycleSubjectProvider<E> {

    Subject<E> provideLifecycleSubject();
}
