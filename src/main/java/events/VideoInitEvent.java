package events;

/**
 * 可视对讲事件：通话视频开始初始化
 */
public class VideoInitEvent {
}
