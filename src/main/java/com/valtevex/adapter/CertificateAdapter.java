/*
 * Binds a list of CerEntity items into RecyclerView cells, one per entry, by inflating
 * item_certificate in onCreateViewHolder and filling the static holder's image and name in
 * onBindViewHolder. Taps are not handled here but forwarded as a position to the
 * OnItemClickListener. The click handler reads the listener field when the tap happens, so
 * setOnItemClickListener can be called before or after binding.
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
import com.valtevex.entity.CerEntity;
import com.valtevex.utils.Address;
import com.valtevex.utils.GlideUtil;

import java.util.List;

/**
 * 我的证书 grid cell: the certificate's picture and name; a tap goes to the listener.
 */
public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.MyHolder> {
    /**
     * Held by reference, not copied. Changes the caller makes to this list show only after the
     * caller notifies the adapter.
     */
    private List<CerEntity> mList;
    private Context mContext;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public CertificateAdapter(List<CerEntity> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the cell's layout params come from the
        // RecyclerView.
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_certificate, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        CerEntity entity = mList.get(position);
        // The stored url is turned into a full address by Address.buildImageUrl before GlideUtil
        // loads it into the cell.
        GlideUtil.loadImage(mContext, Address.buildImageUrl(entity.getUrl()), holder.img);
        holder.name.setText(entity.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (listener != null) {
                    // getAdapterPosition is read at tap time rather than using the bound position.
                    // The reported index therefore follows the item's current place if items moved
                    // after binding, and it can be -1 (NO_POSITION) while the item is being
                    // removed.
                    listener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;

        MyHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.cer_img);
            name = itemView.findViewById(R.id.cer_name);
        }
    }
}
