package com.valtevex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of question/list: success, message and an entity holding the page and its questions.
 */
public class QuestionAndAnswerEntity implements Serializable {

    private boolean success;
    private String message;
    private QuestionAndAnswerEntity entity;
    private PageEntity page;
    private List<EntityPublic> questionList;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public QuestionAndAnswerEntity getEntity() {
        return entity;
    }

    public PageEntity getPage() {
        return page;
    }

    public List<EntityPublic> getQuestionList() {
        return questionList;
    }
}
