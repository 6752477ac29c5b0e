/*
 * Lists the tasks of a training in order, binding each TrainResultEntity into
 * item_trian_mission_list cells with a number, name, type label and icon, progress text and a
 * seal. The task type string picks the icon and label, decides how progress is computed and
 * decides whether progress is shown. Taps are forwarded as the bound position to the listener set
 * through setOnItemClickListener.
 */
package com.valtevex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevex.app.R;
import com.valtevex.entity.TrainResultEntity;

import java.util.List;

/**
 * 报名详情的培训任务：序号、名称、类型、完成进度（作业按 applyStatus：0 为 0%，1 为 100%；直播不显示），完成的任务盖章
 */
public class SignUpMissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TrainResultEntity> mList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public SignUpMissionAdapter(List<TrainResultEntity> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_trian_mission_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TrainResultEntity entity = mList.get(position);
        MyHolder myHolder = (MyHolder) holder;
        // Numbering starts at 1, so position 0 shows 1 · . The int sum is evaluated before the
        // text is appended because it comes first.
        myHolder.shunxu.setText(position + 1 + " · ");
        myHolder.title.setText(entity.getName());
        // For HOMEWORK, applyStatus times 100 is used, so 0 gives 0 and 1 gives 100; other types
        // use getProgress as is. getType must not be null, since equals is called on it here and
        // below.
        int progress = entity.getType().equals("HOMEWORK") ? entity.getApplyStatus() * 100 : entity.getProgress();
        myHolder.progress.setText(" · 完成 " + progress + "%");
        // LIVE tasks hide the progress text, but the value still feeds the seal check below.
        myHolder.progress.setVisibility(entity.getType().equals("LIVE") ? View.GONE : View.VISIBLE);
        if (entity.getType().equals("COURSE")) {
            myHolder.img.setImageResource(R.drawable.live_top);
            myHolder.type.setText("课程");
        } else if (entity.getType().equals("EXAM")) {
            myHolder.img.setImageResource(R.drawable.exam_top);
            myHolder.type.setText("考试");
        } else if (entity.getType().equals("TESTING")) {
            myHolder.img.setImageResource(R.drawable.juan_top);
            myHolder.type.setText("问卷");
        } else {
            myHolder.img.setImageResource(R.drawable.live_top);
            myHolder.type.setText(entity.getType().equals("LIVE") ? "直播" : "作业");
        }
        // The seal shows only at exactly 100, so 99 hides it; a finished homework with applyStatus
        // 1 gives 100 and shows it.
        myHolder.seal.setVisibility(progress == 100 ? View.VISIBLE : View.GONE);
        myHolder.seal.setImageResource(R.drawable.seal);
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time, not read again at tap time.
                mOnItemClickListener.onClick(position);
            }
        });
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView shunxu;
        TextView title;
        TextView type;
        TextView progress;
        ImageView img;
        ImageView seal;

        public MyHolder(View itemView) {
            super(itemView);
            shunxu = itemView.findViewById(R.id.shunxu);
            title = itemView.findViewById(R.id.title);
            type = itemView.findViewById(R.id.type);
            progress = itemView.findViewById(R.id.progress);
            img = itemView.findViewById(R.id.img);
            seal = itemView.findViewById(R.id.seal);
        }
    }
}
