/*
 * Lists exchange records in a RecyclerView. Each EntityPublic entry is bound to an item_exchange
 * cell whose picture, name, points and time come straight from the entry's fields. The adapter has
 * no click handling and keeps no state beyond the list and context given to the constructor.
 */
package com.valtevex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevex.app.R;
import com.valtevex.entity.EntityPublic;
import com.valtevex.utils.Address;
import com.valtevex.utils.GlideUtil;

import java.util.List;

/**
 * 兑换纪录 row: the gift, the points paid and when.
 */
public class ExChangeAdapter extends RecyclerView.Adapter<ExChangeAdapter.MyHolder> {
    /**
     * Read at every bind and count, so it must not be null. The adapter keeps the caller's list
     * itself rather than a copy.
     */
    private List<EntityPublic> mList;
    private Context mContext;

    public ExChangeAdapter(List<EntityPublic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_exchange, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        EntityPublic entity = mList.get(position);
        // The logo path becomes a full address through Address.buildImageUrl before loading.
        GlideUtil.loadImage(mContext, Address.buildImageUrl(entity.getLogo()), holder.img);
        holder.name.setText(entity.getName());
        // The points are wrapped in text, so an integral of 50 reads 消耗50积分.
        holder.integral.setText("消耗" + entity.getIntegral() + "积分");
        holder.time.setText(entity.getAddTime());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView integral;
        TextView time;

        MyHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.exchange_img);
            name = itemView.findViewById(R.id.exchange_name);
            integral = itemView.findViewById(R.id.exchange_integral);
            time = itemView.findViewById(R.id.exchange_time);
        }
    }
}
