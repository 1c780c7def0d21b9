/*
 * Wraps one business block and its app entries for the home screen, or builds a placeholder with a
 * fixed number of empty entries. Each app record is wrapped in a BusinessAppItem whose getters
 * return null when no record is attached. The view type follows the entry count. Equality and
 * hashing depend only on the block, so entries and titles play no part in them.
 */
package app.home2;

import com.lordavo.mobile.R;
import com.lordavo.mobile.domain.model.home.BusinessAppData;
import com.lordavo.mobile.domain.model.home.BusinessBlockData;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.utils.ListUtils;

import app.constants2.AppContextHolder;

public class BusinessBlockViewData implements IHomeViewData {
    public BusinessAppItem[] apps;
    public BusinessBlockData block;
    public boolean useDefaultTitle;
    public String defaultTitle;

    /**
     * The block must not be null, since its appsList is read at once; one BusinessAppItem is made
     * per list element, in order.
     */
    public BusinessBlockViewData(BusinessBlockData block) {
        this.block = block;
        apps = new BusinessAppItem[ListUtils.getListSize(block.appsList)];
        for (int i = 0; i < apps.length; i++)
            apps[i] = new BusinessAppItem(block.appsList.get(i));
    }

    /**
     * Placeholder form: block stays null, every entry wraps null, and the title comes from a
     * string resource through the context held by AppContextHolder, so that context must be set
     * before this runs.
     */
    public BusinessBlockViewData(int size) {
        apps = new BusinessAppItem[size];
        for (int i = 0; i < apps.length; i++)
            apps[i] = new BusinessAppItem(null);
        useDefaultTitle = true;
        defaultTitle = AppContextHolder.getContext().getString(R.string.home_business_blocks_title);
    }

    public BusinessBlockData getBlock() {
        return block;
    }

    public String getId() {
        return block == null ? null : block.id;
    }

    public BusinessAppItem[] getApps() {
        return apps;
    }

    /**
     * A placeholder keeps returning the resource title even after setBlock, because setBlock
     * leaves useDefaultTitle unchanged.
     */
    public String getTitle() {
        if (useDefaultTitle)
            return defaultTitle;
        return block == null ? null : block.blockName;
    }

    public String getBlockText() {
        return block == null ? null : JsonUtils.toJson(block);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BusinessBlockViewData that = (BusinessBlockViewData) o;

        // Only the block is compared, so any two placeholders are equal whatever their sizes,
        // since both blocks are null.
        return block != null ? block.equals(that.block) : that.block == null;
    }

    /**
     * Rebuilds the entry array from the new block's list; a null block fails here on reading
     * appsList.
     */
    public void setBlock(BusinessBlockData block) {
        this.block = block;
        apps = new BusinessAppItem[ListUtils.getListSize(block.appsList)];
        for (int i = 0; i < apps.length; i++)
            apps[i] = new BusinessAppItem(block.appsList.get(i));
    }

    @Override
    public int hashCode() {
        return block != null ? block.hashCode() : 0;
    }

    @Override
    public ViewType getViewType() {
        // No entries gives Unknown, exactly one gives SingleBusiness, two or more give
        // BusinessApps.
        if (apps.length == 0)
            return ViewType.Unknown;
        return apps.length == 1 ? ViewType.SingleBusiness : ViewType.BusinessApps;
    }

    public static class BusinessAppItem {
        public BusinessAppData data;

        public BusinessAppItem(BusinessAppData data) {
            this.data = data;
        }

        public String getIcon() {
            return data == null ? null : data.apIcon;
        }

        public String getSubTitle() {
            return data == null ? null : data.apTitleSub;
        }

        public String getId() {
            return data == null ? null : data.id;
        }

        public String getTitle() {
            return data == null ? null : data.apTitle;
        }

        public String getUrl() {
            return data == null ? null : data.apUrl;
        }
    }
}
