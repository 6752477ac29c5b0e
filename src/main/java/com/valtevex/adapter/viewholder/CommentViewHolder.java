package com.valtevex.adapter.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 评论详情
 */
public class CommentViewHolder {

    /**
     * Holds the views of one comment row; each field stays null until assigned.
     */
    public TextView userName;
    public TextView time;
    public ImageView userHead;
    public TextView content;
    /**
     * The replies to this comment, one line each.
     */
    public TextView reply;

}
