/*
 * Adapts a LocalDynamic into a multi-type list entry. Entries with local images get item type 1
 * and those without get 0. The image URL and the relative push time are read from the wrapped
 * dynamic, which must not be null.
 */
package circle;

import com.lordavo.mobile.domain.model.circle.LocalDynamic;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lordavo.mobile.utils.DateFormatUtils;

public class CommentContent implements MultiItemEntity {

    public LocalDynamic dynamic;

    public CommentContent(LocalDynamic dynamic) {
        this.dynamic = dynamic;
    }

    public static boolean isArrayEmpty(Object[] arrays) {
        return arrays == null || arrays.length == 0;
    }

    public String getImageUrl() {
        return isArrayEmpty(dynamic.localImageFiles) ? null : "file://" + dynamic.localImageFiles[0];
    }

    public String getPushTimeText() {
        return DateFormatUtils.formatRelativeTime(dynamic.pushTime);
    }

    @Override
    public int getItemType() {
        String[] localImageFiles = dynamic.localImageFiles;
        return isArrayEmpty(localImageFiles) ? 0 : 1;
    }

    public CharSequence title;
}
