package event;

/**
 * 当前房间的确认状态变化
 */
public class RoomSelectedChangeEvent {
}
