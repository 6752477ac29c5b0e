/*
 * Plain holder of one article row's views, assigned once and then read directly.
 */
package com.valtevex.adapter.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 类描述：证券资讯
 */
public class InfoViewHolder {
    public TextView articleNum;
    public TextView articleTime;
    public TextView articleTitle;
    public ImageView articleImage;

}
