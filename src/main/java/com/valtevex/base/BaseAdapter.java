/*
 * Supplies the count, item and id parts of an Android list adapter from a list held by reference.
 * It also gives subclasses the context and an inflater for their getView.
 */
package com.valtevex.base;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

/**
 * A list adapter over a List; subclasses write getView.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    private final Context context;
    /**
     * Kept by reference: the caller can change this list and then call notifyDataSetChanged to
     * show the change.
     */
    private final List<T> list;

    public BaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, but getItem still needs a real list and a valid position.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getList() {
        return list;
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }
}
