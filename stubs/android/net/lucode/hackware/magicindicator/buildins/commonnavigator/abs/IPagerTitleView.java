// Replacement for MagicIndicator's title view interface (not served by any registry): a tab title that can be (de)selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Implemented by the views CommonNavigator puts in its title row.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
