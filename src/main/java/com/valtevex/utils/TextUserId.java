/*
 * Mutable holder for one integer user id, set at construction and changeable through its setter.
 */
package com.valtevex.utils;

public class TextUserId {
    private int UserId;
    public TextUserId(int userId) {
        this.UserId = userId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
