/*
 * Shows a course's catalogue as an expandable list of groups and their children, built from the
 * EntityPublic passed as the "entity" argument, and hands the chosen entry's id, name, file type
 * and position to the host CourseDetailsActivity so it can load that entry. initComponent creates
 * the adapter over two lists owned here: kpointList holds the catalogue, and kpointProgressList
 * holds per-entry progress. initData fills kpointList and starts a POST that refills
 * kpointProgressList asynchronously. Clicks, zhangJie and updateProgress change selection, play
 * marks or progress and then call notifyDataSetChanged so the adapter redraws. The adapter must
 * exist before initData, a click or zhangJie touches it, and the host must be a
 * CourseDetailsActivity.
 */
package com.valtevex.course.fragment;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.valtevex.adapter.CatalogueExpandableAdapter;
import com.valtevex.app.R;
import com.valtevex.base.BaseFragment;
import com.valtevex.course.CourseDetailsActivity;
import com.valtevex.entity.EntityCourse;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.exam.ExamReportActivity;
import com.valtevex.exam.ExamStartActivity;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * @explain 课程目录
 */
public class CourseDirectoryFragment extends BaseFragment implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    @BindView(R.id.expandable_list_view)
    ExpandableListView expandableListView;
    @BindView(R.id.test)
    TextView test;

    /**
     * Created over kpointList and kpointProgressList. After that this class only adds to and
     * clears those list objects, and never reassigns them, so the adapter keeps working on the
     * lists it was given.
     */
    public CatalogueExpandableAdapter catalogueExpandableAdapter;
    /**
     * kpointList is filled once from the catalogue in initData. kpointProgressList is emptied and
     * refilled from the server on each getChapterProgress call, and updateProgress edits its
     * entries in place.
     */
    private List<EntityCourse> kpointList, kpointProgressList;

    /**
     * 最后播放的课程点ID、课程id
     */
    private int lastId, courseId;
    private String name;
    private CourseDetailsActivity courseDetailsActivity;
    /**
     * 公共实体类
     */
    private EntityPublic entityPublic;

    private int sign;

    /**
     * 选中指定的章、节并标记为已播放，jiePos为-1时只选中章
     */
    public void zhangJie(int zhangPos, int jiePos) {
        // The same group and child positions go to both the adapter and the activity so they agree
        // on the current entry, and a child position of -1 means only the group is selected.
        catalogueExpandableAdapter.setSelectGroupPosition(zhangPos);
        catalogueExpandableAdapter.setSelectChildPosition(jiePos);
        courseDetailsActivity.setZhangPos(zhangPos);
        courseDetailsActivity.setJiePos(jiePos);
        // With jiePos -1 the group entry itself gets userPlayTime 1, otherwise its child at jiePos
        // does, the same mark the click handlers set after starting playback. Positions are not
        // range-checked, so callers must pass indexes inside the catalogue.
        if (jiePos == -1) {
            entityPublic.getCourseKpoints().get(zhangPos).setUserPlayTime(1);
        } else {
            entityPublic.getCourseKpoints().get(zhangPos).getChildKpoints().get(jiePos).setUserPlayTime(1);
        }
        catalogueExpandableAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity,
        // and every later use of courseDetailsActivity depends on it.
        this.courseDetailsActivity = (CourseDetailsActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_course_directory;
    }

    @Override
    protected void initComponent() {
        kpointList = new ArrayList<>();
        kpointProgressList = new ArrayList<>();
        // Runs after onAttach, so courseDetailsActivity is already set when it is handed to the
        // adapter.
        catalogueExpandableAdapter = new CatalogueExpandableAdapter(getActivity(), kpointList, kpointProgressList, courseDetailsActivity);
        expandableListView.setAdapter(catalogueExpandableAdapter);
    }

    @Override
    protected void initData() {
        // getArguments() must be non-null here. If "entity" is missing, the method returns before
        // the exam label, list or selection are set up.
        entityPublic = (EntityPublic) getArguments().getSerializable("entity");
        if (entityPublic == null) return;

        //考试按钮状态
        if (entityPublic.getCourseExam().getPaperName() != null) {
            // A non-null paper name is taken as the course having an exam, and getCourseExam()
            // must itself be non-null for this check to run.
            test.setVisibility(View.VISIBLE);
            // Status 1 shows the report label and 2 the retake label, and any other value,
            // including 0, shows the join label. The click handler in addListener branches on the
            // same values.
            switch (entityPublic.getCourseExam().getStatus()) {
                case 1:
                    test.setText(R.string.view_report);
                    break;
                case 2:
                    test.setText(R.string.exam_again);
                    break;
                default:
                    test.setText(R.string.join_exam);
                    break;
            }
        } else test.setVisibility(View.GONE);
        // Fills the list the adapter already holds, so no new adapter is needed.
        kpointList.addAll(entityPublic.getCourseKpoints());
        // courseId must be set before getChapterProgress, which sends it as the courseId
        // parameter.
        courseId = entityPublic.getCourse().getId();
        //获取章节进度
        getChapterProgress();
        //初始化最后播放的课程点信息
        if (entityPublic.getLastKpoint() != null) {
            lastId = entityPublic.getLastKpoint().getId();
            name = entityPublic.getLastKpoint().getName();
            // Scans every group. A group with no children is matched by its own id and selected
            // with child position -1, and otherwise each child id is compared and a match selects
            // that group and child. Example: lastId 42 found as child 1 of group 2 selects group
            // 2, child 1. The loop does not stop at a match, so if the id occurs twice the last
            // match wins.
            for (int i = 0; i < entityPublic.getCourseKpoints().size(); i++) {
                if (entityPublic.getCourseKpoints().get(i).getChildKpoints().size() == 0) {
                    if (entityPublic.getCourseKpoints().get(i).getId() == lastId) {
                        catalogueExpandableAdapter.setSelectGroupPosition(i);
                        courseDetailsActivity.setZhangPos(i);
                        courseDetailsActivity.setJiePos(-1);
                        catalogueExpandableAdapter.notifyDataSetChanged();
                    }
                } else {
                    for (int j = 0; j < entityPublic.getCourseKpoints().get(i).getChildKpoints().size(); j++) {
                        if (entityPublic.getCourseKpoints().get(i).getChildKpoints().get(j).getId() == lastId) {
                            catalogueExpandableAdapter.setSelectGroupPosition(i);
                            catalogueExpandableAdapter.setSelectChildPosition(j);
                            courseDetailsActivity.setZhangPos(i);
                            courseDetailsActivity.setJiePos(j);
                            catalogueExpandableAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }

        //控制展开
        for (int i = 0; i < catalogueExpandableAdapter.getGroupCount(); i++) {
            // Every group starts expanded, and because onGroupClick returns false a tap on a group
            // can still collapse or expand it.
            expandableListView.expandGroup(i);
        }
        catalogueExpandableAdapter.notifyDataSetChanged();
    }

    @Override
    protected void addListener() {
        expandableListView.setOnGroupClickListener(this);
        expandableListView.setOnChildClickListener(this);
        // Status 1 opens the report for recordId, and 2 asks for confirmation before restarting
        // with recordId, paperId and courseId. Any other value starts the paper for courseId.
        test.setOnClickListener(v -> {
            if (entityPublic.getCourseExam().getStatus() == 1) {
                //考试报告
                ExamReportActivity.start(getActivity(), entityPublic.getCourseExam().getRecordId());
            } else if (entityPublic.getCourseExam().getStatus() == 2) {
                //重考
                new AlertDialog.Builder(courseDetailsActivity).setTitle("提示").setMessage("是否确认要重考？").setPositiveButton("是", (dialog, which) -> ExamStartActivity.restartCourse(getActivity(), entityPublic.getCourseExam().getRecordId(), entityPublic.getCourseExam().getPaperId(), courseId)).setNegativeButton("否", null).show();
            } else {
                //考试
                ExamStartActivity.startCourse(getActivity(), entityPublic.getCourseExam().getPaperId(), courseId);
            }
        });
    }

    /**
     * 章节的点击
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        try {
            EntityCourse entity = kpointList.get(groupPosition);
            // Only groups of type 0 react to a tap. The selection is recorded and progress
            // refetched whether or not the user may play, and playback is requested only when
            // getIsFav() or isIsPlay() is true, otherwise a toast is shown.
            if (entity.getType() == 0) {
                //记录选中的章
                catalogueExpandableAdapter.setSelectGroupPosition(groupPosition);
                //刷新章节进度信息
                getChapterProgress();
                catalogueExpandableAdapter.notifyDataSetChanged();
                if (courseDetailsActivity.getIsFav() || courseDetailsActivity.isIsPlay()) {
                    // These setters run before getVidByKpoint() so the activity already holds the
                    // new entry's id, name, file type and position when it is called.
                    courseDetailsActivity.setKpointId(entity.getId());
                    courseDetailsActivity.setKpointName(entity.getName());
                    courseDetailsActivity.setFileType(entity.getCourseType());
                    courseDetailsActivity.setZhangPos(groupPosition);
                    courseDetailsActivity.setJiePos(-1);
                    courseDetailsActivity.getVidByKpoint();
                    lastId = entity.getId();
                    name = entity.getName();
                    //播放后，变色
                    entityPublic.getCourseKpoints().get(groupPosition).setUserPlayTime(1);
                    catalogueExpandableAdapter.notifyDataSetChanged();
                } else {
                    IToast.makeText(getActivity(), "请兑换课程");
                }
            }
        } catch (Exception e) {
        }
        //返回false，不消费本次点击，Group会自动展开收缩
        return false;
    }

    /**
     * 节的点击
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        try {
            // Children are taken from the tapped group with no type check, unlike groups.
            EntityCourse entity = kpointList.get(groupPosition).getChildKpoints().get(childPosition);
            //记录选中的章和节
            catalogueExpandableAdapter.setSelectGroupPosition(groupPosition);
            catalogueExpandableAdapter.setSelectChildPosition(childPosition);
            getChapterProgress();
            catalogueExpandableAdapter.notifyDataSetChanged();
            // Uses the same play permission test as onGroupClick, with a different toast text when
            // it fails.
            if (courseDetailsActivity.getIsFav() || courseDetailsActivity.isIsPlay()) {
                courseDetailsActivity.setKpointId(entity.getId());
                courseDetailsActivity.setFileType(entity.getCourseType());
                courseDetailsActivity.setKpointName(entity.getName());
                courseDetailsActivity.setZhangPos(groupPosition);
                courseDetailsActivity.setJiePos(childPosition);
                courseDetailsActivity.getVidByKpoint();
                lastId = entity.getId();
                name = entity.getName();
                //播放后，变色
                entity.setUserPlayTime(1);
                catalogueExpandableAdapter.notifyDataSetChanged();
            } else {
                IToast.makeText(getActivity(), "请加入学习");
            }
        } catch (Exception e) {
        }
        //返回false，不消费本次点击
        return false;
    }

    /**
     * 获取章节进度信息
     */
    private void getChapterProgress() {
        // Cleared before the request is sent, so the list stays empty until onResponse runs. Each
        // successful response appends the server's kpointList.
        kpointProgressList.clear();
        try {
            Map<String, String> params = new HashMap<>();
            // Signing parameters are added first, and courseId is then put into the map that
            // addSign returns.
            params = SignUtil.getInstance().addSign(params);
            params.put("courseId", String.valueOf(courseId));

            String url = Address.buildRequestUrl(Address.COURSE_ZHANG);
            Logger.i(url+"?"+params+"--------------- 章节进度");
            // The callback runs later, so this method returns before kpointProgressList is
            // refilled.
            OkHttpUtils.post().params(params).url(url).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On failure only the loading indicator is dismissed, and the progress list
                    // stays empty.
                    cancelLoading();
                }

                @Override
                public void onResponse(PublicEntity publicEntity, int id) {
                    try {
                        if (publicEntity.isSuccess()) {
                            // Appends instead of replacing, relying on the clear at the start of
                            // getChapterProgress.
                            kpointProgressList.addAll(publicEntity.getEntity().getKpointList());
                            catalogueExpandableAdapter.notifyDataSetChanged();
                        } else {
                            IToast.makeText(getActivity(), publicEntity.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 更新章节进度
     */
    public void updateChapterProgress() {
        // Public entry point for a fresh progress fetch, with the same effect as the refresh done
        // on a click.
        getChapterProgress();
    }

    /**
     * 更新课程进度信息
     *
     * @param kpointId 课程id
     * @param playTime 课程播放时长
     */
    public void updateProgress(int kpointId, int playTime) {
        boolean isChange = false;
        // Looks for kpointId first among the top-level entries, then among each entry's children,
        // and sets playTime on the first match. Example: with entries [10 with children 11 and 12,
        // then 20], kpointId 12 misses 10, matches child 12, and isChange then ends the outer loop
        // before 20 is checked. Each entry's getChildKpoints() must be non-null.
        for (int i = 0; !isChange && i < kpointProgressList.size(); i++) {
            EntityCourse entity = kpointProgressList.get(i);
            if (entity.getId() == kpointId) {
                entity.setPlayProgress(playTime);
                isChange = true;
                break;
            }
            if (entity.getChildKpoints().size() > 0) {
                for (int j = 0; j < entity.getChildKpoints().size(); j++) {
                    EntityCourse childKpointEntity = entity.getChildKpoints().get(j);
                    if (childKpointEntity.getId() == kpointId) {
                        childKpointEntity.setPlayProgress(playTime);
                        isChange = true;
                        break;
                    }
                }
            }
        }
        // The adapter is told to redraw only when an entry changed, so an unknown id or an empty
        // progress list leaves the view untouched.
        if (isChange) catalogueExpandableAdapter.notifyDataSetChanged();
    }
}
