/*
 * Binds gift entries into RecyclerView cells by inflating item_good and filling the picture, name
 * and points from each EntityPublic in onBindViewHolder. No click handler is set on the cells.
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
 * 积分礼品 grid cell: picture, name and the points it costs.
 */
public class GoodAdapter extends RecyclerView.Adapter<GoodAdapter.MyHolder> {
    /**
     * The same list backs getItemCount and onBindViewHolder. Items the caller adds show only after
     * a notify call on this adapter.
     */
    private List<EntityPublic> mList;
    private Context mContext;

    public GoodAdapter(List<EntityPublic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_good, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        EntityPublic entity = mList.get(position);
        GlideUtil.loadImage(mContext, Address.buildImageUrl(entity.getLogo()), holder.img);
        holder.name.setText(entity.getName());
        // An integral of 200 is shown as 200积分.
        holder.integral.setText(entity.getIntegral() + "积分");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The static holder looks up the three views once, when the cell is created, so binding only
     * sets their contents.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView integral;

        MyHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.good_img);
            name = itemView.findViewById(R.id.good_name);
            integral = itemView.findViewById(R.id.good_integral);
        }
    }
}
