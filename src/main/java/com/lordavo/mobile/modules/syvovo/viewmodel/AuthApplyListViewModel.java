/*
 * Loads pages of authorization application records and turns each raw record into a display model.
 * The model gets a slash-formatted time, a name-and-time line, a role label, and a status text and
 * colour. A successful page is stored into the shared records list: page 1 replaces it and later
 * pages append to it. The whole list is then posted along with a paging state. refresh asks for
 * page 1 and loadMore asks for page + 1, and page only moves forward after a success.
 */
package com.lordavo.mobile.modules.syvovo.viewmodel;

import android.app.Application;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.lordavo.mobile.R;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoApplicationRecord;
import com.lordavo.mobile.modules.syvovo.model.ApplicationRecordModel;
import com.lordavo.mobile.mvvm.viewmodel.IndependentBaseViewModel;
import com.lordavo.mobile.utils.StringUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class AuthApplyListViewModel extends BaseSyvoVoViewModel {
    /**
     * Created on first use through getApplicationsLiveData.
     */
    public SingleLiveData<List<ApplicationRecordModel>> applicationsLiveData;
    /**
     * The same list instance is posted after every page, so observers receive the growing list
     * itself.
     */
    public List<ApplicationRecordModel> records = new ArrayList<>();
    /**
     * This is the last page loaded successfully. It stays 0 until then, so a loadMore before any
     * load asks for page 1.
     */
    public int page;
    /**
     * A page whose size differs from this value is reported as the last one.
     */
    public int pageSize = 15;

    public AuthApplyListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The codes "0" to "3" map to fixed role strings. Any other value, including null, gets the
     * housekeep label, because each comparison calls equals on the constant.
     */
    public String describeAuthType(String authType, Resources resources) {
        String type;
        if ("0".equals(authType)) {
            type = resources.getString(R.string.auth_role_tenant);
        } else if ("1".equals(authType)) {
            type = resources.getString(R.string.auth_role_family);
        } else if ("2".equals(authType)) {
            type = resources.getString(R.string.auth_role_employee);
        } else if ("3".equals(authType)) {
            type = resources.getString(R.string.auth_role_owner);
        } else {
            type = resources.getString(R.string.auth_role_housekeep);
        }
        return type;
    }

    public final void loadRecords(int pageNo) {
        // doOnSubscribe(this) hands the subscription's Disposable to this view model, which acts
        // as a Consumer<Disposable>.
        repository.getSyvoVoRecords(pageNo, pageSize)
                .doOnSubscribe(this)
                .map(new Function<List<SyvoVoApplicationRecord>, List<ApplicationRecordModel>>() {
                    @Override
                    public List<ApplicationRecordModel> apply(List<SyvoVoApplicationRecord> authApplicationRecords) {
                        List<ApplicationRecordModel> recordModels = new ArrayList<>(authApplicationRecords.size());
                        Resources resources = getApplication().getResources();
                        for (SyvoVoApplicationRecord record : authApplicationRecords) {
                            ApplicationRecordModel recordModel = new ApplicationRecordModel(record);
                            // Every '-' in the apply time becomes '/'. A null time stays null.
                            recordModel.authApplyTime = recordModel.authApplyTime != null ? recordModel.authApplyTime.replaceAll("-", "/") : null;
                            // The name, a two-space separator, the applied-time label and the time
                            // are passed to StringUtils.joinToString.
                            recordModel.nameAndTime = StringUtils.joinToString(recordModel.authName, "  ", resources.getString(R.string.auth_applied_time), recordModel.authApplyTime);
                            // The code is read from the raw record, and the model's authType is
                            // overwritten with the readable label.
                            recordModel.authType = describeAuthType(record.authType, getApplication().getResources());
                            String status = recordModel.authAuditStatus;
                            // Statuses "1" and "-1" both show as success with the first colour.
                            // Every other status uses the second colour.
                            if ("1".equals(status) || "-1".equals(status)) {
                                recordModel.statusColor = resources.getColor(R.color.cFF30D158);
                                recordModel.statusText = resources.getString(R.string.auth_success);
                            } else {
                                recordModel.statusColor = resources.getColor(R.color.c80000000);
                                if ("-2".equals(status)) {
                                    recordModel.statusText =  resources.getString(R.string.auth_failed);
                                } else if ("0".equals(status)) {
                                    // Status "0" shows the under-review text only for a safe
                                    // community. Otherwise it shows under-trial, the same text
                                    // used for any status not matched here.
                                    if (recordModel.isSafeCommunity) {
                                        recordModel.statusText = resources.getString(R.string.auth_under_review);
                                    } else {
                                        recordModel.statusText = resources.getString(R.string.auth_under_trial);
                                    }
                                } else if ("2".equals(status)) {
                                    recordModel.statusText = resources.getString(R.string.auth_arrearage);
                                } else {
                                    recordModel.statusText = resources.getString(R.string.auth_under_trial);
                                }
                            }
                            recordModels.add(recordModel);
                        }
                        return recordModels;
                    }
                })
                .subscribe(new Consumer<List<ApplicationRecordModel>>() {
                    @Override
                    public void accept(List<ApplicationRecordModel> list) {
                        // On page 1 the old records are cleared before the new ones are added, so
                        // a refresh replaces the list.
                        if (pageNo == 1) {
                            records.clear();
                        }
                        page = pageNo;
                        records.addAll(list);
                        getApplicationsLiveData().postValue(records);
                        // The second argument is true when the page size differs from pageSize.
                        // For example, 15 items means more may follow, while 7 marks the end.
                        IndependentBaseViewModel.ResultState state = new IndependentBaseViewModel.ResultState(true, list.size() != pageSize, pageNo == 1);
                        getStateLive().postValue(state);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failure leaves page and records unchanged, so the next loadMore asks
                        // for the same page again.
                        postState(false, pageNo == 1, false);
                    }
                });
    }

    public SingleLiveData<List<ApplicationRecordModel>> getApplicationsLiveData() {
        // Whatever ensureLiveData returns is stored back into the field, so later calls reuse that
        // instance.
        return applicationsLiveData = ensureLiveData(applicationsLiveData);
    }

    public void refresh() {
        loadRecords(1);
    }

    public void loadMore() {
        loadRecords(page + 1);
    }
}
