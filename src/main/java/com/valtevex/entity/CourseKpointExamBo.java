/*
 * Holds the exam status numbers and the lesson, paper and record ids for a lesson's exam. The
 * fields have getters only, and an int that is never set reads as 0.
 */
package com.valtevex.entity;

import java.io.Serializable;

/**
 * The exam that belongs to a lesson.
 */
public class CourseKpointExamBo implements Serializable {

    private int examStatus;
    private int showStatus;
    private int kpointId;
    private int paperId;
    private int recordId;

    public int getExamStatus() {
        return examStatus;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public int getKpointId() {
        return kpointId;
    }

    public int getPaperId() {
        return paperId;
    }

    public int getRecordId() {
        return recordId;
    }
}
