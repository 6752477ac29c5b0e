/*
 * Fills ListView rows for course comments through the BaseAdapter base, reusing each recycled
 * row's views through a CommentViewHolder kept in the row's tag. The row layout is the same
 * item_question_comment used for question answers, but only the head, name, time and content views
 * are looked up here.
 */
package com.valtevex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valtevex.adapter.viewholder.CommentViewHolder;
import com.valtevex.app.R;
import com.valtevex.base.BaseAdapter;
import com.valtevex.entity.EntityPublic;
import com.valtevex.utils.Address;
import com.valtevex.utils.GlideUtil;

import java.util.List;

/**
 * Comment rows of a course: the writer's avatar and name, the time and the text.
 */
public class CourseCommentAdapter extends BaseAdapter<EntityPublic> {

    public CourseCommentAdapter(Context context, List<EntityPublic> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        // A null convertView means no row can be recycled. In that case the layout is inflated,
        // its views are looked up once and the holder is stored as the tag; otherwise the tag from
        // that earlier pass is reused, saving the findViewById calls.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_question_comment, parent, false);
            holder = new CommentViewHolder();
            holder.userHead = convertView.findViewById(R.id.comment_head);
            holder.userName = convertView.findViewById(R.id.comment_name);
            holder.time = convertView.findViewById(R.id.comment_time);
            holder.content = convertView.findViewById(R.id.comment_content);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        EntityPublic comment = getItem(position);
        // The avatar path is made a full address first and loaded as a circle.
        GlideUtil.loadCircleHeadImage(getContext(), Address.buildImageUrl(comment.getAvatar()), holder.userHead);
        holder.userName.setText(comment.getNickname());
        holder.time.setText(comment.getAddTime());
        holder.content.setText(comment.getContent());
        return convertView;
    }
}
