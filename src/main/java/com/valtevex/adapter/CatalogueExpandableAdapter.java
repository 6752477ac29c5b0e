/*
 * Drives an expandable course catalogue in which groups are course points and each may hold child
 * points. Counts, getGroup and getChild read courseKpoints, while the row views are filled from
 * kpointProgressList at the same group and child positions, so the two lists must line up. Group
 * and child rows share one layout and one holder type, ViewBase, whose setEntity picks the styling
 * from childPosition (-1 for a group row) and the entity's type. The selected group and child
 * positions, set from outside, choose the highlight colours; changing them does not redraw the
 * list by itself.
 */
package com.valtevex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevex.app.R;
import com.valtevex.course.CourseDetailsActivity;
import com.valtevex.entity.CourseKpointExamBo;
import com.valtevex.entity.EntityCourse;
import com.valtevex.exam.ExamReportActivity;
import com.valtevex.exam.ExamStartActivity;
import com.valtevex.widget.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

public class CatalogueExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * Starting at -1, no group matches until setSelectGroupPosition is called.
	 */
	private int selectGroupPosition = -1;//记录选中的父组的位置
	private int selectChildPosition = -1;//记录选中的子项的位置
	private Context context;
	private List<EntityCourse> courseKpoints;
	/**
	 * Supplies the entities that are actually shown; it is indexed with the same group and child
	 * positions as courseKpoints.
	 */
	private List<EntityCourse> kpointProgressList;
	private CourseDetailsActivity courseDetailsActivity;

	public CatalogueExpandableAdapter(Context context, List<EntityCourse> courseKpoints, List<EntityCourse> kpointProgressList,CourseDetailsActivity courseDetailsActivity) {
		this.context = context;
		this.courseKpoints=courseKpoints;
		this.kpointProgressList=kpointProgressList;
		this.courseDetailsActivity=courseDetailsActivity;
	}

	public int getSelectGroupPosition() {
		return selectGroupPosition;
	}

	public void setSelectGroupPosition(int selectGroupPosition) {
		this.selectGroupPosition = selectGroupPosition;
	}

	public int getSelectChildPosition() {
		return selectChildPosition;
	}

	public void setSelectChildPosition(int selectChildPosition) {
		this.selectChildPosition = selectChildPosition;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return courseKpoints.get(groupPosition).getChildKpoints().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getChildView(int groupPosition,
			final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// Any exception while binding is swallowed, so a row whose data is missing or incomplete
		// is returned as far as it got filled.
		try {
			ViewBase viewBase=createViewBase(convertView);
			convertView=viewBase.convertView;
			viewBase.setEntity(kpointProgressList.get(groupPosition).getChildKpoints().get(childPosition),groupPosition,childPosition);
		} catch (Exception e) {
		}
		return convertView;

	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null course list or a null child list for the group counts as 0 children.
		int count = 0;
		if (null != courseKpoints) {
			if (courseKpoints.get(groupPosition).getChildKpoints()!=null) {
				count = courseKpoints
						.get(groupPosition).getChildKpoints().size();
			}
		}
		return count;
	}


	@Override
	public Object getGroup(int groupPosition) {
		return courseKpoints.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return courseKpoints.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	
	/**
	 * Group and child rows both use item_course_parent and the same holder; second_line is never
	 * looked up, so it stays null and the guarded calls in setEntity do nothing.
	 */
	ViewBase createViewBase(View convertView){
		ViewBase viewHolder=new ViewBase();
		if (convertView == null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.item_course_parent, null);
			viewHolder.name = convertView
					.findViewById(R.id.name);
			viewHolder.progress = convertView
					.findViewById(R.id.progress);
			viewHolder.img = convertView
					.findViewById(R.id.img);
			viewHolder.doc = convertView
					.findViewById(R.id.doc);
			viewHolder.course_type_image = convertView
					.findViewById(R.id.course_type_image);
			viewHolder.course_duration = convertView
					.findViewById(R.id.course_duration);
			viewHolder.child_number = convertView
					.findViewById(R.id.child_number);
			viewHolder.tv_exam_btn = convertView.findViewById(R.id.tv_exam_btn);
			viewHolder.seal = convertView.findViewById(R.id.seal);
			viewHolder.convertView=convertView;
			// Storing the holder in the tag lets a reused view skip the lookups; the fresh
			// ViewBase created above is then discarded.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewBase) convertView.getTag();
		}
		return viewHolder;
	}
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		try {
			ViewBase viewBase=createViewBase(convertView);
			convertView=viewBase.convertView;
			// -1 as the child position tells setEntity this is a group row.
			viewBase.setEntity(kpointProgressList.get(groupPosition),groupPosition,-1);
		} catch (Exception e) {
		}


		return convertView;
	}

	/**
	 * Holds the looked-up views of one row plus the row itself, and binds an entity to them with
	 * setEntity.
	 */
	class ViewBase {
		private View convertView;
		private MarqueeTextView name;
		private TextView progress;
		private ImageView img;
		private ImageView doc;
		private ImageView course_type_image;
		private TextView course_duration;
		private TextView child_number;
		private LinearLayout second_line;
		private TextView tv_exam_btn;
		private ImageView seal;

		/**
		 * A group row of type 1 is styled as a chapter header showing a child count; every other
		 * row is styled as a playable point with progress, a type icon and a duration. Both then
		 * get the exam button and seal according to the entity's exam data.
		 */
		@SuppressLint("SetTextI18n")
		private void setEntity(final EntityCourse entity,final int groupPosition,int childPosition){
			name.setText(entity.getName());
			boolean isSelected;
			int selectColor = R.color.color_main;
			//未选时的颜色
			int noSelectColor = R.color.color_33;
			// A chapter header is highlighted only when its group is the selected one; three
			// children show "共3节".
			if (childPosition == -1 && entity.getType() == 1) {
				isSelected = selectGroupPosition == groupPosition;
				if (!isSelected) {
					selectColor = noSelectColor;
				}
				List<EntityCourse> childKpoints = entity.getChildKpoints();
				if (childKpoints != null && childKpoints.size() > 0
						) {
					child_number.setText("共" + childKpoints.size() + "节");
				}else {
					child_number.setText("共0节");
					// A null child list on the entity is replaced with an empty one.
					entity.setChildKpoints(new ArrayList<>());
				}
				progress.setVisibility(View.GONE);
				child_number.setVisibility(View.VISIBLE);
				child_number.setTextColor(context.getResources().getColor(isSelected ? selectColor : noSelectColor));
				img.setVisibility(View.VISIBLE);
				course_type_image.setVisibility(View.GONE);
				// Resource 0 clears the doc image for header rows.
				doc.setImageResource(0);
				course_duration.setVisibility(View.GONE);
				if (second_line != null) {
					second_line.setVisibility(View.GONE);
				}
			} else {
				// With selectGroupPosition 2 and selectChildPosition 1, child (2,1) and a
				// non-chapter group row 2 are highlighted, while child (2,0) is not.
				isSelected=groupPosition == selectGroupPosition && (childPosition == -1 || childPosition == selectChildPosition);
				if (!isSelected) {
					// Playable rows that are not selected use color_55, while unselected chapter
					// headers use color_33.
					selectColor = R.color.color_55;
				}
				name.setMarqueeEnable(isSelected);
				course_type_image.setVisibility(View.VISIBLE);
				progress.setVisibility(View.VISIBLE);
				progress.setText(entity.getPlayProgress()+" %");
				progress.setTextColor(context.getResources().getColor(selectColor));
				if (childPosition == -1) {
					img.setVisibility(View.GONE);
					child_number.setVisibility(View.GONE);
				}
				// The doc marker shows only when the user play time is 0; otherwise it turns
				// invisible but keeps its space.
				if (entity.getUserPlayTime() == 0) {
					doc.setVisibility(View.VISIBLE);
				} else {
					doc.setVisibility(View.INVISIBLE);
				}
				// PDF, GRAPHIC and AUDIO get a fixed label and icon; any other type is treated as
				// video and shows its length, e.g. 5 minutes 30 seconds as "(5 ' 30 '')".
				if (entity.getCourseType().equals("PDF")) {
					course_duration.setText(R.string.pdf);
					course_type_image.setImageResource(isSelected ? R.drawable.course_word_per : R.drawable.course_word_nor);
				} else if (entity.getCourseType().equals("GRAPHIC")) {
					course_duration.setText(R.string.image_text);
					course_type_image.setImageResource(isSelected ? R.drawable.course_img_text_per : R.drawable.course_text_img_nor);
				} else if (entity.getCourseType().equals("AUDIO")) {
					course_duration.setText(R.string.mp3);
					course_type_image.setImageResource(isSelected ? R.drawable.course_audio_per : R.drawable.course_audio_nor);
				} else {
					course_duration.setText("(" + entity.getCourseMinutes() + " \' "
							+ entity.getCourseSeconds() + " \'\')");
					course_type_image.setImageResource(isSelected ? R.drawable.course_video_per : R.drawable.course_video_nor);
				}
				course_duration.setVisibility(View.VISIBLE);
				course_duration.setTextColor(context.getResources().getColor(selectColor));
				if (second_line != null) {
					second_line.setVisibility(View.VISIBLE);
				}
			}
			name.setTextColor(context.getResources().getColor(selectColor));
			// Exam controls appear only when the entity carries exam data and
			// courseDetailsActivity.isIsPlay() returns true.
			if (entity.getCourseKpointExamBo() != null && courseDetailsActivity.isIsPlay()) {
				CourseKpointExamBo courseKpointExamBo = entity.getCourseKpointExamBo();
				tv_exam_btn.setVisibility(View.VISIBLE);
				final int examStatus = courseKpointExamBo.getExamStatus();
				// showStatus 1 shows the pass seal and a report button; 2 shows a fail seal whose
				// button depends on examStatus; any other value hides the seal and offers to join
				// the exam.
				switch (courseKpointExamBo.getShowStatus()) {
					case 1:
						seal.setVisibility(View.VISIBLE);
						seal.setImageResource(R.drawable.exam_report_pass_yes);
						tv_exam_btn.setText(R.string.report);
						break;
					case 2:
						seal.setVisibility(View.VISIBLE);
						if (examStatus == 1) {
							seal.setImageResource(R.drawable.exam_report_pass_no);
							tv_exam_btn.setText(R.string.report);
						} else {
							seal.setImageResource(R.drawable.exam_report_pass_no_dot);
							tv_exam_btn.setText(R.string.exam_again_short);
						}
						break;
					default:
						seal.setVisibility(View.GONE);
						tv_exam_btn.setText(R.string.join_exam);
						break;
				}
				// The click action follows examStatus alone: 0 starts the exam, 2 asks for
				// confirmation and then restarts it with the record id, and any other value opens
				// the report.
				View.OnClickListener onClickListener = v -> {
					if (examStatus == 0) {
						ExamStartActivity.startKnowledgePoint(courseDetailsActivity, courseKpointExamBo.getPaperId(), courseKpointExamBo.getKpointId());
					} else if (examStatus == 2) {
						new AlertDialog.Builder(courseDetailsActivity).setTitle("提示").setMessage("是否要重新考试？").setPositiveButton("是", (dialog, which) -> {
							ExamStartActivity.restartKnowledgePoint(courseDetailsActivity, courseKpointExamBo.getRecordId(), courseKpointExamBo.getPaperId(), courseKpointExamBo.getKpointId());
						}).setNegativeButton("否", null).show();
					} else {
						ExamReportActivity.start(courseDetailsActivity, courseKpointExamBo.getRecordId());
					}
				};
				// The button and the seal share one listener, so tapping either does the same
				// thing.
				tv_exam_btn.setOnClickListener(onClickListener);
				seal.setOnClickListener(onClickListener);
			} else {
				// Both exam views are hidden explicitly, so a reused row does not keep them from
				// an earlier entity.
				tv_exam_btn.setVisibility(View.GONE);
				seal.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public boolean hasStableIds() {
		// Ids are just positions, so they do not stay tied to an item when the data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
