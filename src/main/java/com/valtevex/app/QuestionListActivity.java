/*
 * Loads questions through the signed QUESTION_LIST request, and currentPage decides which page is
 * requested. Refresh resets to page 1 and clears the list. Load-more requests the next page. Each
 * answer is appended to questionList, which the adapter shares. The activity is registered with
 * the default EventBus from initComponent until onDestroy, so the refresh event can only arrive in
 * that window.
 */
package com.valtevex.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valtevex.adapter.QuestionListAdapter;
import com.valtevex.base.BaseActivity;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.QuestionAndAnswerEntity;
import com.valtevex.entity.callback.QuestionCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 问答: the questions, page by page. A row opens its detail; 提问 asks a new one. Reloads on "刷新".
 */
public class QuestionListActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.question_list_view)
    ListView listView;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<EntityPublic> questionList = new ArrayList<>();
    private QuestionListAdapter adapter;
    /**
     * A 1-based page index, sent as page.currentPage. It is reset to 1 on refresh and incremented
     * before each load-more.
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_question_list;
    }

    @Override
    protected void initComponent() {
        // EventBus needs at least one @Subscribe method on the registered object, which onEveMain
        // provides.
        EventBus.getDefault().register(this);
        titleText.setText(R.string.answer);
        rightText.setText("提问");
        rightText.setVisibility(View.VISIBLE);
        adapter = new QuestionListAdapter(this, questionList);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showLoading(this);
        getQuestionList();
    }

    @Override
    protected void addListener() {
        // The activity itself serves as the item, refresh and load-more listener, handled by
        // onItemClick, onRefresh and onLoadmore.
        listView.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    private void getQuestionList() {
        try {
            Map<String, String> params = SignUtil.getInstance().addSign(new HashMap<String, String>());
            params.put("page.currentPage", String.valueOf(currentPage));
            OkHttpUtils.post()
                    .params(params)
                    .url(Address.buildRequestUrl(Address.QUESTION_LIST))
                    .build()
                    .execute(new QuestionCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            // Both finish calls run whichever gesture started the request, so the
                            // refresh header or the load-more footer stops; false marks it as
                            // failed.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                        }

                        @Override
                        public void onResponse(QuestionAndAnswerEntity response, int id) {
                            cancelLoading();
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            if (response.isSuccess()) {
                                // Load-more turns off once the requested page reaches the server's
                                // page count. With 3 pages, loading page 3 marks it finished,
                                // while page 2 leaves it on.
                                refreshLayout.setLoadmoreFinished(currentPage >= response.getEntity().getPage().getTotalPageSize());
                                questionList.addAll(response.getEntity().getQuestionList());
                                adapter.notifyDataSetChanged();
                            } else {
                                IToast.makeText(QuestionListActivity.this, response.getMessage());
                            }
                            // Runs after both successful and unsuccessful replies, so a failed
                            // first load with nothing listed shows the empty text.
                            nullText.setVisibility(questionList.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    });
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEveMain(String str) {
        if ("刷新".equals(str)) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        currentPage = 1;
        // The list is cleared before the request, so page 1's answer replaces the old rows instead
        // of being appended to them.
        questionList.clear();
        getQuestionList();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is advanced before the request, and onResponse compares this new value with the
        // total page count.
        currentPage++;
        getQuestionList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, QAADetailActivity.class);
        // position indexes questionList directly because the adapter was built over that same
        // list.
        intent.putExtra("id", questionList.get(position).getId());
        startActivity(intent);
    }

    @OnClick({R.id.back_layout, R.id.right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_text:
                openActivity(ToQuestionActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops later refresh events from reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
