/*
 * Feeds a list of OilPrice entries to a BaseAdapter, one inflated row per entry. Each row has five
 * text columns for the city and the 92, 95, 98 and 0 prices. Rows are recycled through a
 * ViewHolder kept in each view's tag.
 */
package oilprice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cj.mobile.R;

import java.util.List;

public class OilPriceAdapter extends BaseAdapter {

    /**
     * Held by reference and not copied, so edits to the caller's list appear after
     * notifyDataSetChanged.
     */
    public List<OilPrice> prices;

    public OilPriceAdapter(List<OilPrice> data){
        prices = data;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return prices==null? 0: prices.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder h = null;
        // A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only once
        // per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ly_item_oil_price, null);
            h = new ViewHolder(convertView);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }
        // A null price or city passed to setText shows as an empty field.
        h.cityView.setText(prices.get(position).getCity());
        h.price92View.setText(prices.get(position).getPrice92());
        h.price95View.setText(prices.get(position).getPrice95());
        h.price98View.setText(prices.get(position).getPrice98());
        h.price0View.setText(prices.get(position).getPrice0());
        return convertView;
    }

    public class ViewHolder {
        public TextView cityView;
        public TextView price92View;
        public TextView price95View;
        public TextView price98View;
        public TextView price0View;

        public ViewHolder(View view) {
            cityView =  view.findViewById(R.id.tv_city);
            price92View =  view.findViewById(R.id.tv_92);
            price95View =  view.findViewById(R.id.tv_95);
            price98View =  view.findViewById(R.id.tv_98);
            price0View =  view.findViewById(R.id.tv_0);
        }
    }
}
