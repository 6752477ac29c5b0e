/*
 * Shows one group's page: its picture, name and intro, and a join or exit button above the group's
 * topics, which an embedded TopicFragment lists. The group id comes from the "groupId" extra.
 * initComponent adds the fragment for that id, and initData starts the details request. The
 * answer's entity is kept in group, and join and add-topic taps are ignored while it is null.
 * Joining or leaving posts to the server, broadcasts a String on EventBus and reloads the details,
 * and a topic added through AddTopicActivity makes the fragment refresh.
 */
package com.valtevex.community;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtevex.app.R;
import com.valtevex.base.BaseActivity;
import com.valtevex.community.fragment.TopicFragment;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.GlideUtil;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 小组主页：小组信息、加入/退出、发帖、小组话题
 */
public class GroupDetailActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.group_pic)
    ImageView groupPic;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.group_intro)
    TextView groupIntro;
    @BindView(R.id.join_text)
    TextView joinText;

    /**
     * The id is 0 when the extra is missing. The same id goes into every request, the fragment and
     * the add-topic intent.
     */
    private int groupId;
    /**
     * Null until a details request succeeds, then replaced by each later success.
     */
    private EntityPublic group;
    private TopicFragment topicFragment;

    @Override
    protected int initContentView() {
        return R.layout.activity_group_detail;
    }

    @Override
    protected void initComponent() {
        groupId = getIntent().getIntExtra("groupId", 0);
        titleText.setText("小组主页");
        topicFragment = new TopicFragment();
        // The id is set before the transaction is committed, and commit runs asynchronously, so
        // the id is in place by the time the fragment is attached.
        topicFragment.setGroupId(groupId);
        getSupportFragmentManager().beginTransaction().add(R.id.group_topic_layout, topicFragment).commit();
    }

    @Override
    protected void initData() {
        getGroupDetail();
    }

    @Override
    protected void addListener() {
    }

    //获取小组信息
    private void getGroupDetail() {
        Map<String, String> params = SignUtil.getInstance().addSign(new HashMap<String, String>());
        params.put("groupId", String.valueOf(groupId));
        OkHttpUtils.post()
                .params(params)
                .url(Address.buildRequestUrl(Address.GROUP_DETAIL))
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        IToast.makeText(GroupDetailActivity.this, "加载失败");
                    }

                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        // A failed answer shows the server message and leaves the views and group
                        // as they were.
                        if (!response.isSuccess()) {
                            IToast.makeText(GroupDetailActivity.this, response.getMessage());
                            return;
                        }
                        group = response.getEntity();
                        groupName.setText(group.getName());
                        groupIntro.setText(group.getIntro());
                        // An isJoin of 1 offers exit; any other value, 0 included, offers join.
                        joinText.setText(group.getIsJoin() == 1 ? "退出小组" : "加入小组");
                        GlideUtil.loadCircleHeadImage(GroupDetailActivity.this, Address.buildImageUrl(group.getImageUrl()), groupPic);
                    }
                });
    }

    //加入或退出小组
    private void joinOrExit() {
        // Read from the state shown when tapped: 1 posts to EXIT_GROUP, and anything else posts to
        // TO_JOIN_GROUP.
        final boolean joined = group.getIsJoin() == 1;
        Map<String, String> params = SignUtil.getInstance().addSign(new HashMap<String, String>());
        params.put("groupId", String.valueOf(groupId));
        OkHttpUtils.post()
                .params(params)
                .url(Address.buildRequestUrl(joined ? Address.EXIT_GROUP : Address.TO_JOIN_GROUP))
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        IToast.makeText(GroupDetailActivity.this, "操作失败");
                    }

                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        // The message is shown whether or not the server accepted the change.
                        IToast.makeText(GroupDetailActivity.this, response.getMessage());
                        if (response.isSuccess()) {
                            // The details are fetched again rather than flipping isJoin locally,
                            // so the button text follows the server.
                            EventBus.getDefault().post("加入或退出小组");
                            getGroupDetail();
                        }
                    }
                });
    }

    @OnClick({R.id.back_layout, R.id.join_text, R.id.add_topic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.join_text:
                if (group != null) {
                    joinOrExit();
                }
                break;
            case R.id.add_topic:
                if (group != null) {
                    Intent intent = new Intent(this, AddTopicActivity.class);
                    intent.putExtra("from", "groupDetail");
                    intent.putExtra("groupId", groupId);
                    intent.putExtra("groupName", group.getName());
                    intent.putExtra("groupPic", Address.buildImageUrl(group.getImageUrl()));
                    // Request code 1 is the one onActivityResult checks.
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //发帖成功后刷新小组话题
        if (requestCode == 1 && resultCode == 2) {
            // Only request 1 with result 2 reloads the topics; any other result code leaves the
            // list as it is.
            topicFragment.onRefresh(null);
        }
    }
}
