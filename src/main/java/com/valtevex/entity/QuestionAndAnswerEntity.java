package com.valtevex.entity;

import java.io.Serializable;

/**
 * A Q&A answer.
 */
public class QuestionAndAnswerEntity implements Serializable {

}
