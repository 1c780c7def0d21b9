/*
 * Backs the order-creation screen. loadFromBundle takes the products passed under "product_list"
 * as either a serialized list or a JSON string. buildTotalPrice turns them into CartItemModel rows
 * and a total rounded up to two decimals. loadDefaultAddress and loadOrderItems both call
 * fetchSources: the first takes the first entry with orderType "2" as the address, and the second
 * posts every entry to orderItems. Bits in flags stop duplicate fetches and drop late results.
 * submitOrder deletes the ordered products from the local file store.
 */
package com.lordavo.mobile.shop.car.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lordavo.mobile.shop.domain.car.CarProductData;
import com.lordavo.mobile.shop.utils.AmountFormatter;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.utils.ListUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import repository.OrderSourceRepository;

import cart.CartItemText;
import cart.CartItemModel;

import app.config2.AppConfig;
import app.config2.ServiceFactory;

import app.error2.ErrorMapper;

import money.MoneyFormatter;

import order.SourceOrderData;

/**
 * Implementing Consumer<Disposable> lets the instance itself be passed to any RxJava hook that
 * hands over a Disposable; accept then tracks it in disposables.
 */
public class OrderCreateViewModel extends AndroidViewModel implements Consumer<Disposable> {

  private final static int SOURCE_ORDER_FLAG_FETCH_ORDER_ADDRESS = 1;  // 是否进行网络拉取中
  /**
   * When set, loadOrderItems neither starts a fetch nor delivers a result or error. Within this
   * class only resetState sets it and only clearSubmitFlag clears it.
   */
  private final static int SOURCE_ORDER_LOAD_STATE_DRESS_LOAD_SUCCEED = 1 << 1;
  /**
   * Marks a loadDefaultAddress fetch in flight; both the success and error callbacks clear it.
   */
  private final static int SOURCE_ORDER_FLAG_FETCH_ORDER_DEFAULT_ADDRESS = 1 << 2;

  /**
   * Combination of the three bits above, e.g. 5 means both fetches are in flight.
   */
  public int flags;

  public String totalPrice;   // 商品总价

  public CartItemText address;   // 地址
  public MutableLiveData<List<CartItemText>> orderItems = new MutableLiveData<>();
  public MutableLiveData<String> errorMessage = new SingleLiveData<>();
  public MutableLiveData<CartItemText> addressLive = new MutableLiveData<>();
  /**
   * Filled by buildTotalPrice; submitOrder iterates it, so loadFromBundle must have succeeded
   * before submitOrder is called.
   */
  public List<CartItemModel> products;
  public CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Created lazily by whichever load method runs first, then shared by both.
   */
  public OrderSourceRepository orderRepository;

  public OrderCreateViewModel(@NonNull Application application) {
    super(application);
  }

  public MutableLiveData<List<CartItemText>> getOrderItems() {
    return orderItems;
  }

  @Override
  public void accept(Disposable disposable) {
    disposables.add(disposable);
  }

  public CartItemText getAddress() {
    return address;
  }

  /**
   * Returns early when an address is already set or when either fetch bit is set, so at most one
   * of the two source fetches starts here.
   */
  public void loadDefaultAddress() {
    if (address != null) {
      return;
    }
    if (hasFlag(SOURCE_ORDER_FLAG_FETCH_ORDER_ADDRESS)) {
      return;
    }
    if (hasFlag(SOURCE_ORDER_FLAG_FETCH_ORDER_DEFAULT_ADDRESS)) {
      return;
    }

    if (orderRepository == null) {
      orderRepository = ServiceFactory.createApiClient();
    }
    // The bit is set before subscribing, so a call made while the fetch is in flight returns
    // early.
    addFlag(SOURCE_ORDER_FLAG_FETCH_ORDER_DEFAULT_ADDRESS);
    orderRepository.fetchSources().subscribe(new SingleObserver<List<SourceOrderData>>() {
      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onSuccess(List<SourceOrderData> sourceOrderData) {
        clearFlag(SOURCE_ORDER_FLAG_FETCH_ORDER_DEFAULT_ADDRESS);
        // setAddress may have run while the fetch was in flight; that address wins and this result
        // is dropped.
        if (address != null) {
          return;
        }
        if (!ListUtils.isListEmpty(sourceOrderData)) {
          for (int i = 0; i < sourceOrderData.size(); i++) {
            SourceOrderData bean = sourceOrderData.get(i);
            // Only the first entry with orderType "2" is used; if there is none, address stays
            // null and a later call fetches again.
            if ("2".equals(bean.orderType)) {
              CartItemText model = new CartItemText();
              model.name = bean.name;
              model.price = bean.price;
              model.count = bean.countPart1 + bean.countPart2 + bean.countPart3 + bean.countPart4;
              model.remark = bean.remark;
              setAddress(model);
              break;
            }
          }
        }
      }

      @Override
      public void onError(Throwable e) {
        clearFlag(SOURCE_ORDER_FLAG_FETCH_ORDER_DEFAULT_ADDRESS);
      }
    });

  }

