package ad.render;

/**
 * 提供一个标识ID的接口。
 */
public interface Identifiable {
    /**
     * 返回表示 这个Object的ID
     * @return  这个对象的ID
     */
    String getIdentifier();
}
