/*
 * Runs a course's detail page: it loads the course from the server, fills three tabbed fragments
 * (introduction, directory, comments), and plays or opens the chosen lesson (kpoint).
 * getCourseDetails runs when the page is built and on every resume, storing the course entity and
 * the isFav/isPlay flags. getVidByKpoint then asks the server for a lesson's media, and
 * getUrlFromSdk chooses by file type: video and audio reach startVideo directly or through an
 * NSKUtils callback, while PDF and graphic lessons open other screens. While media plays, a
 * Handler ticks once a second, counts play time scaled by speed, and reports it every
 * REPORT_INTERVAL seconds through getUpdateCourseRecord, whose reply updates the directory's
 * progress. setNext walks the chapter tree from the zhangPos/jiePos indexes to start the following
 * lesson.
 */
package com.valtevex.course;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.videoplayer.player.IjkVideoView;
import com.bokecc.videoplayer.player.PlayerConfig;
import com.orhanobut.logger.Logger;
import com.valtevex.adapter.TabCommonNavigatorAdapter;
import com.valtevex.adapter.ViewPagerAdapter;
import com.valtevex.app.ImageAndTxtActivity;
import com.valtevex.app.LoadPDFActivity;
import com.valtevex.app.R;
import com.valtevex.base.DemoApplication;
import com.valtevex.course.fragment.CourseCommentFragment;
import com.valtevex.course.fragment.CourseDirectoryFragment;
import com.valtevex.course.fragment.CourseIntroduceFragment;
import com.valtevex.course.video.BaseVideoActivity;
import com.valtevex.course.video.NSKUtils;
import com.valtevex.course.video.StandardVideoController;
import com.valtevex.entity.Entity;
import com.valtevex.entity.EntityCourse;
import com.valtevex.entity.EntityPublic;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.EntityCallback;
import com.valtevex.entity.callback.IEntityListener;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.exam.ExamReportActivity;
import com.valtevex.exam.ExamStartActivity;
import com.valtevex.utils.Address;
import com.valtevex.utils.ClickUtil;
import com.valtevex.utils.GlideUtil;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.net.NetWorkUtils;
import com.valtevex.utils.toast.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

public class CourseDetailsActivity extends BaseVideoActivity implements NSKUtils.NskStandardResultUrlListener, NSKUtils.NskAudioResultUrlListener, IjkVideoView.UpdateNotify, IEntityListener<CourseDetailsActivity.Progress> {
    /**
     * Set in initComponent. onDestroy clears it only while it still points at the page being
     * destroyed, so an older page's teardown cannot clear a newer one.
     */
    private static CourseDetailsActivity playActivity;
    /**
     * In seconds. The tick handler compares totalTime, which is in milliseconds, against
     * REPORT_INTERVAL * 1000 = 60000.
     */
    public static final int REPORT_INTERVAL = 60;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * The tab selected each time the adapter is rebuilt from a details reply. Returning from an
     * exam sets it to 1, the directory tab.
     */
    private int currentItem;
    /**
     * Its order matches fragmentList: index 0 introduction, 1 directory, 2 comments.
     */
    private String[] tabTitle = {"课程介绍", "课程目录", "课程评论"};
    private List<Fragment> fragmentList;
    private ViewPagerAdapter mViewPagerAdapter;
    @BindView(R.id.add_course)
    TextView addCourse;
    @BindView(R.id.detail_back)
    LinearLayout detailBack;
    @BindView(R.id.detail_courseImg)
    ImageView detailCourseImg;
    @BindView(R.id.detail_player)
    IjkVideoView videoView;
    @BindView(R.id.toExam)
    TextView toExam;
    @BindView(R.id.img)
    ImageView img;
    StandardVideoController standardVideoController;
    private int courseId;
    /**
     * isFav and isPlay are filled from each details reply, and changeCourse sets isFav. Either one
     * being true unlocks lesson media, the exam button and the cover click. When both are false,
     * the add-course button shows.
     */
    private boolean isFav;
    private boolean isPlay;
    private EntityPublic entity;
    private CourseDirectoryFragment courseDirectoryFragment;
    private CourseIntroduceFragment courseIntroduceFragment;
    private CourseCommentFragment courseCommentFragment;
    private EntityPublic courseEntity;
    /**
     * The lesson that getVidByKpoint requests. Each details reply overwrites it with the server's
     * last kpoint, and setCurrentCourse overwrites it when moving on.
     */
    private int kpointId;
    private int planId;
    /**
     * Defaults to "VIDEO", so onPause pauses the player even before any lesson reply has set the
     * type.
     */
    private String fileType = "VIDEO";
    /**
     * The value "go_on" makes the first details reply start the last lesson at once.
     */
    private String from = null;
    private String kpointName = "";
    /**
     * The server reply for the lesson now playing. getUpdateCourseRecord does nothing while it is
     * null.
     */
    EntityPublic videoEntity;
    /**
     * Milliseconds of speed-scaled play time not yet reported. startVideo resets it, and each
     * report subtracts what it sent.
     */
    private int totalTime = 0;
    /**
     * Resume position in seconds from the lesson reply. startVideo seeks to breakTime * 1000 ms.
     */
    private int breakTime = 0;
    private String localUrl;
    /**
     * zhangPos indexes entity.getCourseKpoints() and jiePos indexes that entry's child list.
     * setNext reads both to find the following lesson.
     */
    private int zhangPos = 0;
    private int jiePos = 0;


