/*
 * Base for the home-feed holders. It binds annotated views with ButterKnife during construction
 * and offers an optional context override that getContext and getResources prefer. It also holds
 * an adapter reference and empty attach, bind, detach, recycle and click hooks for subclasses to
 * override.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.chad.library.adapter.base.BaseViewHolder;

public class BaseHomeViewHolder extends BaseViewHolder implements View.OnClickListener {
    public Context context;
    public DataAdapter adapter;

    public BaseHomeViewHolder(View view) {
        super(view);
        // Runs inside the superclass constructor, so bound fields are already filled when a
        // subclass constructor body runs; BusinessViewHolder reads itemViews there.
        ButterKnife.bind(this, view);
    }

    public Context getContext() {
        // Uses the item view's context until setContext supplies another one.
        return context == null ? itemView.getContext() : context;
    }

    public Resources getResources() {
        // Follows the same choice as getContext.
        return context == null ? itemView.getResources() : context.getResources();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAdapter(DataAdapter adapter) {
        this.adapter = adapter;
    }

    public void onViewAttached() {

    }

    public void bindView(IHomeViewData data) {

    }

    public void onViewDetached() {

    }

    public void onViewRecycled() {

    }

    @Override
    public void onClick(View v) {

    }
}
