/*
 * Turns a rental listing's form state into flat string parameter maps for the house repository,
 * and turns a fetched rental detail back into that form state. publishHouseRent first lets a
 * lazily created HouseEditModel upload images. It then sends the room, location and picture fields
 * together with the shared fields from buildParams, while updateHouseRent sends only the shared
 * fields plus ids. getRentDetail and getHouseLightTags keep their results in rentDetail and
 * lightTags, and later calls read them: updateHouseRent adds rentedId only after a detail was
 * loaded, and buildParams can resolve light-tag ids only after the tag list was loaded. Facility
 * selections travel as indexes 0 to 9 in FilterState.getFloors, and that order must stay the same
 * in getRentDetail and buildParams.
 */
package com.lordavo.mobile.modules.houserent.mvp.model;

import android.text.TextUtils;

import app.room.DoorRoomSelection;
import app.room.FilterState;
import contract.HouseRentingEditContract;
import app.data.MyHouseRepository;
import app.session2.UserManager;

import com.lordavo.mobile.domain.model.house.HouseLightTagData;
import com.lordavo.mobile.domain.model.house.HouseRentDetailData;
import com.lordavo.mobile.modules.houserent.utils.HouseRentOptions;
import com.lordavo.mobile.mvp.BaseModel;
import com.lordavo.mobile.utils.IdUtils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

import service.factory.ServiceFactory;

public class HouseRentingEditModel extends BaseModel implements HouseRentingEditContract {

    /**
     * Repository used for the create, edit, detail and light-tag calls.
     */
    public MyHouseRepository houseService;
    /**
     * Light tags from the last successful getHouseLightTags, null until then; buildParams reads
     * positions in this list, so its order must match the numbers kept in
     * FilterState.getBedroomCounts.
     */
    public List<HouseLightTagData> lightTags;
    /**
     * Detail from the last successful getRentDetail; updateHouseRent takes rentedId from it.
     */
    public HouseRentDetailData rentDetail;
    /**
     * Created on first use by publishHouseRent or addHouse and then reused by both.
     */
    public HouseEditModel houseEditModel;

    public HouseRentingEditModel(){
        super(null);
        houseService = ServiceFactory.getInstance().getEventSource();
    }

