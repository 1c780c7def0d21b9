/*
 * Holds the state of a paged material list screen and publishes results to views through LiveData
 * fields. loadCategories starts or restarts the screen: it cancels running work, then fetches
 * either statistics, hot words and the first page of the first category, or only the first page of
 * the already chosen category. It then posts the header, categories, items and paging state.
 * loadMore fetches the next page using pageIndex, while selectItem, shareSelected, showPreview and
 * copyToClipboard serve user actions. RxJava subscriptions go into one CompositeDisposable, so a
 * reload cancels pending page and preview loads.
 */
package com.lordavo.mobile.shop.material.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lordavo.mobile.shop.data.exception.CustomException;
import com.lordavo.mobile.shop.utils.ImageSaveUtils;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.ListUtils;

import data.model.ImageSet;
import data.model.ItemGroup;
import data.model.MaterialItem;
import data.model.StateFlags;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.MaterialService;
import app.repository.SearchRepository;

import app.config2.ServiceFactory;
import app.error2.ErrorMapper;
import app.share.WxShareHelper;
import app.shop.ShopSession;
import shop.image.ImageLoader;
import shop.image.OrderNavigation;
import ui.tophint.ToastUtils;

import entity.HotWord;
import entity.MaterialData;
import entity.SearchDetail;
import entity.SearchStatistic;

public class MaterialViewModel extends AndroidViewModel {
    public SearchRepository repository;
    public MutableLiveData<ItemGroup> materialsLiveData = new MutableLiveData<>();
    public SingleLiveData<MaterialItem> selectedLiveData  = new SingleLiveData<>();
    public SingleLiveData<StateFlags> pagingLiveData = new SingleLiveData<>();
    public SingleLiveData<MaterialItem> headerLiveData = new SingleLiveData<>();
    public MutableLiveData<List<HotWord>> categoryListLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingLiveData = new SingleLiveData<>();
    public SingleLiveData<String> errorLiveData = new SingleLiveData<>();
    /**
     * Each subscription made here is added to this set; loadCategories clears it, which disposes
     * pending page and preview loads before a restart.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Category whose pages are loaded; null makes loadCategories pick the first hot word.
     */
    public String categoryId;
    /**
     * Statistic saved by the first step of loadCategories and read later to build the header,
     * including on reloads that skip that step.
     */
    public SearchStatistic detail;
    /**
     * Last page loaded successfully: set to 1 on a first-page success and bumped only when
     * loadMore succeeds, so a failed next page is requested again with the same number.
     */
    public int pageIndex;
    public int pageSize = 15;
    public List<HotWord> categories;
    public SingleLiveData<ImageSet> previewLiveData = new SingleLiveData<>();
    public MaterialService service;

    public MaterialViewModel(@NonNull Application application) {
        super(application);
        repository = ServiceFactory.createStorage(application);
    }

    public SingleLiveData<MaterialItem> getHeaderLiveData() {
        return headerLiveData;
    }

    public SingleLiveData<ImageSet> getPreviewLiveData() {
        return previewLiveData;
    }

    public MutableLiveData<MaterialItem> getSelectedLiveData() {
        return selectedLiveData;
    }

    public SingleLiveData<String> getErrorLiveData() {
        return errorLiveData;
    }

    /**
     * Created on first call and cached in the field for later calls.
     */
    public final MaterialService getService() {
        if (service == null) {
            service = ServiceFactory.createPolicy();
        }
        return service;
    }

