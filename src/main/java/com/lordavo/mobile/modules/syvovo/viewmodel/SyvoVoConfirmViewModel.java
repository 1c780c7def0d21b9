/*
 * Backs the confirmation step around a SyvoVoViewData that setViewData must supply before either
 * action runs. verifyIdCard checks an ID number and writes the returned gender and birthday, plus
 * the number itself, into that data. submit then sends the data to either the safe-community or
 * the intelligent-community endpoint, chosen by viewData.isSafeCommunity. Both actions report
 * through postProgress, postState and postException.
 */
package com.lordavo.mobile.modules.syvovo.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordavo.mobile.domain.model.syvovo.SyvoVoIdCard;
import com.lordavo.mobile.modules.syvovo.model.SyvoVoViewData;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class SyvoVoConfirmViewModel extends BaseSyvoVoViewModel {

    /**
     * The caller owns this data, and the methods below read it and write into it directly.
     */
    public SyvoVoViewData viewData;

    public SyvoVoConfirmViewModel(@NonNull Application application) {
        super(application);
    }

    public void verifyIdCard(String idNumber) {
        postProgress(true);
        repository.verifyIDCardNo(idNumber)
                .subscribe(new Consumer<SyvoVoIdCard>() {
                    @Override
                    public void accept(SyvoVoIdCard card) {
                        postProgress(false);
                        // Verification posts state false, while a successful submit posts true.
                        postState(false);
                        viewData.gender = card.gender;
                        viewData.birthday = card.birthday;
                        viewData.idNumber = idNumber;
                        // notifyChange makes bound views re-read the fields just set.
                        viewData.notifyChange();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        postProgress(false);
                        postException(throwable);
                    }
                });
    }

    public void submit() {
        postProgress(true);
        Completable completable;
        if (viewData.isSafeCommunity) {
            completable = submitSafeCommunity();
        } else {
            completable = submitIntelligentCommunity();
        }
        // On success only postState(true) is called. The error path is where postProgress(false)
        // is called.
        completable.subscribe(new Action() {
            @Override
            public void run() {
                postState(true);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                postProgress(false);
                postException(throwable);
            }
        });
    }

    public void setViewData(SyvoVoViewData viewData) {
        this.viewData = viewData;
    }

    public final Completable submitIntelligentCommunity() {
        // The owner's name, phone and SMS code are sent only for the owner type. Otherwise they go
        // as null, and the country code becomes the fixed "86" only for owners.
        boolean isOwner = viewData.isOwner;
        String phone = isOwner ? viewData.ownerPhone : null;
        String smsCode = isOwner ? viewData.ownerSMSCode : null;
        String ownerName = isOwner ? viewData.ownerName : null;
        String countryCode = isOwner ? "86" : null;

        return repository.submitSyvoVoIntelligentCommunity(
                viewData.roomId,
                viewData.authType,
                viewData.userName,
                ownerName,
                countryCode,
                phone,
                smsCode
        );
    }

    public final Completable submitSafeCommunity() {
        boolean isOwner = viewData.isOwner;
        String phone = isOwner ? viewData.ownerPhone : null;
        String smsCode = isOwner ? viewData.ownerSMSCode : null;
        String ownerName = isOwner ? viewData.ownerName : null;
        String countryCode = isOwner ? "86" : null;

        // Besides the owner fields, the safe-community call sends the face, national-emblem and
        // group image files plus the recognised ID card fields.
        return repository.submitSyvoVoSafeCommunity(viewData.roomId,
                viewData.authType,
                ownerName, countryCode, phone, smsCode,
                viewData.faceFile, viewData.nationalEmblemFile, viewData.groupFile,
                viewData.userName, viewData.idNumber, viewData.gender, viewData.nation, viewData.birthday,
                viewData.cardAddress, viewData.validityDate, viewData.issueBy);
    }
}
