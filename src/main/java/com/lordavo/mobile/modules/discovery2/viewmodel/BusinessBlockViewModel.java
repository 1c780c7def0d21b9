/*
 * Supplies paged business-app lists for the shared paging flow in TemplateViewModel, passing the
 * current keyword, the room id read at construction, the page number and the page size to the home
 * repository query.
 */
package com.lordavo.mobile.modules.discovery2.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordavo.mobile.domain.model.home.BusinessAppData;

import service.factory.ServiceFactory;

import io.reactivex.Observable;

import java.util.List;

import app.data.HomeRepository;

public class BusinessBlockViewModel extends TemplateViewModel<BusinessAppData> {
    public HomeRepository repository;
    public String keyword;

    public BusinessBlockViewModel(@NonNull Application application) {
        super(application);
        repository = ServiceFactory.getInstance().getTaskDefault();
    }

    @Override
    public Observable<List<BusinessAppData>> loadData(int page) {
        return repository.getBusinessApps(keyword, roomId, page, pageSize);
    }

    /**
     * Takes effect on the next load or refresh only; changing the keyword here does not reload or
     * clear the items already published.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
