/*
 * Sends the signed COLLECT request in initData and shows a loading dialog until the server
 * answers. A successful reply's course list is appended to collectList. The adapter was given that
 * same list in initComponent, so notifying the adapter is enough to redraw it. nullText appears
 * when the list is still empty. Errors and unsuccessful replies only show a toast.
 */
package com.valtevex.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valtevex.adapter.MyCollectAdapter;
import com.valtevex.base.BaseActivity;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;

/**
 * My collection: the collected courses (collection/list) in MyCollectAdapter's sliding rows.
 */
public class MyCollectActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.null_text)
    TextView nullText;
    /**
     * Shared with the adapter; only the response handler adds to it.
     */
    private List<EntityPublic> collectList = new ArrayList<>();
    private MyCollectAdapter adapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initComponent() {
        titleText.setText("我的收藏");
        // The adapter holds this same list object, so later additions reach it without a new
        // adapter.
        adapter = new MyCollectAdapter(this, collectList, "COURSE");
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showLoading(this);
        OkHttpUtils.post().params(SignUtil.getInstance().addSign(new HashMap<String, String>()))
                .url(Address.buildRequestUrl(Address.COLLECT)).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                IToast.makeText(MyCollectActivity.this, "获取数据失败，请重试");
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                // On an unsuccessful reply, the list and the empty-state view are left as they
                // were.
                if (!response.isSuccess()) {
                    IToast.makeText(MyCollectActivity.this, response.getMessage());
                    return;
                }
                collectList.addAll(response.getEntity().getCourseList());
                adapter.notifyDataSetChanged();
                // This check runs after the append, so an empty reply shows the empty-state text
                // and any row hides it.
                nullText.setVisibility(collectList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void addListener() {
        backLayout.setOnClickListener(v -> finish());
    }
}
