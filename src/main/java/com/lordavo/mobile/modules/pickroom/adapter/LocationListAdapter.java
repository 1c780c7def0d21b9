/*
 * Shows SearchDepartmentNew entries, one row each, with the department name over a line that joins
 * province, city and district. createItemView builds a DepViewHolder, which inflates its own
 * layout and finds its views with findViewById. onBindViewHolder then fills those views for the
 * item at that position.
 */
package com.lordavo.mobile.modules.pickroom.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.jalnelix.sdk.model.SearchDepartmentNew;

public class LocationListAdapter extends DataAdapter<SearchDepartmentNew, RecyclerView.ViewHolder>{

    @Override
    public RecyclerView.ViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new DepViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // createItemView only ever returns DepViewHolder, so this check just guards the cast.
        if (holder instanceof DepViewHolder) {
            DepViewHolder viewHolder = (DepViewHolder) holder;
            SearchDepartmentNew item = getItem(position);
            viewHolder.depNameView.setText(item.getDepName());
            String province = item.getProvinceName();
            String city = item.getCityName();
            String district = item.getDistrictName();
            // Plain concatenation turns a null part into the text "null". For example, province
            // "A", city null and district "C" give "A null C".
            viewHolder.addressView.setText(province + " " + city + " " + district);
        }
    }


    public static class DepViewHolder extends RecyclerView.ViewHolder {

        public TextView depNameView;
        public TextView addressView;

        public DepViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.location_list_adapter, parent, false));
            depNameView = itemView.findViewById(R.id.tvDepName);
            addressView = itemView.findViewById(R.id.tvAddress);
        }
    }
}
