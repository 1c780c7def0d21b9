/*
 * Holds typed references to the views of the house renting edit layout: four EditTexts, a
 * TagFlowLayout, twelve TextViews and ten HouseFacilityWidgetView items. A subclass finds the
 * views and passes them to the constructor, which stores each one in a public final field. The
 * static inflate methods build the layout through the base ViewDataBinding and return it as this
 * type.
 */
package com.lordavo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.houserent.widget.view.HouseFacilityWidgetView;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class FragmentHouseRentingEditBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText editFirst;
    @NonNull
    public final android.widget.EditText editSecond;
    @NonNull
    public final android.widget.EditText editThird;
    @NonNull
    public final android.widget.EditText editFourth;
    /**
     * The layout must use this flow layout class at the matching slot, or the subclass cast fails
     * at construction.
     */
    @NonNull
    public final TagFlowLayout tagLayout;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textFive;
    @NonNull
    public final TextView textSix;
    @NonNull
    public final TextView textSeven;
    @NonNull
    public final TextView textEight;
    @NonNull
    public final TextView textNine;
    @NonNull
    public final TextView textTen;
    @NonNull
    public final TextView textEleven;
    @NonNull
    public final TextView textTwelve;
    @NonNull
    public final HouseFacilityWidgetView facilityOne;
    @NonNull
    public final HouseFacilityWidgetView facilityTwo;
    @NonNull
    public final HouseFacilityWidgetView facilityThree;
    @NonNull
    public final HouseFacilityWidgetView facilityFour;
    @NonNull
    public final HouseFacilityWidgetView facilityFive;
    @NonNull
    public final HouseFacilityWidgetView facilitySix;
    @NonNull
    public final HouseFacilityWidgetView facilitySeven;
    @NonNull
    public final HouseFacilityWidgetView facilityEight;
    @NonNull
    public final HouseFacilityWidgetView facilityNine;
    @NonNull
    public final HouseFacilityWidgetView facilityTen;

    /**
     * Parameters are positional, so a subclass must pass the views in exactly this order.
     * _localFieldCount goes to the base class as the number of observable fields it tracks, and
     * the assignments below only copy references.
     */
    public FragmentHouseRentingEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText editFirst
        , android.widget.EditText editSecond
        , android.widget.EditText editThird
        , android.widget.EditText editFourth
        , TagFlowLayout tagLayout
        , TextView textOne
        , TextView textTwo
        , TextView textThree
        , TextView textFour
        , TextView textFive
        , TextView textSix
        , TextView textSeven
        , TextView textEight
        , TextView textNine
        , TextView textTen
        , TextView textEleven
        , TextView textTwelve
        , HouseFacilityWidgetView facilityOne
        , HouseFacilityWidgetView facilityTwo
        , HouseFacilityWidgetView facilityThree
        , HouseFacilityWidgetView facilityFour
        , HouseFacilityWidgetView facilityFive
        , HouseFacilityWidgetView facilitySix
        , HouseFacilityWidgetView facilitySeven
        , HouseFacilityWidgetView facilityEight
        , HouseFacilityWidgetView facilityNine
        , HouseFacilityWidgetView facilityTen
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editFirst = editFirst;
        this.editSecond = editSecond;
        this.editThird = editThird;
        this.editFourth = editFourth;
        this.tagLayout = tagLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
        this.facilityOne = facilityOne;
        this.facilityTwo = facilityTwo;
        this.facilityThree = facilityThree;
        this.facilityFour = facilityFour;
        this.facilityFive = facilityFive;
        this.facilitySix = facilitySix;
        this.facilitySeven = facilitySeven;
        this.facilityEight = facilityEight;
        this.facilityNine = facilityNine;
        this.facilityTen = facilityTen;
    }

    @NonNull
    public static FragmentHouseRentingEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default DataBindingComponent, which is null when none was set,
        // then delegates to the two-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHouseRentingEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates fragment_house_renting_edit with a null parent and without attaching it, so the
        // root's layout parameters are not resolved against a container until the caller adds the
        // view. The cast holds only if the binding created for that layout is this class or a
        // subclass; otherwise it throws ClassCastException.
        return (FragmentHouseRentingEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_house_renting_edit, null, false, component);
    }
}
