/*
 * Holds the fields of many kinds of server answers in one class, and any field an answer does not
 * carry keeps its Java default: 0, 0.0, false or null. Many members are of this same type, either
 * as a single object or as lists, so nested users, courses, records and groups are held as
 * EntityPublic too. Only subjectId and subjectName have setters; every other field is read-only
 * through its getter.
 */
package com.valtevex.entity;

import com.valtevex.community.bean.EntityCommunityTopic;
import com.valtevex.utils.BannerModel;
import java.io.Serializable;
import java.util.List;

/**
 * The entity of most answers; each screen reads the members it needs.
 */
public class EntityPublic implements Serializable {

    private int id;
    private String name;
    /**
     * Nested object of this same class, reached through getUser; null when not set.
     */
    private EntityPublic user;
    /**
     * Paging data of the answer, held as a PageEntity; null when not set.
     */
    private PageEntity page;
    private int companyId;
    private String realname;
    private String nickname;
    private String avatar;
    private String groupName;
    private String mobile;
    private String email;
    private String token;
    private String ccId;
    private String domainName;
    /**
     * This list and the ones after it of element type EntityPublic nest further objects of this
     * class, each reading only its own members. Any list that is not set is null, not empty.
     */
    private List<EntityPublic> courseList;
    private List<EntityPublic> courseLiveList;
    private List<EntityPublic> articleList;
    private List<EntityPublic> assessList;
    private List<EntityPublic> creditList;
    private List<EntityPublic> userExpandCreditList;
    private List<EntityPublic> hotGroupList;
    private List<EntityPublic> myList;
    private List<EntityPublic> groupList;
    /**
     * GroupDetailActivity treats 1 as joined: it shows the exit label and posts to EXIT_GROUP. 0
     * or any other value shows the join label and posts to TO_JOIN_GROUP.
     */
    private int isJoin;
    private List<EntityPublic> libraryList;
    private List<EntityPublic> subjectList;
    private List<EntityPublic> userIntegralGiftList;
    private List<EntityPublic> childSubjectList;
    /**
     * From here, several lists hold other entity types, TaskEntity and SignUpDetailEntity, not
     * EntityPublic.
     */
    private List<TaskEntity> planList;
    private List<SignUpDetailEntity> activityList;
    private List<SignUpDetailEntity> planEnrolmentList;
    private List<BannerModel> bannerList;
    private SignUpDetailEntity planDto;
    private String planenrolment;
    /**
     * Certificates as CerEntity, each with a name and a url.
     */
    private List<CerEntity> certList;
    /**
     * Answers as CommentQuestion, each carrying its own nested replies.
     */
    private List<CommentQuestion> replyList;
    /**
     * Topics as EntityCommunityTopic, the element type TopicAdapter binds.
     */
    private List<EntityCommunityTopic> topicList;
    /**
     * Both this list and courseKpoints hold EntityCourse directory nodes, whose childKpoints nest
     * the next level. They are separate fields with separate getters.
     */
    private List<EntityCourse> kpointList;
    private List<EntityCourse> courseKpoints;
    /**
     * Three lists of EntityExam, where each element may be a section with nested questions or a
     * single question.
     */
    private List<EntityExam> questionList;
    private List<EntityExam> paperMiddleList;
    private List<EntityExam> paperReport;
    private postCourseEntity courseCountMap;
    /**
     * These single nested objects are of this class, except lastKpoint, which is an EntityCourse.
     * Each is null when not set.
     */
    private EntityPublic lastStudyCourse;
    private EntityCourse lastKpoint;
    private EntityPublic course;
    private EntityPublic courseExam;
    private EntityPublic paper;
    private EntityPublic record;
    private EntityPublic question;
    private EntityPublic teacher;
    private int recordId;
    private String score;//总分或得分，按服务器原样显示
    private String remark;
    private int isLike;
    private String msg;
    private String jobNames;
    private String info;
    /**
     * The credit, score and accuracy fields are doubles and read as 0.0 when not set.
     */
    private double userCredit;
    private double monthCredit;
    private double yearCredit;
    private int ranking;
    private double yearPassCredit;
    private double credit;
    private int integral;
    private double accuracy;
    private int correctNum;
    private double objectiveScore;
    private double subjectiveScore;
    private double userScore;
    private int qstCount;
    private String paperName;
    private int passed;
    private String addTime;
    private int breakpoint;
    private String fileType;
    private String videoType;
    private String videoUrl;
    private int kpointId;
    private String kpointName;
    private int courseProgress;
    private String playType;
    private int lessionnum;
    private int viewcount;
    private int watchpersoncount;
    private int liveStatus;
    private String liveType;
    private String roomId;
    private String freeurl;
    private String viewertoken;
    private String logo;
    private String picPath;
    private int isStar;
    /**
     * imageUrl and imgUrl are separate fields with separate getters. The group screens read
     * imageUrl and pass it through Address.buildImageUrl before loading it.
     */
    private String imageUrl;
    private String imgUrl;
    /**
     * Shown as the group's intro text on GroupDetailActivity.
     */
    private String intro;
    private String pdfUrl;
    private int subjectId;
    private String subjectName;
    private String title;
    private String description;
    /**
     * updateTime and updatetime further down are two distinct fields that differ only in case. A
     * value stored in one never fills the other.
     */
    private String updateTime;
    /**
     * These booleans read as false when not set.
     */
    private boolean overExam;
    private boolean fav;
    private boolean play;
    private boolean exam;
    private String context;
    private int examId;
    private List<EntityPublic> teacherList;
    private int paperId;
    private int status;
    private int replyTime;
    private String updatetime;
    private String showname;
    private String content;
    private int praiseNum;
    private int replycount;
    private String career;
    private String education;

