/*
 * Converts response objects from the com.jalnelix.sdk.modelv2 package into the matching
 * com.jalnelix.sdk.model types, and in a few cases copies a model object into a fresh instance of
 * the same type. Every method is static and the class has no fields, so calls share no state and
 * may be made in any order. The list mappers size their result with sizeOf, so a null input
 * becomes an empty list, then walk the input by index and keep its order. Several list mappers
 * pass each element to a single-object overload named mapper, which Java picks by the element's
 * declared type. Values that the target stores as text are converted with String.valueOf, and
 * renamed fields are moved across one setter at a time.
 */
package com.jalnelix.sdk.core.mapper;

import com.jalnelix.sdk.model.AllDisturbData;
import com.jalnelix.sdk.model.AnswerRecordInfo;
import com.jalnelix.sdk.model.AuthApplyRecordInfo;
import com.jalnelix.sdk.model.BuildingInfo;
import com.jalnelix.sdk.model.CallRecordInfo;
import com.jalnelix.sdk.model.CallTransferData;
import com.jalnelix.sdk.model.Cardinfo;
import com.jalnelix.sdk.model.CityInfo;
import com.jalnelix.sdk.model.DepartmentInfo;
import com.jalnelix.sdk.model.DisturbData;
import com.jalnelix.sdk.model.DisturbInfo;
import com.jalnelix.sdk.model.DoorStatus;
import com.jalnelix.sdk.model.IDCardData;
import com.jalnelix.sdk.model.KeyInfo;
import com.jalnelix.sdk.model.KeyListInfo;
import com.jalnelix.sdk.model.MobilePhoneInfo;
import com.jalnelix.sdk.model.NearestRoomList;
import com.jalnelix.sdk.model.NotReadCallRecordInfo;
import com.jalnelix.sdk.model.NoticeDetailData;
import com.jalnelix.sdk.model.NoticeInfo;
import com.jalnelix.sdk.model.OtherAuthDetail;
import com.jalnelix.sdk.model.PasswordOpenData;
import com.jalnelix.sdk.model.Room;
import com.jalnelix.sdk.model.RoomDisturbData;
import com.jalnelix.sdk.model.RoomInfo;
import com.jalnelix.sdk.model.SearchDepartment;
import com.jalnelix.sdk.model.SearchDepartmentNew;
import com.jalnelix.sdk.model.SearchRoom;
import com.jalnelix.sdk.model.SyvoVoApplicationRecordInfo;
import com.jalnelix.sdk.model.SyvoVoInfo;
import com.jalnelix.sdk.model.SyvoVoRoomCheckInfo;
import com.jalnelix.sdk.model.UnitInfo;
import com.jalnelix.sdk.model.UserFaceInfo;
import com.jalnelix.sdk.model.VisitorsInfo;
import com.jalnelix.sdk.modelv2.AuthRoomCheckInfo;
import com.jalnelix.sdk.modelv2.CardInfo;
import com.jalnelix.sdk.modelv2.FaceSupportRoomInfo;
import com.jalnelix.sdk.modelv2.OtherAuthApplicationDetail;
import com.jalnelix.sdk.modelv2.OtherAuthBindDetail;
import com.jalnelix.sdk.modelv2.OtherAuthInfo;
import com.jalnelix.sdk.modelv2.OwnerRoom;
import com.jalnelix.sdk.modelv2.SyvoVoRoom;
import com.jalnelix.sdk.modelv2.UserRoom;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no access modifier, so only code in com.jalnelix.sdk.core.mapper can reach these methods.
 */
class DataMapper {

    /**
     * The constructor does no work; instances carry nothing, and callers use the static methods
     * directly.
     */
    public DataMapper() {}

