/*
 * Reuses WenkuTwoSubjectAdapter unchanged; the constructor only passes the list and context on to
 * it.
 */
package com.valtevex.adapter;

import android.content.Context;

import com.valtevex.entity.EntityPublic;

import java.util.List;

// 课程二级分类
public class CourseTwoSubjectAdapter extends WenkuTwoSubjectAdapter {

    public CourseTwoSubjectAdapter(List<EntityPublic> list, Context context) {
        super(list, context);
    }
}
