/*
 * Holds one result row as fields with getters and setters and no logic: identity and type,
 * progress and counts, status codes, check-in times and state, and live-session data such as room
 * identifiers, tokens and passwords. Most fields are private, but passed is public, so it can be
 * read or written directly as well as through its accessors. As a Serializable type it can sit in
 * EntitySignUpPublic's resultList and be written with it, and each of its fields is a primitive or
 * a String.
 */
package com.valtevex.entity;

import java.io.Serializable;

public class TrainResultEntity implements Serializable {

    public int getPassed() {
        return passed;
    }

    public void setPassed(int passed) {
        this.passed = passed;
    }

    /**
     * passed is public as well as having accessors, so a direct assignment and setPassed have the
     * same effect and either may be used.
     */
    public int passed;
    private int id;
    private int progress;
    private String examPublicTime;
    private String name;
    private String type;
    private int recordId;
    private int examCount;

    private int status;
    private String updateTime;
    private int scoreStatus;
    private int isFinish;
    private int applyStatus;
    /**
     * isScore, scoreStatus, isFinish, applyStatus and status are ints with no range check;
     * getIsScore puts the is prefix inside a get-style name, so bean tools see the property as
     * isScore.
     */
    private int isScore;

    /**
     * reExam is a boolean with the isReExam getter that JavaBeans naming expects, and it is false
     * until set; reexamStatus further down is a separate int.
     */
    private boolean reExam;

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    private int liveStatus;
    private int checkinStatus;
    private String checkinTime;
    /**
     * beginTimeStart, beginTimeEnd and checkinTime are stored as text; nothing here parses them or
     * checks that the start precedes the end.
     */
    private String beginTimeStart;
    private String beginTimeEnd;
    /**
     * roomid here and roomId further down are two different fields, reached through getRoomid and
     * getRoomId; setting one leaves the other unchanged, so each must be set through its own
     * setter.
     */
    private String roomid;
    private int reexamStatus;
    /**
     * password and videoPassword are independent String fields; each changes only through its own
     * setter, and both are included when the object is serialized.
     */
    private String password;

    public String getVideoPassword() {
        return videoPassword;
    }

    public void setVideoPassword(String videoPassword) {
        this.videoPassword = videoPassword;
    }

    private String videoPassword;

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    private String liveType;

    public String getLiveScene() {
        return liveScene;
    }

    public void setLiveScene(String liveScene) {
        this.liveScene = liveScene;
    }

    private String liveScene;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    private String roomId;

    public String getViewertoken() {
        return viewertoken;
    }

    public void setViewertoken(String viewertoken) {
        this.viewertoken = viewertoken;
    }

    /**
     * viewertoken is an opaque String as far as this class goes; nothing here builds, checks or
     * expires it.
     */
    private String viewertoken;

    public int getReexamStatus() {
        return reexamStatus;
    }

    public void setReexamStatus(int reexamStatus) {
        this.reexamStatus = reexamStatus;
    }

    /**
     * freeurl is stored as given, with no URL parsing or validation.
     */
    private String freeurl;
    /** SIGN only: the check-in page's address (a path with its query). */
    private String url;

    public String getUrl() {
        return url;
    }

    public String getFreeurl() {
        return freeurl;
    }

    public void setFreeurl(String freeurl) {
        this.freeurl = freeurl;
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

    public int getIsScore() {
        return isScore;
    }

    public void setIsScore(int isScore) {
        this.isScore = isScore;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBeginTimeStart() {
        return beginTimeStart;
    }

    public void setBeginTimeStart(String beginTimeStart) {
        this.beginTimeStart = beginTimeStart;
    }

    public String getCheckinTime() {
        return checkinTime;
    }

    public void setCheckinTime(String checkinTime) {
        this.checkinTime = checkinTime;
    }

    public String getBeginTimeEnd() {
        return beginTimeEnd;
    }

    public void setBeginTimeEnd(String beginTimeEnd) {
        this.beginTimeEnd = beginTimeEnd;
    }

    public int getCheckinStatus() {
        return checkinStatus;
    }

    public void setCheckinStatus(int checkinStatus) {
        this.checkinStatus = checkinStatus;
    }

    public boolean isReExam() {
        return reExam;
    }

    public void setReExam(boolean reExam) {
        this.reExam = reExam;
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

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getExamCount() {
        return examCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    public String getExamPublicTime() {
        return examPublicTime;
    }

    public void setExamPublicTime(String examPublicTime) {
        this.examPublicTime = examPublicTime;
    }
}
