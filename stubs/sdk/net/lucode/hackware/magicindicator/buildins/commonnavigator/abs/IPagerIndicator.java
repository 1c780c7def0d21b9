// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the mark under the selected title of a
// CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * The library's indicator is given page positions and title position data rather than the title
 * views.
 */
public interface IPagerIndicator {
    /** Moves the mark between title views from and to; 0 is at from, 1 at to. */
    void onPageScrolled(View from, View to, float positionOffset);
}
