/*
 * Holds a training plan detail in read-only fields with getters only. It nests its own type
 * through libList, plan and newHomework, so one class serves the plan, its library items and its
 * homework, and it carries result rows in resultList.
 */
package com.valtevex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A training plan detail and its parts.
 */
public class EntityTrainPublic implements Serializable {

    /**
     * Times are kept as unparsed strings, so any comparison needs parsing by the caller.
     */
    private String endTime;
    private String name;
    private String url;
    private List<EntityTrainPublic> libList;
    private List<TrainResultEntity> resultList;
    /**
     * This field is self-typed, like libList and newHomework, so the same getters read a nested
     * plan as they read the outer one.
     */
    private EntityTrainPublic plan;
    private int id;
    private int type;
    private int progress;
    private String description;
    private String logo;
    private EntityTrainPublic newHomework;
    private String updateTime;

    public String getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public List<EntityTrainPublic> getLibList() {
        return libList;
    }

    public List<TrainResultEntity> getResultList() {
        return resultList;
    }

    public EntityTrainPublic getPlan() {
        return plan;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getProgress() {
        return progress;
    }

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }

    public EntityTrainPublic getNewHomework() {
        return newHomework;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
