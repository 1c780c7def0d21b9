/*
 * Holds the state of the multi-step authorization form. That state covers the department,
 * building, unit and room choices with their cached lists, the ID-card image state in GroupCard,
 * and the viewData that is sent on submit. Network work is handed to SyvoVoFlowHandler, which is
 * built with this view model and reports back through the SingleLiveData fields; most of those are
 * created lazily by their getters. The select methods keep the choices consistent by clearing the
 * levels below whenever a different parent is chosen.
 */
package com.lordavo.mobile.modules.syvovo.viewmodel;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;

import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoBuilding;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoDepartment;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoRoom;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoRoomCheck;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoUnit;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoVerifyCode;
import com.lordavo.mobile.modules.syvovo.model.SyvoVoViewData;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.StringUtils;
import com.jalnelix.sdk.model.CardType;

import app.constants2.PathConstants;

import java.util.List;

public class SyvoVoViewModel extends BaseSyvoVoViewModel {

    /**
     * GroupCard is observable, so views bound to it refresh when the notify methods below run.
     */
    public GroupCard cardState = new GroupCard();
    public SingleLiveData<String> messageLiveData;
    public SingleLiveData<SyvoVoRoomCheck> roomCheckLiveData;
    public SingleLiveData<SyvoVoVerifyCode> verifyCodeLiveData;
    public SingleLiveData<Integer> progressLiveData;
    public SingleLiveData<Boolean> loadingLiveData;
    public SingleLiveData<List<String>> optionsLiveData, namesLiveData, tipsLiveData;
    public SingleLiveData<Void> completionLiveData;
    public SingleLiveData<String> verifyCodeErrorLiveData;
    public SingleLiveData<Boolean> nextStepLiveData;
    public SyvoVoDepartment selectedDepartment;
    public SyvoVoBuilding selectedBuilding;
    public SyvoVoUnit selectedUnit;
    public SyvoVoRoom selectedRoom;
    public List<SyvoVoBuilding> buildings;
    public List<SyvoVoUnit> units;
    public List<SyvoVoRoom> rooms;

    public SyvoVoViewData draftData = new SyvoVoViewData();

    public SyvoVoViewData viewData = new SyvoVoViewData();
    /**
     * Built while this object is being constructed. It is passed this view model after the fields
     * above have been initialised.
     */
    public SyvoVoFlowHandler actions = new SyvoVoFlowHandler(this);

    public SyvoVoViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void postProgress(boolean showProgress) {
        super.postProgress(showProgress);
    }

    @Override
    public void postException(Throwable throwable) {
        super.postException(throwable);
    }

    public SingleLiveData<String> getMessageLiveData() {
        return messageLiveData = ensureLiveData(messageLiveData);
    }

    public SingleLiveData<SyvoVoVerifyCode> getVerifyCodeLiveData() {
        return verifyCodeLiveData = ensureLiveData(verifyCodeLiveData);
    }

    public SyvoVoViewData getViewData() {
        return viewData;
    }

    /**
     * Building names are carried by the field optionsLiveData.
     */
    public SingleLiveData<List<String>> getBuildingNames() {
        return optionsLiveData = ensureLiveData(optionsLiveData);
    }

    public SyvoVoDepartment getSelectedDepartment() {
        return selectedDepartment;
    }

    public SyvoVoBuilding getSelectedBuilding() {
        return selectedBuilding;
    }

    public SyvoVoUnit getSelectedUnit() {
        return selectedUnit;
    }

    public SyvoVoRoom getSelectedRoom() {
        return selectedRoom;
    }

    public List<SyvoVoBuilding> getBuildings() {
        return buildings;
    }

    public List<SyvoVoUnit> getUnits() {
        return units;
    }

    public List<SyvoVoRoom> getRooms() {
        return rooms;
    }

    public SingleLiveData<Integer> getProgressLiveData() {
        return progressLiveData = ensureLiveData(progressLiveData);
    }

