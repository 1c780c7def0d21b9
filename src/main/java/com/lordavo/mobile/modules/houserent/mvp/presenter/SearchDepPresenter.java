/*
 * Runs a paged keyword search for departments within an area code and pushes the results to the
 * view, and also looks up nearby entries when one result is chosen. search always fetches page 1
 * and replaces the list, while loadNextPage fetches pageIndex + 1 and appends to it, so pageIndex
 * tracks the last page that loaded successfully. Both share one disposable slot: each new request
 * disposes the previous one, so only the latest response reaches the view. setAreaCode should run
 * before searching, since areaCode is sent with every request.
 */
package com.lordavo.mobile.modules.houserent.mvp.presenter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import app.constants2.AppContextHolder;
import app.error.ErrorMapper;
import app.room.OrderDetail;
import app.room.ShareInfo;

import com.lordavo.mobile.R;
import com.lordavo.mobile.mvp.BasePresenter;
import com.lordavo.mobile.utils.RxUtils;

import contract.SearchDepContract;
import contract.SearchDepView;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SearchDepPresenter extends BasePresenter<SearchDepContract, SearchDepView> {
    /**
     * Last page number loaded successfully; starts at 0, is set to 1 by a non-empty search, then
     * rises by one with each successful next-page load.
     */
    public int pageIndex;
    /**
     * Sent as a string, while the has-more checks below compare result sizes against the literal
     * 15, so the two must change together.
     */
    public String pageSize = "15";
    public String keyword;
    /**
     * Handle of the in-flight search or page request, kept so the next request can cancel it.
     */
    public Disposable disposable;
    public String areaCode;

    public void loadNextPage() {
        // Cancels any pending search or page request so an older response cannot append after this
        // one.
        RxUtils.dispose(disposable);
        model.searchDepartments(areaCode, keyword, String.valueOf(pageIndex + 1), pageSize)
                .subscribe(new SingleObserver<List<OrderDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(List<OrderDetail> orderDetails) {
                        if (null != view) {
                            view.hideAbnormalView();
                            highlightKeyword(keyword, orderDetails);
                            view.appendDepartments(orderDetails);
                            // The third argument is true when the page size differs from 15; a
                            // page of 9 items gives true, a full page of 15 gives false.
                            view.finishLoad(pageIndex + 1, true, orderDetails.size() != 15);
                            // Incremented only on success, so after an error the next call asks
                            // for the same page again.
                            pageIndex++;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (null != view) {
                            view.showError(ErrorMapper.toCustomException(throwable).getMessage());
                            view.finishLoad(pageIndex + 1, false, false);
                        }
                    }
                });
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Replaces each item's duration with a copy of its orderId that colours the first occurrence
     * of the keyword. With keyword "12" and orderId "A1234", characters 1 to 3 are coloured. Items
     * are changed in place before being handed to the view, and an empty or null keyword leaves
     * them untouched.
     */
    public final void highlightKeyword(String keyword, List<OrderDetail> orderDetails) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        int color = AppContextHolder.getApplication().getResources().getColor(R.color.new_my_room_fragment_color_2);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        for (OrderDetail item : orderDetails) {
            // Every item gets a new SpannableString even without a match, so duration holds the
            // orderId text for each item after this loop.
            SpannableString orderId = new SpannableString(item.orderId);
            int index = item.orderId.indexOf(keyword);
            if (index >= 0) {
                int length = keyword.length();
                orderId.setSpan(span, index, index + length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            item.duration = orderId;
        }
    }

    public void search(String keyword) {
        this.keyword = keyword;
        RxUtils.dispose(disposable);
        view.showLoading2();

        // Always requests the first page. pageIndex becomes 1 only after a non-empty result.
        model.searchDepartments(areaCode, keyword, String.valueOf(1), pageSize)
                .subscribe(new SingleObserver<List<OrderDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(List<OrderDetail> orderDetails) {
                        if (null != view) {
                            view.hideLoading();
                            if (orderDetails.isEmpty()) {
                                view.showEmptyView();
                            } else {
                                view.hideAbnormalView();
                                // Reads the field, which search set to this same keyword before
                                // the request started.
                                highlightKeyword(SearchDepPresenter.this.keyword, orderDetails);
                                view.showDepartments(orderDetails);
                                pageIndex = 1;
                            }
                            // Runs for empty and non-empty results alike and always reports page
                            // 1; an empty list has size 0, so the third argument is true.
                            view.finishLoad(1, true, orderDetails.size() != 15);
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (null != view) {
                            view.hideLoading();
                            view.showError(ErrorMapper.toCustomException(throwable).getMessage());
                            view.showErrorView();
                            view.finishLoad(1, false, false);
                        }
                    }
                });
    }

    /**
     * Loads nearby entries using the item's exitTime and payStatus, then hands the item and the
     * reordered list to the view. Unlike the search calls, this request is not stored in
     * disposable, so a new search does not cancel it.
     */
    public void selectItem(OrderDetail item) {
        view.showLoading2();
        model.getNearbyDepartments(item.exitTime, item.payStatus)
                .subscribe(new SingleObserver<List<ShareInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(List<ShareInfo> shareInfos) {
                        if (null != view) {
                            view.hideLoading();
                            // 将匹配项移到首位
                            for (int i = 0; i < shareInfos.size(); i++) {
                                ShareInfo share = shareInfos.get(i);
                                // Only the first matching entry moves, and a match already at
                                // index 0 stays put; titles [A, B, C] with fee C become [C, A, B].
                                if (share.shareTitle.equals(item.fee) && i != 0) {
                                    shareInfos.remove(i);
                                    shareInfos.add(0, share);
                                    break;
                                }
                            }
                            view.onDepartmentSelected(item, shareInfos);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (null != view) {
                            view.hideLoading();
                            view.showError(ErrorMapper.toCustomException(throwable).getMessage());
                        }
                    }
                });
    }

    /**
     * Used by every later search and next-page request; a request already running keeps the code
     * it was sent with.
     */
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
