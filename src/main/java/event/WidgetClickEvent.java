package event;

/**
 * 从桌面挂件进入首页
 */
public class WidgetClickEvent {
}
