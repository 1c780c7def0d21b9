/*
 * Drives the self-authentication flow for SyvoVoViewModel: it loads buildings, units and rooms in
 * turn, requests and sends SMS codes, checks a room, and runs ID card recognition before moving to
 * the next step. Each repository call passes its Disposable to vm through doOnSubscribe and
 * toggles vm's loading flag. Results are written into vm's fields and LiveData rather than
 * returned. The loaders read vm's current selection, so a building must be chosen before units are
 * loaded and a unit before rooms. Recognition results are folded into vm.viewData and vm.cardState
 * by handleCardResult, and startAuth uses those fields to decide when to post the next step.
 */
package com.lordavo.mobile.modules.syvovo.viewmodel;

import android.text.TextUtils;
import android.util.Log;

import app.error.ErrorMapper;
import app.route.auth.FormUtils;

import com.lordavo.mobile.R;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoBuilding;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoIdCard;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoRoom;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoRoomCheck;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoUnit;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoVerifyCode;
import com.lordavo.mobile.modules.syvovo.model.SyvoVoViewData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装业务流程：加载楼栋/单元/房间，OCR 识别，短信验证码发送与验证。
 * 持有 SyvoVoViewModel 引用，通过 vm.setLoading / vm.handleError 等方法操作共享状态。
 */
public class SyvoVoFlowHandler {

    /**
     * Shared view model whose selection, lists, viewData and cardState this handler reads and
     * writes.
     */
    public final SyvoVoViewModel vm;

    /**
     * Number of recognition requests built by the last buildIdCardRequests call that had work to
     * do; startAuth's consumer compares its own count against it to know when the batch is
     * finished. A call with nothing to recognize leaves it unchanged.
     */
    public int pendingCount;

    public SyvoVoFlowHandler(SyvoVoViewModel vm) {
        this.vm = vm;
    }

    // ── 楼栋 / 单元 / 房间加载 ────────────────────────────────────────────────

    public void loadBuildings() {
        // Without a selected community there is no depId to query, so the user gets a tip and no
        // request is sent.
        if (vm.getSelectedDepartment() == null) {
            vm.getToastLive().postValue(vm.getApplication().getString(R.string.self_auth_show_community_tip));
            return;
        }
        vm.setLoading(true);
        // Success and failure both come back through this handler, so the loading flag is cleared
        // either way.
        vm.repository.getBuildings(vm.getSelectedDepartment().depId)
                .doOnSubscribe(vm)
                .subscribe(this::onBuildingsLoaded, this::onError);
    }

    /**
     * An empty list only posts a toast and leaves vm.buildings and the name list untouched, so the
     * previous choices stay. Otherwise names are copied in list order, so position i in the picker
     * maps back to vm.buildings.get(i).
     */
    public void onBuildingsLoaded(List<SyvoVoBuilding> list) {
        vm.setLoading(false);
        if (list.isEmpty()) {
            vm.getToastLive().postValue("\u5f53\u524d\u5c0f\u533a\u697c\u680b\u4e3a\u7a7a,\u8bf7\u91cd\u65b0\u9009\u62e9");
        } else {
            List<String> nameList = new ArrayList<>(list.size());
            for (SyvoVoBuilding item : list) {
                nameList.add(item.buildingName);
            }
            vm.buildings = list;
            vm.getBuildingNames().postValue(nameList);
        }
    }

    /**
     * Reads vm.getSelectedBuilding(), so a building has to be chosen before this is called.
     */
    public void loadUnits() {
        vm.setLoading(true);
        vm.repository.getUnits(vm.getSelectedBuilding().buildingId)
                .doOnSubscribe(vm)
                .subscribe(this::onUnitsLoaded, this::onError);
    }

