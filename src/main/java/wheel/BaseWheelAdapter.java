/*
 * Builds the item views of a wheel from one layout and fills a text view with the subclass's item
 * text. Subclasses supply the count and the text. getItem and getEmptyItem reuse a passed view or
 * inflate a new one, and notifyDataChangedEvent calls every registered observer.
 */
package wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text adapter of a wheel: each item is the given item layout with its text view set to
 * {@link #getItemText(int)}.
 */
public abstract class BaseWheelAdapter {
    public final Context context;
    public final int itemResource;
    public final int itemTextResource;
    public final List<DataSetObserver> observers = new ArrayList<>();

    public BaseWheelAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public View getItem(int index, View convertView, ViewGroup parent) {
        // An index outside 0 to count-1 gives null rather than a view.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        // A text id of 0 means the layout root itself is the text view, and the cast fails if it
        // is not one.
        TextView text = itemTextResource == 0 ? (TextView) convertView : convertView.findViewById(itemTextResource);
        if (text != null) {
            text.setText(getItemText(index));
        }
        return convertView;
    }

    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        View text = itemTextResource == 0 ? convertView : convertView.findViewById(itemTextResource);
        // Unlike getItem, this method skips a missing or non-text view instead of casting it.
        if (text instanceof TextView) {
            ((TextView) text).setText("");
        }
        return convertView;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    public void notifyDataChangedEvent() {
        // Iterating over a copy lets an observer unregister during onChanged without breaking the
        // loop.
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }
}
