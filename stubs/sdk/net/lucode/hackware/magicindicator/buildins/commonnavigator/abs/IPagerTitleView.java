// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): one title of a CommonNavigator. The app
// overrides the renamed members a (deselected) and c (selected).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /** The page of this title is no longer the selected one. */
    void a(int index, int totalCount);

    /** The page of this title is now the selected one. */
    void c(int index, int totalCount);

    /** Moving away from this page; leavePercent goes from 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** Moving to this page; enterPercent goes from 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
