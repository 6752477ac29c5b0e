/*
 * Lists groups in a grid, loaded by one signed POST whose endpoint depends on the type extra, and
 * acts on a tapped group according to the where extra. initComponent reads the extras and attaches
 * the adapter to groupList. initData shows the loading dialog and fills that list from the
 * response. onItemClick either reports the group back through EventBus and closes, or opens the
 * group's detail screen.
 */
package com.valtevex.community;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtevex.app.R;
import com.valtevex.base.BaseActivity;
import com.valtevex.community.adapter.GroupAdapter;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 更多小组：type=mine 我的小组，type=hot 热门小组；where=add_topic 时选中小组后返回发帖
 */
public class CommunityMoreGroupActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.group_grid)
    GridView groupGrid;
    @BindView(R.id.null_text)
    TextView nullText;

    private String type;
    private String where;
    private List<EntityPublic> groupList = new ArrayList<>();
    private GroupAdapter groupAdapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_community_more_group;
    }

    @Override
    protected void initComponent() {
        // The extras are read here because initData, which runs next, needs type to pick the
        // endpoint.
        type = getIntent().getStringExtra("type");
        where = getIntent().getStringExtra("where");
        titleText.setText(getIntent().getStringExtra("title"));
        groupAdapter = new GroupAdapter(this, groupList);
        groupGrid.setAdapter(groupAdapter);
    }

    @Override
    protected void initData() {
        // Only the exact string mine selects the joined-groups endpoint. Any other value, or no
        // extra at all, loads hot groups.
        final boolean mine = "mine".equals(type);
        showLoading(this);
        // The request has no parameters of its own: addSign is given an empty map and its result
        // is sent.
        OkHttpUtils.post()
                .params(SignUtil.getInstance().addSign(new HashMap<String, String>()))
                .url(Address.buildRequestUrl(mine ? Address.JOINED_GROUP : Address.HOT_GROUP))
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoading();
                        // On a failed request the empty-state text is shown and the grid keeps
                        // what it had, which is nothing on first load.
                        nullText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        cancelLoading();
                        // A failed response or a null list leaves groupList unchanged. The mine
                        // flag picks myList or hotGroupList from the same entity.
                        List<EntityPublic> list = !response.isSuccess() ? null
                                : mine ? response.getEntity().getMyList() : response.getEntity().getHotGroupList();
                        if (list != null) {
                            groupList.addAll(list);
                            groupAdapter.notifyDataSetChanged();
                        }
                        // Set from the whole list, not from this response, so both a success with
                        // no groups and a failure end with the text visible when nothing has
                        // loaded.
                        nullText.setVisibility(groupList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    protected void addListener() {
        groupGrid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EntityPublic group = groupList.get(position);
        // With where=add_topic, the group goes back as a ChooseGroupEvent whose image path
        // buildImageUrl has turned into a full URL, and this screen closes. Any other where opens
        // GroupDetailActivity with the id as the groupId extra.
        if ("add_topic".equals(where)) {
            EventBus.getDefault().post(new ChooseGroupEvent(group.getId(), group.getName(), Address.buildImageUrl(group.getImageUrl())));
            finish();
        } else {
            Intent intent = new Intent(this, GroupDetailActivity.class);
            intent.putExtra("groupId", group.getId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }
}
