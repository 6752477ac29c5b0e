/*
 * Carries one task record as seven plain fields with getters and setters and no logic; each field
 * has the same name and type as a field of TrainResultEntity, so values can be copied across with
 * matching calls.
 */
package com.valtevex.entity;

import java.io.Serializable;

public class EntitySignUpTask implements Serializable {

    private int recordId;
    private int progress;

    private int id;
    private int examCount;
    private String name;

    public String getExamPublicTime() {
        return examPublicTime;
    }

    public void setExamPublicTime(String examPublicTime) {
        this.examPublicTime = examPublicTime;
    }

    /**
     * examPublicTime is plain text declared after its accessors; nothing here parses it, and it
     * stays null until set.
     */
    private String examPublicTime;
    private String type;

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getExamCount() {
        return examCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
