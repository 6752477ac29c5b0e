/*
 * Shows EntityCourse entries in an expandable list. getGroupView and getChildView inflate a row or
 * reuse one, keep a GroupHolder or ChildHolder in its tag, and call update. update fills in the
 * name and, for entries whose type is not 1, shows two icons that open LoadPDFActivity. Both icons
 * send the same videourl and name, and differ only in the "online" or "offline" type extra.
 * Positions serve as ids, and hasStableIds reports false.
 */
package com.valtevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevex.app.LoadPDFActivity;
import com.valtevex.app.R;
import com.valtevex.entity.EntityCourse;

import java.util.ArrayList;

/**
 * Two-level list. Groups are the entries of mGroups, and children are each group's getChildKpoints
 * list.
 */
public class TrainExpandableAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * May be null, in which case getGroupCount reports 0. The caller's list is stored as given,
     * not copied.
     */
    private ArrayList<EntityCourse> mGroups;

    public TrainExpandableAdapter(Context mContext, ArrayList<EntityCourse> mGroups) {
        this.mContext = mContext;
        this.mGroups = mGroups;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null counts as having no children. A null list gives 0 and a
        // list of three gives 3.
        return mGroups.get(groupPosition).getChildKpoints() != null ? mGroups.get(groupPosition).getChildKpoints().size() : 0;
    }

    @Override
    public EntityCourse getChild(int groupPosition, int childPosition) {
        // Returns null when the child list is null or empty. Otherwise childPosition indexes the
        // list directly, so it must be below the list size.
        if (mGroups.get(groupPosition).getChildKpoints() != null && mGroups.get(groupPosition).getChildKpoints().size() > 0) {
            return mGroups.get(groupPosition).getChildKpoints().get(childPosition);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is just the child position, so it is unique only within one group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            // Inflated with no parent, so no parent layout params are applied to the row's root.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_trian_materials_three, null);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // Runs on every call, for new and recycled rows alike, so the row shows the current child
        // and its listeners capture that child.
        childHolder.update(groupPosition, childPosition);
        return convertView;
    }


    @Override
    public Object getGroup(int groupPosition) {
        // Returns null for a null or empty list instead of indexing into it.
        if (mGroups != null && mGroups.size() > 0) {
            return mGroups.get(groupPosition);
        } else {
            return null;
        }
    }

    @Override
    public int getGroupCount() {
        return mGroups != null ? mGroups.size() : 0;
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_trian_materials_two, null);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        groupHolder.update(groupPosition);
        return convertView;
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row reports itself as selectable, whatever the group or position.
        return true;
    }

    /**
     * 组
     */
    class GroupHolder {
        private TextView childGroupTV;
        private ImageView look_online;
        private ImageView look_offline;

        public GroupHolder(View convertView) {
            childGroupTV = convertView.findViewById(R.id.train_materials_two_name);
            look_online = convertView.findViewById(R.id.look_online);
            look_offline = convertView.findViewById(R.id.look_offline);
        }

        /**
         * Reads the group through getGroup and casts it to EntityCourse. Type 1 hides both icons
         * and any other type shows them. The listeners are set again each time, so they capture
         * this group's entity.
         */
        public void update(int groupPosition) {
            EntityCourse entityCourse = (EntityCourse) getGroup(groupPosition);
            childGroupTV.setText(entityCourse.getName());
            if (entityCourse.getType() == 1) {
                look_online.setVisibility(View.GONE);
                look_offline.setVisibility(View.GONE);
            } else {
                look_online.setVisibility(View.VISIBLE);
                look_offline.setVisibility(View.VISIBLE);
            }

            // Both listeners send the same url and name. Only the type extra differs: "online"
            // here and "offline" below.
            look_online.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoadPDFActivity.class);
                    intent.putExtra("url", entityCourse.getVideourl());
                    intent.putExtra("type", "online");
                    intent.putExtra("name", entityCourse.getName());
                    mContext.startActivity(intent);
                }
            });
            look_offline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoadPDFActivity.class);
                    intent.putExtra("url", entityCourse.getVideourl());
                    intent.putExtra("type", "offline");
                    intent.putExtra("name", entityCourse.getName());
                    mContext.startActivity(intent);
                }
            });

        }
    }

    /**
     * 子
     */
    class ChildHolder {
        private TextView childChildTV;
        private ImageView look_online;
        private ImageView look_offline;

        public ChildHolder(View convertView) {
            childChildTV = convertView.findViewById(R.id.train_materials_three_name);
            look_online = convertView.findViewById(R.id.look_online);
            look_offline = convertView.findViewById(R.id.look_offline);
        }

        public void update(int groupPosition, int childPosition) {
            // Declared final so the click listeners below can capture it.
            final EntityCourse entityCourse = getChild(groupPosition, childPosition);
            if (entityCourse != null) {
                childChildTV.setText(entityCourse.getName());
            }

            // Same rule as the group row: type 1 hides both icons and any other type shows them.
            if (entityCourse.getType() == 1) {
                look_online.setVisibility(View.GONE);
                look_offline.setVisibility(View.GONE);
            } else {
                look_online.setVisibility(View.VISIBLE);
                look_offline.setVisibility(View.VISIBLE);
            }

            // Like the group listeners, these differ only in the type extra. The url comes from
            // getVideourl.
            look_online.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoadPDFActivity.class);
                    intent.putExtra("url", entityCourse.getVideourl());
                    intent.putExtra("type", "online");
                    intent.putExtra("name", entityCourse.getName());
                    mContext.startActivity(intent);
                }
            });
            look_offline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoadPDFActivity.class);
                    intent.putExtra("url", entityCourse.getVideourl());
                    intent.putExtra("type", "offline");
                    intent.putExtra("name", entityCourse.getName());
                    mContext.startActivity(intent);
                }
            });

        }
    }
}
