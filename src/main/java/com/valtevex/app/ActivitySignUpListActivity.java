/*
 * Shows a paged list of sign-up activities with pull-to-refresh and load-more. getSignUpList posts
 * the current page number and appends the returned items to a list shared with the adapter.
 * Refresh clears that list and goes back to page 1. Load-more moves to the next page. Both wait
 * 2000 ms before the request. Tapping an item opens ActivitySignUpDetailActivity with that item's
 * id.
 */
package com.valtevex.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valtevex.adapter.ActivitySignUpListAdapter;
import com.valtevex.base.BaseActivity;
import com.valtevex.entity.PageEntity;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.SignUpDetailEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.valtevex.widget.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivitySignUpListActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.list_view)
    NoScrollListView listView;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * This list is the one the adapter holds, so changes to it appear after notifyDataSetChanged.
     */
    private List<SignUpDetailEntity> list;

    private ActivitySignUpListAdapter signUpListAdapter;
    /**
     * A 1-based page number, changed only by onRefresh and onLoadmore before they request.
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_sign_up_list;
    }

    @Override
    protected void initComponent() {
        titleText.setText("活动列表");
        list = new ArrayList<>();
        signUpListAdapter = new ActivitySignUpListAdapter(this, list);
        listView.setAdapter(signUpListAdapter);
        // nullText is shown in place of the list while the adapter is empty.
        listView.setEmptyView(nullText);
    }

    @Override
    protected void initData() {
        getSignUpList();
    }

    /**
     * 报名列表
     */
    private void getSignUpList() {
        // Posts the signed parameters with the page number to SIGN_UP_LIST and appends the result.
        // It never clears the list itself, so onRefresh must clear it first.
        try {
            showLoading(this);
            HashMap<String, String> params = new HashMap<>();
            Map<String, String> param = SignUtil.getInstance().addSign(params);
            param.put("page", String.valueOf(currentPage));
            @SuppressWarnings("deprecation")
            String url = Address.buildRequestUrl(Address.SIGN_UP_LIST);
            Logger.i(url + "?" + param + "--------------- 报名列表");
            OkHttpUtils.post().params(param).url(url).build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    PageEntity pageEntity = response.getEntity().getPage();
                                    // For example, on page 3 of 3 load-more is marked finished,
                                    // and on page 2 of 3 it stays available.
                                    if (currentPage >= pageEntity.getTotalPageSize()) {
                                        refreshLayout.setLoadmoreFinished(true);
                                    } else {
                                        refreshLayout.setLoadmoreFinished(false);
                                    }
                                    // A null activity list appends nothing but still counts as a
                                    // successful page.
                                    if (response.getEntity().getActivityList() != null) {
                                        list.addAll(response.getEntity().getActivityList());
                                        signUpListAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // Both refresh and load-more are ended as failed whichever one
                                    // is running, and the server message is shown.
                                    refreshLayout.finishRefresh(false);
                                    refreshLayout.finishLoadmore(false);
                                    IToast.makeText(ActivitySignUpListActivity.this, response.getMessage());
                                }
                                cancelLoading();
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                        }
                    });
        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {
        // The activity itself handles refresh, load-more and item clicks through the overrides
        // below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Intent intent = new Intent();
        switch (parent.getId()) {
            case R.id.list_view:
                try {
                    // The item's id becomes the detail screen's planId, and any exception here
                    // only keeps the detail screen from opening.
                    intent.putExtra("planId", list.get(position).getId());
                    intent.setClass(this, ActivitySignUpDetailActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After a 2000 ms delay the list is cleared and the page reset to 1, then page 1 is
        // fetched again.
        refreshLayout.getLayout().postDelayed(new Runnable() {

            @Override
            public void run() {
                list.clear();
                currentPage = 1;
                getSignUpList();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {

            @Override
            public void run() {
                // The page is advanced before the request, so the server gets the page after the
                // last one loaded.
                currentPage = currentPage + 1;
                getSignUpList();
            }
        }, 2000);
    }


    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }
}
