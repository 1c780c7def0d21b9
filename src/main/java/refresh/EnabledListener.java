package refresh;

/**
 * 监听刷新和加载Enabled变化
 */
public interface EnabledListener {
    /**
     * 监听刷新和加载Enabled变化
     */
    void onEnabledChanged(boolean refreshEnabled, boolean loadMoreEnabled);
}
