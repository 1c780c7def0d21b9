/*
 * Wraps a list of door keys, and ListUtils decides whether that list counts as empty.
 */
package app.doorkey;

import com.lordavo.mobile.utils.ListUtils;

import java.util.List;

public class DoorKeyList2 {

    public List<DoorKeyItem> keys;

    public boolean isEmpty() {
        return ListUtils.isListEmpty(keys);
    }
}
