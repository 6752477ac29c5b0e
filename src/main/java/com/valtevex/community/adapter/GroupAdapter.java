/*
 * Fills the group grid's cells, each showing a group's name and its picture loaded as a circle.
 * Cells are reused whenever the grid passes back a convertView.
 */
package com.valtevex.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtevex.app.R;
import com.valtevex.base.BaseAdapter;
import com.valtevex.entity.EntityPublic;
import com.valtevex.utils.Address;
import com.valtevex.utils.GlideUtil;

import java.util.List;

/**
 * 小组网格（更多小组、搜索结果）
 */
public class GroupAdapter extends BaseAdapter<EntityPublic> {

    public GroupAdapter(Context context, List<EntityPublic> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating and setting the circle background happen once per new cell. A recycled cell
        // keeps both and only gets its text and image replaced.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_community_group, parent, false);
            convertView.findViewById(R.id.relate_circle).setBackgroundResource(R.drawable.mine_circle);
        }
        EntityPublic group = getItem(position);
        ((TextView) convertView.findViewById(R.id.group_name)).setText(group.getName());
        GlideUtil.loadCircleHeadImage(getContext(), Address.buildImageUrl(group.getImageUrl()), convertView.findViewById(R.id.img));
        return convertView;
    }
}
