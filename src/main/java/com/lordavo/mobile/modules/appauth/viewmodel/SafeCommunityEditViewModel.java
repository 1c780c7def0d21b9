/*
 * Drives the edit screen for authorising another person on a room: ID card photos are saved,
 * recognised and merged into idCardData, then committed together with room, phone and date fields.
 * queryIdCardInfo first asks the server for existing card data. If it finds none, it switches to
 * manual mode, where submitCardImages recognises the missing sides before signalling success;
 * otherwise submitCardImages commits directly through saveOwnerInfo. saveSuccessEvent carries true
 * after recognition finishes and false after a commit succeeds, while resultLiveData carries coded
 * failures. Saving or clearing a photo wipes that side's recognised fields, so the next submit
 * recognises that side again.
 */
package com.lordavo.mobile.modules.appauth.viewmodel;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.route.auth.FormUtils;
import com.lordavo.mobile.R;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.domain.model.authmanager.AuthIDCardData;
import com.lordavo.mobile.domain.model.authmanager.SyraVikCommitResult;
import com.lordavo.mobile.modules.appauth.bean.AlreadyBindingViewData;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.StringUtils2;
import com.jalnelix.sdk.model.CardType;

import app.constants2.PathConstants;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SafeCommunityEditViewModel extends SyraVikViewModel {

    public String communityCode;

    public String projectId;

    public String buildingCode;
    /** 身份证姓名 */
    public String cardName;

    public ObservableField<String> idCardNo = new ObservableField<>();

    public ObservableField<String> phone = new ObservableField<>();

    /**
     * The dialling code is kept with its plus sign, and every request strips each "+" before
     * sending it.
     */
    public ObservableField<String> nationCode = new ObservableField<>("+86");

    /** 小区和房间，授权的房间 */
    public String roomTitle;

    public String roomId;

    /** 身份："1" 租客、"2" 业主、"3" 家属 */
    public String authType;

    public ObservableField<String> authTypeName = new ObservableField<>();

    public ObservableField<String> beginDate = new ObservableField<>();

    public ObservableField<String> endDate = new ObservableField<>();

    public ObservableField<String> idCardName = new ObservableField<>();

    public ObservableBoolean confirmEnabled = new ObservableBoolean();

    /** The person authorised, named by the award page. */
    public String successData;

    /** 身份证正面照片地址 */
    public ObservableField<String> frontImagePath = new ObservableField<>();

    /** 身份证反面照片地址 */
    public ObservableField<String> backImagePath = new ObservableField<>();

    /**
     * Set from the latest front recognition result and cleared when the front photo is replaced or
     * removed; submitCardImages treats either error flag as failure.
     */
    public ObservableBoolean frontOcrError = new ObservableBoolean();

    public ObservableBoolean backOcrError = new ObservableBoolean();

    public ObservableField<String> frontImageKey = new ObservableField<>();

    public ObservableField<String> backImageKey = new ObservableField<>();

    /** 查询后的返回提示 */
    public AlreadyBindingViewData bindingInfo = new AlreadyBindingViewData();

    /**
     * Set to true by queryIdCardInfo when no card number is found; it chooses between recognition
     * and a direct commit in submitCardImages.
     */
    public ObservableBoolean showIdCard = new ObservableBoolean(); // 是否要手动输入模式

    public ObservableBoolean idCardChecked = new ObservableBoolean();

    public ObservableBoolean cardImageReset = new ObservableBoolean(false);
    /** 自动查询提示文案 */
    public ObservableField<String> hintText = new ObservableField<>();

    /**
     * Responses still awaited from the current recognition batch. It is set to the request count,
     * decremented per result, and the overall outcome is posted only at zero.
     */
    public int pendingOcrCount;

    public SingleLiveData<Boolean> saveSuccessEvent = new SingleLiveData<>();

    /** 身份证识别成功后的返回实体 */
    public final AuthIDCardData idCardData = new AuthIDCardData();

    public SafeCommunityEditViewModel(@NonNull Application application) {
        super(application);
        // The hint starts as the manual-input text; queryIdCardInfo switches it to the query hint
        // when card data is found.
        hintText.set(application.getString(R.string.safe_other_use_input));
    }

    public AuthIDCardData getIdCardData() {
        return idCardData;
    }

    public SingleLiveData<Boolean> getSaveSuccessEvent() {
        return saveSuccessEvent;
    }

    public void submitCardImages() {
        if (showIdCard.get()) {
            String frontImage = frontImagePath.get();
            String backImage = backImagePath.get();
            List<Observable<AuthIDCardData>> requests = new ArrayList<>(2);
            // Only sides lacking data are recognised: an empty card number means the front is
            // needed, and an empty validity date means the back is. For example, with the front
            // already read and the back cleared, one request is sent and pendingOcrCount is 1.
            if (StringUtils2.isEmpty(idCardData.cardNo)) {
                requests.add(api.getIdCardInfo(frontImage, (byte) 0));
            }
            if (StringUtils2.isEmpty(idCardData.validityDate)) {
                requests.add(api.getIdCardInfo(backImage, (byte) 1));
            }
            // Both sides are already filled, so success is signalled without any request.
            if (requests.isEmpty()) {
                saveSuccessEvent.postValue(true);
            } else {
                pendingOcrCount = requests.size();
                postProgress(true);
                Observable<AuthIDCardData>[] requestArray = new Observable[requests.size()];
                requests.toArray(requestArray);
                // concatArray runs the requests one after another in list order, front before
                // back, so the callbacks update the shared counter in sequence.
                Observable.concatArray(requestArray)
                        .subscribe(new Consumer<AuthIDCardData>() {
                            @Override
                            public void accept(AuthIDCardData authData) {
                                postProgress(false);
                                -- pendingOcrCount;
                                if (authData.imageType == 0) {
                                    frontOcrError.set(authData.ocrError);
                                    // The name and number pass through the FormUtils filters
                                    // before the error check, but they are copied into idCardData
                                    // only when recognition succeeded.
                                    authData.cardName = FormUtils.applyFilters(FormUtils.createNameFilters(20), authData.cardName);
                                    authData.cardNo = FormUtils.applyFilters(FormUtils.createIdCardFilters(), authData.cardNo);
                                    if (!authData.ocrError) {
                                        frontOcrError.set(false);
                                        idCardData.cardName = authData.cardName;
                                        idCardData.cardNo = authData.cardNo;
                                        idCardData.gender = authData.gender;
                                        idCardData.nation = authData.nation;
                                        idCardData.birthday = authData.birthday;
                                        idCardData.cardAddress = authData.cardAddress;
                                    }
                                } else {
                                    backOcrError.set(authData.ocrError);
                                    if (!authData.ocrError) {
                                        idCardData.validityDate = authData.validityDate;
                                        idCardData.issueBy = authData.issueBy;
                                    }
                                }
                                // After the last response, success needs both error flags clear. A
                                // flag can stay set from a side that was not re-sent this time,
                                // and any set flag posts result 0.
                                if (pendingOcrCount == 0) {
                                    if (!frontOcrError.get() && !backOcrError.get()) {
                                        saveSuccessEvent.postValue(true);
                                    } else {
                                        resultLiveData.postValue(0);
                                    }
                                }
                            }
                        }, this::handleError);
            }
        } else {
            saveOwnerInfo();
        }
    }

    /**
     * Front clears the six fields read from the front; any other type clears the back's validity
     * date and issuer. Clearing cardNo or validityDate makes submitCardImages recognise that side
     * again.
     */
    public void clearCardData(CardType type) {
        if (type == CardType.front) {
            idCardData.cardName = null;
            idCardData.cardNo = null;
            idCardData.gender = null;
            idCardData.nation = null;
            idCardData.birthday = null;
            idCardData.cardAddress = null;
        } else {
            idCardData.validityDate = null;
            idCardData.issueBy = null;
        }
    }

    /**
     * Writes the bitmap as a PNG under a random name and returns cameraDir plus that name. It
     * returns null when saving fails, and then no state changes. A type other than front or back
     * returns the path but updates nothing.
     */
    public String saveCardBitmap(Bitmap bitmap, CardType type) {
        String fileName = AppUtils.generateRandomId();
        boolean success = AppUtils.saveBitmapAsPng(bitmap, fileName);
        String newImagePath = null;
        if (success) {
            newImagePath = PathConstants.cameraDir + fileName;
            if (type == CardType.front) {
                frontImagePath.set(newImagePath);
                frontOcrError.set(false);
                clearCardData(CardType.front);
            } else if (type == CardType.back) {
                backImagePath.set(newImagePath);
                backOcrError.set(false);
                clearCardData(CardType.back);
            }
        }
        return newImagePath;
    }

    /**
     * Removing a photo resets its error flag and recognised fields, so a later submit has to
     * recognise a new photo.
     */
    public void clearFrontImage() {
        frontImagePath.set(null);
        frontOcrError.set(false);
        clearCardData(CardType.front);
        cardImageReset.set(false);
    }

    public void clearBackImage() {
        backImagePath.set(null);
        backOcrError.set(false);
        clearCardData(CardType.back);
        cardImageReset.set(false);
    }

    @Override
    public SingleLiveData<Integer> getResultLiveData() {
        return resultLiveData;
    }

    public void queryIdCardInfo(final String idPath) {
        postProgress(true);
        api.getIdCardAuth(nationCode.get().replace("+", ""), idPath).doOnSubscribe(this).subscribe(new Consumer<AuthIDCardData>() {
            @Override
            public void accept(AuthIDCardData authData) {
                postProgress(false);
                if (StringUtils2.isEmpty(authData.cardNo)) { // 未获取到身份证信息
                    showIdCard.set(true);
                    idCardChecked.set(false);
                    hintText.set(getApplication().getString(R.string.safe_other_use_input));
                    clearCardData(CardType.front);
                    clearCardData(CardType.back);
                } else {
                    // Card data was found, so this is auto mode and submitCardImages will commit
                    // directly; copyTo replaces idCardData with the response.
                    showIdCard.set(false);
                    idCardChecked.set(true);
                    hintText.set(getApplication().getString(R.string.safe_city_hint_query));
                    AlreadyBindingViewData viewData = bindingInfo;
                    // 更新正式数据
                    authData.copyTo(idCardData);
                    cardName = authData.cardName;
                    // 显示识别后的号码
                    viewData.bindingId = maskName(cardName);
                    viewData.phone = authData.gender;
                    viewData.idNumber = authData.nation;
                    viewData.roomName = StringUtils2.isEmpty(authData.birthday) ? "" : "****/**/**";
                    viewData.bindingType = maskIdCardNo(authData.cardNo);
                    viewData.depName = StringUtils2.isEmpty(authData.validityDate) ? "—" : authData.validityDate;
                    viewData.notifyChange();
                }
                // Posted in both branches, after the mode has been chosen.
                postState(true);
            }
        }, this::handleError);
    }

    public void saveOwnerInfo() {
        postProgress(true);
        String begin = toDashSeparated(beginDate.get());
        String end = toDashSeparated(endDate.get());
        // Sends the values held in idCardData rather than separate inputs, so recognition or
        // queryIdCardInfo must have filled it first.
        api.commitOtherAuthResult(roomId, authType, nationCode.get().replace("+", ""), phone.get(), null,
                idCardData.cardName, idCardData.cardNo, idCardData.gender, idCardData.nation, idCardData.birthday, idCardData.cardAddress,
                idCardData.validityDate, idCardData.issueBy, begin, end).doOnSubscribe(this).subscribe(new Consumer<SyraVikCommitResult>() {
            @Override
            public void accept(SyraVikCommitResult authResult) {
                postProgress(false);
                // Codes 1, 3 and 2 are tested in that order. Success posts false, which tells
                // observers that a commit, not recognition, finished.
                if (authResult.outOfOwnerDate) {
                    resultLiveData.postValue(1);
                } else if (authResult.isUpperLimit) {
                    resultLiveData.postValue(3);
                } else if (authResult.hasOldAuth) {
                    resultLiveData.postValue(2);
                } else {
                    successData = idCardData.cardName;
                    getSaveSuccessEvent().postValue(false);
                }
            }
        }, this::handleError);
    }

    /**
     * Replaces the first half, rounded down, with stars: "ABCDE" has length 5, so 2 stars plus
     * "CDE" gives "**CDE". A null or one-character name is returned unchanged.
     */
    public static String maskName(String name) {
        if (name == null || name.length() <= 1) {
            return name;
        }
        StringBuilder builder = new StringBuilder(name.length());
        for (int count=0; count<name.length()/2; count++) {
            builder.append("*");
        }
        builder.append(name.substring(name.length()/2));
        return builder.toString();
    }

    /**
     * Keeps the first 3 and last 4 characters and stars the rest, so an 18-character number
     * becomes 3 characters, 11 stars and 4 characters, and length 8 gives one star. A number of
     * length 7 or less is returned unchanged.
     */
    public static String maskIdCardNo(String idCardNo) {
        if (idCardNo == null || idCardNo.length() <= 7) {
            return idCardNo;
        }
        StringBuilder builder = new StringBuilder(idCardNo.length());
        builder.append(idCardNo, 0, 3);
        for (int count=0; count<idCardNo.length()-7; count++) {
            builder.append("*");
        }
        builder.append(idCardNo, idCardNo.length()-4, idCardNo.length());
        return builder.toString();
    }
}
