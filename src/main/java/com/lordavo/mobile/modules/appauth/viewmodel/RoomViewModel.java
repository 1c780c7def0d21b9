/*
 * Loads the user's authorized rooms in one request and turns each Room into a StringHolder for
 * display, posted on roomItemsLiveData. first holds the department name, second the auth type
 * text, third the auth time and fourth the building, unit and room number joined together. On
 * failure the exception is posted, followed by state true.
 */
package com.lordavo.mobile.modules.appauth.viewmodel;

import jalnelix.sdk.AdStateManager;

import android.app.Application;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.lordavo.mobile.R;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.mvvm.viewmodel.IndependentBaseViewModel;
import com.lordavo.mobile.utils.StringUtils;
import com.jalnelix.sdk.model.Room;

import app.holder.StringHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 房间数据
 */
public class RoomViewModel extends IndependentBaseViewModel {

    /**
     * A SingleLiveData carrying the converted rows. Observe it through getRoomItemsLiveData.
     */
    public SingleLiveData<List<StringHolder>> roomItemsLiveData;

    public RoomViewModel(@NonNull Application application) {
        super(application);

        roomItemsLiveData = new SingleLiveData<>();
    }

    public SingleLiveData<List<StringHolder>> getRoomItemsLiveData() {
        return roomItemsLiveData;
    }


    public void loadUserRooms() {
        // Page "1" with size "10000", so all rooms are expected to come back in this one call.
        AdStateManager.getInstance().getRxApiManager().getUserAuthRoomList("1", "10000")
                .doOnSubscribe(this)
                .subscribe(new Observer<List<Room>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override public void onNext(List<Room> rooms) {
                        postProgress(false);

                        // Conversion and the postValue run inside onNext, for each list the API
                        // emits.
                        convertRooms(rooms);
                    }

                    @Override
                    public void onError(Throwable e) {
                        postProgress(false);
                        postException(e);
                        // Even on failure it posts state true, after the exception.
                        postState(true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 转换房间数据
     * @param rooms 现有房间数据
     */
    public void convertRooms(List<Room> rooms) {

        // A new list is built on each call, so observers never see a list that is half filled.
        List<StringHolder> items = new ArrayList<>();

        Resources resources = getApplication().getResources();
        // rooms must be non-null. An empty list still posts an empty result.
        for (Room room : rooms) {
            StringHolder holder = new StringHolder();
            holder.first = room.getDep_name();
            holder.fourth = StringUtils.joinToString(room.getBuilding_name(), room.getUnit_name(), room.getRoom_number());

            String authTypeText;
            // Example: "2" maps to hint_weekend_auth. null or any unlisted code such as "7" maps
            // to auth_type_proxy. The constant-first equals keeps null from throwing.
            String authType = room.getAuth_type();
            // Same mapping as SyraVikDetailViewModel.mapAuthTypeText. Change the two together.
            if ("0".equals(authType)) {
                authTypeText = resources.getString(R.string.hint_long_auth);
            } else if ("1".equals(authType)) {
                authTypeText = resources.getString(R.string.hint_time_auth);
            } else if ("2".equals(authType)) {
                authTypeText = resources.getString(R.string.hint_weekend_auth);
            } else if ("3".equals(authType)) {
                authTypeText = resources.getString(R.string.hint_temp_auth);
            } else {
                authTypeText = resources.getString(R.string.auth_type_proxy);
            }

            holder.second = authTypeText;

            holder.third = room.getAuthTime();

            items.add(holder);
        }

        // postValue delivers the list on the main thread even when called from a worker thread.
        roomItemsLiveData.postValue(items);
    }
}
