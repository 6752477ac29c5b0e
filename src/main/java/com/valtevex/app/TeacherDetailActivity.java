/*
 * Shows a teacher's profile together with a paged list of that teacher's courses. The teacher id
 * and star flag arrive as intent extras, read in initComponent. initData then sends two requests:
 * getCourseList for the current page of courses and getIntrod for the profile fields.
 * allcourse_list is shared by the adapter and the course callback, which appends each page to it.
 * Refresh resets currentPage to 1 and clears the list, load-more advances the page, and both then
 * call initData, so every pull also reloads the profile.
 */
package com.valtevex.app;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valtevex.adapter.CourseListAdapter;
import com.valtevex.base.BaseActivity;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PageEntity;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.DividerItemDecoration;
import com.valtevex.utils.GlideUtil;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 讲师详情
 */
public class TeacherDetailActivity extends BaseActivity {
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
    @BindView(R.id.teacher_image)
    ImageView teacherImage;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.teacher_level)
    TextView teacherLevel;
    @BindView(R.id.introd)
    TextView introd;
    @BindView(R.id.text_view)
    TextView textView;
    @BindView(R.id.teacherCourseNum)
    TextView teacherCourseNum;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter is built from this list. The list is only added to or cleared, and each change
     * is followed by notifyDataSetChanged.
     */
    List<EntityPublic> allcourse_list;
    CourseListAdapter courseListAdapter;
    /**
     * The page sent as page.currentPage, starting at 1. Load-more raises it before the request,
     * and a failed response steps it back.
     */
    private int currentPage = 1;

    private String teacherId;
    /**
     * A value of 0, which is also the default when the extra is absent, selects the first level
     * label in getIntrod; any other value, such as 1, selects the second.
     */
    private int isStar;

    @Override
    protected int initContentView() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    protected void initComponent() {
        // The extras are read first because both requests started in initData send teacherId.
        getIntentMessage();
        backLayout.setVisibility(View.VISIBLE);
        titleText.setText("讲师详情");

        allcourse_list = new ArrayList<>();
        courseListAdapter = new CourseListAdapter(allcourse_list,this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.group_divider,0));
        listView.setAdapter(courseListAdapter);
    }

    public void getIntentMessage() {
        // When there is no teacherId extra this is null, and String.valueOf later sends the
        // literal text "null" as the teacher id.
        teacherId = getIntent().getStringExtra("teacherId");
        isStar = getIntent().getIntExtra("isStar", 0);
    }

    @Override
    protected void initData() {
        // The two requests run independently. Only getCourseList shows the loading indicator and
        // closes the refresh and load-more indicators.
        getCourseList();
        getIntrod();
    }

    public void getCourseList() {
        try {
            showLoading(this);
            HashMap<String, String> baseParams = new HashMap<>();
            Map<String, String> param = SignUtil.getInstance().addSign(baseParams);
            param.put("teacherId", String.valueOf(teacherId));
            param.put("page.currentPage", String.valueOf(currentPage));

            String url = Address.buildRequestUrl(Address.TEACHER_COURSE);
            Logger.i(url+"?"+param+"--------------- 讲师详情");
            OkHttpUtils.post()
                    .params(param)
                    .url(url)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity entity, int id) {
                            try {
                                cancelLoading();
                                if (entity.isSuccess()) {
                                    // Both indicators are closed because this callback serves the
                                    // first load, a refresh and a load-more alike.
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    PageEntity page = entity.getEntity().getPage();
                                    // Example: with totalPageSize 2 and currentPage 2, load-more
                                    // is turned off; a refresh back to page 1 turns it on again.
                                    if (currentPage >= page.getTotalPageSize()) {
                                        refreshLayout.setLoadmoreFinished(true);
                                    } else {
                                        refreshLayout.setLoadmoreFinished(false);
                                    }
                                    // The teacher's course total. A null list throws below, the
                                    // empty catch swallows it, and nothing is added.
                                    teacherCourseNum.setText(page.getTotalResultSize() + "");
                                    allcourse_list.addAll(entity.getEntity().getCourseList());
                                    courseListAdapter.notifyDataSetChanged();
                                } else {
                                    // A failed load-more steps back, so the next one asks for the
                                    // same page again.
                                    refreshLayout.finishRefresh(false);
                                    refreshLayout.finishLoadmore(false);
                                    if (currentPage > 1) currentPage--;
                                    IToast.makeText(TeacherDetailActivity.this, entity.getMessage());
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On a network failure both indicators are closed and the page advance
                            // is undone; for example, a failed page 3 returns currentPage to 2. No
                            // message is shown.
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
     * Fills the header with the teacher's name, picture, education and career text from the
     * response. It sends no page parameter, so repeated calls ask for the same data.
     */
    public void getIntrod() {
        try {
            HashMap<String, String> baseParams = new HashMap<>();
            Map<String, String> param = SignUtil.getInstance().addSign(baseParams);
            param.put("teacherId", String.valueOf(teacherId));

            String url = Address.buildRequestUrl(Address.TEACHER_COURSE);
            Logger.i(url+"?"+param+"--------------- 讲师简介");
            OkHttpUtils.post()
                    .params(param)
                    .url(url)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity entity, int id) {
                            try {
                                if (entity.isSuccess()) {
                                    // The level label comes from the isStar intent extra, not from
                                    // the response.
                                    if (isStar == 0) {
                                        teacherLevel.setText("高级讲师");
                                    } else {
                                        teacherLevel.setText("首席讲师");
                                    }
                                    String career = entity.getEntity().getTeacher().getCareer();
                                    // Html.fromHtml turns any markup in the career text into
                                    // styled text before it is displayed.
                                    textView.setText(Html.fromHtml(career));

                                    // Address.buildImageUrl turns the picture path into a full
                                    // URL, and GlideUtil shows the image as a circle.
                                    GlideUtil.loadCircleHeadImage(TeacherDetailActivity.this, Address.buildImageUrl(entity.getEntity().getTeacher().getPicPath()), teacherImage);
                                    teacherName.setText(entity.getEntity().getTeacher().getName());
                                    introd.setText(entity.getEntity().getTeacher().getEducation());
                                }
                                    else {
                                    IToast.makeText(TeacherDetailActivity.this, entity.getMessage());
                                }
                            } catch (Exception e) {

                            }
                        }

                        // A failed request leaves the header unchanged and shows no message.
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                    });
        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Runs two seconds after the pull. The page is reset and the list emptied before initData,
        // so page 1 is not appended onto old rows.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                allcourse_list.clear();
                courseListAdapter.notifyDataSetChanged();
                initData();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Advances the page and then calls initData, which also fetches the profile again
        // alongside the next course page.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                initData();
            }
        }, 2000);
    }

    @OnClick(R.id.back_layout)
    public void onclick(View view) {
        // Only back_layout is bound to this handler; clicking it closes the screen.
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
        }
    }
}
