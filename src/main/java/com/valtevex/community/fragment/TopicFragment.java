/*
 * Shows a paged, pull-to-refresh list of one group's topics, fetched with a signed POST request.
 * initComponent builds the vertical RecyclerView and adapter over topicList, initData loads page
 * 1, and addListener sends refresh and load-more gestures back to this fragment. Refresh resets
 * currentPage to 1 and empties the list before fetching; load-more advances currentPage and
 * appends the next page. currentPage is shared between these handlers and the response callback,
 * which rolls it back when a later page fails.
 */
package com.valtevex.community.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valtevex.app.R;
import com.valtevex.base.BaseVisibleFragment;
import com.valtevex.base.DemoApplication;
import com.valtevex.community.DividerItemDecoration;
import com.valtevex.community.adapter.TopicAdapter;
import com.valtevex.community.bean.EntityCommunityTopic;
import com.valtevex.entity.PageEntity;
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

public class TopicFragment extends BaseVisibleFragment {

    @BindView(R.id.list_view)
    RecyclerView listview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_text)
    TextView nullText;
    /**
     * Sent with every request; it stays 0 unless setGroupId is called before initData starts a
     * fetch.
     */
    private  int groupId;
    /**
     * 1-based page number, sent as page.currentPage.
     */
    private int currentPage=1;
    private TopicAdapter topicAdapter;
    /**
     * Owned by this fragment and shared with topicAdapter, so every change needs
     * notifyDataSetChanged.
     */
    private List<EntityCommunityTopic> topicList;
    private String token;
    @Override
    protected int initContentView() {
        return R.layout.fragment_topic;
    }

    /** The id of the group whose topics are listed. */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public  void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    protected void initComponent() {
        topicList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        listview.setLayoutManager(layoutManager);
        listview.setNestedScrollingEnabled(false);
        listview.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.group_divider, 0));
        topicAdapter = new TopicAdapter(topicList, getActivity());
        listview.setAdapter(topicAdapter);

    }

    @Override
    protected void initData() {
        token=DemoApplication.getInstance().iSharedPreferences.getString("token");
        // Every fresh load starts again from the first page.
        currentPage=1;
        getTopicList();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Adds groupId and currentPage to the map returned by addSign. The response appends to
     * topicList, so callers restarting from page 1 must clear the list first.
     */
    private void  getTopicList(){
        try {
            showLoading(getActivity());
            HashMap<String, String> maps = new HashMap<>();
            Map<String, String> signMap = SignUtil.getInstance().addSign(maps);
            signMap.put("groupId", String.valueOf(groupId));
            signMap.put("page.currentPage", String.valueOf(currentPage));

            OkHttpUtils.post().params(signMap).url(Address.buildRequestUrl(Address.GROUP_TOPIC)).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    // Undoes the increment from onLoadmore so the next load-more asks for the same
                    // page again. For example, a failed page 3 leaves currentPage at 2, and page 1
                    // never drops below 1.
                    if (currentPage > 1) currentPage--;
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        if (response.isSuccess()) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();

                            PageEntity pageEntity = response.getEntity().getPage();
                            // Load-more stops once the current page reaches the server's total.
                            if (currentPage >= pageEntity.getTotalPageSize()) {
                                // For example, with 4 pages in total, reaching page 4 turns off
                                // further load-more, while page 3 leaves it on.
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }

                            // Each page is appended, so a refresh depends on onRefresh having
                            // cleared the list. A null list switches to the empty-state text,
                            // while items already loaded stay in topicList.
                            if (response.getEntity().getTopicList() != null) {
                                listview.setVisibility(View.VISIBLE);
                                nullText.setVisibility(View.GONE);
                                topicList.addAll(response.getEntity().getTopicList());
                                topicAdapter.notifyDataSetChanged();
                            } else {
                                listview.setVisibility(View.GONE);
                                nullText.setVisibility(View.VISIBLE);
                            }
                            mHasLoadedOnce = true;
                        } else {
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            // A failure reported by the server rolls back the page, as the error
                            // path does, and also shows the empty state.
                            if (currentPage > 1) currentPage--;
                            listview.setVisibility(View.GONE);
                            nullText.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
        catch (Exception e){

        }

    }


    @Override
    protected void addListener() {
        // This fragment handles both callbacks: onRefresh and onLoadmore.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // After a 2000 ms delay, restarts from page 1 with an emptied list, so the fetched page
        // replaces the old content instead of extending it.
        this.refreshLayout.getLayout().postDelayed((new Runnable() {
            public void run() {
                currentPage = 1;
                topicList.clear();
                topicAdapter.notifyDataSetChanged();
                getTopicList();
            }
        }), 2000L);
    }
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // After the same 2000 ms delay, advances the page before fetching; the callback undoes
        // this if the request fails.
        refreshLayout.getLayout().postDelayed((new Runnable() {
            public void run() {
                ++currentPage;
                getTopicList();
            }
        }), 2000L);

    }

}
