/*
 * Shows a two-column grid of open courses for one status value set through setType, with
 * pull-to-refresh and paged loading. initData creates the adapter over courseList. Each onResume
 * clears the list and fetches page 1, so returning to the screen reloads from the start.
 * getCourseList posts the status and page and appends the returned courses. Refresh resets to page
 * 1 after a two-second delay, and load-more advances the page. setType has to be called before the
 * first onResume so the first request carries the intended status.
 */
package com.valtevex.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.valtevex.adapter.PostCourseAdapter;
import com.valtevex.app.R;
import com.valtevex.base.BaseFragment;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OpenCourseFragment extends BaseFragment {


    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.fotter)
    ClassicsFooter fotter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private PostCourseAdapter postCourseAdapter;
    /**
     * Sent as "status" and defaults to 0. It is read only when a request is built.
     */
    private int type;
    /**
     * Holds the total page count from the last successful response.
     */
    private int totalPages;
    @BindView(R.id.none)
    TextView none;
    /**
     * The adapter holds this same list object, so it is only cleared or appended in place.
     */
    private List<EntityPublic> courseList = new ArrayList<>();

    /**
     * One-based page. onResume and refresh set it to 1, and load-more raises it by one.
     */
    private int currentPage = 1;

    /**
     * Takes effect on the next fetch. It does not reload by itself.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_open_course;

    }

    @Override
    protected void initData() {
        // onResume uses this adapter, so initData must have run before the first onResume.
        postCourseAdapter = new PostCourseAdapter(courseList, getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        listView.setLayoutManager(gridLayoutManager);
        listView.setNestedScrollingEnabled(false);
        listView.setAdapter(postCourseAdapter);

    }

    @Override
    public void onResume() {
        // Reloads page 1 on every resume. Clearing and notifying before the request empties the
        // grid while it loads.
        super.onResume();
        courseList.clear();
        postCourseAdapter.notifyDataSetChanged();
        currentPage = 1;
        getCourseList();
    }

    //获取公开课的数据
    private void getCourseList() {
        // Builds the request from type and currentPage and merges the result into courseList on
        // the callback. Unlike the activity variant, it sends no userId.
        try {
            HashMap<String, String> signMap = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(signMap);
            params.put("status", String.valueOf(type));
            params.put("page.currentPage", String.valueOf(currentPage));
            String url = Address.buildRequestUrl(Address.OPEN_COURSE);
            Logger.i(url + "?" + params + "--------------- 公开课");
            OkHttpUtils
                    .post()
                    .params(params)
                    .url(url)
                    .build()
                    .execute(new PublicEntityCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Ends both gestures as failed. The list and visibility are left as
                            // they were.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                //加载完成
                                refreshLayout.finishRefresh(response.isSuccess());
                                refreshLayout.finishLoadmore(response.isSuccess());
                                if (response.isSuccess()) {
                                    // Example: with totalPages 4, page 3 keeps load-more enabled
                                    // and page 4 disables it.
                                    totalPages = response.getEntity().getPage().getTotalPageSize();
                                    if (currentPage >= totalPages) {
                                        refreshLayout.setLoadmoreFinished(true);
                                    } else {
                                        refreshLayout.setLoadmoreFinished(false);
                                    }
                                    // Appends the page's courses. Page 1 always follows a clear,
                                    // so it replaces the list.
                                    courseList.addAll(response.getEntity().getCourseList());
                                    postCourseAdapter.notifyDataSetChanged();
                                    // Shows the empty-state text instead of the grid when nothing
                                    // has been collected.
                                    if (courseList.size() != 0) {
                                        listView.setVisibility(View.VISIBLE);
                                        none.setVisibility(View.GONE);
                                    } else {
                                        listView.setVisibility(View.GONE);
                                        none.setVisibility(View.VISIBLE);
                                    }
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
        // The fragment itself is registered as the listener for both gestures.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    protected void initComponent() {

    }

    @Override
    public void onRefresh(final RefreshLayout layout) {
        // Waits 2000 ms before clearing and resetting to page 1 and then reloads.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                courseList.clear();
                postCourseAdapter.notifyDataSetChanged();
                currentPage = 1;
                getCourseList();
            }
        }, 2000);//2秒后刷新
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is advanced before the fetch, and the response appends to the rows
                // already shown.
                currentPage = currentPage + 1;
                getCourseList();
            }
        }, 2000);
    }
}
