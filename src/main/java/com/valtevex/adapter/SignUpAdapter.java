/*
 * Binds TaskEntity sign-up topics to item_sign_up_child_list cells: the title, date range, a
 * status label with its background, and the cover. The status value drives both the label and the
 * background. When a cell is tapped, the status is also passed on to SignUpDetailActivity along
 * with the topic id.
 */
package com.valtevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevex.app.R;
import com.valtevex.app.SignUpDetailActivity;
import com.valtevex.entity.TaskEntity;
import com.valtevex.utils.Address;
import com.valtevex.utils.GlideUtil;

import java.util.List;

/**
 * 报名专题列表：封面、名称、时间、报名状态；点击进入报名详情
 */
public class SignUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Indexed by the entity's status, so status must be 0 to 4: 0 is 报名中, 1 is 已结束, 2 is 已报名, 3 is
     * 审核中 and 4 is 人数已满.
     */
    private static final String[] STATES = {"报名中", "已结束", "已报名", "审核中", "人数已满"};
    private List<TaskEntity> mList;
    private Context mContext;

    public SignUpAdapter(List<TaskEntity> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sign_up_child_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TaskEntity entity = mList.get(position);
        MyHolder myHolder = (MyHolder) holder;
        myHolder.title.setText(entity.getName());
        // Shows the begin and end times as stored, separated by a tilde.
        myHolder.time.setText(entity.getBeginTime() + " ~ " + entity.getEndTime());
        myHolder.state.setText(STATES[entity.getStatus()]);
        // Only status 0 gets already_begin_bg; every other status, such as 2, gets over_bg.
        myHolder.state.setBackgroundResource(entity.getStatus() == 0 ? R.drawable.already_begin_bg : R.drawable.over_bg);
        GlideUtil.loadImage(mContext, Address.buildImageUrl(entity.getLogo()), myHolder.img);
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SignUpDetailActivity.class);
                intent.putExtra("id", entity.getId());
                // The status goes along with the id, so the detail screen receives the same value
                // this cell showed.
                intent.putExtra("status", entity.getStatus());
                mContext.startActivity(intent);
            }
        });
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        ImageView img;
        TextView state;

        public MyHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            img = itemView.findViewById(R.id.img);
            state = itemView.findViewById(R.id.state);
        }
    }
}
