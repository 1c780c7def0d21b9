package page;

/**
 * 页面选项；页面返回 null 时使用默认设置
 */
public class PageOptions {
}
