/*
 * Fills question rows in a ListView through BaseAdapter. It inflates item_question_list once for
 * each new row and afterwards reuses the InfoViewHolder kept in the row's tag. The article
 * holder's fields carry question data, as noted at each binding step.
 */
package com.valtevex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valtevex.adapter.viewholder.InfoViewHolder;
import com.valtevex.app.R;
import com.valtevex.base.BaseAdapter;
import com.valtevex.entity.EntityPublic;
import com.valtevex.utils.Address;
import com.valtevex.utils.GlideUtil;

import java.util.List;

/**
 * The rows of the question list: asker's avatar, title, asker and time, answer count.
 */
public class QuestionListAdapter extends BaseAdapter<EntityPublic> {

    public QuestionListAdapter(Context context, List<EntityPublic> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder's field names come from articles; the mapping to question data is set below.
        InfoViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_question_list, parent, false);
            holder = new InfoViewHolder();
            holder.articleImage = convertView.findViewById(R.id.article_image);
            holder.articleTitle = convertView.findViewById(R.id.article_title);
            holder.articleTime = convertView.findViewById(R.id.article_time);
            holder.articleNum = convertView.findViewById(R.id.article_num);
            convertView.setTag(holder);
        } else {
            holder = (InfoViewHolder) convertView.getTag();
        }
        EntityPublic question = getItem(position);
        // articleImage holds the asker's avatar here, loaded as a circle.
        GlideUtil.loadCircleHeadImage(getContext(), Address.buildImageUrl(question.getAvatar()), holder.articleImage);
        holder.articleTitle.setText(question.getTitle());
        // The asker and the time share one view: a showname A and updatetime T give A T, joined by
        // a space.
        holder.articleTime.setText(question.getShowname() + " " + question.getUpdatetime());
        // A replycount of 3 reads 3个回答.
        holder.articleNum.setText(question.getReplycount() + "个回答");
        return convertView;
    }
}
