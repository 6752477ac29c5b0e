/*
 * Fills the user's course grid. onCreateViewHolder inflates item_post_course into MyHolder, and
 * onBindViewHolder casts the holder back and calls displayData with the entry at that position.
 * The cast holds because MyHolder is the only holder type this adapter creates.
 */
package com.valtevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtevex.adapter.viewholder.CourseViewHolder;
import com.valtevex.app.R;
import com.valtevex.course.CourseDetailsActivity;
import com.valtevex.entity.EntityPublic;
import com.valtevex.utils.Address;
import com.valtevex.utils.GlideUtil;

import java.util.List;

/**
 * Grid cells of the user's courses: cover, name and progress; a cell opens the course's details.
 */
public class PostCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;

    public PostCourseAdapter(List<EntityPublic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_post_course, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        CourseViewHolder views = new CourseViewHolder();

        MyHolder(View itemView) {
            super(itemView);
            views.courseImage = itemView.findViewById(R.id.course_image);
            views.courseName = itemView.findViewById(R.id.course_name);
            // Only the cover, name and progress views are looked up; the other CourseViewHolder
            // fields are left unassigned here.
            views.tv_progress = itemView.findViewById(R.id.tv_progressbar);
        }

        void displayData(final EntityPublic entity) {
            GlideUtil.loadRoundedImage(mContext, Address.buildImageUrl(entity.getLogo()), views.courseImage);
            views.courseName.setText(entity.getName());
            // courseProgress is shown as a percentage, so 45 reads 已学45%. The value is not clamped
            // or rounded here.
            views.tv_progress.setText("已学" + entity.getCourseProgress() + "%");
            // Uses the same target as the course list, CourseDetailsActivity with the id under
            // courseId, so both lists open the details screen the same way.
            itemView.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class)
                    .putExtra("courseId", entity.getId())));
        }
    }
}
