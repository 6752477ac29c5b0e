/*
 * Plain holder of one order row's views, assigned once and read directly; besides text and image
 * fields it holds a nested NoScrollListView and a LinearLayout.
 */
package com.valtevex.adapter.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevex.widget.NoScrollListView;

public class OrderViewHolder {
    public TextView orderNumber;
    public TextView amountText;
    public TextView orderTime;
    public TextView orderstatus;
    public ImageView goPay;
    public LinearLayout undetermined_text;
    public NoScrollListView listView;
}
