/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), whose AndroidX build is not
 * served: an indicator view that shows its navigator and follows a pager.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
