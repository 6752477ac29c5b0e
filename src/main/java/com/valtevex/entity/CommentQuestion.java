/*
 * Holds one answer: its author fields, content and time. Replies nest through secondReplyList,
 * which uses this same type, so the list can hold a tree of any depth.
 */
package com.valtevex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An answer to a question (question/info's replyList), with the replies to it.
 */
public class CommentQuestion implements Serializable {

    private int id;
    private String showname;
    private String avatar;
    private String content;
    private String updatetime;
    /**
     * Null when not set, so it must be checked before iterating.
     */
    private List<CommentQuestion> secondReplyList;

    public int getId() {
        return id;
    }

    public String getShowname() {
        return showname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public List<CommentQuestion> getSecondReplyList() {
        return secondReplyList;
    }
}
