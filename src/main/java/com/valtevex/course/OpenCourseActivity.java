/*
 * Screen listing the user's chosen courses in three tabs, with a bar for resuming the last studied
 * course. initComponent builds three OpenCourseFragment pages typed 0, 1 and 2, connects them to a
 * ViewPager and a MagicIndicator tab strip, and then requests the course summary. The response
 * stores entityPublic and shows or hides the resume bar. The resume clicks later read the last
 * studied course from entityPublic to open its details, while the other clicks close the screen,
 * open course selection for a result, or slide the bar away.
 */
package com.valtevex.course;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.valtevex.adapter.TabCommonNavigatorAdapter;
import com.valtevex.adapter.ViewPagerAdapter;
import com.valtevex.app.R;
import com.valtevex.base.BaseActivity;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.fragment.OpenCourseFragment;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

public class OpenCourseActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.to_choose_course)
    TextView toChooseCourse;
    @BindView(R.id.stuied_course)
    TextView stuiedCourse;
    @BindView(R.id.go_on)
    TextView goOn;
    @BindView(R.id.cancel_go_on)
    LinearLayout cancelGoOn;
    @BindView(R.id.go_on_linear)
    LinearLayout goOnLinear;
    private ViewPagerAdapter mViewPagerAdapter;
    private List<Fragment> fragmentList;
    private CommonNavigator commonNavigator;
    /**
     * Tab labels in pager order; the label at position i belongs to the fragment created with type
     * i.
     */
    private String[] tabTitle = {"全部", "未完成", "已完成"};
    /**
     * Set only by a successful course-list response; both resume clicks read the last studied
     * course from it.
     */
    EntityPublic entityPublic;
    /**
     * This initializer supplies the first page. initComponent reassigns the field for the second
     * and third pages, so after setup it holds the type-2 fragment.
     */
    OpenCourseFragment openCourseFragment = new OpenCourseFragment();
    @Override
    protected int initContentView() {
        return R.layout.activity_open_course;
    }

    private int currentPage = 1;

    @Override
    protected void initData() {
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.my_choose_course);

        fragmentList = new ArrayList<Fragment>();
        // The order of the adds fixes each tab's position: type 0 at index 0, type 1 at index 1
        // and type 2 at index 2.
        openCourseFragment.setType(0);
        fragmentList.add(openCourseFragment);
        openCourseFragment = new OpenCourseFragment();
        openCourseFragment.setType(1);
        fragmentList.add(openCourseFragment);
        openCourseFragment = new OpenCourseFragment();
        openCourseFragment.setType(2);
        fragmentList.add(openCourseFragment);

        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mViewPagerAdapter);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));

        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three tabs across the full width of the strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager));
        magicIndicator.setNavigator(commonNavigator);

        // Keeps the indicator in step when the ViewPager is swiped.
        ViewPagerHelper.bind(magicIndicator, viewPager);


        getCourseList();
    }
    /**
     * Posts the signed parameters plus status 0 and logs the full request before sending it. The
     * response only updates entityPublic and the resume bar, not the tab fragments.
     */
    private void getCourseList() {
        try {

            HashMap<String, String> maps = new HashMap<>();
            Map<String, String> signMap = SignUtil.getInstance().addSign(maps);
            signMap.put("status", String.valueOf(0));

            String url = Address.buildRequestUrl(Address.OPEN_COURSE);

            Logger.i(url + "?" + signMap + "--------------- 公开课");
            OkHttpUtils.post().params(signMap).url(url).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            entityPublic=response.getEntity();
                            // show the "continue studying" bar only when there is a last studied course
                            if(response.getEntity().getLastStudyCourse().getName()!=null){
                                // The label joins the course name and the kpoint name with one
                                // space; for example, a course Algebra at kpoint Lesson 3 shows
                                // "Algebra Lesson 3".
                                stuiedCourse.setText(response.getEntity().getLastStudyCourse().getName()+" "+response.getEntity().getLastStudyCourse().getKpointName());
                                goOnLinear.setVisibility(View.VISIBLE);

                            }
                            else {
                                goOnLinear.setVisibility(View.GONE);

                            }

                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }
    }
    @Override
    protected void addListener() {

    }

    @OnClick({R.id.back_layout,R.id.to_choose_course,R.id.stuied_course,R.id.cancel_go_on,R.id.go_on})
    public void onclick(View v) {
        // A new intent is created on each click, but only the branches that navigate fill it in.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.to_choose_course:
                intent.setClass(OpenCourseActivity.this, ToChooseCourseActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.stuied_course:
                intent.setClass(OpenCourseActivity.this, CourseDetailsActivity.class);
                // Both resume targets pass the same three extras: the course id, the kpoint id,
                // and "from" set to go_on for the details screen.
                intent.putExtra("courseId",entityPublic.getLastStudyCourse().getId());
                intent.putExtra("kpointId",entityPublic.getLastStudyCourse().getKpointId());
                intent.putExtra("from","go_on");
                startActivity(intent);
                break;
            case R.id.go_on:
                intent.setClass(OpenCourseActivity.this, CourseDetailsActivity.class);
                intent.putExtra("courseId",entityPublic.getLastStudyCourse().getId());
                intent.putExtra("kpointId",entityPublic.getLastStudyCourse().getKpointId());
                intent.putExtra("from","go_on");
                startActivity(intent);
                break;
            case R.id.cancel_go_on:
                // Hides the resume bar with the slide-down animation built by moveToViewBottom.
                goOnLinear.setAnimation( moveToViewBottom());
                goOnLinear.setVisibility(View.GONE);
                break;

        }
    }



    /**
     * Builds a 500 ms animation that moves a view down by its own full height (Y from 0 to 1 times
     * its size) with no horizontal movement.
     */
    public static TranslateAnimation moveToViewBottom() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }
}
