/*
 * Lists SearchDepartment results. Each row shows the department name after substituting keyword
 * with replacement, rendered as HTML so the replacement can carry markup. Below it is a line of
 * province, city and district.
 */
package com.lordavo.mobile.modules.pickroom.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordavo.mobile.R;
import com.lordavo.mobile.component.ryadapter.DataAdapter;
import com.lordavo.mobile.utils.StringUtils;
import com.jalnelix.sdk.model.SearchDepartment;

public class SearchListAdapter extends DataAdapter<SearchDepartment, SearchListAdapter.SearchViewHolder> {

    /**
     * replaceAll reads keyword as a regular expression, so it must be set before any row binds.
     * For example, keyword "park" with replacement "<b>park</b>" shows "Oak park" with "park" in
     * bold.
     */
    public String keyword;
    /**
     * replaceAll reads $ and \ in the replacement as group references and escapes.
     */
    public String replacement;

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        SearchDepartment dep = getItem(position);
        String content = dep.getDepName().replaceAll(keyword, replacement);
        holder.tvDepName.setText(Html.fromHtml(content));
        // The format separates the three parts with single spaces.
        holder.tvAddress.setText(String.format("%s %s %s",
                StringUtils.toSafeString(dep.getProvinceName()),
                StringUtils.toSafeString(dep.getCityName()),
                StringUtils.toSafeString(dep.getDistrictName())));
    }


    @Override
    public SearchViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new SearchViewHolder(inflater.inflate(R.layout.search_list_adapter, parent, false));
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDepName)
        public TextView tvDepName;
        @BindView(R.id.tvAddress)
        public TextView tvAddress;

        public SearchViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
