/*
 * Turns server house rows into display items for the home rent feed. convertHouseList copies the
 * id and price, takes only the first image and turns labels into a tag list. It builds every text
 * through join, which puts single spaces between the non-empty parts and drops null or empty ones.
 */
package converter;

import com.lordavo.mobile.data.home.model.HouseModel;
import com.lordavo.mobile.domain.model.house.RentingHouseData;

import java.util.ArrayList;
import java.util.List;

/** The rent houses of the home feed, from the server's house rows to their display texts. */
public final class HouseListConverter {
    private HouseListConverter() {
    }

    public static List<RentingHouseData> convertHouseList(List<HouseModel> models) {
        // A null input yields a new, empty list rather than null.
        List<RentingHouseData> list = new ArrayList<>();
        if (models == null) {
            return list;
        }
        for (HouseModel model : models) {
            RentingHouseData data = new RentingHouseData();
            data.houseId = model.houseId;
            data.fullName = join(" ", model.depName, model.roomName);
            // Example: roomNum 2, hallNum 1, no bathroomNum, area 89 and orientation 南 give "2室1厅
            // 89㎡ 南". A null area is dropped instead of showing a bare ㎡.
            data.houseInfo = join(" ", rooms(model), model.area == null ? null : model.area + "㎡", model.orientation);
            data.houseImage = model.imageList == null || model.imageList.isEmpty() ? null : model.imageList.get(0);
            data.housePrice = model.housePrice;
            data.houseLocation = join(" ", model.cityName, model.regionName);
            data.houseTags = new ArrayList<>();
            if (model.houseLightLabelList != null) {
                for (HouseModel.HouseLightLabelResVo label : model.houseLightLabelList) {
                    data.houseTags.add(label.labelName);
                }
            }
            list.add(data);
        }
        return list;
    }

    /**
     * Appends each count that is present with its unit in the order 室, 厅, 卫. It returns null when
     * none is set, so join leaves that part out.
     */
    private static String rooms(HouseModel model) {
        StringBuilder sb = new StringBuilder();
        if (model.roomNum != null) sb.append(model.roomNum).append("室");
        if (model.hallNum != null) sb.append(model.hallNum).append("厅");
        if (model.bathroomNum != null) sb.append(model.bathroomNum).append("卫");
        return sb.length() == 0 ? null : sb.toString();
    }

    /**
     * Separators go only between kept parts. For example, (" ", null, "A", "", "B") gives "A B".
     * With no kept part the result is an empty string, not null.
     */
    private static String join(String sep, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                if (sb.length() > 0) sb.append(sep);
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
