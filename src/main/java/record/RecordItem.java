/*
 * Copies five display fields of an OpenRecordInfo into final fields, so later changes to that
 * record do not reach the list item.
 */
package record;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lordavo.mobile.domain.model.openrecord.OpenRecordInfo;

/**
 * 开门记录列表的一条记录（类型 1）
 */
public class RecordItem implements MultiItemEntity {

    public final String doorName;
    public final String time;
    public final String openTypeInfo;
    public final String imgUrl;
    public final String thumbnailUrl;

    /**
     * A null record throws NullPointerException at the first field read.
     */
    public RecordItem(OpenRecordInfo record) {
        doorName = record.doorName;
        time = record.time;
        openTypeInfo = record.openTypeInfo;
        imgUrl = record.imgUrl;
        thumbnailUrl = record.thumbnailUrl;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
