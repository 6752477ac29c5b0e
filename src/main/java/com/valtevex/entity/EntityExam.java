/*
 * Serves for both a paper section and a single question: qstMiddleList nests entries of this same
 * type, so a section can hold its questions. questionPosition and questionSize are the only
 * settable fields. They let screens mark each question with its place and the total after loading.
 */
package com.valtevex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A paper section or a question of an exam or questionnaire.
 */
public class EntityExam implements Serializable {

    private int id;
    private int qstId;
    private int paperMiddleId;
    private int qstType;
    private int qstScoreType;
    private String userAnswer;
    /**
     * Null when not set, so an entry with no nested entries returns null rather than an empty
     * list.
     */
    private List<EntityExam> qstMiddleList;
    /**
     * Stays 0 until setQuestionPosition is called; it is filled together with questionSize rather
     * than read from the answer's own nesting.
     */
    private int questionPosition;
    private int questionSize;
    private String qstContent;//题干
    private List<String> optionList;//选项，依次为A、B、C…
    private String otherOption;//问卷中需填写内容的“其他”选项
    private String answer;//正确答案（主观题为参考答案）
    private String analysis;//解析
    private int isRight;//报告中：1答对，0答错

    public int getId() {
        return id;
    }

    public int getQstId() {
        return qstId;
    }

    public int getPaperMiddleId() {
        return paperMiddleId;
    }

    public int getQstType() {
        return qstType;
    }

    public int getQstScoreType() {
        return qstScoreType;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public List<EntityExam> getQstMiddleList() {
        return qstMiddleList;
    }

    public int getQuestionPosition() {
        return questionPosition;
    }

    public void setQuestionPosition(int questionPosition) {
        this.questionPosition = questionPosition;
    }

    public int getQuestionSize() {
        return questionSize;
    }

    public void setQuestionSize(int questionSize) {
        this.questionSize = questionSize;
    }

    public String getQstContent() {
        return qstContent;
    }

    public List<String> getOptionList() {
        return optionList;
    }

    public String getOtherOption() {
        return otherOption;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public int getIsRight() {
        return isRight;
    }
}
