/*
 * Shows a city picker: a list of cities grouped by the first letter of their code, a letter side
 * bar for jumping through it, and an app bar that appears once the current location has been
 * resolved or has failed. Loading starts in initData through the presenter. loadLocation then asks
 * for the city list and a device location, and location fixes are forwarded for city lookup only
 * while autoLocate is true. showCityList builds letterPositions and the side bar letters from the
 * list, and the side bar listener reads them to scroll. Picking a city hands it to the presenter
 * for district loading, and onCitySelected closes the page.
 */
package com.lordavo.mobile.modules.houserent.ui;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.collection.ArraySet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.state2.WrappedRef;
import app.room.RoomSummary;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mobads.proxy.R;
import com.lordavo.mobile.base.app.BaseMVPActivity;
import com.lordavo.mobile.databinding.HouseActCityListBinding;
import com.lordavo.mobile.modules.houserent.adapter.CityListAdapter;
import com.lordavo.mobile.modules.houserent.mvp.model.CityListModel;
import com.lordavo.mobile.modules.houserent.mvp.presenter.CityListPresenter;
import com.lordavo.mobile.modules.houserent.utils.HouseRentTracker;
import com.lordavo.mobile.modules.houserent.widget.CityListHeaderItemDecoration;
import com.lordavo.mobile.mvp.MvpModel;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.widget.view.SideBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import contract.CityListView;

import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import location.LocationHelper;

/**
 * 城市选择页
 */
@Route(path = "/house/cityList")
public class HouseCityListActivity extends BaseMVPActivity<CityListPresenter> implements CityListView {

    public HouseActCityListBinding binding;
    public CityListAdapter adapter;
    public LocationHelper locationHelper;
    /**
     * Set once startLocation has been called, so later locate taps only request a fresh fix.
     */
    public boolean locationStarted;
    /**
     * True while incoming fixes should be turned into a city; cleared when location fails or the
     * current city is shown, and set again by requestLocation.
     */
    public boolean autoLocate = true;
    /**
     * Maps the char code of an upper-cased first letter to the adapter position of the first city
     * whose code starts with it.
     */
    public SparseIntArray letterPositions = new SparseIntArray(26);
    /**
     * Char code of the letter of the lowest-positioned city with a code, or -1 until such a list
     * has been shown; the side bar ignores touches while it is -1.
     */
    public int firstLetter = -1;

