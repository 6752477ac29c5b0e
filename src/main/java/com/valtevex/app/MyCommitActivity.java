/*
 * Shows a community screen with three server-backed lists: joined groups and popular groups in
 * horizontal rows, and a vertical, paged topic feed sorted by time or by popularity. initComponent
 * builds each RecyclerView over an ArrayList that its adapter holds by reference, and initData
 * starts three signed POST requests whose callbacks append into those lists and switch between
 * each list and its empty-state view. Pull-to-refresh clears all three lists and refetches them
 * after a 2000 ms delay, while load-more increments currentPage and appends the next topic page.
 * Tab clicks, event-bus messages and the return from the add-topic screen each reset the topic
 * feed to page 1 and reload it. The activity registers with EventBus during setup and unregisters
 * in onDestroy.
 */
package com.valtevex.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valtevex.base.BaseActivity;
import com.valtevex.base.DemoApplication;
import com.valtevex.community.AddTopicActivity;
import com.valtevex.community.CommunityMoreGroupActivity;
import com.valtevex.community.CommunitySearchActivity;
import com.valtevex.community.DividerItemDecoration;
import com.valtevex.community.GroupDetailActivity;
import com.valtevex.community.OnItemClickListener;
import com.valtevex.community.adapter.TopicAdapter;
import com.valtevex.community.bean.EntityCommunityTopic;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PageEntity;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.GlideUtil;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCommitActivity extends BaseActivity {

    @BindView(R.id.mine_group_ry)
    RecyclerView mineGroupRy;
    @BindView(R.id.mine_group_ry_null)
    TextView mineGroupRyNull;
    @BindView(R.id.hot_group_ry)
    RecyclerView hotGroupRy;
    @BindView(R.id.hot_group_ry_null)
    TextView hotGroupRyNull;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.hot_view)
    View hotView;
    @BindView(R.id.new_view)
    View newView;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.mine_group_more)
    TextView mineGroupMore;
    @BindView(R.id.hot_group_more)
    TextView hotGroupMore;
    @BindView(R.id.hot_relate)
    RelativeLayout hotRelate;
    @BindView(R.id.new_relate)
    RelativeLayout newRelate;
    @BindView(R.id.community_add)
    ImageView communityAdd;
    @BindView(R.id.community_search)
    ImageView communitySearch;
    @BindView(R.id.new_topic)
    TextView newTopic;
    @BindView(R.id.hot_topic)
    TextView hotTopic;


    /**
     * 1-based topic page number sent as page.currentPage; every reload path sets it back to 1 and
     * clears topicList before fetching, because responses are appended rather than replacing the
     * list.
     */
    private int currentPage = 1;
    /**
     * Only values 1 and 2 are used; getTopicList maps 1 to the "time" sort order and 2 to the
     * "hot" sort order.
     */
    private int topic_type = 1;//话题类型：1新鲜2热门

    private List<EntityPublic> mine_group;//我的小组
    private List<EntityPublic> hot_group;//热门小组
    private List<EntityCommunityTopic> topicList;//话题列表

    private CommunityGroupAdapter mineGroupAdapter;
    private CommunityGroupAdapter hotGroupAdapter;

    private TopicAdapter topicAdapter;


    private int type;
    /**
     * Login token, read again in each onResume; group callbacks only check whether it is empty, to
     * choose which empty-state text to show.
     */
    private String token;

    @Override
    protected void initComponent() {
        try{
        // Subscribes onEveMain to String events; the matching unregister is in onDestroy, so the
        // bus holds no reference to a destroyed activity.
        EventBus.getDefault().register(this);

        mine_group = new ArrayList<EntityPublic>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mineGroupRy.setLayoutManager(layoutManager);
        // Type 1 makes the adapter draw the joined-group background. The adapter keeps this same
        // list object, so later addAll and clear calls on mine_group show up after
        // notifyDataSetChanged.
        mineGroupAdapter = new CommunityGroupAdapter(this, mine_group, 1);
        mineGroupRy.setAdapter(mineGroupAdapter);

        hot_group = new ArrayList<EntityPublic>();
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotGroupRy.setLayoutManager(layoutManager1);
        // Type 2 selects the popular-group background; hot_group is shared with the adapter in the
        // same way.
        hotGroupAdapter = new CommunityGroupAdapter(this, hot_group, 2);
        hotGroupRy.setAdapter(hotGroupAdapter);

        topicList = new ArrayList<EntityCommunityTopic>();
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager2);
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.group_divider, 0));
        // topicList is shared with TopicAdapter, so getTopicList only has to append to it and
        // notify the adapter.
        topicAdapter = new TopicAdapter(topicList, this);
        listView.setAdapter(topicAdapter);
        }catch (Exception e){

        }

    }

    @Override
    protected void initData() {
        // Three independent asynchronous requests run here. showLoading is called after the group
        // requests have started, and the first onResponse to arrive, from whichever request, calls
        // cancelLoading.
        getMineGroup();
        getHotGroup();
        showLoading(this);
        getTopicList();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the token here rather than once at creation means the empty-state text in later
        // group fetches follows the current login state.
        token = DemoApplication.getInstance().iSharedPreferences.getString("token");
    }

    @Override
    protected void addListener() {

        // The activity itself is the listener; onRefresh and onLoadmore further down handle the
        // gestures.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        //加入小组分组列表项点击事件
        mineGroupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(MyCommitActivity.this, GroupDetailActivity.class);
                // position is the index captured when the row was bound, so it indexes the same
                // list that backs mineGroupAdapter.
                intent.putExtra("groupId", mine_group.get(position).getId());
                startActivity(intent);
            }
        });

        //热门小组列表项点击事件
        hotGroupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(MyCommitActivity.this, GroupDetailActivity.class);
                intent.putExtra("groupId", hot_group.get(position).getId());
                startActivity(intent);
            }
        });

        //话题列表项点赞事件
        topicAdapter.setListener(new TopicAdapter.OnPariseClickListener() {
            @Override
            public void onRefreshData() {
                // A like inside the topic list starts the same delayed full refresh as
                // pull-to-refresh, reloading the groups as well as the topics.
                onRefresh(refreshLayout);
            }
        });
    }

    /**
     * The join/leave message starts a full delayed refresh, which clears and reloads everything
     * after 2000 ms. The like message reloads the topics from page 1. Other Strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEveMain(String msg) {
        if (msg.equals("加入或退出小组")) {
            onRefresh(refreshLayout);
        }
        if (msg.equals("话题点赞成功")) {
            // The list is cleared and the page reset before the fetch because getTopicList appends
            // whatever page it receives.
            topicList.clear();
            currentPage = 1;
            getTopicList();
        }
    }

    //获取我加入的小组列表
    private void getMineGroup() {
        try {
        Map<String, String> objectMap = new HashMap<>();
        // The request sends only the signed empty map; the server decides which groups the current
        // user has joined.
        Map<String, String> params = SignUtil.getInstance().addSign(objectMap);
        OkHttpUtils
                .post()
                .params(params)
                .url(Address.buildRequestUrl(Address.JOINED_GROUP))
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a failed request the row is hidden and its empty-state view shown; an
                        // empty token selects the not-logged-in prompt, otherwise the no-groups
                        // text.
                        mineGroupRy.setVisibility(View.GONE);
                        mineGroupRyNull.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(token)) {
                            mineGroupRyNull.setText("未登录，请登录后查看我加入的小组");
                        } else {
                            mineGroupRyNull.setText("暂无加入的小组");
                        }
                    }

                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        try {
                        // Any group or topic response closes the loading dialog opened in initData
                        // or by a tab switch.
                        cancelLoading();
                        if (response.isSuccess()) {
                            // A null list and an empty list are handled alike and lead to the same
                            // empty-state branch as a failed request.
                            if (response.getEntity().getMyList() != null && response.getEntity().getMyList().size() != 0) {
                                mineGroupRy.setVisibility(View.VISIBLE);
                                mineGroupRyNull.setVisibility(View.GONE);
                                // Appends to the shared list; a full refresh clears it beforehand,
                                // so repeated refreshes don't duplicate rows.
                                mine_group.addAll(response.getEntity().getMyList());
                                mineGroupAdapter.notifyDataSetChanged();
                            } else {
                                mineGroupRy.setVisibility(View.GONE);
                                mineGroupRyNull.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(token)) {
                                    mineGroupRyNull.setText("未登录，请登录后查看我加入的小组");
                                } else {
                                    mineGroupRyNull.setText("暂无加入的小组");
                                }
                            }
                        } else {
                            mineGroupRy.setVisibility(View.GONE);
                            mineGroupRyNull.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(token)) {
                                mineGroupRyNull.setText("未登录，请登录后查看我加入的小组");
                            } else {
                                mineGroupRyNull.setText("暂无加入的小组");
                            }
                        }
                    }catch (Exception e){

                        }
                    }
                });
        }catch (Exception e){

        }
    }

    //获取热门小组列表
    private void getHotGroup() {
        try {
        Map<String, String> objectMap = new HashMap<>();
        Map<String, String> params = SignUtil.getInstance().addSign(objectMap);
        OkHttpUtils
                .post()
                .params(params)
                .url(Address.buildRequestUrl(Address.HOT_GROUP2))
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Popular groups use a single empty-state view with no login-dependent
                        // text.
                        hotGroupRy.setVisibility(View.GONE);
                        hotGroupRyNull.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        try {
                        cancelLoading();
                        if (response.isSuccess()) {
                            // Null or empty popular-group lists hide the row exactly as an
                            // unsuccessful response does.
                            if (response.getEntity().getHotGroupList() != null && response.getEntity().getHotGroupList().size() != 0) {
                                hotGroupRy.setVisibility(View.VISIBLE);
                                hotGroupRyNull.setVisibility(View.GONE);
                                hot_group.addAll(response.getEntity().getHotGroupList());
                                hotGroupAdapter.notifyDataSetChanged();
                            } else {
                                hotGroupRy.setVisibility(View.GONE);
                                hotGroupRyNull.setVisibility(View.VISIBLE);
                            }
                        } else {
                            hotGroupRy.setVisibility(View.GONE);
                            hotGroupRyNull.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){

                        }
                    }
                });
        }catch (Exception e){

        }
    }

    //获取话题列表
    private void getTopicList() {
        try {
        Map<String, String> objectMap = new HashMap<String, String>();
        // The sort key and page number are put into the map that addSign returns, after addSign
        // has run.
        Map<String, String> params = SignUtil.getInstance().addSign(objectMap);
        // With topic_type 1 the feed is sorted by time and with 2 by popularity; any other value
        // would send no sort key.
        if (topic_type == 1) {
            params.put("topic.orderStr", "time");
        } else if (topic_type == 2) {
            params.put("topic.orderStr", "hot");
        }
        params.put("page.currentPage", String.valueOf(currentPage));
        String url = Address.buildRequestUrl(Address.HOME_TOPIC);
        // Logs the URL with the full parameter map for debugging.
        Logger.i(url + "?" + params + "--------------- 话题");
        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both finish calls are made with false so that whichever gesture is in
                        // progress stops its spinner and reports failure; calling the one that
                        // isn't active does nothing visible.
                        cancelLoading();
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadmore(false);
                    }

                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        try {
                        cancelLoading();
                        if (response.isSuccess()) {
                            // Success ends both gestures; only the one currently running has any
                            // visible effect.
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            PageEntity pageEntity = response.getEntity().getPage();
                            // Load-more is turned off once the requested page reaches the total.
                            // For example, with totalPageSize 3, requests for pages 1 and 2 leave
                            // it enabled and page 3 disables it. With a total of 0, page 1 already
                            // disables it.
                            if (currentPage >= pageEntity.getTotalPageSize()) {
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            // Only a null topic list shows the empty text; a non-null empty list
                            // keeps the list visible with no rows.
                            if (response.getEntity().getTopicList() != null) {
                                listView.setVisibility(View.VISIBLE);
                                nullText.setVisibility(View.GONE);
                                topicList.addAll(response.getEntity().getTopicList());
                                topicAdapter.notifyDataSetChanged();
                            } else {
                                listView.setVisibility(View.GONE);
                                nullText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A response with isSuccess false ends both gestures as failed and
                            // shows the empty text, even on a load-more when earlier pages are
                            // already on screen.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            listView.setVisibility(View.GONE);
                            nullText.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){

                        }
                    }
                });
        }catch (Exception e){

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the AddTopicActivity launch below. The topics reload from page 1
        // whatever resultCode comes back.
        if (requestCode == 1) {
            topicList.clear();
            currentPage = 1;
            getTopicList();
        }
    }

    @OnClick({R.id.back, R.id.mine_group_more, R.id.hot_group_more, R.id.mine_group_ry_null, R.id.hot_group_ry_null, R.id.new_relate, R.id.hot_relate, R.id.community_search
            , R.id.community_add})
    public void onViewClicked(View view) {
        // Starts as an empty Intent; each case that navigates replaces it with an explicit one.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back: //返回
                finish();
                break;
            case R.id.mine_group_more: //加入的小组查看更多
                intent = new Intent(this, CommunityMoreGroupActivity.class);
                intent.putExtra("type", "mine");
                intent.putExtra("title", "我的小组");
                intent.putExtra("where", "home");
                startActivity(intent);
                break;
            case R.id.hot_group_more: //热门小组查看更多
                intent = new Intent(this, CommunityMoreGroupActivity.class);
                intent.putExtra("where", "home");
                intent.putExtra("title", "热门小组");
                intent.putExtra("type", "hot");
                startActivity(intent);
                break;
            // Both empty-state views lead to group search, giving the user a way to find groups to
            // join.
            case R.id.mine_group_ry_null: //小组搜索
            case R.id.hot_group_ry_null:
                intent = new Intent(this, CommunitySearchActivity.class);
                startActivity(intent);
                break;
            case R.id.hot_relate:
                //判断当前话题类型，topic_type=2为热门话题，若已经是热门话题则不再执行其他操作
                if (topic_type == 2) {
                    return;
                }
                // The tab state changes before the fetch because getTopicList reads topic_type to
                // choose the sort order. Clearing the list and resetting the page keep items from
                // the old order out of the new list.
                topic_type = 2;
                // Highlights the selected tab text and greys out the other one, with the underline
                // view shown only under the active tab.
                hotTopic.setTextColor(Color.parseColor("#3BA6F6"));
                newTopic.setTextColor(Color.parseColor("#444444"));
                hotView.setVisibility(View.VISIBLE);
                newView.setVisibility(View.GONE);
                topicList.clear();
                currentPage = 1;
                showLoading(this);
                getTopicList();
                break;
            case R.id.new_relate:
                //判断当前话题类型，topic_type=1为最新话题，若已经是最新话题则不再执行其他操作
                if (topic_type == 1) {
                    return;
                }
                // Mirrors the popular-tab branch: sets the time sort, swaps the highlight and
                // underline, then reloads from page 1.
                topic_type = 1;
                newTopic.setTextColor(Color.parseColor("#3BA6F6"));
                hotTopic.setTextColor(Color.parseColor("#444444"));
                newView.setVisibility(View.VISIBLE);
                hotView.setVisibility(View.GONE);
                topicList.clear();
                currentPage = 1;
                showLoading(this);
                getTopicList();
                break;
            case R.id.community_search: //搜索
                intent = new Intent(this, CommunitySearchActivity.class);
                startActivity(intent);
                break;
            case R.id.community_add: //添加话题
                // Posting needs at least one joined group; mine_group is filled by getMineGroup,
                // so it stays empty until that response arrives or after a refresh has cleared it.
                if (mine_group.size() == 0) {
                    IToast.makeText(this, "请先加入小组");
                    return;
                } else {
                    intent = new Intent(this, AddTopicActivity.class);
                    intent.putExtra("from", "communityFragment");
                    // Request code 1 is the one onActivityResult checks before reloading the
                    // topics.
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The refreshlayout argument isn't used; the delayed task is posted on the bound
        // refreshLayout's view.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // All three lists are cleared and their adapters notified before the refetch, so
                // old rows disappear and the appended responses don't duplicate them.
                currentPage = 1;
                topicList.clear();
                mine_group.clear();
                hot_group.clear();
                topicAdapter.notifyDataSetChanged();
                mineGroupAdapter.notifyDataSetChanged();
                hotGroupAdapter.notifyDataSetChanged();
                getTopicList();
                getHotGroup();
                getMineGroup();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page number goes up before the fetch, and the response is appended after the
                // rows already loaded.
                currentPage++;
                getTopicList();
            }
        }, 2000);
    }

    /**
     * 继承 RecyclerView的适配器
     */
    public class CommunityGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        /**
         * The same list object the activity fills and clears; the adapter never copies it, so the
         * activity must call notifyDataSetChanged after each change.
         */
        private List<EntityPublic> mList;
        OnItemClickListener mOnItemClickListener;
        /**
         * 1 draws the joined-group circle background and 2 draws the popular-group background; any
         * other value leaves the row's background unchanged.
         */
        private int type;

        public void setOnItemClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView title;
            RelativeLayout relativeLayout;
            ImageView img;

            public MyHolder(View view) {
                super(view);
                title = view.findViewById(R.id.group_name);
                relativeLayout = view.findViewById(R.id.relate_circle);
                img = view.findViewById(R.id.img);
            }
        }

        public CommunityGroupAdapter(Context context, List<EntityPublic> list, int type) {
            this.mContext = context;
            this.mList = list;
            this.type = type;
        }

        //指定数量
        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            //绑定item布局
            return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_community_group, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The click listener is attached only if one was set before binding; addListener sets
            // it after initComponent created the adapter.
            if (mOnItemClickListener != null) {
                //为ItemView设置监听器
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the position captured at bind time; the activity uses it to look
                        // up the group id in its own list.
                        mOnItemClickListener.onItemClick(position);
                    }
                });
            }
            if (type == 1) {
                ((MyHolder) holder).relativeLayout.setBackgroundResource(R.drawable.mine_circle);
            } else if (type == 2) {
                ((MyHolder) holder).relativeLayout.setBackgroundResource(R.drawable.hot_circle);
            }
            // Builds the full image URL from the item's image path and loads it as a circular head
            // image.
            GlideUtil.loadCircleHeadImage(mContext, Address.buildImageUrl(mList.get(position).getImageUrl()), ((MyHolder) holder).img);
            ((MyHolder) holder).title.setText(mList.get(position).getName());
        }
    }

    @Override
    protected int initContentView() {
        // Layout that holds every view bound by the @BindView fields above.
        return R.layout.activity_my_commit;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, which balances the register call made during setup.
        EventBus.getDefault().unregister(this);
    }

}
