/*
 * Wraps a common server answer: a success flag, a message and one EntityPublic payload, all
 * exposed through getters with no setters.
 */
package com.valtevex.entity;

import java.io.Serializable;

/**
 * The common answer: success, message and an EntityPublic.
 */
public class PublicEntity implements Serializable {

    private boolean success;
    private String message;
    private EntityPublic entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityPublic getEntity() {
        return entity;
    }
}
