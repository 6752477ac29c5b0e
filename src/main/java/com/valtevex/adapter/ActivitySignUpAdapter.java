/*
 * Shows a sign-up form as a RecyclerView list in which each row has a field title, a
 * required-field star and an input box. onCreateViewHolder inflates the row, and onBindViewHolder
 * turns recycling off before handing the row's entity to MyHolder.displayData. displayData fills
 * the views and attaches a TextWatcher that copies every edit back into that entity, so the
 * caller's list ends up holding the typed values.
 */
package com.valtevex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevex.app.R;
import com.valtevex.entity.SignUpDetailEntity;

import java.util.List;

public class ActivitySignUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<SignUpDetailEntity> mList;
    private Context mContext;
    public ActivitySignUpAdapter(List<SignUpDetailEntity> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_activity_sign_up, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        //禁止recyclerView对holder的复用
        myHolder.setIsRecyclable(false);
        myHolder.displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder{

        private TextView title;
        private ImageView xing;
        private EditText edit;

        public MyHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            xing = itemView.findViewById(R.id.xing);
            edit = itemView.findViewById(R.id.edit);
        }

        public void displayData(final SignUpDetailEntity entity) {
            title.setText(entity.getName());
            //0：必填，1：非必填
            if ( entity.getStatus()==0) {
                xing.setVisibility(View.VISIBLE);
            }
            else {
                xing.setVisibility(View.GONE);
            }
            edit.setHint(entity.getSuggest());
            // The stored text is set before this bind's watcher is added, so restoring it does not
            // trigger a write back into the entity.
            edit.setText(entity.getEditText());
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The whole current text, not just the changed range, is saved after each
                    // edit, so the entity always holds the box's latest content.
                    entity.setEditText(edit.getText().toString());
                }
            });

        }
    }
}
