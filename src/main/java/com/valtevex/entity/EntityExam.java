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
    private List<EntityExam> qstMiddleList;
    private int questionPosition;
    private int questionSize;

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
}
