/*
 * Holds one chosen room with its location, address, room counts, labels, a note, a custom name and
 * a checked flag. The three room counts start at -1, which marks a count not yet set.
 * getLayoutText and getCustomName derive a value when their plain field is empty, so reading
 * through the getters can return text that the setters never stored.
 */
package app.room;

import com.lordavo.mobile.domain.model.city.DepLocationData;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DoorRoomSelection {

    public DepLocationData location;
    public String address;
    public JalneLixRoom room;
    public int bedrooms = -1;
    public int livingRooms = -1;
    public int bathrooms = -1;
    /** 房子布局描述 */
    public String layoutText;
    public List<String> labels = new ArrayList<>(6);
    /** 备注 */
    public String note;
    public String customName;

    public boolean checked;

    public int getLivingRooms() {
        return livingRooms;
    }

    public List<String> getLabels() {
        // A null list, for example after setLabels(null), is replaced with a new empty one, so
        // callers can add labels without a null check.
        if (labels == null) {
            labels = new ArrayList<>(6);
        }
        return labels;
    }

    /** 未设置布局描述时，按室、厅、卫数量生成 */
    public String getLayoutText() {
        // Only bedrooms decides whether text is built, and the result is stored in layoutText, so
        // later count changes do not alter it until setLayoutText(null) clears it. Example:
        // bedrooms 2, livingRooms 1, bathrooms 1 gives "2室1厅1卫".
        if (layoutText == null) {
            if (bedrooms != -1) {
                layoutText = String.format(Locale.CHINA, "%d室%d厅%d卫", bedrooms, livingRooms, bathrooms);
            }
        }
        return layoutText;
    }

    public DepLocationData getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public JalneLixRoom getRoom() {
        return room;
    }

    public int getBedrooms() {
        return bedrooms;
    }

    public String getCustomName() {
        // A customName that StringUtils2 does not report as empty wins; otherwise depName and
        // roomFullName of the room are joined with no separator, and a missing room gives null.
        if (!StringUtils2.isEmpty(customName)) {
            return customName;
        }

        if (room == null) {
            return null;
        }
        return room.depName + room.roomFullName;
    }

    public String getNote() {
        return note;
    }

    public int getBathrooms() {
        return bathrooms;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLivingRooms(int livingRooms) {
        this.livingRooms = livingRooms;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setLayoutText(String layoutText) {
        this.layoutText = layoutText;
    }

    public void setLocation(DepLocationData location) {
        this.location = location;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRoom(JalneLixRoom room) {
        this.room = room;
    }

    public void setBedrooms(int bedrooms) {
        this.bedrooms = bedrooms;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setBathrooms(int bathrooms) {
        this.bathrooms = bathrooms;
    }

}
