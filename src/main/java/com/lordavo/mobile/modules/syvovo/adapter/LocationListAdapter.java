/*
 * Shows SearchDepartmentNew results in a list, one row each, with the department name and an
 * address line built from the province, city and district names. Each row uses a DepViewHolder,
 * which inflates location_list_adapter and finds its two TextViews in its constructor.
 */
package com.lordavo.mobile.modules.syvovo.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.jalnelix.sdk.model.SearchDepartmentNew;

public class LocationListAdapter extends DataAdapter<SearchDepartmentNew, RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new DepViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // createItemView only ever creates DepViewHolder, so this check holds for every holder
        // this adapter makes; a holder of any other type would be left unbound.
        if (holder instanceof DepViewHolder) {
            DepViewHolder depViewHolder = (DepViewHolder) holder;
            SearchDepartmentNew departmentNew = getItem(position);
            depViewHolder.depNameView.setText(departmentNew.getDepName());
            String province = departmentNew.getProvinceName();
            String city = departmentNew.getCityName();
            String distract = departmentNew.getDistrictName();
            // The parts are joined with single spaces, so "A", "B" and "C" become "A B C"; an
            // empty part still leaves its spaces in place.
            String address = province + " " + city + " " + distract;

            depViewHolder.addressView.setText(address);

        }
    }


    public static class DepViewHolder extends RecyclerView.ViewHolder {
        public TextView depNameView;
        public TextView addressView;

        public DepViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the item view to parent itself.
            super(inflater.inflate(R.layout.location_list_adapter, parent, false));
            depNameView = itemView.findViewById(R.id.dep_name_view);
            addressView = itemView.findViewById(R.id.address_view);
        }
    }
}
