/*
 * Supplies door-open records and the open-type list by delegating to a service taken from a
 * factory. Records pass through unchanged, while the type list is reshaped into key/name pairs
 * with one extra entry in front.
 */
package com.lordavo.mobile.modules.visitorphoto.mvp;

import android.util.Pair;

import com.lordavo.mobile.domain.model.openrecord.OpenRecordInfo;
import com.lordavo.mobile.domain.model.openrecord.OpenType;
import com.lordavo.mobile.mvp.BaseModel;

import openrecord.OpenRecordModel;

import app.data.OpenRecordService;

import service.factory.ServiceFactory;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VisitorModel extends BaseModel implements OpenRecordModel{
    
    public OpenRecordService repository;

    public VisitorModel() {
        super(null);
        // The service is fetched once, at construction, and every later call goes through it.
        repository = ServiceFactory.getInstance().getQueue();
    }

    @Override
    public Single<List<OpenRecordInfo>> loadOpenRecords(String community, String type, int page, int pageSize){
        return repository.getOpenRecords(community, type, page, pageSize);
    }

    @Override
    public Single<List<Pair<String, String>>> getTypeList(){
        return repository.getOpenTypeList().map(new Function<List<OpenType>, List<Pair<String, String>>>() {
            @Override
            public List<Pair<String, String>> apply(List<OpenType> openTypes) {
                // An empty server list gives an empty result with no leading entry, so the
                // presenter does not cache it.
                if (openTypes.isEmpty()) {
                    return Collections.emptyList();
                }
                // The capacity is one more than the input to hold the leading entry; for example,
                // 3 types give a list of 4.
                List<Pair<String, String>> list = new ArrayList<>(openTypes.size() + 1);
                // The key "0" is the same value the presenter uses as its default type.
                list.add(new Pair<>("0", "全部"));
                for (OpenType openType : openTypes) {
                    list.add(new Pair<>(openType.key, openType.name));
                }
                return list;
            }
        });
    }
}
