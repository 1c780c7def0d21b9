/*
 * Backs the house create and edit screens. It loads a house, rented or plain, into a SearchState
 * made of a room selection and a filter state, and later turns an edited selection back into a
 * flat string map for the repository. Local images are uploaded to OSS and swapped for public URLs
 * first, so each submit path runs uploadImagesIfNeeded before building its map. The load calls
 * keep the fetched detail in fields that the save calls read for ids and fallbacks. So
 * loadHouseDetail must finish before saveRentedHouse or updateHouse, and loadLightTags must finish
 * before saveRentedHouse if highlight ids are to be sent.
 */
package com.lordavo.mobile.modules.houserent.mvp.model;

import android.text.TextUtils;

import app.data.MyHouseRepository;
import app.room.DoorRoomSelection;
import app.room.FilterState;
import app.room.SearchState;
import app.session2.UserManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lordavo.mobile.R;
import com.lordavo.mobile.business.alioss.OssConfig;
import com.lordavo.mobile.domain.model.house.HouseDetailData;
import com.lordavo.mobile.domain.model.house.HouseLightTagData;
import com.lordavo.mobile.domain.model.house.HouseRentDetailData;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.modules.houserent.utils.HouseRentOptions;
import com.lordavo.mobile.mvp.BaseModel;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.IdUtils;

import alioss.upload.OssClient;

import app.constants2.AppContextHolder;

import housecontract.HouseEditRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import service.factory.ServiceFactory;

public class HouseEditModel extends BaseModel implements HouseEditRepository {

    /**
     * Repository taken from the service factory in the constructor; every network call here goes
     * through it.
     */
    public MyHouseRepository houseService;
    /**
     * Set by loadLightTags. saveRentedHouse maps the selected positions in this list to tag ids,
     * and adds no ids while it is null.
     */
    public List<HouseLightTagData> lightTags;
    /**
     * Set by the rented branch of loadHouseDetail. saveRentedHouse reads it without a null check,
     * for the house id and for any room or location the user did not change.
     */
    public HouseRentDetailData rentDetail;
    /**
     * Set by the plain branch of loadHouseDetail, and read by updateHouse in the same way.
     */
    public HouseDetailData houseDetail;

    public HouseEditModel() {
        super(null);
        this.houseService = ServiceFactory.getInstance().getEventSource();
    }

    @Override
    public Completable deleteHouse(String id) {
        // Passes the id straight to the repository's removeCollectHouse and returns its
        // Completable.
        return houseService.removeCollectHouse(id);
    }

