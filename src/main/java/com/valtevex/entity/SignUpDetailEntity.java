/*
 * Holds a detailed record as a flat set of private fields, each with a getter and setter and no
 * behaviour, so every value is exactly what the last setter call stored. Most fields are int
 * counts, identifiers and flags; times, text, a URL and the enrolment contact details are Strings.
 * No field is computed from another and no setter checks its argument, so keeping related counts
 * consistent is left to whoever fills the object. Every field is a primitive or a String, so Java
 * serialization writes the whole record.
 */
package com.valtevex.entity;

import java.io.Serializable;

public class SignUpDetailEntity implements Serializable {

    /**
     * Unset int fields read as 0 and unset Strings as null, so a 0 from a getter may be a real
     * zero or a value never supplied.
     */
    private int id;
    private String name;
    private String description;
    /**
     * beginTime, endTime and releaseTime are stored as text; this class neither parses them nor
     * checks that beginTime comes before endTime.
     */
    private String beginTime;
    private String endTime;
    /**
     * sequence and sort are both plain ints kept independently; this class does no ordering by
     * either.
     */
    private int signUp;
    private int sequence;
    private int userCount;
    private int userFinishCount;
    private int applyCount;
    /**
     * courseCount, examCount, testingCount and homeworkCount are separate from courseNum, examNum,
     * testingNum and homeworkNum further down; setting one never updates the other.
     */
    private int courseCount;
    private int examCount;
    private int testingCount;
    private int homeworkCount;
    /**
     * whetherCert, whetherSingle, whetherAmend, ifSignUp and signUp are ints rather than booleans,
     * so their setters accept any int.
     */
    private int whetherCert;
    private int credit;
    /**
     * surplusCount is stored as given and changes only through setSurplusCount; nothing here works
     * it out from limitApplyPeople, applyCount or enrlmtCount.
     */
    private int surplusCount;
    private int type;
    private int auditing;
    private int sort;
    private int companyId;
    private int limitApplyPeople;
    /**
     * planUrl is an arbitrary String; no format check is made on it.
     */
    private String planUrl;
    private int ifSignUp;
    /**
     * enrlmtCount is kept apart from applyCount and userCount; none of the three is derived from
     * another.
     */
    private int enrlmtCount;

    private String suggest;
    private String releaseTime;
    /**
     * planId is a plain int; this class looks nothing up by it.
     */
    private int planId;
    private int planStatus;
    private int whetherAmend;
    private int examPasst;

    /**
     * coursenumfinish and testingnumfinish use all-lowercase names, so their accessors are
     * getCoursenumfinish and getTestingnumfinish, and tools that map by bean property name must
     * use those exact spellings.
     */
    private int coursenumfinish;
    private int testingnumfinish;

    private int courseNum;
    private int examNum;
    private int testingNum;
    private int homeworkNum;

    /**
     * status is distinct from planStatus above; each has its own setter and neither mirrors the
     * other.
     */
    private int status;

    private int whetherSingle;

    private String areaName;

    /**
     * enrolmentName and enrolmentMobile are free text with no format or length check.
     */
    private String enrolmentName;
    private String enrolmentMobile;
    private int certId;

    /**
     * editText is declared below its accessors, which Java permits; like the other Strings it is
     * null until set.
     */
    public String getEditText() {
        return editText;
    }

    public void setEditText(String editText) {
        this.editText = editText;
    }

    private String editText;

    public int getCoursenumfinish() {
        return coursenumfinish;
    }

    public void setCoursenumfinish(int coursenumfinish) {
        this.coursenumfinish = coursenumfinish;
    }

    public int getTestingnumfinish() {
        return testingnumfinish;
    }

    public void setTestingnumfinish(int testingnumfinish) {
        this.testingnumfinish = testingnumfinish;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public int getExamNum() {
        return examNum;
    }

    public void setExamNum(int examNum) {
        this.examNum = examNum;
    }

    public int getTestingNum() {
        return testingNum;
    }

    public void setTestingNum(int testingNum) {
        this.testingNum = testingNum;
    }

    public int getHomeworkNum() {
        return homeworkNum;
    }

    public void setHomeworkNum(int homeworkNum) {
        this.homeworkNum = homeworkNum;
    }

    /**
     * The property name follows the field exactly, so bean mappers see it as examPasst.
     */
    public int getExamPasst() {
        return examPasst;
    }

    public void setExamPasst(int examPasst) {
        this.examPasst = examPasst;
    }

    public int getPlanStatus() {
        return planStatus;
    }

    public void setPlanStatus(int planStatus) {
        this.planStatus = planStatus;
    }

    public int getSurplusCount() {
        return surplusCount;
    }

    public void setSurplusCount(int surplusCount) {
        this.surplusCount = surplusCount;
    }

    public int getIfSignUp() {
        return ifSignUp;
    }

    public void setIfSignUp(int ifSignUp) {
        this.ifSignUp = ifSignUp;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSignUp() {
        return signUp;
    }

    public void setSignUp(int signUp) {
        this.signUp = signUp;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getUserFinishCount() {
        return userFinishCount;
    }

    public void setUserFinishCount(int userFinishCount) {
        this.userFinishCount = userFinishCount;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public int getExamCount() {
        return examCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    public int getTestingCount() {
        return testingCount;
    }

    public void setTestingCount(int testingCount) {
        this.testingCount = testingCount;
    }

    public int getHomeworkCount() {
        return homeworkCount;
    }

    public void setHomeworkCount(int homeworkCount) {
        this.homeworkCount = homeworkCount;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public int getLimitApplyPeople() {
        return limitApplyPeople;
    }

    public void setLimitApplyPeople(int limitApplyPeople) {
        this.limitApplyPeople = limitApplyPeople;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public String getPlanUrl() {
        return planUrl;
    }

    public void setPlanUrl(String planUrl) {
        this.planUrl = planUrl;
    }

    public int getWhetherCert() {
        return whetherCert;
    }

    public void setWhetherCert(int whetherCert) {
        this.whetherCert = whetherCert;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getEnrlmtCount() {
        return enrlmtCount;
    }

    public void setEnrlmtCount(int enrlmtCount) {
        this.enrlmtCount = enrlmtCount;
    }

    public int getAuditing() {
        return auditing;
    }

    public void setAuditing(int auditing) {
        this.auditing = auditing;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getWhetherSingle() {
        return whetherSingle;
    }

    public void setWhetherSingle(int whetherSingle) {
        this.whetherSingle = whetherSingle;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public int getWhetherAmend() {
        return whetherAmend;
    }

    public void setWhetherAmend(int whetherAmend) {
        this.whetherAmend = whetherAmend;
    }

    public String getEnrolmentName() {
        return enrolmentName;
    }

    public void setEnrolmentName(String enrolmentName) {
        this.enrolmentName = enrolmentName;
    }

    public String getEnrolmentMobile() {
        return enrolmentMobile;
    }

    public void setEnrolmentMobile(String enrolmentMobile) {
        this.enrolmentMobile = enrolmentMobile;
    }

    /**
     * certId is a stored int only; no code here ties its value to whetherCert.
     */
    public int getCertId() {
        return certId;
    }

    public void setCertId(int certId) {
        this.certId = certId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
