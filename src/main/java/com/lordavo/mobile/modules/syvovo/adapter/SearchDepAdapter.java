/*
 * Lists SyvoVoDepartment items with BaseQuickAdapter, which inflates search_dep_adapter for each
 * row and calls convert to fill it.
 */
package com.lordavo.mobile.modules.syvovo.adapter;

import com.lordavo.mobile.R;
import com.lordavo.mobile.domain.model.syvovo.SyvoVoDepartment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SearchDepAdapter extends BaseQuickAdapter<SyvoVoDepartment, BaseViewHolder> {


    public SearchDepAdapter() {
        super(R.layout.search_dep_adapter);
    }

    @Override
    public void convert(BaseViewHolder helper, SyvoVoDepartment item) {
        // The row uses the same view ids as LocationListAdapter's rows, but here the address is
        // the single streetFullName field.
        helper.setText(R.id.dep_name_view,item.depName);
        helper.setText(R.id.address_view,item.streetFullName);
    }
}
