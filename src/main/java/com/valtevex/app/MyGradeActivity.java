/*
 * Shows a credit summary, a paged list of credit records and a second list taken from
 * getUserExpandCreditList, all fetched from Address.MINE_GRADE for the userId kept in shared
 * preferences. initComponent reads userId. initData builds both adapters around gradeList and
 * rankList and requests page 1. Each successful response refills the summary TextViews and appends
 * to both lists. Pull-to-refresh clears both lists and reloads page 1, load-more increments
 * currentPage, and both act after two seconds. Clicks on back close the screen and clicks on
 * grade_rule open GradeRuleActivity.
 */
package com.valtevex.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.valtevex.adapter.GradeAdapter;
import com.valtevex.adapter.GradeRankAdapter;
import com.valtevex.base.BaseActivity;
import com.valtevex.base.DemoApplication;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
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

public class MyGradeActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.none)
    TextView none;
    @BindView(R.id.all_grade)
    TextView allGrade;
    @BindView(R.id.month_grade)
    TextView monthGrade;
    @BindView(R.id.year_grade)
    TextView yearGrade;
    @BindView(R.id.paiming)
    TextView paiming;
    @BindView(R.id.paiming_miaoshu)
    TextView paimingMiaoshu;
    @BindView(R.id.ask_grade)
    TextView askGrade;
    @BindView(R.id.rank)
    RecyclerView rank;
    @BindView(R.id.grade_rule)
    TextView gradeRule;
    @BindView(R.id.fotter)
    ClassicsFooter fotter;
    @BindView(R.id.liear)
    LinearLayout liear;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Read in initComponent and sent as a string with every request, so it must be set before
     * getGradeList first runs.
     */
    private int userId;
    private GradeAdapter gradeAdapter;
    private List<EntityPublic> gradeList;
    private GradeRankAdapter gradeRankAdapter;
    private List<EntityPublic> rankList;
    /**
     * Page count from the latest successful response, used right away to decide whether load-more
     * is still allowed.
     */
    private int totalPageSize;
    /**
     * One-based page sent as page.currentPage; onRefresh resets it to 1 and onLoadmore increments
     * it.
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_my_grade;
    }

    @Override
    protected void initComponent() {
        title.setText("我的学分");
        userId = DemoApplication.getInstance().iSharedPreferences.getInt("userId");
    }

    @Override
    protected void initData() {
        // Both adapters hold these same list instances, so the callbacks only add or clear items
        // and then notify; replacing a list would disconnect it from its adapter.
        gradeList = new ArrayList<>();
        gradeAdapter = new GradeAdapter(gradeList, this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        // Nested scrolling is turned off on both lists, so they do not pass nested scroll events
        // to their parent.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.addItemDecoration(new DividerItemDecoration(this,LinearLayoutManager.VERTICAL, R.drawable.group_divider,0));
        recyclerview.setAdapter(gradeAdapter);

        rankList = new ArrayList<>();
        gradeRankAdapter = new GradeRankAdapter(rankList, this);

        LinearLayoutManager rankManager = new LinearLayoutManager(this);
        rankManager.setOrientation(LinearLayoutManager.VERTICAL);
        rank.setLayoutManager(rankManager);
        rank.setNestedScrollingEnabled(false);
        rank.setAdapter(gradeRankAdapter);

        showLoading(this);
        getGradeList();
    }

    /**
     * Sends the signed map plus userId and currentPage. Callers must set currentPage first, and
     * the response handler compares it with the page count.
     */
    private void getGradeList() {
        try {
            Map<String, String> map = new HashMap<>();
            Map<String, String> postmap = SignUtil.getInstance().addSign(map);
            postmap.put("userId", String.valueOf(userId));
            postmap.put("page.currentPage", String.valueOf(currentPage));
            String url = Address.buildRequestUrl(Address.MINE_GRADE);
            Logger.i(url + "?" + postmap + "--------------- " + "我的学分");

            OkHttpUtils.post().params(postmap).url(url).build().execute(new PublicEntityCallback() {

                @SuppressLint("SetTextI18n")
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        if (response.isSuccess()) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            totalPageSize = response.getEntity().getPage().getTotalPageSize();
                            // With totalPageSize 2, page 1 keeps load-more open and page 2 closes
                            // it; a response reporting 0 pages closes it at page 1.
                            if (currentPage >= totalPageSize) {
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            // Appending "" turns each value into a String, so setText shows the
                            // value itself; if a getter returns an int, setText would otherwise
                            // treat it as a resource id.
                            allGrade.setText(response.getEntity().getUserCredit() + "");
                            monthGrade.setText(response.getEntity().getMonthCredit() + "");
                            yearGrade.setText(response.getEntity().getYearCredit() + "");
                            paiming.setText(response.getEntity().getRanking() + "");
                            paimingMiaoshu.setText(response.getEntity().getInfo());
                            askGrade.setText(response.getEntity().getYearPassCredit() + "");

                            // Null lists are skipped, so a response without them adds nothing and
                            // leaves the rows already loaded in place.
                            if (response.getEntity().getUserExpandCreditList() != null) {
                                rankList.addAll(response.getEntity().getUserExpandCreditList());
                            }


                            if (response.getEntity().getCreditList() != null) {
                                gradeList.addAll(response.getEntity().getCreditList());
                            }
                            gradeAdapter.notifyDataSetChanged();
                            gradeRankAdapter.notifyDataSetChanged();
                            // Visibility depends on the accumulated gradeList, not on this page,
                            // so an empty later page keeps earlier rows shown; the rank list never
                            // switches to the empty text.
                            if (gradeList.size()!=0){
                                recyclerview.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                            }else {
                                recyclerview.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A failure the server reports ends both animations as failed and
                            // shows no message.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    // A network or parsing error ends loading and both animations, then asks the
                    // user to retry.
                    IToast.makeText(MyGradeActivity.this, "获取数据失败，请重试");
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
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                gradeList.clear();
                rankList.clear();
                gradeAdapter.notifyDataSetChanged();
                gradeRankAdapter.notifyDataSetChanged();
                currentPage = 1;
                getGradeList();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page number rises only when the delayed task runs, then the next page is fetched and
        // appended.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                getGradeList();
            }
        }, 2000);
    }

    /**
     * One handler serves two ids, so the switch on the clicked view's id picks between closing the
     * screen and opening the rules screen.
     */
    @OnClick({R.id.back, R.id.grade_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.grade_rule:
                startActivity(new Intent(MyGradeActivity.this,GradeRuleActivity.class));
                break;
        }
    }
}
