package event;

import gi.c;

public final class MessageEvent {
    public int code;
    public String message;

    /**
     * Builds a new event per call and hands it to c.c().l for delivery.
     */
    public static void post(int code, String msg) {
        MessageEvent msgEvent = new MessageEvent();
        msgEvent.code = code;
        msgEvent.message = msg;
        c.c().l(msgEvent);
    }
}
