/*
 * Holds a list of door keys and two flags, which are read through accessors whose names differ
 * from the fields behind them.
 */
package app.doorkey;

import com.lordavo.mobile.model.DoorKeyModel;
import com.lordavo.mobile.utils.ListUtils;

import java.util.List;

public class DoorKeyInfo {

    public boolean active;
    public boolean visible;
    public List<DoorKeyModel> doorKeys;

    public List<DoorKeyModel> getKeys() {
        return doorKeys;
    }

    /**
     * Returns the visible flag; no separate authentication state is kept.
     */
    public boolean isAuthenticated() {
        return visible;
    }

    public boolean isEmpty() {
        return ListUtils.isListEmpty(doorKeys);
    }

    public boolean isRefresh() {
        return active;
    }
}
