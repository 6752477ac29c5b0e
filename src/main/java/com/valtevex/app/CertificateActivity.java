/*
 * Shows the user's certificates in a two-column grid, fetched page by page from the MINE_CER
 * endpoint, with pull-to-refresh and load-more. initData builds the list, adapter and grid and
 * sends the first request. Refresh clears the list and asks for page 1, load-more moves
 * currentPage forward, and getCertificateList appends each successful page to cerList. Any failed
 * page after the first moves the shared currentPage back by one, so the next load-more asks for
 * the same page again. Tapping a certificate opens a full-screen popup showing its image.
 */
package com.valtevex.app;

import android.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.valtevex.adapter.CertificateAdapter;
import com.valtevex.base.BaseActivity;
import com.valtevex.entity.CerEntity;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.GlideUtil;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.CustomPopWindow;
import com.valtevex.utils.toast.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CertificateActivity extends BaseActivity{
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.none)
    TextView none;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.fotter)
    ClassicsFooter fotter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Certificates gathered across all loaded pages; item positions reported by the adapter are
     * used as indexes into this list.
     */
    private List<CerEntity> cerList;
    private CertificateAdapter  certificateAdapter;
    private CustomPopWindow mCustomPopWindow;
    /**
     * 1-based page to request next; load-more raises it before the request and a failed request
     * lowers it again.
     */
    private int currentPage=1;
    /**
     * Total page count from the last successful response, compared with currentPage to decide
     * whether load-more stays open.
     */
    private int page;
    @Override
    protected void initComponent() {
    }

    @Override
    protected void addListener() {
        // Both listeners are this activity, so pulls and load-more gestures arrive in onRefresh
        // and onLoadmore below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // certificateAdapter is created in initData, so this line needs initData to have run first
        // or it hits a null reference.
        certificateAdapter.setOnItemClickListener(new CertificateAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The adapter position indexes cerList directly to pick the image URL for the
                // popup.
                showPopTopWithDarkBg(cerList.get(position).getUrl());
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_certificate;
    }

    @Override
    protected void initData() {
        titleText.setText(getString(R.string.my_certificate));
        cerList=new ArrayList<>();
        certificateAdapter=new CertificateAdapter(cerList,this);
        GridLayoutManager manager = new GridLayoutManager(this,2);
        listView.setLayoutManager(manager);
        listView.setNestedScrollingEnabled(false);
        listView.setAdapter(certificateAdapter);
        // The loading indicator shown here is cleared by cancelLoading in both the response and
        // the error path of getCertificateList.
        showLoading(this);
        getCertificateList();
    }

    private void getCertificateList() {
        try {
            HashMap<String, String> map = new HashMap<>();
            // Signing happens on an empty map, and the page number is then put into the map that
            // addSign returns.
            Map<String, String> param = SignUtil.getInstance().addSign(map);
            param.put("page.currentPage",String.valueOf(currentPage));
            String url = Address.buildRequestUrl(Address.MINE_CER);
            Logger.i(url+"?"+param+"--------------- 我的证书");
            OkHttpUtils.post().params(param).url(url).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        cancelLoading();
                        if(response.isSuccess()){
                            // Both finish calls run on every success because the same callback
                            // serves the first load, refresh and load-more.
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            page = response.getEntity().getPage().getTotalPageSize();
                            // With totalPageSize 3, pages 1 and 2 leave load-more open and page 3
                            // closes it; a reported total of 0 also closes it at page 1.
                            if (currentPage >= page) {
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            // A null certList adds nothing, and the visibility set in either
                            // branch is settled by the size check below, so an empty page after
                            // earlier pages still shows the grid.
                            if(response.getEntity().getCertList()!=null){
                                cerList.addAll(response.getEntity().getCertList());
                                certificateAdapter.notifyDataSetChanged();
                            }else {
                                listView.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                            }
                            // Visibility depends on all loaded items, not just this page: 0 items
                            // shows the none text, any other count shows the grid.
                            if (cerList.size()!=0){
                                listView.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                            }else {
                                listView.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                            }
                        } else {
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            // Undoes the load-more step: a failed request for page 3 drops
                            // currentPage back to 2, while page 1 stays at 1.
                            if (currentPage > 1) currentPage--;
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request gets the same rollback as an unsuccessful reply, after the
                    // loading indicator and refresh animations are stopped.
                    cancelLoading();
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (currentPage > 1) currentPage--;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Shows a full-screen popup, centered, over a background dimmed to alpha 0.4, that closes when
     * the user touches outside it; handleLogic wires its content first.
     */
    private void showPopTopWithDarkBg(String url) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.certificate_pop, null);
        handleLogic(contentView,url);
        // Kept in mCustomPopWindow so the click listener from handleLogic can dismiss it; each tap
        // replaces the reference with a new window.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .size(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT)
                .setBgDarkAlpha(0.4f) // 控制亮度
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create()
                .showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }
    /**
     * Loads the certificate image into the popup's img view from the URL built by
     * Address.buildImageUrl, and gives the exit and item views one shared click listener.
     */
    private void handleLogic(View contentView,String url) {
        ImageView img=contentView.findViewById(R.id.img);
        GlideUtil.loadImage(this, Address.buildImageUrl(url),img);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every click closes the popup first; the switch then only adds the toast for exit
                // saying sharing is not yet available.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }

                switch (v.getId()) {
                    case R.id.exit:
                        IToast.makeText(CertificateActivity.this,"分享功能正在开发中");
                        break;
                    case R.id.item:
                        mCustomPopWindow.dissmiss();
                        break;
                }
            }
        };
        contentView.findViewById(R.id.exit).setOnClickListener(listener);
        contentView.findViewById(R.id.item).setOnClickListener(listener);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After a 2-second delay the list is cleared and the adapter notified before page 1 is
        // requested again, so old items are gone before the new results are appended.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                cerList.clear();
                certificateAdapter.notifyDataSetChanged();
                currentPage=1;
                getCertificateList();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moved forward before the request; getCertificateList moves it back if this page
                // fails.
                currentPage++;
                getCertificateList();
            }
        }, 2000);
    }
}
