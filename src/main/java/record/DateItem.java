/*
 * Date header row of the record list; item type 0 tells it apart from RecordItem (1) and the
 * spacer (2) in the same multi-type list.
 */
package record;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 开门记录列表的日期标题行（类型 0）
 */
public class DateItem implements MultiItemEntity {

    public final String title;
    public final String subtitle;

    public DateItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
