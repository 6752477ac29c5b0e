/*
 * Runs one exam attempt. It loads a paper's questions from the server and shows one TestFragment
 * per question in a ViewPager, keeping a parallel answer list that an answer-sheet grid reads.
 * Each answer passed to setAnswerList is uploaded at once on its own. Submitting checks that every
 * question has a non-empty answer, posts the whole record with the elapsed time, then fetches and
 * shows the score. The record id returned by the first request ties all later uploads to this
 * attempt, while a timer service runs from paper load until the activity is destroyed.
 */
package com.valtevex.exam;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.valtevex.adapter.ViewPagerAdapter;
import com.valtevex.app.R;
import com.valtevex.base.BaseActivity;
import com.valtevex.base.DemoApplication;
import com.valtevex.entity.EntityExam;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.exam.adapter.AnswerAdapter;
import com.valtevex.exam.fragment.TestFragment;
import com.valtevex.utils.Address;
import com.valtevex.utils.ScreenUtil;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.valtevex.widget.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 用户作答详情
 */
public class QAStartActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Header labels: the type name with an opening bracket, the position within that type, and
     * "/size)" for that type; the next pair shows the overall position and "/total".
     */
    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.current_question_position)
    TextView currentQuestionPosition;
    @BindView(R.id.total_question_position)
    TextView totalQuestionPosition;
    @BindView(R.id.current_questions_position)
    TextView currentQuestionsPosition;
    @BindView(R.id.total_questions_position)
    TextView totalQuestionsPosition;

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.right_image)
    ImageView rightImage;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Tapping this opens the submit confirmation, and submission happens only after it is
     * confirmed.
     */
    @BindView(R.id.qa_start)
    TextView qaStart;

    /**
     * Overlay that holds the answer sheet; tapping the overlay itself hides it again.
     */
    @BindView(R.id.sheet_layout)
    LinearLayout sheetLayout;
    @BindView(R.id.sheet_grid_view)
    NoScrollGridView sheetGridView;
    /**
     * Built on the same answerList instance, so replacements made by setAnswerList appear after
     * notifyDataSetChanged.
     */
    private AnswerAdapter answerAdapter;


    /**
     * One fragment per question, in the same order as questionList and answerList.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Extra content and option type of the most recent answer, stored by setAnswerList and read by
     * the submitQuestion call that follows it.
     */
    private String otherAnswerContent = "";
    private String type = "";
    /**
     * Per-type totals filled once by setQuestionSize; only danSize, duoSize and zhuSize are
     * counted, for types 1, 2 and 3.
     */
    private int budingSize, danSize, duoSize, panSize, zhuSize;
    /**
     * Running per-type counters that setQuestionPosition raises while numbering questions in list
     * order.
     */
    private int danPositon, duoPositon, budingPositon, panPositon, zhuPositon;

    /**
     * Sent with the requests; userId comes from preferences, and paperId and planId come from the
     * launching intent, defaulting to 0.
     */
    public int planId;
    public int paperId;
    public int userId;
    /**
     * Targets TimeIntentService; the same intent is used to start the service after loading and to
     * stop it in onDestroy.
     */
    private Intent startIntent;
    private List<EntityExam> questionList = new ArrayList<>();
    private Dialog reportDialog;
    /**
     * Parallel to questionList: an empty string means unanswered, and each entry is replaced in
     * place by setAnswerList.
     */
    private List<String> answerList = new ArrayList<>();
    private Dialog exitDialog;
    private Dialog submitdialog;

    private TimeBroadcastReceiver timeBroadcastReceiver;
    /**
     * Last value delivered by TimeBroadcastReceiver; it stays 0 until the first broadcast and
     * becomes -1 if a broadcast lacks the extra.
     */
    private int currentTime;// 当前考试消耗时间
    /**
     * Set from the load response and sent with every answer, submission and report request; it is
     * 0 until that response arrives.
     */
    private int recordId;// 试卷记录id
    @Override
    protected int initContentView() {
        return R.layout.activity_qa_details;
    }

    @Override
    protected void initComponent() {
        // getIntentMessage must run first, because it creates startIntent, which the load callback
        // and onDestroy use.
        try {
            // 获取开始界面传递的参数
            getIntentMessage();
            // This icon toggles the answer sheet through showSheet.
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setImageResource(R.drawable.aq_title_imag);

            // 计时器
            timeBroadcastReceiver = new TimeBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("update");
            // Registered only for the "update" action on the local broadcast manager; onDestroy
            // unregisters it.
            LocalBroadcastManager.getInstance(this).registerReceiver(timeBroadcastReceiver,filter);

            // The grid shows one cell per answerList entry, so it stays empty until the questions
            // are parsed.
            answerAdapter = new AnswerAdapter(this, answerList);
            sheetGridView.setAdapter(answerAdapter);

        } catch (Exception e) {
        }
    }

    /**
     * 获取前一个页面传递过来的参数
     */
    private void getIntentMessage() {
        // 当前用户
        DemoApplication demoApplication = DemoApplication.getInstance();
        // The user id is read from the application's shared preferences, not from the intent.
        userId = demoApplication.iSharedPreferences.getInt("userId");
        // 试卷id
        paperId = getIntent().getIntExtra("paperId", 0);
        // 学习计划id
        planId = getIntent().getIntExtra("planId", 0);

        // Only built here; the service is started once the paper has loaded successfully.
        startIntent = new Intent(QAStartActivity.this, TimeIntentService.class);
    }


    @Override
    protected void initData() {
        // 得到要做的试卷的题目
        getTestList();
    }

    /**
     * Posts the signed user, paper and plan ids and, on success, fills the pager and starts the
     * timer; on failure it shows the server message and leaves the pager empty.
     */
    private void getTestList() {
        try {
            /* 传入参数 */
            Map<String, String> params = new HashMap<>();
            // 签名资料
            params = SignUtil.getInstance().addSign(params);
            // 用户id
            params.put("userId", userId + "");
            // 试卷id
            params.put("paperId", paperId + "");
            // 学习计划id
            params.put("planId",planId + "");

            // The Logger line below prints the URL and parameter map for debugging only.
            final String url = Address.buildRequestUrl(Address.TESTING_TODO);
            Logger.i(url + "?" + params +"--------------- 問卷");
            OkHttpUtils.post().params(params).url(url).build()
                    .execute(new PublicEntityCallback() {
                                 @Override
                                 public void onResponse(PublicEntity publicEntity, int i) {
                                     try {
                                         // recordId is stored before parsing so that answers
                                         // uploaded from the pages already carry the right record.
                                         if (publicEntity.isSuccess()) {
                                             // 记录当前的一次考试
                                             recordId = publicEntity.getEntity().getRecordId();
                                             titleText.setText(publicEntity.getEntity().getPaper().getName());
                                             List<EntityExam> list = publicEntity.getEntity().getQuestionList();
                                             parserQuestionList(list);

                                             //开启服务计时,从零开始
                                             startIntent.putExtra("totalTime",0);
                                             // The timer starts only after the pages are built,
                                             // with totalTime 0 so counting begins from zero.
                                             startService(startIntent);
                                         } else {
                                             // Nothing is parsed in this branch, so the header and
                                             // answer sheet stay empty.
                                             IToast.makeText(QAStartActivity.this,
                                                     publicEntity.getMessage());
                                         }
                                     } catch (Exception e) {
                                     }
                                 }

                                 @Override
                                 public void onError(Call call, Exception e, int id) {

                                 }
                             }
                    );
        } catch (Exception e) {
        }
    }

    /**
     * Numbers each question within its type, appends it to questionList with an empty answer, and
     * wraps it in a TestFragment whose arguments carry the question and its index; then it sets
     * the pager adapter and fills the header for page 0.
     */
    private void parserQuestionList(final List<EntityExam> list) {
        try {
            if (list == null || list.isEmpty()) {
                IToast.makeText(QAStartActivity.this, "该试卷下无试题");
            }
            // Totals must be counted before the loop, because setQuestionPosition stamps each
            // question with its type's total.
            setQuestionSize(list);
            for (int i = 0; i < list.size(); i++) {
                EntityExam entityExam = list.get(i);
                // 设置当前题型的位置
                entityExam = setQuestionPosition(entityExam);
                // questionList, answerList and fragmentList grow together, so index i names the
                // same question in all three.
                questionList.add(entityExam);
                answerList.add("");
                /* 每道题加载一个Fragment */
                TestFragment testFragment = new TestFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("entity", entityExam);
                // The index just added, which matches this question's entry in answerList and its
                // page number.
                bundle.putInt("position", questionList.size() - 1);

                testFragment.setArguments(bundle);
                fragmentList.add(testFragment);
            }

            // ViewPager设置适配器
            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            // The adapter is set only after every fragment is in fragmentList.
            viewPager.setAdapter(viewPagerAdapter);

            // 设置当前题型和题型总数量 当前是第几题和题目的总数量
            setTypeAndPosition(0);

        } catch (Exception e) {
        }

    }
    /**
     * 设置题型总数
     */
    private void setQuestionSize(List<EntityExam> questionList) {
        // Counts questions by type. For types [1, 1, 2, 1], danSize becomes 3, duoSize becomes 1
        // and zhuSize stays 0; any other type is not counted.
        for (EntityExam entityExam : questionList) {
            switch (entityExam.getQstType()) {
                case 1:
                    danSize++;
                    break;
                case 2:
                    duoSize++;
                    break;
                case 3:
                    zhuSize++;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置题型当前位置
     */
    private EntityExam setQuestionPosition(EntityExam entityExam) {
        // Gives each question its 1-based rank among questions of its type plus that type's total.
        // For types [1, 1, 2, 1], the single-choice items get 1/3, 2/3 and 3/3, and the
        // multi-choice item gets 1/1; other types are returned unchanged.
        switch (entityExam.getQstType()) {
            case 1:
                danPositon++;
                entityExam.setQuestionPosition(danPositon);
                entityExam.setQuestionSize(danSize);
                break;
            case 2:
                duoPositon++;
                entityExam.setQuestionPosition(duoPositon);
                entityExam.setQuestionSize(duoSize);
                break;
            case 3:
                zhuPositon++;
                entityExam.setQuestionPosition(zhuPositon);
                entityExam.setQuestionSize(zhuSize);
                break;
            default:
                break;
        }

        return entityExam;
    }
    /**
     * 设置当前题型和题型总数量
     */
    private void setTypeAndPosition(int position) {
        try {
            // Guards the get below when the paper loaded no questions.
            if (questionList.isEmpty()){
                return;
            }
            // Example for types [1, 1, 2, 1] at position 3: the header reads "单选题 (", "3", "/3)",
            // then "4" and "/4".
            EntityExam entityExam = questionList.get(position);
            // 当前题型总数量
            switch (entityExam.getQstType()) {
                case 1:
                    questionType.setText("单选题 (");
                    break;
                case 2:
                    questionType.setText("多选题 (");
                    break;
                case 3:
                    questionType.setText("问答题 (");
                    break;
                default:
                    break;
            }

            // Both labels are shown only once a question exists, which this point in the method
            // guarantees.
            currentQuestionPosition.setVisibility(View.VISIBLE);
            totalQuestionPosition.setVisibility(View.VISIBLE);

            // 当前题型的位置
            currentQuestionPosition.setText(MessageFormat.format("{0}", entityExam.getQuestionPosition()));
            // Builds the closing part of the per-type label, such as "/3)" for a type with three
            // questions.
            totalQuestionPosition.setText("/" + entityExam.getQuestionSize() + ")");
            // 当前试题位置
            currentQuestionsPosition.setText(MessageFormat.format("{0}", position + 1));
            totalQuestionsPosition.setText(MessageFormat.format("/{0}", questionList.size()));

        } catch (Exception e) {
        }

    }

    @Override
    protected void addListener() {
        // Page changes arrive at onPageSelected, which refreshes the header.
        viewPager.addOnPageChangeListener(this);
        // 答题卡监听
        sheetGridView.setOnItemClickListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the header in step with the page the user is on, whether it was reached by swiping
        // or by the sheet.
        setTypeAndPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.qa_start)
    public void submit() {
        // Confirmation comes first; the checks and upload run only from the dialog's confirm
        // button.
        showSubmitPaperDialog();
    }

    @OnClick(R.id.sheet_layout)
    public void hide() {
        // Tapping the overlay area closes the sheet.
        sheetLayout.setVisibility(View.GONE);
    }


    @OnClick(R.id.right_image)
    public void showSheet() {
        // Toggles the sheet: a second tap on the icon closes it.
        if (sheetLayout.getVisibility() == View.VISIBLE) {
            sheetLayout.setVisibility(View.GONE);
        } else {
            // Refreshed before showing so the cells reflect answers stored since the sheet was
            // last open.
            answerAdapter.notifyDataSetChanged();
            sheetLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // A grid cell index equals the page index, because both come from lists built in the
            // same order.
            viewPager.setCurrentItem(position);
            sheetLayout.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.back_layout)
    public void back() {
        showExitDialog();
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same confirmation as the title bar back button.
        showExitDialog();
    }

    /**
     * 退出时对话框
     */
    private void showExitDialog() {
        try {
            // Created once and reused on later calls, so listeners are attached only the first
            // time.
            if (exitDialog == null) {
                exitDialog = new Dialog(QAStartActivity.this, R.style.custom_dialog);
                WindowManager.LayoutParams lp = exitDialog.getWindow().getAttributes();
                // The dialog window is widened to the full screen width.
                lp.width = ScreenUtil.getInstance(QAStartActivity.this).getScreenWidth();
                exitDialog.getWindow().setAttributes(lp);
                exitDialog.getWindow().setGravity(Gravity.CENTER);
                exitDialog.setContentView(R.layout.dialog_show);
                TextView title = exitDialog.findViewById(R.id.dialog_title);
                TextView confirm = exitDialog.findViewById(R.id.dialog_confirm);
                TextView cancel = exitDialog.findViewById(R.id.dialog_cancel);
                title.setText("是否退出交卷");
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Leaves without submitting; onDestroy then stops the timer and
                        // unregisters the receiver.
                        finish();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        exitDialog.dismiss();
                    }
                });
            }
            exitDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 提交试卷对话框
     */
    private void showSubmitPaperDialog() {
        try {
            // Built once and reused, like the exit dialog.
            if (submitdialog == null) {
                submitdialog = new Dialog(QAStartActivity.this, R.style.custom_dialog);
                WindowManager.LayoutParams lp = submitdialog.getWindow().getAttributes();
                lp.width = ScreenUtil.getInstance(QAStartActivity.this).getScreenWidth();
                submitdialog.getWindow().setAttributes(lp);
                submitdialog.getWindow().setGravity(Gravity.CENTER);
                submitdialog.setContentView(R.layout.dialog_show);
                TextView title = submitdialog.findViewById(R.id.dialog_title);
                TextView confirm = submitdialog.findViewById(R.id.dialog_confirm);
                TextView cancel = submitdialog.findViewById(R.id.dialog_cancel);
                title.setText("是否交卷");
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissed first so any "required questions" toast or the next dialog
                        // appears over the pager.
                        submitdialog.dismiss();
                        // 交卷前做的事
                        JudgeAnswer();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        submitdialog.dismiss();
                    }
                });
            }
            submitdialog.show();
        } catch (Exception e) {
        }
    }


    /**
     * 判断在提交试卷时是否有必须填写的题目，如有，则提交无效，并提示必须填写的题目位置
     */
    public void JudgeAnswer() {

        // Collects the 1-based numbers of unanswered questions. With answers ["A", "", "", "B"],
        // the text becomes "2  3  ", position ends at 2, the toast lists 2 and 3, and the pager
        // jumps to the third page; submitPaper runs only when nothing is empty.
        String mustAnswerPositon = "";
        int position = 0;

        for (int i = 0; i < questionList.size(); i++) {
            String result = answerList.get(i);
            if (result.equals("")) {
                mustAnswerPositon = mustAnswerPositon + (i + 1) + "  ";
                // Later matches overwrite earlier ones, so the pager jumps to the last unanswered
                // question.
                position = i;
            }
        }
        if (mustAnswerPositon.equals("")) {
            // Every question has a stored answer, so the whole record is submitted.
            submitPaper();
        } else {
            IToast.makeText(QAStartActivity.this, "请完成必填题第" + mustAnswerPositon + "题,再提交");
            // Moving the pager also refreshes the header through onPageSelected.
            viewPager.setCurrentItem(position);
        }
    }


    /**
     * 设置交卷时所需要的参数
     **/
    public void setAnswerList(int position, String curAnswer, String otherContent, String curType) {
        // These fields must be set before submitQuestion runs, because it reads them for this
        // upload.
        otherAnswerContent = otherContent;
        type = curType;
        // Remove then add at the same index replaces the entry and keeps the list size equal to
        // questionList; position must be a valid index.
        answerList.remove(position);
        answerList.add(position, curAnswer);

        // 单题提交试题
        submitQuestion(position);
    }

    /**
     * 单题提交试卷
     **/
    public void submitQuestion(int position) {

        // An empty answer is not uploaded, so clearing an answer sends no request.
        String result = this.answerList.get(position);
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // The question's id, type and score type are sent along with the answer.
        EntityExam entityExam = questionList.get(position);

        try {
            /* 传入参数 */
            Map<String, String> params = new HashMap<String, String>();
            // 签名资料
            params = SignUtil.getInstance().addSign(params);
            // 用户id
            params.put("cusId", String.valueOf(userId));
            // 试卷id
            params.put("paperId",String.valueOf(paperId));
            // 试题id
            params.put("qstId", entityExam.getId() + "");
            // 用户答案
            params.put("userAnswer", result);
            // 学习计划id
            params.put("planId", planId + "");
            // 试卷记录id
            params.put("paperRecordId", recordId + "");
            // 试题类型
            params.put("qstType", entityExam.getQstType() + "");
            // 得分类型
            params.put("qstScoreType", entityExam.getQstScoreType() + "");
            // 其他选项内容
            params.put("otherContent", otherAnswerContent);
            // 选项类型
            params.put("type", type);
            // The Logger line below prints the URL and parameter map for debugging only.
            final String url = Address.buildRequestUrl(Address.TESTING_QUESTION_RECORD_UPDATE);
            Logger.i(url + "?" + params +"--------------- 单提");
            OkHttpUtils.post().params(params).url(url).build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity entity, int i) {
                            try {
                                if (entity.isSuccess()) {
                                    // Success is only logged; the stored answer is not changed
                                    // either way.
                                    Logger.d("上传成功");
                                } else {
                                    IToast.makeText(QAStartActivity.this, entity.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }
                        @Override
                        public void onError(Call call, Exception e, int i) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 提交整张试卷
     **/
    public void submitPaper() {
        // Posts the paper, record, user and plan ids with the elapsed time from currentTime, then
        // asks for the report if the server reports success.
        try {
            /* 传入参数 */
            Map<String, String> params = new HashMap<>();
            // 签名资料
            params = SignUtil.getInstance().addSign(params);
            // 试卷id
            params.put("paperId",String.valueOf(paperId));
            // 试卷记录id
            params.put("paperRecordId", String.valueOf(recordId));
            // 用户id
            params.put("cusId", String.valueOf(userId));
            // 学习计划id
            params.put("planId", String.valueOf(planId));
            // 试卷耗时
            params.put("answerTime", String.valueOf(currentTime));

            // The Logger line below prints the URL and parameter map for debugging only.
            final String url = Address.buildRequestUrl(Address.TESTING_PAPER_RECORD_UPDATE);
            Logger.i(url + "?" + params +"--------------- 全提");
            OkHttpUtils.post().params(params).url(url).build()
                    .execute(new StringCallback() {
                                 @Override
                                 public void onError(Call call, Exception e, int id) {
                                     String s = e.getMessage();
                                 }

                                 @Override
                                 public void onResponse(String response, int id) {
                                     try {
                                         // This callback receives the raw body, so the success
                                         // flag is read directly from its JSON.
                                         JSONObject object = new JSONObject(response);
                                         boolean success = object.getBoolean("success");
                                         // Only a successful submission leads to the score
                                         // request.
                                         if (success) {
                                             // 显示考试的最终得分
                                             getReport();
                                         } else {
                                             IToast.makeText(QAStartActivity.this, "提交失败");
                                         }
                                     } catch (Exception e) {
                                     }
                                 }
                             }
                    );
        } catch (Exception e) {
        }
    }

    /**
     * 获取考完试的报告
     **/
    public void getReport() {
        // Asks for the report of this record and user, and passes the returned entity to
        // showReportDialog.
        try {
            /* 传入参数 */
            Map<String, String> params = new HashMap<String, String>();
            // 签名资料
            params = SignUtil.getInstance().addSign(params);
            // 试卷记录id
            params.put("recordId", String.valueOf(recordId));
            // 用户id
            params.put("userId", String.valueOf(userId));

            final String url = Address.buildRequestUrl(Address.TESTING_PAPER_RECORD_REPORT);
            OkHttpUtils.post().params(params).url(url).build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity entity, int i) {
                            try {
                                if (entity.isSuccess()) {
                                    // The entity carries the score shown in the dialog.
                                    EntityPublic entityPublic = entity.getEntity();
                                    showReportDialog(entityPublic);
                                } else {
                                    IToast.makeText(QAStartActivity.this, entity.getMessage());
                                }
                            } catch (Exception e) {
                            }

                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {

                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * 显示报告的对话框
     */
    private void showReportDialog(EntityPublic entityPublic) {
        // A null entity returns early, so no dialog is shown.
        if (entityPublic == null) {
            return;
        }
        try {
            // A new dialog is built on each call, unlike the exit and submit dialogs.
            reportDialog = new Dialog(QAStartActivity.this, R.style.custom_dialog);
            WindowManager.LayoutParams lp = reportDialog.getWindow().getAttributes();
            lp.width = ScreenUtil.getInstance(QAStartActivity.this).getScreenWidth();
            reportDialog.getWindow().setAttributes(lp);
            reportDialog.getWindow().setGravity(Gravity.CENTER);
            reportDialog.setContentView(R.layout.dialog_show);
            TextView title = reportDialog.findViewById(R.id.dialog_title);
            TextView confirm = reportDialog.findViewById(R.id.dialog_confirm);
            TextView cancel = reportDialog.findViewById(R.id.dialog_cancel);
            View line = reportDialog.findViewById(R.id.dialog_line);
            // Hiding the divider and the cancel button leaves a single confirm button.
            line.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);

            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing the report also ends the activity, which stops the timer in
                    // onDestroy.
                    reportDialog.dismiss();
                    finish();
                }
            });
            // The score is wrapped in a font tag so Html.fromHtml shows it in orange inside the
            // sentence.
            String str = "您的评分为<font color='#FF8400'>" + entityPublic.getScore() + "</font>分";
            title.setText(Html.fromHtml(str));
            reportDialog.show();
        } catch (Exception e) {
        }
    }


    /**
     * Inner receiver that copies the elapsed time from local "update" broadcasts into currentTime,
     * which submitPaper sends.
     */
    public class TimeBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("update".equals(intent.getAction())) {
                // A broadcast without the extra yields -1.
                currentTime = intent.getIntExtra("currentTime", -1);// 当前考试消耗时间

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs after the superclass's onDestroy.
        super.onDestroy();
        if (timeBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(timeBroadcastReceiver);
        }

        // Stops the timer service started after loading; stopService on a service that is not
        // running does nothing.
        if (startIntent != null) {
            stopService(startIntent);
        }
    }
}
