/*
 * Holds the paging counts of a list answer, the total page count and the total result count, read
 * through getters only.
 */
package com.valtevex.entity;

import java.io.Serializable;

/**
 * Paging of a list answer.
 */
public class PageEntity implements Serializable {

    private int totalPageSize;
    private int totalResultSize;

    public int getTotalPageSize() {
        return totalPageSize;
    }

    public int getTotalResultSize() {
        return totalResultSize;
    }
}
