/*
 * Shows a paged, two-column grid of gift items fetched from the server, with pull-to-refresh and
 * load-more. currentPage picks the page to request: refresh resets it to 1 and empties the list,
 * and load-more raises it by one. Each successful response appends its items to the list and tells
 * the adapter to redraw. The total page count in the response decides whether load-more stays
 * enabled. An empty page swaps the grid for a placeholder text. The header's right-hand action
 * opens MyExchangeActivity.
 */
package com.valtevex.app;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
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
import com.valtevex.adapter.GoodAdapter;
import com.valtevex.base.BaseActivity;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PageEntity;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ShopActivity extends BaseActivity {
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
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.null_text)
    TextView nullText;
    private GoodAdapter adapter;
    /**
     * Items from every loaded page collect here, and refresh empties it.
     */
    private List<EntityPublic> list = new ArrayList<>();
    /**
     * The page index starts at 1 and is sent as page.currentPage.
     */
    private int currentPage = 1;
    @Override
    protected int initContentView() {
        return R.layout.activity_shop;
    }
    @Override
    protected void initComponent() {
        titleText.setText("积分礼品");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("兑换纪录");
        // The list is replaced before the adapter is built, so the adapter receives this instance.
        list = new ArrayList<>();
        adapter = new GoodAdapter(list,this);
        // The grid shows two items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        listView.setLayoutManager(layoutManager);
        listView.setNestedScrollingEnabled(false);
        listView.setAdapter(adapter);
    }
    @Override
    protected void initData() {
        // showLoading is matched by cancelLoading in both callbacks of getList.
        showLoading(this);
        getList();
    }
    /**
     * Sends one signed request for currentPage. The page number is put into the map after addSign
     * has returned it.
     */
    private void getList(){
        try{
            HashMap<String,String> map = new HashMap<>();
            Map<String,String> params = SignUtil.getInstance().addSign(map);
            params.put("page.currentPage",String.valueOf(currentPage));
            String url = Address.buildRequestUrl(Address.INTEGER_SHOP);
            Logger.i(url+"?"+params+"---------------积分商城");
            OkHttpUtils.post()
                    .params(params)
                    .url(url)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try{
                                // Loading is cancelled first, so it ends whether or not the
                                // response succeeded.
                                cancelLoading();
                                if(response.isSuccess()){
                                    refreshLayout.finishRefresh(true);
                                    refreshLayout.finishLoadmore(true);
                                    PageEntity pageEntity = response.getEntity().getPage();
                                    // Load-more turns off once the requested page reaches the
                                    // server's total. For example, with a total of 3, pages 1 and
                                    // 2 leave it on and page 3 turns it off.
                                    if(currentPage >= pageEntity.getTotalPageSize()){
                                        refreshLayout.setLoadmoreFinished(true);
                                    }else{
                                        refreshLayout.setLoadmoreFinished(false);
                                    }
                                    // The placeholder is decided by this response's items only,
                                    // not by items already in the list.
                                    if(response.getEntity().getUserIntegralGiftList()== null ||
                                            response.getEntity().getUserIntegralGiftList().size() == 0){
                                        listView.setVisibility(View.GONE);
                                        nullText.setVisibility(View.VISIBLE);
                                    }else{
                                        listView.setVisibility(View.VISIBLE);
                                        nullText.setVisibility(View.GONE);
                                    }
                                    // Items are appended, so on load-more the new page follows the
                                    // earlier ones. Refresh depends on the list having been
                                    // cleared before this request.
                                    list.addAll(response.getEntity().getUserIntegralGiftList());
                                    adapter.notifyDataSetChanged();
                                }else{
                                    refreshLayout.finishRefresh(false);
                                    refreshLayout.finishLoadmore(false);
                                    IToast.makeText(ShopActivity.this,response.getMessage());
                                }
                            }catch(Exception e){

                            }
                        }
                        // Network errors stop the indicators the same way and show a fixed retry
                        // message.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            IToast.makeText(ShopActivity.this,"获取数据失败，请重试");
                        }
                    });
        }catch(Exception e){

        }
    }
    @Override
    protected void addListener() {
        // The activity itself is registered for both events, so the layout calls onRefresh and
        // onLoadmore below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }
    @OnClick({R.id.back_layout, R.id.right_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_layout:
                startActivity(new Intent(this,MyExchangeActivity.class));
                break;
        }
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Waits 2000 ms before clearing, so old items stay visible during the delay. Then it
        // restarts from page 1.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                list.clear();
                adapter.notifyDataSetChanged();
                currentPage = 1;
                getList();
            }
        },2000);
    }
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The counter is raised before getList reads it, so the request asks for the next
                // page.
                currentPage = currentPage +1;
                getList();
            }
        },2000);
    }



}
