/*
 * Shows a paged list of live courses in a vertical RecyclerView under a title bar, fed by signed
 * POST requests with no subject filter. initComponent sets the title, hides the back and
 * right-image views and ties LiveAdapter to courseList. addListener routes pull-to-refresh and
 * load-more to onRefresh and onLoadmore, which reset or advance currentPage after a delay and call
 * getLiveList. A successful response appends its courses and marks load-more finished on the last
 * page. A failed or empty response shows the empty text instead of the list.
 */
package com.valtevex.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valtevex.adapter.LiveAdapter;
import com.valtevex.app.R;
import com.valtevex.base.BaseFragment;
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

public class LiveListFragment extends BaseFragment{
    /**
     * Pages are 1-based. onRefresh resets this to 1 and onLoadmore raises it by one; initData
     * leaves it as it is.
     */
    private int currentPage = 1;
    /**
     * Created with the fragment and handed to LiveAdapter in initComponent; it is only changed in
     * place, so the adapter keeps seeing it.
     */
    private List<EntityPublic> courseList = new ArrayList<>();
    private LiveAdapter adapter;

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

    @BindView(R.id.subject_name)
    TextView subjectName;

    @BindView(R.id.course_num)
    TextView courseNum;

    @BindView(R.id.null_text)
    TextView nullText;

    @BindView(R.id.course_cover_image)
    ImageView courseCoverImage;

    @BindView(R.id.one_subject_list_view)
    ListView oneSubjectListView;

    @BindView(R.id.two_subject_list_view)
    ListView twoSubjectListView;

    @BindView(R.id.subject_layout)
    LinearLayout subjectLayout;

    @BindView(R.id.course_list_view)
    RecyclerView courseListView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.radio1)
    RadioButton radio1;

    @BindView(R.id.radio2)
    RadioButton radio2;

    @BindView(R.id.radio3)
    RadioButton radio3;

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    @BindView(R.id.order_layout)
    LinearLayout orderLayout;

    @Override
    protected void initComponent() {
        // Hides the back and right-image views and sets the title from the live string resource.
        this.titleText.setText(R.string.live);
        this.rightImage.setVisibility(View.GONE);
        this.backLayout.setVisibility(View.GONE);
        adapter = new LiveAdapter(courseList,getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        courseListView.setLayoutManager(mLayoutManager);
        courseListView.setNestedScrollingEnabled(false);
        courseListView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.task_divider, 0));
        courseListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Requests the page currentPage holds, which is 1 on the first load.
        getLiveList();
    }

    @Override
    protected void addListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getLiveList(){
        try{
            HashMap<String,String> signMap = new HashMap<>();
            Map<String,String> params = SignUtil.getInstance().addSign(signMap);
            // Only the page number is added after signing, unlike the subject-filtered information
            // list.
            params.put("page.currentPage",String.valueOf(currentPage));
            String url = Address.buildRequestUrl(Address.LIVE_LIST);
            Logger.i(url + "?" + params+"--------------- 直播列表");
            OkHttpUtils.post().params(params).url(url).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Both indicators end because the callback cannot tell which gesture started
                    // the request.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    IToast.makeText(getActivity(),"获取数据失败，请重试");
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try{
                        // cancelLoading runs for every response that reaches this callback, before
                        // success is checked.
                        cancelLoading();
                        if (response.isSuccess()){
                            refreshLayout.finishRefresh(true);
                            refreshLayout.finishLoadmore(true);
                            PageEntity pageEntity = response.getEntity().getPage();
                            // Example: with totalPageSize 2, page 2 marks load-more as finished
                            // and page 1 clears that mark. Refresh resets the page to 1, which
                            // re-enables load-more when there is more than one page.
                            if (currentPage >= pageEntity.getTotalPageSize()) {
                                refreshLayout.setLoadmoreFinished(true);
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                            // A null or empty course list hides the RecyclerView even when earlier
                            // pages are already in courseList.
                            if (response.getEntity().getCourseLiveList() != null && response.getEntity().getCourseLiveList().size() != 0){
                                courseListView.setVisibility(View.VISIBLE);
                                nullText.setVisibility(View.GONE);
                                // Appends to the shared list; onRefresh clears it first so page 1
                                // is not shown twice.
                                courseList.addAll(response.getEntity().getCourseLiveList());
                                adapter.notifyDataSetChanged();
                            } else {
                                courseListView.setVisibility(View.GONE);
                                nullText.setVisibility(View.VISIBLE);
                            }
                        } else{
                            // An unsuccessful response also shows the empty text.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            courseListView.setVisibility(View.GONE);
                            nullText.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e){
                        // Reached when handling the response throws, for example a null entity or
                        // page causing a NullPointerException.
                        IToast.makeText(getActivity(),"获取数据失败，请重试");
                    }
                }
            });
        } catch (Exception e){

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clearing happens inside the delayed task, so current rows stay visible for the 2000 ms
        // before page 1 is fetched.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                courseList.clear();
                adapter.notifyDataSetChanged();
                getLiveList();
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page rises before the request and is not lowered if that request fails.
                currentPage = currentPage + 1;
                getLiveList();
            }
        }, 2000);
    }

    @Override
    protected int initContentView() {
        // The layout must contain every id that LiveListFragment_ViewBinding looks up, or binding
        // throws.
        return R.layout.fragment_live;
    }
}
