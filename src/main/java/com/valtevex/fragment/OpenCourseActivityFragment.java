/*
 * Shows a two-column grid of open courses filtered by one of three tabs, with pull-to-refresh,
 * paged loading and a banner for resuming the last studied course. initComponent reads the stored
 * user id, attaches the adapter to the shared courseList and fetches page 1. Every fetch goes
 * through getCourseList, which posts userId, course_type and currentPage and appends the returned
 * courses to courseList. Tab clicks, refresh and load-more each change course_type or currentPage
 * first and only then call getCourseList, because the request is built from those fields. A
 * successful response also stores entityPublic, which the resume banner's click handlers read for
 * the course and kpoint ids.
 */
package com.valtevex.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valtevex.adapter.PostCourseAdapter;
import com.valtevex.app.R;
import com.valtevex.base.BaseFragment;
import com.valtevex.base.DemoApplication;
import com.valtevex.course.CourseDetailsActivity;
import com.valtevex.course.ToChooseCourseActivity;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PageEntity;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OpenCourseActivityFragment extends BaseFragment {

    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.tag1)
    ImageView tag1;
    @BindView(R.id.all_relat)
    RelativeLayout allRelat;
    @BindView(R.id.required)
    TextView required;
    @BindView(R.id.tag2)
    ImageView tag2;
    @BindView(R.id.required_relat)
    RelativeLayout requiredRelat;
    @BindView(R.id.choosed)
    TextView choosed;
    @BindView(R.id.tag3)
    ImageView tag3;
    @BindView(R.id.choosed_relat)
    RelativeLayout choosedRelat;
    @BindView(R.id.to_choose_course)
    TextView toChooseCourse;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.stuied_course)
    TextView stuiedCourse;
    @BindView(R.id.go_on)
    TextView goOn;
    @BindView(R.id.cancel_go_on)
    LinearLayout cancelGoOn;
    @BindView(R.id.go_on_linear)
    LinearLayout goOnLinear;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private PostCourseAdapter postCourseAdapter;
    private int userId;
    /**
     * One-based page sent as "page.currentPage". It is reset to 1 by tab changes and refresh, and
     * raised by one on load-more.
     */
    private int currentPage = 1;
    /**
     * Sent as "status". all_relat sets 0, required_relat sets 1 and choosed_relat sets 2. Its
     * current value also blocks reloading the tab that is already selected.
     */
    private int course_type = 0;
    /**
     * The adapter holds this same list object. It is only cleared or appended in place, so
     * notifyDataSetChanged shows the change. Assigning a new list here would detach it from the
     * adapter.
     */
    private List<EntityPublic> courseList = new ArrayList<>();
    /**
     * Entity of the last successful response. Only the go_on and stuied_course clicks read it.
     */
    EntityPublic entityPublic;

    @Override
    protected int initContentView() {
        return R.layout.fragment_activity_open_course;
    }

    @Override
    protected void initComponent() {
        // The user id is read once from shared preferences under the key "userId" and sent with
        // every request.
        userId = DemoApplication.getInstance().iSharedPreferences.getInt("userId");
        postCourseAdapter = new PostCourseAdapter(courseList, getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        // Turns off nested-scroll dispatch from the grid to its parent views.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(postCourseAdapter);
        // The first load runs with the default filter 0 and page 1.
        getCourseList();
    }

    //获取公开课的课程列表
    private void getCourseList() {
        // Builds the request from the current course_type and currentPage, posts it, and merges
        // the result into courseList on the callback. Both callbacks end whichever refresh or
        // load-more gesture started the call.
        try {
            HashMap<String, String> signMap = new HashMap<>();
            // addSign is applied to an empty map. The query fields are then put into the map it
            // returns, and that map is what gets posted.
            Map<String, String> params = SignUtil.getInstance().addSign(signMap);
            params.put("userId", String.valueOf(userId));
            params.put("status", String.valueOf(course_type));
            params.put("page.currentPage", String.valueOf(currentPage));
            String url = Address.buildRequestUrl(Address.OPEN_COURSE);
            // Logs the full URL with its parameters for debugging.
            Logger.i(url + "?" + params + "--------------- 公开课");
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(url)
                    .build()
                    .execute(new PublicEntityCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Dismisses the dialog opened by showLoading on tab clicks. Both
                            // finish calls are made because the same callback serves both refresh
                            // and load-more.
                            cancelLoading();
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            IToast.makeText(getActivity(), "获取数据失败，请重试");
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                cancelLoading();
                                //加载完成
                                refreshLayout.finishRefresh(response.isSuccess());
                                refreshLayout.finishLoadmore(response.isSuccess());
                                if (response.isSuccess()) {
                                    entityPublic = response.getEntity();
                                    PageEntity pageEntity = response.getEntity().getPage();
                                    // Example: with totalPageSize 3, page 2 keeps load-more
                                    // enabled and page 3 disables it. If totalPageSize is 0, page
                                    // 1 already disables it.
                                    if (currentPage >= pageEntity.getTotalPageSize()) {
                                        refreshLayout.setLoadmoreFinished(true);
                                    } else {
                                        refreshLayout.setLoadmoreFinished(false);
                                    }
                                    //将数据添加到list中
                                    courseList.addAll(response.getEntity().getCourseList());
                                    postCourseAdapter.notifyDataSetChanged();
                                    // Shows the empty-state layout instead of the grid when no
                                    // courses have been collected across all loaded pages.
                                    if (courseList.size() != 0) {
                                        recyclerview.setVisibility(View.VISIBLE);
                                        none.setVisibility(View.GONE);
                                    } else {
                                        recyclerview.setVisibility(View.GONE);
                                        none.setVisibility(View.VISIBLE);
                                    }
                                    // The resume banner appears only when the last studied course
                                    // has a name. Its text is the course name, a space and the
                                    // kpoint name.
                                    if (response.getEntity().getLastStudyCourse().getName() != null) {
                                        stuiedCourse.setText(response.getEntity().getLastStudyCourse().getName() + " " + response.getEntity().getLastStudyCourse().getKpointName());
                                        goOnLinear.setVisibility(View.VISIBLE);
                                    } else {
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
    protected void initData() {

    }

    /**
     * Dispatches all seven bound click targets. The three tab cases share one pattern: return if
     * the tab is already active, otherwise restyle, reset and reload.
     */
    @OnClick({R.id.all_relat, R.id.required_relat, R.id.to_choose_course, R.id.choosed_relat, R.id.cancel_go_on, R.id.stuied_course, R.id.go_on})
    public void onclick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.all_relat:
                //防止重复点击
                if (course_type == 0) {
                    return;
                }
                course_type = 0;
                // The selected tab's label gets the highlight color and its tag image is shown.
                // The other two labels get the neutral color and their tags are hidden.
                all.setTextColor(Color.parseColor("#3BA6F6"));
                required.setTextColor(Color.parseColor("#444444"));
                choosed.setTextColor(Color.parseColor("#444444"));
                tag1.setVisibility(View.VISIBLE);
                tag2.setVisibility(View.GONE);
                tag3.setVisibility(View.GONE);
                // The list and page are reset before the fetch so the new filter's first page
                // replaces the old rows instead of appending to them.
                courseList.clear();
                currentPage = 1;
                // The loading dialog stays up until cancelLoading runs in either callback.
                showLoading(getActivity());
                getCourseList();
                break;
            case R.id.required_relat:
                if (course_type == 1) {
                    return;
                }
                course_type = 1;
                required.setTextColor(Color.parseColor("#3BA6F6"));
                all.setTextColor(Color.parseColor("#444444"));
                choosed.setTextColor(Color.parseColor("#444444"));
                tag2.setVisibility(View.VISIBLE);
                tag1.setVisibility(View.GONE);
                tag3.setVisibility(View.GONE);
                courseList.clear();
                currentPage = 1;
                showLoading(getActivity());
                getCourseList();
                break;
            case R.id.choosed_relat:
                if (course_type == 2) {
                    return;
                }
                course_type = 2;
                choosed.setTextColor(Color.parseColor("#3BA6F6"));
                required.setTextColor(Color.parseColor("#444444"));
                all.setTextColor(Color.parseColor("#444444"));
                tag3.setVisibility(View.VISIBLE);
                tag2.setVisibility(View.GONE);
                tag1.setVisibility(View.GONE);
                courseList.clear();
                currentPage = 1;
                showLoading(getActivity());
                getCourseList();
                break;
            case R.id.to_choose_course:
                intent.setClass(getActivity(), ToChooseCourseActivity.class);
                // Opens the course chooser with request code 0x1.
                startActivityForResult(intent, 0x1);
                break;
            case R.id.cancel_go_on:

                //添加一个关闭的动画
                TranslateAnimation anim = moveToViewBottom();
                // Attaches the slide-down animation just before the banner is hidden.
                goOnLinear.setAnimation(anim);

                goOnLinear.setVisibility(View.GONE);
                break;
            case R.id.go_on:
                intent.setClass(getActivity(), CourseDetailsActivity.class);
                // Reads entityPublic, which is set only after a successful response. The
                // stuied_course case below builds the same intent with the same extras.
                intent.putExtra("courseId", entityPublic.getLastStudyCourse().getId());
                intent.putExtra("kpointId", entityPublic.getLastStudyCourse().getKpointId());
                intent.putExtra("from", "go_on");
                startActivity(intent);
                break;
            case R.id.stuied_course:
                intent.setClass(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("courseId", entityPublic.getLastStudyCourse().getId());
                intent.putExtra("kpointId", entityPublic.getLastStudyCourse().getKpointId());
                intent.putExtra("from", "go_on");
                startActivity(intent);
                break;
        }
    }

    /**
     * 连续播放控件消失的动画
     */
    public static TranslateAnimation moveToViewBottom() {

        // Keeps X fixed and moves Y from 0 to 1.0 of the view's own height, so the view slides
        // down by its full height over 500 ms. The method is static and keeps no state.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;

    }


    @Override
    protected void addListener() {
        // The fragment itself is registered as the listener, so the onRefresh and onLoadmore
        // methods below are what the pull gestures call.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void onRefresh(final RefreshLayout layout) {
        // Waits 2000 ms on the refresh layout's view before clearing and resetting to page 1. The
        // grid empties before the new request is sent.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                courseList.clear();
                postCourseAdapter.notifyDataSetChanged();
                currentPage = 1;
                getCourseList();
            }
        }, 2000);//2秒后刷新
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is incremented before the fetch so the request asks for the next page,
                // and the response appends to the rows already shown.
                currentPage += 1;
                getCourseList();
            }
        }, 2000);
    }
}
