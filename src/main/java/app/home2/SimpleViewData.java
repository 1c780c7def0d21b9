package app.home2;

import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;

/**
 * Generic text holder whose view type is fixed by the caller at construction; any value, null
 * included, is returned unchanged by getViewType.
 */
public class SimpleViewData implements IHomeViewData {
    public ViewType viewType;
    public String subtitle;
    public String title;
    public String[] tags;
    public String description;
    public String actionUrl;
    public String extra;

    public SimpleViewData(ViewType viewType) {
        this.viewType = viewType;
    }

    @Override
    public ViewType getViewType() {
        return viewType;
    }
}
