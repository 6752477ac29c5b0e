/*
 * Shows EntityPublic courses in a RecyclerView. onCreateViewHolder inflates item_course_list into
 * a MyHolder, and onBindViewHolder hands the entry to MyHolder.displayData, which fills the cover,
 * name, type label, view count and lesson count. The type label comes from typeName, and each row
 * opens CourseDetailsActivity with the course id as the courseId extra.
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
 * Course rows: cover, name, type, viewers and lesson count; a tap opens the course's details.
 */
public class CourseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;

    public CourseListAdapter(List<EntityPublic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_course_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The cast holds because onCreateViewHolder creates only MyHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).displayData(mList.get(position));
    }

    /**
     * Inner, not static, because displayData reads the adapter's mContext.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        CourseViewHolder views = new CourseViewHolder();

        MyHolder(View itemView) {
            super(itemView);
            views.courseImage = itemView.findViewById(R.id.course_image);
            views.courseName = itemView.findViewById(R.id.course_name);
            // The view with id course_browse shows the view count and class_count shows the lesson
            // count. The status view carries the type label, not a state.
            views.coursePlayNum = itemView.findViewById(R.id.course_browse);
            views.courseContent = itemView.findViewById(R.id.class_count);
            views.status = itemView.findViewById(R.id.status);
        }

        void displayData(final EntityPublic entity) {
            GlideUtil.loadRoundedImage(mContext, Address.buildImageUrl(entity.getLogo()), views.courseImage);
            views.courseName.setText(entity.getName());
            views.status.setText(typeName(entity.getPlayType()));
            // Numbers are joined with a suffix, so a viewcount of 120 reads 120人观看 and a
            // lessionnum of 8 reads 8课时.
            views.coursePlayNum.setText(entity.getViewcount() + "人观看");
            views.courseContent.setText(entity.getLessionnum() + "课时");
            // The lambda captures this entity, so a rebind of a recycled row replaces it with a
            // handler for the new course.
            itemView.setOnClickListener(v -> mContext.startActivity(
                    new Intent(mContext, CourseDetailsActivity.class).putExtra("courseId", entity.getId())));
        }
    }

    /**
     * Maps a playType to its label. AUDIO, PDF and GRAPHIC get their own text, and any other
     * value, including null, is shown as 视频; for example, LIVE falls through to 视频.
     */
    private static String typeName(String playType) {
        if ("AUDIO".equals(playType)) {
            return "音频";
        } else if ("PDF".equals(playType)) {
            return "PDF";
        } else if ("GRAPHIC".equals(playType)) {
            return "图文";
        }
        return "视频";
    }
}
