/*
 * Common base for the home list holders: bind and recycle do nothing by default, and subclasses
 * override them to fill views or release images and adapters.
 */
package com.lordavo.mobile.shop.home.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.shop.home.viewdata.IViewData;

public class HomeBaseViewHolder extends RecyclerView.ViewHolder {

    public HomeBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(IViewData data) {}

    public void recycle() {}

}
