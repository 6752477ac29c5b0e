package com.valtevex.adapter;

import android.content.Context;

import com.valtevex.entity.EntityPublic;

import java.util.List;

/**
 * First-level course subjects, each with a grid of its child subjects; a pick at either level
 * reports the subject's name and id to the listener (SubjectItemClick, inherited).
 */
public class CourseOneSubjectAdapter extends PDFOneSubjectAdapter {

    public CourseOneSubjectAdapter(List<EntityPublic> list, Context context) {
        super(list, context);
    }
}