    /**
     * Completes only after both the image upload step and the create call succeed; an error from
     * either ends the Completable. The Boolean from createHouse is dropped by ignoreElement, so
     * its value does not affect the result.
     */
    @Override
    public Completable publishHouseRent(DoorRoomSelection doorRoomSelection, FilterState rentParams) {
        if (houseEditModel == null) {
            houseEditModel = new HouseEditModel();
        }
        return houseEditModel.uploadImagesIfNeeded(doorRoomSelection)
                .flatMap(new Function<DoorRoomSelection, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(DoorRoomSelection doorSelection) {
                        // Uses the selection emitted by the upload step rather than the
                        // doorRoomSelection argument.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("area", doorSelection.getNote());
                        params.put("depId", doorSelection.getRoom().depId);
                        params.put("depName", doorSelection.getRoom().depName);
                        params.put("roomId", doorSelection.getRoom().roomId);
                        params.put("roomName", doorSelection.getRoom().roomFullName);
                        params.put("roomNum", String.valueOf(doorSelection.getBedrooms()));
                        params.put("hallNum", String.valueOf(doorSelection.getLivingRooms()));
                        params.put("bathroomNum", String.valueOf(doorSelection.getBathrooms()));
                        // Sent as a one-based number: a direction index of 2 becomes "3".
                        params.put("orientation", String.valueOf(HouseRentOptions.getDirectionIndex(doorSelection.getAddress()) + 1));
                        params.put("provinceId", doorSelection.getLocation().provinceId);
                        params.put("provinceName", doorSelection.getLocation().provinceName);
                        params.put("cityId", doorSelection.getLocation().cityId);
                        params.put("cityName", doorSelection.getLocation().cityName);
                        params.put("regionId", doorSelection.getLocation().districtId);
                        params.put("regionName", doorSelection.getLocation().districtName);
                        params.put("latitude", doorSelection.getLocation().latitude);
                        params.put("longitude", doorSelection.getLocation().longitude);
                        // Labels are joined with commas and no trailing separator, so [a, b, c]
                        // becomes "a,b,c"; an empty list gives an empty string.
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < doorSelection.getLabels().size(); i++) {
                            if (i != 0) {
                                sb.append(',');
                            }
                            sb.append(doorSelection.getLabels().get(i));
                        }
                        params.put("imageList", sb.toString());
                        // None of the keys set above are written again by buildParams, so adding
                        // the shared fields last overwrites nothing.
                        buildParams(rentParams, params);
                        return houseService.createHouse(params);
                    }
                })
                .ignoreElement();
    }

    /**
     * Builds the shared fields first and then adds the ids, so houseId and roomId win if a key
     * ever collided. rentedId is included only when getRentDetail has already loaded a detail that
     * carries one.
     */
    @Override
    public Completable updateHouseRent(String houseId, String roomId, FilterState rentParams) {
        HashMap<String, String> params = new HashMap<>();
        buildParams(rentParams, params);
        params.put("houseId", houseId);
        params.put("roomId", roomId);
        if (rentDetail != null && rentDetail.rentedId != null) {
            params.put("rentedId", rentDetail.rentedId);
        }
        return houseService.submitHouseEdit(params);
    }

    /**
     * Delegates to the shared HouseEditModel and drops its success value, keeping only completion
     * or error.
     */
    @Override
    public Completable addHouse(DoorRoomSelection doorRoomSelection) {
        if (houseEditModel == null) {
            houseEditModel = new HouseEditModel();
        }
        return houseEditModel.addHouse(doorRoomSelection).ignoreElement();
    }

    /**
     * Rebuilds the form state from a server detail and, as a side effect, saves the detail in
     * rentDetail for a later updateHouseRent. The setters are the inverse of buildParams:
     * housePrice goes to setDistrictId, otherIntroduce to setSortOrder, mobileNo to setOrientation
     * and contactName to setRentType, so both methods must change together.
     */
    @Override
    public Single<FilterState> getRentDetail(String rentedId) {
        return houseService.getRentDetail(rentedId)
                .map(new Function<HouseRentDetailData, FilterState>() {
                    @Override
                    public FilterState apply(HouseRentDetailData houseRentDetailData) {
                        rentDetail = houseRentDetailData;
                        FilterState params = new FilterState();
                        params.setDistrictId(houseRentDetailData.housePrice);
                        params.setSortOrder(houseRentDetailData.otherIntroduce);
                        // fall back to the logged-in user's name when no mobile number is set
                        if (TextUtils.isEmpty(houseRentDetailData.mobileNo)) {
                            params.setOrientation(UserManager.getInstance().getUser().getUserName());
                        } else {
                            params.setOrientation(houseRentDetailData.mobileNo);
                        }
                        params.setRentType(houseRentDetailData.contactName);
                        params.setPriceRange(HouseRentOptions.getRentPeriod(houseRentDetailData.tenancyLimit));
                        params.setKeywords(houseRentDetailData.imageList);
                        // If the rented type code maps to nothing, the type for code "1" is used
                        // instead.
                        String areaId = HouseRentOptions.getRentType(houseRentDetailData.rentedType);
                        if (areaId == null) {
                            areaId = HouseRentOptions.getRentType("1");
                        }
                        params.setAreaId(areaId);
                        // Each facility flag equal to "1" adds its index, in the same 0 to 9 order
                        // that buildParams maps back to status keys; any other value, null
                        // included, leaves the index out.
                        if ("1".equals(houseRentDetailData.washerStatus)) {
                            params.getFloors().add(0);
                        }
                        if ("1".equals(houseRentDetailData.airConditionerStatus)) {
                            params.getFloors().add(1);
                        }
                        if ("1".equals(houseRentDetailData.wardrobeStatus)) {
                            params.getFloors().add(2);
                        }
                        if ("1".equals(houseRentDetailData.televisionStatus)) {
                            params.getFloors().add(3);
                        }
                        if ("1".equals(houseRentDetailData.fridgeStatus)) {
                            params.getFloors().add(4);
                        }
                        if ("1".equals(houseRentDetailData.heaterStatus)) {
                            params.getFloors().add(5);
                        }
                        if ("1".equals(houseRentDetailData.bedStatus)) {
                            params.getFloors().add(6);
                        }
                        if ("1".equals(houseRentDetailData.heatingStatus)) {
                            params.getFloors().add(7);
                        }
                        if ("1".equals(houseRentDetailData.broadbandStatus)) {
                            params.getFloors().add(8);
                        }
                        if ("1".equals(houseRentDetailData.naturalGasStatus)) {
                            params.getFloors().add(9);
                        }
                        // Each light label is parsed with IdUtils.parseInt and kept in
                        // getBedroomCounts; buildParams later treats these numbers as positions in
                        // lightTags.
                        for (String label : houseRentDetailData.houseLightLabelList) {
                            params.getBedroomCounts().add(IdUtils.parseInt(label));
                        }
                        return params;
                    }
                });
    }

    /**
     * Passes the tag list through unchanged and caches it in lightTags on success, so a later
     * buildParams can turn selected positions into tag ids; on error the previous cache is kept.
     */
    @Override
    public Single<List<HouseLightTagData>> getHouseLightTags() {
        return houseService.getHouseLightTags().doOnSuccess(new Consumer<List<HouseLightTagData>>() {
            @Override
            public void accept(List<HouseLightTagData> houseLightTagData) {
                setLightTags(houseLightTagData);
            }
        });
    }

    private void setLightTags(List<HouseLightTagData> tags) {
        lightTags = tags;
    }

    /**
     * Writes the fields shared by create and edit into params, replacing any existing values under
     * the same keys. It reads lightTags, so tag ids appear only if getHouseLightTags has succeeded
     * earlier.
     */
    public final void buildParams(FilterState model, HashMap<String, String> params) {
        // facility index -> status key, "1" when selected and "0" otherwise
        for (int i = 0; i < 10; i++) {
            String key = null;
            switch (i) {
                case 0:
                    key = "washerStatus";
                    break;
                case 1:
                    key = "airConditionerStatus";
                    break;
                case 2:
                    key = "wardrobeStatus";
                    break;
                case 3:
                    key = "televisionStatus";
                    break;
                case 4:
                    key = "fridgeStatus";
                    break;
                case 5:
                    key = "heaterStatus";
                    break;
                case 6:
                    key = "bedStatus";
                    break;
                case 7:
                    key = "heatingStatus";
                    break;
                case 8:
                    key = "broadbandStatus";
                    break;
                case 9:
                    key = "naturalGasStatus";
                    break;
                default:
                    break;
            }
            // All ten keys are written, so the server gets an explicit "0" for each unselected
            // facility; for example floors {0, 3} yields "1" for washerStatus and televisionStatus
            // and "0" for the other eight.
            if (model.getFloors().contains(i)) {
                params.put(key, "1");
            } else {
                params.put(key, "0");
            }
        }
        StringBuilder labelIds = new StringBuilder();
        // Selected tags are stored as positions in lightTags and sent as the matching tag ids;
        // with counts [2, 0] and three loaded tags the result is the third tag's id, a comma, then
        // the first tag's id. A position outside the list, or a missing list, adds no id.
        List<HouseLightTagData> tags = lightTags;
        for (Integer tag : model.getBedroomCounts()) {
            if (labelIds.length() != 0) {
                labelIds.append(',');
            }
            if (tags != null && tag >= 0 && tag < tags.size()) {
                labelIds.append(tags.get(tag).id);
            }
        }
        params.put("labelIdList", labelIds.toString());
        params.put("housePrice", model.getDistrictId());
        params.put("mobileNo", model.getOrientation());
        params.put("contactName", model.getRentType());
        params.put("otherIntroduce", model.getSortOrder());
        // The form state holds display values for rent type and period; HouseRentOptions converts
        // them back to codes here.
        params.put("rentedType", HouseRentOptions.getRentTypeCode(model.getAreaId()));
        params.put("tenancyLimit", HouseRentOptions.getRentPeriodCode(model.getPriceRange()));
    }

}
