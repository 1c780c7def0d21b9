/*
 * Inflates one layout from the app and one from the shop module through DataBindingUtil. Each must
 * come back as its own generated binding class, showing that the app's mapper also reaches the
 * shop module's bindings.
 */
package androidx.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;


import com.lordavo.mobile.AppTestRunner;
import com.lordavo.mobile.R;
import com.lordavo.mobile.databinding.HouseActSearchCityBinding;
import com.lordavo.mobile.shop.ui.databinding.BshopSelfGoodsItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** DataBindingUtil finds the app's bindings and, through the app's mapper, the shop module's. */
@RunWith(AppTestRunner.class)
public class DataBinderMapperTest {

    @Test
    public void appAndShopLayoutsBind() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // Inflating with no parent and without attaching is enough to get the binding.
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.house_act_search_city, null, false)
                instanceof HouseActSearchCityBinding);
        assertTrue(DataBindingUtil.inflate(inflater, com.lordavo.mobile.shop.ui.R.layout.bshop_self_goods_item, null, false)
                instanceof BshopSelfGoodsItemBinding);
    }
}
