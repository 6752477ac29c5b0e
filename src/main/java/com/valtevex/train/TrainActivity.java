/*
 * Shows a task list screen with three pages in a ViewPager under a tab indicator, plus a drop-down
 * filter that narrows every page at once. initComponent builds the three child fragments, hands
 * them to the pager adapter in the same order as tabTitle, and links the indicator to the pager.
 * Taps on the back area or the filter area reach onclick. A filter tap inflates a menu whose five
 * rows each push one type code into all three fragments, call shuaxin on each, and update the
 * label in type. The fragment fields are shared between initComponent and the menu listener, so
 * the menu relies on initComponent having filled them.
 */
package com.valtevex.train;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtevex.adapter.TabCommonNavigatorAdapter;
import com.valtevex.adapter.ViewPagerAdapter;
import com.valtevex.app.R;
import com.valtevex.base.BaseActivity;
import com.valtevex.train.fragment.TrainChildFragment;
import com.valtevex.train.fragment.TrainChildFragment1;
import com.valtevex.train.fragment.TrainChildFragment2;
import com.valtevex.utils.toast.CustomPopWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class TrainActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.down)
    ImageView down;
    @BindView(R.id.choose_type)
    LinearLayout chooseType;


    /**
     * Titles for the three tabs, matched by position to fragmentList in initComponent: index 0
     * labels trainChildFragment, 1 labels trainChildFragment1 and 2 labels trainChildFragment2.
     * Adding a tab therefore means adding a title and a fragment at the same index.
     */
    private String[] tabTitle = new String[]{"待完成", "已完成", "已逾期"};

    /**
     * Kept as fields, and not only inside the adapter list, because the filter menu listener calls
     * setType and shuaxin on all three directly.
     */
    TrainChildFragment trainChildFragment;
    TrainChildFragment1 trainChildFragment1;
    TrainChildFragment2 trainChildFragment2;

    @Override
    protected int initContentView() {
        return R.layout.fragment_train;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initComponent() {
        try {
            titleText.setText(R.string.my_task);
            List<Fragment> fragmentList = new ArrayList<>();
            trainChildFragment = new TrainChildFragment();
            fragmentList.add(trainChildFragment);

            trainChildFragment1 = new TrainChildFragment1();
            fragmentList.add(trainChildFragment1);

            trainChildFragment2 = new TrainChildFragment2();
            fragmentList.add(trainChildFragment2);


            //适配器
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            // The adapter receives the fragments in list order, and that order defines page
            // positions 0 to 2.
            viewPager.setAdapter(viewPagerAdapter);

            //配置指示器、
            magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdjustMode(true);
            commonNavigator.setScrollPivotX(0.25f);
            // The navigator adapter gets the titles as a list together with the pager, so titles
            // and pages share indexes: three titles for three fragments.
            TabCommonNavigatorAdapter tabCommonNavigatorAdapter = new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager);
            commonNavigator.setAdapter(tabCommonNavigatorAdapter);
            magicIndicator.setNavigator(commonNavigator);
            // bind makes the indicator follow the pager's scrolling and page changes; it runs
            // after both the navigator and the pager adapter are in place.
            ViewPagerHelper.bind(magicIndicator, viewPager);
        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.back_layout, R.id.choose_type})
    public void onclick(View v) {
        // Dispatches on view id because one method serves both bound click targets: back_layout
        // closes the screen, and choose_type opens the filter menu.
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.choose_type:
                showPopMenu();
                break;
        }
    }

    /**
     * Holds the most recent popup so the menu listener can close it; each showPopMenu call
     * overwrites it with a new window.
     */
    private CustomPopWindow mCustomPopWindow;

    /**
     * 显示弹出菜单
     */
    private void showPopMenu() {
        // A fresh content view is inflated on every opening, so the listeners are attached anew
        // each time. handleLogic runs before the window exists; its listener reads
        // mCustomPopWindow only when a row is clicked, which is after the assignment below.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_task_menu, null);
        // 处理popWindow 显示内容
        handleLogic(contentView);
        //创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create()
                .showAsDropDown(type, -22, -20);
    }

    /**
     * 处理弹出显示内容、点击事件等逻辑
     */
    private void handleLogic(View contentView) {
        // One listener serves all five menu rows. It first closes the popup, with a null check
        // because the field is empty until a window has been created. It then maps the row to a
        // type code: menu1 to 0, menu2 to 1, menu3 to 2, menu4 to 3 and menu5 to 4.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.menu1:
                        // Each case sets the same code on all three fragments before any shuaxin
                        // call, so every tab is asked to reload under the new filter.
                        trainChildFragment.setType(0);
                        trainChildFragment1.setType(0);
                        trainChildFragment2.setType(0);
                        trainChildFragment.shuaxin();
                        trainChildFragment1.shuaxin();
                        trainChildFragment2.shuaxin();
                        // The label in type names the active filter. For example, choosing menu3
                        // stores 2 in every fragment and shows the third label.
                        type.setText("全部");
                        break;
                    case R.id.menu2:
                        trainChildFragment.setType(1);
                        trainChildFragment1.setType(1);
                        trainChildFragment2.setType(1);
                        trainChildFragment.shuaxin();
                        trainChildFragment1.shuaxin();
                        trainChildFragment2.shuaxin();
                        type.setText("任务");
                        break;
                    case R.id.menu3:
                        trainChildFragment.setType(2);
                        trainChildFragment1.setType(2);
                        trainChildFragment2.setType(2);
                        trainChildFragment.shuaxin();
                        trainChildFragment1.shuaxin();
                        trainChildFragment2.shuaxin();
                        type.setText("考试");
                        break;
                    case R.id.menu4:
                        trainChildFragment.setType(3);
                        trainChildFragment1.setType(3);
                        trainChildFragment2.setType(3);
                        trainChildFragment.shuaxin();
                        trainChildFragment1.shuaxin();
                        trainChildFragment2.shuaxin();
                        type.setText("调研");
                        break;
                    case R.id.menu5:
                        trainChildFragment.setType(4);
                        trainChildFragment1.setType(4);
                        trainChildFragment2.setType(4);
                        trainChildFragment.shuaxin();
                        trainChildFragment1.shuaxin();
                        trainChildFragment2.shuaxin();
                        // Code 4 here is the same numeric value that TrainDetailsActivity checks
                        // on a plan's type to hide its progress text.
                        type.setText("直播");
                        break;
                }
            }
        };

        /**
         * 处理popWindow 显示内容
         */
        contentView.findViewById(R.id.menu1).setOnClickListener(listener);
        // Rows are looked up in the freshly inflated contentView. If one of the five ids were
        // absent from pop_task_menu, findViewById would return null and setOnClickListener would
        // throw.
        contentView.findViewById(R.id.menu2).setOnClickListener(listener);
        contentView.findViewById(R.id.menu3).setOnClickListener(listener);
        contentView.findViewById(R.id.menu4).setOnClickListener(listener);
        contentView.findViewById(R.id.menu5).setOnClickListener(listener);
    }
}
