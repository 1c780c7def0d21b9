/*
 * Converts house records from the data layer into the domain objects the screens use, with one
 * static method per record type. Each list method walks its input in order and returns a new list
 * of the same size, so a null list fails at models.size(). Area strings are parsed and reformatted
 * to at most two decimals, orientation codes go through toOrientationText, and room counts are
 * joined with appendAll. The detail method copies fields one by one and reduces tag objects to
 * their ids.
 */
package house.mapper;

import com.lordavo.mobile.data.house.model.HouseCollectModel;
import com.lordavo.mobile.data.house.model.HouseListModel;
import com.lordavo.mobile.data.house.model.HouseRentDetailModel;
import com.lordavo.mobile.data.house.model.LightTagModel;
import com.lordavo.mobile.data.house.model.RentHouseModel;
import com.lordavo.mobile.domain.model.house.HouseCollectData;
import com.lordavo.mobile.domain.model.house.HouseLightTagData;
import com.lordavo.mobile.domain.model.house.HouseRentDetailData;
import com.lordavo.mobile.domain.model.house.MyHouseData;
import com.lordavo.mobile.domain.model.house.RentingHouseData;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.utils.IdUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class HouseDataMapper {

  public static List<MyHouseData> toMyHouseData(List<HouseListModel> models) {
    List<MyHouseData> list = new ArrayList<>(models.size());
    // The pattern #0.## keeps at least one integer digit and at most two decimals, with no
    // trailing zeros: area "85.456" gives "85.46", "90.0" gives "90" and "0.5" gives "0.5".
    DecimalFormat df = new DecimalFormat("#0.##");
    for (HouseListModel model : models) {
      MyHouseData data = new MyHouseData();
      StringBuilder builder = new StringBuilder();
      data.houseId = model.houseId;
      data.roomId = model.roomId;
      // The name is the two parts run together, and a null part becomes the text null.
      data.houseName = model.depName + model.roomName;
      // Counts are appended as text in room, hall, bathroom order, on the same builder that later
      // takes the area.
      appendAll(model.roomNum, "", builder);
      appendAll(model.hallNum, "", builder);
      appendAll(model.bathroomNum, "", builder);
      // The info text is the counts, then a slash, then the formatted area and the orientation
      // label, all on one builder.
      data.houseInfo =
          builder.append("/").append(df.format(IdUtils.parseDouble(model.area, 0.0))).append("").append(toOrientationText(model.orientation)).toString();
      // The model's list reference is shared, not copied, so later changes to that list show up in
      // the domain object.
      data.images = model.imageList;
      // 由实名认证、审核和房屋状态得出展示状态
      if ("1".equals(model.allUserAuthStatus)) {
        if ("1".equals(model.authStatus)) {
          if ("1".equals(model.houseStatus)) {
            data.state = 1;
          } else {
            data.state = 0;
          }
        } else {
          if ("1".equals(model.houseStatus)) {
            data.state = 2;
          } else {
            data.state = 3;
          }
        }
      } else {
        data.state = 4;
      }
      list.add(data);
    }
    return list;
  }

  /**
   * Builds one summary row per rented house: the full name from department and room counts, the
   * info from area and orientation, the first image as cover, and the price and tags as received.
   */
  public static List<RentingHouseData> toRentingHouseData(List<RentHouseModel> models) {
    List<RentingHouseData> list = new ArrayList<>(models.size());
    DecimalFormat df = new DecimalFormat("#0.##");
    for (RentHouseModel model : models) {
      RentingHouseData data = new RentingHouseData();
      StringBuilder builder = new StringBuilder();
      data.houseId = model.houseId;
      builder.append("2".equals(model.rentedType) ? "" : "");
      builder.append("");
      builder.append(model.depName);
      builder.append(" ");
      appendAll(model.roomNum, "", builder);
      appendAll(model.hallNum, "", builder);
      appendAll(model.bathroomNum, "", builder);
      data.fullName = builder.toString();
      data.houseInfo =
          df.format(IdUtils.parseDouble(model.area, 0.0)) + "" + toOrientationText(model.orientation);
      // When ListUtils.isListEmpty reports the list empty the cover is null, and otherwise the
      // first image is used.
      data.houseImage = ListUtils.isListEmpty(model.imageList) ? null : model.imageList.get(0);
      // The price is copied as received, unlike toRentDetailData, which rounds it.
      data.housePrice = model.housePrice;
      data.houseTags = model.labelList;
      data.houseLocation = String.format("", model.cityName, model.regionName);
      list.add(data);
    }
    return list;
  }

  /**
   * Keeps only the id and label name of each tag, in input order.
   */
  public static List<HouseLightTagData> toLightTagData(List<LightTagModel> models) {
    List<HouseLightTagData> list = new ArrayList<>(models.size());
    for (LightTagModel model : models) {
      HouseLightTagData data = new HouseLightTagData();
      data.id = model.id;
      data.name = model.labelName;
      list.add(data);
    }
    return list;
  }

  /**
   * Copies a single detail record field by field. Only area, price and the tag list are
   * transformed, and orientation stays a raw code here.
   */
  public static HouseRentDetailData toRentDetailData(HouseRentDetailModel model) {
    HouseRentDetailData data = new HouseRentDetailData();
    data.tenancyLimit = model.tenancyLimit;
    data.area = new DecimalFormat("#0.##").format(IdUtils.parseDouble(model.area, 0.0));
    data.bathroomNum = model.bathroomNum;
    data.cityId = model.cityId;
    data.depName = model.depName;
    data.hallNum = model.hallNum;
    data.imageList = model.imageList;
    data.houseId = model.houseId;
    data.latitude = model.latitude;
    data.longitude = model.longitude;
    data.orientation = model.orientation;
    data.provinceId = model.provinceId;
    data.regionId = model.regionId;
    data.roomName = model.roomName;
    data.roomNum = model.roomNum;
    data.cityName = model.cityName;
    data.provinceName = model.provinceName;
    data.depId = model.depId;
    data.regionName = model.regionName;
    data.roomId = model.roomId;
    data.airConditionerStatus = model.airConditionerStatus;
    data.bedStatus = model.bedStatus;
    data.broadbandStatus = model.broadbandStatus;
    data.contactName = model.contactName;
    data.fridgeStatus = model.fridgeStatus;
    data.heaterStatus = model.heaterStatus;
    data.heatingStatus = model.heatingStatus;
    // Only tag ids are kept. The null check stops a null tag list from being iterated, so the new
    // list then holds no ids.
    data.houseLightLabelList = new ArrayList<>(ListUtils.getListSize(model.houseLightLabelList));
    if (model.houseLightLabelList != null) {
      for (LightTagModel lightTagModel : model.houseLightLabelList) {
        data.houseLightLabelList.add(lightTagModel.id);
      }
    }
    // The price is parsed, rounded to the nearest whole number and printed without decimals:
    // "2499.5" gives "2500", "1800.4" gives "1800", and a value parsed as 0.0 gives "0".
    data.housePrice = Long.toString(Math.round(IdUtils.parseDouble(model.housePrice, 0.0)));
    data.mobileNo = model.mobileNo;
    data.naturalGasStatus = model.naturalGasStatus;
    data.otherIntroduce = model.otherIntroduce;
    data.rentedDownTime = model.rentedDownTime;
    data.rentedId = model.rentedId;
    data.rentedStatus = model.rentedStatus;
    data.rentedType = model.rentedType;
    data.televisionStatus = model.televisionStatus;
    data.wardrobeStatus = model.wardrobeStatus;
    data.washerStatus = model.washerStatus;
    return data;
  }

  /**
   * Collected houses keep area and price as received. Only the orientation code is turned into its
   * label, and cityName goes into the city field.
   */
  public static List<HouseCollectData> toCollectData(List<HouseCollectModel> models) {
    List<HouseCollectData> list = new ArrayList<>(models.size());
    for (HouseCollectModel model : models) {
      HouseCollectData data = new HouseCollectData();
      data.area = model.area;
      data.bathroomNum = model.bathroomNum;
      data.depName = model.depName;
      data.depId = model.depId;
      data.hallNum = model.hallNum;
      data.houseId = model.houseId;
      data.imageList = model.imageList;
      data.orientation = toOrientationText(model.orientation);
      data.roomId = model.roomId;
      data.roomName = model.roomName;
      data.roomNum = model.roomNum;
      data.housePrice = model.housePrice;
      data.labelList = model.labelList;
      data.rentedType = model.rentedType;
      data.collectId = model.collectId;
      data.rentedStatus = model.rentedStatus;
      data.city = model.cityName;
      data.regionName = model.regionName;
      list.add(data);
    }
    return list;
  }

  /**
   * Appends both values with StringBuilder.append, so a null value is written as the four letters
   * null.
   */
  public static void appendAll(String p1, String p2, StringBuilder builder) {
    builder.append(p1);
    builder.append(p2);
  }

  /**
   * Maps the orientation codes "1" to "10" to fixed labels. Any other code falls through to the
   * final return.
   */
  public static String toOrientationText(String orientation) {
    // null is replaced before the switch, because switching on a null String throws
    // NullPointerException.
    switch (orientation == null ? "" : orientation) {
      case "1":
        return "";
      case "2":
        return "";
      case "3":
        return "";
      case "4":
        return "";
      case "5":
        return "";
      case "6":
        return "";
      case "7":
        return "";
      case "8":
        return "";
      case "9":
        return "";
      case "10":
        return "";
    }
    return "";
  }
}
