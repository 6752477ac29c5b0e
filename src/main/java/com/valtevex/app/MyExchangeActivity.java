/*
 * Shows a paged list of exchange records fetched from Address.EXCHANGE_JILU in a RecyclerView with
 * pull-to-refresh and load-more. initComponent builds the adapter around list. initData shows the
 * loading indicator and fetches the first page. The refresh and load-more callbacks set
 * currentPage and call getList again after a two-second delay. Each successful response appends
 * its records to the shared list and ends the refresh or load-more animation; a failure ends it
 * unsuccessfully, steps the page back and shows a toast.
 */
package com.valtevex.app;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valtevex.adapter.ExChangeAdapter;
import com.valtevex.base.BaseActivity;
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

public class MyExchangeActivity extends BaseActivity {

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
    RecyclerView listView;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * initComponent replaces this instance before building the adapter, and the adapter then
     * shares the new list, so rows appended in getList appear after notifyDataSetChanged.
     */
    private List<EntityPublic> list = new ArrayList<>();

    /**
     * Created in initComponent; getList and onRefresh call notifyDataSetChanged on it, so it must
     * exist before any response arrives.
     */
    private ExChangeAdapter adapter;

    /**
     * One-based page index sent as page.currentPage. onRefresh resets it to 1 and onLoadmore
     * increments it; a failed load-more steps it back.
     */
    private int currentPage = 1;//初始页


    @Override
    protected int initContentView() {
        return R.layout.activity_my_exchange;
    }

    @Override
    protected void initComponent() {
        titleText.setText("兑换纪录");
        list = new ArrayList<>();
        adapter = new ExChangeAdapter(list, this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        // With nested scrolling off, the RecyclerView does not pass nested scroll events to its
        // parent.
        listView.setNestedScrollingEnabled(false);
        listView.addItemDecoration(new DividerItemDecoration(this,LinearLayoutManager.VERTICAL, R.drawable.task_divider,0));
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showLoading(this);
        getList();
    }

    /**
     * Signs an empty parameter map and then adds the page number from currentPage, so callers must
     * update currentPage before calling. The response handler reads currentPage again, so it
     * should not change while a request is in flight.
     */
    private void getList(){
        try {
            Map<String, String> map = new HashMap<>();
            Map<String, String> postmap = SignUtil.getInstance().addSign(map);
            postmap.put("page.currentPage", String.valueOf(currentPage));
            String url = Address.buildRequestUrl(Address.EXCHANGE_JILU);
            Logger.i(url + "?" + postmap + "---------------" + "积分兑换礼品记录");

            OkHttpUtils.post().params(postmap).url(url).build().execute(new PublicEntityCallback() {

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        // On success both finish calls run, since the layout can be in either a
                        // refresh or a load-more.
                        if (response.isSuccess()) {
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            PageEntity page = response.getEntity().getPage();
                            // Load-more is shut off once the page just loaded is the last one:
                            // with totalPageSize 3, pages 1 and 2 leave it open and page 3 closes
                            // it.
                            if (currentPage >= page.getTotalPageSize()) {
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            // The empty-text choice is made from this response's page alone, not
                            // from everything already in list.
                            if (response.getEntity().getUserIntegralGiftList() != null&&response.getEntity().getUserIntegralGiftList().size()!=0) {
                                listView.setVisibility(View.VISIBLE);
                                nullText.setVisibility(View.GONE);
                            }else {
                                listView.setVisibility(View.GONE);
                                nullText.setVisibility(View.VISIBLE);
                            }
                            // Records are appended rather than replacing the list, which is why
                            // onRefresh clears list before asking for page 1.
                            list.addAll(response.getEntity().getUserIntegralGiftList());
                            adapter.notifyDataSetChanged();
                        } else {
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            // Example: if loading page 3 fails, currentPage drops back to 2, so
                            // the next load-more asks for page 3 again; a failure on page 1 leaves
                            // it at 1.
                            if (currentPage > 1) currentPage--;
                            IToast.makeText(MyExchangeActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (currentPage > 1) currentPage--;
                    IToast.makeText(MyExchangeActivity.this, "获取数据失败，请重试");
                }

            });
        } catch (Exception e) {

        }

    }

    @Override
    protected void addListener() {
        // The activity is passed as both listeners; its onRefresh and onLoadmore overrides receive
        // the callbacks.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }



    /**
     * Bound to back_layout; it closes the screen.
     */
    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                list.clear();
                adapter.notifyDataSetChanged();
                currentPage = 1;
                getList();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                getList();
            }
        }, 2000);
    }
}
