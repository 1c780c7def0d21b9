/*
 * Turns a list of door keys into grid cells that each show a single text label. Items are read
 * through DataAdapter's getItem. This class inflates the cell layout and picks the label text.
 */
package com.lordavo.mobile.modules.doorvideo;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.model.DoorKeyModel;

public class DoorListAdapter extends DataAdapter<DoorKeyModel, DoorListAdapter.DoorViewHolder> {

    public DoorListAdapter() {
    }

    @Override
    public void onBindViewHolder(DoorViewHolder viewHolder, int position) {
        DoorKeyModel data = getItem(position);
        // The alias is used when it is non-empty, and a null or empty alias falls back to
        // doorName. For example, alias "" with name "Gate A" shows "Gate A".
        viewHolder.nameView.setText(TextUtils.isEmpty(data.doorAlias) ? data.doorName : data.doorAlias);
    }
    
    @Override
    public DoorViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.bsh_item_door, parent, false);
        return new DoorViewHolder(view);
    }
    
    public static class DoorViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public DoorViewHolder(View view) {
            super(view);
            // The label view is looked up once per holder, so binding does not search the view
            // tree again.
            nameView = view.findViewById(R.id.door_name);
        }
    }

}
