package stats;

import java.util.HashMap;

import business.EventTracker;

/**
 * Marks of how a door was opened, reported with the page events: the Bluetooth spread of the tab
 * bar sets the spread flag, for the door list's index when one is given.
 */
public class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public int spreadFlag;

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void setSpreadFlag(int flag) {
        spreadFlag = flag;
    }

    public void setSpreadFlag(int flag, int index) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("spread", flag);
        map.put("index", index);
        EventTracker.onEventWithMap("door_spread", map);
    }
}
