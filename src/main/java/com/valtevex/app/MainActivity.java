/*
 * Builds the bottom tab bar at runtime. addPage inflates one RadioButton per fragment and wires it
 * so that checking the button calls showPage. showPage hides the current fragment and then shows
 * or adds the chosen one in main_content. Every visited fragment stays attached, so its state
 * survives tab switches. initData checks the first tab, which fires that tab's listener and adds
 * the first page; the tabs must already exist by then.
 */
package com.valtevex.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valtevex.base.BaseActivity;
import com.valtevex.fragment.CourseListFragment;
import com.valtevex.fragment.LiveListFragment;
import com.valtevex.fragment.MineFragment;
import com.valtevex.fragment.OpenCourseActivityFragment;
import com.valtevex.fragment.PostCourseActivityFragment;
import com.valtevex.fragment.TaskFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * The main screen: one page per tab of the bottom bar.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.main_tabs)
    RadioGroup mainTabs;

    private final List<Fragment> pages = new ArrayList<>();
    private Fragment current;

    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initComponent() {
        addPage("首页", new PostCourseActivityFragment());
        addPage("学习", new OpenCourseActivityFragment());
        addPage("课程", new CourseListFragment());
        addPage("直播", new LiveListFragment());
        addPage("任务", new TaskFragment());
        addPage("我的", new MineFragment());
    }

    @Override
    protected void initData() {
        ((RadioButton) mainTabs.getChildAt(0)).setChecked(true);
    }

    @Override
    protected void addListener() {
    }

    private void addPage(String title, final Fragment page) {
        RadioButton tab = (RadioButton) getLayoutInflater().inflate(R.layout.item_main_tab, mainTabs, false);
        // RadioGroup tracks the checked button by id, so the tabs get distinct ids in the order
        // they are added: 1 for the first page through 6 for the sixth.
        tab.setId(pages.size() + 1);
        tab.setText(title);
        tab.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                showPage(page);
            }
        });
        // A width of 0 with weight 1 splits the bar's width equally among the tabs.
        mainTabs.addView(tab, new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        pages.add(page);
    }

    private void showPage(Fragment page) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (page.isAdded()) {
            transaction.show(page);
        } else {
            transaction.add(R.id.main_content, page);
        }
        // commitNow applies the transaction at once, so isAdded() is already true when the same
        // tab is picked again.
        transaction.commitNow();
        current = page;
    }
}
