/*
 * Shows the score and remark the server returns for one practice record. The record id, plan id
 * and title come from the launching intent. getReport posts both ids with a signature to the
 * record-report address. On success it fills the score and remark views; otherwise it shows the
 * server's message as a toast. The back layout just finishes the activity.
 */
package com.valtevex.app;

import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtevex.base.BaseActivity;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HomeWorkReportActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.remark)
    TextView remark;
    /**
     * Both ids default to 0 when the intent lacks the extra. getReport sends them as they are, so
     * they must be read from the intent before it runs.
     */
    private int recordId;
    private int planId;
    private String name;
    @Override
    protected int initContentView() {

        return R.layout.activity_home_work_report;
    }

    @Override
    protected void initData() {
        getReport();
    }

    @Override
    protected void initComponent() {
        try{
            getIntentMessage();
            titleText.setText(name);
        }catch (Exception e){

        }

    }

    private void getIntentMessage() {
        recordId = getIntent().getIntExtra("id",0);
        planId = getIntent().getIntExtra("planId",0);
        name = getIntent().getStringExtra("name");

    }

    //获取针对此次练习的评语
    public void getReport() {
        try {
            Map<String, String> map = new HashMap<>();
            Map<String,String>map2 = SignUtil.getInstance().addSign(map);
            // The ids are put into the map that addSign returned, after signing has already run.
            map2.put("recordId",String.valueOf(recordId));
            map2.put("planId",String.valueOf(planId));
            OkHttpUtils.post()
                    .params(map2)
                    .url(Address.buildRequestUrl(Address.TESTING_PAPER_RECORD_REPORT))
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity publicEntity, int i) {
                            try {
                                if(publicEntity.isSuccess()){
                                    // If getScore returns a number, MessageFormat applies locale
                                    // grouping, so 1234 would show as 1,234 in an English locale.
                                    score.setText(MessageFormat.format("{0}",publicEntity.getEntity().getScore()));
                                    // Html.fromHtml turns the remark's markup into styled text, so
                                    // tags such as <b> render instead of showing as text.
                                    remark.setText(Html.fromHtml(publicEntity.getEntity().getRemark()));
                                }else{
                                    IToast.makeText(HomeWorkReportActivity.this,publicEntity.getMessage());
                                }
                            }catch (Exception e){

                            }

                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {

                        }
                    });
        }catch (Exception e){

        }
    }

    @OnClick(R.id.back_layout)
    public void back() {
        finish();
    }

    @Override
    protected void addListener() {

    }
}
