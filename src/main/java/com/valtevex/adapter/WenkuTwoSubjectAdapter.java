/*
 * Lists EntityPublic subjects as single-text RecyclerView rows. A tap reports the row's subject
 * name and id to the SubjectItemClick listener. The class is package-private, so only code in
 * com.valtevex.adapter can create it.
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

// 二级分类
class WenkuTwoSubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;
    /**
     * Must be set through setListener before a row is tapped, because onClick calls it directly.
     */
    SubjectItemClick listener;

    public void setListener(SubjectItemClick listener) {
        this.listener = listener;
    }

    /**
     * Receives the subject name and id of the tapped row, in that order.
     */
    public interface SubjectItemClick {
        void onSubjectItem(String name, int id);
    }

    public WenkuTwoSubjectAdapter(List<EntityPublic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_course_subject_two, parent, false));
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
        TextView two_subject_text;

        public MyHolder(View itemView) {
            super(itemView);
            two_subject_text = itemView.findViewById(R.id.two_subject_text);
        }

        public void displayData(final EntityPublic entity) {
            two_subject_text.setText(entity.getSubjectName());

            // The listener is replaced on every bind, so after recycling a tap reports the entity
            // bound most recently.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onSubjectItem(entity.getSubjectName(), entity.getSubjectId());
                }
            });
        }
    }
}
