/*
 * Plain holder of one teacher row's name, content, position and image views, read directly.
 */
package com.valtevex.adapter.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

public class TeacherViewHolder {
    public TextView teacherName;
    public TextView teacherContent;
    public TextView teacherPosition;
    public ImageView teacherImage;

}