    /**
     * Also refreshes the add-course button, which is visible only when isFav and isPlay are both
     * false.
     */
    public void setIsFav(boolean isFav) {
        this.isFav = isFav;
        if (!this.isFav && !isPlay) {
            addCourse.setVisibility(View.VISIBLE);
        } else {
            addCourse.setVisibility(View.GONE);
        }
    }

    public boolean getIsFav() {
        return isFav;
    }

    public boolean isIsPlay() {
        return isPlay;
    }

    public void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }


    public int getZhangPos() {
        return zhangPos;
    }

    public void setZhangPos(int zhangPos) {
        this.zhangPos = zhangPos;
    }

    public int getJiePos() {
        return jiePos;
    }

    public void setJiePos(int jiePos) {
        this.jiePos = jiePos;
    }


    public void setKpointId(int kpointId) {
        this.kpointId = kpointId;
    }

    public void setKpointName(String kpointName) {
        this.kpointName = kpointName;
    }

    /**
     * The course page now running (set when it is built, cleared when it is destroyed), or null.
     */
    public static CourseDetailsActivity getInstance() {
        return playActivity;

    }

    @Override
    protected void addListener() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ExamStartActivity.EXAM_FINISHED) {
            switch (resultCode) {
                case ExamStartActivity.EXAM_STATUS_CANCELED:
                case ExamStartActivity.EXAM_STATUS_DONE:
                    currentItem = 1;
                    courseDirectoryFragment.updateChapterProgress();
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + resultCode);
            }
        }

    }

    @Override
    protected int initContentView() {
        // Makes the window full-screen with no title bar, and pans it rather than resizing it when
        // the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_course_details;
    }

    private void getIntentMessage() {
        // A missing int extra reads as 0 and a missing string extra as null. kpointId and
        // kpointName are replaced by the server's last kpoint on each details reply anyway.
        courseId = getIntent().getIntExtra("courseId", 0);
        kpointId = getIntent().getIntExtra("kpointId", 0);
        planId = getIntent().getIntExtra("planId", 0);
        kpointName = getIntent().getStringExtra("kpointName");
        from = getIntent().getStringExtra("from");

    }

    @Override
    public void initComponent() {
        // Keeps the screen on while the page is open. The intent must be read before
        // getCourseDetails, because the request sends courseId.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        playActivity = this;
        getIntentMessage();
        // Resets the stored playback speed to 1 so each page starts at normal speed. startVideo
        // applies this stored value.
        DemoApplication.getInstance().iSharedPreferences.putFloat("speed", 1);
        videoView.setPlayerConfig(new PlayerConfig.Builder().autoRotate().build());
        standardVideoController = new StandardVideoController(this);
        videoView.setNotify(this);


        // The three fragments are created once here. Later details replies replace their arguments
        // and put them into a new adapter.
        fragmentList = new ArrayList<>();
        courseDirectoryFragment = new CourseDirectoryFragment();
        courseIntroduceFragment = new CourseIntroduceFragment();
        courseCommentFragment = new CourseCommentFragment();

        fragmentList.add(courseIntroduceFragment);
        fragmentList.add(courseDirectoryFragment);
        fragmentList.add(courseCommentFragment);

        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles across the full width. Dividers are drawn between
        // titles with 10 dp padding.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager));
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 10));


        // onResume requests the details again, so server-side changes made on other screens (exam,
        // lesson screens) are picked up.
        getCourseDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCourseDetails();
    }

    @Override
    protected void onPause() {
        // Only the VIDEO type pauses here. Audio lessons play through the same view and are left
        // as they are.
        if (fileType.equals("VIDEO")) {
            videoView.pause();
        }
        super.onPause();
    }

    /**
     * Posts courseId to COURSE_INFO. A failed reply toasts the server's message. Network errors
     * only dismiss the loading state, and any exception in building or handling the request is
     * swallowed.
     */
    private void getCourseDetails() {
        try {
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> sign = SignUtil.getInstance().addSign(map);
            sign.put("courseId", String.valueOf(courseId));
            String url = Address.buildRequestUrl(Address.COURSE_INFO);
            Logger.i(url + "?" + sign + "--------------- 课程详情");
            OkHttpUtils.post().params(sign).url(url).build().execute(new PublicEntityCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                }

                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        if (entity.isSuccess()) {
                            CourseDetailsActivity.this.entity = entity.getEntity();
                            isFav = CourseDetailsActivity.this.entity.isFav();
                            isPlay = CourseDetailsActivity.this.entity.isPlay();
                            // The exam button follows the server's isExam flag on every reply.
                            if (CourseDetailsActivity.this.entity.isExam()) {
                                toExam.setVisibility(View.VISIBLE);
                            } else {
                                toExam.setVisibility(View.GONE);
                            }

                            if (!isFav && !isPlay) {
                                addCourse.setVisibility(View.VISIBLE);
                            } else {
                                addCourse.setVisibility(View.GONE);
                            }
                            courseEntity = CourseDetailsActivity.this.entity.getCourse();
                            ImageView imageView = new ImageView(CourseDetailsActivity.this);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            GlideUtil.loadImage(CourseDetailsActivity.this, Address.buildImageUrl(courseEntity.getLogo()), detailCourseImg);
                            // The same bundle, holding the whole course entity, becomes the
                            // arguments of all three fragments.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("entity", entity.getEntity());
                            courseIntroduceFragment.setArguments(bundle);
                            courseDirectoryFragment.setArguments(bundle);
                            courseCommentFragment.setArguments(bundle);
                            // A new adapter is built on each reply and the remembered tab is
                            // restored, so a reload does not jump back to the first tab.
                            mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
                            viewPager.setAdapter(mViewPagerAdapter);
                            viewPager.setCurrentItem(currentItem);
                            ViewPagerHelper.bind(magicIndicator, viewPager);

                            // The last kpoint becomes the lesson that both the "go_on" path and
                            // the cover-image click will play.
                            kpointId = entity.getEntity().getLastKpoint().getId();
                            kpointName = entity.getEntity().getLastKpoint().getName();

                            // "go_on" continues the last lesson once, on the first answer; a later
                            // answer (on resume, back from that lesson's screen) does not open it
                            // again.
                            if ("go_on".equals(from)) {
                                from = null;
                                getVidByKpoint();
                            }
                        } else {
                            IToast.makeText(CourseDetailsActivity.this, entity.getMessage());
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Posts kpointId and planId to COURSE_CHECK_KPOINT. The reply is used only if the user has the
     * course (isFav or isPlay); otherwise the server's message is toasted. A network error toasts
     * a fixed text.
     */
    public void getVidByKpoint() {
        HashMap<String, String> map = new HashMap<>();
        Map<String, String> sign = SignUtil.getInstance().addSign(map);

        sign.put("kpointId", String.valueOf(kpointId));
        sign.put("planId", String.valueOf(planId));
        String url = Address.buildRequestUrl(Address.COURSE_CHECK_KPOINT);
        Logger.i(url + "?" + sign + "--------------- 课程详情");
        OkHttpUtils.post().params(sign).url(url).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                IToast.makeText(CourseDetailsActivity.this, "暂无返回视频码");
            }

            @Override
            public void onResponse(PublicEntity entity, int id) {
                try {
                    if (isFav || isPlay) {
                        if (entity.isSuccess()) {
                            // Time counted on the lesson playing so far is reported before it is
                            // replaced.
                            updateLastTime();
                            videoEntity = entity.getEntity();
                            getUrlFromSdk(videoEntity);
                        } else {
                            IToast.makeText(CourseDetailsActivity.this, entity.getMessage());
                        }
                    } else {
                        IToast.makeText(CourseDetailsActivity.this, entity.getMessage());
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * The file type and breakpoint are stored before the switch, so onPause and startVideo see the
     * new lesson's values. An unrecognised type or video source only hides the cover. A null
     * entity changes nothing.
     */
    public void getUrlFromSdk(EntityPublic entity) {
        if (null == entity) {
            return;
        }
        detailCourseImg.setVisibility(View.GONE);
        fileType = entity.getFileType();
        breakTime = entity.getBreakpoint();
        switch (fileType) {
            case "VIDEO":
                // "aliyun" URLs play as given. "96ke" URLs are resolved first by NSKUtils, which
                // answers through nskStandardResultUrl.
                if (entity.getVideoType().equals("aliyun")) {
                    detailCourseImg.setVisibility(View.GONE);
                    img.setVisibility(View.GONE);
                    localUrl = entity.getVideoUrl();//阿里云的url
                    startVideo();
                } else if (entity.getVideoType().equals("96ke")) {
                    detailCourseImg.setVisibility(View.GONE);
                    img.setVisibility(View.GONE);
                    NSKUtils.getInstance().setNskStandardResultUrlListener(this, entity.getVideoUrl());
                }
                break;
            case "PDF":
                // Document lessons bring the cover and play image back and pause the player,
                // because the content opens on another screen.
                img.setVisibility(View.VISIBLE);
                detailCourseImg.setVisibility(View.VISIBLE);
                videoView.pause();
                Intent intent = new Intent();
                intent.setClass(CourseDetailsActivity.this, LoadPDFActivity.class);
                intent.putExtra("url", entity.getVideoUrl());
                intent.putExtra("type", "online");
                intent.putExtra("name", kpointName);
                intent.putExtra("courseId", courseId);
                intent.putExtra("kpointId", kpointId);
                startActivity(intent);
                break;
            case "GRAPHIC":
                // Graphic lessons also store the name, lesson id and course id in shared
                // preferences. Unlike the PDF case, the lesson id extra comes from the reply, not
                // from kpointId.
                DemoApplication.getInstance().iSharedPreferences.putString("pdfname", kpointName);
                DemoApplication.getInstance().iSharedPreferences.putInt("pdfId", kpointId);
                DemoApplication.getInstance().iSharedPreferences.putInt("courseId", courseId);
                img.setVisibility(View.VISIBLE);
                detailCourseImg.setVisibility(View.VISIBLE);
                videoView.pause();
                Intent intent1 = new Intent();
                intent1.setClass(CourseDetailsActivity.this, ImageAndTxtActivity.class);
                intent1.putExtra("name", kpointName);
                intent1.putExtra("courseId", courseId);
                intent1.putExtra("url", entity.getVideoUrl());
                intent1.putExtra("kpointId", entity.getKpointId());
                startActivity(intent1);
                break;
            case "AUDIO":
                detailCourseImg.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
                // Audio URLs are resolved by NSKUtils and arrive in nskAudioResultUrl. fileType
                // "AUDIO" makes startVideo show the audio background.
                NSKUtils.getInstance().setNskAudioResultUrlListener(this, entity.getVideoUrl());
                break;
        }

    }

    @Override
    public void nskStandardResultUrl(String url) {
        localUrl = url;
        startVideo();
    }

    @Override
    public void nskAudioResultUrl(String url) {
        localUrl = url;
        startVideo();
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onEntity(CourseDetailsActivity.Progress t) {
        String text = t.progress;
        if (text.endsWith("%")) {
            text = text.substring(0, text.length() - 1);
        }
        int percent = Integer.parseInt(text);
        // The progress is applied to the kpoint that was reported.
        courseDirectoryFragment.updateProgress(t.kpointId,percent);
    }

    /**
     * time is in seconds. breakpoint is the player position truncated to whole seconds; for
     * example, 83500 ms sends 83. Failures and exceptions are ignored.
     */
    public void getUpdateCourseRecord(int time) {
        try {
            if(videoEntity==null||videoView==null){
                return;
            }
            // The lesson id is taken before the request, so the reply is tied to the lesson
            // reported even if another lesson starts first.
            int kpointId=videoEntity.getKpointId();
            long breakpoint = videoView.getCurrentPosition() / 1000;
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> sign = SignUtil.getInstance().addSign(map);
            sign.put("courseId", String.valueOf(courseId));
            sign.put("kpointId", String.valueOf(kpointId));
            sign.put("breakpoint", String.valueOf(breakpoint));
            sign.put("time", String.valueOf(time));
            String url = Address.buildRequestUrl(Address.COURSE_PLAYTIME);
            Logger.i(url + "?" + sign + "--------------- 课程进度");
            OkHttpUtils.post().params(sign).url(url).build().execute(new EntityCallback<CourseDetailsActivity.Progress>() {
                @Override
                public void onResponseError(Entity<CourseDetailsActivity.Progress> entity) {

                }

                @Override
                public void onResponseSuccess(CourseDetailsActivity.Progress entity) {
                    entity.kpointId = kpointId;
                    onEntity(entity);
                }

            });
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.detail_back, R.id.add_course, R.id.img,R.id.toExam})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.detail_back:
                updateLastTime();
                setResult(2);
                finish();
                break;
            case R.id.add_course:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Adding is only requested while the course is not yet a favourite.
                if (!isFav) {
                    changeCourse();
                }
                break;
            case R.id.toExam:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // The exam screens open only for users who have the course. Otherwise the click
                // does nothing.
                if (isFav || isPlay) {
                    intent=new Intent();
                    // If isOverExam is true, the exam starts with the course's examId as paperId
                    // and the course id as planId. Otherwise the report of the course exam's record
                    // opens.
                    if (entity.isOverExam()) {
                        intent.setClass(CourseDetailsActivity.this, ExamStartActivity.class);
                        intent.putExtra("paperId",entity.getCourse().getExamId());
                        intent.putExtra("planId", entity.getCourse().getId());
                        intent.putExtra("ot", "COURSE");
                        startActivity(intent);
                    } else {
                        intent.setClass(CourseDetailsActivity.this, ExamReportActivity.class);
                        intent.putExtra("recordId", entity.getCourseExam().getRecordId());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.img:
                // The cover click asks users without the course to add it first.
                if (!isFav && !isPlay) {
                    IToast.makeText(this, "请先加入学习");
                    return;
                }
                // When the last kpoint is the first chapter (with no child lessons) or that
                // chapter's first child, the directory highlights (0, -1) or (0, 0). As in
                // setNext, -1 marks a chapter with no children. The last kpoint is then played.
                if (entity.getCourseKpoints().get(0).getChildKpoints().size() == 0) {
                    if (entity.getCourseKpoints().get(0).getId() == entity.getLastKpoint().getId()) {
                        courseDirectoryFragment.zhangJie(0, -1);
                    }
                } else if (entity.getCourseKpoints().get(0).getChildKpoints().get(0).getId() == entity.getLastKpoint().getId()) {
                    courseDirectoryFragment.zhangJie(0, 0);
                }

                getVidByKpoint();
                img.setVisibility(View.GONE);
                detailCourseImg.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Posts courseId to COLLECTION_ADD behind a loading dialog. Success sets isFav, hides the add
     * button and calls the comment fragment's shuaxin. isPlay is not changed.
     */
    private void changeCourse() {
        try {
            showLoading(this);
            HashMap<String, String> map = new HashMap<>();
            Map<String, String> sign = SignUtil.getInstance().addSign(map);
            sign.put("courseId", String.valueOf(courseId));
            String url = Address.buildRequestUrl(Address.COLLECTION_ADD);
            Logger.i(url + "?" + sign + "--------------- 加入学习");
            OkHttpUtils.post().params(sign).url(url).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoading();
                }

                @Override
                public void onResponse(PublicEntity entity, int id) {
                    try {
                        cancelLoading();
                        if (entity.isSuccess()) {
                            IToast.makeText(CourseDetailsActivity.this, "添加成功");
                            isFav = true;
                            addCourse.setVisibility(View.GONE);
                            courseCommentFragment.shuaxin();
                        } else {
                            IToast.makeText(CourseDetailsActivity.this, entity.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }

            });
        } catch (Exception e) {
        }
    }

    public void startVideo() {
        videoView.setNotify(this);
        // Clears every pending tick and check first, so timers from the previous lesson do not
        // keep running beside the new ones.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        videoView.setUrl(localUrl);
        if (fileType.equals("AUDIO")) {
            standardVideoController.getAudioBg().setVisibility(View.VISIBLE);
        } else {
            standardVideoController.getAudioBg().setVisibility(View.GONE);
        }
        standardVideoController.setTitle(kpointName);
        videoView.setVideoController(standardVideoController);
        videoView.startPlay();
        // breakTime is in seconds; for example, 125 seeks to 125000 ms.
        videoView.skipPositionWhenPlay(breakTime * 1000);
        videoView.setSpeed(DemoApplication.getInstance().iSharedPreferences.getFloat("speed"));
        // checkIsPlay may find the player not yet playing and remove the tick. startUpdateTime
        // runs after it, so the first tick is still scheduled.
        checkIsPlay();
        startUpdateTime();
        // Time counted on the previous lesson must already have been reported. getVidByKpoint
        // calls updateLastTime before each new lesson reply is played.
        totalTime = 0;
        detailCourseImg.setVisibility(View.GONE);
        img.setVisibility(View.GONE);
    }

    /**
     * Reports the unreported remainder as whole seconds plus one; for example, 2500 ms sends 3 and
     * 3000 ms sends 4. It then clears all handler messages, so counting stops until the next
     * startVideo.
     */
    private void updateLastTime() {
        if (totalTime > 0) {
            getUpdateCourseRecord(totalTime / 1000 + 1);
            totalTime = 0;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Reports time for the lesson being left, then loads the new one.
     */
    private void setCurrentCourse(EntityCourse entity) {
        updateLastTime();
        kpointId = entity.getId();
        kpointName = entity.getName();
        getVidByKpoint();
    }

    /**
     * Needs the course entity to be loaded. Moving on: next child in the same chapter. If none is
     * left: the next chapter itself when it has no children (index -1), or its first child (index
     * 0). On the last chapter, play only pauses. Example: zhangPos 1, jiePos 2, three children → 3
     * > 3 fails → chapter 2.
     */
    @Override
    public void setNext() {
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            IToast.makeText(this, "当前网络不可用");
            return;
        }
        EntityCourse entityCourse = entity.getCourseKpoints().get(zhangPos);
        if (entityCourse.getChildKpoints().size() > jiePos + 1) {
            setCurrentCourse(entityCourse.getChildKpoints().get(jiePos + 1));
            courseDirectoryFragment.zhangJie(zhangPos, jiePos + 1);
        } else {
            if (entity.getCourseKpoints().size() == zhangPos + 1) {
                videoView.pause();
            } else {
                EntityCourse nextChapter = entity.getCourseKpoints().get(zhangPos + 1);
                if (nextChapter.getChildKpoints().size() == 0) {
                    setCurrentCourse(nextChapter);
                    courseDirectoryFragment.zhangJie(zhangPos + 1, -1);
                } else {
                    setCurrentCourse(nextChapter.getChildKpoints().get(0));
                    courseDirectoryFragment.zhangJie(zhangPos + 1, 0);
                }

            }
        }
        courseDirectoryFragment.updateChapterProgress();
    }

    /**
     * Message codes for the handler. CHECK_IS_PLAY polls the player state and UPDATE_STU_TIME is
     * the one-second tick.
     */
    private final int CHECK_IS_PLAY = 11;
    private final int UPDATE_STU_TIME = 12;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_IS_PLAY:
                    checkIsPlay();
                    break;
                case UPDATE_STU_TIME:
                    // count played milliseconds scaled by playback speed, report every full interval
                    if (videoView.isPlaying()) {
                        // Scales each one-second tick by speed. At 1.5x, 1500 ms is added, so 60
                        // counted seconds arrive after 40 real ones. The overflow is kept; for
                        // example, 59000 + 1500 reports 60 and carries 500.
                        int speed=(int) (videoView.getSpeed()*1000);
                        totalTime = totalTime + speed;
                        if (totalTime >= REPORT_INTERVAL * 1000) {
                            totalTime = totalTime - REPORT_INTERVAL * 1000;
                            getUpdateCourseRecord(REPORT_INTERVAL);
                        }
                    }
                    // Reschedules on every tick, playing or not. The loop ends only when
                    // checkIsPlay, startVideo or updateLastTime removes it.
                    startUpdateTime();
                    break;

            }
        }
    };

    /**
     * Polls every 3 seconds while the player is playing. On the first poll that finds it not
     * playing, the pending tick is removed and polling stops, so counting stays off until the next
     * startVideo.
     */
    private void checkIsPlay() {
        // 3: player is playing
        if (videoView.getCurrentPlayState() == 3) {
            handler.sendEmptyMessageDelayed(CHECK_IS_PLAY, 3000);
        } else {
            handler.removeMessages(UPDATE_STU_TIME);
        }
    }

    private void startUpdateTime() {
        handler.sendEmptyMessageDelayed(UPDATE_STU_TIME, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playActivity == this) {
            playActivity = null;
        }
        DemoApplication.getInstance().iSharedPreferences.putFloat("speed", 1);
        updateLastTime();
        videoView.release();
        setResult(2);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first. The page closes only when the player does not
        // consume it.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onNetChange(int netWorkState) {
        // A state of -1 is treated as no network: play pauses and a notice is toasted.
        if (netWorkState == -1) {
            videoView.pause();
            IToast.makeText(this, "当前没有网络，请检查");
        }

    }

    /**
     * Body of the play-time reply. progress is a percentage string, with or without a trailing
     * percent sign. kpointId is filled in locally from the lesson that was reported.
     */
    static class Progress {
        public String progress;
        int kpointId;
    }
}
