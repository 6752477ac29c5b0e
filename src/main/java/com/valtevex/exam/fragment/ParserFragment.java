/*
 * Shows one question's review, read from the serializable "entity" argument: the HTML stem, the
 * lettered options, the user's answer or a placeholder, the right answer and the analysis. All the
 * work happens in initComponent; data loading and listeners are empty.
 */
package com.valtevex.exam.fragment;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.valtevex.app.R;
import com.valtevex.base.BaseFragment;
import com.valtevex.entity.EntityExam;

import java.util.List;

/**
 * 一道题的解析：题干、选项、你的答案、正确答案、解析
 */
public class ParserFragment extends BaseFragment {

    @BindView(R.id.question_content)
    TextView questionContent;
    @BindView(R.id.option_text)
    TextView optionText;
    @BindView(R.id.user_answer)
    TextView userAnswer;
    @BindView(R.id.right_answer)
    TextView rightAnswer;
    @BindView(R.id.analysis_text)
    TextView analysisText;

    @Override
    protected int initContentView() {
        return R.layout.fragment_parser;
    }

    @Override
    protected void initComponent() {
        // The argument must be set before the fragment is shown; if it is missing, this throws
        // when its getters are called.
        EntityExam entity = (EntityExam) getArguments().getSerializable("entity");
        questionContent.setText(Html.fromHtml(entity.getQstContent() == null ? "" : entity.getQstContent()));
        StringBuilder options = new StringBuilder();
        List<String> optionList = entity.getOptionList();
        for (int i = 0; optionList != null && i < optionList.size(); i++) {
            // Options are lettered from A by index, so three options give "A. x", "B. y" and "C.
            // z", one per line; trim then drops the last newline.
            options.append((char) ('A' + i)).append(". ").append(optionList.get(i)).append("\n");
        }
        optionText.setText(options.toString().trim());
        userAnswer.setText("你的答案：" + (TextUtils.isEmpty(entity.getUserAnswer()) ? "未作答" : entity.getUserAnswer()));
        rightAnswer.setText("正确答案：" + entity.getAnswer());
        analysisText.setText("解析：" + (entity.getAnalysis() == null ? "" : entity.getAnalysis()));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
    }
}
