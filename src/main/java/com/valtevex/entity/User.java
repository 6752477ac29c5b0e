/*
 * Pairs a numeric id with a name in public, constructor-set fields.
 */
package com.valtevex.entity;

public class User {
    public long mId;
    public String mName;

    public User(long id, String name) {
        mId = id;
        mName = name;
    }
}
