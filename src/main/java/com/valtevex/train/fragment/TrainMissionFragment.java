/*
 * Lists the tasks of a training plan and opens the matching screen for a tapped task. The host
 * activity calls setData, which stores the plan data and status and posts a message. The handler
 * then refills the list given to the adapter, records the plan id and toggles the empty-state
 * text. For an expired plan a tap calls doAction at once; otherwise getData first asks the server
 * and calls doAction only when it reports success. doAction chooses the screen from the task type,
 * progress and apply status.
 */
package com.valtevex.train.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.easefun.polyv.cloudclass.live.PolyvLiveClient;
import com.orhanobut.logger.Logger;
import com.valtevex.adapter.TrainMissionAdapter;
import com.valtevex.app.HomeWorkActivity;
import com.valtevex.app.HomeWorkReportActivity;
import com.valtevex.app.LivePlayActivity;
import com.valtevex.app.R;
import com.valtevex.app.SignActivity;
import com.valtevex.base.BaseVisibleFragment;
import com.valtevex.base.DemoApplication;
import com.valtevex.course.CourseDetailsActivity;
import com.valtevex.entity.EntityTrainPublic;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.TrainResultEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.exam.ExamReportActivity;
import com.valtevex.exam.ExamStartActivity;
import com.valtevex.exam.QAReportActivity;
import com.valtevex.exam.QAStartActivity;
import com.valtevex.train.TrainDetailsActivity;
import com.valtevex.utils.Address;
import com.valtevex.utils.DateUtil;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.valtevex.zxing.google.common.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Shows the task list of a training plan. The hosting TrainDetailsActivity pushes data through
 * setData, and tapping an item opens a course, live room, exam, quiz, homework or check-in screen.
 */
