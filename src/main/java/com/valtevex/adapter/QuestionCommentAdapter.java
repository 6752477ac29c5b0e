/*
 * Fills the answer rows of a question in a ListView through BaseAdapter, reusing a
 * CommentViewHolder stored in each row's tag. Besides the answer's own avatar, name, time and
 * content, getView folds the answer's second-level replies into one text block and hides that
 * block when there are none. The name's click handler reads the listener field at tap time, so
 * setListener can be called before or after the rows are shown.
 */
package com.valtevex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valtevex.adapter.viewholder.CommentViewHolder;
import com.valtevex.app.R;
import com.valtevex.base.BaseAdapter;
import com.valtevex.entity.CommentQuestion;
import com.valtevex.utils.Address;
import com.valtevex.utils.GlideUtil;

import java.util.List;

/**
 * The answers to a question, each with the replies to it. Tapping an answerer's name hands the
 * answer's id and the name to the listener.
 */
public class QuestionCommentAdapter extends BaseAdapter<CommentQuestion> {

    private OnCommentClickListener listener;

    public interface OnCommentClickListener {
        void onCommentatorClick(String commentId, String commentName);
    }

    public QuestionCommentAdapter(Context context, List<CommentQuestion> list) {
        super(context, list);
    }

    public void setListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_question_comment, parent, false);
            holder = new CommentViewHolder();
            holder.userHead = convertView.findViewById(R.id.comment_head);
            holder.userName = convertView.findViewById(R.id.comment_name);
            holder.time = convertView.findViewById(R.id.comment_time);
            holder.content = convertView.findViewById(R.id.comment_content);
            // Unlike the course comment rows that use the same layout, this adapter also looks up
            // the reply view.
            holder.reply = convertView.findViewById(R.id.comment_reply);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        final CommentQuestion comment = getItem(position);
        GlideUtil.loadCircleHeadImage(getContext(), Address.buildImageUrl(comment.getAvatar()), holder.userHead);
        holder.userName.setText(comment.getShowname());
        holder.time.setText(comment.getUpdatetime());
        holder.content.setText(comment.getContent());
        StringBuilder replies = new StringBuilder();
        if (comment.getSecondReplyList() != null) {
            for (CommentQuestion reply : comment.getSecondReplyList()) {
                // A newline goes only between entries. Replies from A saying hi and from B saying
                // ok give A：hi and B：ok on two lines, with no trailing newline.
                replies.append(replies.length() == 0 ? "" : "\n").append(reply.getShowname()).append("：").append(reply.getContent());
            }
        }
        holder.reply.setText(replies);
        // A null or empty reply list leaves the builder empty, which hides the view, so a recycled
        // row shows no empty reply area.
        holder.reply.setVisibility(replies.length() == 0 ? View.GONE : View.VISIBLE);
        holder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The numeric id is passed on as a string, together with the name the row
                    // shows.
                    listener.onCommentatorClick(String.valueOf(comment.getId()), comment.getShowname());
                }
            }
        });
        return convertView;
    }
}
