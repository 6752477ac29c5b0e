/*
 * Renders the report grid. Each cell shows its 1-based question number, with one color when the
 * question's isRight equals 1 and another color otherwise.
 */
package com.valtevex.exam.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtevex.app.R;
import com.valtevex.base.BaseAdapter;
import com.valtevex.entity.EntityExam;

import java.util.List;

/**
 * 试卷报告的答题情况：题号1..n，答对标绿，答错标红；位置即解析页的页码
 */
public class ReportAdapter extends BaseAdapter<EntityExam> {

    public ReportAdapter(Context context, List<EntityExam> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_answer_sheet, parent, false);
        }
        // The row layout's root must itself be a TextView for this cast to hold.
        TextView number = (TextView) convertView;
        number.setText(String.valueOf(position + 1));
        // Any value other than an exact 1 gets the second color, so only 1 counts as right.
        number.setBackgroundColor(getItem(position).getIsRight() == 1 ? Color.parseColor("#43A047") : Color.parseColor("#E53935"));
        number.setTextColor(Color.WHITE);
        return convertView;
    }
}
