/*
 * Lists the current user's plans page by page, with pull-to-refresh and load-more, and shows a
 * login hint or a no-task message when nothing comes back. The user id is read from shared
 * preferences in initComponent and again in each onResume, so a login change is picked up when the
 * fragment returns. onResume and onRefresh reset to page 1 and clear trainList, while onLoadmore
 * advances the page. getTrainList posts the request and appends the plan list to the list shared
 * with the adapter. On failure the page counter steps back so the same page is requested again
 * next time.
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
import com.valtevex.adapter.TrainChildListAdapter;
import com.valtevex.app.R;
import com.valtevex.base.BaseFragment;
import com.valtevex.base.DemoApplication;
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
 * 我的任务
 */
public class TaskFragment extends BaseFragment{
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.none)
    TextView none;
    /**
     * Created in initComponent and held by the adapter, so it is only ever cleared and appended in
     * place.
     */
    private List<TaskEntity> trainList;
    private TrainChildListAdapter trainChildAdapter;
    private int currentPage = 1;
    /**
     * The empty-result branch treats 0 as no logged-in user.
     */
    private int userId;
    @Override
    protected int initContentView() {
        return R.layout.fragment_task;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        userId = DemoApplication.getInstance().iSharedPreferences.getInt("userId");
        trainList = new ArrayList<>();
        trainChildAdapter = new TrainChildListAdapter(trainList, getActivity(), 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.task_divider, 0));//设置分割线
        listView.setAdapter(trainChildAdapter);
        // The loading indicator shown here is dismissed by cancelLoading in both the error and
        // response callbacks.
        showLoading(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        trainList.clear();
        trainChildAdapter.notifyDataSetChanged();
        currentPage = 1;
        // Re-read on every resume so a login or logout made elsewhere changes the next request.
        userId = DemoApplication.getInstance().iSharedPreferences.getInt("userId");
        getTrainList();
    }

    private void getTrainList() {
        try {
            HashMap<String, String> maps = new HashMap<>();
            Map<String, String> signed = SignUtil.getInstance().addSign(maps);
            signed.put("userId", String.valueOf(userId));
            signed.put("page.currentPage", String.valueOf(currentPage));
            signed.put("status", String.valueOf(0));
            signed.put("type", String.valueOf(0));
            String url = Address.buildRequestUrl(Address.USER_PLAN_LIST);
            Logger.i(url + "?" + signed + "--------------- 我的任务");
            OkHttpUtils.post().params(signed).url(url).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    // Undoes the load-more increment: for example, moving from page 2 to 3 and
                    // failing returns to 2, so the next load-more asks for 3 again. Page 1 never
                    // drops below 1.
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
                            // With a total of 4 pages, page 4 disables load-more and page 3 keeps
                            // it enabled.
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setLoadmoreFinished(true);
                                //刷新完毕
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            // A null or empty plan list shows the empty view; its text is the
                            // login prompt when userId is 0 and the no-task message otherwise.
                            if (entity.getEntity().getPlanList() == null || entity.getEntity().getPlanList().size() == 0) {
                                listView.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                                if(userId==0){
                                    none.setText("登陆后，才能查看你的任务哟");
                                }else
                                {
                                    none.setText("目前暂无任务哟，去其他地方逛逛吧~");
                                }
                            } else {
                                listView.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                // Appends, then notifies, so each page adds below the earlier
                                // ones.
                                trainList.addAll(entity.getEntity().getPlanList());
                                trainChildAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // An unsuccessful server reply is handled like a network error,
                            // including stepping the page back.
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
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms, then clears the list and requests page 1 again.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                trainList.clear();
                trainChildAdapter.notifyDataSetChanged();
                //下拉刷新
                currentPage = 1;
                getTrainList();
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
                getTrainList();
            }
        }, 2000);
    }
}
