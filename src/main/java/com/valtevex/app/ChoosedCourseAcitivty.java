/*
 * Lists the user's elective courses page by page in a vertical list with dividers. Each request to
 * MINE_COURSE sends the stored company ID, state 0 and sell type OUTTER. initComponent sets up the
 * list and adapter; initData shows the loading indicator and fetches page 1. Refresh and load-more
 * both call getChooseCourse with the shared currentPage. Each successful page is appended to
 * courseList, and any failed page after the first moves currentPage back by one so it is asked for
 * again.
 */
package com.valtevex.app;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valtevex.adapter.MyCourseAdapter;
import com.valtevex.base.BaseActivity;
import com.valtevex.base.DemoApplication;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PageEntity;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.DividerItemDecoration;
import com.valtevex.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ChoosedCourseAcitivty extends BaseActivity {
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
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<EntityPublic> courseList;
    private MyCourseAdapter courseListAdapter;
    private int currentPage = 1;
    /**
     * Sent unchanged as companySellType in every request.
     */
    private String companySellType = "OUTTER";
    /**
     * The default of 1 is replaced in initComponent by the value stored under "companyId".
     */
    private int companyId=1;
    @Override
    protected void initComponent() {
        backLayout.setVisibility(View.VISIBLE);
        titleText.setText("选修课程");
        // Read only here, so a change to the stored value applies the next time this screen is
        // created.
        companyId=DemoApplication.getInstance().iSharedPreferences.getInt("companyId");
        courseList = new ArrayList<>();
        courseListAdapter = new MyCourseAdapter(courseList, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,R.drawable.group_divider,0));
        listView.setAdapter(courseListAdapter);
    }

    @Override
    protected void initData() {
        showLoading(this);
        getChooseCourse();
    }
    public void getChooseCourse() {
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> param = SignUtil.getInstance().addSign(map);
            param.put("companyId", String.valueOf(companyId));
            // state is sent as "0" in every request.
            param.put("state", String.valueOf(0));
            param.put("companySellType", companySellType);
            param.put("page.currentPage", String.valueOf(currentPage));
            String url = Address.buildRequestUrl(Address.MINE_COURSE);
            Logger.i(url + "?" + param + "--------------- 选修课程课程");
            OkHttpUtils.post().params(param).url(url).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    // A failed request stops both animations and undoes a load-more step: page 4
                    // failing leaves currentPage at 3, and page 1 stays unchanged.
                    if (currentPage > 1) currentPage--;
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        if (response.isSuccess()) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            PageEntity pageEntity = response.getEntity().getPage();
                            // Load-more closes once currentPage reaches the reported total, for
                            // example page 2 of 2.
                            if (currentPage >= pageEntity.getTotalPageSize()) {
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            // A null course list hides the list and shows null_text even when
                            // earlier pages are still held in courseList.
                            if (response.getEntity().getCourseList() != null) {
                                listView.setVisibility(View.VISIBLE);
                                nullText.setVisibility(View.GONE);
                                courseList.addAll(response.getEntity().getCourseList());
                            } else {
                                listView.setVisibility(View.GONE);
                                nullText.setVisibility(View.VISIBLE);
                            }
                            // Runs in both branches, so the adapter is told about courseList after
                            // every successful reply.
                            courseListAdapter.notifyDataSetChanged();
                        } else {
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            if (currentPage > 1) currentPage--;
                            // An unsuccessful reply also hides the list, including earlier pages,
                            // until a later success shows it again.
                            listView.setVisibility(View.GONE);
                            nullText.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }
    /**
     * Only the back row is handled, and it closes the screen.
     */
    @OnClick({R.id.back_layout})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.back_layout:
                finish();
        }
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_choosed_course_acitivty;
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After 2 seconds the page is reset to 1 and the list cleared before the request, so the
        // new results replace the old ones instead of following them.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                courseList.clear();
                courseListAdapter.notifyDataSetChanged();
                getChooseCourse();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moved forward before the request; getChooseCourse moves it back if this page
                // fails.
                currentPage++;
                getChooseCourse();
            }
        }, 2000);
    }
}
