// Replacement for MagicIndicator's indicator interface (not served by any registry): a view drawn under the titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * Implemented by the view CommonNavigator lays over its title row. It is told where each title is
 * and follows the pager.
 */
public interface IPagerIndicator {

    /** The bounds of each title, in the indicator's own coordinates, in title order. */
    void onTitleBounds(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
