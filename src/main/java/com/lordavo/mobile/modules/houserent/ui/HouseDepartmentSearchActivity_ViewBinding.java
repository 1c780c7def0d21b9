/*
 * Wires the left_button click to HouseDepartmentSearchActivity.onViewClick and removes that wiring
 * on unbind.
 */
package com.lordavo.mobile.modules.houserent.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.baidu.mobads.proxy.R;

import binding.ClickAction;
import binding.ViewFinder;

public class HouseDepartmentSearchActivity_ViewBinding implements Unbinder
{
    /**
     * Cleared by unbind; a null value means the binding is already released.
     */
    public HouseDepartmentSearchActivity target;
    
    public View leftButtonView;
    
    @UiThread
    public HouseDepartmentSearchActivity_ViewBinding(final HouseDepartmentSearchActivity target,
                                                     View source)
    {
        this.target = target;
        
        View view;
        // The view is required, and the text names onViewClick as the method this click is bound
        // to.
        view = ViewFinder.findRequiredView(source, R.id.left_button, "method 'onViewClick'");
        leftButtonView = view;
        view.setOnClickListener(new ClickAction()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClick(v);
            }
        });
    }
    
    @Override
    public void unbind()
    {
        // Calling unbind a second time throws, because target is already null.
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
