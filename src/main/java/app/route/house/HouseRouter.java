/*
 * Number formatting for house screens, plus ARouter launchers for the more-page container, the
 * house info editor, house lists, the room picker and the renting editor. The more-page container
 * and the info editor are each a single route whose mode is chosen by an int extra, type or
 * fromType. That int also decides which string extras are sent. Room picker launches check
 * UserManager's login state first and do nothing when logged out.
 */
package app.route.house;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.utils.IdUtils;

import app.session2.UserManager;

import java.text.DecimalFormat;

public abstract class HouseRouter {
    public static DecimalFormat decimalFormat = new DecimalFormat("#0.##");

    /**
     * 格式化数量字符串
     * @param text 解析的字符串
     * @return 不小于 10000 返回 1w+ 其余返回原字符串
     */
    public static String formatCountString(String text) {
        // A count of 10000 or more collapses to 1w+. Below that, the original text is returned
        // rather than the parsed number.
        int count = IdUtils.parseInt(text);
        if (count >= 10000) {
            return "1w+";
        }
        return String.valueOf(text);
    }

    /**
     * 格式化数字
     * @param count 数字
     * @return 不小于 10000 返回 1w+ 其余返回数字字符串
     */
    public static String formatCount(int count) {
        if (count >= 10000) {
            return "1w+";
        }
        return String.valueOf(count);
    }

    /**
     * Null or empty text is passed back untouched. Anything else is parsed with a 0.0 fallback and
     * printed with up to two decimals, e.g. 12.50 becomes 12.5.
     */
    public static String formatPrice(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        double value = IdUtils.parseDouble(text, 0.0);
        return decimalFormat.format(value);
    }

    /**
     * type 1 marks this variant, which carries data, isLinDaoTop and title_name;
     * openMorePageForBlock sends type 2 with block extras instead.
     */
    public static void openMorePageContainer(String cardType, String url, boolean linDaoTop) {
        ARouter.getInstance().build("/home/morePageContainer")
                .withInt("type", 1)
                .withString("data", cardType)
                .withBoolean("isLinDaoTop", linDaoTop)
                .withString("title_name", url)
                .navigation();
    }

    public static void openMorePageForBlock(String blockId, String blockCode, String blockName) {
        ARouter.getInstance().build("/home/morePageContainer")
                .withInt("type", 2)
                .withString("blockId", blockId)
                .withString("blockName", blockCode)
                .withString("data", blockName)
                .navigation();
    }

    /**
     * fromType sets the editor's mode: 0 with no id, 1 with houseId, and 2 with houseId and
     * roomId.
     */
    public static void openHouseInfoEdit() {
        ARouter.getInstance().build("/house/houseInfoEdit")
                .withInt("fromType", 0)
                .navigation();
    }

    public static void openHouseInfoEditForHouse(String houseId) {
        ARouter.getInstance().build("/house/houseInfoEdit")
                .withInt("fromType", 1)
                .withString("houseId", houseId)
                .navigation();
    }

    public static void openHouseInfoEditForRoom(String unitId,String floorId) {
        ARouter.getInstance().build("/house/houseInfoEdit")
                .withInt("fromType", 2)
                .withString("houseId", unitId)
                .withString("roomId", floorId)
                .navigation();
    }

    public static void openMyHouseList() {
        ARouter.getInstance().build("/house/myHouseList").navigation();
    }

    public static void openRoomPick() {
        // Checks login first and otherwise returns silently, so callers get no feedback when
        // logged out.
        if (UserManager.getInstance().isLoggedIn()) {
            ARouter.getInstance().build("/pick/room").navigation();
        }
    }

    public static void openRoomPickForResult(Activity context) {
        openRoomPickWithRefresh(context, false);
    }

    public static void openRoomPickWithRefresh(Activity context, boolean refresh) {
        // Navigates from the given Activity with the enter and exit animations passed to
        // withTransition; autoRefresh is forwarded as given, and the route opens only when logged
        // in.
        if (UserManager.getInstance().isLoggedIn()) {
            ARouter.getInstance().build("/pick/room")
                    .withTransition(2130771996, 2130772002)
                    .withBoolean("autoRefresh", refresh).navigation(context);
        }
    }

    public static void openHouseRentingInfoEdit(String unitId, String floorId) {
        ARouter.getInstance().build("/house/houseRentingInfoEdit")
                .withString("houseId", unitId)
                .withString("roomId", floorId)
                .navigation();
    }
}
