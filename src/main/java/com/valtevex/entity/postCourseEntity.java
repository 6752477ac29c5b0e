/*
 * Holds two finish/total count pairs and an overall total as plain ints with accessors and no
 * logic.
 */
package com.valtevex.entity;

import java.io.Serializable;

/**
 * The class name starts with a lowercase letter, so references must spell it postCourseEntity
 * exactly.
 */
public class postCourseEntity implements Serializable {

    private int eleFinishCount;
    private int eleTotalCount;
    private int comFinishCount;
    private int comTotalCount;

    /**
     * total is stored on its own; nothing here computes it from the four counts above or keeps any
     * of them within it.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getEleFinishCount() {
        return eleFinishCount;
    }

    public void setEleFinishCount(int eleFinishCount) {
        this.eleFinishCount = eleFinishCount;
    }

    public int getEleTotalCount() {
        return eleTotalCount;
    }

    public void setEleTotalCount(int eleTotalCount) {
        this.eleTotalCount = eleTotalCount;
    }

    public int getComFinishCount() {
        return comFinishCount;
    }

    public void setComFinishCount(int comFinishCount) {
        this.comFinishCount = comFinishCount;
    }

    public int getComTotalCount() {
        return comTotalCount;
    }

    public void setComTotalCount(int comTotalCount) {
        this.comTotalCount = comTotalCount;
    }
}
