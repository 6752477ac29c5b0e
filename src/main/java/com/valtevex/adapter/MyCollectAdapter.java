/*
 * List adapter for the user's favourites, built on the app's BaseAdapter. Only the "COURSE" type
 * renders: each row is a TSlidLayout that holds a content view and a right-hand menu, and the
 * holder is cached in the view's tag so recycled rows skip inflation. The menu's delete action
 * removes the item from the list and redraws; the look action does nothing.
 */
package com.valtevex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtevex.app.R;
import com.valtevex.base.BaseAdapter;
import com.valtevex.entity.EntityPublic;
import com.valtevex.utils.Address;
import com.valtevex.utils.GlideUtil;
import com.valtevex.utils.layout.TSlidLayout;

import java.util.List;

public class MyCollectAdapter extends BaseAdapter<EntityPublic> {
    /**
     * Same list object passed to the base class constructor; the delete action removes entries
     * through this reference.
     */
    private List<EntityPublic> mList;
    /**
     * Only "COURSE" is rendered; for any other value getView returns the incoming view untouched,
     * which may be null.
     */
    private String type;

    class HolderView {
        public TSlidLayout tsl;
        public View menu;
        public View content;
    }

    public MyCollectAdapter(Context context, List<EntityPublic> list, String type) {
        super(context, list);
        this.mList = list;
        this.type = type;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        // Any exception while binding is caught and ignored, and whatever view exists at that
        // point is returned.
        try {
            if ("COURSE".equals(type)) {
                final HolderView holder;
                // A null view means nothing to recycle: inflate, build the holder and store it as
                // the tag that later calls read back.
                if (view == null) {
                    holder = new HolderView();
                    // The course layout is inflated twice: once as the outer row whose tsl is
                    // looked up, and once as the content placed inside that slide layout.
                    view = getLayoutInflater().inflate(R.layout.item_collect_course, null);
                    holder.tsl = view.findViewById(R.id.tsl);
                    holder.content = getLayoutInflater().inflate(R.layout.item_collect_course, null);
                    holder.menu = getLayoutInflater().inflate(R.layout.slidmenuright, null);
                    holder.tsl.addItemAndMenu(holder.content, holder.menu);
                    view.setTag(holder);
                } else
                    holder = (HolderView) view.getTag();

                // Data is read through getList from the base class, while removal goes through
                // mList.
                EntityPublic ep = getList().get(pos);

                GlideUtil.loadRoundedImage(getContext(), Address.buildImageUrl(ep.getLogo()), holder.content.findViewById(R.id.course_image));
                ((TextView) holder.content.findViewById(R.id.course_name)).setText(ep.getName());
                ((TextView) holder.content.findViewById(R.id.collect_time)).setText(ep.getAddTime());

                // Records the position this row is bound to on the slide layout.
                holder.tsl.pos = pos;
                // The listener captures pos at bind time; notifyDataSetChanged rebinds all rows,
                // so every listener then holds its new position.
                holder.menu.findViewById(R.id.menu_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by index, e.g. deleting pos 2 of five items shifts items 3 and 4
                        // down to 2 and 3.
                        mList.remove(pos);
                        notifyDataSetChanged();
                    }
                });
                holder.menu.findViewById(R.id.menu_look).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }

        } catch (Exception e) {
        }
        return view;
    }

}
