/*
 * Fills each row of a teacher list from an EntityPublic: a circular head image loaded from the
 * built picture URL, the name, and one of two fixed titles chosen by the star flag.
 */
package com.valtevex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valtevex.adapter.viewholder.TeacherViewHolder;
import com.valtevex.app.R;
import com.valtevex.base.BaseAdapter;
import com.valtevex.entity.EntityPublic;
import com.valtevex.utils.Address;
import com.valtevex.utils.GlideUtil;

import java.util.List;

public class TeacherListAdapter extends BaseAdapter<EntityPublic>{

	public TeacherListAdapter(Context context, List<EntityPublic> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeacherViewHolder holder=null;
		// A new row inflates the layout and stores its three views in a holder kept in the tag. A
		// recycled row gets the holder back from its tag, so each view is looked up only once.
		if(convertView==null){
			holder=new TeacherViewHolder();
			convertView=getLayoutInflater().inflate(R.layout.item_teacher_list, null);
			holder.teacherImage =convertView.findViewById(R.id.teacher_image);
			holder.teacherName = convertView.findViewById(R.id.teacher_name);
			holder.teacherPosition = convertView.findViewById(R.id.teacher_position);
			convertView.setTag(holder);
		}else{
			holder=(TeacherViewHolder) convertView.getTag();
		}
		EntityPublic ep = getList().get(position);
		GlideUtil.loadCircleHeadImage(getContext(),Address.buildImageUrl(ep.getPicPath()),holder.teacherImage);
		holder.teacherName.setText(ep.getName());
		// Only an isStar of 0 gets the first title. Any other value, such as 1 or 2, gets the
		// second.
		if(ep.getIsStar()==0){
			holder.teacherPosition.setText("高级讲师");
		}else{
			holder.teacherPosition.setText("首席讲师");
		}
		return convertView;
	}
}