  public void loadOrderItems() {
    if (hasFlag(SOURCE_ORDER_FLAG_FETCH_ORDER_ADDRESS)) {  // 如果正在加载 返回
      return;
    }

    if (hasFlag(SOURCE_ORDER_LOAD_STATE_DRESS_LOAD_SUCCEED)) { // 加载完成返回
      return;
    }

    // Set before the fetch so that repeated calls, and loadDefaultAddress, return early until a
    // callback clears it.
    addFlag(SOURCE_ORDER_FLAG_FETCH_ORDER_ADDRESS);

    if (orderRepository == null) {
      orderRepository = ServiceFactory.createApiClient();
    }
    orderRepository.fetchSources()
            .subscribe(new SingleObserver<List<SourceOrderData>>() {
              @Override
              public void onSubscribe(Disposable d) {
                disposables.add(d);
              }

              @Override
              public void onSuccess(List<SourceOrderData> sourceOrderData) {
                clearFlag(SOURCE_ORDER_FLAG_FETCH_ORDER_ADDRESS);
                // Results that arrive after the loaded bit was set are discarded.
                if (hasFlag(SOURCE_ORDER_LOAD_STATE_DRESS_LOAD_SUCCEED)) {  // 如果已经加载过
                  return;
                }
                // One CartItemText per source entry, in source order, posted as one list.
                List<CartItemText> models = new ArrayList<>(ListUtils.getListSize(sourceOrderData));
                for (int i = 0; i < ListUtils.getListSize(sourceOrderData); i++) {
                  final CartItemText model = new CartItemText();
                  final SourceOrderData bean = sourceOrderData.get(i);
                  model.name = bean.name;
                  model.price = bean.price;
                  model.count = bean.countPart1 + bean.countPart2 + bean.countPart3 + bean.countPart4;
                  model.remark = bean.remark;
                  models.add(model);
                }
                orderItems.postValue(models);
              }

              @Override
              public void onError(Throwable e) {
                clearFlag(SOURCE_ORDER_FLAG_FETCH_ORDER_ADDRESS);
                if (hasFlag(SOURCE_ORDER_LOAD_STATE_DRESS_LOAD_SUCCEED)) {
                  return;
                }
                // Errors are turned into a message through ErrorMapper and posted for the screen
                // to show.
                errorMessage.postValue(ErrorMapper.toCustomException(e).getMessage());
              }
            });
  }

  public MutableLiveData<CartItemText> getAddressLive() {
    return addressLive;
  }

  public List<CartItemModel> getProducts() {
    return products;
  }

  public MutableLiveData<String> getErrorMessage() {
    return errorMessage;
  }

  @Override
  public void onCleared() {
    super.onCleared();
    disposables.clear();
  }

  public String getTotalPrice() {
    return totalPrice;
  }

  /**
   * True only when every bit in flag is set, e.g. with flags 5, hasFlag(1) is true and hasFlag(3)
   * is false.
   */
  public final boolean hasFlag(int flag) {
    return (flags & flag) == flag;
  }

  public final void addFlag(int flag) {
    flags = flags | flag;
  }

