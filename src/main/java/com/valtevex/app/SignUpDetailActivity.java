/*
 * Shows a training plan's sign-up details and lets the user sign up or cancel. initComponent
 * resolves the plan id from the Intent, or from shared preferences when the Intent has none. It
 * builds three fragments for profile, tasks and materials and ties a tab indicator to the
 * ViewPager that hosts them. Every onResume posts a signed request for the plan detail. The
 * callback sets the header, the counts and the sign-up button from the plan status, and passes the
 * same entity to all three fragments. Sign-up and cancel each post the plan id to their own
 * endpoint and close the activity when the server reports success.
 */
package com.valtevex.app;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.valtevex.adapter.TabCommonNavigatorAdapter;
import com.valtevex.adapter.ViewPagerAdapter;
import com.valtevex.base.BaseActivity;
import com.valtevex.base.DemoApplication;
import com.valtevex.entity.EntitySignUpPublic;
import com.valtevex.entity.SignUpEntity;
import com.valtevex.entity.callback.SignUpCallback;
import com.valtevex.fragment.SignUpMaterialsFragment;
import com.valtevex.fragment.SignUpMissionFragment;
import com.valtevex.fragment.SignUpProfileFragment;
import com.valtevex.utils.Address;
import com.valtevex.utils.GlideUtil;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

/**
 * 报名详情
 */
