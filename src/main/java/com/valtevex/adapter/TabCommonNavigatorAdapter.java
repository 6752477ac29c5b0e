/*
 * Supplies the MagicIndicator CommonNavigator with one SimplePagerTitleView per title and a
 * LinePagerIndicator under them, and links each title to the ViewPager passed in. Title index i
 * must match page i, since a tap calls setCurrentItem with the title's index.
 */
package com.valtevex.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.valtevex.app.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * Tab titles over a ViewPager: a tap on a title shows its page.
 */
public class TabCommonNavigatorAdapter extends CommonNavigatorAdapter {

    private final Context context;
    private final List<String> titles;
    private final ViewPager viewPager;

    public TabCommonNavigatorAdapter(Context context, List<String> titles, ViewPager viewPager) {
        this.context = context;
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null title list gives zero tabs instead of failing.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setText(titles.get(index));
        // Unselected titles use color_55 and the selected one uses color_main; the indicator line
        // uses color_main too.
        titleView.setNormalColor(context.getResources().getColor(R.color.color_55));
        titleView.setSelectedColor(context.getResources().getColor(R.color.color_main));
        // The lambda captures this title's index, so each title moves the pager to its own page.
        titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Colors come from the context held by the adapter, while the line height is converted
        // from 2dp with the context the navigator passes in. At a density of 3, for example, 2dp
        // becomes 6 pixels.
        indicator.setColors(this.context.getResources().getColor(R.color.color_main));
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        return indicator;
    }
}