  /**
   * Returns false for a null bundle, a value that is neither an ArrayList nor a String, malformed
   * JSON, or a null or empty list. Only on true are totalPrice and, through buildTotalPrice,
   * products set.
   */
  public boolean loadFromBundle(Bundle arguments) {
    if (arguments == null) {     // 没有传递数据进来
      return false;
    }
    Object o = arguments.get("product_list");
    ArrayList<CarProductData> products;
    if (o instanceof ArrayList) {
      products = (ArrayList<CarProductData>) arguments.getSerializable("product_list");
    } else if (o instanceof String) {
      final String dataJson = (String) o;
      try {
        products = JsonUtils.getGson().fromJson(dataJson, new TypeToken<List<CarProductData>>() {}.getType());
      } catch (JsonSyntaxException e) {
        e.printStackTrace();
        return false;
      }
    } else {
      return false;
    }
    if (products == null || ListUtils.isListEmpty(products)) {   // 数据是空的
      return false;
    }
    totalPrice = buildTotalPrice(products);
    return true;
  }

  /**
   * Sums productPrice times buyCount in BigDecimal and also replaces products with the rows built
   * here. Example: price 3.333 with count 3 gives 9.999, which rounds up to 10.00.
   */
  public final String buildTotalPrice(ArrayList<CarProductData> products) {
    List<CartItemModel> cartItems = new ArrayList<>(ListUtils.getListSize(products));
    BigDecimal total = new BigDecimal(0);
    for (CarProductData carProduct : products) {
      CartItemModel cartItem = new CartItemModel(carProduct);
      cartItem.spec = "" + carProduct.buyCount;
      cartItem.priceText = AmountFormatter.applyEdgeSizes("" + MoneyFormatter.formatAmount(carProduct.productPrice), 1, 0, AmountFormatter.getDefaultTextSize(getApplication()));
      cartItem.subtitle = toAbsoluteUrl(carProduct.productImage);
      cartItem.imageUrl = carProduct.productName;
      cartItem.tag = carProduct.skuName;
      cartItems.add(cartItem);
      total = total.add(new BigDecimal(carProduct.productPrice).multiply(new BigDecimal(carProduct.buyCount)));
    }
    setProducts(cartItems);
    // UP rounds away from zero whenever a remainder exists, e.g. 12.341 becomes 12.35.
    total = total.setScale(2, RoundingMode.UP);
    return MoneyFormatter.getNumberFormat().format(total);
  }

  /**
   * Clearing the loaded bit lets the next loadOrderItems call fetch again.
   */
  public void clearSubmitFlag() {
    clearFlag(SOURCE_ORDER_LOAD_STATE_DRESS_LOAD_SUCCEED);
  }

  /**
   * Disposed fetches never reach their callbacks, so their in-flight bits would stay set. Zeroing
   * flags avoids that. Setting the loaded bit afterwards keeps loadOrderItems idle until
   * clearSubmitFlag.
   */
  public void resetState(boolean load) {
    disposables.clear();
    flags = 0;
    addFlag(SOURCE_ORDER_LOAD_STATE_DRESS_LOAD_SUCCEED);
  }

  public static String toAbsoluteUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      return url;
    }
    if (url.startsWith("http")) {
      return url;
    }
    return AppConfig.getServerUrl() + url;
  }

  /**
   * Clears every bit in mask, e.g. flags 7 with mask 2 gives 5.
   */
  public final void clearFlag(int mask) {
    flags = flags & ~mask;
  }

  public void submitOrder() {
    List<CarProductData> orderProducts = new ArrayList<>();
    // Products are gathered in order. A negative uid ends the method before anything is deleted,
    // even though that product was already added.
    for (CartItemModel model : products) {
      orderProducts.add(model.getProduct());
      if (model.getProduct().uid < 0) {
        return;
      }
    }
    // Results come back on the main thread.
    ServiceFactory.createFileStore(getApplication())
            .deleteProducts(orderProducts)
            .observeOn(AndroidSchedulers.mainThread())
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
   * Sets the field right away, so loadDefaultAddress and any fetch still in flight skip their own
   * address, and posts it to addressLive.
   */
  public void setAddress(CartItemText address) {
    this.address = address;
    addressLive.postValue(address);
  }

  public void setProducts(List<CartItemModel> products) {
    this.products = products;
  }
}
