package circle;

/**
 * Row in the detail list, for example DynamicHeader returns 4.
 */
public interface DetailRow {

    /**
     * 获取布局类型
     *
     * @return 布局类型
     */
    int getLayoutType();
}
