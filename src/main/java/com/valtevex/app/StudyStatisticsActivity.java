/*
 * Shows the signed-in user's study records as a paged list. initComponent reads userId from shared
 * preferences, and initData attaches the adapter to recordList and fetches the first page through
 * getStudyRecord. recordList is shared by the adapter and the network callback, which appends each
 * page's courses to it. Pull-to-refresh clears the list and resets currentPage to 1 before
 * fetching again, while load-more advances currentPage first. Each callback closes whichever
 * refresh or load-more indicator is open and turns load-more off once the last page has arrived.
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
import com.valtevex.adapter.MineStudyRecordAdapter;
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

/**
 * 学习统计情况
 */
public class StudyStatisticsActivity extends BaseActivity {
    /**
     * The adapter is built from this list. The list is only added to or cleared, never replaced,
     * and each change is followed by notifyDataSetChanged.
     */
    private List<EntityPublic> recordList = new ArrayList<>();
    private MineStudyRecordAdapter mineStudyRecordAdapter;

    /**
     * Read once in initComponent. getStudyRecord sends it as userId, so it must be set before the
     * first request goes out.
     */
    private int userId;
    /**
     * The page number starts at 1 and is sent as "page.currentPage". onRefresh resets it to 1 and
     * onLoadmore increases it before each request; a failed answer steps it back.
     */
    private int currentPage = 1;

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
    @BindView(R.id.none)
    TextView none;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int initContentView() {
        return R.layout.activity_study_statistics;
    }

    @Override
    protected void initComponent() {
        rightLayout.setVisibility(View.VISIBLE);
        titleText.setText(R.string.study_jilu);

        userId = DemoApplication.getInstance().iSharedPreferences.getInt("userId");
    }

    @Override
    protected void initData() {
        mineStudyRecordAdapter = new MineStudyRecordAdapter(recordList, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.group_divider,0));
        recyclerview.setAdapter(mineStudyRecordAdapter);
        // Loads page 1, the initial value of currentPage, once the adapter is attached, so the
        // first response has a list to fill.
        getStudyRecord();
    }

    /**
     * 获取学习记录
     */
    private void getStudyRecord() {
        try {
            showLoading(this);
            HashMap<String, String> baseParams = new HashMap<>();
            Map<String, String> param = SignUtil.getInstance().addSign(baseParams);
            param.put("userId", String.valueOf(userId));
            param.put("page.currentPage", String.valueOf(currentPage));

            String url = Address.buildRequestUrl(Address.STUDY_JILU);
            Logger.i(url+"?"+param+"--------------- 我的学习记录");
            OkHttpUtils.post()
                    .params(param)
                    .url(url)
                    .build()
                    .execute(new PublicEntityCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Both indicators are closed because this one callback serves the
                            // first load, a refresh and a load-more alike. Stepping the page back
                            // means a failed page 3 leaves currentPage at 2.
                            cancelLoading();
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            if (currentPage > 1) currentPage--;
                        }

                        @Override
                        public void onResponse(PublicEntity entity, int id) {
                            try {
                                cancelLoading();
                                if (entity.isSuccess()) {
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    PageEntity page = entity.getEntity().getPage();
                                    // Example: with 3 total pages, receiving page 3 turns
                                    // load-more off; a refresh back to page 1 turns it on again.
                                    if(currentPage >= page.getTotalPageSize()) {
                                        refreshLayout.setLoadmoreFinished(true);
                                    } else {
                                        refreshLayout.setLoadmoreFinished(false);
                                    }
                                    // A null or empty course list shows the none view in place of
                                    // the list and adds nothing.
                                    if (entity.getEntity().getCourseList() == null || entity.getEntity().getCourseList().size() == 0) {
                                        recyclerview.setVisibility(View.GONE);
                                        none.setVisibility(View.VISIBLE);
                                    } else {
                                        recyclerview.setVisibility(View.VISIBLE);
                                        none.setVisibility(View.GONE);

                                        // Appends rather than replaces. onRefresh has already
                                        // cleared the list, so page 1 starts from empty and later
                                        // pages extend it.
                                        recordList.addAll(entity.getEntity().getCourseList());
                                        mineStudyRecordAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // The server answered but reported failure. This is handled
                                    // like a network error, and no message is shown.
                                    refreshLayout.finishRefresh(false);
                                    refreshLayout.finishLoadmore(false);
                                    if (currentPage > 1) currentPage--;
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
        // The activity itself is both the refresh listener and the load-more listener; the two
        // overrides below receive the gestures.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reload runs two seconds after the pull, posted through the layout's view. The list
        // is cleared and the adapter notified before the page is reset, so page 1 is not appended
        // onto old rows.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                recordList.clear();
                mineStudyRecordAdapter.notifyDataSetChanged();
                currentPage = 1;
                getStudyRecord();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: after page 1 has loaded, this request sends page.currentPage=2.
                currentPage++;
                getStudyRecord();
            }
        }, 2000);
    }

    /**
     * Bound to clicks on back_layout; closes the screen.
     */
    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }
}
