// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): what a MagicIndicator shows and tells of
// page changes.
package net.lucode.hackware.magicindicator.abs;

/**
 * The library's navigator interface also has detach, data-change and scroll-state calls, which
 * this one lacks.
 */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
