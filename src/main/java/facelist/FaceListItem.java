/*
 * A row of a multi-type list. getItemType returns the itemType fixed at construction, which the
 * adapter uses to pick the row's layout. userFaceInfo and roomData are filled in only for the rows
 * that show them.
 */
package facelist;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lordavo.mobile.domain.model.facemanager.FaceSupportRoomData;
import com.lordavo.mobile.domain.model.facemanager.UserFaceInfo;

/**
 * One row of the face manager: the header with the user's face (64), a room by its face state
 * (4 free use, 8 entering, 16 paid, 128 overdue), or the no-room rows (1, 2).
 */
public class FaceListItem implements MultiItemEntity {
    /**
     * Final, so a row can't change its type; moving a row to another layout needs a new item.
     */
    public final int itemType;
    public UserFaceInfo userFaceInfo;
    public FaceSupportRoomData roomData;

    public FaceListItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
