/*
 * Wires the left_button click to HouseCitySearchActivity.onViewClicked and undoes that wiring on
 * unbind.
 */
package com.lordavo.mobile.modules.houserent.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.baidu.mobads.proxy.R;

import binding.ClickAction;
import binding.ViewFinder;

public class HouseCitySearchActivity_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    public HouseCitySearchActivity target;
    
    public View leftButtonView;
    
    @UiThread
    public HouseCitySearchActivity_ViewBinding(final HouseCitySearchActivity target, View source)
    {
        this.target = target;
        
        View view;
        // The view is required, and the text names the method the click is bound to.
        view = ViewFinder.findRequiredView(source, R.id.left_button, "method 'onViewClicked'");
        leftButtonView = view;
        view.setOnClickListener(new ClickAction()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked(v);
            }
        });
    }
    
    @Override
    public void unbind()
    {
        // A second unbind throws, because target is already null.
        if (this.target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        // Removing the listener ends the button's reference to the activity through the click
        // callback.
        this.leftButtonView.setOnClickListener(null);
        this.leftButtonView = null;
    }
}
