/*
 * Wraps a sign-up detail answer: a success flag, a message and an EntitySignUpPublic payload, each
 * read through a getter with no setters.
 */
package com.valtevex.entity;

import java.io.Serializable;

/**
 * The answer of a plan sign-up detail.
 */
public class SignUpEntity implements Serializable {

    private boolean success;
    private String message;
    private EntitySignUpPublic entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntitySignUpPublic getEntity() {
        return entity;
    }
}
