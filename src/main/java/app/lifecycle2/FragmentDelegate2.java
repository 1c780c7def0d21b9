/*
 * Contract a fragment delegate fills in: its cache, view creation and data setup, and whether to
 * register with EventBus or to bind and unbind views.
 */
package app.lifecycle2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cache2.MemoryCache;

/**
 * Fragment 生命周期代理接口
 */
public interface FragmentDelegate2 {
    /**
     * 初始化数据
     * 必须实现
     */
    void initData(Bundle savedInstanceState);

    MemoryCache<String, Object> provideCache();

    //是否启用 EventBus
    boolean useEventBus();

    //是否需要绑定View
    default boolean autoBindView() {
        // View binding stays on unless an implementation overrides this.
        return true;
    }

    /**
     * 是否需要解绑定 View
     */
    boolean needUnbindView();



    /**
     * 初始化View
     */
    View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

}
