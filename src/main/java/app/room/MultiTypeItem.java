/*
 * Item for a multi-type list adapter: getItemType returns 2 when both videoUrl and coverUrl are
 * non-empty, and 1 otherwise. Equality and hashing use only roomId, roomName and checkInDate, so
 * items that differ only in title, count or media still compare equal.
 */
package app.room;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiTypeItem implements MultiItemEntity {
    public String roomId;
    public String roomName;
    public String checkInDate;
    public int count;
    public String title;
    public String subtitle;
    public String videoUrl;
    public String coverUrl;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MultiTypeItem that = (MultiTypeItem) o;

        if (roomId != null ? !roomId.equals(that.roomId) : that.roomId != null) return false;
        if (roomName != null ? !roomName.equals(that.roomName) : that.roomName != null)
            return false;
        return checkInDate != null ? checkInDate.equals(that.checkInDate) : that.checkInDate == null;
    }

    @Override
    public int getItemType() {
        if (TextUtils.isEmpty(videoUrl) || TextUtils.isEmpty(coverUrl)) {
            return 1;
        }
        return 2;
    }

    @Override
    public int hashCode() {
        // hashCode uses the same three fields as equals, so equal items always give the same hash.
        int result = roomId != null ? roomId.hashCode() : 0;
        result = 31 * result + (roomName != null ? roomName.hashCode() : 0);
        result = 31 * result + (checkInDate != null ? checkInDate.hashCode() : 0);
        return result;
    }
}
