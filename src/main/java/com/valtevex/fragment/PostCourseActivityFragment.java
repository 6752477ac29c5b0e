/*
 * Drives the home page from three signed POST requests. initData fetches the banners, while each
 * resume clears the grid and fetches both the summary and page 1 of the course list. The course
 * list, current page, type and status are shared fields. The type tabs, the status popup and
 * pull-to-refresh reset the page to 1 and clear the list before reloading, while load-more bumps
 * the page and appends. The summary remembers the last studied course in entityPublic, which the
 * continue bar's taps then open.
 */
package com.valtevex.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valtevex.adapter.PostCourseAdapter;
import com.valtevex.app.BannerDetailActivity;
import com.valtevex.app.R;
import com.valtevex.base.BaseFragment;
import com.valtevex.base.DemoApplication;
import com.valtevex.course.CourseDetailsActivity;
import com.valtevex.course.PostCourseActivity;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.BannerModel;
import com.valtevex.utils.GlideUtil;
import com.valtevex.utils.ScreenUtil;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.CustomPopWindow;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The home page: a strip of banners over PostCourseActivity's post courses (summary counts, type
 * tabs, status popup, paged grid, continue bar) without the title bar.
 */
public class PostCourseActivityFragment extends BaseFragment {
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
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.required)
    TextView required;
    @BindView(R.id.choosed)
    TextView choosed;
    @BindView(R.id.tag1)
    ImageView tag1;
    @BindView(R.id.tag2)
    ImageView tag2;
    @BindView(R.id.tag3)
    ImageView tag3;
    @BindView(R.id.all_relat)
    RelativeLayout allRelat;
    @BindView(R.id.required_relat)
    RelativeLayout requiredRelat;
    @BindView(R.id.choosed_relat)
    RelativeLayout choosedRelat;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.stuied_course)
    TextView stuiedCourse;
    @BindView(R.id.go_on)
    TextView goOn;
    @BindView(R.id.cancel_go_on)
    LinearLayout cancelGoOn;
    @BindView(R.id.go_on_linear)
    LinearLayout goOnLinear;
    @BindView(R.id.choose_type)
    LinearLayout chooseType;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.down)
    ImageView down;
    @BindView(R.id.zero_course)
    LinearLayout zeroCourse;
    @BindView(R.id.none_course)
    LinearLayout noneCourse;
    @BindView(R.id.course_count_linear)
    LinearLayout course_count_linear;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.have_course)
    LinearLayout haveCourse;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner)
    LinearLayout banner;

    /**
     * Read once in initComponent from the preferences and sent with every course request.
     */
    private int userId;
    private String username;
    private int course_status = 0;// 课程状态 0：全部、1：未完成、2:已完成
    private int course_type = 0;// [课程类型]0：全部、 1：岗位必修 、2：岗位选修课
    private List<EntityPublic> courseList = new ArrayList<>();
    /**
     * 1-based page, sent by both the summary and the list requests.
     */
    private int currentPage = 1;
    private PostCourseAdapter postCourseAdapter;
    /**
     * Last studied course from the summary. It is set only when the course has a name, and the
     * continue taps use it.
     */
    EntityPublic entityPublic;
    /**
     * Replaced with a new popup each time the status selector is tapped.
     */
    private CustomPopWindow mCustomPopWindow;

    @Override
    protected int initContentView() {
        return R.layout.fragment_post_course;
    }

    @Override
    protected void initComponent() {
        userId = DemoApplication.getInstance().iSharedPreferences.getInt("userId");
        username = DemoApplication.getInstance().iSharedPreferences.getString("nickname");
        postCourseAdapter = new PostCourseAdapter(courseList, getActivity());
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(postCourseAdapter);
    }

    /** The banners, side by side, one screen wide each; a tap opens the banner's page. */
    @Override
    protected void initData() {
        Map<String, String> params = SignUtil.getInstance().addSign(new HashMap<String, String>());
        // Only the signature params are sent, and errors are ignored, leaving the strip as it was.
        OkHttpUtils.post().params(params).url(Address.buildRequestUrl(Address.HOME_INDEX)).build().execute(new PublicEntityCallback() {
            @Override
            public void onResponse(PublicEntity entity, int id) {
                try {
                    if (entity.isSuccess()) {
                        // Each banner becomes a new ImageView as wide as the screen, added after
                        // any already in the strip. For example, three banners on a 1080-pixel
                        // screen make the strip 3240 pixels wide.
                        for (BannerModel model : entity.getEntity().getBannerList()) {
                            ImageView img = new ImageView(getActivity());
                            banner.addView(img, ScreenUtil.getInstance(getActivity()).getScreenWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
                            GlideUtil.loadImage(getActivity(), Address.buildImageUrl(model.getImageUrl()), img);
                            // The listener captures this loop's model, so each image opens its own
                            // banner's url with its tips as the name.
                            img.setOnClickListener(v -> startActivity(new Intent(getActivity(), BannerDetailActivity.class)
                                    .putExtra("url", Address.joinDomainUrl(model.getUrl())).putExtra("name", model.getTips())));
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset before both requests, so the list request asks for page 1 and does not append to
        // the old rows.
        courseList.clear();
        currentPage = 1;
        getCourseList();
        getData();
    }

    @Override
    protected void addListener() {
        // The fragment itself listens, so pulls reach onRefresh and onLoadmore.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    /** The summary: counts, job names and the last studied course. */
    private void getData() {
        Map<String, String> params = SignUtil.getInstance().addSign(new HashMap<String, String>());
        params.put("userId", String.valueOf(userId));
        // The summary uses the same endpoint as the list, with the current status and page but no
        // assignmentType.
        params.put("status", String.valueOf(course_status));
        params.put("page.currentPage", String.valueOf(currentPage));
        OkHttpUtils.post().params(params).url(Address.buildRequestUrl(Address.POST_COURSE)).build().execute(new PublicEntityCallback() {
            @Override
            public void onResponse(PublicEntity entity, int id) {
                try {
                    if (entity.isSuccess()) {
                        EntityPublic e = entity.getEntity();
                        course_count_linear.setVisibility(View.VISIBLE);
                        // A total of 0 swaps the course area for the two empty views.
                        boolean zero = e.getCourseCountMap().getTotal() == 0;
                        haveCourse.setVisibility(zero ? View.GONE : View.VISIBLE);
                        noneCourse.setVisibility(zero ? View.VISIBLE : View.GONE);
                        zeroCourse.setVisibility(zero ? View.VISIBLE : View.GONE);
                        // A nameless last course hides the continue bar and leaves entityPublic as
                        // it was.
                        if (e.getLastStudyCourse().getName() == null) {
                            goOnLinear.setVisibility(View.GONE);
                        } else {
                            goOnLinear.setVisibility(View.VISIBLE);
                            entityPublic = e.getLastStudyCourse();
                            stuiedCourse.setText(entityPublic.getName() + " " + entityPublic.getKpointName());
                        }
                        name.setText(username);
                        post.setText(e.getJobNames());
                        // Counts pair up as finished and total. For example, 3 finished of 10
                        // required show as "3" and " / 10" side by side, and the elective pair
                        // takes the same form.
                        allCourse.setText(e.getCourseCountMap().getTotal() + "");
                        overRequiredCourse.setText(e.getCourseCountMap().getComFinishCount() + "");
                        allRequiredCourse.setText(" / " + e.getCourseCountMap().getComTotalCount());
                        overChoosedCourse.setText(e.getCourseCountMap().getEleFinishCount() + "");
                        allChoosedCourse.setText(" / " + e.getCourseCountMap().getEleTotalCount());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /** One page for the current type and status, appended to the grid. */
    private void getCourseList() {
        Map<String, String> params = SignUtil.getInstance().addSign(new HashMap<String, String>());
        params.put("userId", String.valueOf(userId));
        // Type 0 omits assignmentType; 1 sends COMPULSORY and 2 sends ELECTIVE.
        if (course_type != 0) {
            params.put("assignmentType", course_type == 1 ? "COMPULSORY" : "ELECTIVE");
        }
        params.put("status", String.valueOf(course_status));
        params.put("page.currentPage", String.valueOf(currentPage));
        OkHttpUtils.post().params(params).url(Address.buildRequestUrl(Address.POST_COURSE)).build().execute(new PublicEntityCallback() {
            @Override
            public void onResponse(PublicEntity entity, int id) {
                try {
                    // The loading dialog is dismissed before the success check, so it also closes
                    // on an unsuccessful reply.
                    cancelLoading();
                    if (entity.isSuccess()) {
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadmore(true);
                        // Marks the end of paging once the page reaches the server's page count:
                        // page 2 of 2 finishes it, while page 1 of 2 leaves load-more open.
                        refreshLayout.setLoadmoreFinished(currentPage >= entity.getEntity().getPage().getTotalPageSize());
                        List<EntityPublic> page = entity.getEntity().getCourseList();
                        // A null or empty page hides the grid and shows the none view; otherwise
                        // its courses are appended to the shared list.
                        if (page != null && page.size() != 0) {
                            recyclerview.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            courseList.addAll(page);
                            postCourseAdapter.notifyDataSetChanged();
                        } else {
                            recyclerview.setVisibility(View.GONE);
                            none.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the dialog is closed on a network error; the list is left unchanged.
                cancelLoading();
            }
        });
    }

    @OnClick({R.id.all_relat, R.id.required_relat, R.id.choosed_relat, R.id.stuied_course, R.id.go_on, R.id.cancel_go_on, R.id.choose_type})
    public void onViewClicked(View view) {
        // The stuied_course and go_on taps share one case and read entityPublic, which the summary
        // set when it showed the bar.
        switch (view.getId()) {
            case R.id.stuied_course:// 续学课程
            case R.id.go_on:
                // from is set to "go_on" for the detail screen, alongside the course and kpoint
                // ids.
                startActivity(new Intent(getActivity(), CourseDetailsActivity.class)
                        .putExtra("courseId", entityPublic.getId())
                        .putExtra("kpointId", entityPublic.getKpointId())
                        .putExtra("from", "go_on"));
                break;
            case R.id.all_relat:
                selectType(0);
                break;
            case R.id.required_relat:
                selectType(1);
                break;
            case R.id.choosed_relat:
                selectType(2);
                break;
            case R.id.cancel_go_on:
                // Applies the animation from PostCourseActivity.moveToViewBottom, then hides the
                // bar until a later summary shows it again.
                goOnLinear.setAnimation(PostCourseActivity.moveToViewBottom());
                goOnLinear.setVisibility(View.GONE);
                break;
            case R.id.choose_type:
                // The popup content is inflated afresh on each tap, with no parent.
                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu, null);
                View.OnClickListener listener = v -> {
                    mCustomPopWindow.dissmiss();
                    // menu1 maps to status 0, menu2 to 1 and any other item to 2. The label copies
                    // the tapped item's text, then the list restarts from page 1.
                    course_status = v.getId() == R.id.menu1 ? 0 : v.getId() == R.id.menu2 ? 1 : 2;
                    type.setText(((TextView) v).getText());
                    currentPage = 1;
                    courseList.clear();
                    getCourseList();
                };
                contentView.findViewById(R.id.menu1).setOnClickListener(listener);
                contentView.findViewById(R.id.menu2).setOnClickListener(listener);
                contentView.findViewById(R.id.menu3).setOnClickListener(listener);
                // Shown 20 pixels below the selector; the item listener dismisses it through this
                // field.
                mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity()).setView(contentView).create()
                        .showAsDropDown(chooseType, 0, 20);
                break;
        }
    }

    /** Selects the type tab (0 all, 1 required, 2 elective) and reloads its first page. */
    private void selectType(int t) {
        // Tapping the tab that is already selected does nothing, so it does not reload.
        if (course_type == t) {
            return;
        }
        course_type = t;
        TextView[] texts = {all, required, choosed};
        ImageView[] tags = {tag1, tag2, tag3};
        // The selected label gets the first color and shows its marker; the other two labels get
        // the second color and hide theirs.
        for (int i = 0; i < 3; i++) {
            texts[i].setTextColor(Color.parseColor(i == t ? "#3BA6F6" : "#444444"));
            tags[i].setVisibility(i == t ? View.VISIBLE : View.GONE);
        }
        currentPage = 1;
        courseList.clear();
        // Unlike the popup path, a tab change shows the loading dialog, which the reply in
        // getCourseList closes.
        showLoading(getActivity());
        getCourseList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After 2000 ms it clears the list, resets the page and reloads both the list and the
        // summary.
        refreshLayout.getLayout().postDelayed(() -> {
            courseList.clear();
            currentPage = 1;
            getCourseList();
            getData();
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(() -> {
            // Increments before the request, so the next page is appended to the rows already
            // shown.
            currentPage++;
            getCourseList();
        }, 2000);
    }
}
