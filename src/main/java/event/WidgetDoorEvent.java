/*
 * A null or empty doorId means no door was chosen.
 */
package event;

/**
 * 桌面挂件请求开门；doorId 为空时由首页选择门
 */
public class WidgetDoorEvent {
    public String doorId;
}
