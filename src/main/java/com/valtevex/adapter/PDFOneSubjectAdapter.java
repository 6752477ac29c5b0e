/*
 * Two-level subject picker for a RecyclerView. Each top-level row shows its subject name and,
 * unless it is the "全部" entry or has no children, a two-column grid of child subjects backed by a
 * new WenkuTwoSubjectAdapter. Tapping a row or a child sends the chosen name and id to the single
 * SubjectItemClick listener and then rebinds every row. setListener must be called before the
 * first tap, since both click paths call the listener without a null check.
 */
package com.valtevex.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevex.app.R;
import com.valtevex.entity.EntityPublic;

import java.util.ArrayList;
import java.util.List;

public class PDFOneSubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;
    /**
     * Shared by all rows and starts empty. A row with children assigns its own list here, while a
     * row whose grid is hidden keeps whatever an earlier row left.
     */
    private List<EntityPublic> twoList = new ArrayList<>();
    /**
     * Replaced on every bind, so it refers only to the grid adapter of the most recently bound
     * row.
     */
    WenkuTwoSubjectAdapter adapter;

    public PDFOneSubjectAdapter(List<EntityPublic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }
    SubjectItemClick listener;
    public void setListener(SubjectItemClick listener) {
        this.listener = listener;
    }
    public interface SubjectItemClick {
        void onSubjectItem(String name, int subjectId);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_course_subject_one, parent, false));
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
        LinearLayout one_subject_layout;
        TextView one_subject_text;
        RecyclerView recycler;


        public MyHolder(View itemView) {
            super(itemView);
            one_subject_layout = itemView.findViewById(R.id.one_subject_layout);
            one_subject_text = itemView.findViewById(R.id.one_subject_text);
            recycler = itemView.findViewById(R.id.recycler);
        }

        public void displayData(final EntityPublic entity) {
            // getSubjectName must not be null, since equals is called on it. The "全部" entry and
            // rows without a child list hide the grid.
            if(entity.getSubjectName().equals("全部")||entity.getChildSubjectList()==null){
                recycler.setVisibility(View.GONE);
            }else {
                recycler.setVisibility(View.VISIBLE);
                twoList = entity.getChildSubjectList();
            }
            // A new adapter and layout manager are created on each bind, so a recycled row always
            // gets a grid for its current entity.
            adapter = new WenkuTwoSubjectAdapter(twoList, mContext);
            // Two columns stacked vertically, e.g. five children fill three rows: 2, 2 and 1.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recycler.setLayoutManager(layoutManager);
            // With nested scrolling off, the inner grid scrolls with the outer list instead of on
            // its own.
            recycler.setNestedScrollingEnabled(false);
            recycler.setAdapter(adapter);
            one_subject_text.setText(entity.getSubjectName());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSubjectItem(entity.getSubjectName(), entity.getSubjectId());
                    // Called after the listener so every row is rebound, including its child grid,
                    // once the selection is reported.
                    notifyDataSetChanged();
                }
            });
            // A child pick is forwarded to the same outer listener with the child's name and id,
            // then all rows are rebound the same way.
            adapter.setListener(new WenkuTwoSubjectAdapter.SubjectItemClick() {
                @Override
                public void onSubjectItem(String name, int subjectId) {
                    listener.onSubjectItem(name, subjectId);
                    notifyDataSetChanged();
                }
            });
        }

    }
}
