/*
 * Holds one training plan row of the task lists, with its id, name, time span, progress, type,
 * status and logo, all read-only through getters.
 */
package com.valtevex.entity;

import java.io.Serializable;

/**
 * A training plan in the task lists.
 */
public class TaskEntity implements Serializable {

    private int id;
    private String name;
    /**
     * Begin and end times stay as strings; overDays is a separate int and is not computed from
     * them here.
     */
    private String beginTime;
    private String endTime;
    private int overDays;
    private int progress;
    private int type;
    private String ifPerfect;
    private String logo;
    private int status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getOverDays() {
        return overDays;
    }

    public int getProgress() {
        return progress;
    }

    public int getType() {
        return type;
    }

    public String getIfPerfect() {
        return ifPerfect;
    }

    public String getLogo() {
        return logo;
    }

    public int getStatus() {
        return status;
    }
}
