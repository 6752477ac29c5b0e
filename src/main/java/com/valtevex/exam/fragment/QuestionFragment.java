/*
 * Shows one exam question from the "entity" and "position" arguments and builds its answer
 * controls by kind: a radio group, a column of check boxes or a text field. initComponent must run
 * before addListener, because the listeners are hung on the buttons it builds. Every change is
 * turned into an answer string, either the option letters or the typed text. That string is
 * compared with the last one and passed on through onAnswer only when it differs; subclasses
 * override onAnswer to save the answer elsewhere.
 */
package com.valtevex.exam.fragment;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valtevex.app.R;
import com.valtevex.base.BaseFragment;
import com.valtevex.entity.EntityExam;
import com.valtevex.exam.ExamStartActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试的一道题：单选、判断为单选按钮，多选、不定项为复选框，主观题、填空题为输入框；作答即交给ExamStartActivity保存
 */
public class QuestionFragment extends BaseFragment {

    protected static final int SINGLE = 0, MULTIPLE = 1, TEXT = 2;

    @BindView(R.id.question_content)
    TextView questionContent;
    @BindView(R.id.option_group)
    RadioGroup optionGroup;
    @BindView(R.id.option_layout)
    LinearLayout optionLayout;
    @BindView(R.id.answer_edit)
    EditText answerEdit;
    @BindView(R.id.other_edit)
    EditText otherEdit;

    protected EntityExam entity;
    protected int position;
    /**
     * Kept across view rebuilds; initComponent uses it to pre-check the buttons whose letter it
     * contains and to refill the text field.
     */
    protected String answer = "";//当前答案，页面重建时据此恢复
    private int kind;
    /**
     * Buttons are kept in option order, so index i stands for letter 'A' + i. The list is cleared
     * at each build, so a rebuilt view does not keep stale buttons.
     */
    private final List<CompoundButton> optionButtons = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.fragment_question;
    }

    /*题型对应的作答方式*/
    protected int answerKind(int qstType) {
        // Types 2 and 5 get check boxes, and types 6 and 7 get a text field. Every other type,
        // unknown ones included, gets single-choice buttons.
        switch (qstType) {
            case 2:
            case 5:
                return MULTIPLE;
            case 6:
            case 7:
                return TEXT;
            default:
                return SINGLE;
        }
    }

    @Override
    protected void initComponent() {
        entity = (EntityExam) getArguments().getSerializable("entity");
        position = getArguments().getInt("position");
        questionContent.setText(Html.fromHtml(entity.getQstContent() == null ? "" : entity.getQstContent()));
        optionButtons.clear();
        kind = answerKind(entity.getQstType());
        if (kind == TEXT) {
            answerEdit.setVisibility(View.VISIBLE);
            answerEdit.setText(answer);
            // Text questions stop here, so no option buttons are made and optionButtons stays
            // empty.
            return;
        }
        List<String> options = entity.getOptionList();
        for (int i = 0; options != null && i < options.size(); i++) {
            String letter = String.valueOf((char) ('A' + i));
            CompoundButton button = kind == SINGLE ? new RadioButton(getActivity()) : new CheckBox(getActivity());
            button.setText(letter + ". " + options.get(i));
            // A restored answer "AC" checks buttons A and C. This runs before addListener, so
            // restoring the checks does not fire an answer.
            button.setChecked(answer.contains(letter));
            (kind == SINGLE ? optionGroup : optionLayout).addView(button);
            optionButtons.add(button);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
        if (kind == TEXT) answerEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                choose(s.toString());
            }
        });
        for (CompoundButton button : optionButtons) {
            button.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The radio group unchecks the old button when a new one is checked. Ignoring that
                // unchecked event means only the new choice is reported.
                if (buttonView instanceof RadioButton && !isChecked) return;
                StringBuilder letters = new StringBuilder();
                for (int i = 0; i < optionButtons.size(); i++) {
                    // A single choice yields only the clicked letter. For check boxes, checking C
                    // and then A gives "AC", in option order whatever the click order.
                    if (kind == SINGLE ? optionButtons.get(i) == buttonView : optionButtons.get(i).isChecked()) letters.append((char) ('A' + i));
                }
                choose(letters.toString());
            });
        }
    }

    /*页面重建时恢复的选择和文字不算作答*/
    private void choose(String newAnswer) {
        // An unchanged answer is not passed on, so repeated events carrying the same value save
        // nothing.
        if (newAnswer.equals(answer)) return;
        answer = newAnswer;
        onAnswer(newAnswer);
    }

    /*保存答案*/
    protected void onAnswer(String answer) {
        ((ExamStartActivity) getActivity()).setAnswerList(position, answer);
    }
}