    @Override
    public Completable saveRentedHouse(DoorRoomSelection selection, FilterState filter) {
        // Starting from Single.just defers both the upload step and the map building until
        // subscription, not until this method is called.
        return Single.just(selection).flatMap(this::uploadImagesIfNeeded)
                .flatMap(new Function<DoorRoomSelection, SingleSource<?>>() {
            @Override
            public SingleSource<?> apply(DoorRoomSelection roomSelection) {
                HashMap<String, String> params = new HashMap<>();
                // The area text travels in the selection's note field, and the room counts are
                // sent as decimal strings.
                params.put("area", roomSelection.getNote());
                params.put("roomNum", String.valueOf(roomSelection.getBedrooms()));
                params.put("hallNum", String.valueOf(roomSelection.getLivingRooms()));
                params.put("bathroomNum", String.valueOf(roomSelection.getBathrooms()));
                // Directions are sent 1-based, so the option at index 0 goes out as "1".
                params.put("orientation", String.valueOf(HouseRentOptions.getDirectionIndex(roomSelection
                        .getAddress()) + 1));
                // Needs loadHouseDetail(id, true) to have run on this instance. The house id comes
                // from the loaded detail, never from the selection.
                HouseRentDetailData detail = rentDetail;
                params.put("id", detail.houseId);
                // A null room means the original room is kept, so department and room come from
                // the loaded detail. Otherwise the chosen room's values replace them, with its
                // full name sent as roomName.
                if (roomSelection.getRoom() == null) {
                    params.put("depId", detail.depId);
                    params.put("depName", detail.depName);
                    params.put("roomId", detail.roomId);
                    params.put("roomName", detail.roomName);
                } else {
                    params.put("depId", roomSelection.getRoom().depId);
                    params.put("depName", roomSelection.getRoom().depName);
                    params.put("roomId", roomSelection.getRoom().roomId);
                    params.put("roomName", roomSelection.getRoom().roomFullName);
                }
                // The location uses the same fallback, and the location's district fields are sent
                // under the region keys.
                if (roomSelection.getLocation() == null) {
                    params.put("provinceId", detail.provinceId);
                    params.put("provinceName", detail.provinceName);
                    params.put("cityId", detail.cityId);
                    params.put("cityName", detail.cityName);
                    params.put("regionId", detail.regionId);
                    params.put("regionName", detail.regionName);
                    params.put("latitude", detail.latitude);
                    params.put("longitude", detail.longitude);
                } else {
                    params.put("provinceId", roomSelection.getLocation().provinceId);
                    params.put("provinceName", roomSelection.getLocation().provinceName);
                    params.put("cityId", roomSelection.getLocation().cityId);
                    params.put("cityName", roomSelection.getLocation().cityName);
                    params.put("regionId", roomSelection.getLocation().districtId);
                    params.put("regionName", roomSelection.getLocation().districtName);
                    params.put("latitude", roomSelection.getLocation().latitude);
                    params.put("longitude", roomSelection.getLocation().longitude);
                }
                // Image URLs are joined with commas in list order. By now uploadImagesIfNeeded has
                // replaced any local path with its uploaded URL.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < roomSelection.getLabels().size(); ++i) {
                    if (i != 0) {
                        sb.append(",");
                    }
                    String image = roomSelection.getLabels().get(i);
                    sb.append(image);
                }
                params.put("imageList", sb.toString());

                //设施
                FilterState floors = filter;
                // Facility positions 0 to 9 map to fixed keys, and loadHouseDetail sets the same
                // positions from the same keys. Both places must stay in step when a facility is
                // added or reordered.
                for (int i = 0; i < 10; i++) {
                    String status = null;
                    switch (i) {
                        case 0:
                            status = "washerStatus";
                            break;
                        case 1:
                            status = "airConditionerStatus";
                            break;
                        case 2:
                            status = "wardrobeStatus";
                            break;
                        case 3:
                            status = "televisionStatus";
                            break;
                        case 4:
                            status = "fridgeStatus";
                            break;
                        case 5:
                            status = "heaterStatus";
                            break;
                        case 6:
                            status = "bedStatus";
                            break;
                        case 7:
                            status = "heatingStatus";
                            break;
                        case 8:
                            status = "broadbandStatus";
                            break;
                        case 9:
                            status = "naturalGasStatus";
                            break;
                    }
                    // All ten keys are sent on every save: "1" when the position is in the
                    // filter's set and "0" otherwise, so an unchecked facility is sent explicitly
                    // as 0.
                    if (floors.getFloors().contains(i)) {
                        params.put(status, "1");
                    } else {
                        params.put(status, "0");
                    }
                }

                //亮点id
                StringBuilder builder = new StringBuilder();
                List<HouseLightTagData> lightTags = HouseEditModel.this.lightTags;
                // Each entry is used as a position in lightTags. With tags A, B and C and
                // positions 0 and 2, the value is A's id, a comma, then C's id. A null list or an
                // out-of-range position adds no id for that entry.
                for (Integer index : floors.getBedroomCounts()) {
                    if (builder.length() != 0) {
                        builder.append(",");
                    }
                    if (lightTags != null && index >= 0 && index < lightTags.size()) {
                        HouseLightTagData data = lightTags.get(index);
                        builder.append(data.id);
                    }
                }
                params.put("labelIdList", builder.toString());
                // Price, phone, contact name and description are read from the filter fields that
                // loadHouseDetail fills with them, so these pairs must match that method.
                params.put("housePrice", floors.getDistrictId());
                params.put("mobileNo", floors.getOrientation());
                params.put("contactName", floors.getRentType());
                params.put("otherIntroduce", floors.getSortOrder());
                // Rent type and tenancy period sit in the filter as display options, and
                // HouseRentOptions converts them back to codes here.
                params.put("rentedType", HouseRentOptions.getRentTypeCode(floors.getAreaId()));
                params.put("tenancyLimit", HouseRentOptions.getRentPeriodCode(floors.getPriceRange()));
                // rentedId is sent only when the loaded detail has one.
                String rentedId = detail.rentedId;
                if (rentedId != null) {
                    params.put("rentedId", rentedId);
                }
                // toSingleDefault(true) turns the submit Completable into a Single for flatMap,
                // and ignoreElement then reports only completion or error.
                return houseService.submitHouseRequest(params).toSingleDefault(true);
            }
        }).ignoreElement();
    }

    @Override
    public Single<List<HouseLightTagData>> loadLightTags() {
        // The tags are cached as a side effect on success, so the positions that saveRentedHouse
        // later receives refer to this same list.
        return houseService.getHouseLightTags().doOnSuccess(tags -> setLightTags(tags));
    }

    @Override
    public Single<SearchState> loadHouseDetail(String id, boolean isRented) {
        // The flag picks the endpoint and the detail type, and only the rented branch fills the
        // filter state.
        if (isRented) {
            return houseService.getRentDetail(id).map(new Function<HouseRentDetailData, SearchState>() {
                @Override
                public SearchState apply(HouseRentDetailData detail) {
                    // Kept for saveRentedHouse, which reuses its ids and original values.
                    rentDetail = detail;
                    SearchState state = new SearchState();
                    DoorRoomSelection selection = new DoorRoomSelection();
                    state.roomSelection = selection;
                    FilterState filters = new FilterState();
                    state.filter = filters;
                    // The room is looked up through the RoomService that ARouter provides. If the
                    // lookup finds nothing, the department and room names are joined into a custom
                    // name instead.
                    JalneLixRoom room = ARouter.getInstance().navigation(RoomService.class).findRoom(detail.roomId);
                    if (room == null) {
                        selection.setCustomName(detail.depName + detail.roomName);
                    } else {
                        selection.setRoom(room);
                    }
                    // The stored orientation is turned back into a display direction, which
                    // saveRentedHouse converts to a 1-based index again.
                    selection.setAddress(HouseRentOptions.getDirection(detail.orientation));
                    selection.setNote(detail.area);
                    // Hall, room and bathroom counts are parsed with IdUtils.parseInt before they
                    // go into the selection.
                    selection.setLivingRooms(IdUtils.parseInt(detail.hallNum));
                    selection.setBedrooms(IdUtils.parseInt(detail.roomNum));
                    selection.setBathrooms(IdUtils.parseInt(detail.bathroomNum));
                    selection.setLabels(detail.imageList);
                    // These filter fields hold the values saveRentedHouse reads back: price in the
                    // district id, description in the sort order, phone in the orientation and
                    // contact name in the rent type.
                    filters.setDistrictId(detail.housePrice);
                    filters.setSortOrder(detail.otherIntroduce);
                    // An empty stored phone number falls back to the current user's user name.
                    if (TextUtils.isEmpty(detail.mobileNo)) {
                        filters.setOrientation(UserManager.getInstance().getUser().getUserName());
                    } else {
                        filters.setOrientation(detail.mobileNo);
                    }
                    filters.setRentType(detail.contactName);
                    filters.setPriceRange(HouseRentOptions.getRentPeriod(detail.tenancyLimit));
                    filters.setKeywords(detail.imageList);
                    String rentType = HouseRentOptions.getRentType(detail.rentedType);
                    // A rent type code with no matching option falls back to the option for code
                    // "1".
                    filters.setAreaId(rentType == null ? HouseRentOptions.getRentType("1") : rentType);
                    // Each facility flagged "1" adds its fixed position, matching the switch in
                    // saveRentedHouse.
                    if ("1".equals(detail.washerStatus)) {
                        filters.getFloors().add(0);
                    }
                    if ("1".equals(detail.airConditionerStatus)) {
                        filters.getFloors().add(1);
                    }
                    if ("1".equals(detail.wardrobeStatus)) {
                        filters.getFloors().add(2);
                    }
                    if ("1".equals(detail.televisionStatus)) {
                        filters.getFloors().add(3);
                    }
                    if ("1".equals(detail.fridgeStatus)) {
                        filters.getFloors().add(4);
                    }
                    if ("1".equals(detail.heaterStatus)) {
                        filters.getFloors().add(5);
                    }
                    if ("1".equals(detail.bedStatus)) {
                        filters.getFloors().add(6);
                    }
                    if ("1".equals(detail.heatingStatus)) {
                        filters.getFloors().add(7);
                    }
                    if ("1".equals(detail.broadbandStatus)) {
                        filters.getFloors().add(8);
                    }
                    if ("1".equals(detail.naturalGasStatus)) {
                        filters.getFloors().add(9);
                    }

                    // Highlight label ids are parsed with IdUtils.parseInt and added to the set
                    // that saveRentedHouse reads. houseLightLabelList is iterated directly, so it
                    // must not be null.
                    for (String labelId : detail.houseLightLabelList) {
                        filters.getBedroomCounts().add(IdUtils.parseInt(labelId));
                    }
                    return state;
                }
            });
        } else {
            return houseService.getHouseDetail(id).map(new Function<HouseDetailData, SearchState>() {
                @Override
                public SearchState apply(HouseDetailData detail) {
                    // Kept for updateHouse, which reads its id and uses it for any room or
                    // location the user left unchanged.
                    houseDetail = detail;
                    SearchState state = new SearchState();
                    DoorRoomSelection selection = new DoorRoomSelection();
                    state.roomSelection = selection;
                    JalneLixRoom room = ARouter.getInstance().navigation(RoomService.class).findRoom(detail.roomId);
                    if (room == null) {
                        selection.setCustomName(detail.depName + detail.roomName);
                    } else {
                        selection.setRoom(room);
                    }
                    selection.setAddress(HouseRentOptions.getDirection(detail.orientation));
                    selection.setNote(detail.area);
                    selection.setLivingRooms(IdUtils.parseInt(detail.hallNum));
                    selection.setBedrooms(IdUtils.parseInt(detail.roomNum));
                    selection.setBathrooms(IdUtils.parseInt(detail.bathroomNum));
                    selection.setLabels(detail.imageUrls);
                    // The plain branch leaves the filter empty.
                    state.filter = new FilterState();

                    return state;
                }
            });
        }

    }

    /**
     * Creates a new listing, so nothing cached is used. The selection must carry both a room and a
     * location, since they are read without null checks, and the repository's Boolean is returned
     * as is.
     */
    public Single<Boolean> addHouse(DoorRoomSelection selection) {
        return uploadImagesIfNeeded(selection).flatMap(new Function<DoorRoomSelection, SingleSource<Boolean>>() {
            @Override
            public SingleSource<Boolean> apply(DoorRoomSelection roomSelection) {
                HashMap<String, String> params = new HashMap<>();
                params.put("area", roomSelection.getNote());
                params.put("depId", roomSelection.getRoom().depId);
                params.put("depName", roomSelection.getRoom().depName);
                params.put("roomId", roomSelection.getRoom().roomId);
                params.put("roomName", roomSelection.getRoom().roomFullName);
                params.put("roomNum", String.valueOf(roomSelection.getBedrooms()));
                params.put("hallNum", String.valueOf(roomSelection.getLivingRooms()));
                params.put("bathroomNum", String.valueOf(roomSelection.getBathrooms()));
                // Sent 1-based here as well, matching the other save paths.
                params.put("orientation", String.valueOf(HouseRentOptions.getDirectionIndex(roomSelection
                        .getAddress()) + 1));
                params.put("provinceId", roomSelection.getLocation().provinceId);
                params.put("provinceName", roomSelection.getLocation().provinceName);
                params.put("cityId", roomSelection.getLocation().cityId);
                params.put("cityName", roomSelection.getLocation().cityName);
                params.put("regionId", roomSelection.getLocation().districtId);
                params.put("regionName", roomSelection.getLocation().districtName);
                params.put("latitude", roomSelection.getLocation().latitude);
                params.put("longitude", roomSelection.getLocation().longitude);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < roomSelection.getLabels().size(); ++i) {
                    if (i != 0) {
                        sb.append(",");
                    }
                    String image = roomSelection.getLabels().get(i);
                    sb.append(image);
                }
                params.put("imageList", sb.toString());
                return houseService.submitHouseForm(params);
            }
        });
    }

    /**
     * Uploads each label that does not start with "http" and writes the public URL back into the
     * same list, so the passed selection is changed in place and returned. The upload call blocks,
     * which is why uploadImagesIfNeeded runs this on the io scheduler.
     */
    public final DoorRoomSelection uploadImages(DoorRoomSelection selection) {
        List<String> labels = selection.getLabels();
        for (int i = 0; i < labels.size(); ++i) {
            String url = labels.get(i);
            if (!url.startsWith("http")) {
                String message = null;
                PutObjectResult result = null;
                String host = OssConfig.getHouseDirectory();
                // Every upload gets a freshly generated object path under the house directory.
                String path = AppUtils.generateImagePath(null);
                String fullPath = host + "/" + path;
                try {
                    // A ClientException leaves the message null, while a ServiceException keeps
                    // its raw message for the error thrown below.
                    result = OssClient.getInstance().putObject(fullPath, url);
                } catch (ClientException e) {
                    e.printStackTrace();
                } catch (ServiceException e) {
                    message = e.getRawMessage();
                    e.printStackTrace();
                }
                // A null result means the upload did not succeed. The throw ends the loop, so
                // later images are not tried, while earlier entries have already been replaced.
                // Inside map, RxJava delivers the exception to onError.
                if (result == null) {
                    if (message == null) {
                        message = AppContextHolder.getApplication()
                                .getString(R.string.common_error_upload_error);
                    }
                    throw new RuntimeException(message);
                } else {
                    // The stored URL points at the uploaded object and is built by buildImageUrl
                    // from the same full path.
                    url = buildImageUrl(fullPath);
                    labels.set(i, url);
                }
            }
        }
        return selection;
    }

    /**
     * Skips the scheduler hop when there is nothing to upload. An empty list, or one where every
     * entry starts with "http", is returned unchanged. With one URL and one local path, the whole
     * list goes to uploadImages, which uploads only the local path.
     */
    public Single<DoorRoomSelection> uploadImagesIfNeeded(DoorRoomSelection selection) {
        if (selection.getLabels().isEmpty()) {
            return Single.just(selection);
        }
        boolean uploaded = true;
        for (String image : selection.getLabels()) {
            if (!image.startsWith("http")) {
                uploaded = false;
                break;
            }
        }
        if (uploaded) {
            return Single.just(selection);
        }
        // subscribeOn(io) moves the blocking uploads off the subscribing thread.
        return Single.just(selection).subscribeOn(Schedulers.io())
                .map(this::uploadImages);
    }

    /**
     * Edits a plain house. houseDetail from loadHouseDetail(id, false) must be present, because
     * the id and the fallback values are read from it.
     */
    @Override
    public Completable updateHouse(DoorRoomSelection selection) {
        return Single.just(selection).flatMap(this::uploadImagesIfNeeded)
                .flatMap(new Function<DoorRoomSelection, SingleSource<?>>() {
            @Override
            public SingleSource<?> apply(DoorRoomSelection roomSelection) {
                HashMap<String, String> params = new HashMap<>();
                params.put("area", roomSelection.getNote());
                params.put("roomNum", String.valueOf(roomSelection.getBedrooms()));
                params.put("hallNum", String.valueOf(roomSelection.getLivingRooms()));
                params.put("bathroomNum", String.valueOf(roomSelection.getBathrooms()));
                params.put("orientation", String.valueOf(HouseRentOptions.getDirectionIndex(roomSelection
                        .getAddress()) + 1));
                // The id always comes from the loaded detail, never from the selection.
                params.put("id", houseDetail.id);
                // A null room or location keeps the loaded values, just as in saveRentedHouse.
                if (roomSelection.getRoom() == null) {
                    params.put("depId", houseDetail.depId);
                    params.put("depName", houseDetail.depName);
                    params.put("roomId", houseDetail.roomId);
                    params.put("roomName", houseDetail.roomName);
                } else {
                    params.put("depId", roomSelection.getRoom().depId);
                    params.put("depName", roomSelection.getRoom().depName);
                    params.put("roomId", roomSelection.getRoom().roomId);
                    params.put("roomName", roomSelection.getRoom().roomFullName);
                }
                if (roomSelection.getLocation() == null) {
                    params.put("provinceId", houseDetail.provinceId);
                    params.put("provinceName", houseDetail.provinceName);
                    params.put("cityId", houseDetail.cityId);
                    params.put("cityName", houseDetail.cityName);
                    params.put("regionId", houseDetail.regionId);
                    params.put("regionName", houseDetail.regionName);
                    params.put("latitude", houseDetail.latitude);
                    params.put("longitude", houseDetail.longitude);
                } else {
                    params.put("provinceId", roomSelection.getLocation().provinceId);
                    params.put("provinceName", roomSelection.getLocation().provinceName);
                    params.put("cityId", roomSelection.getLocation().cityId);
                    params.put("cityName", roomSelection.getLocation().cityName);
                    params.put("regionId", roomSelection.getLocation().districtId);
                    params.put("regionName", roomSelection.getLocation().districtName);
                    params.put("latitude", roomSelection.getLocation().latitude);
                    params.put("longitude", roomSelection.getLocation().longitude);
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < roomSelection.getLabels().size(); ++i) {
                    if (i != 0) {
                        sb.append(",");
                    }
                    String image = roomSelection.getLabels().get(i);
                    sb.append(image);
                }
                params.put("imageList", sb.toString());
                // The repository's Single is flattened, and ignoreElement reduces it to completion
                // or error.
                return houseService.updateHouse(params);
            }
        }).ignoreElement();
    }

    private void setLightTags(List<HouseLightTagData> lightTags) {
        this.lightTags = lightTags;
    }

    /**
     * Joins the https scheme, the bucket name, a dot, the endpoint, a slash and the object path,
     * so the path is placed under the bucket's own host.
     */
    public static String buildImageUrl(String path) {
        String bucket = OssConfig.getBucketName();
        String host = OssConfig.getEndpoint();
        return "https://" + bucket + "." + host + "/" + path;
    }
}
