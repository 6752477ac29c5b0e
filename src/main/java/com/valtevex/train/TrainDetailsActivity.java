/*
 * Shows one training plan: a header with end time, progress and an ended or in-progress state,
 * plus three pages fed from the same server reply. initComponent reads the plan id, name and
 * status from the launching Intent, builds the pages and registers with EventBus. onResume and a
 * posted refresh string each call getTrainDetailList. That method sends a signed POST with userId
 * and planId, hands a successful reply and status to all three fragments, and then fills the
 * header views. The EventBus registration made in initComponent is undone in onDestroy.
 */
package com.valtevex.train;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.valtevex.adapter.TabCommonNavigatorAdapter;
import com.valtevex.adapter.ViewPagerAdapter;
import com.valtevex.app.R;
import com.valtevex.base.BaseActivity;
import com.valtevex.base.DemoApplication;
import com.valtevex.entity.EntityTrainPublic;
import com.valtevex.entity.TrainEntity;
import com.valtevex.entity.callback.TrainEntityCallback;
import com.valtevex.train.fragment.TrainMaterialsFragment;
import com.valtevex.train.fragment.TrainMissionFragment;
import com.valtevex.train.fragment.TrainProfileFragment;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainDetailsActivity extends BaseActivity {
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
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.progress)
    TextView progress;
    @BindView(R.id.state)
    ImageView state;
    @BindView(R.id.state_text)
    TextView stateText;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Created once in initComponent and reused by every reply, which calls setData on each
     * fragment directly rather than going through the pager.
     */
    private TrainMissionFragment trainMissionFragment;
    private TrainMaterialsFragment trainMaterialsFragment;
    private TrainProfileFragment trainProfileFragment;
    /**
     * Tab titles by position: index 0 labels trainMissionFragment, 1 labels trainProfileFragment
     * and 2 labels trainMaterialsFragment. This follows the add order in initComponent, not the
     * field order above.
     */
    private String[] tabTitle = new String[]{"目录", "详情", "资料"};
    private int planId;
    private String planName;
    /**
     * Status from the Intent, 0 when absent, passed unchanged to every fragment's setData.
     */
    private int status;
    /**
     * Read from shared preferences in both initComponent and onResume, so a user change made while
     * this screen was paused is picked up before the next request.
     */
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_train_details;
    }

    private void getIntentMessage() {
        // A planId of 0 counts as absent. For example, an Intent without the extra yields 0, and
        // the value stored under px_id is used instead.
        planId = getIntent().getIntExtra("planId", 0);
        if (planId == 0) {
            planId = DemoApplication.getInstance().iSharedPreferences
                    .getInt("px_id");
        }
        // planName is null when the extra is missing. It is only the title until a successful
        // reply supplies the plan's own name.
        planName = getIntent().getStringExtra("planName");
        status = getIntent().getIntExtra("status",0);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initComponent() {
        userId = DemoApplication.getInstance().iSharedPreferences
                .getInt("userId");
        // Paired with the unregister in onDestroy; without that pairing, EventBus would keep a
        // reference to this activity after it is destroyed.
        EventBus.getDefault().register(this);
        getIntentMessage();
        // This title is replaced at the end of this method by planName, and again by the name in
        // each successful reply.
        titleText.setText("培训详情");
        List<Fragment> fragmentList = new ArrayList<>();
        trainMissionFragment = new TrainMissionFragment();
        trainMaterialsFragment = new TrainMaterialsFragment();
        trainProfileFragment = new TrainProfileFragment();
        fragmentList.add(trainMissionFragment);
        // Added in the order mission, profile, materials to line up with tabTitle; the different
        // creation order above has no effect.
        fragmentList.add(trainProfileFragment);
        fragmentList.add(trainMaterialsFragment);

        //配置指示器、
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.25f);
        TabCommonNavigatorAdapter tabCommonNavigatorAdapter = new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager);
        commonNavigator.setAdapter(tabCommonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        /**
         * 适配器
         */
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        // The limit equals the page count, 3, so the pager keeps every page's view instead of
        // tearing down the page two positions away from the current one.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Links the indicator to the pager only after both the navigator and the pager adapter are
        // set.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        titleText.setText(planName);
    }

    @Override
    protected void addListener() {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEveMain(String msg) {
        // Only this exact string is acted on; every other String posted to the default bus also
        // arrives here and is ignored. The annotation makes this run on the main thread, so the
        // request starts from the UI thread just as it does from onResume.
        if (msg.equals("刷新")) {

            getTrainDetailList();
        }
    }

    @OnClick({R.id.back_layout})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The indicator shown here is hidden in both onError and onResponse. A refresh from
        // onEveMain does not show it, but still calls cancelLoading.
        showLoading(this);
        userId = DemoApplication.getInstance().iSharedPreferences
                .getInt("userId");
        // Reloads each time the activity resumes, so the header and all pages are refilled from a
        // fresh reply.
        getTrainDetailList();
    }

    /**
     * 获得任务详情
     */
    public void getTrainDetailList() {
        try {
            HashMap<String, String> dataMap = new HashMap<>();
            // addSign is called with an empty map; userId and planId are put into its result
            // afterwards.
            Map<String, String> params = SignUtil.getInstance().addSign(dataMap);
            params.put("userId", String.valueOf(userId));
            params.put("planId", String.valueOf(planId));
            String url = Address.buildRequestUrl(Address.NEW_USER_PLAN_RECORD); // 请求对应的地址
            Logger.i(url + "?" + params + "--------------- 任务详情");
            OkHttpUtils.post()
                    .params(params)
                    .url(url)
                    .build()
                    .execute(new TrainEntityCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failure only hides the loading indicator: the previous contents
                            // stay on screen and no message is shown.
                            cancelLoading();
                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onResponse(final TrainEntity response, int id) {
                            try {
                                cancelLoading();
                                // On success every fragment gets the same entity and status before
                                // the header changes; an unsuccessful reply shows its message and
                                // leaves all views as they were.
                                if (response.isSuccess()) {
                                    trainMissionFragment.setData(response.getEntity(),status);
                                    trainMaterialsFragment.setData(response.getEntity(),status);
                                    trainProfileFragment.setData(response.getEntity(),status);
                                    EntityTrainPublic plan = response.getEntity().getPlan();
                                    // The plan name from the reply overrides the planName taken
                                    // from the Intent.
                                    titleText.setText(response.getEntity().getPlan().getName());
                                    // Type 4 hides the progress text. Any other type shows the
                                    // percentage, for example 完成 40% for a progress of 40.
                                    if (response.getEntity().getPlan().getType() == 4) {//直播没有进度
                                        progress.setVisibility(View.GONE);
                                    } else {
                                        progress.setText("完成 " + response.getEntity().getPlan().getProgress() + "%");
                                    }
                                    String endTime = plan.getEndTime();
                                    time.setText(endTime + " 结束");

                                    // endTime must match year-month-day hour:minute on a 24-hour
                                    // clock. Any other form throws ParseException, which is only
                                    // printed, so state and stateText keep their previous look.
                                    // The formatter uses the device's default locale and time
                                    // zone.
                                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    Date curDate = new Date(System.currentTimeMillis());
                                    Date endDate = null;
                                    try {
                                        endDate = df.parse(endTime);
                                        // An end strictly before now marks the plan ended, and an
                                        // end at or after now marks it running; one branch
                                        // therefore always applies after a successful parse. The
                                        // parsed end has zero seconds, so with an end of 10:00, a
                                        // current time of 09:59 gives running and 10:00:30 gives
                                        // ended.
                                        if (endDate.getTime() < curDate.getTime()) {
                                            stateText.setText("已结束");
                                            stateText.setTextColor(Color.parseColor("#fe8a90"));//状态值改变颜色
                                            state.setBackgroundResource(R.drawable.state_over);
                                        } else if (curDate.getTime() <= endDate.getTime()) {
                                            stateText.setText("进行中");
                                            state.setBackgroundResource(R.drawable.state_ing);
                                            stateText.setTextColor(Color.parseColor("#59cd69"));//状态值改变颜色
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }


                                } else {
                                    IToast.makeText(TrainDetailsActivity.this,
                                            response.getMessage());
                                }
                            } catch (Exception e) {
                                // Any exception while filling the views is logged, and the
                                // remaining updates in this block are skipped.
                                Logger.e("getTrainDetailList-onResponse", e);
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.e("getTrainDetailList", e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Contract for a receiver of plan data: setData takes the plan entity and the status value
     * that this activity reads from its Intent.
     */
    public interface OnActivityDataChangeCallBack {
        void setData(EntityTrainPublic item,int status);

    }


}
