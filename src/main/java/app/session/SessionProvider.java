/*
 * Gives the current session and user as a pair, read on the io scheduler. Also gives the shop
 * configuration as a GoodsItem through a ShopDataSource created on first use.
 */
package app.session;

import android.util.Pair;

import com.lordavo.mobile.shop.data.net.NetServiceManager;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import app.entity.GoodsItem;
import app.datasource.ShopDataSource;
import app.shop.ShopRepository;

public class SessionProvider {
    public ShopDataSource client;
    public Single<Pair<String, String>> loadSession(){
        // fromCallable defers the read until subscription, so each subscriber gets the session as
        // it stands at that moment.
        return Single.fromCallable(SessionProvider::currentSession)
                .subscribeOn(Schedulers.io());
    }

    public static Pair<String, String> currentSession(){
        return NetServiceManager.getInstance().getSessionAndUser();
    }

    public Single<GoodsItem> loadAccount(){
        return getClient().fetchShopConfig();
    }

    public final ShopDataSource getClient(){
        if(null == client){
            client = new ShopRepository();
        }
        return client;
    }
}
