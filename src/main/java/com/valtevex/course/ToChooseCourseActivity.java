/*
 * Shows a paged list of non-live courses that can be filtered by top-level subject and sorted in
 * one of three orders. initData starts two requests: one fills the subject dropdown and one loads
 * the first page of courses. Picking a subject, changing the sort, pull-to-refresh and load-more
 * each change the shared state (subjectId, orderId, currentPage, courseList) and then call
 * getCourseList. Its callback appends the returned page, updates the total count and switches
 * load-more on or off. initComponent creates the adapters, so it must run before addListener. The
 * subject and sort panels are dropdowns that never stay open together, and a cover image behind
 * them closes whichever one is showing.
 */
package com.valtevex.course;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valtevex.adapter.CourseListAdapter;
import com.valtevex.adapter.CourseOneSubjectAdapter;
import com.valtevex.adapter.CourseTwoSubjectAdapter;
import com.valtevex.app.R;
import com.valtevex.base.BaseActivity;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PageEntity;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.PublicListEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.entity.callback.PublicListEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.DividerItemDecoration;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ToChooseCourseActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.course_num)
    TextView courseNum;
    /**
     * The subject dropdown panel. The title row's text and arrow image show whether it is open.
     */
    @BindView(R.id.subject_layout)
    LinearLayout subject_layout;
    /**
     * The sort dropdown panel, which holds radioGroup.
     */
    @BindView(R.id.order_layout)
    LinearLayout orderLayout;
    @BindView(R.id.one_subject_list_view)
    RecyclerView oneSubjectListView;
    @BindView(R.id.two_subject_list_view)
    ListView twoSubjectListView;
    @BindView(R.id.course_list_view)
    RecyclerView courseListView;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.subject_title_text)
    TextView subjectTitleText;
    @BindView(R.id.subject_title_layout)
    LinearLayout subjectTitleLayout;
    @BindView(R.id.subject_title_image)
    ImageView subjectTitleImage;
    @BindView(R.id.order_title_text)
    TextView orderTitleText;
    @BindView(R.id.order_title_layout)
    LinearLayout orderTitleLayout;
    @BindView(R.id.order_title_image)
    ImageView orderTitleImage;
    /**
     * A layer shown behind any open dropdown. Tapping it closes the open panel.
     */
    @BindView(R.id.course_cover_image)
    ImageView courseCoverImage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.subject_name)
    TextView subjectNameText;

    /**
     * The subject adapter is created in initComponent and its selection listener is set in
     * addListener.
     */
    private CourseOneSubjectAdapter courseOneSubjectAdapter;
    private CourseTwoSubjectAdapter courseTwoSubjectAdapter;
    private CourseListAdapter courseListAdapter;

    /**
     * Position 0 holds the "全部课程" entry with subjectId 0, which getOneSubject inserts ahead of the
     * subjects returned by the server.
     */
    private List<EntityPublic> oneSubjectList = new ArrayList<>();
    /**
     * The same list instance is passed to courseListAdapter, so it is changed in place (clear and
     * addAll) and then the adapter is notified.
     */
    private List<EntityPublic> courseList = new ArrayList<>();

    /**
     * Starts at 0, which is also the id of the "全部课程" entry, so the first request asks for courses
     * in all subjects.
     */
    private int subjectId;
    /**
     * Sort codes sent as "order": 3 for radio1 ("全部"), 1 for radio2 ("关注度") and 2 for radio3
     * ("最新"). The default of 3 matches radio1.
     */
    private int orderId=3;
    private String subjectName;

    //默认第一页
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_to_choose_course;
    }

    /**
     * Sets up the title bar, both RecyclerViews and the default labels. The back layout gets its
     * own lambda here that simply finishes the activity.
     */
    @Override
    protected void initComponent() {
        titleText.setText(R.string.course);
        rightImage.setImageResource(R.drawable.community_home_search);
        rightImage.setVisibility(View.GONE);
        backLayout.setOnClickListener((view) -> finish());
        courseListAdapter = new CourseListAdapter(courseList, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        courseListView.setLayoutManager(mLayoutManager);
        // Disables nested scrolling, so the course list does not send nested-scroll events to its
        // parent.
        courseListView.setNestedScrollingEnabled(false);
        courseListView.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL, R.drawable.group_divider, 0));
        courseListView.setAdapter(courseListAdapter);

        courseOneSubjectAdapter = new CourseOneSubjectAdapter(oneSubjectList, this);
        LinearLayoutManager oneSubjectLayoutManager = new LinearLayoutManager(this);
        oneSubjectLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        oneSubjectListView.setLayoutManager(oneSubjectLayoutManager);
        oneSubjectListView.setNestedScrollingEnabled(false);
        oneSubjectListView.setAdapter(courseOneSubjectAdapter);
        // This label must be exactly the same as the one inserted in getOneSubject and the one
        // compared in addListener.
        subjectName="全部课程";
        subjectTitleText.setText(subjectName);
        subjectNameText.setText(subjectName);
        // Shows "0门课程" until the course list answers with its total.
        courseNum.setText(0 + "门课程");
    }

    /**
     * Both requests run without waiting for each other. The loading indicator is shown for the
     * course request only, and only that request's callbacks call cancelLoading.
     */
    @Override
    protected void initData() {
        getOneSubject();
        showLoading(this);
        getCourseList();
    }

    /**
     * Requests page currentPage for the current subjectId and orderId and appends the result to
     * courseList. Callers that want a fresh list must clear courseList and set currentPage to 1
     * first.
     */
    private void getCourseList() {
        try {
            Map<String, String> params = new HashMap<>();
            // The map passed to SignUtil's addSign is empty. The filter and page fields are put
            // into the returned map afterwards.
            params = SignUtil.getInstance().addSign(params);
            params.put("sellType", "NOLIVE");
            params.put("subjectId", String.valueOf(subjectId));
            params.put("order", String.valueOf(orderId));
            // Page numbers start at 1. onLoadmore raises this value before calling, and the
            // failure paths lower it again.
            params.put("page.currentPage", String.valueOf(currentPage));
            OkHttpUtils.post().params(params).url(Address.buildRequestUrl(Address.COURSE_LIST)).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    // Both finish calls are made because this request may have been started by a
                    // refresh or by a load-more, and only the active one has any effect.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    // Undoes the increment made by onLoadmore, so the next load-more asks for the
                    // same page again. For example, a failed load of page 3 puts currentPage back
                    // to 2. Page 1 is never lowered.
                    if (currentPage > 1) currentPage--;
                    IToast.makeText(ToChooseCourseActivity.this, "获取数据失败，请重试");
                }

                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        cancelLoading();
                        if (entity.isSuccess()) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            PageEntity pageEntity = entity.getEntity().getPage();
                            courseNum.setText(pageEntity.getTotalResultSize() + "门课程");
                            // Turns off load-more once the last page has arrived. For example,
                            // with 3 total pages, page 3 finishes loading; with 0 total pages,
                            // page 1 finishes as well.
                            if (currentPage >= pageEntity.getTotalPageSize()) {
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            // Only a null list shows the empty text. An empty but non-null list
                            // keeps the RecyclerView visible with no new rows.
                            if (entity.getEntity().getCourseList() == null) {
                                courseListView.setVisibility(View.GONE);
                                nullText.setVisibility(View.VISIBLE);
                            } else {
                                courseListView.setVisibility(View.VISIBLE);
                                nullText.setVisibility(View.GONE);
                                // Appends rather than replaces, which is how load-more grows the
                                // list page by page.
                                courseList.addAll(entity.getEntity().getCourseList());
                                courseListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // The server answered but reported failure. The list is hidden and the
                            // page counter is rolled back, just as in onError.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            if (currentPage > 1) currentPage--;
                            courseListView.setVisibility(View.GONE);
                            nullText.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        IToast.makeText(ToChooseCourseActivity.this, "获取数据失败，请重试");
                    }
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Fetches the top-level subjects (parentId 0) and puts the "全部课程" entry with id 0 in front of
     * them. Each successful call adds another such entry, and network errors are ignored without
     * any message.
     */
    private void getOneSubject() {
        try {
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            params.put("parentId", "0");
            String url =Address.buildRequestUrl(Address.COURSE_SUBJECT_LIST);
            // Logs the URL and the parameter map for debugging.
            Logger.i(url + "?" + params + "---------------课程分类");
            OkHttpUtils.post().params(params).url(url).build().execute(new PublicListEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onAfter(int id) {

                }

                @Override
                public void onResponse(PublicListEntity entity, int id) {
                    try {
                        if (entity.isSuccess()) {
                            EntityPublic  entityPublic = new EntityPublic();
                            entityPublic.setSubjectId(0);
                            entityPublic.setSubjectName("全部课程");
                            oneSubjectList.add(entityPublic);
                            oneSubjectList.addAll(entity.getEntity());
                            courseOneSubjectAdapter.notifyDataSetChanged();
                        } else {
                            IToast.makeText(ToChooseCourseActivity.this, entity.getMessage());
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Must run after initComponent, because it uses courseOneSubjectAdapter. The activity itself
     * is registered as the item-click, refresh and load-more listener, so it has to implement
     * those callback interfaces.
     */
    @Override
    protected void addListener() {
        // A subject pick stores the name and id, updates both labels and closes the panel.
        // autoRefresh then leads to onRefresh through the listener set below, which clears the
        // list and reloads from page 1.
        courseOneSubjectAdapter.setListener((subjectName, subjectId) -> {
            this.subjectName=subjectName;
            this.subjectId = subjectId;
            if (subjectName.equals("全部课程")){
                subjectTitleText.setText("全部课程");
            }else {
                subjectTitleText.setText(subjectName);
            }
            subjectNameText.setText(subjectName);
            hideSubjectLayout();
            refreshLayout.autoRefresh();
        });

        twoSubjectListView.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // The panel is closed first, even when nothing else changes. Choosing the order that is
        // already active returns early, so no reload happens.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            try {
                hideOrderLayout();
                switch (checkedId) {
                    case R.id.radio1:
                        if (orderId == 3) {
                            return;
                        }
                        orderTitleText.setText("全部");
                        orderId = 3;
                        break;
                    case R.id.radio2:
                        if (orderId == 1) {
                            return;
                        }
                        orderTitleText.setText("关注度");
                        orderId = 1;
                        break;
                    case R.id.radio3:
                        if (orderId == 2) {
                            return;
                        }
                        orderTitleText.setText("最新");
                        orderId = 2;
                        break;
                }
                // A new order starts over from page 1 with an empty list. Unlike a subject change,
                // it fetches straight away, with no refresh animation and no loading indicator.
                currentPage = 1;
                courseList.clear();
                courseListAdapter.notifyDataSetChanged();
                getCourseList();
            } catch (Exception e) {

            }
        });

        // Closes any dropdown that is showing when the cover layer is tapped.
        courseCoverImage.setOnClickListener((view) -> {
            if (subject_layout.getVisibility() == View.VISIBLE) {
                hideSubjectLayout();
            }
            if (orderLayout.getVisibility() == View.VISIBLE) {
                hideOrderLayout();
            }
        });
    }

    @OnClick(R.id.back_layout)
    public void search() {


    }

    /**
     * Toggles the subject panel. The sort panel is closed before this one opens, so at most one
     * panel is visible at a time.
     */
    @OnClick(R.id.subject_layout)
    public void selectSubject() {
        try {
            if (subject_layout.getVisibility() == View.VISIBLE) {
                hideSubjectLayout();
            } else {
                if (orderLayout.getVisibility() == View.VISIBLE) {
                    hideOrderLayout();
                }
                showSubjectLayout();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Mirrors selectSubject, closing the subject panel before the sort panel opens.
     */
    @OnClick(R.id.order_layout)
    public void selectOrder() {
        try {
            if (orderLayout.getVisibility() == View.VISIBLE) {
                hideOrderLayout();
            } else {
                if (subject_layout.getVisibility() == View.VISIBLE) {
                    hideSubjectLayout();
                }
                showOrderLayout();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Shows the panel with its push-out animation, turns the title to the main colour and points
     * the arrow up.
     */
    public void showSubjectLayout() {
        try {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_out_show);
            subject_layout.setAnimation(anim);
            subject_layout.setVisibility(View.VISIBLE);
            courseCoverImage.setVisibility(View.VISIBLE);
            subjectTitleText.setTextColor(getResources().getColor(R.color.color_main));
            subjectTitleImage.setImageResource(R.drawable.course_up);
        } catch (Exception e) {

        }

    }

    /**
     * Also hides the shared cover image. This is correct only because at most one panel is ever
     * open at a time.
     */
    public void hideSubjectLayout() {
        try {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_in_close);
            subject_layout.setAnimation(anim);
            subject_layout.setVisibility(View.GONE);
            courseCoverImage.setVisibility(View.GONE);
            subjectTitleText.setTextColor(getResources().getColor(R.color.color_33));
            subjectTitleImage.setImageResource(R.drawable.course_down);
        } catch (Exception e) {

        }

    }

    public void showOrderLayout() {
        try {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_out_show);
            orderLayout.setAnimation(anim);
            orderLayout.setVisibility(View.VISIBLE);
            courseCoverImage.setVisibility(View.VISIBLE);
            orderTitleText.setTextColor(getResources().getColor(R.color.color_main));
            orderTitleImage.setImageResource(R.drawable.course_up);
        } catch (Exception e) {

        }

    }

    /**
     * Mirrors hideSubjectLayout for the sort panel, including hiding the shared cover image.
     */
    public void hideOrderLayout() {
        try {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_in_close);
            orderLayout.setAnimation(anim);
            orderLayout.setVisibility(View.GONE);
            courseCoverImage.setVisibility(View.GONE);
            orderTitleText.setTextColor(getResources().getColor(R.color.color_33));
            orderTitleImage.setImageResource(R.drawable.course_down);
        } catch (Exception e) {

        }

    }

    /**
     * Waits 2000 ms, then resets to page 1, empties the list and fetches. getCourseList's callback
     * calls finishRefresh, which ends the refresh animation.
     */
    @Override
    public void onRefresh(RefreshLayout layout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                courseList.clear();
                courseListAdapter.notifyDataSetChanged();
                getCourseList();
            }
        }, 2000);
    }

    /**
     * Waits 2000 ms, then asks for the next page. The parameter hides the refreshLayout field, so
     * the delay is posted through the parameter's layout.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If this request fails, getCourseList's callback lowers the page again, so the
                // counter stays on the last page that loaded.
                currentPage++;
                getCourseList();
            }
        }, 2000);
    }
}
