/*
 * Shows the report for one exam record. It reads recordId from the launching intent, posts a
 * signed request for the report, fills the header and score views from the returned record, and
 * lists per-question results in a grid. The response callback fills the list and adapter that
 * initComponent creates, so both must exist before a response arrives. Tapping a grid cell opens
 * LookParserActivity at that question, and the parser button opens it at the first question. Both
 * ways of going back return RESULT_CANCELED to a caller that launched the screen through start.
 */
package com.valtevex.exam;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.valtevex.app.R;
import com.valtevex.base.BaseActivity;
import com.valtevex.entity.EntityExam;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.exam.adapter.ReportAdapter;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.valtevex.widget.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 试卷报告
 */
public class ExamReportActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;

    /**
     * Stays 0 when the intent lacks the extra.
     */
    private int recordId;

    private List<EntityExam> list;
    private ReportAdapter adapter;

    @BindView(R.id.paper_name)
    TextView paperName;
    @BindView(R.id.paper_time)
    TextView paperTime;
    @BindView(R.id.paper_score)
    TextView paperScore;
    @BindView(R.id.paper_all_score)
    TextView paperAllScore;
    @BindView(R.id.paper_pass)
    ImageView paperPass;

    @BindViews({R.id.tv1,R.id.tv2,R.id.tv3,R.id.tv4,R.id.tv5})
    List<TextView> textViewList;

    @BindView(R.id.answer_grid_view)
    NoScrollGridView answerGridView;

    @BindView(R.id.look_parser)
    TextView lookParser;

    /**
     * The record part of the last successful response.
     */
    private EntityPublic paperRecord;

    /**
     * The request code start uses; callers match it in onActivityResult.
     */
    public static final int REQUEST_CODE = 201;

    @Override
    protected int initContentView() {
        return R.layout.activity_exam_report;
    }

    @Override
    protected void initComponent() {

        // recordId is read here, and the request in initData sends it, so this must run first.
        getIntentMessage();
        titleText.setText("查看报告");
        list = new ArrayList<>();
        adapter = new ReportAdapter(this,list);
        answerGridView.setAdapter(adapter);

    }

    private void getIntentMessage() {
        recordId = getIntent().getIntExtra("recordId",0);
    }

    @Override
    protected void initData() {

        getExamReport();

    }

    private void getExamReport() {

        try {
            HashMap<String, String > hashMap = new HashMap<>();

            // recordId is put into the map that addSign returns, after signing has already run.
            Map<String, String> params = SignUtil.getInstance().addSign(hashMap );
            params.put("recordId", String.valueOf(recordId));

            String requestUrl = Address.buildRequestUrl(Address.EXAM_REPORT);

            Logger.i(requestUrl + "?" + params + "--------------- 试卷报告");

            OkHttpUtils.post()
                    .params(params)
                    .url(requestUrl)
                    .build()
                    .execute(new PublicEntityCallback() {



                        @Override
                        public void onResponse(PublicEntity entity, int id) {

                            try{

                                // Only a response with the success flag updates the views.
                                if(entity.isSuccess()){

                                    paperRecord = entity.getEntity().getRecord();

                                    paperName.setText(paperRecord.getPaperName());
                                    // When the value is a Number, MessageFormat applies locale
                                    // number formatting, so 1500 shows as 1,500.
                                    paperTime.setText(MessageFormat.format("{0}",paperRecord.getUpdateTime()));
                                    paperScore.setText(MessageFormat.format("{0}",paperRecord.getUserScore()));
                                    paperAllScore.setText(MessageFormat.format("/{0}",paperRecord.getScore()));
                                    textViewList.get(0).setText(MessageFormat.format("{0}",paperRecord.getSubjectiveScore()));
                                    textViewList.get(1).setText(MessageFormat.format("{0}",paperRecord.getObjectiveScore()));
                                    // Accuracy is a fraction scaled to a percentage, so 0.75 shows
                                    // as 75%.
                                    textViewList.get(2).setText(MessageFormat.format("{0}%",paperRecord.getAccuracy() * 100));
                                    textViewList.get(3).setText(MessageFormat.format("{0}",paperRecord.getUserScore()));
                                    // Builds the question summary, e.g. 20 questions with 15
                                    // correct.
                                    textViewList.get(4).setText("共"+paperRecord.getQstCount()+"道 你答对了"+paperRecord.getCorrectNum()+"道");

                                    // A passed value of 0 shows the fail image, and any other
                                    // value shows the pass image.
                                    if(paperRecord.getPassed() == 0){
                                        paperPass.setImageResource(R.drawable.exam_report_pass_no);
                                    }else{
                                        paperPass.setImageResource(R.drawable.exam_report_pass_yes);
                                    }

                                    // Appends to the list the adapter shares, then asks the grid
                                    // to redraw.
                                    list.addAll(entity.getEntity().getPaperReport());
                                    adapter.notifyDataSetChanged();

                                }

                            }catch (Exception ex){

                            }

                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                    });


        }catch (Exception ex){

        }

    }

    @Override
    protected void addListener() {

        answerGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent();
                intent.setClass(ExamReportActivity.this,LookParserActivity.class);
                intent.putExtra("recordId",recordId);
                // The grid position is used as the question index for LookParserActivity; the
                // parser button below always starts at 0.
                intent.putExtra("number",position);
                startActivity(intent);

            }
        });

    }

    @OnClick({
        R.id.look_parser
    })
    public void lookParser(){

        Intent intent = new Intent();
        intent.setClass(this,LookParserActivity.class);
        intent.putExtra("recordId",recordId);
        intent.putExtra("number",0);
        startActivity(intent);

    }

    @OnClick({
            R.id.back_layout
    })
    public void back() {

        // Both back paths report RESULT_CANCELED, so the caller can't tell them apart under
        // REQUEST_CODE.
        setResult(RESULT_CANCELED);
        finish();

    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Launches for a result, so the caller receives this screen's result under REQUEST_CODE.
     */
    public static void start(Activity activity,int recordId){

        Intent intent = new Intent(activity,ExamReportActivity.class);
        intent.putExtra("recordId",recordId);
        activity.startActivityForResult(intent,REQUEST_CODE);

    }

}
