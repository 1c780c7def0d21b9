/*
 * Marks the rent-type row, with an enabled flag that starts true; its view type is always
 * HouseRentType.
 */
package app.home2;

import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;

public class RentTypeViewData implements IHomeViewData {
    public boolean enabled = true;

    @Override
    public ViewType getViewType() {
        return ViewType.HouseRentType;
    }
}
