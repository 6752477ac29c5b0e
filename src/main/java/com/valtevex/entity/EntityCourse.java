/*
 * Holds one node of a course directory. childKpoints nests nodes of this same type, so a chapter
 * can hold its lessons. The child list, play progress and user play time have setters and can be
 * changed after loading; the other fields have getters only.
 */
package com.valtevex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A chapter or lesson of a course directory.
 */
public class EntityCourse implements Serializable {

    private int id;
    private String name;
    private int type;
    private String courseType;
    /**
     * Null until set, so a node without children may return null rather than an empty list.
     */
    private List<EntityCourse> childKpoints;
    private int courseMinutes;
    private int courseSeconds;
    private int playProgress;
    private int userPlayTime;
    /**
     * The exam attached to this node, or null when none is set.
     */
    private CourseKpointExamBo courseKpointExamBo;
    private String videourl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getCourseType() {
        return courseType;
    }

    public List<EntityCourse> getChildKpoints() {
        return childKpoints;
    }

    public void setChildKpoints(List<EntityCourse> childKpoints) {
        this.childKpoints = childKpoints;
    }

    public int getCourseMinutes() {
        return courseMinutes;
    }

    public int getCourseSeconds() {
        return courseSeconds;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    public int getUserPlayTime() {
        return userPlayTime;
    }

    public void setUserPlayTime(int userPlayTime) {
        this.userPlayTime = userPlayTime;
    }

    public CourseKpointExamBo getCourseKpointExamBo() {
        return courseKpointExamBo;
    }

    public String getVideourl() {
        return videourl;
    }
}
