/*
 * Renders the answer sheet grid. Each cell shows its 1-based question number and is colored by
 * whether the answer string at that position is non-empty.
 */
package com.valtevex.exam.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtevex.app.R;
import com.valtevex.base.BaseAdapter;

import java.util.List;

/**
 * 答题卡：题号1..n，已作答的题标蓝
 */
public class AnswerAdapter extends BaseAdapter<String> {

    public AnswerAdapter(Context context, List<String> answerList) {
        super(context, answerList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_answer_sheet, parent, false);
        }
        TextView number = (TextView) convertView;
        // Recycled views are reused as they are, but every call resets the text and both colors,
        // so a reused cell never keeps the state of an earlier position.
        number.setText(String.valueOf(position + 1));
        boolean answered = !TextUtils.isEmpty(getItem(position));
        number.setBackgroundColor(answered ? Color.parseColor("#1E88E5") : Color.parseColor("#EEEEEE"));
        number.setTextColor(answered ? Color.WHITE : Color.parseColor("#333333"));
        return convertView;
    }
}