    public int getId() {
        return id;
    }

    /**
     * GroupDetailActivity shows this as the group's name and passes it to AddTopicActivity as the
     * "groupName" extra.
     */
    public String getName() {
        return name;
    }

    public EntityPublic getUser() {
        return user;
    }

    public PageEntity getPage() {
        return page;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getRealname() {
        return realname;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getToken() {
        return token;
    }

    public String getCcId() {
        return ccId;
    }

    public String getDomainName() {
        return domainName;
    }

    public List<EntityPublic> getCourseList() {
        return courseList;
    }

    public List<EntityPublic> getCourseLiveList() {
        return courseLiveList;
    }

    public List<EntityPublic> getArticleList() {
        return articleList;
    }

    public List<EntityPublic> getAssessList() {
        return assessList;
    }

    public List<EntityPublic> getCreditList() {
        return creditList;
    }

    public List<EntityPublic> getUserExpandCreditList() {
        return userExpandCreditList;
    }

    public List<EntityPublic> getHotGroupList() {
        return hotGroupList;
    }

    public List<EntityPublic> getMyList() {
        return myList;
    }

    public List<EntityPublic> getGroupList() {
        return groupList;
    }

    /**
     * Read again on each join tap, so the endpoint follows the most recently loaded details.
     */
    public int getIsJoin() {
        return isJoin;
    }

    public List<EntityPublic> getLibraryList() {
        return libraryList;
    }

    public List<EntityPublic> getSubjectList() {
        return subjectList;
    }

    public List<EntityPublic> getUserIntegralGiftList() {
        return userIntegralGiftList;
    }

    public List<EntityPublic> getChildSubjectList() {
        return childSubjectList;
    }

    public List<TaskEntity> getPlanList() {
        return planList;
    }

    public List<SignUpDetailEntity> getActivityList() {
        return activityList;
    }

    public List<SignUpDetailEntity> getPlanEnrolmentList() {
        return planEnrolmentList;
    }

    public List<BannerModel> getBannerList() {
        return bannerList;
    }

    public SignUpDetailEntity getPlanDto() {
        return planDto;
    }

    public String getPlanenrolment() {
        return planenrolment;
    }

    public List<CerEntity> getCertList() {
        return certList;
    }

    public List<CommentQuestion> getReplyList() {
        return replyList;
    }

    /**
     * Returns the stored list, not a copy, so changes made through it show in this object.
     */
    public List<EntityCommunityTopic> getTopicList() {
        return topicList;
    }

    public List<EntityCourse> getKpointList() {
        return kpointList;
    }

    public List<EntityCourse> getCourseKpoints() {
        return courseKpoints;
    }

    public List<EntityExam> getQuestionList() {
        return questionList;
    }

    public List<EntityExam> getPaperMiddleList() {
        return paperMiddleList;
    }

    public List<EntityExam> getPaperReport() {
        return paperReport;
    }

    public postCourseEntity getCourseCountMap() {
        return courseCountMap;
    }

    public EntityPublic getLastStudyCourse() {
        return lastStudyCourse;
    }

    public EntityCourse getLastKpoint() {
        return lastKpoint;
    }

    public EntityPublic getCourse() {
        return course;
    }

    public EntityPublic getCourseExam() {
        return courseExam;
    }

    public EntityPublic getPaper() {
        return paper;
    }

    public EntityPublic getRecord() {
        return record;
    }

    public EntityPublic getQuestion() {
        return question;
    }

    public EntityPublic getTeacher() {
        return teacher;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getScore() {
        return score;
    }

    public String getRemark() {
        return remark;
    }

    public int getIsLike() {
        return isLike;
    }

    public String getMsg() {
        return msg;
    }

    public String getJobNames() {
        return jobNames;
    }

    public String getInfo() {
        return info;
    }

    public double getUserCredit() {
        return userCredit;
    }

    public double getMonthCredit() {
        return monthCredit;
    }

    public double getYearCredit() {
        return yearCredit;
    }

    public int getRanking() {
        return ranking;
    }

    public double getYearPassCredit() {
        return yearPassCredit;
    }

    public double getCredit() {
        return credit;
    }

    public int getIntegral() {
        return integral;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public int getCorrectNum() {
        return correctNum;
    }

    public double getObjectiveScore() {
        return objectiveScore;
    }

    public double getSubjectiveScore() {
        return subjectiveScore;
    }

    public double getUserScore() {
        return userScore;
    }

    public int getQstCount() {
        return qstCount;
    }

    public String getPaperName() {
        return paperName;
    }

    public int getPassed() {
        return passed;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getBreakpoint() {
        return breakpoint;
    }

    public String getFileType() {
        return fileType;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getKpointId() {
        return kpointId;
    }

    public String getKpointName() {
        return kpointName;
    }

    public int getCourseProgress() {
        return courseProgress;
    }

    public String getPlayType() {
        return playType;
    }

    public int getLessionnum() {
        return lessionnum;
    }

    public int getViewcount() {
        return viewcount;
    }

    public int getWatchpersoncount() {
        return watchpersoncount;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getFreeurl() {
        return freeurl;
    }

    public String getViewertoken() {
        return viewertoken;
    }

    public String getLogo() {
        return logo;
    }

    public String getPicPath() {
        return picPath;
    }

    public int getIsStar() {
        return isStar;
    }

    /**
     * Passed through Address.buildImageUrl by the group screens before it is loaded as a circle
     * image.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntro() {
        return intro;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public int getSubjectId() {
        return subjectId;
    }

    /**
     * One of the two setters in this class, so a screen can change the subject after the answer is
     * loaded.
     */
    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * Paired with setSubjectId, so a screen can change the subject's id and name together.
     */
    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isOverExam() {
        return overExam;
    }

    public boolean isFav() {
        return fav;
    }

    public boolean isPlay() {
        return play;
    }

    public boolean isExam() {
        return exam;
    }

    public String getContext() {
        return context;
    }

    public int getExamId() {
        return examId;
    }

    public List<EntityPublic> getTeacherList() {
        return teacherList;
    }

    public int getPaperId() {
        return paperId;
    }

    public int getStatus() {
        return status;
    }

    public int getReplyTime() {
        return replyTime;
    }

    /**
     * Distinct from getUpdateTime above; each getter returns only its own field.
     */
    public String getUpdatetime() {
        return updatetime;
    }

    public String getShowname() {
        return showname;
    }

    public String getContent() {
        return content;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getReplycount() {
        return replycount;
    }

    public String getCareer() {
        return career;
    }

    public String getEducation() {
        return education;
    }
}
