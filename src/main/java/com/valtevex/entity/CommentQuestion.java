package com.valtevex.entity;

import java.io.Serializable;

/**
 * A reply to a question.
 */
public class CommentQuestion implements Serializable {

}
