/*
 * Wraps a training plan detail answer: a success flag, a message and an EntityTrainPublic payload,
 * exposed through getters with no setters.
 */
package com.valtevex.entity;

import java.io.Serializable;

/**
 * The answer of a training plan detail.
 */
public class TrainEntity implements Serializable {

    private boolean success;
    private String message;
    private EntityTrainPublic entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityTrainPublic getEntity() {
        return entity;
    }
}
