/*
 * Shows one paged list of courses for the stored company, filtered by a state value set through
 * setType. initData reads the company id and fetches page 1. Pull-to-refresh and load-more each
 * wait two seconds, adjust currentPage and call getCourseList again. getCourseList posts a signed
 * request and appends the returned courses to courseList, the list the adapter renders. A String
 * posted on the default EventBus can also trigger a refresh, so the fragment registers in
 * initComponent and unregisters in onDestroy.
 */
package com.valtevex.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valtevex.adapter.MyCourseAdapter;
import com.valtevex.app.R;
import com.valtevex.base.BaseFragment;
import com.valtevex.base.DemoApplication;
import com.valtevex.entity.EntityPublic;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RequiredChildFragment extends BaseFragment {
    /**
     * Backing list shared with the adapter. It is changed in place and never replaced, so the
     * adapter always sees the same object.
     */
    private List<EntityPublic> courseList;
    private MyCourseAdapter courseListAdapter;
    /**
     * Default of 1, used only until initData overwrites it with the stored value.
     */
    private int companyId = 1;
    /**
     * Sent as the state parameter. If setType is not called before initData runs, 0 is sent.
     */
    private int type;
    /**
     * 1-based page index sent to the server; refresh resets it to 1, load-more adds 1 and a failed
     * load-more takes it back.
     */
    private int currentPage = 1;
    /**
     * Last total page count reported by the server. It is compared with currentPage to switch
     * load-more off once the last page has arrived.
     */
    private int totalPages;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_required_child;
    }

    @Override
    protected void initComponent() {
        // Paired with the unregister in onDestroy. onEveMain is the subscriber method this
        // registration delivers to.
        EventBus.getDefault().register(this);
        courseList = new ArrayList<>();
        courseListAdapter = new MyCourseAdapter(courseList, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off for the list, so it does not pass nested scroll events up
        // to its parents.
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.group_divider, 0));
        listView.setAdapter(courseListAdapter);
    }

    @Override
    protected void initData() {
        // The company id is read before the first request so that the request uses the stored
        // value. The showLoading call is matched by cancelLoading in both network callbacks.
        companyId = DemoApplication.getInstance().iSharedPreferences.getInt("companyId");
        showLoading(getActivity());
        getCourseList();
    }

    @Override
    protected void addListener() {

        // The fragment itself serves as both listeners, through its onRefresh and onLoadmore
        // overrides below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    /**
     * Runs on the main thread for each String posted on the default bus. Only a message equal to
     * the literal below triggers a refresh; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEveMain(String str) {
        if (str.equals("刷新")) {
            onRefresh(refreshLayout);
        }
    }

    /**
     * Builds the request from the current companyId, type and currentPage, so callers must set
     * currentPage first. Results are appended, not replaced, so a refresh has to clear courseList
     * before calling this method.
     */
    private void getCourseList() {
        try {
            HashMap<String, String> signMap = new HashMap<>();
            // The query fields are put into the map that addSign returns, and that map is the one
            // sent as the request parameters.
            Map<String, String> params = SignUtil.getInstance().addSign(signMap);
            params.put("companyId", String.valueOf(companyId));
            params.put("companySellType", "INNER");
            params.put("state", String.valueOf(type));
            params.put("page.currentPage", String.valueOf(currentPage));
            Logger.i(Address.MINE_COURSE + "?" + params + "--------------- 必修课程");
            OkHttpUtils.post().params(params).url(Address.buildRequestUrl(Address.MINE_COURSE)).build().execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            // Undoes the step made by onLoadmore, so the same page is requested
                            // next time; page 1 is never decremented. Example: load-more moves the
                            // page from 2 to 3, the request fails, and currentPage goes back to 2.
                            if (currentPage > 1) currentPage--;
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()) {
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    // Example: with 3 pages in total, pages 1 and 2 leave
                                    // load-more enabled, while page 3 (3 >= 3) marks it finished.
                                    // A later refresh back to page 1 enables it again.
                                    totalPages=  response.getEntity().getPage().getTotalPageSize();

                                    if (currentPage>=totalPages) {
                                        refreshLayout.setLoadmoreFinished(true);
                                    }else {
                                        refreshLayout.setLoadmoreFinished(false);
                                    }
                                    // A null course list shows the empty text. A non-null list
                                    // keeps the list visible and appends its items, even when that
                                    // list is empty.
                                    if (response.getEntity().getCourseList() != null) {
                                        listView.setVisibility(View.VISIBLE);
                                        nullText.setVisibility(View.GONE);
                                        courseList.addAll(response.getEntity().getCourseList());
                                    } else {
                                        listView.setVisibility(View.GONE);
                                        nullText.setVisibility(View.VISIBLE);
                                    }
                                    courseListAdapter.notifyDataSetChanged();
                                } else {
                                    refreshLayout.finishRefresh(false);
                                    refreshLayout.finishLoadmore(false);
                                    if (currentPage > 1) currentPage--;
                                    listView.setVisibility(View.GONE);
                                    nullText.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
            );
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so no further refresh messages reach this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reload runs two seconds later through the layout view's message queue. Clearing
        // first keeps results from earlier pages out of the new list, and resetting currentPage to
        // 1 restarts paging.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                courseList.clear();
                courseListAdapter.notifyDataSetChanged();
                currentPage = 1;
                getCourseList();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is advanced only when the delayed task runs, two seconds after the gesture.
        // getCourseList undoes the step if the request fails.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = currentPage + 1;
                getCourseList();
            }
        }, 2000);
    }
}
