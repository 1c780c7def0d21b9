/*
 * Supplies paged superior-product lists for the TemplateViewModel paging flow, converting each
 * SuperiorProductData from the home repository into a RecommendItem.
 */
package com.lordavo.mobile.modules.discovery2.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordavo.mobile.domain.model.home.SuperiorProductData;

import service.factory.ServiceFactory;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import app.data.HomeRepository;

import app.home2.RecommendItem;

public class SuperiorProductViewModel extends TemplateViewModel<RecommendItem> {
    public HomeRepository repository;

    public SuperiorProductViewModel(@NonNull Application application) {
        super(application);
        repository = ServiceFactory.getInstance().getTaskDefault();
    }

    @Override
    public Observable<List<RecommendItem>> loadData(int page) {
        // Page and size are sent as strings, e.g. "1" and "15", and the mapped result is converted
        // back to an Observable to match loadData's return type.
        return repository.getSuperiorProducts(roomId, String.valueOf(page),
                String.valueOf(pageSize)).map(new Function<List<SuperiorProductData>, List<RecommendItem>>() {

            @Override
            public List<RecommendItem> apply(List<SuperiorProductData> superiorProductData) {
                // The output keeps input order one-to-one, so an empty response publishes an empty
                // page.
                List<RecommendItem> all = new ArrayList<>(superiorProductData.size());
                for(SuperiorProductData productData : superiorProductData){
                    all.add(new RecommendItem(productData));
                }
                return all;
            }
        }).toObservable();
    }
}