    @Override
    public int getLayoutId2(Bundle savedInstanceState) {
        return R.layout.house_act_city_list;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public MvpModel getPresenterParams() {
        return CityListModel.getInstance();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initImmersionBarFullScreen();
        binding = HouseActCityListBinding.bind(findViewById(R.id.root_view));

        // Error and empty states replace the city list; reload hides them and restarts the same
        // initial load.
        abnormalController.setContentView(binding.cityList);
        abnormalController.setOnReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                abnormalController.hideAbnormalOnly();
                presenter.initCityData();
            }
        });
        presenter.initCityData();
    }

    @OnClick({R.id.back_view, R.id.action_view, R.id.locate_view, R.id.retry_view})
    public void onViewClicked(View view) {
        // Drops taps that come too soon after the previous one, on top of the debouncing the click
        // binder already applies.
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;

            case R.id.action_view:
                HouseRentTracker.navigateToCitySearch(this, view);
                break;

            case R.id.locate_view:
                requestLocation();
                break;

            case R.id.retry_view:
                // Reload runs only once automatic location is off, that is after a failure or
                // after the current city was shown.
                if (!autoLocate) {
                    presenter.reloadPendingCity();
                }
                break;
        }
    }

    @Override
    public void showCityList(List<RoomSummary> list) {
        // Capacity starts at no more than 26; a list of 300 cities begins with room for 26
        // distinct first characters and grows only if more appear.
        Set<String> indexNames = new ArraySet<>(Math.min(26, list.size()));
        // Walks backwards so a smaller position overwrites a larger one for the same letter; for
        // codes [bj, bd, cd] the map ends as B→0 and C→2, and firstLetter as 'B'.
        for (int i = list.size() - 1; i >= 0; i--) {
            RoomSummary city = list.get(i);
            if (!TextUtils.isEmpty(city.code)) {
                String index = city.code.substring(0, 1)
                        .toUpperCase();
                firstLetter = index.charAt(0);
                letterPositions.put(firstLetter, i);
                indexNames.add(index);
            }
        }
        binding.sideBar.setVisibility(View.VISIBLE);
        binding.sideBar.setTextView(binding.titleText);
        if (!indexNames.isEmpty()) {
            // Slot 0 is reserved for "#" and only slots 1 to i-1 are sorted, so letters {C, B}
            // become [#, B, C].
            String[] b = new String[indexNames.size() + 1];
            Iterator<String> iterator = indexNames.iterator();
            int i = 1;
            while (iterator.hasNext()) {
                b[i] = iterator.next();
                i++;
            }
            b[0] = "#";
            Arrays.sort(b, 1, i);
            binding.sideBar.setB(b);
        }
        binding.sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // With "#" the position stays 0 and the app bar expands; any other letter
                // collapses the bar and scrolls its first city to the top.
                if (binding.cityList != null && firstLetter != -1) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.cityList.getLayoutManager();
                    int itemPosition = 0;
                    if (!"#".equals(letter)) {
                        binding.appBar.setExpanded(false, false);

                        // 向前查找最近的有城市的字母，最多退到 firstLetter
                        int indexKey = letter.charAt(0);
                        do {
                            itemPosition = letterPositions.get(indexKey, -1);
                            if (itemPosition != -1) {
                                break;
                            }
                            // Steps back one letter per round but never below firstLetter, which
                            // is always in the map, so the loop ends. With B at 0 and D at 5,
                            // touching C finds 0, and touching A jumps straight to B.
                            indexKey = Math.max(indexKey - 1, firstLetter);
                        } while (true);
                    } else {
                        binding.appBar.setExpanded(true, false);
                    }
                    linearLayoutManager.scrollToPositionWithOffset(itemPosition, 0);
                }
            }
        });

        // A new adapter is made on each call; the field is updated so onLocationFailed and
        // showCurrentCity can see that a list exists.
        CityListAdapter adapter = new CityListAdapter();
        adapter.setNewData(list);
        this.adapter = adapter;

        // If location has already ended before the list arrived, the app bar is shown now;
        // otherwise onLocationFailed or showCurrentCity shows it later.
        if (!autoLocate) {
            binding.appBar.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.cityList.setLayoutManager(linearLayoutManager);
        Resources res = getResources();
        // Decorations draw in the order they are added: this header decoration first, then the
        // divider decoration below.
        binding.cityList.addItemDecoration(
                new CityListHeaderItemDecoration(adapter, res.getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen))
                        .setTextSize(res.getDimensionPixelSize(R.dimen.house_city_list_activity_dimen))
                        .setTextColor(res.getColor(R.color.my_house_list_adapter_color))
                        .setBackgroundColor(res.getColor(R.color.house_city_list_activity_color))
                        .setTextAlign(Paint.Align.LEFT)
        );
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Object item = adapter.getItem(position);
                // The clicked city goes to the presenter to load its districts; the page closes
                // only when onCitySelected is called back.
                presenter.loadDistricts((RoomSummary) item);
            }
        });
        binding.cityList.addItemDecoration(new DividerItemDecoration(adapter,
                res.getDimensionPixelSize(R.dimen.house_city_list_activity_dimen_2), res.getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen)));
        binding.cityList.setAdapter(adapter);
    }

    @Override
    public void onMoreCities(List<RoomSummary> list) {

    }

    @Override
    public void onLocationFailed() {
        // Fixes that arrive after this are ignored until the user taps locate again.
        autoLocate = false;
        CityListAdapter adapter = this.adapter;
        if (adapter != null) {
            binding.appBar.setVisibility(View.VISIBLE);
            updateExpandedState();
        }
    }

    /**
     * Expands the app bar only when the first list item is fully visible, so a list already
     * scrolled away from the top keeps the bar collapsed.
     */
    public final void updateExpandedState() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.cityList.getLayoutManager();
        int position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (position == 0) {
            binding.appBar.setExpanded(true, false);
        } else {
            binding.appBar.setExpanded(false, false);
        }
    }

    /**
     * Starts location updates on first use and then asks for a new fix on each call. Without a
     * helper (before loadLocation has run), permission or an enabled provider, it only reveals the
     * app bar so a city can still be picked by hand.
     */
    public final void requestLocation() {
        if (locationHelper != null && locationHelper.hasLocationPermission() && LocationHelper.isLocationEnabled(this)) {
            if (!locationStarted) {
                locationHelper.startLocation();
                locationStarted = true;
            }
            autoLocate = true;
            locationHelper.requestNewLocation();
        } else {
            binding.appBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    /**
     * Closes the page when a WrappedRef event is delivered, unless it is already finishing or
     * destroyed.
     */
    @Subscribe
    public void onEvent(WrappedRef wrapper) {
        if (!isFinishing() && !isDestroyed()) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cities held by the shared model instance so they do not stay cached after
        // this page closes.
        CityListModel.getInstance().clearCities();
        if (locationHelper != null) {
            locationHelper.release();
        }
    }

    @Override
    public void showCurrentCity(String city) {
        // Turns off automatic location so later fixes no longer trigger a lookup, and hides the
        // index text in favour of the current city label.
        autoLocate = false;
        binding.overlayText.setText("当前：" + city);
        binding.indexText.setVisibility(View.GONE);
        if (adapter != null) {
            binding.appBar.setVisibility(View.VISIBLE);
            updateExpandedState();
        }
    }

    @Override
    public void onCitySelected(RoomSummary city) {
        // The page finishes before the presenter saves the city; both happen within this same
        // call.
        finish();
        presenter.saveSelectedCity(city);
    }

    /**
     * Starts the city list request and the location request together; the location helper and its
     * callback are created on the first call only and reused afterwards.
     */
    @Override
    public void loadLocation() {
        presenter.loadCityList();

        if (locationHelper == null) {
            locationHelper = new LocationHelper(this);
            locationHelper.setCallback(new LocationHelper.LocationCallback() {
                @Override
                public void onDenied() {
                    // A denied permission or missing provider leaves autoLocate unchanged and just
                    // shows the app bar.
                    binding.appBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNoProvider() {
                    binding.appBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLocation(Location location) {
                    if (autoLocate) {
                        presenter.locateCity(location);
                    }
                }
            });
        }

        requestLocation();
    }


    /**
     * Draws a light grey line under each row whose cached status is 1, inset by horizontalMargin
     * on both sides.
     */
    public static class DividerItemDecoration extends RecyclerView.ItemDecoration {
        public CityListAdapter adapter;
        public int horizontalMargin;
        public int dividerHeight;
        public Paint dividerPaint;

        public DividerItemDecoration(CityListAdapter adapter, int dividerHeight, int horizontalMargin) {
            this.adapter = adapter;
            this.dividerHeight = dividerHeight;
            this.horizontalMargin = horizontalMargin;
            dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dividerPaint.setColor(Color.parseColor("#EEEEEE"));
            dividerPaint.setStrokeWidth(dividerHeight);
        }

        /**
         * Returns true for the last item, when either item is null or has no code, or when the next
         * item's code starts with the same character.
         */
        public boolean isLastInGroup(int adapterPosition) {
            int nextPosition = adapterPosition + 1;
            int itemCount = adapter.getItemCount();
            if (nextPosition >= itemCount) {
                return true;
            }
            CityListAdapter adapter = this.adapter;
            RoomSummary item = adapter.getItem(adapterPosition);
            RoomSummary nextItem = adapter.getItem(nextPosition);
            if (nextItem != null && item != null
                    && !TextUtils.isEmpty(item.code) && !TextUtils.isEmpty(nextItem.code)) {
                return item.code.charAt(0) == nextItem.code.charAt(0);
            }
            return true;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int count = parent.getChildCount();
            int dividerHeight = this.dividerHeight;
            int leftMargin = this.horizontalMargin;
            int rightMargin = parent.getWidth() - horizontalMargin;
            CityListAdapter adapter = this.adapter;
            for (int i = 0; i < count; i++) {
                View view = parent.getChildAt(i);
                int adapterPosition = parent.getChildAdapterPosition(view);
                RoomSummary item = adapter.getItem(adapterPosition);
                if (item != null) {
                    // status 缓存是否绘制分割线，-1 表示尚未计算
                    if (item.status == -1) {
                        // Computed once per item and kept on the item itself, so rows scrolled
                        // back into view reuse the value.
                        item.status = isLastInGroup(adapterPosition) ? (byte) 1 : 0;
                    }
                    // Centres the stroke half its width above the row's bottom edge; with a height
                    // of 2 the line sits 1 px above the bottom and, being 2 px wide, fills the
                    // last 2 px of the row.
                    int dividerTop = view.getTop() + view.getHeight() - dividerHeight / 2;
                    if (item.status == 1) {
                        c.drawLine(leftMargin, dividerTop, rightMargin, dividerTop, dividerPaint);
                    }
                }
            }
        }
    }
}