public class TrainMissionFragment extends BaseVisibleFragment implements TrainDetailsActivity.OnActivityDataChangeCallBack {
    @BindView(R.id.train_course_listview)
    RecyclerView trainCourseListView;
    @BindView(R.id.none)
    TextView None;
    /**
     * It is handed to the adapter in initComponent. After that the handler only clears and refills
     * it in place and never reassigns it.
     */
    public List<TrainResultEntity> entityPublicList = new ArrayList<>();
    private EntityTrainPublic entityPublic;
    private TrainMissionAdapter courseAdapter;
    /**
     * Plan id from the last handled message, zero before that; it is sent with most screens that
     * doAction opens and with the getData request.
     */
    private int planId;
    private int status;
    /**
     * When status equals this value, only tasks at progress 100 can be opened, and they open
     * without the server check in getData.
     */
    public static final int STATUS_EXPIRED = 2;
    private TrainDetailsActivity trainDetailsActivity;
    public EntityTrainPublic course;
    /**
     * A Handler made with no arguments runs its messages on the looper of the thread that created
     * the fragment, and the list and text views are updated there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Any exception in these steps is caught and ignored, and the remaining steps
                    // are skipped.
                    try {
                        entityPublicList.clear();
                        if (entityPublic.getResultList() != null) {
                            entityPublicList.addAll(entityPublic.getResultList());
                        }
                        planId = entityPublic.getPlan().getId();
                        // The adapter gets the plan id before it is told to redraw.
                        courseAdapter.setPlanId(planId);
                        courseAdapter.notifyDataSetChanged();
                        // Example: a result list that is null or has no items leaves the list
                        // empty and shows the empty-state text; one task hides it.
                        if (entityPublicList.size() == 0) {
                            None.setVisibility(View.VISIBLE);
                        } else {
                            None.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {

                    }

                    break;
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a TrainDetailsActivity; any other host makes attachment
        // throw ClassCastException.
        trainDetailsActivity = (TrainDetailsActivity) context;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_train_mission;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        // courseAdapter stays null until this runs; a message handled earlier fails inside the
        // handler's try and is dropped.
        courseAdapter = new TrainMissionAdapter(entityPublicList, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        trainCourseListView.setLayoutManager(manager);
        trainCourseListView.setNestedScrollingEnabled(false);
        trainCourseListView.setAdapter(courseAdapter);
    }

    @Override
    protected void addListener() {
        // The lambda's planId parameter hides the field, so this.planId is used to pass the plan
        // id the fragment stored.
        courseAdapter.setListener((position, planId) -> ExamStartActivity.restartPlan(trainDetailsActivity, planId, position, this.planId));
        courseAdapter.setOnItemClickListener(position -> {
            // The task is read from entityPublic's result list, the same items the handler copied
            // into entityPublicList, so the row position matches.
            TrainResultEntity entity = entityPublic.getResultList().get(position);
            // Example: with status 2, a task at progress 100 opens through doAction, while one at
            // 80 only shows a toast saying the task is overdue and cannot be completed.
            if (status == STATUS_EXPIRED) {
                if (entity.getProgress() == 100) {
                    doAction(entity);
                } else {
                    IToast.makeText(getActivity(), "任务已逾期，不能完成任务");
                }
            } else {
                // Every other status goes through getData, which opens the task only after the
                // server accepts it.
                getData(entity);
            }
        });
    }

    @Override
    public void setData(EntityTrainPublic entityPublic, int status) {
        // A null argument is ignored and the earlier data stays in place.
        if (entityPublic == null) {
            return;
        }
        this.entityPublic = entityPublic;
        this.status = status;
        // Views are not touched here; the handler applies the new data when it processes message
        // 1.
        handler.sendEmptyMessage(1);
    }


    /**
     * Opens the screen for one task by comparing its type with fixed strings; type must not be
     * null, and a type matching none of them opens nothing.
     */
    private void doAction(TrainResultEntity entity) {
        String type = entity.getType();
        int dataId = entity.getId();
        Intent intent = new Intent();
        if (type.equals("COURSE")) {
            intent.setClass(getActivity(), CourseDetailsActivity.class);
            intent.putExtra("courseId", dataId);
            intent.putExtra("planId", planId);
            intent.putExtra("type", "right");
            startActivity(intent);
        } else if (type.equals("LIVE")) {
            String nickname = DemoApplication.getInstance().iSharedPreferences.getString("nickname");
            String realname = DemoApplication.getInstance().iSharedPreferences.getString("realname");
            // POLYV rooms, in any letter case, start through the Polyv client with user id, names
            // and avatar; every other live type logs in to the DWLive service.
            if ("POLYV".equalsIgnoreCase(entity.getLiveType())) {
                String userId = String.valueOf(DemoApplication.getInstance().iSharedPreferences.getInt("userId", 0));
                String avatar = Address.buildImageUrl(DemoApplication.getInstance().iSharedPreferences.getString("avatar", ""));
                // A blank or whitespace-only real name is replaced by the nickname.
                if (StringUtils.isSpace(realname)) {
                    realname = nickname;
                }
                PolyvLiveClient.getInstance().startLive(getActivity(), entity.getRoomId(), nickname, userId, realname, avatar);
            } else {
                LoginInfo info = new LoginInfo();
                info.setRoomId(entity.getFreeurl());
                info.setUserId(DemoApplication.getInstance().iSharedPreferences.getString("ccId"));
                info.setViewerName(nickname);
                info.setViewerToken(entity.getViewertoken());
                // The login listener must be set before startLogin. Success opens
                // LivePlayActivity, and failure shows a toast asking the user to log in again.
                DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                    @Override
                    public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                        Intent intent = new Intent(getActivity(),
                                LivePlayActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onException(DWLiveException e) {
                        IToast.makeText(getActivity(), "登录失败，退出重新登录");
                    }
                }, info);
                DWLive.getInstance().startLogin();
            }

        } else if (type.equals("EXAM")) {
            if (entity.getProgress() == 100) {
                String dateTime = entity.getExamPublicTime();
                // The report opens when no publish time is given or that time has passed. Example:
                // a publish time one day ahead shows a toast asking the user to wait for notice.
                if (TextUtils.isEmpty(dateTime) || DateUtil.getDateTimeFormat1(dateTime).getTime() <= System.currentTimeMillis()) {
                    ExamReportActivity.start(getActivity(), entity.getRecordId());
                } else {
                    IToast.makeText(getActivity(), "该报告未到查看日期，请等待通知");
                }
            } else {
                ExamStartActivity.startPlan(trainDetailsActivity, dataId, planId);

            }
        } else if (type.equals("TESTING")) {
            // A finished quiz opens its report by record id; an unfinished one opens the start
            // screen with the paper id.
            if (entity.getProgress() == 100) {

                intent.setClass(getActivity(), QAReportActivity.class);
                intent.putExtra("recordId", entity.getRecordId());
                intent.putExtra("name", entity.getName());
                startActivity(intent);
            } else {
                intent.setClass(getActivity(), QAStartActivity.class);
                intent.putExtra("paperId", dataId);
                intent.putExtra("planId", planId);
                startActivity(intent);
            }
        } else if (type.equals("HOMEWORK")) {
            // applyStatus 0 opens the homework, and 1 with isFinish 0 shows a toast asking the
            // user to wait for comments. 1 with any other isFinish opens the report, and other
            // applyStatus values open nothing.
            if (entity.getApplyStatus() == 0) {
                intent.setClass(getActivity(), HomeWorkActivity.class);
                intent.putExtra("id", dataId);
                intent.putExtra("planId", planId);
                startActivity(intent);
            } else if (entity.getApplyStatus() == 1) {
                if (entity.getIsFinish() == 0) {
                    IToast.makeText(getActivity(), "该作业未到查看评语时间，请等待");
                } else {
                    intent.setClass(getActivity(), HomeWorkReportActivity.class);
                    intent.putExtra("id", dataId);
                    intent.putExtra("planId", planId);
                    intent.putExtra("name", entityPublic.getPlan().getName());
                    startActivity(intent);
                }
            }
        } else if (type.equals("SIGN")) {
            intent.setClass(getActivity(), SignActivity.class);
            intent.putExtra("url", Address.joinDomainUrl(entity.getUrl()));
            intent.putExtra("signId", dataId);
            intent.putExtra("gapTime", 0L);
            startActivity(intent);
        }
    }

    /**
     * Posts the task to the sequential-study address with signed parameters and runs doAction only
     * when the server reports success.
     */
    private void getData(TrainResultEntity entity) {
        String type = entity.getType();
        int dataId = entity.getId();
        try {
            int userId = DemoApplication.getInstance().iSharedPreferences.getInt("userId");
            Map<String, String> params = new HashMap<>();
            // params is replaced by the map addSign returns, and the request fields are then added
            // to that map.
            params = SignUtil.getInstance().addSign(params);
            params.put("userId", String.valueOf(userId));
            params.put("planId", String.valueOf(planId));
            params.put("type", type);
            params.put("dataId", String.valueOf(dataId));

            String url = Address.buildRequestUrl(Address.SORT_STUDY);
            Logger.i(url + "?" + params + "--------------- 顺序学习");
            OkHttpUtils
                    .post()

                    .params(params)
                    .url(url)

                    .build()
                    .execute(new PublicEntityCallback() {
                        // A failed request does nothing: no message is shown and the task is not
                        // opened.
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(PublicEntity publicEntity, int id) {
                            try {
                                if (publicEntity.isSuccess()) {
                                    doAction(entity);
                                } else {
                                    // On refusal the server's message is shown as a toast and the
                                    // task stays closed.
                                    IToast.makeText(getActivity(), publicEntity.getEntity().getMsg());
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        } catch (Exception e) {

        }
    }
}
