/*
 * Shows one paged list of training tasks, requested with status 2 and a caller-chosen type, with
 * pull-to-refresh and pull-up load-more. initData connects the RecyclerView to trainList. Each
 * load path (onResume, shuaxin, onRefresh, onLoadmore) sets currentPage before calling
 * getTrainList, whose callback appends the plans and closes the refresh header and footer. Full
 * reloads clear trainList and start at page 1. Load-more raises the page and appends.
 */
package com.valtevex.train.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valtevex.adapter.TrainChildListAdapter;
import com.valtevex.app.R;
import com.valtevex.base.BaseVisibleFragment;
import com.valtevex.entity.PageEntity;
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
 * 培训 逾期 的fragment
 *
 */
public class TrainChildFragment2 extends BaseVisibleFragment {

    /**
     * Backing rows for trainChildAdapter, changed in place by clear and addAll only.
     */
    private List<TaskEntity> trainList = new ArrayList<>();
    private TrainChildListAdapter trainChildAdapter;
    /**
     * Sent as "type"; remains 0 unless setType is called before the first load from onResume.
     */
    private int type;
    public void setType(int type) {
        this.type = type;
    }

    @BindView(R.id.list_view)
    RecyclerView listView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.none)
    TextView none;

    @Override
    protected void initComponent() {
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_train_child;
    }

    @Override
    protected void initData() {
        // Shown by the response handler when a page returns no plans.
        none.setText("目前暂无逾期的任务哟！");
        // Adapter mode 2 pairs with status 2 in the request.
        trainChildAdapter = new TrainChildListAdapter(trainList, getActivity(), 2);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(getActivity(),
                LinearLayoutManager.VERTICAL, R.drawable.task_divider, 0));
        listView.setAdapter(trainChildAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming reloads from page 1 after clearing old rows, so nothing is duplicated; initData
        // must have built the adapter.
        trainList.clear();
        trainChildAdapter.notifyDataSetChanged();
        currentPage = 1;
        getTrainList();
    }

    /**
     * 1-based page of the latest request: reset to 1 by full reloads, raised by load-more, lowered
     * after a failed load-more.
     */
    private int currentPage = 1;

    private void getTrainList() {
        try {
            HashMap<String, String> imap = new HashMap<>();
            // Page, status and type are put into the map that addSign returns; no user value is
            // sent by this fragment.
            Map<String, String> params = SignUtil.getInstance().addSign(imap);
            params.put("page.currentPage", String.valueOf(currentPage));
            params.put("status", String.valueOf(2));
            params.put("type", String.valueOf(type));
            String url = Address
                    .buildRequestUrl(Address.USER_PLAN_LIST);
            Logger.i(url + "?" + params + "--------------- 我的任务");
            OkHttpUtils.post().params(params).url(url).build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On failure the loading dialog and the refresh header and footer
                            // are closed; a failed load-more steps the page back.
                            cancelLoading();
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            // Example: currentPage 2 after one load-more falls back to 1 on
                            // failure, so a retry asks for page 2 again.
                            if (currentPage > 1) currentPage--;
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()) {
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    PageEntity page = response.getEntity().getPage();
                                    // Example: totalPageSize 2 disables load-more once page 2
                                    // arrives; a total of 0 disables it on page 1.
                                    if (currentPage >= page.getTotalPageSize()) {
                                        refreshLayout.setLoadmoreFinished(true);
                                    } else {
                                        refreshLayout.setLoadmoreFinished(false);
                                    }

                                    // A null or empty plan list shows the placeholder and hides
                                    // the list, whichever page was asked for.
                                    if (null != response.getEntity().getPlanList()
                                            && response.getEntity().getPlanList().size() != 0) {
                                        listView.setVisibility(View.VISIBLE);
                                        none.setVisibility(View.GONE);
                                        trainList.addAll(response.getEntity().getPlanList());
                                        trainChildAdapter.notifyDataSetChanged();
                                    } else {
                                        listView.setVisibility(View.GONE);
                                        none.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    refreshLayout.finishRefresh(false);
                                    refreshLayout.finishLoadmore(false);
                                    if (currentPage > 1) currentPage--;
                                }
                                // Marks that a response was handled, successful or not, which lets
                                // shuaxin reload; errors do not set it.
                                mHasLoadedOnce = true;
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Reloads from page 1 only after the first response, otherwise does nothing.
     */
    public void shuaxin() {
        if (mHasLoadedOnce) {
            trainList.clear();
            trainChildAdapter.notifyDataSetChanged();
            currentPage = 1;
            getTrainList();
        }
    }

    @Override
    protected void addListener() {
        // The fragment is its own refresh and load-more listener.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reload is posted to run after 2000 ms; finishRefresh in the callback ends the header
        // state.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                trainList.clear();
                trainChildAdapter.notifyDataSetChanged();
                currentPage = 1;
                getTrainList();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page rises before the request and is restored on failure.
                currentPage = currentPage + 1;
                getTrainList();
            }
        }, 2000);
    }
}
