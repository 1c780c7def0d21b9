/*
 * Loads call records page by page from the service and turns them into display items colored by
 * whether the call was accepted. refresh starts again at page 1, and loadNextPage asks for the
 * page after the last one that returned data. Each result goes to listLiveData, flagged as a
 * refresh or an append, and a matching ResultState goes to the shared state LiveData. Failures
 * stop the progress indicator and pass the error on.
 */
package com.lordavo.mobile.modules.callrecord.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.data.CallRecordService;
import callrecord.CallRecordState;

import com.lordavo.mobile.R;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.domain.model.callrecord.CallRecordData;
import com.lordavo.mobile.modules.callrecord.model.CallRecordViewData;
import com.lordavo.mobile.mvvm.viewmodel.IndependentBaseViewModel;

import service.factory.ServiceFactory;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CallRecordViewModel extends IndependentBaseViewModel {

    public final int pageSize = 10;
    /**
     * Holds the last page that returned at least one record; it starts at 0, so loadNextPage
     * before any refresh requests page 1.
     */
    public int page;
    public CallRecordService repository;
    public SingleLiveData<CallRecordState> listLiveData = new SingleLiveData<>();

    public CallRecordViewModel(@NonNull Application application) {
        super(application);
        repository = ServiceFactory.getInstance().getConfigStore();
    }

    public void refresh() {
        loadPage(1);
    }

    public void loadNextPage() {
        loadPage(page + 1);
    }

    /**
     * The page parameter shadows the field, which is why the callback writes the field through
     * CallRecordViewModel.this.
     */
    public final void loadPage(final int page) {
        repository.getCallRecords(page, 10)
                .doOnSubscribe(this)
                .subscribe(new Consumer<List<CallRecordData>>() {
                    @Override
                    public void accept(List<CallRecordData> list) {
                        List<CallRecordViewData> result = new ArrayList<>(list.size());
                        if (list.size() > 0) {
                            for (CallRecordData data : list) {
                                CallRecordViewData viewData = new CallRecordViewData(data);
                                // Accepted calls get colorPrimary and the rest get
                                // color_text_remind, resolved to a color int before the item
                                // reaches the view.
                                viewData.color = getApplication().getResources().getColor(viewData.acceptCall ? R.color.colorPrimary : R.color.color_text_remind);
                                result.add(viewData);
                            }
                            // Example: after page 2, loadNextPage requests page 3; four records
                            // arrive, so page becomes 3, the list is posted as an append, and the
                            // state reports no more data because 4 is not 10.
                            CallRecordViewModel.this.page = page;
                            if (CallRecordViewModel.this.page == 1) {
                                listLiveData.postValue(new CallRecordState(true, result));
                            } else {
                                listLiveData.postValue(new CallRecordState(false, result));
                            }
                            // a page shorter than the page size means there is nothing more to load
                            getStateLive().postValue(new ResultState(true, list.size() != 10, page == 1));
                        } else {
                            // An empty response posts an empty list, flagged as a refresh only
                            // for page 1, and reports that there is nothing more to load. page
                            // does not advance.
                            listLiveData.postValue(new CallRecordState(page == 1, result));
                            getStateLive().postValue(new ResultState(true, true, page == 1));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        postProgress(false);
                        postException(throwable);
                    }
                });
    }

    public SingleLiveData<CallRecordState> getListLiveData() {
        return listLiveData;
    }
}
