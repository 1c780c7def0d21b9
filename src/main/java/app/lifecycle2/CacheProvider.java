package app.lifecycle2;

import android.os.Bundle;

import app.cache2.MemoryCache;

/**
 * Per-screen setup: cache, layout id, EventBus and immersive switches, and data init.
 */
public interface CacheProvider {
	/**
	 * 返回缓存对象
	 *
	 * @return 缓存对象
	 */
	MemoryCache<String, Object> provideCache();

	int getLayoutId2(Bundle savedInstanceState);

	//是否启用 EventBus
	boolean useEventBus();

	//是否启用 immersive fullScreen
	boolean isImmersive();

	/**
	 * 初始化方法
	 */
	void initData(Bundle savedInstanceState);

}
