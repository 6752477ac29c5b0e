/*
 * Lists training material names in a RecyclerView using the item_trian_materials_one cell with its
 * look and download views hidden, so each cell shows only the title.
 */
package com.valtevex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtevex.app.R;
import com.valtevex.entity.EntitySignUpPublic;

import java.util.List;

/**
 * 报名详情的培训资料：资料名称
 */
public class SignMaterialsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntitySignUpPublic> mList;
    private Context mContext;

    public SignMaterialsAdapter(List<EntitySignUpPublic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_trian_materials_one, parent, false);
        // Hidden once at creation. Recycled cells keep this state, and binding never shows these
        // views again, so every cell stays title-only.
        view.findViewById(R.id.look).setVisibility(View.GONE);
        view.findViewById(R.id.download).setVisibility(View.GONE);
        // An anonymous holder is enough because binding finds the title view on each call instead
        // of caching it.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(mList.get(position).getName());
    }
}
