package events;

/**
 * 可视对讲事件：来电或通话状态改变
 */
public class CallStateEvent {
}
