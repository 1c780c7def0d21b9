/*
 * Shows one mixed search list of section titles, rooms and departments, all as SearchItem. Each
 * item's type chooses the view type. That choice decides which holder createItemView builds and
 * which branch of onBindViewHolder fills it. Title rows are plain TextViews styled in code from
 * dimension and color resources. Room and department rows share one inflated layout whose role
 * label shows only for rooms.
 */
package com.lordavo.mobile.modules.pickroom.adapter;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordavo.mobile.R;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.utils.StringUtils;
import com.jalnelix.sdk.model.SearchDepartmentNew;
import com.jalnelix.sdk.model.SearchRoom;

import search.model.SearchItem;

public class SearchListAdapter2 extends DataAdapter<SearchItem, RecyclerView.ViewHolder> {


    @Override
    public int getItemViewType(int position) {
        // The item type doubles as the view type, so titles and the other kinds get separate
        // holder pools.
        return getItem(position).type;
    }

    @Override
    public RecyclerView.ViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Type 0 builds a TitleVH. Every other value inflates a SearchViewHolder.
        if (viewType == 0) {
            Resources res = parent.getResources();
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    res.getDimensionPixelSize(R.dimen.search_list_adapter2_dimen)));
            textView.setGravity(Gravity.START | Gravity.TOP);
            textView.setIncludeFontPadding(false);
            // Units are pixels because getDimensionPixelSize already converted the dimension.
            // Giving the same number as sp would scale it again.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.search_list_adapter2_dimen_2));
            textView.setTextColor(res.getColor(R.color.search_list_adapter2_color));
            return new TitleVH(textView);
        }
        return new SearchViewHolder(inflater.inflate(R.layout.search_list_adapter2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchItem item = getItem(position);
        // 0: section title, 1: room, 2: department
        final int type = item.type;
        // The casts below hold because getItemViewType returns the same type, so createItemView
        // made the matching holder. A type other than 0, 1 or 2 binds nothing.
        if (type == 0) {
            ((TitleVH) holder).setTitle(item.text);
        }
        else if (type == 2) {
            SearchDepartmentNew dep = item.department;
            SearchViewHolder viewHolder = (SearchViewHolder) holder;
            viewHolder.tvDepName.setText(dep.getDepName());
            viewHolder.tvAddress.setText(String.format("%s %s %s",
                    StringUtils.toSafeString(dep.getProvinceName()),
                    StringUtils.toSafeString(dep.getCityName()),
                    StringUtils.toSafeString(dep.getDistrictName())));
            // Types 1 and 2 each set tvAuthType visibility themselves, so a row never relies on
            // what the layout sets.
            viewHolder.tvAuthType.setVisibility(View.GONE);
        }
        else if (type == 1) {
            SearchRoom searchRoom = item.room;
            SearchViewHolder viewHolder = (SearchViewHolder) holder;
            viewHolder.tvDepName.setText(searchRoom.getDepName());

            // The parts are joined with no separator: building "3", unit "2" and room "101" give
            // "32101". A null part appears as "null".
            String address = searchRoom.getBuildingName() + searchRoom.getUnitName() + searchRoom.getRoomNumber();
            viewHolder.tvAddress.setText(address);

            viewHolder.tvAuthType.setVisibility(View.VISIBLE);
            Resources resources = holder.itemView.getResources();
            String authType;
            // Same code mapping as the room adapters, "0" to "3" then proxy for anything else, but
            // here the label has no brackets.
            if ("0".equals(searchRoom.getAuthType())) {
                authType = resources.getString(R.string.auth_type_owner);
            } else if ("1".equals(searchRoom.getAuthType())) {
                authType = resources.getString(R.string.auth_type_family);
            } else if ("2".equals(searchRoom.getAuthType())) {
                authType = resources.getString(R.string.auth_type_tenant);
            } else if ("3".equals(searchRoom.getAuthType())) {
                authType = resources.getString(R.string.auth_type_guest);
            } else {
                authType = resources.getString(R.string.auth_type_proxy);
            }
            viewHolder.tvAuthType.setText(authType);
        }
    }

    public static class TitleVH extends RecyclerView.ViewHolder {

        public TitleVH(View itemView) {
            super(itemView);
        }

        /**
         * The cast works because createItemView passes the TextView itself as the item view.
         */
        public void setTitle(String title) {
            ((TextView) itemView).setText(title);
        }
    }

    /**
     * Used for both room and department rows, which differ only in what they put in tvAuthType.
     */
    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDepName)
        public TextView tvDepName;
        @BindView(R.id.tvAddress)
        public TextView tvAddress;
        @BindView(R.id.tvAuthType)
        public TextView tvAuthType;

        public SearchViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
