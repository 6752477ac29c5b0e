package com.valtevex.entity;

import java.io.Serializable;

/**
 * An answer whose entity has the type T.
 */
public class Entity<T> implements Serializable {

    private boolean success;
    private String message;
    private T entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getEntity() {
        return entity;
    }
}
