/*
 * Shows a two-column grid of library entries fetched page by page from the WENKU_LIST endpoint,
 * filtered by a top-level subject and sorted by one of three orders. initComponent wires the
 * adapters to the pdfList and oneSubjectList fields, initData fires the subject and first-page
 * requests, and addListener connects pull-to-refresh, load-more, the subject list and the sort
 * radio group. subjectId, orderId and currentPage are shared by every path and are read by
 * getCourseList at request time. Each path that changes the filter or the order resets currentPage
 * to 1 and clears pdfList first, because responses are only ever appended. Two panels, subject and
 * order, open over the list, with courseCoverImage shown behind them as a shared backdrop.
 */
package com.valtevex.app;

import android.support.annotation.IdRes;
import android.support.v7.widget.GridLayoutManager;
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
import com.valtevex.adapter.PDFListAdapter;
import com.valtevex.adapter.PDFOneSubjectAdapter;
import com.valtevex.base.BaseActivity;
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

public class MineWenKuActivity extends BaseActivity {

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
    @BindView(R.id.subject_title_text)
    TextView subjectTitleText;
    @BindView(R.id.subject_title_layout)
    LinearLayout subjectTitleLayout;
    @BindView(R.id.order_title_text)
    TextView orderTitleText;
    @BindView(R.id.order_title_layout)
    LinearLayout orderTitleLayout;
    @BindView(R.id.course_list_view)
    RecyclerView pdfRecycler;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.course_cover_image)
    ImageView courseCoverImage;
    @BindView(R.id.one_subject_list_view)
    RecyclerView oneSubjectListView;
    @BindView(R.id.subject_layout)
    LinearLayout subjectLayout;
    @BindView(R.id.radio0)
    RadioButton radio0;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.order_layout)
    LinearLayout orderLayout;
    @BindView(R.id.recycler_one)
    RecyclerView recyclerOne;
    @BindView(R.id.view_image)
    View viewImage;
    @BindView(R.id.sort_linear)
    LinearLayout sortLinear;
    private PDFListAdapter pdfListAdapter;
    private PDFOneSubjectAdapter pdfOneSubjectAdapter;
    /**
     * Top-level subject filter sent as subjectOneId; 0 is also the id of the synthetic first entry
     * added by getOneSubject, so the starting state matches choosing that entry.
     */
    private int subjectId = 0;
    /**
     * getCourseList appends each page here and then calls notifyDataSetChanged on pdfListAdapter,
     * which was built with this list.
     */
    private List<EntityPublic> pdfList = new ArrayList<>();
    private List<EntityPublic> oneSubjectList = new ArrayList<>();
    /**
     * Sort code sent as orderNum: 0 for radio0, 2 for radio1, 1 for radio2; the radio listener
     * reloads only when this value changes.
     */
    private int orderId = 0;
    /**
     * 1-based page number sent as page.currentPage; onLoadmore increments it, while a refresh or a
     * new sort order resets it to 1.
     */
    private int currentPage = 1;

    @Override
    protected void initComponent() {
        titleText.setText("我的文库");
        rightImage.setVisibility(View.VISIBLE);
        // Reassigned before the adapter is built, so the adapter and this field refer to the same
        // list.
        pdfList = new ArrayList<>();
        pdfListAdapter = new PDFListAdapter(pdfList, this);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        pdfRecycler.setLayoutManager(manager);
        // Nested scrolling is turned off on both lists so that they scroll with their container.
        pdfRecycler.setNestedScrollingEnabled(false);
        pdfRecycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,
                R.drawable.task_divider, 0));
        pdfRecycler.setAdapter(pdfListAdapter);

        // This list starts empty; getOneSubject fills it and then notifies this adapter.
        pdfOneSubjectAdapter = new PDFOneSubjectAdapter(oneSubjectList, this);
        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        linearManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerOne.setLayoutManager(linearManager);
        recyclerOne.setNestedScrollingEnabled(false);
        recyclerOne.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,
                R.drawable.task_divider, 0));
        recyclerOne.setAdapter(pdfOneSubjectAdapter);
    }

    @Override
    protected void initData() {
        // Clearing first keeps a repeated initData from appending page one onto old rows; the
        // loading indicator is dismissed only in getCourseList's callbacks.
        pdfList.clear();
        showLoading(this);
        getOneSubject();
        getCourseList();
    }

    /**
     * Requests page currentPage for the current subjectId and orderId and appends the result to
     * pdfList. It never clears the list, so callers reset currentPage and clear pdfList before
     * asking for page 1. On success the refresh and load-more animations both finish as
     * successful; on a failed reply or an error they finish as failed.
     */
    private void getCourseList() {
        try {
            HashMap<String, String> map = new HashMap<String, String>();

            // The paging, subject and order values are put into the map returned by addSign, after
            // the signing call.
            Map<String, String> params = SignUtil.getInstance().addSign(map);
            params.put("page.currentPage", String.valueOf(currentPage));
            params.put("subjectOneId", String.valueOf(subjectId));
            params.put("orderNum", String.valueOf(orderId));
            String url = Address.buildRequestUrl(Address.WENKU_LIST);
            Logger.i(url + "?" + params + "--------------- 文库列表");
            OkHttpUtils.post()
                    .params(params)
                    .url(url)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity entity, int id) {
                            try {
                                cancelLoading();
                                if (entity.isSuccess()) {
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    PageEntity pageEntity = entity.getEntity().getPage();
                                    // Load-more is switched off once the current page reaches the
                                    // total. With 3 pages, page 3 gives 3 >= 3 and disables it,
                                    // while page 2 leaves it on; a total of 0 also disables it at
                                    // page 1.
                                    if (currentPage >= pageEntity.getTotalPageSize()) {
                                        refreshLayout.setLoadmoreFinished(true);
                                    } else {
                                        refreshLayout.setLoadmoreFinished(false);
                                    }
                                    // The empty text replaces the grid when this response's
                                    // library list is null or empty.
                                    if (entity.getEntity().getLibraryList() == null ||
                                            entity.getEntity().getLibraryList().size() == 0) {
                                        pdfRecycler.setVisibility(View.GONE);
                                        nullText.setVisibility(View.VISIBLE);
                                    } else {
                                        pdfRecycler.setVisibility(View.VISIBLE);
                                        nullText.setVisibility(View.GONE);
                                    }
                                    pdfList.addAll(entity.getEntity().getLibraryList());
                                    pdfListAdapter.notifyDataSetChanged();
                                } else {
                                    refreshLayout.finishRefresh(false);
                                    refreshLayout.finishLoadmore(false);
                                    pdfRecycler.setVisibility(View.GONE);
                                    nullText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A transport error only dismisses loading and ends both animations as
                            // failed; the grid, pdfList and currentPage keep their values.
                            cancelLoading();
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                        }
                    });

        } catch (Exception e) {

        }
    }


    /**
     * Fetches the subject choices with parentId 0 and appends them after a synthetic entry with
     * subjectId 0, so picking that entry resets the filter. Because the list is appended to,
     * onRefresh clears oneSubjectList before calling this again.
     */
    private void getOneSubject() {
        try {
            HashMap<String, String> map = new HashMap<String, String>();

            Map<String, String> params = SignUtil.getInstance().addSign(map);
            params.put("parentId", "0");
            String url = Address.buildRequestUrl(Address.WENKUSUBJECT_LIST);
            Logger.i(url + "?" + params + "---------------分类");
            OkHttpUtils.post()
                    .params(params)
                    .url(url)
                    .build()
                    .execute(new PublicListEntityCallback() {
                        @Override
                        public void onResponse(PublicListEntity entity, int id) {
                            try {
                                if (entity.isSuccess()) {
                                    EntityPublic ep = new EntityPublic();
                                    ep.setSubjectId(0);
                                    ep.setSubjectName("全部");
                                    oneSubjectList.add(ep);
                                    oneSubjectList.addAll(entity.getEntity());
                                    pdfOneSubjectAdapter.notifyDataSetChanged();
                                } else {
                                    // A non-success reply shows the server message as a toast and
                                    // leaves the subject list unchanged.
                                    IToast.makeText(MineWenKuActivity.this,
                                            entity.getMessage());
                                }

                            } catch (Exception e) {
                            }
                        }

                        // The after-request hook and the error callback do nothing, so a failed
                        // request leaves the subject panel as it was.
                        @Override
                        public void onAfter(int id) {
                        }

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
        pdfOneSubjectAdapter.setListener(new PDFOneSubjectAdapter.SubjectItemClick() {
            @Override
            public void onSubjectItem(String name, int id) {
                // Picking a subject stores its id, shows its name in the header, closes the panel
                // and starts an automatic refresh. That refresh runs onRefresh, which resets to
                // page 1 and reloads both lists with the new subjectId.
                subjectId = id;
                if (name.equals("全部")) {
                    subjectTitleText.setText("全部");
                } else {
                    subjectTitleText.setText(name);
                }
                hideSubjectLayout();
                refreshLayout.autoRefresh();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                try {
                    // Each button maps to an orderNum code. Re-selecting the current order returns
                    // early, so no reload is made. Any other id skips the switch and still reaches
                    // the reload with orderId unchanged.
                    switch (checkedId) {
                        case R.id.radio0:
                            if (orderId == 0) {
                                return;
                            }
                            orderTitleText.setText("默认");
                            orderId = 0;
                            break;
                        case R.id.radio1:
                            if (orderId == 2) {
                                return;
                            }
                            orderTitleText.setText("最新");
                            orderId = 2;
                            break;
                        case R.id.radio2:
                            if (orderId == 1) {
                                return;
                            }
                            orderTitleText.setText("关注度");
                            orderId = 1;
                            break;
                    }
                    // A new order restarts paging with page 1, an emptied list and a fresh
                    // request. Unlike onRefresh, this runs at once and does not call
                    // notifyDataSetChanged before the response.
                    currentPage = 1;
                    pdfList.clear();
                    getCourseList();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * One handler for the six click-bound views. Each header tap toggles its own panel and closes
     * the other, and courseCoverImage acts as a backdrop that closes whichever panel is open.
     */
    @OnClick({R.id.back_layout, R.id.right_image, R.id.subject_title_layout,
            R.id.order_title_layout, R.id.course_cover_image, R.id.view_image})
    public void selectOrder(View view) {
        switch (view.getId()) {
            case R.id.right_image:
                // Fast repeated taps are ignored, so the search screen is not opened twice.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                openActivity(HomeSearchActivity.class);
                break;
            case R.id.back_layout:
                finish();
                break;
            case R.id.subject_title_layout:
                // The visibility of sortLinear serves as the open state of the subject panel, so a
                // second tap on its header closes it.
                if (sortLinear.getVisibility() == View.VISIBLE) {
                    hideSubjectLayout();
                    return;
                }
                if (orderLayout.getVisibility() == View.VISIBLE) {
                    hideOrderLayout();
                }
                showSubjectLayout();
                break;
            case R.id.order_title_layout:
                if (orderLayout.getVisibility() == View.VISIBLE) {
                    hideOrderLayout();
                    return;
                }
                // Opening the order panel first closes the subject panel if subjectLayout is
                // visible.
                if (subjectLayout.getVisibility() == View.VISIBLE) {
                    hideSubjectLayout();
                }
                showOrderLayout();
                break;
            case R.id.course_cover_image:
                if (sortLinear.getVisibility() == View.VISIBLE) {
                    hideSubjectLayout();
                }
                if (orderLayout.getVisibility() == View.VISIBLE) {
                    hideOrderLayout();
                }
                break;
            // view_image closes only the subject panel.
            case R.id.view_image:
                if (sortLinear.getVisibility() == View.VISIBLE) {
                    hideSubjectLayout();
                }
                break;
        }
    }

    /**
     * The cover image is shown together with the panel, so taps outside the panel reach
     * course_cover_image and close it.
     */
    public void showSubjectLayout() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_left_out_show);
        courseCoverImage.setVisibility(View.VISIBLE);
        sortLinear.setAnimation(animation);
        sortLinear.setVisibility(View.VISIBLE);
    }

    /**
     * The close animation is set on subjectLayout, but sortLinear is the view that gets hidden;
     * the header text goes back to color_99.
     */
    public void hideSubjectLayout() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left);
        subjectLayout.setAnimation(animation);
        sortLinear.setVisibility(View.GONE);
        courseCoverImage.setVisibility(View.GONE);
        subjectTitleText.setTextColor(getResources().getColor(R.color.color_99));
    }

    /**
     * Opening the order panel also highlights its header in color_main; hideOrderLayout restores
     * color_99.
     */
    public void showOrderLayout() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_out_show);
        orderLayout.setAnimation(animation);
        orderLayout.setVisibility(View.VISIBLE);
        courseCoverImage.setVisibility(View.VISIBLE);
        orderTitleText.setTextColor(getResources().getColor(R.color.color_main));
    }

    public void hideOrderLayout() {
        try {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_close);
            orderLayout.setAnimation(animation);
            orderLayout.setVisibility(View.GONE);
            courseCoverImage.setVisibility(View.GONE);
            orderTitleText.setTextColor(getResources().getColor(R.color.color_99));
        } catch (Exception e) {

        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_mine_wen_ku;
    }

    /**
     * Runs the reload after a 2000 ms delay posted to the refresh layout; finishRefresh is then
     * called from getCourseList's callback. Both lists are cleared before their requests because
     * both requests append; without clearing oneSubjectList, the synthetic entry and every subject
     * would appear twice.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                pdfList.clear();
                // The grid is emptied right away instead of waiting for the response.
                pdfListAdapter.notifyDataSetChanged();
                oneSubjectList.clear();
                getCourseList();
                getOneSubject();
            }
        }, 2000);
    }

    /**
     * After a 2000 ms delay, asks for the next page. For example, at page 2 of 5 it requests page
     * 3, and getCourseList appends those rows to the ones already shown.
     */
    @Override
    public void onLoadmore(RefreshLayout layout) {
        layout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                getCourseList();
            }
        }, 2000);
    }
}
