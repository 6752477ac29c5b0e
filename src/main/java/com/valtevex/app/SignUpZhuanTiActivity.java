/*
 * Shows the sign-up topics screen: three SignUpZhuanTiFragment pages in a ViewPager under a
 * MagicIndicator tab strip built from tabTitle. initComponent creates one fragment per title and
 * passes it its tab index as its type. It then wires the navigator to the pager and binds the two
 * together. The back button goes through the @OnClick method, and addListener stays empty.
 */
package com.valtevex.app;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtevex.adapter.TabCommonNavigatorAdapter;
import com.valtevex.adapter.ViewPagerAdapter;
import com.valtevex.base.BaseActivity;
import com.valtevex.fragment.SignUpZhuanTiFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 报名专题：全部 / 可报名 / 已报名，tab i 的列表按 status i 查询
 */
public class SignUpZhuanTiActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private String[] tabTitle = {"全部", "可报名", "已报名"};

    @Override
    protected int initContentView() {
        return R.layout.activity_tabs;
    }

    @Override
    protected void initComponent() {
        titleText.setText("报名专题");
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < tabTitle.length; i++) {
            SignUpZhuanTiFragment fragment = new SignUpZhuanTiFragment();
            fragment.setType(i);
            fragmentList.add(fragment);
        }
        // No offscreen limit is set, so the ViewPager keeps its default of one page on each side
        // of the current one. From tab 0, that puts tab 2 outside the range.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager));
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
    }

    /**
     * The generated view binding attaches this to back_layout's click listener.
     */
    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }
}
