/*
 * Callback for a tap on a list item, given the item's position.
 */
package com.valtevex.community;

/**
 * 小组列表项点击
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
