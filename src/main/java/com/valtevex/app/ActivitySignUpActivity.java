/*
 * Sign-up form for a plan: the plan id arrives in the intent, the form's questions are fetched
 * from the server, and the user's answers are checked and posted back. initComponent reads the
 * saved name, phone and gender and binds the adapter to the list field. initData triggers
 * getSignUpList, which fills that same list, prefills matching questions and refreshes the
 * adapter. Pressing sign_up runs checkData, which turns the list into a JSON array and, if every
 * required answer passes, hands it to getSignUp. A successful submission sets result code 2 and
 * closes the screen.
 */
package com.valtevex.app;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.valtevex.adapter.ActivitySignUpAdapter;
import com.valtevex.base.BaseActivity;
import com.valtevex.base.DemoApplication;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.SignUpDetailEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.ClickUtil;
import com.valtevex.utils.DividerItemDecoration;
import com.valtevex.utils.GlideUtil;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.ValidateUtil;
import com.valtevex.utils.toast.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：报名页
 */
public class ActivitySignUpActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.sign_up)
    TextView signUp;

    /**
     * Shared with the adapter, which is built over this very list, so rows change by mutating it
     * and then calling notifyDataSetChanged. Each item carries the question name, id, required
     * status and the answer text that checkData reads.
     */
    private List<SignUpDetailEntity> list;
    private int planId;
    private ActivitySignUpAdapter signUpAdapter;


    private String realname;
    private String phone;
    private String sex;

    private int namePos;
    private int phonePos;
    private int sexPos;

    @Override
    protected int initContentView() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void initComponent() {
        // Defaults to 0 when the extra is absent; the value is sent as planId with both requests.
        planId = getIntent().getIntExtra("planId", 0);

        realname = DemoApplication.getInstance().iSharedPreferences.getString("realname");
        phone = DemoApplication.getInstance().iSharedPreferences.getString("phone");
        int gender = DemoApplication.getInstance().iSharedPreferences.getInt("gender");
        // Only 0 maps to 男; every other stored value becomes 女, and that string is later used to
        // prefill the 性别 question.
        if (gender == 0) {
            sex = "男";
        } else {
            sex = "女";
        }

        list = new ArrayList<>();
        signUpAdapter = new ActivitySignUpAdapter(list, ActivitySignUpActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.addItemDecoration(new DividerItemDecoration(
                this, LinearLayoutManager.VERTICAL, R.drawable.group_divider, 0));
        recyclerview.setAdapter(signUpAdapter);
    }

    @Override
    protected void initData() {
        getSignUpList();
    }

    @Override
    protected void addListener() {

    }


    private void getSignUpList() {

        try {
            showLoading(this);
            HashMap<String, String> hashMap = new HashMap<>();
            // planId is added only after addSign has returned, so the map addSign receives is
            // empty.
            Map<String, String> params = SignUtil.getInstance().addSign(hashMap);
            params.put("planId", String.valueOf(planId));
            String url = Address.buildRequestUrl(Address.SIGN_UP_PAGE);
            Logger.i(url + "?" + params + "--------------- 报名需求");

            OkHttpUtils.post().params(params).url(url).build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On a network failure only the loading indicator is removed; the form
                            // stays empty and no message is shown.
                            cancelLoading();
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {

                            try {
                                cancelLoading();
                                if (response.isSuccess()) {
                                    GlideUtil.loadSignUpImage(ActivitySignUpActivity.this, Address.buildImageUrl(response.getEntity().getPlanDto().getPlanUrl()), img);
                                    time.setText(response.getEntity().getPlanDto().getEndTime());
                                    title.setText(response.getEntity().getPlanDto().getName());

                                    // Items are appended, not replaced, so the list holds the rows
                                    // of a single load; calling this method again would duplicate
                                    // them.
                                    if (response.getEntity().getPlanEnrolmentList() != null) {
                                        list.addAll(response.getEntity().getPlanEnrolmentList());
                                    }

                                    // 用已保存的用户资料预填姓名、手机、性别
                                    for (int i = 0; i < list.size(); i++) {
                                        // Matching is by exact question name, and a prefill
                                        // overwrites any text the server sent for that row. For
                                        // example, a row named 手机 gets the saved phone, while a
                                        // row named 手机号 is left alone.
                                        if (list.get(i).getName().equals("姓名")) {
                                            namePos = i;
                                            list.get(namePos).setEditText(realname);
                                        } else if (list.get(i).getName().equals("手机")) {
                                            phonePos = i;
                                            list.get(phonePos).setEditText(phone);
                                        } else if (list.get(i).getName().equals("性别")) {
                                            sexPos = i;
                                            list.get(sexPos).setEditText(sex);
                                        }
                                    }


                                    signUpAdapter.notifyDataSetChanged();
                                } else {
                                    IToast.makeText(ActivitySignUpActivity.this, response.getMessage());
                                }

                            } catch (Exception e) {

                            }
                        }
                    });


        } catch (Exception e) {

        }

    }

    private void getSignUp(JSONArray jsonArray) {

        try {
            showLoading(this);
            HashMap<String, String> hashMap = new HashMap<>();
            Map<String, String> params = SignUtil.getInstance().addSign(hashMap);
            params.put("planId", String.valueOf(planId));
            // The server expects the answers wrapped in an object; for example, an array
            // [{"id":5,"answer":"男"}] is sent as { "list":[{"id":5,"answer":"男"}]}.
            params.put("planJson", "{ \"list\":" + jsonArray.toString() + "}");
            String url = Address.buildRequestUrl(Address.SIGN_UP);
            Logger.i(url + "?" + params + "--------------- 线下报名");

            OkHttpUtils.post().params(params).url(url).build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            cancelLoading();
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            cancelLoading();

                            try {
                                if (response.isSuccess()) {

                                    IToast.makeText(ActivitySignUpActivity.this, "报名成功，请至主页“任务”中查看详情");
                                    // Result code 2 is set before finish so the launching screen
                                    // can see that the sign-up succeeded.
                                    setResult(2);
                                    finish();
                                } else {
                                    IToast.makeText(ActivitySignUpActivity.this, response.getMessage());
                                }

                            } catch (Exception e) {

                            }
                        }
                    });


        } catch (Exception e) {

        }

    }


    @OnClick({R.id.back, R.id.sign_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                //返回
                finish();
                break;
            case R.id.sign_up:
                // Repeated taps inside ClickUtil's fast-click window are ignored, so one press
                // does not submit twice.
                if (ClickUtil.isFastClick()) {
                    return;
                }

                checkData();

                break;
        }
    }

    /**
     * Builds one {id, answer} object per question in list order and validates the required ones as
     * it goes. The first failing question shows a toast and returns, so nothing is submitted.
     */
    public void checkData() {

        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", list.get(i).getId());

                String trim = null;
                if (!TextUtils.isEmpty(list.get(i).getEditText())) {
                    // Newlines are stripped; an answer made only of newlines becomes empty and so
                    // fails the required check below.
                    trim = list.get(i).getEditText().replaceAll("\n", "");
                    jsonObject.put("answer", trim);
                } else {
                    jsonObject.put("answer", "");
                }
                // status 为 0 表示必填项
                if (list.get(i).getStatus() == 0) {
                    // trim stays null when the answer was empty, and TextUtils.isEmpty treats null
                    // as empty, so both cases land here.
                    if (TextUtils.isEmpty(trim)) {
                        IToast.makeText(ActivitySignUpActivity.this, "请完成必填信息（ * ）");
                        return;
                    }

                    // Three spellings of the phone question are checked with
                    // ValidateUtil.isMobile, while the prefill above matches only 手机.
                    if (list.get(i).getName().equals("手机号码") | list.get(i).getName().equals("手机") | list.get(i).getName().equals("手机号")) {
                        if (!ValidateUtil.isMobile(trim)) {
                            IToast.makeText(ActivitySignUpActivity.this, "请输入正确的手机号");
                            return;
                        }

                    } else if (list.get(i).getName().equals("性别")) {
                        // Only the exact strings 男 or 女 pass, the same values the gender prefill
                        // writes.
                        if (!(trim.equals("男")) & !(trim.equals("女"))) {
                            IToast.makeText(ActivitySignUpActivity.this, "请输入男女");
                            return;
                        }
                    }

                }

                // Every question, optional or required, is added with its answer, even an empty
                // one.
                jsonArray.put(jsonObject);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        getSignUp(jsonArray);

    }
}
