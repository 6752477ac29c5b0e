/*
 * Shows a paged list of non-live courses. The list can be narrowed by a first-level subject picked
 * from a side list, by play type and by sort order. Chosen filters are kept in the fields
 * subjectId, playType and orderId, and the current page in currentPage. getCourseList reads all
 * four each time it runs and appends the returned page to courseList, which the adapter displays.
 * Every filter change, and every pull-to-refresh, resets the page to 1 and clears the list before
 * fetching. Load-more only advances the page. initComponent must create both adapters before
 * addListener attaches the subject click listener.
 */
package com.valtevex.fragment;

import android.annotation.SuppressLint;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valtevex.adapter.CourseListAdapter;
import com.valtevex.adapter.CourseOneSubjectAdapter;
import com.valtevex.app.HomeSearchActivity;
import com.valtevex.app.R;
import com.valtevex.base.BaseFragment;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PageEntity;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.PublicListEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.entity.callback.PublicListEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.ClickUtil;
import com.valtevex.utils.DividerItemDecoration;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Fragment whose layout, bound views and lifecycle hooks (initComponent, initData, addListener)
 * come from BaseFragment. It also serves as the refresh and load-more listener for refreshLayout.
 */
public class CourseListFragment extends BaseFragment{

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.course_list_view)
    RecyclerView courseListView;
    @BindView(R.id.recycler_one)
    RecyclerView recyclerOne;
    @BindView(R.id.image_radio)
    RadioButton imageRadio;
    @BindView(R.id.mp3_radio)
    RadioButton mp3Radio;
    @BindView(R.id.pdf_radio)
    RadioButton pdfRadio;
    @BindView(R.id.video_radio)
    RadioButton videoRadio;
    @BindView(R.id.all_radio)
    RadioButton allRadio;
    @BindView(R.id.course_radio)
    RadioGroup courseRadio;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radioButton2;
    @BindView(R.id.radio3)
    RadioButton radioButton3;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.course_cover_image)
    ImageView courseCoverImage;
    @BindView(R.id.view_image)
    View viewImage;

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.null_text)
    TextView nullText;

    @BindView(R.id.order_layout)
    LinearLayout orderLayout;
    @BindView(R.id.order_title_layout)
    LinearLayout orderTitleLayout;
    @BindView(R.id.subject_title_layout)
    LinearLayout subjectTitleLayout;
    @BindView(R.id.sort_linear)
    LinearLayout sortLinear;
    @BindView(R.id.subject_layout)
    LinearLayout subject_layout;
    @BindView(R.id.subject_title_text)
    TextView subjectTitleText;
    @BindView(R.id.order_title_text)
    TextView orderTitleText;
    @BindView(R.id.right_text)
    TextView rightText;

    /**
     * 0 selects every subject. It is also the id of the synthetic "全部课程" entry that getOneSubject
     * puts first, so picking that entry restores the initial filter.
     */
    private int subjectId=0;
    private String subjectName;

    /**
     * sortName and statusName are joined as "sortName-statusName" into orderTitleText. The
     * play-type listener changes only the first half and the sort listener only the second.
     */
    private String sortName="全部";
    private String statusName="默认";

    /**
     * The adapter holds this same list instance, so later code mutates it in place with clear and
     * addAll and never reassigns it after the adapter is built.
     */
    private List<EntityPublic> courseList=new ArrayList<>();
    private CourseListAdapter courseListAdapter;
    private CourseOneSubjectAdapter courseOneSubjectAdapter;
    /**
     * Backs the left subject column. getOneSubject fills it with the synthetic entry followed by
     * the server's first-level subjects.
     */
    private List<EntityPublic> oneSubjectList=new ArrayList<>();

    /**
     * Starts at 3, outside the 0..2 values set by the sort radios. The first tap on any sort radio
     * therefore never matches the early-return check and always triggers a reload.
     */
    private int orderId=3;

    //播放类型（播放类型：VIDEO（视频）；AUDIO（音频）；PDF；GRAPHIC（图文））  全部传 空
    private String playType="";

    /**
     * One-based page index sent as page.currentPage. It is reset to 1 on every filter change or
     * refresh and incremented only by onLoadmore.
     */
    private int currentPage = 1;


    @Override
    protected void initComponent() {

        backLayout.setVisibility(View.GONE);
        titleText.setText(R.string.course);
        rightImage.setImageResource(R.drawable.community_home_search);
        rightImage.setVisibility(View.VISIBLE);

        // The list is recreated before the adapter is constructed, so the adapter and the field
        // refer to the same object from here on.
        courseList=new ArrayList<>();
        courseListAdapter=new CourseListAdapter(courseList,getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        courseListView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off on both lists so that scroll gestures are handled by the
        // enclosing refresh layout.
        courseListView.setNestedScrollingEnabled(false);
        courseListView.addItemDecoration(new DividerItemDecoration(
                getActivity(), LinearLayoutManager.VERTICAL, R.drawable.task_divider,0));
        courseListView.setAdapter(courseListAdapter);

        //左边分类
        courseOneSubjectAdapter=new CourseOneSubjectAdapter(oneSubjectList,getActivity());
        LinearLayoutManager subjectLayoutManager = new LinearLayoutManager(getActivity());
        subjectLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerOne.setLayoutManager(subjectLayoutManager);
        recyclerOne.setNestedScrollingEnabled(false);
        recyclerOne.addItemDecoration(new DividerItemDecoration(
                getActivity(), LinearLayoutManager.VERTICAL, R.drawable.task_divider,0));
        recyclerOne.setAdapter(courseOneSubjectAdapter);


    }

    @Override
    protected void initData() {

        // Both requests start without waiting for each other. Only getCourseList's callbacks call
        // cancelLoading, so the loading indicator stays up until the course request finishes,
        // whatever the subject request does.
        courseList.clear();

        showLoading(getActivity());

        getOneSubject();
        getCourseList();

    }

    /**
     * Builds a signed parameter map from the current filters and posts it to the course list
     * endpoint. On success it appends the returned page to courseList and updates the refresh
     * layout's loading state. Any error, or a response whose success flag is false, ends the
     * refresh or load-more as failed and shows nullText in place of the list.
     */
    private void getCourseList() {
        try {
            HashMap<String,String> map=new HashMap<>();
            // The filter values are put into the map that addSign returns, after signing has
            // already run on an empty map.
            Map<String,String> params= SignUtil.getInstance().addSign(map);
            params.put("sellType","NOLIVE");      //非直播
            // Taken from the last subject click; 0 means all subjects.
            params.put("subjectId",String.valueOf(subjectId));
            params.put("order",String.valueOf(orderId));          //排序（排序：0默认，1热门，2最新）

            // An empty string requests every play type; otherwise it holds VIDEO, AUDIO, PDF or
            // GRAPHIC.
            params.put("playType",playType);
            params.put("page.currentPage",String.valueOf(currentPage));

            String url = Address.buildRequestUrl(Address.COURSE_LIST);
            Logger.i(url+"?"+params+"--------------- 课程");

            OkHttpUtils
                    .post()
                    .params(params)
                    .url(url)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Both finish calls are made because this one request serves both
                            // pull-to-refresh and load-more, and either may be in progress.
                            cancelLoading();
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            // The list view is hidden even if earlier pages were loaded. Its items
                            // stay in courseList and reappear once a later request returns data.
                            courseListView.setVisibility(View.GONE);
                            nullText.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onResponse(PublicEntity entity, int id) {
                            try {
                                cancelLoading();

                                if (entity.isSuccess()) {
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);

                                    // The page block in the response tells whether further pages
                                    // exist.
                                    PageEntity pageEntity = entity.getEntity().getPage();

                                    // For example, with totalPageSize 3, loading page 3 disables
                                    // load-more, while page 2 leaves it enabled so the next pull
                                    // asks for page 3.
                                    if(currentPage >= pageEntity.getTotalPageSize()){
                                        refreshLayout.setLoadmoreFinished(true);
                                    }else{
                                        refreshLayout.setLoadmoreFinished(false);
                                    }

                                    // A null or empty course list hides the RecyclerView and shows
                                    // nullText. This applies to any page, not only page 1.
                                    if (entity.getEntity().getCourseList() != null && entity.getEntity().getCourseList().size() != 0) {

                                        courseListView.setVisibility(View.VISIBLE);
                                        nullText.setVisibility(View.GONE);

                                        // Appends rather than replaces. Restarting at page 1
                                        // relies on the caller having cleared courseList first.
                                        courseList.addAll(entity.getEntity().getCourseList());
                                        courseListAdapter.notifyDataSetChanged();

                                    } else {

                                        courseListView.setVisibility(View.GONE);
                                        nullText.setVisibility(View.VISIBLE);
                                    }


                                } else {
                                    refreshLayout.finishRefresh(false);
                                    refreshLayout.finishLoadmore(false);
                                    courseListView.setVisibility(View.GONE);
                                    nullText.setVisibility(View.VISIBLE);

                                }
                            }catch (Exception e){}
                        }

                    });
        }catch (Exception e){}

    }


    /**
     * Requests the top-level subjects (parentId 0) and fills oneSubjectList for the left column.
     * Network errors are ignored, and a response whose success flag is false only shows a toast.
     */
    private void getOneSubject() {
        try {
            HashMap<String,String> map=new HashMap<>();
            Map<String,String> params=SignUtil.getInstance().addSign(map);
            params.put("parentId","0");           //父分类ID，传递0，表示拉取一级分类列表

            String url = Address.buildRequestUrl(Address.COURSE_SUBJECT_LIST);
            Logger.i(url+"?"+params+"---------------一级分类");

            OkHttpUtils
                    .post()
                    .params(params)
                    .url(url)
                    .build()
                    .execute(new PublicListEntityCallback() {
                        @Override
                        public void onAfter(int id) {
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(PublicListEntity entity, int id) {
                            try {
                                if (entity.isSuccess())
                                {
                                    // Synthetic "all" entry with subjectId 0, placed first so that
                                    // selecting it sends subjectId 0 and lifts the subject filter.
                                    EntityPublic entityPublic=new EntityPublic();
                                    entityPublic.setSubjectId(0);
                                    entityPublic.setSubjectName("全部课程");

                                    oneSubjectList.add(entityPublic);
                                    oneSubjectList.addAll(entity.getEntity());
                                    courseOneSubjectAdapter.notifyDataSetChanged();

                                } else {

                                    // The toast shows the server's message text.
                                    IToast.makeText(getActivity(),entity.getMessage());
                                }
                            }catch (Exception e){}
                        }
                    });
        }catch (Exception e){}

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void addListener() {
        // The fragment itself receives these callbacks through onRefresh and onLoadmore below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        // Choosing a subject stores its name and id, closes the subject panel and starts a
        // refresh. The refresh goes through onRefresh, which resets the page before fetching.
        courseOneSubjectAdapter.setListener(new CourseOneSubjectAdapter.SubjectItemClick() {
            @Override
            public void onSubjectItem(String name, int id) {
                subjectName=name;
                subjectId=id;
                if(name.equals("全部课程")){
                    subjectTitleText.setText("全部课程");
                }else{
                    subjectTitleText.setText(name);
                }

                hideSubjectLayout();
                // autoRefresh runs the refresh animation and calls onRefresh. The request
                // therefore starts only after onRefresh's 2000 ms delay.
                refreshLayout.autoRefresh();
            }
        });

        // Maps each play-type radio to its playType value and label. If the mapped value is
        // already active, it returns early. Otherwise it falls through to the shared tail that
        // restarts the list at page 1.
        courseRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                try {
                    switch (checkedId) {
                        case R.id.all_radio:
                            // The early return skips a redundant request when the chosen type is
                            // already in effect, for example "" when all_radio is picked again.
                            if(playType.equals("")){
                                return;
                            }

                            sortName="全部";
                            orderTitleText.setText(sortName + "-" + statusName);
                            playType = "";

                            break;
                        case R.id.image_radio:
                            if (playType.equals("GRAPHIC")){
                                return;
                            }

                            sortName = "图文";
                            orderTitleText.setText(sortName + "-" + statusName);
                            playType = "GRAPHIC";
                            break;

                        case R.id.mp3_radio:
                            if(playType.equals("AUDIO")){
                                return;
                            }

                            sortName = "音频";
                            orderTitleText.setText(sortName + "-" + statusName);
                            playType = "AUDIO";
                            break;

                        case R.id.pdf_radio:
                            if(playType.equals("PDF")){
                                return;
                            }

                            sortName = "PDF";
                            orderTitleText.setText(sortName + "-" + statusName);
                            playType = "PDF";
                            break;

                        case R.id.video_radio:
                            if(playType.equals("VIDEO")){
                                return;
                            }

                            sortName = "视频";
                            orderTitleText.setText(sortName + "-" + statusName);
                            playType = "VIDEO";
                            break;

                    }

                    // Shared tail for every case that did not return early. A checkedId matching
                    // no case also reaches this point and reloads with unchanged filters.
                    currentPage=1;
                    // The list is cleared because getCourseList appends. Without this, page 1 of
                    // the new filter would be added after the old results.
                    courseList.clear();
                    getCourseList();
                }catch (Exception e){}
            }
        });


        // Maps radio1, radio2 and radio3 to order values 0, 1 and 2 (default, hot, newest). It
        // updates the label's second half and then reloads from page 1, unless that order is
        // already active.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                try {
                    switch (checkedId) {
                        case R.id.radio1:
                            // 默认
                            if(orderId == 0){
                                return;
                            }

                            statusName = "默认";
                            // The literal equals the statusName just assigned, so the label
                            // matches what a later play-type change will build.
                            orderTitleText.setText(sortName + "-" + "默认");
                            orderId = 0;
                            break;

                        case R.id.radio2:
                            // 热门
                            if(orderId == 1){
                                return;
                            }

                            statusName = "热门";
                            orderTitleText.setText(sortName + "-" + "热门");
                            orderId = 1;
                            break;

                        case R.id.radio3:
                            // 最新
                            if(orderId == 2){
                                return;
                            }

                            statusName = "最新";
                            orderTitleText.setText(sortName + "-" + "最新");
                            orderId = 2;
                            break;
                    }

                    currentPage=1;
                    courseList.clear();
                    getCourseList();
                }catch (Exception e){}
            }
        });
    }

    /**
     * Single click handler for the title-bar search icon, the two panel toggles and the two
     * overlay views. The subject panel and the sort panel are kept mutually exclusive: opening one
     * first closes the other. Tapping courseCoverImage closes whichever panel is open.
     */
    @OnClick({R.id.order_title_layout, R.id.course_cover_image, R.id.right_image,R.id.subject_title_layout,R.id.view_image})
    public void selectOrder(View view){
        switch (view.getId()){
            case R.id.right_image:
                // Returns early while ClickUtil.isFastClick() reports true, so a rapid second tap
                // does not start HomeSearchActivity again.
                if (ClickUtil.isFastClick()){
                    return;
                }
                openActivity(HomeSearchActivity.class);
                break;
            case R.id.subject_title_layout:
                // Acts as a toggle: a visible subject panel is closed, otherwise the sort panel is
                // closed first if open and the subject panel is shown.
                if(sortLinear.getVisibility()==View.VISIBLE){
                    hideSubjectLayout();
                }else{
                    if(orderLayout.getVisibility() == View.VISIBLE){
                        hideOrderLayout();
                    }
                    showSubjectLayout();
                }

                break;
            // view_image only closes the subject panel; it never opens it.
            case R.id.view_image:
                if(sortLinear.getVisibility()==View.VISIBLE){
                    hideSubjectLayout();
                }
                break;
            case R.id.order_title_layout:
                if(orderLayout.getVisibility() == View.VISIBLE){
                    hideOrderLayout();
                }else{
                    if(subject_layout.getVisibility()==View.VISIBLE){
                        hideSubjectLayout();
                    }
                    showOrderLayout();
                }
                break;
            case R.id.course_cover_image:

                if (sortLinear.getVisibility() == View.VISIBLE) {
                    hideSubjectLayout();
                }
                if(orderLayout.getVisibility() == View.VISIBLE){
                    hideOrderLayout();
                }
                break;
        }

    }
    //分类条目
    public void showSubjectLayout(){
        // Shows the subject panel together with courseCoverImage, which lies over the list while
        // any panel is open.
        Animation animation= AnimationUtils.loadAnimation(getActivity(),R.anim.push_left_out_show);
        sortLinear.setAnimation(animation);
        sortLinear.setVisibility(View.VISIBLE);
        courseCoverImage.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the subject panel and the overlay, and resets the subject title color to color_99.
     */
    public void hideSubjectLayout(){
        Animation animation=AnimationUtils.loadAnimation(getActivity(),R.anim.slide_in_from_left);
        subject_layout.setAnimation(animation);
        sortLinear.setVisibility(View.GONE);
        courseCoverImage.setVisibility(View.GONE);
        subjectTitleText.setTextColor(getResources().getColor(R.color.color_99));
    }
    //排序条目
    public void showOrderLayout(){
        Animation animation=AnimationUtils.loadAnimation(getActivity(),R.anim.push_out_show);
        orderLayout.setAnimation(animation);
        orderLayout.setVisibility(View.VISIBLE);
        courseCoverImage.setVisibility(View.VISIBLE);
        orderTitleText.setTextColor(getResources().getColor(R.color.color_main));
    }

    /**
     * Hides the sort panel and overlay, and restores the sort title to color_99. Any exception
     * thrown here is caught and ignored.
     */
    public void hideOrderLayout(){
        try {
            Animation animation=AnimationUtils.loadAnimation(getActivity(),R.anim.slide_in_close);
            orderLayout.setAnimation(animation);
            orderLayout.setVisibility(View.GONE);
            courseCoverImage.setVisibility(View.GONE);
            orderTitleText.setTextColor(getResources().getColor(R.color.color_99));
        }catch (Exception e){}
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // The 2000 ms delay keeps the refresh header visible before the reload. After it, the page
        // is reset to 1 and the list is emptied and redrawn, so old items disappear before the new
        // response arrives.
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

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The parameter shadows the refreshLayout field, so getLayout is called on the layout that
        // raised the callback.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Advances before the request: after page 2 has loaded, this asks for page 3, and
                // the response is appended to the existing items.
                currentPage++;
                getCourseList();

            }
        }, 2000);
    }
}