    /**
     * Follows the same pattern as onBuildingsLoaded: an empty list only toasts, and the name list
     * keeps the order of vm.units so a picked position indexes straight into it.
     */
    public void onUnitsLoaded(List<SyvoVoUnit> list) {
        vm.setLoading(false);
        if (list.isEmpty()) {
            vm.getToastLive().postValue("\u5f53\u524d\u697c\u680b\u4e0b\u5355\u5143\u4e3a\u7a7a,\u8bf7\u91cd\u65b0\u9009\u62e9");
        } else {
            vm.units = list;
            List<String> nameList = new ArrayList<>(list.size());
            for (SyvoVoUnit item : list) {
                nameList.add(item.unitName);
            }
            vm.getUnitNames().postValue(nameList);
        }
    }

    /**
     * Requires a selected unit, chosen from the list that loadUnits filled.
     */
    public void loadRooms() {
        vm.setLoading(true);
        vm.repository.getRooms(vm.getSelectedUnit().unitId)
                .doOnSubscribe(vm)
                .subscribe(this::onRoomsLoaded, this::onError);
    }

    /**
     * Keeps vm.rooms and the posted names in the same order; an empty result only shows a toast.
     */
    public void onRoomsLoaded(List<SyvoVoRoom> list) {
        vm.setLoading(false);
        if (list.isEmpty()) {
            vm.getToastLive().postValue("\u5f53\u524d\u5355\u5143\u4e0b\u623f\u95f4\u4e3a\u7a7a,\u8bf7\u91cd\u65b0\u9009\u62e9");
        } else {
            vm.rooms = list;
            List<String> nameList = new ArrayList<>(list.size());
            for (SyvoVoRoom item : list) {
                nameList.add(item.roomName);
            }
            vm.getRoomNames().postValue(nameList);
        }
    }

    /**
     * Common failure path for the three list loaders: it clears loading, then hands the throwable
     * to vm for display.
     */
    public void onError(Throwable throwable) {
        vm.setLoading(false);
        vm.postException(throwable);
    }

    // ── SMS ───────────────────────────────────────────────────────────────────

    public void fetchVerifyCode(String number) {
        // Passing null as the code makes this a plain code request. It shows no loading, and a
        // failure goes to the verify-code error LiveData as the mapped exception's message rather
        // than through postException.
        vm.repository.getVerifyCode(number, null)
                .doOnSubscribe(vm)
                .subscribe(syvoVoVerifyCode ->
                        vm.getVerifyCodeLiveData().postValue(syvoVoVerifyCode),
                        throwable -> vm.getVerifyCodeErrorLiveData().postValue(ErrorMapper.toCustomException(throwable).getMessage()));
    }

    /**
     * isCallback decides whether the spinner is shown and whether a reply with smsCodeSendSuccess
     * false surfaces its errorMessage. For example, with isCallback false, success false and
     * errorMessage "x", "x" is posted as an error; with isCallback true, only the result itself is
     * posted.
     */
    public void sendSmsCode(String number, String code, boolean isCallback) {
        if (isCallback) {
            vm.setLoading(true);
        }
        vm.repository.getVerifyCode(number, code)
                .doOnSubscribe(vm)
                .subscribe(syvoVoVerifyCode -> {
                    vm.setLoading(false);
                    vm.getVerifyCodeLiveData().postValue(syvoVoVerifyCode);
                    // On success the completion event fires after the result has been posted.
                    if (syvoVoVerifyCode.smsCodeSendSuccess) {
                        vm.getCompletionLiveData().call();
                    } else if (!isCallback) {
                        if (!TextUtils.isEmpty(syvoVoVerifyCode.errorMessage)) {
                            vm.getVerifyCodeErrorLiveData().postValue(syvoVoVerifyCode.errorMessage);
                        }
                    }
                }, throwable -> {
                    vm.setLoading(false);
                    // With no code entered, a failure is treated as a general error; with a code,
                    // it is shown next to the code input as the mapped message.
                    if (TextUtils.isEmpty(code)) {
                        vm.postException(throwable);
                    } else {
                        vm.getVerifyCodeErrorLiveData().postValue(ErrorMapper.toCustomException(throwable).getMessage());
                    }
                });
    }

