/*
 * Shows one subject's notices as a paged list. initData loads page 1, pull-to-refresh clears the
 * list and reloads page 1, and load-more asks for the next page. Each response is appended to the
 * shared adviceList that the adapter displays. type must be set through setType before loading,
 * because it is sent as subjectId. Load-more stays enabled only while the current page is below
 * the server's page count.
 */
package com.valtevex.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valtevex.adapter.AdviceAdapter;
import com.valtevex.app.R;
import com.valtevex.base.BaseVisibleFragment;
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

/**
 * 公告: the notices of one subject (article/list), page by page, in AdviceAdapter rows.
 */
public class AdviceFragment extends BaseVisibleFragment {
    /**
     * Sent as subjectId; stays 0 if setType is never called.
     */
    private int type;
    private int currentPage = 1;
    /**
     * Owned here and shared with the adapter, so every change must be followed by
     * notifyDataSetChanged.
     */
    private List<EntityPublic> adviceList;
    private AdviceAdapter adviceAdapter;

    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.none)
    TextView nullText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_information_child;
    }

    @Override
    protected void initComponent() {
        adviceList = new ArrayList<>();
        adviceAdapter = new AdviceAdapter(adviceList, getActivity());
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.group_divider, 0));
        listView.setAdapter(adviceAdapter);
    }

    @Override
    protected void initData() {
        currentPage = 1;
        showLoading(getActivity());
        getAdviceList();
    }

    private void getAdviceList() {
        Map<String, String> params = SignUtil.getInstance().addSign(new HashMap<String, String>());
        params.put("page.currentPage", String.valueOf(currentPage));
        params.put("subjectId", String.valueOf(type));
        OkHttpUtils.post().params(params).url(Address.buildRequestUrl(Address.INFORMA_LIST)).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                try {
                    cancelLoading();
                    // Both indicators are closed before the success check, so an unsuccessful
                    // reply still stops the spinner.
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadmore(true);
                    if (response.isSuccess()) {
                        // For example, page 2 of 3 keeps load-more on, while page 3 of 3 turns it
                        // off.
                        refreshLayout.setEnableLoadmore(currentPage < response.getEntity().getPage().getTotalPageSize());
                        adviceList.addAll(response.getEntity().getArticleList());
                        adviceAdapter.notifyDataSetChanged();
                        // The empty text depends on the whole list, not the last page, so it shows
                        // only when nothing at all has loaded.
                        nullText.setVisibility(adviceList.isEmpty() ? View.VISIBLE : View.GONE);
                        mHasLoadedOnce = true;
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void addListener() {
        // The fragment itself is the listener, so the gestures reach onRefresh and onLoadmore
        // below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The list is cleared only when the delayed task runs, 2000 ms after the pull, right
        // before page 1 is requested again.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                adviceList.clear();
                getAdviceList();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page number advances before the request, so page 3 is asked for after pages
                // 1 and 2.
                currentPage = currentPage + 1;
                getAdviceList();
            }
        }, 2000);
    }
}
