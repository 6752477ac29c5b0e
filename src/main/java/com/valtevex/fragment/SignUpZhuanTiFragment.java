/*
 * Loads a paged list of sign-up plans for the status held in type and shows them with
 * pull-to-refresh and load-more. onResume and onRefresh reset currentPage to 1 and clear taskList
 * before calling getSignUpList. onLoadmore increments currentPage, so each page appends to the
 * list shared with SignUpAdapter. Each successful response decides whether more pages remain and
 * toggles the list and empty views. setType must be called before the fragment resumes, because
 * the first request is made in onResume.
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.valtevex.adapter.SignUpAdapter;
import com.valtevex.app.R;
import com.valtevex.base.BaseVisibleFragment;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.TaskEntity;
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
 *  报名专题页面
 */
public class SignUpZhuanTiFragment extends BaseVisibleFragment {
    /**
     * The value is sent as the status parameter; a change takes effect on the next request.
     */
    public void setType(int type) {
        this.type = type;
    }
    private int type;
    @BindView(R.id.fotter)
    ClassicsFooter fotter;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.none)
    TextView none;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SignUpAdapter signUpAdapter;
    private List<TaskEntity> taskList = new ArrayList<>();
    /**
     * One-based page index, sent as page.currentPage.
     */
    private int currentPage = 1;
    /**
     * Total page count from the last successful response, compared against currentPage.
     */
    private int totalPages;
    @Override
    protected int initContentView() {
        return R.layout.fragment_sign_up_zhuan_ti;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        signUpAdapter = new SignUpAdapter(taskList, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        listView.setNestedScrollingEnabled(false);

        listView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.group_divider, 0));//设置分割线
        listView.setAdapter(signUpAdapter);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Clearing and notifying before the request removes stale rows while page 1 loads.
        taskList.clear();
        signUpAdapter.notifyDataSetChanged();
        currentPage =1;
        getSignUpList();
    }

    private void getSignUpList() {
        try {
            HashMap<String, String> maps = new HashMap<>();
            Map<String, String> signed = SignUtil.getInstance().addSign(maps);
            // type is 0 if setType was never called, since that is the int field default.
            signed.put("status", String.valueOf(type));
            signed.put("page.currentPage", String.valueOf(currentPage));
            String url = Address.buildRequestUrl(Address.TASK_BAOMING);
            Logger.i(url + "?" + signed + "--------------- 报名");
            OkHttpUtils.post().params(signed).url(url).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network failure both indicators stop in the failed state and the list
                    // is left as it was.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                }

                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        cancelLoading();
                        // Both finish calls get the success flag, so whichever indicator is active
                        // stops with the matching state.
                        refreshLayout.finishRefresh(entity.isSuccess());
                        refreshLayout.finishLoadmore(entity.isSuccess());
                        if (entity.isSuccess()) {
                            totalPages = entity.getEntity().getPage().getTotalPageSize();
                            // With totalPages 3, currentPage 3 disables load-more and currentPage
                            // 2 keeps it enabled; a total of 0 with page 1 also disables it.
                            if (currentPage >= totalPages) {
                                refreshLayout.setLoadmoreFinished(true);
                                //刷新完毕
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            // Only a null plan list shows the empty view; an empty but non-null
                            // list keeps the list visible.
                            if (entity.getEntity().getPlanList() == null) {
                                listView.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                            } else {
                                listView.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                // Appends, so page 2 lands after page 1's rows.
                                taskList.addAll(entity.getEntity().getPlanList());
                            }

                            signUpAdapter.notifyDataSetChanged();
                        }
                        // Set after any response that reaches this point, whether successful or
                        // not.
                        mHasLoadedOnce=true;
                    } catch (Exception e) {
                    }

                }
            });
        } catch (Exception e) {
        }

    }

    @Override
    protected void addListener() {
        // The fragment itself is the listener, reaching the onRefresh and onLoadmore overrides
        // below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms, then clears the list and requests page 1; the refresh header keeps
        // showing until the response finishes it.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                //下拉刷新
                taskList.clear();
                signUpAdapter.notifyDataSetChanged();
                currentPage = 1;
                getSignUpList();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshlayout) {
        // After 2000 ms the page advances and the next page is requested and appended.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                //上拉刷新
                currentPage++;
                getSignUpList();
            }
        }, 2000);
    }
}
