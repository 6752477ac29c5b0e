/*
 * Lists the user's courses in a RecyclerView, one row per EntityPublic. Each row shows the course
 * name, view count, cover and a progress bar with its percentage text. Tapping a row opens
 * CourseDetailsActivity with only the course id.
 */
package com.valtevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtevex.app.R;
import com.valtevex.course.CourseDetailsActivity;
import com.valtevex.entity.EntityPublic;
import com.valtevex.utils.Address;
import com.valtevex.utils.GlideUtil;

import java.text.MessageFormat;
import java.util.List;

public class MyCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;


    public MyCourseAdapter(List<EntityPublic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_course, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The cast holds because onCreateViewHolder only creates MyHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_progress;
        TextView learn_title;
        TextView learn_name;
        TextView watch_num;
        ImageView learn_pic;
        ProgressBar progressbar;

        public MyHolder(View itemView) {
            super(itemView);
            tv_progress = itemView.findViewById(R.id.tv_progressbar);
            learn_title = itemView.findViewById(R.id.title);
            learn_name = itemView.findViewById(R.id.name);
            watch_num = itemView.findViewById(R.id.watch_count);
            learn_pic = itemView.findViewById(R.id.learn_record_img);
            progressbar = itemView.findViewById(R.id.learn_progressbar);
        }

        public void displayData(EntityPublic entity) {

            learn_title.setText(entity.getName());

            // A numeric count gets locale grouping from MessageFormat, e.g. 1500 shows as
            // "1,500人观看".
            watch_num.setText(MessageFormat.format("{0}人观看", entity.getViewcount()));
            GlideUtil.loadRoundedImage(mContext, Address.buildImageUrl(entity.getLogo()), learn_pic);
            // Stored as a float so the text can keep fractions while the bar gets an int.
            float progress = entity.getCourseProgress();
            // MessageFormat shows up to three decimals and drops a zero fraction: 45.0 gives
            // "45%", 12.3456 gives "12.346%".
            tv_progress.setText(MessageFormat.format("{0}%", progress));
            // The cast truncates toward zero, so 45.9 fills the bar to 45.
            progressbar.setProgress((int) progress);
            // Only courseId is passed, so the details screen gets no lesson id or "from" marker
            // from this list.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext,CourseDetailsActivity.class);
                    intent.putExtra("courseId",entity.getId());
                    mContext.startActivity(intent);
                }
            });

        }

    }
}
