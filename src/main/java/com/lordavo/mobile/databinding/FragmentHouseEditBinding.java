/*
 * Wraps a house edit view tree that was inflated elsewhere. No inflate is offered, so bind is the
 * only entry; it asks ViewDataBinding for the binding of the fragment_house_edit layout and casts
 * it. The constructor stores the nineteen views it receives, one per field. The six photo slots
 * are plain View fields, so code that needs a specific widget must cast them itself.
 */
package com.lordavo.mobile.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.R;

/**
 * The house edit form: the price input, six photo slots and the room texts. The parameters follow
 * FragmentHouseEditBindingImpl; the field names are those HouseEditFragment reads.
 */
public abstract class FragmentHouseEditBinding extends ViewDataBinding {
    @NonNull
    public final EditText priceInput;
    @NonNull
    public final View photo1;
    @NonNull
    public final View photo2;
    @NonNull
    public final View photo3;
    @NonNull
    public final View photo4;
    @NonNull
    public final View photo5;
    @NonNull
    public final View photo6;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView hintFour;
    @NonNull
    public final TextView hintOne;
    @NonNull
    public final TextView hintThree;
    @NonNull
    public final TextView hintTwo;
    @NonNull
    public final TextView photoCountText;
    @NonNull
    public final ImageView roomArrow;
    @NonNull
    public final TextView roomChangeButton;
    @NonNull
    public final TextView roomCountText;
    @NonNull
    public final TextView roomText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView titleText;

    /**
     * Parameters follow the field order, where the hints run Four, One, Three, Two. Counting the
     * views, priceInput is first, photo1 to photo6 are second to seventh, addressText is eighth,
     * hintFour ninth and hintOne tenth. A caller that orders the hints One, Two, Three, Four would
     * swap the hint texts without any compile error.
     */
    public FragmentHouseEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText priceInput
        , View photo1
        , View photo2
        , View photo3
        , View photo4
        , View photo5
        , View photo6
        , TextView addressText
        , TextView hintFour
        , TextView hintOne
        , TextView hintThree
        , TextView hintTwo
        , TextView photoCountText
        , ImageView roomArrow
        , TextView roomChangeButton
        , TextView roomCountText
        , TextView roomText
        , TextView tipText
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.priceInput = priceInput;
        this.photo1 = photo1;
        this.photo2 = photo2;
        this.photo3 = photo3;
        this.photo4 = photo4;
        this.photo5 = photo5;
        this.photo6 = photo6;
        this.addressText = addressText;
        this.hintFour = hintFour;
        this.hintOne = hintOne;
        this.hintThree = hintThree;
        this.hintTwo = hintTwo;
        this.photoCountText = photoCountText;
        this.roomArrow = roomArrow;
        this.roomChangeButton = roomChangeButton;
        this.roomCountText = roomCountText;
        this.roomText = roomText;
        this.tipText = tipText;
        this.titleText = titleText;
    }

    public static FragmentHouseEditBinding bind(@NonNull View view) {
        // Same as calling the two-argument form with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHouseEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when view is the root of a fragment_house_edit tree, because that
        // layout id decides which binding class is built.
        return (FragmentHouseEditBinding) bind(component, view, R.layout.fragment_house_edit);
    }
}
