package event;

import org.greenrobot.eventbus.EventBus;

public final class MessageEvent {
    public int code;
    public String message;

    /**
     * Builds a new event per call and hands it to EventBus.getDefault().l for delivery.
     */
    public static void post(int code, String msg) {
        MessageEvent msgEvent = new MessageEvent();
        msgEvent.code = code;
        msgEvent.message = msg;
        EventBus.getDefault().post(msgEvent);
    }
}
