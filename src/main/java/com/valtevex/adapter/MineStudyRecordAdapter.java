/*
 * Shows the user's study records in a RecyclerView, one row per EntityPublic. Each row combines
 * the course and lesson names, cover, progress percentage, a Chinese label for the play type,
 * subject and lesson count. Tapping a row opens CourseDetailsActivity with the course id, lesson
 * id and a "from" marker of "go_on", so that screen can resume at that lesson.
 */
package com.valtevex.adapter;

import android.annotation.SuppressLint;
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

import java.util.List;

public class MineStudyRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;


    public MineStudyRecordAdapter(List<EntityPublic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_study_record, parent, false));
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
        TextView title;
        ImageView img;
        TextView type;
        TextView course_type;
        TextView course_count;
        TextView progressText;
        ProgressBar progressBar;


        public MyHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            img = itemView.findViewById(R.id.img);
            type = itemView.findViewById(R.id.type);
            course_type = itemView.findViewById(R.id.course_type);
            course_count = itemView.findViewById(R.id.course_count);
            progressText = itemView.findViewById(R.id.study_progress);
            progressBar = itemView.findViewById(R.id.progress);
        }

        @SuppressLint("SetTextI18n")
        public void displayData(EntityPublic entity) {
            // Title joins the course and lesson names, e.g. "Java" and "Lesson 3" give "Java -
            // Lesson 3".
            title.setText(entity.getName()+" - "+entity.getKpointName());
            GlideUtil.loadRoundedImage(mContext, Address.buildImageUrl(entity.getLogo()), img);
            // The same progress value drives the bar and the text; ProgressBar clamps it to
            // 0..max, while the text shows the raw number followed by "%".
            progressBar.setProgress(entity.getCourseProgress());
            progressText.setText(entity.getCourseProgress() + "%");
            // A switch on a String throws NullPointerException when getPlayType returns null. A
            // type outside the four cases sets no label, so a recycled row keeps its previous
            // text.
            switch (entity.getPlayType()){
                case "VIDEO":
                    type.setText("视频");
                    break;
                case "AUDIO":
                    type.setText("音频");
                    break;
                case "PDF":
                    type.setText("PDF");
                    break;
                case "GRAPHIC":
                    type.setText("图文");
                    break;
            }
            course_type.setText(entity.getSubjectName());
            // Plain concatenation, so a count of 12 reads "12课时" with no locale grouping.
            course_count.setText(entity.getLessionnum() + "课时");
            // The extras courseId, kpointId and from are the keys CourseDetailsActivity is started
            // with; the entity is captured at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CourseDetailsActivity.class);
                    intent.putExtra("courseId", entity.getId());
                    intent.putExtra("kpointId", entity.getKpointId());
                    intent.putExtra("from", "go_on");
                    mContext.startActivity(intent);
                }
            });

        }

    }
}
