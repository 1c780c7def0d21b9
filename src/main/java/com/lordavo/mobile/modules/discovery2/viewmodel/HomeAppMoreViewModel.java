/*
 * Supplies paged home-app lists for the TemplateViewModel paging flow, querying the home
 * repository with the room id, page number and page size.
 */
package com.lordavo.mobile.modules.discovery2.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordavo.mobile.domain.model.home.HomeAppData;

import service.factory.ServiceFactory;

import io.reactivex.Observable;

import java.util.List;

import app.data.HomeRepository;

public class HomeAppMoreViewModel extends TemplateViewModel<HomeAppData> {
    public HomeRepository repository;

    public HomeAppMoreViewModel(@NonNull Application application) {
        super(application);
        repository = ServiceFactory.getInstance().getTaskDefault();
    }

    @Override
    public Observable<List<HomeAppData>> loadData(int page) {
        return repository.getHomeAppsPage(roomId, page, pageSize);
    }
}
