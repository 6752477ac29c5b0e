/*
 * Runs a timed exam by fetching a paper from the server and flattening its sections' questions
 * into one ViewPager of QuestionFragment pages. A parallel answer list, shown by the answer-sheet
 * grid, holds one entry per page. Each answer stored through setAnswerList is posted to the server
 * at once. The whole paper is submitted either by the user or automatically when a "complete"
 * local broadcast arrives, and "update" broadcasts drive the countdown label. The recordId from
 * the paper response links the per-question uploads, the final submission and the result handed
 * back to the launching activity.
 */
package com.valtevex.exam;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.valtevex.adapter.ViewPagerAdapter;
import com.valtevex.app.R;
import com.valtevex.base.BaseActivity;
import com.valtevex.base.DemoApplication;
import com.valtevex.entity.EntityExam;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.exam.adapter.AnswerAdapter;
import com.valtevex.exam.fragment.QuestionFragment;
import com.valtevex.utils.Address;
import com.valtevex.utils.ScreenUtil;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.valtevex.widget.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 考试界面
 **/

public class ExamStartActivity extends BaseActivity implements ViewPager.OnPageChangeListener, CompoundButton.OnCheckedChangeListener {

    /*
    * 考试对象类型：课程固定为：COURSE, 提分计划固定为PLAN,知识点练习KPOINT
    * */
    public static final String OBJECT_TYPE_COURSE = "COURSE";
    public static final String OBJECT_TYPE_PLAN = "PLAN";
    public static final String OBJECT_TYPE_KPOINT = "KPOINT";
    /**
     * These values go straight into setResult as result codes. EXAM_STATUS_CANCELED is 0, the same
     * number Android delivers as RESULT_CANCELED when an activity finishes without setting a
     * result.
     */
    public static final int EXAM_STATUS_DONE = 1;//已完成
    public static final int EXAM_STATUS_CANCELED = 0;//未完成    课程考试setResult回传该值
    /**
     * Request code that start passes to startActivityForResult, so the launching activity matches
     * on it in its own onActivityResult.
     */
    public static final int EXAM_FINISHED = 101;//考试页Activity onActivityResult的requestCode

