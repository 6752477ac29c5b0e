/*
 * Shows a user's job-assigned courses: a header with the name, job names, completion counts and a
 * resume-last-course bar, above a two-column paged grid filtered by course type and completion
 * status. getData fetches the header figures, and getCourseList fetches one page of courses into
 * courseList, which the adapter renders. Both post to the same endpoint, and both end the refresh
 * and load-more spinners. onResume, pull-to-refresh, the tab clicks and the status popup reset
 * currentPage to 1 and clear the list before refetching, while load-more advances currentPage and
 * appends. course_type, course_status and currentPage are the shared state that the requests read.
 */
package com.valtevex.course;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.valtevex.adapter.PostCourseAdapter;
import com.valtevex.app.R;
import com.valtevex.base.BaseActivity;
import com.valtevex.base.DemoApplication;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PageEntity;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.CustomPopWindow;
import com.valtevex.utils.toast.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PostCourseActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.all_course)
    TextView allCourse;
    @BindView(R.id.over_required_course)
    TextView overRequiredCourse;
    @BindView(R.id.all_required_course)
    TextView allRequiredCourse;
    @BindView(R.id.over_choosed_course)
    TextView overChoosedCourse;
    @BindView(R.id.all_choosed_course)
    TextView allChoosedCourse;
    @BindView(R.id.stuied_course)
    TextView stuiedCourse;
    @BindView(R.id.go_on)
    TextView goOn;
    @BindView(R.id.go_on_linear)
    LinearLayout goOnLinear;
    @BindView(R.id.required)
    TextView required;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.choosed)
    TextView choosed;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.tag1)
    ImageView tag1;
    @BindView(R.id.required_relat)
    RelativeLayout requiredRelat;
    @BindView(R.id.all_relat)
    RelativeLayout allRelat;
    @BindView(R.id.choosed_relat)
    RelativeLayout choosedRelat;
    @BindView(R.id.tag2)
    ImageView tag2;
    @BindView(R.id.tag3)
    ImageView tag3;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fotter)
    ClassicsFooter fotter;
    @BindView(R.id.cancel_go_on)
    LinearLayout cancelGoOn;
    @BindView(R.id.choose_type)
    LinearLayout chooseType;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.down)
    ImageView down;
    @BindView(R.id.course_count_linear)
    LinearLayout course_count_linear;
    @BindView(R.id.none_course)
    LinearLayout noneCourse;
    @BindView(R.id.zero_course)
    LinearLayout zeroCourse;
    @BindView(R.id.have_course)
    LinearLayout haveCourse;

    /**
     * Read from shared preferences in initComponent and sent as the userId parameter on every
     * request.
     */
    private int userId = 0;
    private String username;
    private int course_status = 0;// 课程状态 0：全部、1：未完成、2:已完成
    private int course_type = 0;// [课程类型]0：全部、 1：岗位必修 、2：岗位选修课

    private List<EntityPublic> courseList = new ArrayList<>();
    /**
     * One-based page number, sent as page.currentPage. getCourseList rolls it back on failure so
     * that the next load-more retries the same page.
     */
    private int currentPage = 1;
    private PostCourseAdapter postCourseAdapter;
    /**
     * Last-studied course from the most recent getData success. The go_on and stuied_course clicks
     * read its id and kpointId, and it is set only when the server returns a name for that course.
     */
    EntityPublic entityPublic;

    private CustomPopWindow mCustomPopWindow;
    //0.5秒
    private static final int ANIMATION_TIME = 500;
    /**
     * Built once in initComponent. These are half-turn rotations of an arrow, applied by
     * startShowArrowAnima and startDismissArrowAnima.
     */
    private RotateAnimation showArrowAnima;
    private RotateAnimation dismissArrowAnima;

    @Override
    protected int initContentView() {
        return R.layout.activity_post_course;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initComponent() {
        // userId is sent with every request, while username is only shown in the header by
        // getData.
        userId = DemoApplication.getInstance().iSharedPreferences.getInt("userId");
        username = DemoApplication.getInstance().iSharedPreferences.getString("nickname");
        titleText.setText(R.string.post_course);
        buildShowArrowAnima();
        buildDismissArrowAnima();

        // courseList is handed to the adapter, and every later change to that list is followed by
        // notifyDataSetChanged.
        postCourseAdapter=new PostCourseAdapter(courseList,this);
        GridLayoutManager manager=new GridLayoutManager(this,2);
        recyclerview.setLayoutManager(manager);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(postCourseAdapter);
        // Dismissed by cancelLoading in whichever callback runs first.
        showLoading(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reload from the first page so returning to this screen does not append duplicates
        courseList.clear();
        postCourseAdapter.notifyDataSetChanged();
        currentPage = 1;
        getCourseList();
        getData();
    }

    @Override
    protected void addListener() {
        // Pull-down and load-more gestures arrive at onRefresh and onLoadmore below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    /**
     * Fetches the header: course counts, job names and the last-studied course. It sends status
     * and the current page but no assignmentType, and it never touches courseList.
     */
    private void getData() {
        try {
            HashMap<String, String> map = new HashMap<>();
            // addSign receives an empty map, and the request fields are then put into the map it
            // returns.
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            params.put("userId", String.valueOf(userId));
            params.put("status", String.valueOf(course_status));
            params.put("page.currentPage", String.valueOf(currentPage));
            String url = Address.buildRequestUrl(Address.POST_COURSE);
            Logger.i(url + "?" + params + "--------------- 岗位课");
            OkHttpUtils.post().params(params).url(url).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        cancelLoading();
                        if (entity.isSuccess()) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            PageEntity page = entity.getEntity().getPage();
                            // Load-more stays enabled while pages remain. With a totalPageSize of
                            // 3, page 2 leaves it on and page 3 marks it finished.
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            course_count_linear.setVisibility(View.VISIBLE);
                            // A total of 0 hides the course summary and shows both empty-state
                            // blocks. Any other total does the reverse.
                            if (entity.getEntity().getCourseCountMap().getTotal() == 0) {
                                haveCourse.setVisibility(View.GONE);
                                noneCourse.setVisibility(View.VISIBLE);
                                zeroCourse.setVisibility(View.VISIBLE);
                            } else {
                                haveCourse.setVisibility(View.VISIBLE);
                                noneCourse.setVisibility(View.GONE);
                                zeroCourse.setVisibility(View.GONE);
                            }
                            // A null name hides the resume bar and leaves entityPublic as it was.
                            // Otherwise the course is kept for the resume clicks and labelled with
                            // its name and kpoint name, separated by a space.
                            if (entity.getEntity().getLastStudyCourse().getName() == null) {
                                goOnLinear.setVisibility(View.GONE);
                            } else {
                                goOnLinear.setVisibility(View.VISIBLE);
                                entityPublic = entity.getEntity().getLastStudyCourse();
                                stuiedCourse.setText(entity.getEntity().getLastStudyCourse().getName() + " " + entity.getEntity().getLastStudyCourse().getKpointName());
                            }
                            name.setText(username);
                            post.setText(entity.getEntity().getJobNames());
                            // Counts are concatenated into strings because setText with a bare int
                            // would be taken as a string resource id. For example,
                            // getComFinishCount 4 and getComTotalCount 10 show as '4' and ' / 10'.
                            allCourse.setText(entity.getEntity().getCourseCountMap().getTotal() + "");
                            overRequiredCourse.setText(entity.getEntity().getCourseCountMap().getComFinishCount() + "");
                            allRequiredCourse.setText(" / " + entity.getEntity().getCourseCountMap().getComTotalCount());
                            allChoosedCourse.setText(" / " + entity.getEntity().getCourseCountMap().getEleTotalCount());
                            overChoosedCourse.setText(entity.getEntity().getCourseCountMap().getEleFinishCount() + "");
                        }
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failure ends both spinners as unsuccessful and shows a toast. Unlike in
                    // getCourseList, currentPage is not changed here.
                    cancelLoading();
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    IToast.makeText(PostCourseActivity.this, "获取数据失败，请重试");
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Requests one page of courses for the current type and status and appends them to courseList.
     * Callers that want a fresh result clear the list and set currentPage to 1 first.
     */
    private void getCourseList() {
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            params.put("userId", String.valueOf(userId));
            // course_type 0 leaves assignmentType out, 1 maps to COMPULSORY and 2 maps to
            // ELECTIVE.
            if (course_type != 0) {
                if (course_type == 1) {
                    params.put("assignmentType", "COMPULSORY");// 课程类型 COMPULSORY：必修、ELECTIVE：选修、所有课程不传该参数
                } else if (course_type == 2) {
                    params.put("assignmentType", "ELECTIVE");
                }
            }
            params.put("status", String.valueOf(course_status));
            params.put("page.currentPage", String.valueOf(currentPage));
            String url = Address.buildRequestUrl(Address.POST_COURSE);
            Logger.i(url + "?" + params + "--------------- 岗位课");
            OkHttpUtils.post().params(params).url(url).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        // cancelLoading runs first on every response, whether or not it reports
                        // success.
                        cancelLoading();
                        if (entity.isSuccess()) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            PageEntity page = entity.getEntity().getPage();
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            // A non-empty page is appended to what is already listed. A null or
                            // empty page hides the grid and shows the none view.
                            if (entity.getEntity().getCourseList() != null && entity.getEntity().getCourseList().size() != 0) {
                                recyclerview.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                courseList.addAll(entity.getEntity().getCourseList());
                                postCourseAdapter.notifyDataSetChanged();
                            } else {
                                recyclerview.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                            }
                        } else {
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            // This undoes the increment from onLoadmore so that the next attempt
                            // asks for the same page, and page 1 is never rolled below 1. For
                            // example, a failed page 3 resets currentPage to 2, and the next
                            // load-more asks for page 3 again.
                            if (currentPage > 1) currentPage--;
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (currentPage > 1) currentPage--;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * One handler serves the back button, the three type tabs, both resume controls, the
     * resume-bar close button and the status dropdown.
     */
    @OnClick({R.id.back_layout, R.id.required_relat, R.id.all_relat, R.id.choosed_relat, R.id.stuied_course, R.id.cancel_go_on, R.id.choose_type, R.id.go_on})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.stuied_course:// 续学课程
                // Opens the course details at the last-studied kpoint with from set to go_on.
                // entityPublic comes from getData, and the go_on case below does the same.
                Intent intent1 = new Intent(this, CourseDetailsActivity.class);
                intent1.putExtra("courseId", entityPublic.getId());
                intent1.putExtra("kpointId", entityPublic.getKpointId());
                intent1.putExtra("from", "go_on");
                startActivity(intent1);
                break;
            case R.id.go_on:
                Intent intent2 = new Intent(this, CourseDetailsActivity.class);
                intent2.putExtra("courseId", entityPublic.getId());
                intent2.putExtra("kpointId", entityPublic.getKpointId());
                intent2.putExtra("from", "go_on");
                startActivity(intent2);
                break;
            case R.id.required_relat:
                // Tapping the active tab returns early so the list is not refetched. Switching
                // resets to page 1, highlights this tab in #3BA6F6 with its tag icon, and keeps
                // the current course_status filter.
                if (course_type == 1) {
                    return;
                }
                currentPage = 1;
                course_type = 1;
                required.setTextColor(Color.parseColor("#3BA6F6"));
                all.setTextColor(Color.parseColor("#444444"));
                choosed.setTextColor(Color.parseColor("#444444"));
                tag2.setVisibility(View.VISIBLE);
                tag1.setVisibility(View.GONE);
                tag3.setVisibility(View.GONE);
                courseList.clear();
                postCourseAdapter.notifyDataSetChanged();
                // Unlike the status popup, tab switches show the loading dialog, and
                // getCourseList's callbacks dismiss it.
                showLoading(PostCourseActivity.this);
                getCourseList();
                break;
            case R.id.all_relat:
                // Same pattern as the required tab: tag1 marks this tab, and course_type 0 drops
                // the assignmentType filter.
                if (course_type == 0) {
                    return;
                }
                currentPage = 1;
                course_type = 0;
                all.setTextColor(Color.parseColor("#3BA6F6"));
                required.setTextColor(Color.parseColor("#444444"));
                choosed.setTextColor(Color.parseColor("#444444"));
                tag1.setVisibility(View.VISIBLE);
                tag2.setVisibility(View.GONE);
                tag3.setVisibility(View.GONE);
                courseList.clear();
                postCourseAdapter.notifyDataSetChanged();
                showLoading(PostCourseActivity.this);
                getCourseList();
                break;
            case R.id.choosed_relat:
                // tag3 marks this tab, and course_type 2 requests ELECTIVE courses.
                if (course_type == 2) {
                    return;
                }
                currentPage = 1;
                course_type = 2;
                choosed.setTextColor(Color.parseColor("#3BA6F6"));
                required.setTextColor(Color.parseColor("#444444"));
                all.setTextColor(Color.parseColor("#444444"));
                tag3.setVisibility(View.VISIBLE);
                tag2.setVisibility(View.GONE);
                tag1.setVisibility(View.GONE);
                courseList.clear();
                postCourseAdapter.notifyDataSetChanged();
                showLoading(PostCourseActivity.this);
                getCourseList();
                break;
            case R.id.cancel_go_on:
                // The slide-down animation is attached before hiding, so the bar visibly moves out
                // over 500 ms as it goes GONE.
                goOnLinear.setAnimation(moveToViewBottom());
                goOnLinear.setVisibility(View.GONE);
                break;
            case R.id.choose_type:
                showPopMenu();
                break;
        }
    }

    /**
     * Inflates a fresh menu and wires it before building the popup, which is anchored to
     * chooseType with a 0, 20 offset. mCustomPopWindow is assigned only after create and show, so
     * the listeners look it up at click time.
     */
    private void showPopMenu() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu, null);
        //处理popWindow 显示内容
        handleLogic(contentView);
        //创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create()
                .showAsDropDown(chooseType, 0, 20);
    }

    /**
     * Each menu item first closes the popup. menu1, menu2 and menu3 then set course_status to 0, 1
     * and 2, relabel the dropdown, reset to page 1 and refetch the list. course_type is left as it
     * is, and getData is not re-run, so the header counts stay unchanged.
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //CustomPopWindow关闭
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.menu1:
                        currentPage = 1;
                        course_status = 0;
                        type.setText("全部");
                        courseList.clear();
                        postCourseAdapter.notifyDataSetChanged();
                        getCourseList();
                        break;
                    case R.id.menu2:
                        currentPage = 1;
                        course_status = 1;
                        type.setText("未完成");
                        courseList.clear();
                        postCourseAdapter.notifyDataSetChanged();
                        getCourseList();
                        break;
                    case R.id.menu3:
                        currentPage = 1;
                        course_status = 2;
                        type.setText("已完成");
                        courseList.clear();
                        postCourseAdapter.notifyDataSetChanged();
                        getCourseList();
                        break;
                }
            }
        };
        //设置事件监听
        contentView.findViewById(R.id.menu1).setOnClickListener(listener);
        contentView.findViewById(R.id.menu2).setOnClickListener(listener);
        contentView.findViewById(R.id.menu3).setOnClickListener(listener);
    }


    /**
     * Builds the animation once: a turn from 0 to 180 degrees about the view's centre over
     * ANIMATION_TIME - 50 = 450 ms. Fill-after keeps the view turned once the animation ends.
     */
    private void buildShowArrowAnima() {
        if (showArrowAnima != null) {
            return;
        }
        showArrowAnima = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnima.setDuration(ANIMATION_TIME - 50);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) {
            return;
        }
        // Mirror of the show animation, turning from 180 back to 0 degrees, so together the two
        // flip an arrow open and shut.
        dismissArrowAnima = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(ANIMATION_TIME - 50);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    /**
     * Clears any running animation and restarts the open rotation from 0, then colours the label
     * and swaps the arrow background. A null arrow skips everything, including the text colour.
     */
    private void startShowArrowAnima(final ImageView arrowView, final TextView textView) {
        if (arrowView == null) {
            return;
        }
        arrowView.clearAnimation();
        arrowView.startAnimation(showArrowAnima);
        textView.setTextColor(getResources().getColor(R.color.col_3e83e5));
        arrowView.setBackgroundResource(R.drawable.blue_down);
    }

    /**
     * Clears and restarts the closing rotation, and does nothing for a null arrow.
     */
    private void startDismissArrowAnima(final ImageView arrowView) {
        if (arrowView == null) {
            return;
        }
        arrowView.clearAnimation();
        arrowView.startAnimation(dismissArrowAnima);
    }


    /**
     * Slides a view into place from one of its own heights below, over 500 ms, with Y going from
     * 1.0 to 0.0 of its height.
     */
    public static TranslateAnimation moveToViewLocation() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * Reverse of moveToViewLocation: moves the view down by its own height over 500 ms, and is
     * used when the resume bar is closed.
     */
    public static TranslateAnimation moveToViewBottom() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * After a 2000 ms delay, restarts from page 1 with an empty list and reloads both the course
     * page and the header, so new counts and the resume bar are picked up.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                courseList.clear();
                postCourseAdapter.notifyDataSetChanged();
                currentPage = 1;
                getCourseList();
                getData();
            }
        }, 2000);
    }

    /**
     * After a 2000 ms delay, advances to the next page and fetches only the course list. The
     * header is not refreshed, and a failure rolls currentPage back.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                getCourseList();
            }
        }, 2000);
    }
}
