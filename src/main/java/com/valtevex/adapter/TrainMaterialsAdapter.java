/*
 * Lists EntityTrainPublic items in a RecyclerView, one titled row each. Tapping a row opens
 * LoadPDFActivity with the entity's name and url and the type "online". Each bind sets new
 * listeners, so they refer to the entity bound to that row.
 */
package com.valtevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevex.app.LoadPDFActivity;
import com.valtevex.app.R;
import com.valtevex.entity.EntityTrainPublic;

import java.util.List;

public class TrainMaterialsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityTrainPublic> mList;
    private Context mContext;

    /**
     * The list is stored as given, and getItemCount reads its current size.
     */
    public TrainMaterialsAdapter(List<EntityTrainPublic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the row itself while the parent's layout
        // params still apply.
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_trian_materials_one, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).displayData(mList.get(position), position);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView look;
        LinearLayout item;
        ImageView img;
        ImageView download;

        public MyHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            look = itemView.findViewById(R.id.look);
            item = itemView.findViewById(R.id.item);
            img = itemView.findViewById(R.id.img);
            download = itemView.findViewById(R.id.download);
        }

        public void displayData(final EntityTrainPublic entity, int position) {
            title.setText(entity.getName());

            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                }
            });
            // Uses the extras keys "name", "url" and "type", the same keys TrainExpandableAdapter
            // uses when it opens LoadPDFActivity.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, LoadPDFActivity.class);
                    intent.putExtra("name", entity.getName());
                    intent.putExtra("url", entity.getUrl());
                    intent.putExtra("type", "online");
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
