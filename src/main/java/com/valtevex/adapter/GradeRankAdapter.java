/*
 * Fills credit-ranking cells, where each EntityPublic gives the place, the real name and the
 * user's credits. These are bound into item_grade_rank views that the static MyHolder looks up
 * once. Rows appear in the list's order; the adapter does no sorting.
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
 * 学分排行: place, colleague and credits.
 */
public class GradeRankAdapter extends RecyclerView.Adapter<GradeRankAdapter.MyHolder> {
    private List<EntityPublic> mList;
    private Context mContext;

    public GradeRankAdapter(List<EntityPublic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grade_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        EntityPublic entity = mList.get(position);
        // String.valueOf turns the ranking into text, so a place of 3 shows as 3.
        holder.ranking.setText(String.valueOf(entity.getRanking()));
        // Uses the real name rather than the nickname that the comment rows show.
        holder.name.setText(entity.getRealname());
        // Reads getUserCredit, not getCredit as in the credit records, so 150 shows as 150学分.
        holder.credit.setText(entity.getUserCredit() + "学分");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView ranking;
        TextView name;
        TextView credit;

        MyHolder(View itemView) {
            super(itemView);
            ranking = itemView.findViewById(R.id.rank_num);
            name = itemView.findViewById(R.id.rank_name);
            credit = itemView.findViewById(R.id.rank_credit);
        }
    }
}
