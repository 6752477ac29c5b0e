/*
 * Shows the required-course screen: a titled page whose ViewPager holds one RequiredChildFragment
 * per tab, under a MagicIndicator tab strip. initComponent builds the fragments and hands them to
 * the pager. It then builds the navigator from the same titles and binds it to the pager so the
 * strip follows page changes. initData does nothing here, and the back button finishes the
 * activity.
 */
package com.valtevex.app;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevex.adapter.TabCommonNavigatorAdapter;
import com.valtevex.adapter.ViewPagerAdapter;
import com.valtevex.base.BaseActivity;
import com.valtevex.fragment.RequiredChildFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;

/**
 * Required courses: one RequiredChildFragment per state tab (0 all, 1 unfinished, 2 finished).
 */
public class RequiredCourseActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * The tab count and order come from this array, because tab i gets a fragment of type i.
     * Reordering it changes which state each tab shows.
     */
    private String[] tabTitle = {"全部", "未完成", "已完成"};

    @Override
    protected int initContentView() {
        return R.layout.activity_tabs;
    }

    @Override
    protected void initComponent() {
        titleText.setText("必修课程");
        List<Fragment> fragmentList = new ArrayList<>();
        // With three titles this builds fragments of type 0, 1 and 2, and the offscreen limit set
        // below becomes 3 - 1 = 2.
        for (int state = 0; state < tabTitle.length; state++) {
            RequiredChildFragment fragment = new RequiredChildFragment();
            fragment.setType(state);
            fragmentList.add(fragment);
        }
        // All tabs keep their views: each registers with EventBus when its view is made.
        viewPager.setOffscreenPageLimit(tabTitle.length - 1);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager));
        magicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager's scroll and selection events. This is done last, after
        // both the pager adapter and the navigator are in place.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
        backLayout.setOnClickListener(v -> finish());
    }
}