    public SingleLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData = ensureLiveData(loadingLiveData);
    }

    public SingleLiveData<SyvoVoRoomCheck> getRoomCheckLiveData() {
        return roomCheckLiveData = ensureLiveData(roomCheckLiveData);
    }

    /**
     * Unlike the other getters, this one uses ensureStickyLiveData.
     */
    public SingleLiveData<Void> getCompletionLiveData() {
        return completionLiveData = ensureStickyLiveData(completionLiveData);
    }

    public SingleLiveData<List<String>> getUnitNames() {
        // Unit names are carried by the field namesLiveData.
        return namesLiveData = ensureLiveData(namesLiveData);
    }

    public SingleLiveData<List<String>> getRoomNames() {
        // Room names are carried by the field tipsLiveData.
        return tipsLiveData = ensureLiveData(tipsLiveData);
    }

    public SingleLiveData<String> getVerifyCodeErrorLiveData() {
        return verifyCodeErrorLiveData = ensureLiveData(verifyCodeErrorLiveData);
    }

    public SingleLiveData<Boolean> getNextStepLiveData() {
        return nextStepLiveData = ensureLiveData(nextStepLiveData);
    }

    public void setLoading(boolean loading) {
        getLoadingLiveData().postValue(loading);
    }

    /**
     * A safe community needs the ID-card photos recognised unless a card is already bound; the
     * owner type needs its SMS code verified.
     */
    public void nextStep(boolean isSafeCommunity, boolean isOwner, boolean isBindCard) {
        actions.startAuth(isSafeCommunity, isOwner, isBindCard);
    }

    public void refreshImageCode(String phone) {
        actions.fetchVerifyCode(phone);
    }

    public void loadBuildings() {
        actions.loadBuildings();
    }

    public void loadRooms() {
        actions.loadRooms();
    }

    public void loadUnits() {
        actions.loadUnits();
    }

    public String uploadCardImage(Bitmap bitmap, CardType type) {
        // The bitmap is saved as a PNG under a random id. A failed save returns null and changes
        // no card state.
        String tmpname = AppUtils.generateRandomId();
        boolean result = AppUtils.saveBitmapAsPng(bitmap, tmpname);
        String tempFilename = null;
        if (result) {
            tempFilename = PathConstants.cameraDir + tmpname;
            // A front image sets the face slot and a back image sets the national-emblem slot; any
            // other card type sets the group slot. Each branch resets that slot's valid flag and
            // clears its file in viewData.
            if (type == CardType.front) {
                cardState.faceImage = tempFilename;
                cardState.faceValid = false;
                viewData.faceFile = null;
                cardState.notifyFaceChanged();
            } else if (type == CardType.back) {
                cardState.nationalEmblemImage = tempFilename;
                cardState.nationalEmblemValid = false;
                viewData.nationalEmblemFile = null;
                cardState.notifyNationalEmblemChanged();
            } else {
                cardState.groupImage = tempFilename;
                cardState.groupValid = false;
                viewData.groupFile = null;
                cardState.notifyGroupChanged();
            }
        }
        // Loading is switched off whether or not the save worked.
        getLoadingLiveData().postValue(false);
        return tempFilename;

    }

    public void sendSmsCode(String phone, String smsCode, boolean isCallback) {
        actions.sendSmsCode(phone, smsCode, isCallback);
    }


    /**
     * Empties the national-emblem slot the same way a new capture resets it, but without putting
     * an image in its place.
     */
    public void clearNationalEmblemImage() {
        cardState.nationalEmblemImage = null;
        cardState.nationalEmblemValid = false;
        cardState.notifyNationalEmblemChanged();
        viewData.nationalEmblemFile = null;
        // 重置加载状态
        getLoadingLiveData().postValue(false);
    }

    public void clearFaceImage() {
        cardState.faceImage = null;
        cardState.faceValid = false;
        cardState.notifyFaceChanged();
        viewData.faceFile = null;
        getLoadingLiveData().postValue(false);
    }

    public void clearGroupImage() {
        cardState.groupImage = null;
        cardState.groupValid = false;
        cardState.notifyGroupChanged();
        viewData.groupFile = null;
        getLoadingLiveData().postValue(false);
    }

    public void selectDepartment(SyvoVoDepartment department) {
        // A different department resets the department in viewData and the cached buildings.
        // Choosing the same one again keeps the buildings, yet the building, unit and room choices
        // below are still cleared.
        if (selectedDepartment == null || !TextUtils.equals(department.depId, selectedDepartment.depId)) {
            viewData.depId = department.depId;
            viewData.depName = department.depName;
            buildings = null;
        }
        selectedBuilding = null;
        selectedUnit = null;
        selectedRoom = null;
        selectedDepartment = department;
    }

    public void selectRoom(SyvoVoRoom room) {
        selectedRoom = room;
        viewData.roomId = room.roomId;
        // selectedBuilding and selectedUnit must already be set, because their names are read here
        // to form the room name.
        viewData.roomName = StringUtils.joinToString(selectedBuilding.buildingName, selectedUnit.unitName, room.roomName);
    }

    public void selectUnit(SyvoVoUnit unit) {
        // A different unit clears the room choice and the cached rooms. The same unit keeps both.
        if (selectedUnit == null || !TextUtils.equals(unit.unitId, selectedUnit.unitId)) {
            selectedRoom = null;
            rooms = null;
        }
        selectedUnit = unit;
    }

    public void checkRoom(String roomId, String phone) {
        actions.checkRoom(roomId, phone);
    }

    public void selectBuilding(SyvoVoBuilding building) {
        // A different building clears the cached units along with the unit and room choices.
        // Re-selecting the same building keeps them.
        if (selectedBuilding == null || !TextUtils.equals(building.buildingId, selectedBuilding.buildingId)) {
            units = null;
            selectedUnit = null;
            selectedRoom = null;
        }
        selectedBuilding = building;
    }

    public static class GroupCard extends BaseObservable {
        public String faceImage;
        public String groupImage;
        public String nationalEmblemImage;
        public boolean faceValid;
        public boolean groupValid;
        public boolean nationalEmblemValid;

        /**
         * Each notify method raises two fixed property ids for its image, so views bound to those
         * ids refresh after the path or valid flag changes.
         */
        public void notifyFaceChanged() {
            this.notifyPropertyChanged(8);
            this.notifyPropertyChanged(12);
        }

        public void notifyGroupChanged() {
            this.notifyPropertyChanged(9);
            this.notifyPropertyChanged(14);
        }

        public void notifyNationalEmblemChanged() {
            this.notifyPropertyChanged(10);
            this.notifyPropertyChanged(20);
        }
    }
}
