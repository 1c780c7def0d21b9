package event;

/** A new notice arrived by push. */
public class MqttNewNoticeEvent {
}
