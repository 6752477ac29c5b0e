/*
 * Shows the task items of a sign-up plan as a vertical list. On a tap, it asks the server to
 * record sequential study and then opens the matching course, exam or Q&A screen. The host
 * activity pushes data in through setData, which stores the plan entity and posts message 1 to the
 * handler. The handler copies the entity's result list into entityPublicList, which the adapter
 * shares, and toggles the empty view. initComponent must run before any message or click, because
 * both use courseAdapter. getData reads the stored entity's result list by the tapped position, so
 * that list and the displayed list must stay in step.
 */
package com.valtevex.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.valtevex.adapter.SignUpMissionAdapter;
import com.valtevex.app.R;
import com.valtevex.app.SignUpDetailActivity;
import com.valtevex.base.BaseVisibleFragment;
import com.valtevex.course.CourseDetailsActivity;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.EntitySignUpPublic;
import com.valtevex.entity.EntityTrainPublic;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.TrainResultEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.exam.ExamReportActivity;
import com.valtevex.exam.ExamStartActivity;
import com.valtevex.exam.QAReportActivity;
import com.valtevex.exam.QAStartActivity;
import com.valtevex.utils.Address;
import com.valtevex.utils.DateUtil;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SignUpMissionFragment extends BaseVisibleFragment implements SignUpDetailActivity.OnActivityDataChangeCallBack {
    @BindView(R.id.train_course_listview)
    RecyclerView trainCourseListView;
    /**
     * Backing list handed to SignUpMissionAdapter; it is cleared and refilled in place so the
     * adapter keeps seeing the same reference.
     */
    public List<TrainResultEntity> entityPublicList = new ArrayList<>();
    /**
     * Counted together with entityPublicList when deciding whether to show the empty view.
     */
    public List<EntityTrainPublic> homework_list = new ArrayList<>();
    private int type;
    private SignUpMissionAdapter courseAdapter;
    /**
     * Latest plan entity from the host activity; getData reads its plan id and result list on
     * every tap, so a click before setData has nothing to read.
     */
    private EntitySignUpPublic entityPublic;
    public EntityPublic course;

    @BindView(R.id.none)
    TextView None;

    @Override
    protected int initContentView() {
        return R.layout.fragment_train_mission;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        // The adapter receives entityPublicList itself, so clear/addAll on that list followed by
        // notifyDataSetChanged is what refreshes the rows.
        courseAdapter = new SignUpMissionAdapter(entityPublicList, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        trainCourseListView.setLayoutManager(linearLayoutManager);
        trainCourseListView.setNestedScrollingEnabled(false);
        trainCourseListView.setAdapter(courseAdapter);

    }

    @Override
    public void setData(EntitySignUpPublic entityPublic) {
        if (entityPublic == null) {

            return;

        } else {
            this.entityPublic = entityPublic;
            // Posting a message rather than touching views here runs the update on the handler's
            // looper, taken from the thread that created the fragment.
            handler.sendEmptyMessage(1);
        }
    }

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Clearing first makes each setData replace rather than append; a null
                        // result list leaves the list empty.
                        entityPublicList.clear();
                        if (entityPublic.getResultList() != null) {
                            entityPublicList.addAll(entityPublic.getResultList());
                        }

                        courseAdapter.notifyDataSetChanged();


                        // The empty view shows only when both lists are empty: zero results and
                        // zero homework give VISIBLE, while a single result gives GONE.
                        if (homework_list.size() == 0 && entityPublicList.size() == 0) {
                            None.setVisibility(View.VISIBLE);
                        } else {
                            None.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Looks up the tapped item by position in the stored entity's result list and posts planId,
     * type and dataId to the sequential-study endpoint. It navigates only when the server reports
     * success; otherwise it shows the server's message.
     */
    private void getData(int position) {
        TrainResultEntity entity = entityPublic.getResultList().get(position);
        int planId = entityPublic.getPlan().getId();
        // type and dataId are final so the anonymous callback can still read them after the
        // request returns.
        final String type = entity.getType();
        final int dataId = entity.getId();
        try {
            HashMap<String, String> map = new HashMap<>();
            // Parameters go into the map returned by addSign, which is the map sent as the request
            // body.
            Map<String, String> signed = SignUtil.getInstance().addSign(map);
            signed.put("planId", String.valueOf(planId));
            signed.put("type", type);
            signed.put("dataId", String.valueOf(dataId));
            Logger.i(Address.SORT_STUDY + "?" + signed + "--------------- 顺序学习");
            OkHttpUtils.post().params(signed).url(Address.buildRequestUrl(Address.SORT_STUDY)).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            Intent intent = new Intent();
                            // Types are compared by equals; any type other than COURSE, EXAM or
                            // TESTING ends without navigation even though the request succeeded.
                            if (type.equals("COURSE")) {
                                intent.setClass(getActivity(), CourseDetailsActivity.class);
                                intent.putExtra("courseId", dataId);
                                intent.putExtra("planId", planId);
                                intent.putExtra("type", "right");
                                startActivity(intent);
                            } else if (type.equals("EXAM")) {
                                // Any progress other than exactly 100 counts as unfinished and
                                // opens the exam start screen; at 100 the report path is taken.
                                if (entity.getProgress() != 100) {
                                    ExamStartActivity.startPlan(getActivity(), dataId, planId);
                                } else {
                                    String dateTZ = entity.getExamPublicTime();
                                    // A publish time later than now withholds the report with a
                                    // toast; for example, a time set for tomorrow returns early.
                                    // An empty time skips the check and opens the report directly.
                                    if (!TextUtils.isEmpty(dateTZ)) {
                                        if (DateUtil.getDateTimeFormat(dateTZ).getTime() > System.currentTimeMillis()) {
                                            IToast.makeText(getActivity(), "该报告未到查看日期，请等待通知");
                                            return;
                                        }
                                    }
                                    ExamReportActivity.start(getActivity(), entity.getRecordId());
                                }
                            } else if (type.equals("TESTING")) {
                                //问答
                                if (entity.getProgress() != 100) {
                                    intent.setClass(getActivity(), QAStartActivity.class);
                                    intent.putExtra("paperId", dataId);
                                    intent.putExtra("planId", planId);
                                    startActivity(intent);
                                } else {
                                    intent.setClass(getActivity(), QAReportActivity.class);
                                    intent.putExtra("recordId", entity.getRecordId());
                                    intent.putExtra("name", entity.getName());
                                    startActivity(intent);
                                }
                            }
                        } else {
                            // On an unsuccessful reply the message carried in the response entity
                            // is shown as a toast.
                            IToast.makeText(getActivity(), response.getEntity().getMsg());
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
        }

    }

    @Override
    protected void addListener() {
        // Routes adapter positions into getData; this relies on courseAdapter having been created
        // in initComponent.
        courseAdapter.setOnItemClickListener(new SignUpMissionAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                getData(position);
            }
        });

    }


}
