/*
 * Shows a paged list of articles for one subject in a vertical RecyclerView, fed by signed POST
 * requests. initComponent ties the adapter to InformationList, and initData starts at page 1.
 * addListener routes pull-to-refresh and load-more to onRefresh and onLoadmore, which reset or
 * advance currentPage and call getInformationList after a delay. Each successful response appends
 * its articles to the shared list, or swaps in the empty text, and compares currentPage with the
 * total page count to decide whether load-more stays enabled.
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
import com.valtevex.adapter.InformationListAdapter;
import com.valtevex.app.R;
import com.valtevex.base.BaseVisibleFragment;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PageEntity;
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

public class InformationChildFragment extends BaseVisibleFragment{
    /**
     * Sent as the subjectId request parameter; it stays 0 unless setType runs before the first
     * request.
     */
    private int type;
    /**
     * Pages are 1-based. initData (each time the view is built) and onRefresh reset this to 1, and
     * onLoadmore raises it by one before each request.
     */
    private int currentPage = 1;
    /**
     * Shared with InformationAdapter, so it is only changed in place (addAll, clear) and then
     * notifyDataSetChanged is called; assigning a new list here would leave the adapter showing
     * the old one.
     */
    private List<EntityPublic> InformationList;

    @BindView(R.id.list_view)
    RecyclerView listView;

    @BindView(R.id.none)
    TextView nullText;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private InformationListAdapter InformationAdapter;

    /**
     * Only stores the value; it is read when the next request is built.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initComponent() {
        InformationList = new ArrayList<>();
        InformationAdapter = new InformationListAdapter(InformationList,getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(mLayoutManager);
        listView.setNestedScrollingEnabled(false);
        // Each row gets a vertical divider drawn from R.drawable.group_divider.
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.group_divider, 0));
        listView.setAdapter(InformationAdapter);
    }

    @Override
    protected void initData() {
        // Each initial load asks for page 1, whatever page load-more had reached before.
        currentPage = 1;
        showLoading(getActivity());
        getInformationList();
    }

    private void getInformationList() {
        try {
            HashMap<String, String> signMap = new HashMap<>();
            // The page number and subjectId are put into the map that addSign returns, after
            // signing has already run on the empty map.
            Map<String, String> params = SignUtil.getInstance().addSign(signMap);
            params.put("page.currentPage", String.valueOf(currentPage));
            params.put("subjectId",String.valueOf(type));
            String url = Address.buildRequestUrl(Address.INFORMA_LIST);
            Logger.i(url + "?" + params + "--------------- 资讯");
            OkHttpUtils.post().params(params).url(url).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    // The callback cannot tell whether refresh, load-more or initData started the
                    // request, so it ends both indicators.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    IToast.makeText(getActivity(), "获取数据失败，请重试");
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        // Both indicators get the same success flag, for the same reason as in
                        // onError.
                        refreshLayout.finishRefresh(response.isSuccess());
                        refreshLayout.finishLoadmore(response.isSuccess());
                        if (response.isSuccess()) {
                            PageEntity pageEntity = response.getEntity().getPage();
                            // Example: with totalPageSize 3, page 3 disables load-more and page 2
                            // keeps it on; a total of 0 disables it already at page 1.
                            if (currentPage >= pageEntity.getTotalPageSize()) {
                                refreshLayout.setEnableLoadmore(false);
                            } else {
                                refreshLayout.setEnableLoadmore(true);
                            }
                            // A null or empty article list hides the RecyclerView and shows the
                            // empty text, whatever page was requested.
                            if (response.getEntity().getArticleList() != null && response.getEntity().getArticleList().size() != 0){
                                nullText.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                // Appends rather than replaces, which is what lets load-more pages
                                // stack; onRefresh clears the list first so page 1 is not added
                                // twice.
                                InformationList.addAll(response.getEntity().getArticleList());
                                InformationAdapter.notifyDataSetChanged();
                            } else {
                                nullText.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                            // mHasLoadedOnce comes from the base class and is set only after a
                            // successful response.
                            mHasLoadedOnce = true;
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
        // The list is cleared inside the delayed task, so old rows stay visible during the 2000 ms
        // wait before page 1 is requested.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                InformationList.clear();
                InformationAdapter.notifyDataSetChanged();
                getInformationList();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is raised before the request, so a later response compares the page it
                // asked for with the total page count.
                currentPage = currentPage + 1;
                getInformationList();
            }
        }, 2000);
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_information_child;
    }

}
