/*
 * Holds one community topic as TopicAdapter shows it. Only the like count and the like flag can be
 * changed, and TopicAdapter changes both after a successful like.
 */
package com.valtevex.community.bean;

import java.io.Serializable;

/**
 * A community topic.
 */
public class EntityCommunityTopic implements Serializable {

    private int id;
    private String title;
    private String content;//HTML
    private String groupName;
    private String userName;
    private String addTime;
    /**
     * Raised by one locally after a like succeeds, with no reload from the server.
     */
    private int praiseNum;
    private int isPraise;//1 当前用户已点赞

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getUserName() {
        return userName;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }
}