    @BindView(R.id.null_view)
    View nullView;
    /**
     * The order of the ids fixes the list indexes: index 0 is the answer-sheet toggle and index 1
     * is the submit toggle, as addListener, onItemClick and both dialogs assume.
     */
    @BindViews({R.id.sheet_button, R.id.submit_button})
    List<CheckBox> checkBoxList;

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.total_question_position)
    TextView totalQuestionPosition;
    @BindView(R.id.current_question_position)
    TextView currentQuestionPosition;
    @BindView(R.id.current_questions_position)
    TextView currentQuestionsPosition;
    @BindView(R.id.total_questions_position)
    TextView totalQuestionsPosition;
    @BindView(R.id.sheet_grid_view)
    NoScrollGridView sheetGridView;
    @BindView(R.id.sheet_layout)
    LinearLayout sheetLayout;
    @BindView(R.id.sheet_submit)
    TextView sheetSubmit;

    private ViewPagerAdapter viewPagerAdapter;//碎片页适配器
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<EntityExam> questionList = new ArrayList<>();//试题列表
    /**
     * Kept index-aligned with questionList and fragmentList; an empty string marks an unanswered
     * question, and submitQuestion sends nothing for such entries.
     */
    private List<String> answerList = new ArrayList<>();//试题答案列表，试题是多少你它就是多少，自动生成

    private int userId;
    private int paperId;//试题Id
    private int planId;//提分计划id或课程Id
    private String ot;//考试对象，课程或提分计划
    /**
     * Set from the paper response and sent with every question upload, the final submission and
     * the result intent, so it stays 0 until the paper loads.
     */
    private int recordId;//考试提交返回参数
    private AnswerAdapter answerAdapter;
    private Intent startIntent;
    private TimeBroadcastReceiver timeBroadcastReceiver;
    private Dialog dialog;
    private Dialog exitDialog;
    /**
     * Allowed answering time in minutes as returned by the server; every use multiplies it by 60
     * to get seconds.
     */
    private int replyTime;

    /**
     * The extra keys written here are the ones getIntentMessage reads back, and the request code
     * is always EXAM_FINISHED.
     */
    public static void start(Activity activity, int paperId, int planId, String ot) {
        Intent intent = new Intent(activity, ExamStartActivity.class);
        intent.putExtra("paperId", paperId);
        intent.putExtra("planId", planId);
        intent.putExtra("ot", ot);
        activity.startActivityForResult(intent, EXAM_FINISHED);
    }

    public static void startCourse(Activity activity, int paperId, int planId) {
        start(activity, paperId, planId, OBJECT_TYPE_COURSE);
    }

    public static void startPlan(Activity activity, int paperId, int planId) {
        start(activity, paperId, planId, OBJECT_TYPE_PLAN);
    }

    public static void startKnowledgePoint(Activity activity, int paperId, int planId) {
        start(activity, paperId, planId, OBJECT_TYPE_KPOINT);
    }

    //考试重考
    public static void restart(final Activity activity, int id, final int paperId, final int courseId, final String ot) {
        try {
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            params.put("id", String.valueOf(id));
            // Only the PLAN type sends its id as planId; for example a COURSE retake with courseId
            // 12 sends "0" while a PLAN retake with 12 sends "12".
            params.put("planId", ot.equals(OBJECT_TYPE_PLAN) ? String.valueOf(courseId) : "0");
            final String url = Address.buildRequestUrl(Address.CHONGKAO);
            Logger.i(url + "?" + params + "--------------- 重考");
            OkHttpUtils.post().params(params).url(url).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        if (entity.isSuccess()) {
                            ExamStartActivity.start(activity, paperId, courseId, ot);
                        }
                    } catch (Exception e) {
                        //ignore
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }
            });
        } catch (Exception e) {
            //ignore
        }
    }

    public static void restartCourse(Activity activity, int id, int paperId, int courseId) {
        restart(activity, id, paperId, courseId, OBJECT_TYPE_COURSE);
    }

    public static void restartPlan(Activity activity, int id, int paperId, int courseId) {
        restart(activity, id, paperId, courseId, OBJECT_TYPE_PLAN);
    }

    public static void restartKnowledgePoint(Activity activity, int id, int paperId, int courseId) {
        restart(activity, id, paperId, courseId, OBJECT_TYPE_KPOINT);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_exam_start;
    }

    @Override
    protected void initComponent() {
        // Reads the extras first so that ot, planId and paperId are set before initData builds the
        // paper request from them.
        getIntentMessage();
        rightText.setBackgroundResource(R.drawable.exam_time_bg);//重新设置rightText布局背景
        rightText.setVisibility(View.VISIBLE);
        // 动态注册广播，计时服务定时发广播到此接收做计时
        timeBroadcastReceiver = new TimeBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update");
        intentFilter.addAction("complete");
        LocalBroadcastManager.getInstance(this).registerReceiver(timeBroadcastReceiver, intentFilter);
        // The adapter is given answerList itself, so answers written by setAnswerList show up in
        // the grid once notifyDataSetChanged runs when the sheet opens.
        answerAdapter = new AnswerAdapter(this, answerList);
        sheetGridView.setAdapter(answerAdapter);
    }

    private void getIntentMessage() {
        userId = DemoApplication.getInstance().iSharedPreferences.getInt("userId");
        //取paperId 具体的试卷
        paperId = getIntent().getIntExtra("paperId", 0);
        //planId 课程id或提分计划id(课程或提分计划)
        planId = getIntent().getIntExtra("planId", 0);
        //ot 标明是课程还是提分计划(课程或提分计划)
        ot = getIntent().getStringExtra("ot");
        // The same intent object is used for startService, stopService in submitPaper and
        // stopService in onDestroy, and it carries the totalTime extra once the paper loads.
        startIntent = new Intent(this, TimeIntentService.class);
    }

    @Override
    protected void initData() {
        // The exam loads only through this request; the page list, recordId and timer all depend
        // on its response.
        getExamPageList();
    }

    //请求试卷
    private void getExamPageList() {
        // On success this sets recordId, title and time, builds the pages and only then starts the
        // timer service; a server failure shows its message and a network error just hides the
        // loading view, leaving an empty pager and no timer.
        try {
            showLoading(this);
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            params.put("userId", String.valueOf(userId));
            params.put("ot", ot);
            params.put("oId", String.valueOf(planId));
            params.put("paperId", String.valueOf(paperId));
            String url = Address.buildRequestUrl(Address.EXAM_INFO);
            Logger.i(url + "?" + params + "--------------- 试卷");
            OkHttpUtils.post().params(params).url(url).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        cancelLoading();
                        if (entity.isSuccess()) {
                            recordId = entity.getEntity().getRecordId();
                            titleText.setText(entity.getEntity().getPaper().getName());
                            replyTime = entity.getEntity().getPaper().getReplyTime();//做题时间（分钟）
                            // Shows the full time before any tick, for example replyTime 90 gives
                            // 5400 seconds and the label "01:30:00".
                            rightText.setText(secondsToStr(replyTime * 60));//做题时间
                            List<EntityExam> paperMiddleList = entity.getEntity().getPaperMiddleList();
                            parserPaperMiddleList(paperMiddleList);
                            // The service receives the duration in minutes, not seconds.
                            startIntent.putExtra("totalTime", replyTime);//做题时间
                            startService(startIntent);
                        } else {
                            IToast.makeText(ExamStartActivity.this, entity.getMessage());
                        }
                    } catch (Exception e) {
                        //ignore
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                }
            });
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Flattens the two-level paper (sections, each with a question list) into one global page
     * sequence. Each question records its 1-based position and the size of its own section, while
     * the fragment gets its global index. For example, with sections of 3 and 2 questions, the
     * fourth page has questionPosition 1, questionSize 2 and position 3.
     */
    private void parserPaperMiddleList(List<EntityExam> paperMiddleList) {
        try {
            if (paperMiddleList == null || paperMiddleList.isEmpty()) {
                IToast.makeText(this, "该试卷下无试题");
            }
            for (int i = 0; i < paperMiddleList.size(); i++) {
                //一个试卷分支
                List<EntityExam> entityExamBranchList = paperMiddleList.get(i).getQstMiddleList();
                // A section with a null or empty question list adds no pages and no answer slots.
                if (entityExamBranchList != null && entityExamBranchList.size() > 0) {
                    for (int j = 0; j < entityExamBranchList.size(); j++) {
                        //试卷分支下的一个题目
                        EntityExam entityExam = entityExamBranchList.get(j);
                        entityExam.setQuestionPosition(j + 1);
                        entityExam.setQuestionSize(entityExamBranchList.size());
                        questionList.add(entityExam);
                        answerList.add("");
                        QuestionFragment fragment = new QuestionFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", entityExam);
                        // Read after the add, so it equals the index of this question in
                        // questionList, answerList and fragmentList.
                        bundle.putInt("position", answerList.size() - 1);
                        fragment.setArguments(bundle);
                        fragmentList.add(fragment);
                    }
                }
            }
            // The adapter is built once, after all fragments exist, so later additions to
            // fragmentList would not be paged without a notify.
            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(viewPagerAdapter);
            // Fills the header for the first page directly, since onPageSelected is not called for
            // the page shown when the adapter is first set.
            setTypeAndPosition(0);
        } catch (Exception e) {
            //ignore
        }
    }

    /*设置题目类型以及题目位置*/
    private void setTypeAndPosition(int pager) {
        // Guards the get below for a paper with no questions, which is possible since the initial
        // call always happens after parsing.
        if (questionList.isEmpty()) return;
        EntityExam entityExam = questionList.get(pager);
        switch (entityExam.getQstType()) {
            case 1:
                questionType.setText("单选题 (");
                break;
            case 2:
                questionType.setText("多选题 (");
                break;
            case 3:
                questionType.setText("判断题 (");
                break;
            case 5:
                questionType.setText("不定项选择题 (");
                break;
            case 6:
                questionType.setText("主观题 (");
                break;
            case 7:
                questionType.setText("填空题 (");
                break;
            default:
                break;
        }
        currentQuestionPosition.setVisibility(View.VISIBLE);
        totalQuestionPosition.setVisibility(View.VISIBLE);
        currentQuestionPosition.setText(MessageFormat.format("{0}", entityExam.getQuestionPosition()));
        totalQuestionPosition.setText("/" + entityExam.getQuestionSize() + ")");
        currentQuestionsPosition.setText(MessageFormat.format("{0}", pager + 1));
        totalQuestionsPosition.setText(MessageFormat.format("/{0}", questionList.size()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ExamReportActivity.REQUEST_CODE) {
            Intent intent = new Intent();
            intent.putExtra("recordId", recordId);
            setResult(EXAM_STATUS_DONE, intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    protected void addListener() {
        viewPager.addOnPageChangeListener(this);
        // Both toggles share onCheckedChanged and are told apart there by view id.
        checkBoxList.get(0).setOnCheckedChangeListener(this);
        checkBoxList.get(1).setOnCheckedChangeListener(this);
        // Grid taps land in onItemClick, which maps the tapped cell straight to a page index.
        sheetGridView.setOnItemClickListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        setTypeAndPosition(position);
    }

    //点击答题卡按钮或者提交事件
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) return;
        switch (buttonView.getId()) {
            case R.id.sheet_button:
                // Refreshes the grid before showing it so answers given since the last opening are
                // displayed.
                answerAdapter.notifyDataSetChanged();
                sheetLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.submit_button:
                showSubmitPaperDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Works because grid cells and pages share the same index order built in
            // parserPaperMiddleList.
            viewPager.setCurrentItem(position);
            sheetLayout.setVisibility(View.GONE);
            // Resets the sheet toggle so the next tap checks it and reopens the sheet.
            checkBoxList.get(0).setChecked(false);
        } catch (Exception e) {
            //ignore
        }
    }

    @OnClick({R.id.back_layout, R.id.null_view, R.id.sheet_submit})
    public void onViewClicked(View view) {
        try {
            // The back arrow asks before leaving, the null_view area closes the sheet like a
            // cancel, and the sheet's own submit button submits at once without the confirmation
            // dialog.
            switch (view.getId()) {
                case R.id.back_layout:
                    showExitDialog();
                    break;
                case R.id.null_view:
                    sheetLayout.setVisibility(View.GONE);
                    checkBoxList.get(0).setChecked(false);
                    break;
                case R.id.sheet_submit:
                    submitPaper(false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            //ignore
        }
    }

    //弹出交卷框
    private void showSubmitPaperDialog() {
        try {
            // The dialog is built once and reused on later calls, and its width is set to the full
            // screen width before the content view is applied.
            if (dialog == null) {
                dialog = new Dialog(this, R.style.custom_dialog);
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = ScreenUtil.getInstance(this).getScreenWidth();
                dialog.getWindow().setAttributes(lp);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setContentView(R.layout.dialog_show);
                TextView dialog_title = dialog.findViewById(R.id.dialog_title);
                TextView dialog_confirm = dialog.findViewById(R.id.dialog_confirm);
                TextView dialog_cancel = dialog.findViewById(R.id.dialog_cancel);
                dialog_title.setText("是否交卷");
                dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Unchecks the submit toggle on both confirm and cancel so a later tap
                        // raises the dialog again.
                        checkBoxList.get(1).setChecked(false);
                        submitPaper(false);
                    }
                });
                dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        checkBoxList.get(1).setChecked(false);
                    }
                });
            }
            dialog.show();
        } catch (Exception e) {
            //ignore
        }
    }

    //添加返回键点击事件
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key can only leave through the exit
        // dialog's confirm button.
        showExitDialog();
    }

    //弹出退出考试框
    private void showExitDialog() {
        try {
            if (exitDialog == null) {
                exitDialog = new Dialog(this, R.style.custom_dialog);
                WindowManager.LayoutParams lp = exitDialog.getWindow().getAttributes();
                lp.width = ScreenUtil.getInstance(this).getScreenWidth();
                exitDialog.getWindow().setAttributes(lp);
                exitDialog.getWindow().setGravity(Gravity.CENTER);
                exitDialog.setContentView(R.layout.dialog_show);
                TextView dialog_title = exitDialog.findViewById(R.id.dialog_title);
                TextView dialog_confirm = exitDialog.findViewById(R.id.dialog_confirm);
                TextView dialog_cancel = exitDialog.findViewById(R.id.dialog_cancel);
                dialog_title.setText("是否退出");
                dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaving this way sends no submission; it returns EXAM_STATUS_CANCELED
                        // with the current recordId, and the timer service is stopped by
                        // onDestroy.
                        Intent intent = new Intent();
                        intent.putExtra("recordId", recordId);
                        setResult(EXAM_STATUS_CANCELED, intent);
                        finish();
                    }
                });
                dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                    }
                });
            }
            exitDialog.show();
        } catch (Exception e) {
            //ignore
        }
    }

    //设置试题答案（提交试题）
    public void setAnswerList(int position, String answer) {
        // Removing then inserting at the same index replaces the entry and keeps the list size
        // equal to the question count; position must be an existing index or remove throws.
        answerList.remove(position);
        answerList.add(position, answer);
        // Each answer is uploaded as soon as it is stored, not batched until submission.
        submitQuestion(position);//position当前试题的位置
    }

    //提交单个试题
    public void submitQuestion(int position) {
        // An answer set to the empty string is stored locally but never sent, so the server keeps
        // whatever it last received for that question.
        String answer = answerList.get(position);
        if (TextUtils.isEmpty(answer)) return;
        EntityExam entityExam = questionList.get(position);
        try {
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            params.put("cusId", String.valueOf(userId));
            params.put("paperId", String.valueOf(paperId));//试卷id
            params.put("qstId", String.valueOf(entityExam.getQstId()));
            params.put("userAnswer", answer);//答案
            params.put("paperRecordId", String.valueOf(recordId));//试卷记录id
            // paperMiddleId comes from the question entity, so the server can place the answer
            // within its section of the paper record.
            params.put("paperMiddleId", String.valueOf(entityExam.getPaperMiddleId()));

            String url = Address.buildRequestUrl(Address.EXAM_QUESTION_RECORD_UPDATE);
            Logger.i(url + "?" + params + "--------------- 单题");
            OkHttpUtils.post().params(params).url(url).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        if (entity.isSuccess()) {
                            Logger.d("上传成功");
                        } else {
                            IToast.makeText(ExamStartActivity.this, entity.getMessage());
                        }
                    } catch (Exception e) {
                        //ignore
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    IToast.makeText(ExamStartActivity.this, "答案保存失败，请检查网络");
                }
            });
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Sends the elapsed time in seconds: the full allowed time on automatic submission, otherwise
     * the currentTime last reported by the timer. On success the timer service is stopped and the
     * receiver removed so no later "complete" broadcast can submit again. After a one-second delay
     * the report screen opens and "刷新" is posted on the default EventBus.
     */
    public void submitPaper(boolean isAuto) {
        try {
            showTextLoading(this, getString(R.string.submitting_paper));
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            params.put("recordId", String.valueOf(recordId));
            params.put("userId", String.valueOf(userId));
            //时间单位为秒，自动交卷时取全部做题时间
            if (isAuto) {
                params.put("testTime", String.valueOf(replyTime * 60));
            } else {
                // Holds the elapsed seconds from the latest "update" broadcast, and is 0 if none
                // has arrived yet.
                params.put("testTime", String.valueOf(currentTime));
            }
            String url = Address.buildRequestUrl(Address.EXAM_PAPER_RECORD_SUBMIT);
            Logger.i(url + "?" + params + "--------------- 考试");
            OkHttpUtils.post().params(params).url(url).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        if (entity.isSuccess()) {
                            stopService(startIntent);//交卷后停止计时，到时不再自动交卷
                            LocalBroadcastManager.getInstance(ExamStartActivity.this).unregisterReceiver(timeBroadcastReceiver);
                            // Cleared so onDestroy sees null and does not unregister the receiver
                            // a second time.
                            timeBroadcastReceiver = null;
                            // The loading view stays up for the 1000 ms delay, and the report is
                            // started for a result so its return reaches onActivityResult and
                            // closes this screen.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    cancelLoading();
                                    IToast.makeText(ExamStartActivity.this, getString(R.string.successfully_submitted));
                                    ExamReportActivity.start(ExamStartActivity.this, recordId);
                                    EventBus.getDefault().post("刷新");
                                }
                            }, 1000);
                        } else {
                            cancelLoading();
                            IToast.makeText(ExamStartActivity.this, entity.getMessage());
                        }
                    } catch (Exception e) {
                        cancelLoading();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                }
            });
        } catch (Exception e) {
            cancelLoading();
        }
    }

    /**
     * Set by every "update" broadcast from its currentTime extra, with -1 stored when the extra is
     * absent; it is an elapsed count and not the remaining time.
     */
    private int currentTime;

    /**
     * An inner class so it can update the time label and call submitPaper on this activity
     * directly.
     */
    public class TimeBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("update".equals(action)) {
                // The remaining time is derived as total seconds minus elapsed, for example
                // replyTime 30 and currentTime 125 give 1800 - 125 = 1675 seconds, shown as
                // "27:55".
                currentTime = intent.getIntExtra("currentTime", -1);
                if (currentTime != -1) {
                    /*显示剩余时间*/
                    rightText.setText(secondsToStr((replyTime * 60) - currentTime));
                }
            }
            // Shows zero time and submits with the full duration; this only happens while the
            // receiver is still registered, that is before a successful submission.
            if ("complete".equals(action)) {
                rightText.setText(secondsToStr(0));
                //当规定时间倒计时为0自动交卷
                submitPaper(true);
            }
        }
    }

    //此方法可封装成util
    public String secondsToStr(int seconds) {
        // 计算出小时数
        int hours = seconds / 3600;
        // 计算除小时后剩余的分钟数
        int leave = seconds - hours * 3600;
        int minutes = leave / 60;
        // 计算除小时、分钟后剩余的秒数
        int second = leave - minutes * 60;
        String timeString = "";

        if (hours > 0) {
            if (hours < 10) {
                timeString = timeString + "0" + hours + ":";
            } else {
                timeString = timeString + hours + ":";
            }
        }
        if (minutes < 10) {
            timeString = timeString + "0" + minutes + ":";
        } else {
            timeString = timeString + minutes + ":";
        }
        if (second < 10) {
            timeString = timeString + "0" + second;
        } else {
            timeString = timeString + second;
        }
        return timeString;
    }

    //销毁Activity
    @Override
    protected void onDestroy() {
        // Unregisters the receiver only if submitPaper has not already done so, and stops the
        // timer service so it does not keep running or broadcasting after the screen is gone.
        super.onDestroy();
        if (timeBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(timeBroadcastReceiver);
        }

        if (startIntent != null) {
            stopService(startIntent);//关闭service
        }
    }
}
