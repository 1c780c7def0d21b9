/*
 * Lets the user search for a city and pick one. Input changes are debounced through mainHandler
 * before presenter.searchCities runs, while the keyboard search action and the reload button
 * search at once. Results arrive through onMoreCities, which replaces the list, and an empty
 * result shows the abnormal controller's empty view over the list. Tapping a row hands its
 * RoomSummary to presenter.loadDistricts, and onCitySelected saves the choice through the
 * presenter and closes the screen. initData must run before any search, because it creates the
 * binding and adapter that every callback uses.
 */
package com.lordavo.mobile.modules.houserent.ui;

import abnormal.AbnormalViewController;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mobads.proxy.R;
import com.lordavo.mobile.base.app.BaseMVPActivity;
import com.lordavo.mobile.databinding.HouseActSearchCityBinding;
import com.lordavo.mobile.modules.houserent.adapter.CityListAdapter;
import com.lordavo.mobile.modules.houserent.mvp.model.CityListModel;
import com.lordavo.mobile.modules.houserent.mvp.presenter.CityListPresenter;
import com.lordavo.mobile.modules.houserent.utils.SimpleTextWatcher;
import com.lordavo.mobile.mvp.MvpModel;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.widget.itemdecoration.DividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import contract.CityListView;

import app.room.RoomSummary;

import input.filter.SpecialCharInputFilter;

import java.util.List;

/**
 * Registered with ARouter under /house/searchCity, so other screens open it by path rather than by
 * class.
 */
@Route(path = "/house/searchCity")
public class HouseCitySearchActivity extends BaseMVPActivity<CityListPresenter> implements CityListView
{
    /**
     * Message code for the debounced search on mainHandler. searchCity, the search key and
     * handleMessage all depend on it, so it must stay distinct from any other message this
     * activity posts.
     */
    private static final int MSG_SEARCH_CITY = 1;
    
    /**
     * Set in initData from the root_view of the inflated layout; null before initData runs.
     */
    public HouseActSearchCityBinding binding;
    
    public CityListAdapter adapter;
    
    public HouseCitySearchActivity()
    {
    }
    
    @Override
    public int getLayoutId2(Bundle savedInstanceState)
    {
        return R.layout.house_act_search_city;
    }
    
    @Override
    public boolean isImmersive()
    {
        return false;
    }
    
    @Override
    public boolean useEventBus()
    {
        return false;
    }
    
    @Override
    public MvpModel getPresenterParams()
    {
        // The presenter is built around the model returned here, obtained through
        // CityListModel.getInstance rather than constructed per activity.
        return CityListModel.getInstance();
    }
    
    @Override
    public void initData(Bundle savedInstanceState)
    {
        initImmersionBarFullScreen();
        
        // Binds to the already inflated layout, found by root_view, instead of inflating a second
        // copy.
        binding = HouseActSearchCityBinding.bind(findViewById(R.id.root_view));
        
        // 屏蔽特殊字符, 限制输入字符个数
        binding.searchInput.setFilters(new InputFilter[]{new SpecialCharInputFilter(), new InputFilter.LengthFilter(50)});
        
        adapter = new CityListAdapter();
        binding.cityList.setLayoutManager(new LinearLayoutManager(this));
        binding.cityList.setAdapter(adapter);
        DividerItemDecoration dec = new DividerItemDecoration(this);
        // Dividers are light grey lines inset on both sides by the same dimension, so rows line up
        // with the screen margins.
        dec.setColor(Color.parseColor("#EEEEEE"));
        dec.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.house_city_list_activity_dimen_2));
        dec.setLeftOffset(getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen));
        dec.setRightOffset(getResources().getDimensionPixelSize(R.dimen.new_my_room_fragment_dimen));
        binding.cityList.addItemDecoration(dec);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Drops taps that come too close together, so one double tap does not start two
                // district loads.
                if (ClickUtils.isFastClick()) return;
                
                RoomSummary s = (RoomSummary) adapter.getItem(position);
                // The row itself is not selected here; the presenter loads districts for the
                // tapped city and decides what follows.
                presenter.loadDistricts(s);
            }
        });
        
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    // Removing the pending debounced search first means pressing search does not
                    // trigger a second identical search 300 ms later.
                    mainHandler.removeMessages(MSG_SEARCH_CITY);
                    presenter.searchCities(binding.searchInput.getText().toString());
                    // Returning true consumes the search action, so the default keyboard handling
                    // for that action is skipped.
                    return true;
                }
                return false;
            }
        });
        
        // Error and empty views are shown in place of the city list, not the whole screen.
        abnormalController.setContentView(binding.cityList);
        abnormalController.setOnReloadClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Hides the error view before searching again, so the new result or empty view can
                // replace it.
                abnormalController.hideAbnormalOnly();
                presenter.searchCities(binding.searchInput.getText().toString());
            }
        });
        
        ((AbnormalViewController) abnormalController).setEmptyTextBold(true);
        
        binding.searchInput.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                // Every edit, including clearing the field, goes through searchCity and its
                // debounce.
                searchCity(s.toString());
            }
        });
        
        // Loads the starting city data once the list, input and listeners are wired, so its
        // callbacks find them ready.
        presenter.initCityData();
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        // Only the debounce message is handled here; the presenter check guards a message that is
        // delivered after the presenter is gone.
        if (msg.what == MSG_SEARCH_CITY && presenter != null)
        {
            // msg.obj is the text that searchCity posted, so the search uses the input as it was
            // when the debounce started.
            presenter.searchCities(String.valueOf(msg.obj));
        }
    }
    
    @OnClick({
            R.id.left_button
    })
    public void onViewClicked(View view)
    {
        finish();
    }
    
    @Override
    public void showCityList(List<RoomSummary> list)
    {
    
    }
    
    @Override
    public void showEmptyView()
    {
        // Replaces the city list with an empty-state string and image.
        abnormalController.showEmpty(R.string.house_city_empty, R.mipmap.house_city_empty);
    }
    
    @Override
    public void showCurrentCity(String city)
    {
    
    }
    
    @Override
    public void onLocationFailed()
    {
    
    }
    
    @Override
    public void loadLocation()
    {
    
    }
    
    @Override
    public void onMoreCities(List<RoomSummary> list)
    {
        // Each result replaces the whole list; nothing is appended.
        adapter.setNewData(list);
    }
    
    // Empty text searches at once, anything else is debounced by 300 ms
    public void searchCity(String text)
    {
        // Each call cancels the previous pending search, so only the last text survives. Typing
        // "Ber" as three keys 100 ms apart searches only for "Ber", 300 ms after the last key.
        mainHandler.removeMessages(MSG_SEARCH_CITY);
        if (TextUtils.isEmpty(text))
        {
            // Clearing the field resets the results at once, with no delay.
            presenter.searchCities(text);
        }
        else
        {
            Message msg = Message.obtain(mainHandler, MSG_SEARCH_CITY, text);
            mainHandler.sendMessageDelayed(msg, 300);
        }
    }
    
    @Override
    public void onCitySelected(RoomSummary city)
    {
        // The city is saved before finish, so the save is started while the activity still exists.
        presenter.saveSelectedCity(city);
        finish();
    }
}
