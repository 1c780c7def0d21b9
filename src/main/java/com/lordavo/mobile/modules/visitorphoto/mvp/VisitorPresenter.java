/*
 * Drives the visitor record list by paging records in from the model for the current community and
 * selected type. It keeps every loaded page in one list and rebuilds it into date headers, record
 * rows and spacers for the view. The open-type list is loaded separately, stored in a memory cache
 * service, and read back from there while the field is unset. setType resets the page counter, and
 * loadFirstPage then reloads page 1, which replaces the old records.
 */
package com.lordavo.mobile.modules.visitorphoto.mvp;

import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.domain.model.openrecord.OpenRecordInfo;
import com.lordavo.mobile.mvp.BasePresenter;
import com.lordavo.mobile.services.door.MemoryCacheService;
import com.lordavo.mobile.services.door.RoomService;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import openrecord.OpenRecordModel;
import openrecord.OpenRecordPresenter;
import openrecord.OpenRecordView;

import record.DateItem;
import record.RecordItem;
import record.SpacerItems;

import app.constants2.AppContextHolder;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.LinkedList;
import java.util.List;

public class VisitorPresenter extends BasePresenter<OpenRecordModel, OpenRecordView>
        implements OpenRecordPresenter{

    /**
     * "0" matches the leading entry the model adds to the type list.
     */
    public String type = "0";
    /**
     * Holds the last page that loaded successfully; 0 means none, so loadNextPage asks for page 1.
     */
    public int page = 0;
    public int pageSize = 15;
    /**
     * Accumulates across pages and is cleared only when a page-1 load succeeds.
     */
    public final LinkedList<OpenRecordInfo> records = new LinkedList<>();
    public List<Pair<String, String>> openTypes;

    public RoomService roomService;

    public VisitorPresenter() {
        roomService = ARouter.getInstance().navigation(RoomService.class);
    }

    public void loadNextPage(){
        loadRecords(type, page + 1);
    }

    public void loadOpenTypes(){
        model.getTypeList().subscribe(new SingleObserver<List<Pair<String, String>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<Pair<String, String>> list) {
                openTypes = list;
                // An empty list is not cached, so whatever the memory cache already holds under
                // that key stays.
                if (!list.isEmpty()){
                    ARouter.getInstance().navigation(MemoryCacheService.class).cacheValue("open_record_types", list);
                }
                if (view != null) {
                    view.showTypeList(list);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
        
        
    }

    public void loadFirstPage(){
        loadRecords(type, 1);
    }

    public final void loadRecords(String type, final int page){
        if (view == null) return;
        // Without a room service or a current community id, no request is made: the view is shown
        // empty and refreshing is ended.
        if(roomService == null || TextUtils.isEmpty(roomService.getCurrentCommunityId())){
            view.showEmptyView();
            view.showRefreshState(false, true);
            return;
        }
        // Errors first pass through the base presenter's error handler, so onError only sees what
        // that handler lets through.
        model.loadOpenRecords(roomService.getCurrentCommunityId(), type, page, pageSize)
                .onErrorResumeNext(errorHandler())
                .subscribe(new SingleObserver<List<OpenRecordInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<OpenRecordInfo> list) {
                        if (view == null) return;
                        // The page advances only on success, so a failed next-page load asks for
                        // the same number again.
                        VisitorPresenter.this.page = page;
                        if (page == 1) {
                            records.clear();
                        }
                        records.addAll(list);

                        // Only an empty first page turns load-more off; for example, with pageSize
                        // 15, page 1 returning 10 keeps it on and page 2 returning 0 also keeps it
                        // on.
                        if(list.size() < pageSize){
                            view.setEnableLoadMore(!list.isEmpty() || page > 1);
                        }else {
                            view.setEnableLoadMore(true);
                        }

                        // The second argument is true for a short page, such as 10 of 15.
                        view.showRefreshState(true, list.size() < pageSize);
                        // The whole accumulated list is rebuilt, not just the new page.
                        view.showRecords(buildItems(records));

                        if (records.isEmpty()) {
                            view.showEmptyView();
                        } else {
                            view.hideAbnormalView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;
                        view.showRefreshState(false, false);
                        // The error view appears only for page 1, so records already shown stay
                        // visible when a later page fails.
                        if (page == 1) {
                            view.showErrorView();
                        }
                        view.showError(e.getMessage());
                    }
                });
    }

    public void setType(String type) {
        // The records are not cleared here; they are replaced when the next page-1 load succeeds.
        page = 0;
        this.type = type;
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * Groups consecutive records by their date string, and count tracks records in the current
     * pair. For dates A,A,A,B the output is: header A, record, record, spacer, record, spacer,
     * header B, record. A spacer comes before each further pair of the same date and after a date
     * that ends on a single record.
     */
    public final List<MultiItemEntity> buildItems(List<OpenRecordInfo> data) {
        List<MultiItemEntity> list = new LinkedList<>();
        String preDate = null;
        int count = 0;
        for (OpenRecordInfo record : data) {
            if (!record.date.equals(preDate)) {
                if (count == 1) {
                    list.add(SpacerItems.SPACER);
                    count = 0;
                }
                preDate = record.date;
                Pair<String, String> pair = splitDate(preDate);
                // The header text is the second dash part plus the app_day string, with the third
                // part passed alongside.
                list.add(new DateItem(pair.first + AppContextHolder.getApplication().getString(R.string.app_day), pair.second));
                list.add(new RecordItem(record));
                count++;
            } else {
                if (count == 0) {
                    list.add(SpacerItems.SPACER);
                }
                list.add(new RecordItem(record));
                count++;
            }
            if (count == 2) {
                count = 0;
            }
        }
        return list;
    }

    /**
     * Null gives two empty strings. Otherwise the input must have at least three dash-separated
     * parts; for example, "1-2-3" gives ("2", "3").
     */
    public static Pair<String, String> splitDate(String date) {
        if (date == null) {
            return new Pair<>("", "");
        }
        String[] arr = date.split("-");
        return new Pair<>(arr[1], arr[2]);
    }

    public List<Pair<String, String>> getOpenTypes(){
        // Falls back to the memory cache when nothing has loaded yet, returning whatever is stored
        // under that key.
        if (openTypes == null){
            openTypes = (List<Pair<String, String>>) ARouter.getInstance().navigation(MemoryCacheService.class).getValue("open_record_types");
        }
        return openTypes;
    }

}
