/*
 * Binds article entries to item_information_list cells. onBindViewHolder passes each EntityPublic
 * to MyHolder.displayData, which sets the title, update time and read count and installs the tap
 * handler. The handler captures the entity bound at that moment, and a rebind of a recycled cell
 * replaces it with a handler for the new entity.
 */
package com.valtevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtevex.adapter.viewholder.InfoViewHolder;
import com.valtevex.app.InfoDetailActivity;
import com.valtevex.app.R;
import com.valtevex.entity.EntityPublic;

import java.util.List;

/**
 * Article rows of a news subject: title, time and read count. A tap opens InfoDetailActivity.
 */
public class InformationListAdapter extends RecyclerView.Adapter<InformationListAdapter.MyHolder> {
    private List<EntityPublic> mList;
    private Context mContext;

    public InformationListAdapter(List<EntityPublic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_information_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.displayData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        /**
         * Field names come from InfoViewHolder. Here articleNum holds the read count, and
         * articleImage is not looked up.
         */
        private final InfoViewHolder views = new InfoViewHolder();

        MyHolder(View view) {
            super(view);
            views.articleTitle = view.findViewById(R.id.article_title);
            views.articleTime = view.findViewById(R.id.article_time);
            views.articleNum = view.findViewById(R.id.article_num);
        }

        void displayData(final EntityPublic entity) {
            views.articleTitle.setText(entity.getTitle());
            views.articleTime.setText(entity.getUpdateTime());
            // A viewcount of 35 is shown as 阅读 35, with a space after the label.
            views.articleNum.setText("阅读 " + entity.getViewcount());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // InfoDetailActivity gets the article id as the id extra and the title as the
                    // name extra, both read from the captured entity.
                    Intent intent = new Intent(mContext, InfoDetailActivity.class);
                    intent.putExtra("id", entity.getId());
                    intent.putExtra("name", entity.getTitle());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
