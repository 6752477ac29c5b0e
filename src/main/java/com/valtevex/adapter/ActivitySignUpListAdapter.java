/*
 * Fills the rows of a list of sign-up activities, each showing a name, a time range, a status
 * badge and a picture, through the getView contract of the project's BaseAdapter. getView reuses
 * row views by keeping a ViewHolder in each view's tag, then reads the entity at that position
 * from getList() and binds it.
 */
package com.valtevex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevex.app.R;
import com.valtevex.base.BaseAdapter;
import com.valtevex.entity.SignUpDetailEntity;
import com.valtevex.utils.Address;
import com.valtevex.utils.GlideUtil;

import java.util.List;

public class ActivitySignUpListAdapter extends BaseAdapter<SignUpDetailEntity> {

    public ActivitySignUpListAdapter(Context context, List<SignUpDetailEntity> list) {
        super(context, list);
    }

    public class ViewHolder {
        TextView title;
        TextView time;
        ImageView img;
        TextView state;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // On first creation the row is inflated and its four views are looked up once and cached
        // in the tag; a reused row reads them back from the tag instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_sign_up_child_list, parent, false);
            holder.title = convertView.findViewById(R.id.title);
            holder.time = convertView.findViewById(R.id.time);
            holder.img = convertView.findViewById(R.id.img);
            holder.state = convertView.findViewById(R.id.state);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        SignUpDetailEntity signUpDetailEntity = getList().get(position);
        holder.title.setText(signUpDetailEntity.getName());
        // The two times are joined as given, so a begin of A and an end of B shows as "活动时间：A-B".
        holder.time.setText("活动时间："+signUpDetailEntity.getBeginTime()+"-"+signUpDetailEntity.getEndTime());
        //0：即开始，1：已开始，2：已结束
        if (signUpDetailEntity.getPlanStatus()==0) {
            holder.state.setBackgroundResource(R.drawable.jijiang_begin_bg);
            holder.state.setText("即开始");
        }
        else if (signUpDetailEntity.getPlanStatus()==1) {
            holder.state.setBackgroundResource(R.drawable.already_begin_bg);
            holder.state.setText("已开始");
        }
        else if (signUpDetailEntity.getPlanStatus()==2) {
            holder.state.setBackgroundResource(R.drawable.over_bg);
            holder.state.setText("已结束");
        }
        // The stored image path is turned into a full URL by Address.buildImageUrl before
        // GlideUtil loads it into the row's picture.
        GlideUtil.loadImage(getContext(), Address.buildImageUrl(signUpDetailEntity.getPlanUrl()),holder.img);
        return convertView;
    }
}