    /** 加载更多 */
    public void loadMore() {
        // Asks for the page after pageIndex; with pageIndex 2 this requests page 3 with 15 items
        // per page.
        repository.getMaterials(categoryId, pageIndex + 1, pageSize)
                .subscribe(new SingleObserver<SearchDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(SearchDetail detailResult) {
                        pageIndex++;
                        ItemGroup p = new ItemGroup(convertList(detailResult.items));
                        // Pages from loadMore are posted with expanded set, while loadCategories
                        // does not set it on the first page.
                        p.expanded = true;
                        materialsLiveData.postValue(p);
                        // The second flag becomes true once loaded reaches total, e.g. loaded 45
                        // of total 45; the first flag is true here and false in onError.
                        pagingLiveData.postValue(StateFlags.create(true, detailResult.loaded >= detailResult.total));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 加载错误
                        errorLiveData.postValue(ErrorMapper.toCustomException(e).getMessage());
                        pagingLiveData.postValue(StateFlags.create(false, false));
                    }
                });
    }

    public void navigateToOrder(MaterialItem item) {
        // Passes the item's subtitle and sortOrder, which convertToItems copies from MaterialData.
        OrderNavigation.open(getApplication(), item.subtitle, item.sortOrder);
    }

    /** 复制文本到剪贴板 */
    public void copyToClipboard(View view, String text) {
        ClipboardManager manager = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, text);
        manager.setPrimaryClip(clip);
        ToastUtils.showBrandTipShort(view.getContext(), "已复制到粘贴板");
    }

    /** 显示预览图 */
    public void showPreview(View view, MaterialItem item) {
        // Stops early when WxShareHelper.ensureWxInstalled returns false.
        if (!WxShareHelper.ensureWxInstalled(view.getContext())) {
            return;
        }
        // 显示图片
        final ImageSet previewImages = previewLiveData.getValue();
        if (previewImages != null) {
            previewLiveData.postValue(previewImages);
            return;
        }
        loadingLiveData.postValue(true);
        // 加载预览图
        if (TextUtils.isEmpty(item.description)) {
            loadPreviewImage(null);
        } else {
            ImageLoader.loadBitmap(view.getContext(), item.description, new ImageLoader.LoadCallback<Bitmap>() {
                @Override
                public void onFailure(String imageUri, Exception e) {
                    loadingLiveData.postValue(false);
                    errorLiveData.postValue(ErrorMapper.toCustomException(e).getMessage());
                }

                @Override
                public void onSuccess(String imageUri, Bitmap result) {
                    loadPreviewImage(result);
                }
            });
        }
    }

    /** 选中素材 */
    public void selectItem(View view, MaterialItem item) {
        // Items without a first image can not be selected; setValue means this must run on the
        // main thread.
        if (TextUtils.isEmpty(item.description)) {
            return;
        }
        selectedLiveData.setValue(item);
    }

    public void shareSelected(Activity activity) {
        MaterialItem item = selectedLiveData.getValue();
        // Sharing needs a selected item, an activity that is not finishing, a first image, and no
        // repeat tap within 1000 ms.
        if (item != null
                && activity != null && !activity.isFinishing()) {
            if (TextUtils.isEmpty(item.description)) return;
            if (ClickUtils.isFastClick(-1, 1000L)) return;
            // Unlike the adapter's preview, url and tag are each added whenever they are
            // non-empty, so a missing url does not drop tag.
            List<String> images = new ArrayList<>(3);
            images.add(item.description);
            if (!TextUtils.isEmpty(item.url)) {
                images.add(item.url);
            }
            if (!TextUtils.isEmpty(item.tag)) {
                images.add(item.tag);
            }
            ImageSaveUtils.saveImages(activity, images);
        }
    }

    /**
     * 选择分类
     */
    public void selectCategory(int pos) {
        // Only stores the id; nothing reloads until loadCategories runs, and categories must
        // already hold the hot words from a previous load, with pos in range.
        categoryId = categories.get(pos).id;
    }

    /** 加载预览图 */
    public final void loadPreviewImage(Bitmap previewBitmap) {
        // The same ImageSet is filled across the chain: front from the argument, preview from the
        // service's URL, and back from the session shop id when that is non-empty.
        ImageSet imageSet = new ImageSet();
        imageSet.front = previewBitmap;
        getService()
                .getPreviewUrl()
                .flatMap((Function<String, SingleSource<Bitmap>>) url -> Single.<Bitmap>create(emitter ->
                        ImageLoader.loadBitmap(getApplication(), url, new ImageLoader.LoadCallback<Bitmap>() {
                            @Override
                            public void onSuccess(String imageUri, Bitmap result) {
                                if (!emitter.isDisposed()) {
                                    emitter.onSuccess(result);
                                }
                            }

                            @Override
                            public void onFailure(String imageUri, Exception e) {
                                if (!emitter.isDisposed()) {
                                    emitter.onError(e);
                                }
                            }
                        })
                        ))
                .flatMap(new Function<Bitmap, SingleSource<ImageSet>>() {
                    @Override
                    public SingleSource<ImageSet> apply(Bitmap backBitmap) {
                        imageSet.preview = backBitmap;
                        // With no session shop id, the set finishes with back left null.
                        if (TextUtils.isEmpty(ShopSession.getSessionShopId()))
                            return Single.just(imageSet);
                        return Single.<Bitmap>create(emitter -> ImageLoader.loadBitmap(getApplication(), ShopSession.getSessionShopId(), new ImageLoader.LoadCallback<Bitmap>() {
                            @Override
                            public void onSuccess(String imageUri, Bitmap result) {
                                if (!emitter.isDisposed()) {
                                    emitter.onSuccess(result);
                                }
                            }

                            @Override
                            public void onFailure(String imageUri, Exception e) {
                                if (!emitter.isDisposed()) {
                                    emitter.onError(e);
                                }
                            }
                        })
                        ).map(new Function<Bitmap, ImageSet>() {
                            @Override
                            public ImageSet apply(Bitmap backBitmap) {
                                imageSet.back = backBitmap;
                                return imageSet;
                            }
                        });
                    }
                })
                .subscribe(new SingleObserver<ImageSet>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ImageSet imageSet) {
                        // The loading flag is cleared on both outcomes, so the indicator set by
                        // showPreview ends unless the subscription is disposed first.
                        loadingLiveData.postValue(false);
                        previewLiveData.postValue(imageSet);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingLiveData.postValue(false);
                        errorLiveData.postValue(ErrorMapper.toCustomException(e).getMessage());
                    }
                });
    }

    /**
     * Copies each MaterialData into a MaterialItem, mapping images 0, 1 and 2 to description, url
     * and tag; e.g. images [a, b] gives description a, url b and tag null, and images beyond the
     * third are dropped.
     */
    public static List<MaterialItem> convertToItems(List<MaterialData> items) {
        List<MaterialItem> result = new ArrayList<>(ListUtils.getListSize(items));
        for (MaterialData item : items) {
            MaterialItem materialItem = new MaterialItem();
            materialItem.subtitle = item.subtitle;
            materialItem.title = item.title;
            materialItem.sortOrder = item.sortOrder;
            if (ListUtils.getListSize(item.images) > 0) {
                materialItem.description = item.images.get(0);
            }
            if (ListUtils.getListSize(item.images) > 1) {
                materialItem.url = item.images.get(1);
            }
            if (ListUtils.getListSize(item.images) > 2) {
                materialItem.tag = item.images.get(2);
            }
            result.add(materialItem);
        }
        return result;
    }


    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public MutableLiveData<List<HotWord>> getCategoryListLiveData() {
        return categoryListLiveData;
    }

    /** 加载分类 */
    public void loadCategories() {
        // Disposes any running load before restarting, and posts an empty group so the list clears
        // while the new data loads.
        disposables.clear();
        materialsLiveData.postValue(new ItemGroup(Collections.emptyList()));
        Single<?> single;
        // With no category yet, statistics are fetched and stored in detail, then the hot words
        // become categories and the first one's id is used for page 1; an empty hot word list ends
        // in an error.
        if (categoryId == null) {
            single = repository.getStatistic()
                    .flatMap(new Function<SearchStatistic, SingleSource<List<HotWord>>>() {
                        @Override
                        public SingleSource<List<HotWord>> apply(SearchStatistic detail) {
                            MaterialViewModel.this.detail = detail;
                            return repository.getHotWords();
                        }
                    }).flatMap(new Function<List<HotWord>, SingleSource<SearchDetail>>() {
                            @Override
                            public SingleSource<SearchDetail> apply(List<HotWord> hotWords) {
                                categories = hotWords;
                                if (hotWords.isEmpty()) {
                                    return Single.error(new CustomException("无素材类型"));
                                }
                                categoryId = hotWords.get(0).id;
                                return repository.getMaterials(categoryId, 1, pageSize);
                            }
                        });
        } else {
            // An already chosen category reloads only its first page, reusing the stored detail
            // and categories.
            single = repository.getMaterials(categoryId, 1, pageSize);
        }
        // single is typed Single<?>, so a raw observer is used and the result is cast to
        // SearchDetail; both branches end in getMaterials.
        single.subscribe(new SingleObserver() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(Object o) {
                pageIndex = 1;
                SearchDetail detailResult = (SearchDetail) o;

                // The header maps the first three statistic images the same way convertToItems
                // maps item images.
                MaterialItem header = new MaterialItem();
                SearchStatistic detail = MaterialViewModel.this.detail;
                header.subtitle = detail.subtitle;
                if (ListUtils.getListSize(detail.images) > 0) {
                    header.description = detail.images.get(0);
                }
                if (ListUtils.getListSize(detail.images) > 1) {
                    header.url = detail.images.get(1);
                }
                if (ListUtils.getListSize(detail.images) > 2) {
                    header.tag = detail.images.get(2);
                }
                headerLiveData.postValue(header);

                categoryListLiveData.postValue(categories);
                ItemGroup p = new ItemGroup(convertList(detailResult.items));
                materialsLiveData.postValue(p);
                // The first page uses createForced, while loadMore uses create.
                pagingLiveData.postValue(StateFlags.createForced(true,detailResult.loaded >= detailResult.total));
            }

            @Override
            public void onError(Throwable e) {
                errorLiveData.postValue(ErrorMapper.toCustomException(e).getMessage());
                pagingLiveData.postValue(StateFlags.createForced(false, false));
            }
        });
    }

    public static List<MaterialItem> convertList(List<MaterialData> items) {
        return convertToItems(items);
    }

    public MutableLiveData<ItemGroup> getMaterialsLiveData() {
        return materialsLiveData;
    }

    public SingleLiveData<StateFlags> getPagingLiveData() {
        return pagingLiveData;
    }
}
