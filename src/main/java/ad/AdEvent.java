/*
 * Keeps one slot's container, name view and icon view together. All three are final and set once
 * by the constructor, so a holder always points to the same views.
 */
package ad;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * An ad slot of the shop home's entry grid: the container the ad goes in, and the entry's name and
 * icon views.
 */
public class AdEvent {
    public final ViewGroup container;
    public final TextView nameView;
    public final ImageView iconView;

    public AdEvent(ViewGroup container, TextView nameView, ImageView iconView) {
        this.container = container;
        this.nameView = nameView;
        this.iconView = iconView;
    }
}
