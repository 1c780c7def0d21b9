/*
 * Bundles the current room selection with the active filter conditions.
 */
package app.room;

public class SearchState {
    public DoorRoomSelection roomSelection;
    /** 筛选条件 */
    public FilterState filter;
}
