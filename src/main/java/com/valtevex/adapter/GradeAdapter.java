/*
 * Fills credit-record cells from EntityPublic entries. onCreateViewHolder inflates item_grade, and
 * onBindViewHolder writes the entry's name, add time and credit into the three text views that the
 * static MyHolder found. Only text is set; there is no image and no click handling.
 */
package com.valtevex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtevex.app.R;
import com.valtevex.entity.EntityPublic;

import java.util.List;

/**
 * 学分记录: what earned the credits, when, and how many.
 */
public class GradeAdapter extends RecyclerView.Adapter<GradeAdapter.MyHolder> {
    private List<EntityPublic> mList;
    /**
     * Used only to inflate the cell layout.
     */
    private Context mContext;

    public GradeAdapter(List<EntityPublic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grade, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        EntityPublic entity = mList.get(position);
        holder.name.setText(entity.getName());
        holder.time.setText(entity.getAddTime());
        // A plus sign and a suffix are added around the value, so a credit of 2 reads +2学分.
        holder.credit.setText("+" + entity.getCredit() + "学分");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the views once for each created cell.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView time;
        TextView credit;

        MyHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.grade_name);
            time = itemView.findViewById(R.id.grade_time);
            credit = itemView.findViewById(R.id.grade_credit);
        }
    }
}
