/*
 * One search result tagged with an int type. Each constructor fills exactly one of text,
 * department or room and leaves the other two null.
 */
package search.model;

import com.jalnelix.sdk.model.SearchDepartmentNew;
import com.jalnelix.sdk.model.SearchRoom;

public class SearchItem {
    public int type;
    public SearchDepartmentNew department;
    public SearchRoom room;
    public String text;

    public SearchItem(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public SearchItem(int type, SearchDepartmentNew department) {
        this.type = type;
        this.department = department;
    }

    public SearchItem(int type, SearchRoom room) {
        this.type = type;
        this.room = room;
    }
}
