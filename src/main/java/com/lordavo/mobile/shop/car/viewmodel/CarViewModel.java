/*
 * Keeps the cart screen's list of item view models and writes changes back to a product
 * repository. loadCart subscribes to the repository's product stream. Each emitted product list
 * goes through buildCartItems, which keeps an item's selected flag by matching product uid against
 * the list posted before, and the new list is posted to cartItems. deleteItem and update write
 * single products back. toSelectedBundle packs the selected products for
 * OrderCreateViewModel.loadFromBundle.
 */
package com.lordavo.mobile.shop.car.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lordavo.mobile.shop.domain.car.CarProductData;
import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.shop.utils.AmountFormatter;
import com.lordavo.mobile.utils.ListUtils;

import app.config2.AppConfig;
import app.config2.ServiceFactory;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.repository.CartDataSource;

import cart.CartItemViewModel;

import money.MoneyFormatter;

public class CarViewModel extends AndroidViewModel {

  /**
   * Only read and written through getIndex and setIndex; nothing else in this class uses it.
   */
  public int index;
  /**
   * Besides feeding the UI, the value held here is the previous list that buildCartItems uses to
   * keep selections across reloads.
   */
  public MutableLiveData<List<CartItemViewModel>> cartItems = new MutableLiveData<>();
  public CompositeDisposable disposables = new CompositeDisposable();

  public CartDataSource repository;

  public CarViewModel(@NonNull Application application) {
    super(application);
    // Built in the constructor, so loadCart, deleteItem and update can rely on a non-null
    // repository.
    repository = ServiceFactory.createFileStore(application);
  }

  public MutableLiveData<List<CartItemViewModel>> getCartItems() {
    return cartItems;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  /**
   * Copies only items whose selected flag is true, in list order; with none selected the bundle
   * still carries an empty list. An ArrayList is used because putSerializable needs a Serializable
   * value, and the key matches the one loadFromBundle reads.
   */
  public Bundle toSelectedBundle(List<CartItemViewModel> data) {
    Bundle b = new Bundle();
    ArrayList<CarProductData> list = new ArrayList<>();
    for (CartItemViewModel viewModel : data) {
      if (viewModel.selected) {
        list.add(viewModel.getProduct());
      }
    }
    b.putSerializable("product_list", list);
    return b;
  }

  @Override
  public void onCleared() {
    super.onCleared();
    disposables.clear();
  }

  public void loadCart() {
    // Dropping the earlier subscription first keeps repeated calls from leaving two streams
    // posting into cartItems.
    disposables.clear();
    // map sits before observeOn, so items are built on the thread the repository emits on and only
    // delivery moves to the main thread.
    repository.observeProducts().toObservable()
            .map(this::toCartItems)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<List<CartItemViewModel>>() {
              @Override
              public void onSubscribe(Disposable d) {
                disposables.add(d);
              }

              @Override
              public void onNext(List<CartItemViewModel> cartItems) {
                CarViewModel.this.cartItems.postValue(cartItems);
              }

              @Override
              public void onError(Throwable e) {

              }

              @Override
              public void onComplete() {

              }
            });
  }

  /**
   * cartItems is not touched here; the list only changes when the loadCart stream emits again.
   */
  public void deleteItem(CartItemViewModel item) {
    repository.deleteProduct(item.getProduct())
            .subscribe(new CompletableObserver() {
              @Override
              public void onSubscribe(Disposable d) {

              }

              @Override
              public void onComplete() {

              }

              @Override
              public void onError(Throwable e) {

              }
            });
  }

  /**
   * Reads cartItems at mapping time, so selections carry over from whatever list was last posted.
   */
  private List<CartItemViewModel> toCartItems(List<CarProductData> carProductDataList) {
    return buildCartItems(carProductDataList, cartItems.getValue());
  }

  /**
   * The previous list is copied, or replaced by an empty list when null, because
   * removeAndGetSelected removes matched entries; the copy leaves the list held in cartItems
   * intact. Example: previous uid 1 selected and uid 2 not, new products uid 2, 1, 3 give selected
   * false, true, false.
   */
  public final List<CartItemViewModel> buildCartItems(List<CarProductData> carProductDataList, List<CartItemViewModel> previousCartViewModelItems) {
    List<CartItemViewModel> cartItemViewModelList = new ArrayList<>();
    // Pixel size passed to applyFirstAndTailSize when styling each price text.
    final int textSize = getApplication().getResources().getDimensionPixelSize(R.dimen.dp_24);
    if (previousCartViewModelItems == null) {
      previousCartViewModelItems = Collections.emptyList();
    } else {
      previousCartViewModelItems = new ArrayList<>(previousCartViewModelItems);
    }
    for (CarProductData carProductData : carProductDataList) {
      CartItemViewModel cartItemViewModel = new CartItemViewModel(carProductData);
      cartItemViewModel.quantity = carProductData.buyCount;
      cartItemViewModel.spec = carProductData.productPrice;
      cartItemViewModel.imageUrl = carProductData.skuName;
      cartItemViewModel.title = carProductData.productName;
      cartItemViewModel.priceText = AmountFormatter.applyFirstAndTailSize("" + MoneyFormatter.formatPrice(cartItemViewModel.spec), textSize);
      cartItemViewModel.subtitle = toAbsoluteUrl(carProductData.productImage);
      cartItemViewModel.maxQuantity = carProductData.allStock;
      cartItemViewModelList.add(cartItemViewModel);

      // 如果本地同一个商品已经选中 记录状态
      cartItemViewModel.selected = removeAndGetSelected(previousCartViewModelItems, cartItemViewModel);
    }
    return cartItemViewModelList;
  }

  /**
   * 如果本地同一个商品已经选中 记录状态并移除
   */
  public final boolean removeAndGetSelected(List<CartItemViewModel> previousCartViewModelItems, CartItemViewModel cartItemViewModel) {
    // The emptiness check also keeps remove from being called on the immutable empty list that
    // buildCartItems substitutes for null.
    if (!ListUtils.isListEmpty(previousCartViewModelItems)) {
      for (int j = 0; j < previousCartViewModelItems.size(); j++) {
        CartItemViewModel cartItemOld = previousCartViewModelItems.get(j);
        if (cartItemOld.getProduct().uid == cartItemViewModel.getProduct().uid) {
          // Removing the match means a later product with the same uid cannot take the same old
          // selection again.
          previousCartViewModelItems.remove(j);
          return cartItemOld.selected;
        }
      }
    }
    return false;
  }

  public void update(CartItemViewModel data) {
    // The quantity is copied into buyCount before saving, so the stored product carries the count
    // shown in the UI.
    data.getProduct().buyCount = data.quantity;
    repository.saveProduct(data.getProduct())
            .subscribe(new CompletableObserver() {
              @Override
              public void onSubscribe(Disposable d) {

              }

              @Override
              public void onComplete() {

              }

              @Override
              public void onError(Throwable e) {

              }
            });
  }

  /**
   * Null or empty input comes back unchanged, anything starting with "http" (so https too) is
   * kept, and any other value gets the server URL prefixed, e.g. "/img/a.png" becomes the server
   * URL followed by "/img/a.png".
   */
  public static String toAbsoluteUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      return url;
    }
    if (url.startsWith("http")) {
      return url;
    }
    return AppConfig.getServerUrl() + url;
  }

}
