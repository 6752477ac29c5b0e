/*
 * Binds TaskEntity items to RecyclerView rows that show a time range, a status line, progress, a
 * title and a type badge, and opens one of two activities when a row is tapped. One status value,
 * given at construction, applies to every row. It picks the status text and is passed on to the
 * details screen. onCreateViewHolder inflates the row, MyHolder caches its views, and
 * onBindViewHolder passes each entity to displayData.
 */
package com.valtevex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevex.app.ActivitySignUpActivity;
import com.valtevex.app.R;
import com.valtevex.entity.TaskEntity;
import com.valtevex.train.TrainDetailsActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TrainChildListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TaskEntity> mList;
    private Context mContext;
    /**
     * Shared by all rows. A value of 0 shows the days left, 1 and 2 show fixed completed or
     * overdue text, and any other value sets no status text here.
     */
    private int status;

    public TrainChildListAdapter(List<TaskEntity> list, Context context, int status) {
        this.mList = list;
        this.mContext = context;
        this.status = status;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the parent's layout params apply
        // and the RecyclerView attaches the row itself.
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_trian_child_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView lastDay;
        TextView type;
        TextView progress;
        TextView progressDesc;
        LinearLayout item;


        public MyHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.task_title);
            time = itemView.findViewById(R.id.time);
            lastDay = itemView.findViewById(R.id.last_day);
            type = itemView.findViewById(R.id.type);
            progress = itemView.findViewById(R.id.progress);
            progressDesc = itemView.findViewById(R.id.progress_desc);
            item = itemView.findViewById(R.id.item);
        }

        @SuppressLint("SetTextI18n")
        public void displayData(final TaskEntity entity) {
            // Begin time A and end time B are shown as "A ~ B".
            time.setText(entity.getBeginTime() + " ~ " + entity.getEndTime());

            // With status 0, an overDays of 0 shows a fixed message. Any other count, for example
            // 5, follows a label and is wrapped in a font tag, which Html.fromHtml turns into
            // colored text.
            if (status == 0) {
                if (entity.getOverDays() == 0) {
                    lastDay.setText("即将结束");
                } else {
                    lastDay.setText(Html.fromHtml("剩余天数：" + "<font color='#2b3242'>" + entity.getOverDays() + "</font>"));
                }
            } else if (status == 1) {
                lastDay.setText("任务已完成");
            } else if (status == 2) {
                lastDay.setText("任务已逾期");
            }
            progress.setText(entity.getProgress() + "%");
            title.setText(entity.getName());
            // Types 1 to 3 each set their badge drawable and text and show both progress views.
            // Type 4 hides both progress views. Any other type changes neither the badge nor the
            // visibility, so a recycled row keeps whatever its last bind set.
            if (entity.getType() == 1) {
                type.setBackgroundResource(R.drawable.task_task_all);
                type.setText("任务");
                progress.setVisibility(View.VISIBLE);
                progressDesc.setVisibility(View.VISIBLE);
            } else if (entity.getType() == 2) {
                type.setBackgroundResource(R.drawable.task_exam_all);
                type.setText("考试");
                progress.setVisibility(View.VISIBLE);
                progressDesc.setVisibility(View.VISIBLE);
            } else if (entity.getType() == 3) {
                type.setBackgroundResource(R.drawable.task_diaoyan_all);
                type.setText("调研");
                progress.setVisibility(View.VISIBLE);
                progressDesc.setVisibility(View.VISIBLE);
            } else if (entity.getType() == 4) {
                type.setBackgroundResource(R.drawable.task_live_all);
                progress.setVisibility(View.GONE);
                progressDesc.setVisibility(View.GONE);
                type.setText("直播");
            }

            // A new listener is set on each bind so the click uses this row's entity. An ifPerfect
            // of "NO" opens ActivitySignUpActivity with only planId. Any other value opens
            // TrainDetailsActivity with planId, planName and the adapter's status.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity.getIfPerfect().equals("NO")) {
                        Intent intent = new Intent(mContext, ActivitySignUpActivity.class);
                        intent.putExtra("planId", entity.getId());
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, TrainDetailsActivity.class);
                        intent.putExtra("planId", entity.getId());
                        intent.putExtra("planName", entity.getName());
                        intent.putExtra("status", status);
                        mContext.startActivity(intent);
                    }
                }
            });

        }
    }
}
