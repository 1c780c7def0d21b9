/*
 * Fills one bsh_mine_scene_item row per MineCollectItem, showing its scene name and scene address.
 */
package com.lordavo.mobile.modules.mine.adapter;

import com.lordavo.mobile.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import entity.MineCollectItem;

public class MySceneAdapter extends BaseQuickAdapter<MineCollectItem, BaseViewHolder> {

    public MySceneAdapter(List<MineCollectItem> data) {
        super(R.layout.bsh_mine_scene_item, data);
    }

    /**
     * Both text views are rewritten on every bind, so recycled rows never keep an earlier item's
     * values.
     */
    @Override
    public void convert(BaseViewHolder helper, MineCollectItem item) {
        helper.setText(R.id.scene_name_tv, item.getSceneName());
        helper.setText(R.id.scene_address_tv, item.getSceneAddress());
    }
}
