/*
 * The two-argument constructor delegates with count 0. The no-argument one leaves every field at
 * its default, so the sender fills in what it needs.
 */
package event;

import circle.DynamicPraiseItem;
import circle.DynamicReplyItem;

/**
 * A change of the circle: type 2 carries the red dot of the circle tab (visible, count); the
 * others carry a like or comment added to or deleted from a post (topicSn or dynamicSn).
 */
public class CycleEvent {
    public int type;
    public boolean visible;
    public int count;
    public int tabIndex;
    public boolean fromMqtt;
    public boolean deleted;
    public String topicSn;
    public String dynamicSn;
    public DynamicPraiseItem praise;
    public DynamicReplyItem reply;

    public CycleEvent() {
    }

    /**
     * Delegates with count 0, so a dot event built this way carries no count.
     */
    public CycleEvent(int type, boolean visible) {
        this(type, visible, 0);
    }

    public CycleEvent(int type, boolean visible, int count) {
        this.type = type;
        this.visible = visible;
        this.count = count;
    }
}
