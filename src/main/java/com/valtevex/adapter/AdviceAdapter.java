/*
 * Lists articles in a RecyclerView, each row showing a title, a shortened update time and a
 * description rendered from HTML. onBindViewHolder passes the entity at each position to
 * MyHolder.displayData, which fills the row and sets a click listener. Tapping a row starts
 * InfoDetailActivity with the article's id and title as extras.
 */
package com.valtevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevex.app.InfoDetailActivity;
import com.valtevex.app.R;
import com.valtevex.entity.EntityPublic;

import java.util.List;

public class AdviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<EntityPublic> mList;
    private Context mContext;

    public AdviceAdapter(List<EntityPublic> list, Context context) {
        this.mList = list;
        this.mContext=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_advice_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder{
        private ImageView articleImage;
        private TextView description;
        private TextView articleTitle;
        private TextView articleTime;
        private TextView articleNum;

        /**
         * Only the title, time and description views are looked up, since displayData uses no
         * others.
         */
        public  MyHolder(View view){
            super(view);
            articleTitle=view.findViewById(R.id.article_title);
            articleTime=view.findViewById(R.id.article_time);
            description=view.findViewById(R.id.description_text);
        }

        public void displayData(final EntityPublic entity){
            articleTitle.setText(entity.getTitle());
            String dates = entity.getUpdateTime();
            // The text must hold at least one colon, or dateTime[1] does not exist; the part after
            // the last colon is dropped.
            String[] dateTime = dates.split(":");
            String date = dateTime[0];
            // dateTime[1] holds no colon after the first split, so time[0] is all of it; e.g. "day
            // 10:30:45" gives "day 10" and "30" and shows "day 10:30".
            String[] time = dateTime[1].split(":");
            articleTime.setText(date+":"+time[0]);
            // The description is stored as HTML, so it is parsed into styled text rather than
            // shown as raw tags.
            description.setText(Html.fromHtml(entity.getDescription()));
            // The listener is replaced on each bind, so a reused row always opens the article it
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The detail screen receives the article under the extra keys "id" and "name".
                    intent.putExtra("id",entity.getId());
                    intent.putExtra("name",entity.getTitle());
                    intent.setClass(mContext, InfoDetailActivity.class);
                    mContext.startActivity(intent);
                }
            });

        }
    }
}
