/*
 * Lists PDF documents in a RecyclerView, one row per EntityPublic, showing the name, intro,
 * subject and cover image. An empty intro is replaced with a placeholder. Tapping a row opens
 * PDFDetailsActivity with the document name, type "online" and the PDF URL.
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

import com.valtevex.app.PDFDetailsActivity;
import com.valtevex.app.R;
import com.valtevex.entity.EntityPublic;
import com.valtevex.utils.Address;
import com.valtevex.utils.GlideUtil;

import java.util.List;

public class PDFListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;


    public PDFListAdapter(List<EntityPublic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pdf_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The cast holds because onCreateViewHolder only creates MyHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView type;
        TextView intro;

        public MyHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.title);
            type = itemView.findViewById(R.id.type);
            intro = itemView.findViewById(R.id.intro);
        }

        public void displayData(EntityPublic entity) {
            name.setText(entity.getName());
            // Only an exactly empty intro gets the placeholder; getIntro must not return null,
            // since equals is called on it.
            if(entity.getIntro().equals("")){
                intro.setText("暂无简介");
            }else {
                intro.setText(entity.getIntro());
            }
            type.setText(entity.getSubjectName());
            // The cover comes from getImgUrl, not getLogo as in the other list adapters.
            GlideUtil.loadRoundedImage(mContext, Address.buildImageUrl(entity.getImgUrl()), img);
            // The entity is captured per bind; the extras name, type and url are what
            // PDFDetailsActivity is started with.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, PDFDetailsActivity.class);
                    intent.putExtra("name", entity.getName());
                    intent.putExtra("type", "online");
                    intent.putExtra("url", entity.getPdfUrl());
                    mContext.startActivity(intent);
                }
            });

        }

    }
}