    // ── 房间检测 ──────────────────────────────────────────────────────────────

    public void checkRoom(String userName, String phoneNumber) {
        vm.setLoading(true);
        // The repository takes the phone number first. singleOrError fails unless exactly one
        // result arrives, and the BiConsumer receives either that result with a null throwable or
        // a throwable.
        vm.repository.checkRoom(phoneNumber, userName)
                .doOnSubscribe(vm)
                .singleOrError()
                .subscribe((BiConsumer<SyvoVoRoomCheck, Throwable>) (syvoVoRoomCheck, throwable) -> {
                    vm.setLoading(false);
                    if (throwable == null) {
                        vm.getRoomCheckLiveData().postValue(syvoVoRoomCheck);
                    } else {
                        vm.postException(throwable);
                    }
                });
    }

    // ── OCR 识别 ─────────────────────────────────────────────────────────────

    public final Observable<SyvoVoIdCard> buildIdCardRequests() {
        // One request is queued for each image whose uploaded object name is still missing, so
        // sides already recognized are not sent again. Types 0, 1 and 2 are paired with faceImage,
        // nationalEmblemImage and groupImage.
        List<Observable<SyvoVoIdCard>> requestList = new ArrayList<>();
        if (vm.viewData.faceFile == null) {
            requestList.add(vm.repository.recognizeIdCard(vm.cardState.faceImage, (byte) 0));
        }
        if (vm.viewData.nationalEmblemFile == null) {
            requestList.add(vm.repository.recognizeIdCard(vm.cardState.nationalEmblemImage, (byte) 1));
        }
        if (vm.viewData.groupFile == null) {
            requestList.add(vm.repository.recognizeIdCard(vm.cardState.groupImage, (byte) 2));
        }
        // With nothing left to recognize, a single empty card is returned; it does not pass
        // through handleCardResult, and pendingCount is not reset.
        if (requestList.isEmpty()) {
            return Observable.just(new SyvoVoIdCard());
        }
        Observable<SyvoVoIdCard>[] array = new Observable[requestList.size()];
        pendingCount = requestList.size();
        requestList.toArray(array);
        // concatArray runs the requests one after another, and doOnNext applies each card to the
        // view state before any subscriber sees it. For example, if only faceFile is missing,
        // there is one request and pendingCount becomes 1.
        return Observable.concatArray(array)
                .doOnSubscribe(vm)
                .doOnNext(this::handleCardResult);
    }

    /**
     * Adapter for the flatMap in startAuth: the verification result is ignored, and the
     * recognition batch starts once verification emits.
     */
    private ObservableSource chainCardFetch(Boolean syvoVoPenetrateVerifyResult) {
        return buildIdCardRequests();
    }

    /**
     * Routes a result by imageType. On success it stores the uploaded object name and the
     * recognized fields; on ocrError it only clears the valid flag; the matching notify call runs
     * in both cases. An imageType outside 0 to 2 changes nothing.
     */
    public void handleCardResult(SyvoVoIdCard card) {
        Log.i("SyvoVoOCR", "handleCardResult: " + card.imageType);
        switch (card.imageType) {
            case 0:
                if (card.ocrError) {
                    vm.cardState.faceValid = false;
                } else {
                    vm.cardState.faceValid = true;
                    vm.viewData.faceFile = card.objectName;
                    // Name and ID number pass through the same filters as manual input, with the
                    // name limited by createNameFilters(20).
                    vm.viewData.userName = FormUtils.applyFilters(FormUtils.createNameFilters(20), card.cardName);
                    vm.viewData.gender = card.gender;
                    vm.viewData.nation = card.nation;
                    vm.viewData.birthday = card.birthday;
                    vm.viewData.cardAddress = card.cardAddress;
                    vm.viewData.idNumber = FormUtils.applyFilters(FormUtils.createIdCardFilters(), card.cardNo);
                }
                vm.cardState.notifyFaceChanged();
                break;
            case 1:
                if (card.ocrError) {
                    vm.cardState.nationalEmblemValid = false;
                } else {
                    vm.cardState.nationalEmblemValid = true;
                    vm.viewData.nationalEmblemFile = card.objectName;
                    vm.viewData.validityDate = card.validityDate;
                    vm.viewData.issueBy = card.issueBy;
                }
                vm.cardState.notifyNationalEmblemChanged();
                break;
            case 2:
                if (card.ocrError) {
                    vm.cardState.groupValid = false;
                } else {
                    vm.cardState.groupValid = true;
                    vm.viewData.groupFile = card.objectName;
                }
                vm.cardState.notifyGroupChanged();
                break;
        }
    }

