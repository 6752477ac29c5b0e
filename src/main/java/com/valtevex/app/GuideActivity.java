/*
 * Runs a short introduction: a ViewPager whose adapter builds one centred TextView for each PAGES
 * string, and a start button that records the preference flag and leaves. Unless the intent extra
 * type is about, the button opens LoginActivity before finishing.
 */
package com.valtevex.app;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtevex.base.BaseActivity;
import com.valtevex.login.LoginActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The guide shown on first launch (and from About): a few pages, then on to login. It stores
 * isFirst=false, so it shows once.
 */
public class GuideActivity extends BaseActivity {

    /**
     * The page count and page order come from this array, so adding an entry adds a page.
     */
    private static final String[] PAGES = {"随时随地 学习课程", "考试 问卷 作业 一站完成", "培训计划 学习任务 尽在掌握"};

    @BindView(R.id.guide_pager)
    ViewPager guidePager;

    @Override
    protected int initContentView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initComponent() {
        guidePager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is its own TextView, and a page matches its key object only by
                // identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(GuideActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(22);
                page.setText(PAGES[position]);
                // The pager expects instantiateItem to add the view to the container itself;
                // destroyItem removes that same object.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
    }

    @OnClick(R.id.guide_start)
    public void onStart(View view) {
        // apply writes asynchronously, so the flag changes in memory at once but reaches disk
        // later.
        getSharedPreferences("isFirst", MODE_PRIVATE).edit().putBoolean("isFirst", false).apply();
        // Calling equals on the literal handles a missing extra: null is not equal, so a launch
        // without the extra goes on to login.
        if (!"about".equals(getIntent().getStringExtra("type"))) {
            openActivity(LoginActivity.class);
        }
        finish();
    }
}
