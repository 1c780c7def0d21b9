package back;

/**
 * 页面内自己处理返回键的 Fragment
 */
public interface BackPressHandler {

    /**
     * @return true 表示已处理，宿主不再处理返回键
     */
    boolean handleBackPressed();
}
