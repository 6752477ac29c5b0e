/*
 * Searches groups and topics by keyword: the search button sends one signed POST, and the response
 * fills two lists, groups in a grid and topics in a RecyclerView. Nothing loads on open, since
 * initData is empty. Each search clears both lists before refilling them, so new results replace
 * earlier ones. Tapping a group opens its detail screen, and the cancel button closes this one.
 */
package com.valtevex.community;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtevex.app.R;
import com.valtevex.base.BaseActivity;
import com.valtevex.community.adapter.GroupAdapter;
import com.valtevex.community.adapter.TopicAdapter;
import com.valtevex.community.bean.EntityCommunityTopic;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.valtevex.widget.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 社区搜索：按关键字搜索小组和话题
 */
public class CommunitySearchActivity extends BaseActivity {

    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.group_grid)
    NoScrollGridView groupGrid;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.null_text)
    TextView nullText;

    /**
     * Both lists are given to their adapters in initComponent and are afterwards only changed in
     * place, each change followed by notifyDataSetChanged.
     */
    private List<EntityPublic> groupList = new ArrayList<>();
    private List<EntityCommunityTopic> topicList = new ArrayList<>();
    private GroupAdapter groupAdapter;
    private TopicAdapter topicAdapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_community_search;
    }

    @Override
    protected void initComponent() {
        groupAdapter = new GroupAdapter(this, groupList);
        groupGrid.setAdapter(groupAdapter);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.group_divider, 0));
        topicAdapter = new TopicAdapter(topicList, this);
        listView.setAdapter(topicAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
        groupGrid.setOnItemClickListener(this);
    }

    private void search() {
        // Signing comes first, and the keyword is then added to the map that addSign returns.
        Map<String, String> params = SignUtil.getInstance().addSign(new HashMap<String, String>());
        // The keyword is trimmed, and an empty one is still sent.
        params.put("keyword", searchEdit.getText().toString().trim());
        showLoading(this);
        OkHttpUtils.post()
                .params(params)
                .url(Address.buildRequestUrl(Address.SEARCH_DEFAULT))
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a failed request only the dialog closes: earlier results and the
                        // empty-state text stay as they were.
                        cancelLoading();
                    }

                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        cancelLoading();
                        // Cleared before any check, so a failed response leaves both lists empty
                        // and the empty-state text visible.
                        groupList.clear();
                        topicList.clear();
                        // Each list is filled only when the response succeeded and that list is
                        // not null, so one list can fill while the other stays empty.
                        if (response.isSuccess() && response.getEntity().getGroupList() != null) {
                            groupList.addAll(response.getEntity().getGroupList());
                        }
                        if (response.isSuccess() && response.getEntity().getTopicList() != null) {
                            topicList.addAll(response.getEntity().getTopicList());
                        }
                        groupAdapter.notifyDataSetChanged();
                        topicAdapter.notifyDataSetChanged();
                        // The text shows only when both groups and topics came back empty.
                        nullText.setVisibility(groupList.isEmpty() && topicList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, GroupDetailActivity.class);
        intent.putExtra("groupId", groupList.get(position).getId());
        startActivity(intent);
    }

    @OnClick({R.id.search_text, R.id.cancel})
    public void onViewClicked(View view) {
        // Only search_text and cancel are bound, so any id other than search_text is cancel and
        // closes the screen.
        if (view.getId() == R.id.search_text) {
            search();
        } else {
            finish();
        }
    }
}