    /**
     * Chooses among four paths: verify then recognize, verify only, recognize only, or go straight
     * to the next step. Recognition is skipped whenever isRetry is true or needOcr is false.
     */
    public void startAuth(boolean needOcr, boolean needVerify, boolean isRetry) {
        // Built only when recognition will run, which is the only case in which a path subscribes
        // with it.
        Consumer consumer = null;
        if (needOcr && !isRetry) {
            consumer = new Consumer<SyvoVoIdCard>() {
                int count;
                boolean anyError;

                @Override
                public void accept(SyvoVoIdCard idCard) {
                    // Counts results across the batch and latches anyError once any card reports
                    // ocrError.
                    count++;
                    if (!anyError) {
                        anyError = idCard.ocrError;
                    }
                    Log.e("TomOCR", "accept: " + anyError + " , count " + count);
                    SyvoVoViewData data = vm.viewData;
                    // handleCardResult has already run through doOnNext, so these fields reflect
                    // this card. Example: with two pending requests where the first fails and the
                    // second succeeds, faceFile is still null after the second; count 2 >=
                    // pendingCount 2, so loading stops and progress 1 is posted.
                    if (data.groupFile == null || data.faceFile == null || data.nationalEmblemFile == null) {
                        if (count >= pendingCount) {
                            vm.setLoading(false);
                            if (anyError) {
                                vm.getProgressLiveData().postValue(1);
                            }
                        }
                        return;
                    }
                    // All three object names are present, so the next step is posted; this can
                    // happen on any result of the batch.
                    vm.setLoading(false);
                    vm.getNextStepLiveData().postValue(true);
                }
            };
        }
        if (needVerify) {
            if (!isRetry && needOcr) {
                vm.setLoading(true);
                // flatMap starts recognition only after verification emits, and a failure in
                // either stage reaches the error consumer below.
                vm.repository.verifySmsCode(vm.viewData.ownerPhone, vm.viewData.ownerSMSCode)
                        .flatMap(syvoVoPenetrateVerifyResult -> chainCardFetch(syvoVoPenetrateVerifyResult))
                        .subscribe(consumer, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                vm.setLoading(false);
                                vm.postException(throwable);
                            }
                        });
            } else {
                vm.setLoading(true);
                // Verify-only path: singleOrError requires exactly one result, and any failure
                // clears loading and goes to postException.
                vm.repository.verifySmsCode(vm.viewData.ownerPhone, vm.viewData.ownerSMSCode)
                        .singleOrError()
                        .subscribe((BiConsumer<Boolean, Throwable>) (aBoolean, throwable) -> {
                            vm.setLoading(false);
                            if (throwable == null) {
                                vm.getNextStepLiveData().postValue(true);
                            } else {
                                vm.postException(throwable);
                            }
                        });
            }
        } else if (!isRetry && needOcr) {
            vm.setLoading(true);
            buildIdCardRequests().subscribe(consumer, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    vm.setLoading(false);
                    vm.postException(throwable);
                }
            });
        } else {
            // With nothing to verify or recognize, the next step is posted immediately without
            // showing loading.
            vm.getNextStepLiveData().postValue(true);
        }
    }
}
