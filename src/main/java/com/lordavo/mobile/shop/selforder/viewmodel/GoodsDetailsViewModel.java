/*
 * Runs goods-detail and account-binding requests through a repository built in the constructor and
 * reports each outcome through LiveData fields a screen observes. Each request method subscribes
 * at once, and most observers add their Disposable to the shared CompositeDisposable. Goods items
 * go to goodsLiveData, user info to detailLiveData and superior status to statusLiveData.
 * Everything else goes to resultLiveData, where the first ResultWrapper argument tells outcomes
 * apart: 1 for an error, 2 for the binding path, 3 for the summary, 4 for a bound superior, 5 for
 * detail-page data.
 */
package com.lordavo.mobile.shop.selforder.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;


import app.entity.StatusResponse;
import app.entity.LabelValue;

import com.lordavo.mobile.shop.data.exception.CustomException;
import com.lordavo.mobile.shop.data.net.NetServiceManager;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.config2.ServiceFactory;

import result.ResultWrapper;

import goods.GoodsDetailsItem;
import goods.GoodsSummary;

import app.shop3.ShopDataRepository;

public class GoodsDetailsViewModel extends AndroidViewModel {

    /**
     * Built once in the constructor; every request method except loadDetailInfo goes through it.
     */
    public ShopDataRepository repository;

    /**
     * Collects the Disposable that each tracked observer receives in onSubscribe.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public MutableLiveData<GoodsDetailsItem> goodsLiveData = new MutableLiveData<>();

    public MutableLiveData<LabelValue> detailLiveData = new MutableLiveData<>();

    /**
     * Shared by several requests, so the code in each wrapper is the only way to tell results
     * apart. postValue delivers only the latest value if several arrive before the main thread
     * runs, so two quick results can reach observers as just the second. Values may also be null,
     * as queryBindingInfo and submitBinding post on error.
     */
    public MutableLiveData<ResultWrapper> resultLiveData = new MutableLiveData<>();

    public MutableLiveData<StatusResponse> statusLiveData = new MutableLiveData<>();

    public GoodsDetailsViewModel(@NonNull Application application) {
        super(application);
        repository = ServiceFactory.createTracker(application);
    }

    /**
     * Shared observer for the three goods fetches; it remembers the requested type so the result
     * can be tagged with it.
     */
    public class GoodsObserver implements SingleObserver<GoodsDetailsItem>{

        public final int type;

        public GoodsObserver(int type) {
            this.type = type;
        }

        @Override
        public void onSubscribe(Disposable d) {
            disposables.add(d);
        }

        @Override
        public void onSuccess(GoodsDetailsItem item) {
            // Stamping the type onto the item lets the screen tell, for example, a type 2 result
            // from a type 3 result, since both arrive on the same goodsLiveData.
            item.type = this.type;
            goodsLiveData.postValue(item);
        }

        @Override
        public void onError(Throwable e) {
            // Only a CustomException's message is passed on; any other failure still posts code 1,
            // but with a null message.
            if (e instanceof CustomException) {
                resultLiveData.postValue(new ResultWrapper(1, e.getMessage()));
            } else {
                resultLiveData.postValue(new ResultWrapper(1, null));
            }
        }
    }

    public LiveData<GoodsDetailsItem> getGoods() {
        return goodsLiveData;
    }

    /**
     * Type 1 (own brand), 2 (JD) or 3 (PDD) picks the fetch; any other value sends no request and
     * posts nothing.
     */
    public void requestByType(String itemId, int type) {
        switch (type) {
            case 1:
                repository.fetchGoods(itemId).subscribe(new GoodsObserver(type));
                break;
            case 2:
                repository.fetchFormatted(itemId).subscribe(new GoodsObserver(type));
                break;
            case 3:
                repository.fetchDetail(itemId).subscribe(new GoodsObserver(type));
                break;
        }
    }

    public void loadDetailPage(final String spuId, final String skuId) {
        // Fetches with a fixed page path plus both ids; the returned string is posted as code 5,
        // and failures are reported as code 1 the same way GoodsObserver reports them.
        repository.fetchByKeyPair("mall/pages/bsh/detail", spuId, skuId).subscribe(new SingleObserver<String>() {

            @Override
            public void onSuccess(String data) {
                resultLiveData.postValue(new ResultWrapper(5, data));
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof CustomException) {
                    resultLiveData.postValue(new ResultWrapper(1, e.getMessage()));
                } else {
                    resultLiveData.postValue(new ResultWrapper(1, null));
                }

            }
        });
    }

    public void queryBindingInfo(Context context, String needCache) {
        // The observer is raw, so onSuccess casts the value to GoodsSummary; a value of any other
        // type would throw ClassCastException at that cast.
        repository.fetchSummary(needCache).subscribe(new SingleObserver() {
            // Code 3 carries the PDD short links.
            public void checkResult(GoodsSummary data) {
                resultLiveData.postValue(new ResultWrapper<GoodsSummary>(3, data));
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Object data) {
                checkResult((GoodsSummary) data);
            }

            @Override
            public void onError(Throwable e) {
                // A null value, not a code 1 wrapper, marks this failure, so resultLiveData
                // observers must accept null.
                resultLiveData.postValue(null);
            }
        });
    }

    public void submitBinding(String userId, String phone, String autoLogin) {
        repository.fetchWithParams(userId,phone, autoLogin).subscribe(new SingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(String path) {
                NetServiceManager.getInstance().getBaseUrl();
                // The returned path goes out as code 2; on failure null is posted, as in
                // queryBindingInfo.
                resultLiveData.postValue(new ResultWrapper<String>(2, path));
            }

            @Override
            public void onError(Throwable e) {
                resultLiveData.postValue(null);
            }
        });

    }

    public void bindSuperior(String parentId) {
        repository.fetchObject(parentId).subscribe(new SingleObserver<Object>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(Object o) {
                // Success posts code 4 with a fixed message; the response object itself is not
                // used.
                resultLiveData.postValue(new ResultWrapper<Object>(4, "绑定上级成功"));
            }

            @Override
            public void onError(Throwable e) {
                // The fixed fallback text is used only when e is null; otherwise the exception's
                // own message is passed on, and that message may itself be null.
                resultLiveData.postValue(new ResultWrapper(1, e == null ? "绑定上级失败" : e.getMessage()));
            }
        });
    }

    public void checkSuperiorStatus() {
        // Success and failure land in different LiveData: the status object goes to
        // statusLiveData, while an error goes to resultLiveData as code 1.
        repository.fetchList().subscribe(new SingleObserver<StatusResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(StatusResponse data) {
                statusLiveData.postValue(data);
            }

            @Override
            public void onError(Throwable e) {
                resultLiveData.postValue(new ResultWrapper<Object>(1, e == null ? "获取上级状态异常" : e.getMessage()));
            }
        });
    }

    public MutableLiveData<StatusResponse> getStatusData() {
        return statusLiveData;
    }

    public void unbindSuperior(String parentId) {
        repository.fetchItem(parentId).subscribe(new SingleObserver<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public void loadDetailInfo() {
        // Uses a separate service from ServiceFactory.createPolicy instead of the repository; a
        // failure posts nothing, so detailLiveData keeps whatever value it had before.
        ServiceFactory.createPolicy().fetchUserInfo().subscribe(new SingleObserver<LabelValue>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(LabelValue data) {
                detailLiveData.postValue(data);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public MutableLiveData<LabelValue> getDetailData() {
        return detailLiveData;
    }

    public MutableLiveData<ResultWrapper> getResultData() {
        return resultLiveData;
    }
}