public class SignUpDetailActivity extends BaseActivity {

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
    @BindView(R.id.course_pic)
    ImageView coursePic;
    @BindView(R.id.course_count)
    TextView courseCount;
    @BindView(R.id.exam_count)
    TextView examCount;
    @BindView(R.id.juan_count)
    TextView juanCount;
    @BindView(R.id.sign_up)
    TextView signUp;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.all_count)
    TextView allCount;
    @BindView(R.id.cancel_sign_up)
    TextView cancelSignUp;
    @BindView(R.id.sign_up_linear)
    LinearLayout signUpLinear;

    private CommonNavigator commonNavigator;
    /**
     * Tab labels in page order; their positions must match the order in which fragments are added
     * to fragmentList in initComponent.
     */
    private String[] tabTitle = {"培训简介", "培训任务", "培训资料"};
    private ViewPagerAdapter mViewPagerAdapter;
    private List<Fragment> fragmentList;
    private SignUpMissionFragment signUpMissionFragment;
    private SignUpMaterialsFragment signUpMaterialsFragment;
    private SignUpProfileFragment signUpProfileFragment;
    /**
     * Plan id sent as "planId" in all three requests.
     */
    private int planId;
    /**
     * Latest plan detail from the server; it stays null until the first successful detail
     * response.
     */
    EntitySignUpPublic entity;
    /**
     * Starts from the Intent's "status" extra and is replaced by the server's plan status on each
     * successful detail load.
     */
    private int status;

    @Override
    protected int initContentView() {
        return R.layout.activity_sign_up_detail;
    }

    @Override
    protected void initComponent() {
        titleText.setText("报名详情");
        planId = getIntent().getIntExtra("id", 0);
        // 0 is the default of getIntExtra, so a missing or zero "id" extra falls back to the plan
        // id stored under "xs_id".
        if (planId == 0) {
            planId = DemoApplication.getInstance().iSharedPreferences.getInt("xs_id");
        }
        status = getIntent().getIntExtra("status", 0);
        fragmentList = new ArrayList<>();
        signUpMissionFragment = new SignUpMissionFragment();
        signUpMaterialsFragment = new SignUpMaterialsFragment();
        signUpProfileFragment = new SignUpProfileFragment();
        // Profile, mission, materials: this order decides which tab title each page gets.
        fragmentList.add(signUpProfileFragment);
        fragmentList.add(signUpMissionFragment);
        fragmentList.add(signUpMaterialsFragment);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager));
        magicIndicator.setNavigator(commonNavigator);
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mViewPagerAdapter);
        // The limit equals the page count (3), so every page stays attached once created and
        // switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Binding forwards ViewPager scroll and page-selection events to the indicator, so the
        // highlighted tab follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the status and counts after returning from another
        // screen. showLoading follows the request, and both callbacks of the detail request call
        // cancelLoading.
        getDetailData();
        showLoading(this);

    }

    /**
     * Builds the signed parameter map, adds planId and posts it to the detail endpoint;
     * SignUpCallback delivers the reply as a SignUpEntity.
     */
    private void getDetailData() {
        try {
            HashMap<String, String> signMap = new HashMap<>();
            // planId is put in after addSign returns, so it is not among the parameters addSign
            // received.
            Map<String, String> params = SignUtil.getInstance().addSign(signMap);
            params.put("planId", String.valueOf(planId));
            // The three requests in this class share this shape and differ only in the Address
            // constant and in how the callback handles the reply.
            String url = Address.buildRequestUrl(Address.SIGNUP_DETAIL);
            Logger.i(url + "?" + params + "--------------- 报名详情");
            OkHttpUtils.post()
                    .params(params)
                    .url(url)
                    .build()
                    .execute(new SignUpCallback() {
                        // The lint suppression covers the concatenated strings passed to setText
                        // below.
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onResponse(SignUpEntity response, int i) {
                            try {
                                cancelLoading();
                                // On a failure response only the server message is shown; the
                                // views keep whatever they showed before.
                                if (response.isSuccess()) {
                                    entity = response.getEntity();
                                    // The button text below maps the codes: 0 open and clickable,
                                    // 1 ended, 2 already signed up, 3 under review, 4 full. Only 3
                                    // shows the cancel button. Any other value leaves the button's
                                    // text and clickability as they were.
                                    status = entity.getPlan().getStatus();
                                    if (status == 3) {
                                        cancelSignUp.setVisibility(View.VISIBLE);
                                    } else {
                                        cancelSignUp.setVisibility(View.GONE);
                                    }
                                    if (entity.getPlan().getStatus() == 0) {
                                        signUp.setText("报名");
                                        signUp.setClickable(true);
                                    } else if (entity.getPlan().getStatus() == 1) {
                                        signUp.setText("已结束");
                                        signUp.setClickable(false);
                                    } else if (entity.getPlan().getStatus() == 2) {
                                        signUp.setText("已报名");
                                        signUp.setClickable(false);
                                    } else if (entity.getPlan().getStatus() == 3) {
                                        signUp.setText("审核中");
                                        signUp.setClickable(false);
                                    } else if (entity.getPlan().getStatus() == 4) {
                                        signUp.setText("人数已满");
                                        signUp.setClickable(false);
                                    }
                                    time.setText(entity.getPlan().getEndTime() + "  结束");
                                    GlideUtil.loadImage(SignUpDetailActivity.this, Address.buildImageUrl(entity.getPlan().getLogo()), coursePic);
                                    courseCount.setText(entity.getPlan().getCourseTotal() + "");
                                    examCount.setText(entity.getPlan().getExamTotal() + "");
                                    juanCount.setText(entity.getPlan().getTestingTotal() + "");
                                    count.setText(entity.getPlan().getUserCount() + "");
                                    // count and allCount together read, for example, "12 / 50" for
                                    // 12 users signed up out of a limit of 50.
                                    allCount.setText(" / " + entity.getPlan().getLimitApplyPeople());
                                    // All three fragments receive the same entity; they exist
                                    // because initComponent created them before any resume.
                                    signUpMissionFragment.setData(response.getEntity());
                                    signUpMaterialsFragment.setData(response.getEntity());
                                    signUpProfileFragment.setData(response.getEntity());
                                } else {
                                    IToast.makeText(SignUpDetailActivity.this, response.getMessage());
                                }

                            } catch (Exception e) {
                                return;
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            // Network or parse failure: closes the loading dialog and shows a
                            // retry message, while entity and status keep their old values.
                            cancelLoading();
                            IToast.makeText(SignUpDetailActivity.this, "获取数据失败，请重试");
                        }
                    });
        } catch (Exception e) {
            return;
        }
    }

    /**
     * A single handler serves three views, dispatched by view id. The sign-up view's clickability
     * is set from the plan status in the detail response.
     */
    @OnClick({R.id.back_layout, R.id.sign_up, R.id.cancel_sign_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.cancel_sign_up:
                CancelSignUp();
                break;
            case R.id.sign_up:
                SignUp();
                break;
        }
    }


    /**
     * Posts the signed planId to the sign-up endpoint. On success it shows the server message and
     * finishes; on a failure response it only shows the message and stays open.
     */
    private void SignUp() {
        try {
            HashMap<String, String> signMap = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(signMap);
            params.put("planId", String.valueOf(planId));
            String url = Address.buildRequestUrl(Address.SIGNUP);
            Logger.i(url + "?" + params + "--------------- 报名");
            OkHttpUtils.post()
                    .params(params)
                    .url(url)
                    .build()
                    .execute(new SignUpCallback() {
                        @Override
                        public void onResponse(SignUpEntity response, int i) {
                            try {
                                cancelLoading();
                                if (response.isSuccess()) {
                                    IToast.makeText(SignUpDetailActivity.this, response.getMessage());
                                    finish();
                                } else {
                                    IToast.makeText(SignUpDetailActivity.this, response.getMessage());
                                }
                            } catch (Exception e) {
                                return;
                            }

                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {
                        }
                    });
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Same flow as SignUp, but against the cancel endpoint.
     */
    private void CancelSignUp() {
        try {
            HashMap<String, String> signMap = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(signMap);
            params.put("planId", String.valueOf(planId));
            String url = Address.buildRequestUrl(Address.CANCELSIGNUP);
            Logger.i(url + "?" + params + "--------------- 取消报名");
            OkHttpUtils.post()
                    .params(params)
                    .url(url)
                    .build()
                    .execute(new SignUpCallback() {
                        @Override
                        public void onResponse(SignUpEntity response, int i) {
                            try {
                                cancelLoading();
                                // Success closes the screen, so the updated status is loaded the
                                // next time a detail screen opens.
                                if (response.isSuccess()) {
                                    IToast.makeText(SignUpDetailActivity.this, response.getMessage());
                                    finish();
                                } else {
                                    IToast.makeText(SignUpDetailActivity.this, response.getMessage());
                                }
                            } catch (Exception e) {
                                return;
                            }

                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {
                        }
                    });
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Callback shape for handing a loaded EntitySignUpPublic to a listener.
     */
    public interface OnActivityDataChangeCallBack {
        void setData(EntitySignUpPublic entity);
    }
}
