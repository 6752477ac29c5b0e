/*
 * Shows the answer analysis for one exam record. It reads the user id from shared preferences and
 * the record id and starting page from the intent, then posts a signed request and builds one
 * ParserFragment per question in a ViewPager. Questions from all paper sections are flattened into
 * one list, and the header shows the question type, the question's place within its section and
 * its place in the whole list. The header is set once for the starting page and again on every
 * page change.
 */
package com.valtevex.exam;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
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
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.exam.fragment.ParserFragment;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 查看解析
 */
public class LookParserActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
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
    @BindView(R.id.view_pager)
    ViewPager viewPager;


    private int userId;
    private int recordId;
    /**
     * number is the zero-based page to open first, and it indexes questionList directly.
     */
    private int number;

    /**
     * questionList, answerList and fragmentList grow together, one entry per question, so index i
     * in each list refers to the same question and the same pager page.
     */
    private List<EntityExam> questionList = new ArrayList<EntityExam>();
    private List<String> answerList = new ArrayList<String>();
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_look_parser;
    }

    @Override
    protected void initComponent() {
        getIntentMessage();
        titleText.setText("查看解析");
    }

    private void getIntentMessage() {
        userId = DemoApplication.getInstance().iSharedPreferences.getInt("userId");
        recordId = getIntent().getIntExtra("recordId", 0);
        // A missing extra defaults to 0, so the first page opens when no number is passed.
        number = getIntent().getIntExtra("number", 0);
    }

    @Override
    protected void addListener() {
    }

    @Override
    protected void initData() {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map = SignUtil.getInstance().addSign(map);
            // userId and recordId are added to the map that addSign returns, after addSign has
            // already run.
            map.put("userId", String.valueOf(userId));
            map.put("recordId", String.valueOf(recordId));

            String url = Address.buildRequestUrl(Address.EXAM_ANALYSIS);
            Logger.i(url + "?" + map + "--------------- 试卷报告解析");
            OkHttpUtils
                    .post()
                    .params(map)
                    .url(url)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {

                        }

                        @Override
                        public void onResponse(PublicEntity publicEntity, int i) {
                            try {
                                // On success the paper list is turned into pager pages. Otherwise
                                // the server's message is shown as a toast and no pages are added.
                                if(publicEntity.isSuccess()){
                                    List<EntityExam> paperMiddleList = publicEntity.getEntity().getPaperMiddleList();
                                    parserPaperMiddleList(paperMiddleList);
                                }else {
                                    IToast.makeText(LookParserActivity.this, publicEntity.getMessage());
                                }
                            }catch (Exception ex){}
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Flattens the papers into pages. For example, sections holding 3 and 2 questions give 5
     * pages, and the second section's first question gets questionPosition 1, questionSize 2 and
     * fragment position 3.
     */
    private void parserPaperMiddleList(List<EntityExam> list) {
        try {
            // For an empty list only the toast appears: the loop adds nothing, and
            // setTypeAndPosition returns early because questionList is empty.
            if(list == null || list.isEmpty()){
                IToast.makeText(this,"该试卷下无试题");
            }
            //遍历试卷
            for (int i = 0; i < list.size(); i++) {
                //根据试卷获取大题
                List<EntityExam> qstMiddleList = list.get(i).getQstMiddleList();
                // A section with no questions is skipped, so it adds no page and does not shift
                // the numbering of later questions.
                if (qstMiddleList != null && qstMiddleList.size() > 0) {
                    for (int j = 0; j < qstMiddleList.size(); j++) {
                        EntityExam exam = qstMiddleList.get(j);
                        // The position is 1-based and counts within the section, not across the
                        // whole paper.
                        exam.setQuestionPosition(j+1);
                        exam.setQuestionSize(qstMiddleList.size());
                        questionList.add(exam);
                        String userAnswer = exam.getUserAnswer();
                        answerList.add(userAnswer);
                        ParserFragment fragment = new ParserFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", exam);
                        // answerList.size() - 1 is this question's index in the flattened lists,
                        // which is also its page index.
                        bundle.putInt("position", answerList.size() - 1);
                        fragment.setArguments(bundle);
                        fragmentList.add(fragment);
                    }
                }
            }
            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(viewPagerAdapter);
            // The page is selected before the listener is added, so onPageSelected does not fire
            // for it. That is why the header for the starting page is filled by the explicit call
            // two lines below.
            viewPager.setCurrentItem(number);
            viewPager.addOnPageChangeListener(this);
            setTypeAndPosition(number);
        }catch (Exception e){}
    }

    /**
     * Fills the header for one page. position indexes questionList directly, so it must lie within
     * 0 to size - 1.
     */
    private void setTypeAndPosition(int position) {
        if (questionList.isEmpty()) {
            return;
        }
        EntityExam entityExam = questionList.get(position);
        // Type codes 1, 2, 3, 5, 6 and 7 each get a label. Any other code leaves the label text
        // unchanged.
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
        }
        currentQuestionPosition.setVisibility(View.VISIBLE);
        totalQuestionPosition.setVisibility(View.VISIBLE);
        // Example: the 2nd question of a 2-question section shown on page 3 of 5 gives the section
        // counter "2" and "/2)", then the overall counter "3" and "/5".
        currentQuestionPosition.setText(MessageFormat.format("{0}", entityExam.getQuestionPosition()));
        totalQuestionPosition.setText("/" + entityExam.getQuestionSize() + ")");
        currentQuestionsPosition.setText(MessageFormat.format("{0}", position+1));
        totalQuestionsPosition.setText(MessageFormat.format("/{0}", questionList.size()));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Fires on each swipe or programmatic page change after the listener is added, and
        // refreshes the header for the new page.
        setTypeAndPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The generated binding calls this on back_layout clicks.
     */
    @OnClick(R.id.back_layout)
    public void back() {
        this.finish();
    }
}
