/*
 * Shows TrainResultEntity items as numbered RecyclerView rows. displayData picks an icon and a
 * label from the type string. It then sets the progress and a seal, and for EXAM rows a pass or
 * fail seal and the kaoAgain button. Row taps go to the OnItemClickListener with the position.
 * kaoAgain taps go to the ChongKaoClick listener with the entity's id and record id. The caller
 * sets both listeners through their setters, and each must be set before its tap can happen.
 */
package com.valtevex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevex.app.R;
import com.valtevex.entity.TrainResultEntity;

import java.util.List;

public class TrainMissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TrainResultEntity> mList;
    private Context mContext;
    ChongKaoClick listener;
    private int planId;
    OnItemClickListener mOnItemClickListener;

    /**
     * Receives kaoAgain taps.
     */
    public void setListener(ChongKaoClick listener) {
        this.listener = listener;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public interface ChongKaoClick {
        /**
         * Called with the tapped entity's id and its recordId.
         */
        void onChongKaoClick(int id, int paperRecordId);
    }

    /**
     * Receives taps on a whole row. It must be set before rows can be tapped, because the click
     * calls it directly.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }


    public TrainMissionAdapter(List<TrainResultEntity> list, Context context) {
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
        ((MyHolder) holder).displayData(mList.get(position), position);
        ((MyHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was last bound.
                mOnItemClickListener.onClick(position);
            }
        });
    }


    class MyHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView progress;
        TextView type;
        LinearLayout item;
        ImageView img;
        TextView kaoAgain;
        TextView shunxu;
        ImageView seal;
        TextView signStatus;
        TextView signTime;

        public MyHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            progress = itemView.findViewById(R.id.progress);
            type = itemView.findViewById(R.id.type);
            item = itemView.findViewById(R.id.item);
            img = itemView.findViewById(R.id.img);
            kaoAgain = itemView.findViewById(R.id.kao_again);
            shunxu = itemView.findViewById(R.id.shunxu);
            seal = itemView.findViewById(R.id.seal);
            signStatus = itemView.findViewById(R.id.sign_status);
            signTime = itemView.findViewById(R.id.sign_time);
        }

        @SuppressLint("SetTextI18n")
        public void displayData(final TrainResultEntity entity, int position) {
            title.setText(entity.getName());
            // Rows are numbered from 1: position 0 shows "1 · ".
            shunxu.setText(position + 1 + " · ");

            // The default progress text ends in the percentage, so a progress of 40 gives "40%".
            // The SIGN and HOMEWORK branches below replace it.
            progress.setText(" · 完成 " + entity.getProgress() + "%");
            // The progress text is shown and these three views are hidden before the type branches
            // so recycled rows start clean. Each branch shows or hides only what it needs.
            progress.setVisibility(View.VISIBLE);
            signStatus.setVisibility(View.GONE);
            signTime.setVisibility(View.GONE);
            kaoAgain.setVisibility(View.GONE);

            // Each known type sets its icon and its label. An unknown type changes neither, so a
            // recycled row keeps its previous icon and label.
            if (entity.getType().equals("COURSE")) {
                img.setImageResource(R.drawable.live_top);
                type.setText("课程");
            } else if (entity.getType().equals("EXAM")) {
                img.setImageResource(R.drawable.exam_top);
                type.setText("考试");
            } else if (entity.getType().equals("SIGN")) {
                // SIGN rows show the sign-in window's start and end on separate lines in place of
                // the progress text. Check-in status 0 shows only the status, 1 also shows the
                // check-in time, and any other value leaves both hidden.
                seal.setVisibility(View.GONE);
                img.setImageResource(R.drawable.exam_top);
                type.setText("签到");
                progress.setText("   " + entity.getBeginTimeStart() + "\n    ~    \n   " + entity.getBeginTimeEnd());
                if (entity.getCheckinStatus() == 0) {
                    signStatus.setVisibility(View.VISIBLE);
                    signStatus.setText("未签到");
                } else if (entity.getCheckinStatus() == 1) {
                    signStatus.setVisibility(View.VISIBLE);
                    signTime.setVisibility(View.VISIBLE);
                    signStatus.setText("已签到");
                    signTime.setText(entity.getCheckinTime());
                }
            } else if (entity.getType().equals("TESTING")) {
                img.setImageResource(R.drawable.juan_top);
                type.setText("问卷");
            } else if (entity.getType().equals("LIVE")) {
                img.setImageResource(R.drawable.live_top);
                type.setText("直播");
                progress.setVisibility(View.GONE);
            } else if (entity.getType().equals("HOMEWORK")) {
                img.setImageResource(R.drawable.live_top);
                type.setText("作业");
                // HOMEWORK progress text comes from applyStatus, not getProgress: 0 shows 0% and
                // hides the seal, and 1 shows 100% and the seal.
                if (entity.getApplyStatus()==0){
                    progress.setText(" · 完成0%");
                    seal.setVisibility(View.GONE);
                }else if (entity.getApplyStatus()==1){
                    progress.setText(" · 完成100%");
                    seal.setVisibility(View.VISIBLE);
                    seal.setImageResource(R.drawable.seal);
                }

            }
            // This runs after the type branches. A row at 100 shows the seal; any other progress
            // hides it, except on HOMEWORK rows, whose seal follows applyStatus above.
            if (entity.getProgress() == 100) {
                // This runs after the type branches and overrides their GONE. For example, a SIGN
                // row, or a HOMEWORK row with applyStatus 0, still ends with the seal visible when
                // its progress is 100.
                seal.setVisibility(View.VISIBLE);
                // EXAM rows choose the pass seal only when passed is 1, and the fail seal for any
                // other value. They show kaoAgain only when reexamStatus is 1.
                if (entity.getType().equals("EXAM")) {
                    if (entity.passed == 1) {
                        seal.setImageResource(R.drawable.exam_report_pass_yes);
                    } else {
                        seal.setImageResource(R.drawable.exam_report_pass_no);
                    }
                    if (entity.getReexamStatus() == 1) {
                        kaoAgain.setVisibility(View.VISIBLE);
                    } else {
                        kaoAgain.setVisibility(View.GONE);
                    }
                } else {
                    seal.setImageResource(R.drawable.seal);
                }
            } else if (!entity.getType().equals("HOMEWORK")) {
                seal.setVisibility(View.GONE);
            }
            // 重考
            kaoAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onChongKaoClick(entity.getId(), entity.getRecordId());
                }
            });
        }
    }
}
