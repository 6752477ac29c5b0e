/*
 * Plain holder of public view references for course-style list rows, with no behaviour of its own:
 * the code that builds a row assigns these fields once and later reads them back instead of
 * searching the view tree again. The fields cover several row kinds (course details, orders,
 * learning records, prices), and a given row may fill only some of them, leaving the rest null.
 */
package com.valtevex.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtevex.widget.NoScrollGridView;

public class CourseViewHolder {
    public TextView courseName;
    public TextView coursePlayNum;
    public TextView coursePlayTime;
    public TextView courseCommentNum;
    public TextView coursePrice;
    public TextView courseContent;
    public ImageView courseType;
    public ImageView courseImage;
    public ImageView courseFree;
    public TextView teacherName;
    public ImageView teacherImage;
    public TextView collectTime;
    public TextView kpointName;
    public TextView tv_progress;
    public ProgressBar progressbar;
    public RecyclerView courseImageRecycler;

    public TextView order_title;
    public ImageView order_pic;
    public TextView order_date;
    public TextView order_number;

    public TextView learn_title;
    public LinearLayout learn_click;


    public ImageView course_pic;
    public TextView course_title;
    public TextView course_watch_num;
    public TextView canceld;
    public LinearLayout ordered_good;
    public TextView learn_name;
    public TextView learn_date;
    public ImageView learn_pic;
    public TextView watch_num;
    public TextView status;
    public ImageView topay;
    public LinearLayout click_topay;
    /**
     * Typed as a NoScrollGridView, not a TextView, so callers must treat it as a grid widget and
     * not set text on it.
     */
    public NoScrollGridView techer_name;

    public TextView real_price;
    public TextView old_price;

}
