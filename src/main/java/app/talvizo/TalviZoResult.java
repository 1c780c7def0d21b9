/*
 * Pairs a list of IHomeViewData items with a DiffUtil.DiffResult, so the two travel together as
 * one value.
 */
package app.talvizo;

import androidx.recyclerview.widget.DiffUtil;

import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;

import java.util.List;

public class TalviZoResult {
    public List<IHomeViewData> items;
    public DiffUtil.DiffResult diffResult;

    public TalviZoResult(List<IHomeViewData> items, DiffUtil.DiffResult diffResult) {
        this.items = items;
        this.diffResult = diffResult;
    }
}
