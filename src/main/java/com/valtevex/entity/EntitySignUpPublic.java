/*
 * Holds one record as private fields behind getters and setters, with no logic of its own and no
 * checks on any value. Besides flat counters, status codes and text, it can carry nested data:
 * another record of the same type in plan, same-type records in libList, TrainResultEntity rows in
 * resultList and EntityTrainPublic items in homeworkList. One instance can therefore head a tree
 * of records, and Java serialization of it writes everything reachable through those four
 * references.
 */
package com.valtevex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance fails with NotSerializableException if any object reachable from plan or
 * the three lists does not implement Serializable, so anything stored in those fields must.
 */
public class EntitySignUpPublic implements Serializable {

    /**
     * Every int field starts at 0 and every String, list and plan reference at null until its
     * setter runs, so a getter cannot tell an unset count from a real zero.
     */
    private int id;
    private String name;
    private String description;
    private String areaName;
    private int type;
    private int planType;
    private int limitApplyPeople;
    private int userCount;
    /**
     * applyStatus, auditing, status, scoreStatus and isFinish are bare ints, and their setters
     * accept any value.
     */
    private int applyStatus;
    private int auditing;
    private int status;
    private String endTime;
    private String logo;
    /**
     * progress is a String here, unlike the int progress of EntitySignUpTask and
     * TrainResultEntity, so values cannot pass between them without conversion.
     */
    private String progress;
    /**
     * Each complete/total pair is stored independently: nothing keeps a complete count at or below
     * its total, or ties homeworkTotal to the size of homeworkList.
     */
    private int courseComplete;
    private int courseTotal;
    private int examComplete;
    private int examTotal;
    private int homeworkComplete;
    private int homeworkTotal;
    private int isFinish;
    private int testingComplete;
    private int testingTotal;
    private int scoreStatus;
    /**
     * plan refers to another EntitySignUpPublic, so an instance may point to itself or form a
     * cycle; Java serialization copes with cycles, but code that walks plan by hand needs its own
     * stop condition.
     */
    private EntitySignUpPublic plan;

    private int sequence;
    private String updateTime;

    /**
     * homeworkList is declared below its accessors, which Java allows for fields; the getter
     * returns the stored reference itself, or null if the setter never ran.
     */
    public List<EntityTrainPublic> getHomeworkList() {
        return homeworkList;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list show through
     * getHomeworkList, and changes made through the getter reach the caller's list.
     */
    public void setHomeworkList(List<EntityTrainPublic> homeworkList) {
        this.homeworkList = homeworkList;
    }

    private List<EntityTrainPublic> homeworkList;
    private List<EntitySignUpPublic> libList;
    private List<TrainResultEntity> resultList;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCourseComplete() {
        return courseComplete;
    }

    public void setCourseComplete(int courseComplete) {
        this.courseComplete = courseComplete;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTestingComplete() {
        return testingComplete;
    }

    public void setTestingComplete(int testingComplete) {
        this.testingComplete = testingComplete;
    }

    public int getExamComplete() {
        return examComplete;
    }

    public void setExamComplete(int examComplete) {
        this.examComplete = examComplete;
    }

    public int getExamTotal() {
        return examTotal;
    }

    public void setExamTotal(int examTotal) {
        this.examTotal = examTotal;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTestingTotal() {
        return testingTotal;
    }

    public void setTestingTotal(int testingTotal) {
        this.testingTotal = testingTotal;
    }

    public int getCourseTotal() {
        return courseTotal;
    }

    public void setCourseTotal(int courseTotal) {
        this.courseTotal = courseTotal;
    }

    public List<EntitySignUpPublic> getLibList() {
        return libList;
    }

    public void setLibList(List<EntitySignUpPublic> libList) {
        this.libList = libList;
    }

    public List<TrainResultEntity> getResultList() {
        return resultList;
    }

    public void setResultList(List<TrainResultEntity> resultList) {
        this.resultList = resultList;
    }

    public EntitySignUpPublic getPlan() {
        return plan;
    }

    public void setPlan(EntitySignUpPublic plan) {
        this.plan = plan;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getLimitApplyPeople() {
        return limitApplyPeople;
    }

    public void setLimitApplyPeople(int limitApplyPeople) {
        this.limitApplyPeople = limitApplyPeople;
    }

    public int getScoreStatus() {
        return scoreStatus;
    }

    public void setScoreStatus(int scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getHomeworkComplete() {
        return homeworkComplete;
    }

    public void setHomeworkComplete(int homeworkComplete) {
        this.homeworkComplete = homeworkComplete;
    }

    public int getHomeworkTotal() {
        return homeworkTotal;
    }

    public void setHomeworkTotal(int homeworkTotal) {
        this.homeworkTotal = homeworkTotal;
    }

    public int getAuditing() {
        return auditing;
    }

    public void setAuditing(int auditing) {
        this.auditing = auditing;
    }

    public int getPlanType() {
        return planType;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }
}