    /**
     * The isOpenCard flag is fixed at "1" for every room, unlike mapperSyvoVoRoomInfoList, which
     * reads it from the source. For example, a source room with room number "301" and id "r9"
     * becomes a RoomInfo with roomNumber "301", roomNumberId "r9" and isOpenCard "1". A null
     * element would fail at its first getter.
     */
    public static List<RoomInfo> mapperRoomInfoList(List<com.jalnelix.sdk.modelv2.RoomInfo> list) {
        // sizeOf returns 0 for null, so the loop is skipped and an empty, modifiable list comes
        // back instead of null.
        final int count = sizeOf(list);
        // Presizing to count avoids regrowth, because the loop adds exactly count elements.
        final List<RoomInfo> roomInfoList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            RoomInfo roomInfo = new RoomInfo();
            final com.jalnelix.sdk.modelv2.RoomInfo info = list.get(i);
            // Nothing in the source element affects this flag on this path.
            roomInfo.setIsOpenCard("1");
            roomInfo.setRoomNumber(info.getRoomNo());
            roomInfo.setRoomNumberId(info.getRoomId());
            roomInfoList.add(roomInfo);
        }
        return roomInfoList;
    }

    /**
     * Follows the same steps as mapperRoomInfoList, but each room's open-card flag comes from
     * getIsOpenCard and is turned into text. A getter value of 0, for instance, becomes "0".
     */
    public static List<RoomInfo> mapperSyvoVoRoomInfoList(List<SyvoVoRoom> list) {
        final int count = sizeOf(list);
        final List<RoomInfo> roomInfoList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            RoomInfo roomInfo = new RoomInfo();
            final SyvoVoRoom room = list.get(i);
            roomInfo.setIsOpenCard(String.valueOf(room.getIsOpenCard()));
            roomInfo.setRoomNumber(room.getRoomNo());
            roomInfo.setRoomNumberId(room.getRoomId());
            roomInfoList.add(roomInfo);
        }
        return roomInfoList;
    }

    /**
     * Each UserRoom goes through mapper(UserRoom), which builds the full room name by joining
     * building, unit and room number instead of reading one from the source.
     */
    public static List<Room> mapperUserRoomList(List<UserRoom> list) {
        final int count = sizeOf(list);
        final List<Room> roomList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            roomList.add(mapper(list.get(i)));
        }
        return roomList;
    }

    /**
     * Each OwnerRoom goes through mapper(OwnerRoom), which builds the full room name the same way
     * as the UserRoom overload.
     */
    public static List<Room> mapperOwnerRoomList(List<OwnerRoom> list) {
        final int count = sizeOf(list);
        final List<Room> roomList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            roomList.add(mapper(list.get(i)));
        }
        return roomList;
    }

    /**
     * Computes the count the same way sizeOf does, so a null list gives an empty result. Each
     * element goes through mapper(com.jalnelix.sdk.modelv2.Room), which copies the server's full
     * room name as it is.
     */
    public static List<Room> mapperRoomList(List<com.jalnelix.sdk.modelv2.Room> list) {
        final int count;
        if (list != null) {
            count = list.size();
        } else {
            count = 0;
        }
        final List<Room> roomList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            roomList.add(mapper(list.get(i)));
        }
        return roomList;
    }

    /**
     * Builds one KeyInfo per door entry and stamps every entry with the roomId argument, because
     * no room id is read from the source entry. The ssid, ssid_pwd, ssid_secretkey and
     * version-description fields are set to null, so callers of this path get null there. A null
     * list yields an empty list.
     */
    public static List<KeyInfo> mapperKeyList(List<com.jalnelix.sdk.modelv2.KeyInfo> list, String roomId) {
        final int count;
        if(list != null){
            count = list.size();
        } else {
            count = 0;
        }
        final List<KeyInfo> keyInfoList = new ArrayList<>(count);
        for(int i=0;i<count;i++){
            final KeyInfo keyInfo = new KeyInfo();
            final com.jalnelix.sdk.modelv2.KeyInfo info = list.get(i);
            keyInfo.setDoor_alias(info.getDoorAlias());
            keyInfo.setDoor_guid(info.getDoorGuid());
            keyInfo.setDoor_id(info.getDoorId());
            keyInfo.setDoor_name(info.getDoorName());
            keyInfo.setDoor_sip_no(info.getDoorSipNo());
            keyInfo.setDoor_type(info.getDoorType());
            keyInfo.setDoor_version_describe(null);
            keyInfo.setDoor_type(info.getDoorType());
            keyInfo.setDoor_version_type(info.getDoorVersionType());
            // The online flag becomes text; for example, 1 becomes "1".
            keyInfo.setIs_online(String.valueOf(info.getIsOnline()));
            keyInfo.setIs_support_token(info.getIsSupportToken());
            keyInfo.setRoomId(roomId);
            keyInfo.setSsid(null);
            keyInfo.setSsid_pwd(null);
            keyInfo.setSsid_secretkey(null);
            // The expiry time moves from getTotpExpireTime to setTotp_expires_time. The pin length
            // and token are copied without conversion.
            keyInfo.setTotp_expires_time(info.getTotpExpireTime());
            keyInfo.setTotp_pin_length(info.getTotpPinLength());
            keyInfo.setTotp_token(info.getTotpToken());
            keyInfoList.add(keyInfo);
        }
        return keyInfoList;
    }

    /**
     * Moves the camel-case getters of the v2 notice onto the underscore-named setters of the model
     * NoticeInfo, field for field, with no value converted. A null list gives an empty list.
     */
    public static List<NoticeInfo> mapperNoticeList(List<com.jalnelix.sdk.modelv2.NoticeInfo> list) {
        final int count;
        if(list != null){
            count = list.size();
        } else {
            count = 0;
        }
        final List<NoticeInfo> noticeInfoList = new ArrayList<>(count);
        for(int i=0;i<count;i++){
            final NoticeInfo otherInfo = new NoticeInfo();
            final com.jalnelix.sdk.modelv2.NoticeInfo info = list.get(i);
            otherInfo.setAdd_time(info.getAddTime());
            otherInfo.setContent(info.getContent());
            otherInfo.setContent_remark(info.getContentRemark());
            otherInfo.setDep_name(info.getDepName());
            otherInfo.setIs_system(info.getIsSystem());
            otherInfo.setIs_top(info.getIsTop());
            otherInfo.setIs_urgent(info.getIsUrgent());
            otherInfo.setLocation(info.getLocation());
            otherInfo.setNotice_id(info.getNoticeId());
            otherInfo.setPublisher(info.getPublisher());
            otherInfo.setTitle(info.getTitle());
            noticeInfoList.add(otherInfo);
        }
        return noticeInfoList;
    }

    /**
     * Input and output share the CallRecordInfo type. Each element is copied into a new instance
     * setter by setter, so the returned list and its objects are distinct from the input, and only
     * the fields set here carry over.
     */
    public static List<CallRecordInfo> mapperCallRecordList(List<CallRecordInfo> list) {
        final int count;
        if(list != null){
            count = list.size();
        } else {
            count = 0;
        }
        final List<CallRecordInfo> callList = new ArrayList<>(count);
        for(int i=0;i<count;i++){
            final CallRecordInfo otherInfo = new CallRecordInfo();
            final CallRecordInfo info = list.get(i);
            otherInfo.setAnswerType(info.getAnswerType());
            otherInfo.setBuildingName(info.getBuildingName());
            otherInfo.setCallMobile(info.getCallMobile());
            otherInfo.setCallTime(info.getCallTime());
            otherInfo.setCallType(info.getCallType());
            otherInfo.setCallerImg(info.getCallerImg());
            otherInfo.setDepName(info.getDepName());
            otherInfo.setDoorGuid(info.getDoorGuid());
            otherInfo.setDoorName(info.getDoorName());
            otherInfo.setMobileNo(info.getMobileNo());
            otherInfo.setRoomId(info.getRoomId());
            otherInfo.setRoomNumber(info.getRoomNumber());
            otherInfo.setTransactionId(info.getTransactionId());
            otherInfo.setUnitName(info.getUnitName());
            otherInfo.setUserName(info.getUserName());
            otherInfo.setCallResult(info.getCallResult());
            otherInfo.setContent(info.getContent());
            otherInfo.setOpenDoorstatus(info.getOpenDoorstatus());
            otherInfo.setTitle(info.getTitle());
            callList.add(otherInfo);
        }
        return callList;
    }

    /**
     * Converts visitor records. Both img_fullurl and img_url receive the same getImgUrl value, and
     * description is set to null. A null list gives an empty list.
     */
    public static List<VisitorsInfo> mapperVisitorList(List<com.jalnelix.sdk.modelv2.VisitorsInfo> list) {
        final int count;
        if(list != null){
            count = list.size();
        } else {
            count = 0;
        }
        final List<VisitorsInfo> callList = new ArrayList<>(count);
        for(int i=0;i<count;i++){
            final VisitorsInfo otherInfo = new VisitorsInfo();
            final com.jalnelix.sdk.modelv2.VisitorsInfo info = list.get(i);
            otherInfo.setDate(info.getDate());
            otherInfo.setDescription(null);
            otherInfo.setDoor_guid(info.getDoorGuid());
            otherInfo.setDoor_name(info.getDoorName());
            otherInfo.setId(info.getId());
            otherInfo.setImg_fullurl(info.getImgUrl());
            otherInfo.setImg_url(info.getImgUrl());
            otherInfo.setIs_connect(info.getIsConnect());
            // Open type and owner type become text; for example, an open type of 2 becomes "2".
            otherInfo.setOpen_type(String.valueOf(info.getOpenType()));
            otherInfo.setOpen_type_info(info.getOpenTypeInfo());
            otherInfo.setOwner_type(String.valueOf(info.getOwnerType()));
            otherInfo.setRoom_id(info.getRoomId());
            otherInfo.setThumbnail_url(info.getThumbnailUrl());
            otherInfo.setTime(info.getTime());
            otherInfo.setTimestamp(info.getTimestamp());
            otherInfo.setUser_name(info.getUserName());
            callList.add(otherInfo);
        }
        return callList;
    }

    /**
     * Building id, name and number come from getters spelled with Build instead of Building. The
     * unit fields and the full name pass through unchanged.
     */
    public static List<BuildingInfo> mapperBuildingList(List<com.jalnelix.sdk.modelv2.BuildingInfo> list) {
        final int count = sizeOf(list);
        final List<BuildingInfo> buildingList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            final BuildingInfo buildingInfo = new BuildingInfo();
            final com.jalnelix.sdk.modelv2.BuildingInfo info = list.get(i);
            buildingInfo.setBuildingId(info.getBuildId());
            buildingInfo.setBuildingName(info.getBuildName());
            buildingInfo.setBuildingNo(info.getBuildNo());
            buildingInfo.setFullName(info.getFullName());
            buildingInfo.setUnitId(info.getUnitId());
            buildingInfo.setUnitName(info.getUnitName());
            buildingInfo.setUnitNo(info.getUnitNo());
            buildingList.add(buildingInfo);
        }
        return buildingList;
    }

    /**
     * Follows the same pattern for units: the building name comes from getBuildName, and the
     * department, unit id, name and number are copied unchanged.
     */
    public static List<UnitInfo> mapperUnitList(List<com.jalnelix.sdk.modelv2.UnitInfo> list) {
        final int count = sizeOf(list);
        final List<UnitInfo> unitList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            final UnitInfo unitInfo = new UnitInfo();
            final com.jalnelix.sdk.modelv2.UnitInfo info = list.get(i);
            unitInfo.setDepName(info.getDepName());
            unitInfo.setBuildingName(info.getBuildName());
            unitInfo.setUnitId(info.getUnitId());
            unitInfo.setUnitName(info.getUnitName());
            unitInfo.setUnitNo(info.getUnitNo());
            unitList.add(unitInfo);
        }
        return unitList;
    }

    /**
     * The isSyvoVo value becomes text through String.valueOf, and the other search fields are
     * copied unchanged. This form keeps no district id and no support object, unlike
     * mapperSearchDepNewList.
     */
    public static List<SearchDepartment> mapperSearchDepList(List<com.jalnelix.sdk.modelv2.SearchDepartment> list) {
        final int count = sizeOf(list);
        final List<SearchDepartment> depList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            final SearchDepartment searchDepartment = new SearchDepartment();
            com.jalnelix.sdk.modelv2.SearchDepartment sd = list.get(i);
            searchDepartment.setCityId(sd.getCityId());
            searchDepartment.setCityName(sd.getCityName());
            searchDepartment.setDepId(sd.getDepId());
            searchDepartment.setDepName(sd.getDepName());
            searchDepartment.setDistrictName(sd.getDistrictName());
            searchDepartment.setIsSyvoVo(String.valueOf(sd.getIsSyvoVo()));
            searchDepartment.setProvinceName(sd.getProvinceName());
            depList.add(searchDepartment);
        }
        return depList;
    }

    /**
     * The department type comes from getSqType and is turned into its string form. getSyvoVo()
     * must not be null for any element, because its fields are read directly.
     */
    public static List<SearchDepartmentNew> mapperSearchDepNewList(List<com.jalnelix.sdk.modelv2.SearchDepartmentNew> list) {
        final int count = sizeOf(list);
        final List<SearchDepartmentNew> depList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            final SearchDepartmentNew searchDepartment = new SearchDepartmentNew();
            com.jalnelix.sdk.modelv2.SearchDepartmentNew sd = list.get(i);
            searchDepartment.setCityId(sd.getCityId());
            searchDepartment.setCityName(sd.getCityName());
            searchDepartment.setDepId(sd.getDepId());
            searchDepartment.setDepName(sd.getDepName());
            searchDepartment.setDistrictName(sd.getDistrictName());
            searchDepartment.setProvinceName(sd.getProvinceName());
            searchDepartment.setDepType(String.valueOf(sd.getSqType()));
            searchDepartment.setDistrictId(sd.getDistrictId());
            searchDepartment.setDistrictName(sd.getDistrictName());
            SyvoVoInfo syvoVoInfo = new SyvoVoInfo();
            com.jalnelix.sdk.modelv2.SyvoVoApplicationInfo sai = sd.getSyvoVo();
            // Support is true only when getIsSupport is exactly "true" or "1". The match is
            // case-sensitive, so "TRUE", "yes", "0" and null all give false. Calling equals on the
            // literal keeps a null getIsSupport from throwing.
            syvoVoInfo.setSupport("true".equals(sai.getIsSupport()) || "1".equals(sai.getIsSupport()));
            // The applications count is copied as given, next to the support flag in the new
            // SyvoVoInfo.
            syvoVoInfo.setApplicationsCount(sai.getApplicationsCount());
            searchDepartment.setSyvoVo(syvoVoInfo);
            depList.add(searchDepartment);
        }
        return depList;
    }

    /**
     * Auth type and department type (from getSqType) are turned into their string forms. As in
     * mapperSearchDepNewList, each element's getSyvoVo() must not be null.
     */
    public static List<SearchRoom> mapperSearchRoomList(List<com.jalnelix.sdk.modelv2.SearchRoom> list) {
        final int count = sizeOf(list);
        final List<SearchRoom> roomList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            final SearchRoom searchRoom = new SearchRoom();
            com.jalnelix.sdk.modelv2.SearchRoom sr = list.get(i);
            // The auth type becomes text; for example, 2 becomes "2".
            searchRoom.setAuthType(String.valueOf(sr.getAuthType()));
            searchRoom.setBuildingId(sr.getBuildId());
            searchRoom.setBuildingName(sr.getBuildName());
            searchRoom.setDepId(sr.getDepId());
            searchRoom.setDepName(sr.getDepName());
            searchRoom.setDepType(String.valueOf(sr.getSqType()));
            searchRoom.setRoomNumber(sr.getRoomNo());
            searchRoom.setRoomNumberId(sr.getRoomId());
            searchRoom.setUnitId(sr.getUnitId());
            searchRoom.setUnitName(sr.getUnitName());
            SyvoVoInfo syvoVoInfo = new SyvoVoInfo();
            com.jalnelix.sdk.modelv2.SyvoVoApplicationInfo sai = sr.getSyvoVo();
            // Only "true" or "1" count as support; any other value, including null, gives false.
            syvoVoInfo.setSupport("true".equals(sai.getIsSupport()) || "1".equals(sai.getIsSupport()));
            syvoVoInfo.setApplicationsCount(sai.getApplicationsCount());
            searchRoom.setSyvoVo(syvoVoInfo);
            roomList.add(searchRoom);
        }
        return roomList;
    }

    /**
     * Only the city id and city name carry over.
     */
    public static List<CityInfo> mapperCityList(List<com.jalnelix.sdk.modelv2.CityInfo> list) {
        final int count = sizeOf(list);
        final List<CityInfo> cityList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            final CityInfo cityInfo = new CityInfo();
            com.jalnelix.sdk.modelv2.CityInfo ci = list.get(i);
            cityInfo.setCityId(ci.getCityId());
            cityInfo.setCityName(ci.getCityName());
            cityList.add(cityInfo);
        }
        return cityList;
    }

    /**
     * The isSyvoVo value becomes text, while the department id and name are copied.
     */
    public static List<DepartmentInfo> mapperDepartmentList(List<com.jalnelix.sdk.modelv2.DepartmentInfo> list) {
        final int count = sizeOf(list);
        final List<DepartmentInfo> depList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            final DepartmentInfo departmentInfo = new DepartmentInfo();
            com.jalnelix.sdk.modelv2.DepartmentInfo di = list.get(i);
            departmentInfo.setDepId(di.getDepId());
            departmentInfo.setDepName(di.getDepName());
            departmentInfo.setIsSyvoVo(String.valueOf(di.getIsSyvoVo()));
            depList.add(departmentInfo);
        }
        return depList;
    }

    /**
     * The app validity comes from getAppAuthFromTo and the face validity from getFacePaidFromTo.
     * Auth type, face auth, free days, face pay and status become text, so 30 free days become
     * "30". Location, price per month and the ids pass through unchanged.
     */
    public static List<com.jalnelix.sdk.model.FaceSupportRoomInfo> mapperFaceRoomList(List<FaceSupportRoomInfo> list) {
        final int count = sizeOf(list);
        final List<com.jalnelix.sdk.model.FaceSupportRoomInfo> roomList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            final com.jalnelix.sdk.model.FaceSupportRoomInfo roomInfo = new com.jalnelix.sdk.model.FaceSupportRoomInfo();
            FaceSupportRoomInfo fi = list.get(i);
            roomInfo.setAppAuthValidity(fi.getAppAuthFromTo());
            roomInfo.setAuthType(String.valueOf(fi.getAuthType()));
            roomInfo.setBuildingId(fi.getBuildId());
            roomInfo.setButtonAction(fi.getButtonAction());
            roomInfo.setDepId(fi.getDepId());
            roomInfo.setDepName(fi.getDepName());
            roomInfo.setFaceAuth(String.valueOf(fi.getFaceAuth()));
            roomInfo.setFaceAuthValidity(fi.getFacePaidFromTo());
            roomInfo.setFreeDays(String.valueOf(fi.getFreeDays()));
            roomInfo.setIsFacePay(String.valueOf(fi.getIsFacePay()));
            roomInfo.setLocation(fi.getLocation());
            roomInfo.setPricePerMonth(fi.getPricePerMonth());
            roomInfo.setRoomId(fi.getRoomId());
            roomInfo.setStatus(String.valueOf(fi.getStatus()));
            roomInfo.setUnitId(fi.getUnitId());
            roomList.add(roomInfo);
        }
        return roomList;
    }

    /**
     * Each element goes through mapper(OtherAuthInfo), which needs a non-null house info on every
     * element.
     */
    public static List<com.jalnelix.sdk.model.OtherAuthInfo> mapperOtherAuthList(List<OtherAuthInfo> list) {
        final int count = sizeOf(list);
        final List<com.jalnelix.sdk.model.OtherAuthInfo> otherList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            otherList.add(mapper(list.get(i)));
        }
        return otherList;
    }


    /**
     * The bluetooth flag becomes text and the management phone is copied. vo itself must not be
     * null.
     */
    public static KeyListInfo mapper(com.jalnelix.sdk.modelv2.KeyListInfo vo, String roomId) {
        final KeyListInfo info = new KeyListInfo();
        info.setIs_bluetooth(String.valueOf(vo.getIsBluetooth()));
        info.setManagement_phone(vo.getManagementPhone());
        // Reads the public list field directly, not through a getter. mapperKeyList turns a null
        // list into an empty one and tags each key with this roomId.
        info.setList(mapperKeyList(vo.list,roomId));
        return info;
    }

    /**
     * Takes the full room name from getRoomFullName, unlike the UserRoom and OwnerRoom overloads,
     * which build one. The same auth type text goes to both setAutu_type and setAuth_type. vo must
     * not be null.
     */
    public static Room mapper(com.jalnelix.sdk.modelv2.Room vo) {
        final Room room = new Room();
        room.setAutu_type(String.valueOf(vo.getAuthType()));
        room.setAuth_type(String.valueOf(vo.getAuthType()));
        room.setBuilding_id(vo.getBuildId());
        room.setBuilding_name(vo.getBuildName());
        room.setBuilding_no(vo.getBuildNo());
        room.setDep_id(vo.getDepId());
        room.setDep_name(vo.getDepName());
        room.setRoom_full_name(vo.getRoomFullName());
        room.setRoom_number(vo.getRoomNo());
        room.setRoom_number_id(vo.getRoomId());
        room.setUnit_id(vo.getUnitId());
        room.setUnit_name(vo.getUnitName());
        room.setUnit_no(vo.getUnitNo());
        return room;
    }

    /**
     * Turns call status and disturb status into text; no other field is carried.
     */
    public static RoomDisturbData mapper(com.jalnelix.sdk.modelv2.RoomDisturbData vo) {
        final RoomDisturbData info = new RoomDisturbData();
        info.setCallStatus(String.valueOf(vo.getCallStatus()));
        info.setDisturbStatus(String.valueOf(vo.getDisturbStatus()));
        return info;
    }


    /**
     * Keeps only the mobile number of each owner phone entry.
     */
    public static List<MobilePhoneInfo> mapperOwnerPhoneList(List<com.jalnelix.sdk.modelv2.MobilePhoneInfo> list) {
        final int count = sizeOf(list);
        final List<MobilePhoneInfo> phoneList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            final MobilePhoneInfo phoneInfo = new MobilePhoneInfo();
            com.jalnelix.sdk.modelv2.MobilePhoneInfo pi = list.get(i);
            phoneInfo.setMobile_no(pi.getMobileNo());
            phoneList.add(phoneInfo);
        }
        return phoneList;
    }


    /**
     * Each element goes through mapper(com.jalnelix.sdk.modelv2.SyvoVoInfo). Its house info and ID
     * card info must both be non-null.
     */
    public static List<SyvoVoApplicationRecordInfo> mapperSyvoVoApplicationList(List<com.jalnelix.sdk.modelv2.SyvoVoInfo> list) {
        // sizeOf turns a null list into an empty result, and each element is mapped in order.
        final int count = sizeOf(list);
        final List<SyvoVoApplicationRecordInfo> authList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            authList.add(mapper(list.get(i)));
        }
        return authList;
    }
    /**
     * Converts auth application records. Only the status code is turned into text; the end times,
     * applicant details, review reason and verification code are moved across unchanged.
     */
    public static List<AuthApplyRecordInfo> mapperAuthApplyRecordList(List<com.jalnelix.sdk.modelv2.AuthApplyRecordInfo> list) {
        final int count = sizeOf(list);
        final List<AuthApplyRecordInfo> callList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            final AuthApplyRecordInfo authInfo = new AuthApplyRecordInfo();
            com.jalnelix.sdk.modelv2.AuthApplyRecordInfo info = list.get(i);
            authInfo.setApp_auth_etime(info.getAppAuthEndTime());
            authInfo.setApply_identity(info.getApplyIdentity());
            authInfo.setApply_person(info.getApplyPerson());
            authInfo.setApply_time(info.getApplyTime());
            authInfo.setCity_name(info.getCityName());
            authInfo.setDep_name(info.getDepName());
            authInfo.setId_card_auth_etime(info.getIdCardAuthEndTime());
            authInfo.setMobile_no(info.getMobileNo());
            authInfo.setReview_reason(info.getReviewReason());
            authInfo.setRoom_card_auth_etime(info.getRoomCardAuthEndTime());
            authInfo.setRoom_full_name(info.getRoomFullName());
            authInfo.setSelf_help_status(info.getSelfHelpStatus());
            authInfo.setStatus_code(String.valueOf(info.getStatusCode()));
            authInfo.setStatus_info(info.getStatusInfo());
            authInfo.setVerification_code(info.getVerificationCode());
            callList.add(authInfo);
        }
        return callList;
    }


    /**
     * Converts card records into the model Cardinfo type. The inline size check gives an empty
     * list for null, and every field is copied without conversion.
     */
    public static List<Cardinfo> mapperCardList(List<CardInfo> list) {
        final int count;
        if (list != null) {
            count = list.size();
        } else {
            count = 0;
        }
        final List<Cardinfo> callList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            final Cardinfo cardInfo = new Cardinfo();
            final CardInfo info = list.get(i);
            cardInfo.setCardNumber(info.getCardNumber());
            cardInfo.setCardType(info.getCardType());
            cardInfo.setCardTypeInfo(info.getCardTypeInfo());
            cardInfo.setCardNumber(info.getCardNumber());
            cardInfo.setDepName(info.getDepName());
            cardInfo.setEndTime(info.getEndTime());
            cardInfo.setMemo(info.getMemo());
            cardInfo.setOwnerName(info.getOwnerName());
            cardInfo.setRemark(info.getRemark());
            cardInfo.setStartTime(info.getStartTime());
            cardInfo.setStatusCode(info.getStatusCode());
            cardInfo.setStatusInfo(info.getStatusInfo());
            callList.add(cardInfo);
        }
        return callList;
    }

    /**
     * Converts answer records. The building name comes from getBuildName and the room number from
     * getRoomNo, and no value is changed.
     */
    public static List<AnswerRecordInfo> mapperAnswerRecordList(List<com.jalnelix.sdk.modelv2.AnswerRecordInfo> list) {
        final int count = sizeOf(list);
        final List<AnswerRecordInfo> recordInfoList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            final AnswerRecordInfo answerRecordInfo = new AnswerRecordInfo();
            com.jalnelix.sdk.modelv2.AnswerRecordInfo info = list.get(i);
            answerRecordInfo.setAnswerTime(info.getAnswerTime());
            answerRecordInfo.setAnswerType(info.getAnswerType());
            answerRecordInfo.setBuildingName(info.getBuildName());
            answerRecordInfo.setCallerType(info.getCallerType());
            answerRecordInfo.setCallMobile(info.getCallMobile());
            answerRecordInfo.setCallTime(info.getCallTime());
            answerRecordInfo.setCallType(info.getCallType());
            answerRecordInfo.setDepName(info.getDepName());
            answerRecordInfo.setDoorGuid(info.getDoorGuid());
            answerRecordInfo.setDoorName(info.getDoorName());
            answerRecordInfo.setMobileNo(info.getMobileNo());
            answerRecordInfo.setRoomId(info.getRoomId());
            answerRecordInfo.setRoomNumber(info.getRoomNo());
            answerRecordInfo.setTransactionId(info.getTransactionId());
            answerRecordInfo.setUnitName(info.getUnitName());
            answerRecordInfo.setUserName(info.getUserName());
            recordInfoList.add(answerRecordInfo);
        }
        return recordInfoList;
    }

    /**
     * The number type comes from getIsMobileNo, while nation code, permission and transfer number
     * are copied as they are. vo must not be null.
     */
    public static CallTransferData mapper(com.jalnelix.sdk.modelv2.CallTransferData vo) {
        final CallTransferData data = new CallTransferData();
        data.setNationCode(vo.getNationCode());
        data.setNumberType(vo.getIsMobileNo());
        data.setPermission(vo.getPermission());
        data.setTransferNumber(vo.getTransferNumber());
        return data;
    }

    /**
     * All three allow flags and the department type are turned into text; for example, a flag of 1
     * becomes "1".
     */
    public static SyvoVoRoomCheckInfo mapper(AuthRoomCheckInfo vo) {
        final SyvoVoRoomCheckInfo data = new SyvoVoRoomCheckInfo();
        data.setAllowFamilyAuthOnly(String.valueOf(vo.getAllowFamilyAuthOnly()));
        data.setAllowOtherAuth(String.valueOf(vo.getAllowOtherAuth()));
        data.setAllowOwnerAuth(String.valueOf(vo.getAllowOwnerAuth()));
        data.setDepartmentType(String.valueOf(vo.getDepartmentType()));
        return data;
    }

    /**
     * The house info goes through the private overload for OtherAuthInfo.HouseInfo. That overload
     * reads its argument at once, so getHouseInfo must not return null. Auth type and status
     * become text.
     */
    public static com.jalnelix.sdk.model.OtherAuthInfo mapper(OtherAuthInfo info){
        final com.jalnelix.sdk.model.OtherAuthInfo otherInfo = new com.jalnelix.sdk.model.OtherAuthInfo();
        otherInfo.setAppAuthValidity(info.getAppAuthFromTo());
        otherInfo.setAuthType(String.valueOf(info.getAuthType()));
        otherInfo.setCreatedAt(info.getCreatedAt());
        otherInfo.setHouseInfo(mapper(info.getHouseInfo()));
        otherInfo.setMobileNo(info.getMobileNo());
        otherInfo.setNationCode(info.getNationCode());
        otherInfo.setRecordId(info.getRecordId());
        otherInfo.setRecordType(info.getRecordType());
        otherInfo.setStatus(String.valueOf(info.getStatus()));
        otherInfo.setUserName(info.getUserName());
        return otherInfo;
    }

    /**
     * Private because only mapper(OtherAuthInfo) uses it. It writes the public fields of the model
     * HouseInfo directly, with the building name from getBuildName and the room number from
     * getRoomNo.
     */
    private static com.jalnelix.sdk.model.OtherAuthInfo.HouseInfo mapper(OtherAuthInfo.HouseInfo houseInfo){
        final com.jalnelix.sdk.model.OtherAuthInfo.HouseInfo info = new com.jalnelix.sdk.model.OtherAuthInfo.HouseInfo();
        info.buildingName = houseInfo.getBuildName();
        info.depName = houseInfo.getDepName();
        info.roomNumber = houseInfo.getRoomNo();
        info.roomNumberId = houseInfo.getRoomId();
        info.unitName = houseInfo.getUnitName();
        return info;
    }


    /**
     * Copies into a new NearestRoomList of the same type; only the nearest room id and the records
     * carry over.
     */
    public static NearestRoomList mapper(NearestRoomList vo) {
        final NearestRoomList data = new NearestRoomList();
        data.setLatelyRoomNumberId(vo.getLatelyRoomNumberId());
        data.setRecords(vo.getRecords());
        return data;
    }

    /**
     * Copies a v2 notice detail into the model type field for field, with no conversion. Unlike
     * mapperNoticeList, the setters here use camel-case names.
     */
    public static NoticeDetailData mapper(com.jalnelix.sdk.modelv2.NoticeDetailData vo) {
        final NoticeDetailData data = new NoticeDetailData();
        data.setAddTime(vo.getAddTime());
        data.setContent(vo.getContent());
        data.setContentRemark(vo.getContentRemark());
        data.setDepName(vo.getDepName());
        data.setIsSystem(vo.getIsSystem());
        data.setIsTop(vo.getIsTop());
        data.setIsUrgent(vo.getIsUrgent());
        data.setLocation(vo.getLocation());
        data.setNoticeId(vo.getNoticeId());
        data.setPublisher(vo.getPublisher());
        data.setTitle(vo.getTitle());
        return data;
    }

    /**
     * Converts the overall app status and call status to text, then maps the per-room list. The
     * value passed to setRoomDisturbList is never null, because sizeOf makes a null source list
     * yield an empty list.
     */
    public static DisturbData mapper(com.jalnelix.sdk.modelv2.DisturbData vo) {
        final DisturbData data = new DisturbData();
        data.setAppStatus(String.valueOf(vo.getAppStatus()));
        data.setCallStatus(String.valueOf(vo.getCallStatus()));
        final int count = sizeOf(vo.getRoomDisturbList());
        final List<DisturbInfo> roomDisturbList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            final DisturbInfo disturbInfo = new DisturbInfo();
            // getRoomDisturbList is read again for each element, so it must return the same list
            // that was sized above.
            com.jalnelix.sdk.modelv2.DisturbInfo di = vo.getRoomDisturbList().get(i);
            disturbInfo.setAppStatus(String.valueOf(di.getAppStatus()));
            disturbInfo.setCallStatus(String.valueOf(di.getCallStatus()));
            disturbInfo.setRoomId(di.getRoomId());
            roomDisturbList.add(disturbInfo);
        }
        data.setRoomDisturbList(roomDisturbList);
        return data;
    }

    /**
     * Does the same two status conversions as the RoomDisturbData overload, into the
     * AllDisturbData type.
     */
    public static AllDisturbData mapper(com.jalnelix.sdk.modelv2.AllDisturbData vo) {
        final AllDisturbData data = new AllDisturbData();
        data.setCallStatus(String.valueOf(vo.getCallStatus()));
        data.setDisturbStatus(String.valueOf(vo.getDisturbStatus()));
        return data;
    }

    /**
     * Copies the ID card fields one to one. The card number moves from getIdCardNumber to
     * setId_card_number, and the issuing body from getIssuedBy to setIssued_by.
     */
    public static IDCardData mapper(com.jalnelix.sdk.modelv2.IDCardData vo) {
        final IDCardData data = new IDCardData();
        data.setAddress(vo.getAddress());
        data.setBirthday(vo.getBirthday());
        data.setGender(vo.getGender());
        data.setId_card_number(vo.getIdCardNumber());
        data.setImageObjectKey(vo.getImageObjectKey());
        data.setIssued_by(vo.getIssuedBy());
        data.setName(vo.getName());
        data.setRace(vo.getRace());
        data.setSide(vo.getSide());
        data.setValid_date(vo.getValidDate());
        return data;
    }


    /**
     * Copies the total, the unread info and the last unread time into a new NotReadCallRecordInfo
     * of the same type.
     */
    public static NotReadCallRecordInfo mapper(NotReadCallRecordInfo vo) {
        final NotReadCallRecordInfo data = new NotReadCallRecordInfo();
        data.setTotal(vo.getTotal());
        data.setUnReadInfo(vo.getUnReadInfo());
        data.setUnReadLastTime(vo.getUnReadLastTime());
        return data;
    }

    /**
     * Builds the full room name by joining building name, unit name and room number with no
     * separator, so "B2" + "U1" + "301" gives "B2U1301". Under Java string joining, a null part
     * appears as the text null, as in "B2null301". The auth period comes from getAuthFromTo and
     * the department type is the text form of getSqType.
     */
    public static Room mapper(UserRoom vo) {
        final Room data = new Room();
        data.setAutu_type(String.valueOf(vo.getAuthType()));
        data.setAuth_type(String.valueOf(vo.getAuthType()));
        data.setBuilding_id(vo.getBuildId());
        data.setBuilding_name(vo.getBuildName());
        data.setDep_id(vo.getDepId());
        data.setDep_name(vo.getDepName());
        data.setRoom_full_name(vo.getBuildName() + vo.getUnitName() + vo.getRoomNo());
        data.setRoom_number(vo.getRoomNo());
        data.setRoom_number_id(vo.getRoomId());
        data.setUnit_id(vo.getUnitId());
        data.setUnit_name(vo.getUnitName());
        data.setAuthTime(vo.getAuthFromTo());
        data.setDep_type(String.valueOf(vo.getSqType()));
        return data;
    }

    /**
     * Works like mapper(UserRoom), including the joined full room name, but sets no auth period.
     */
    public static Room mapper(OwnerRoom vo) {
        final Room data = new Room();
        data.setAutu_type(String.valueOf(vo.getAuthType()));
        data.setAuth_type(String.valueOf(vo.getAuthType()));
        data.setBuilding_id(vo.getBuildId());
        data.setBuilding_name(vo.getBuildName());
        data.setDep_id(vo.getDepId());
        data.setDep_name(vo.getDepName());
        data.setDep_type(String.valueOf(vo.getSqType()));
        data.setRoom_full_name(vo.getBuildName() + vo.getUnitName() + vo.getRoomNo());
        data.setRoom_number(vo.getRoomNo());
        data.setRoom_number_id(vo.getRoomId());
        data.setUnit_id(vo.getUnitId());
        data.setUnit_name(vo.getUnitName());
        return data;
    }


    /**
     * Copies the face profile fields; the settings move from getFaceappSettings to
     * setFaceppSettings.
     */
    public static UserFaceInfo mapper(com.jalnelix.sdk.modelv2.UserFaceInfo vo) {
        final UserFaceInfo data = new UserFaceInfo();
        data.setFaceImgUrl(vo.getFaceImgUrl());
        data.setFaceppSettings(vo.getFaceappSettings());
        data.setHelpUrl(vo.getHelpUrl());
        data.setMobileNo(vo.getMobileNo());
        data.setNationCode(vo.getNationCode());
        data.setUserName(vo.getUserName());
        data.setUserPaidStatus(vo.getUserPaidStatus());
        return data;
    }



    /**
     * The destroy time comes from getExpiredAt. A null door list yields an empty list, so the
     * value passed to setList is never null.
     */
    public static PasswordOpenData mapper(com.jalnelix.sdk.modelv2.PasswordOpenData vo){
        final PasswordOpenData data = new PasswordOpenData();
        data.setDestroy_time(vo.getExpiredAt());
        data.setPassword(vo.getPassword());
        final int count = sizeOf(vo.getList());
        final List<DoorStatus> doorStatusList = new ArrayList<>(count);
        for(int i=0;i<count;i++){
            // getList is read again for each entry, so it must return the same list that sizeOf
            // measured.
            final com.jalnelix.sdk.modelv2.DoorStatus doorStatus = vo.getList().get(i);
            final DoorStatus doorStatuss = new DoorStatus();
            doorStatuss.setDoor_guid(doorStatus.getDoorGuid());
            doorStatuss.setMessage(doorStatus.getMessage());
            // Each door's getStatus value becomes its success value, and the door guid and message
            // are copied alongside it.
            doorStatuss.setSuccess(doorStatus.getStatus());
            doorStatusList.add(doorStatuss);
        }
        data.setList(doorStatusList);
        return data;
    }


    /**
     * Builds one application record. The record id comes from getUsaId, auth type and status
     * become text, and the house and ID card info go through the two private overloads below, so
     * neither may be null.
     */
    public static SyvoVoApplicationRecordInfo mapper(com.jalnelix.sdk.modelv2.SyvoVoInfo vo){
        final SyvoVoApplicationRecordInfo info = new SyvoVoApplicationRecordInfo();
        info.setAuthType(String.valueOf(vo.getAuthType()));
        info.setCreatedAt(vo.getCreatedAt());
        info.setHouseInfo(mapper(vo.getHouseInfo()));
        info.setRecordId(vo.getUsaId());
        info.setReview(vo.getReview());
        info.setStatus(String.valueOf(vo.getStatus()));
        info.setIdCardInfo(mapper(vo.getIdCardInfo()));
        info.setUserName(vo.getUserName());
        return info;
    }

    /**
     * Writes the public fields of the model HouseInfo. The department type is the text form of
     * getSqType and the manager phone comes from getManagerTel.
     */
    private static SyvoVoApplicationRecordInfo.HouseInfo mapper(com.jalnelix.sdk.modelv2.SyvoVoInfo.HouseInfoBean vo){
        final SyvoVoApplicationRecordInfo.HouseInfo info = new SyvoVoApplicationRecordInfo.HouseInfo();
        info.buildingName = vo.getBuildName();
        info.cityName = vo.getCityName();
        info.depName = vo.getDepName();
        info.depType = String.valueOf(vo.getSqType());
        info.managerTel = vo.getManagerTel();
        info.roomNumber = vo.getRoomNo();
        info.roomNumberId = vo.getRoomId();
        info.unitName = vo.getUnitName();
        return info;
    }

    /**
     * Copies five ID card fields straight into the public fields of the model IDCardInfo, with no
     * conversion.
     */
    private static SyvoVoApplicationRecordInfo.IDCardInfo mapper(com.jalnelix.sdk.modelv2.SyvoVoInfo.IdCardInfoBean vo){
        final SyvoVoApplicationRecordInfo.IDCardInfo info = new SyvoVoApplicationRecordInfo.IDCardInfo();
        info.birthday = vo.getBirthday();
        info.cardNo = vo.getCardNo();
        info.gender = vo.getGender();
        info.nation = vo.getNation();
        info.validity = vo.getValidity();
        return info;
    }


    /**
     * Maps a bound-auth detail into OtherAuthDetail. The app auth start, end and validity flag
     * come from the source, while manager number and review are set to null. The card name comes
     * from getTrueName.
     */
    public static OtherAuthDetail mapper(OtherAuthBindDetail vo){
        final OtherAuthDetail info = new OtherAuthDetail();
        info.setAppAuthTimeFrom(vo.getAppAuthFrom());
        info.setAppAuthTimeTo(vo.getAppAuthTo());
        // The validity flag becomes text; for example, 1 becomes "1".
        info.setAppAuthTimeValid(String.valueOf(vo.getAppAuthTimeValid()));
        info.setAuthType(String.valueOf(vo.getAuthType()));
        info.setBirthday(vo.getBirthday());
        info.setBuildingName(vo.getBuildName());
        info.setCardName(vo.getTrueName());
        info.setCardNo(vo.getCardNo());
        info.setCityName(vo.getCityName());
        info.setCreateTime(vo.getCreateTime());
        info.setDepName(vo.getDepName());
        info.setDepType(String.valueOf(vo.getSqType()));
        info.setGender(vo.getGender());
        info.setManagerNumber(null);
        info.setMobileNo(vo.getMobileNo());
        info.setNation(vo.getNation());
        info.setNationCode(vo.getNationCode());
        info.setRecordId(vo.getRecordId());
        info.setReview(null);
        info.setRoomNumber(vo.getRoomNo());
        info.setRoomNumberId(vo.getRoomId());
        info.setStatus(String.valueOf(vo.getStatus()));
        info.setUnitName(vo.getUnitName());
        info.setUserName(vo.getUserName());
        info.setValidity(vo.getValidity());
        return info;
    }

    /**
     * Fills the same OtherAuthDetail type as the bind overload, but with the opposite set of
     * fields. The three app auth time fields are null, while the manager number (from
     * getManageNumber) and the review come from the source. Auth type, department type and status
     * become text in both overloads.
     */
    public static OtherAuthDetail mapper(OtherAuthApplicationDetail vo){
        final OtherAuthDetail info = new OtherAuthDetail();
        info.setAppAuthTimeFrom(null);
        info.setAppAuthTimeTo(null);
        info.setAppAuthTimeValid(null);
        info.setAuthType(String.valueOf(vo.getAuthType()));
        info.setBirthday(vo.getBirthday());
        info.setBuildingName(vo.getBuildName());
        info.setCardName(vo.getTrueName());
        info.setCardNo(vo.getCardNo());
        info.setCityName(vo.getCityName());
        info.setCreateTime(vo.getCreateTime());
        info.setDepName(vo.getDepName());
        info.setDepType(String.valueOf(vo.getSqType()));
        info.setGender(vo.getGender());
        info.setManagerNumber(vo.getManageNumber());
        info.setMobileNo(vo.getMobileNo());
        info.setNation(vo.getNation());
        info.setNationCode(vo.getNationCode());
        info.setRecordId(vo.getRecordId());
        info.setReview(vo.getReview());
        info.setRoomNumber(vo.getRoomNo());
        info.setRoomNumberId(vo.getRoomId());
        info.setStatus(String.valueOf(vo.getStatus()));
        info.setUnitName(vo.getUnitName());
        info.setUserName(vo.getUserName());
        info.setValidity(vo.getValidity());
        return info;
    }
    
    /**
     * This null-tolerant size is used by the list mappers: null gives 0, so their loops run zero
     * times. It takes a raw List, so a list of any element type fits.
     */
    public static int sizeOf(List vo){
        return vo == null ? 0 : vo.size();
    }
}
