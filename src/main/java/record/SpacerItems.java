/*
 * A single shared lambda whose getItemType returns 2, reused for every blank cell.
 */
package record;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 开门记录列表中补齐一行的空白格（类型 2）
 */
public class SpacerItems {

    public static final MultiItemEntity SPACER = () -> 2;
}
