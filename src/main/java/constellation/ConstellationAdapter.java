/*
 * Shows a list of Constellation objects in an AdapterView, one row per item, inflated from
 * ly_item_constellatory with the item's image resource and name.
 */
package constellation;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cj.mobile.R;

import java.util.List;

public class ConstellationAdapter extends BaseAdapter {

    public List<Constellation> items;
    public Activity activity;

    public ConstellationAdapter(Activity activity, List<Constellation> items){
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    /**
     * Returns null here and 0 from getItemId for every position, so callers that need the item
     * must read it from items by position.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new row on every call and does not reuse the view passed in; with a null
        // parent the root layout params of the row are not applied.
        View mView = LayoutInflater.from(activity).inflate(R.layout.ly_item_constellatory,null);

        ImageView iv = mView.findViewById(R.id.iv_img);
        TextView tv = mView.findViewById(R.id.tv_name);

        iv.setImageResource(items.get(i).getImageRes());
        tv.setText(items.get(i).getName());

        return mView;
    }
}
