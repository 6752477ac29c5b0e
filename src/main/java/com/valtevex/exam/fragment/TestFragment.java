/*
 * Reuses QuestionFragment for a questionnaire, with its own type mapping and saving. Each answer
 * goes to QAStartActivity together with the extra text and a "1" or "0" flag for whether the other
 * option is chosen.
 */
package com.valtevex.exam.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.valtevex.exam.QAStartActivity;

/**
 * 问卷的一道题：单选、多选、问答；选中“其他”选项时填写其内容
 */
public class TestFragment extends QuestionFragment {

    @Override
    protected int answerKind(int qstType) {
        // Type 2 maps to check boxes, type 3 to a text field, and any other type to single choice.
        return qstType == 2 ? MULTIPLE : qstType == 3 ? TEXT : SINGLE;
    }

    @Override
    protected void addListener() {
        super.addListener();
        otherEdit.setVisibility(choseOther(answer) ? View.VISIBLE : View.GONE);
        otherEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing in the extra field resends the unchanged answer so that the new text is
                // saved, but only while the other option is chosen.
                if (choseOther(answer)) onAnswer(answer);
            }
        });
    }

    private boolean choseOther(String answer) {
        return !TextUtils.isEmpty(entity.getOtherOption()) && answer.contains(entity.getOtherOption());
    }

    @Override
    protected void onAnswer(String answer) {
        boolean other = choseOther(answer);
        otherEdit.setVisibility(other ? View.VISIBLE : View.GONE);
        ((QAStartActivity) getActivity()).setAnswerList(position, answer, other ? otherEdit.getText().toString() : "", other ? "1" : "0");
    }
}
