// Replacement for MagicIndicator's navigator interface (not served by any registry): what MagicIndicator forwards to.
package net.lucode.hackware.magicindicator.abs;

/**
 * A view hosted by MagicIndicator that follows the pager's page changes.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
