/*
 * Shows the answer report for one exam record. The title comes from the intent's name extra, and a
 * signed POST carrying the user and record ids fills in the score and an HTML-formatted remark.
 * When the response is marked unsuccessful, its message is shown in a toast instead.
 */
package com.valtevex.exam;

import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtevex.app.R;
import com.valtevex.base.BaseActivity;
import com.valtevex.base.DemoApplication;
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

/**
 * 作答报告
 */
public class QAReportActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.remark)
    TextView remark;


    private int userId;
    private int recordId;
    private String name;


    @Override
    protected int initContentView() {
        return R.layout.activity_qa_report;
    }

    @Override
    protected void initComponent() {
        // Exceptions while reading the extras or setting the title are caught here, so the screen
        // still goes on to initData.
        try {
            getIntentMessage();
            titleText.setText(name);
        } catch (Exception e) {
        }
    }

    private void getIntentMessage() {
        userId = DemoApplication.getInstance().iSharedPreferences.getInt("userId");
        // recordId defaults to 0 when the extra is missing.
        recordId = getIntent().getIntExtra("recordId", 0);
        name = getIntent().getStringExtra("name");
    }

    @Override
    protected void addListener() {
    }

    @Override
    protected void initData() {
        getReport();
    }

    /**
     * Builds the parameters on top of the map returned by addSign, then posts them. Only a
     * successful response updates score and remark.
     */
    public void getReport() {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map = SignUtil.getInstance().addSign(map);
            map.put("recordId", String.valueOf(recordId));
            map.put("userId", String.valueOf(userId));
            String url = Address.buildRequestUrl(Address.TESTING_PAPER_RECORD_REPORT);
            OkHttpUtils
                    .post()
                    .url(url)
                    .params(map)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {

                        }

                        @Override
                        public void onResponse(PublicEntity publicEntity, int i) {
                            try {
                                if (publicEntity.isSuccess()) {
                                    // If getScore returns a number, MessageFormat applies locale
                                    // number formatting, so 1234 shows as 1,234 in an English
                                    // locale.
                                    score.setText(MessageFormat.format("{0}", publicEntity.getEntity().getScore()));
                                    // The remark is parsed as HTML, so its tags render as styled
                                    // text instead of literal markup.
                                    remark.setText(Html.fromHtml(publicEntity.getEntity().getRemark()));
                                } else {
                                    IToast.makeText(QAReportActivity.this, publicEntity.getMessage());
                                }
                            } catch (Exception e) {
                            }


                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * The generated binding calls this on back_layout clicks.
     */
    @OnClick(R.id.back_layout)
    public void back() {
        this.finish();
    }
}
