/*
 * Robolectric tests of the course details screen against the stub server. It is opened directly
 * with a courseId or from the catalogue tab. The field details holds the open screen, and the
 * helpers use it to find directory rows by name and to build or tap them. They also read the
 * player's state and url and look up user 1's study records on the server. Setup inserts
 * favourites, lessons, comments, exam records and study records straight into server Data before
 * opening. The tests then check play rules, lesson routing by type, time and progress reporting,
 * comments, exams and behaviour when the server stops.
 */
package com.valtevex.course;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.bokecc.videoplayer.player.IjkVideoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtevex.app.ImageAndTxtActivity;
import com.valtevex.app.LoadPDFActivity;
import com.valtevex.app.R;
import com.valtevex.app.TeacherDetailActivity;
import com.valtevex.base.DemoApplication;
import com.valtevex.course.fragment.CourseCommentFragment;
import com.valtevex.entity.EntityCourse;
import com.valtevex.exam.ExamReportActivity;
import com.valtevex.exam.ExamStartActivity;
import com.valtevex.fragment.CourseListFragment;
import com.valtevex.support.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.StubServer;
import stubserver.model.Course;
import stubserver.model.CourseStudy;
import stubserver.model.Data;
import stubserver.model.Exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Course details: introduction, teacher, directory and lessons, study time, comments, exams. */
@Config(qualifiers = "w360dp-h1200dp")
public class CourseDetailsActivityTest extends AppTestBase {

    /**
     * The details screen under test, set by open, fromCatalogue or directly in a test, and read by
     * every helper below.
     */
    private CourseDetailsActivity details;

    @Before
    public void nothingStudiedYet() {
        // Each test starts with no study records, so lessons show 0 % and studied() finds only
        // what this test caused.
        server.data().courseStudies.clear();
    }

    /** Opens the course as a catalogue row does (courseId only) and waits for its details. */
    private CourseDetailsActivity open(int courseId) {
        // The field is assigned before waiting because loaded() reads it.
        details = Robolectric.buildActivity(CourseDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CourseDetailsActivity.class).putExtra("courseId", courseId)).setup().get();
        await(this::loaded);
        return details;
    }

    /** The details are shown, and the second answer (the screen asks on create and on resume) too. */
    private boolean loaded() {
        // The title view is checked for null first, so the wait can poll before the layout exists.
        return details.findViewById(R.id.course_title) != null && text(details, R.id.course_title).length() > 0 && answered();
    }

    private void join(int courseId) {
        Course.Fav f = Data.insert(server.data().favs, new Course.Fav());
        f.userId = 1;
        f.courseId = courseId;
    }

    /** Shows the tab with this index and returns its page. */
    private <T extends Fragment> T page(int index, Class<T> cls) {
        return page(details, index, cls);
    }

    /** The directory's packed position of the chapter or lesson with this name. */
    private long packed(String name) {
        ExpandableListAdapter a = ((ExpandableListView) details.findViewById(R.id.expandable_list_view)).getExpandableListAdapter();
        // Scans chapters in order and each chapter's lessons after it, returning the first name
        // match; a name found nowhere fails the test.
        for (int g = 0; g < a.getGroupCount(); g++) {
            if (name.equals(((EntityCourse) a.getGroup(g)).getName())) {
                return ExpandableListView.getPackedPositionForGroup(g);
            }
            for (int c = 0; c < a.getChildrenCount(g); c++) {
                if (name.equals(((EntityCourse) a.getChild(g, c)).getName())) {
                    return ExpandableListView.getPackedPositionForChild(g, c);
                }
            }
        }
        throw new AssertionError("no lesson " + name);
    }

    /** The directory row of this lesson, as the list draws it now. */
    private View lesson(String name) {
        ExpandableListView list = details.findViewById(R.id.expandable_list_view);
        long p = packed(name);
        int g = ExpandableListView.getPackedPositionGroup(p);
        // Builds the row from the adapter rather than taking an on-screen child, so it reflects
        // the adapter's current data even when the row is collapsed or off screen.
        return ExpandableListView.getPackedPositionType(p) == ExpandableListView.PACKED_POSITION_TYPE_GROUP
                ? list.getExpandableListAdapter().getGroupView(g, true, null, list)
                : list.getExpandableListAdapter().getChildView(g, ExpandableListView.getPackedPositionChild(p), false, null, list);
    }

    private void tapLesson(String name) {
        ExpandableListView list = details.findViewById(R.id.expandable_list_view);
        // Taps with the flat position that matches the packed one, which is what the list's click
        // handling uses.
        list.performItemClick(lesson(name), list.getFlatListPosition(packed(name)), 0);
    }

    private String progress(String name) {
        return ((TextView) lesson(name).findViewById(R.id.progress)).getText().toString();
    }

    /** The player plays this url (the stand-in keeps it in its field). */
    private boolean playing(String url) {
        try {
            Field f = IjkVideoView.class.getDeclaredField("url");
            f.setAccessible(true);
            // Needs both play state 3 and the view's url field equal to the expected url.
            return details.videoView.getCurrentPlayState() == 3 && url.equals(f.get(details.videoView));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private CourseStudy.Lesson studied(int kpointId) {
        synchronized (server.data()) {
            for (CourseStudy s : server.data().courseStudies) {
                for (CourseStudy.Lesson l : s.lessons) {
                    // Returns user 1's lesson record for this kpoint from any study record, or
                    // null if there is none.
                    if (s.userId == 1 && l.kpointId == kpointId) {
                        return l;
                    }
                }
            }
        }
        return null;
    }

    /** Logs in and opens the catalogue's first course (项目管理入门) from the 课程 tab. */
    private void fromCatalogue() {
        CourseListFragment catalogue = tab(login(), "课程", CourseListFragment.class);
        RecyclerView rows = catalogue.getView().findViewById(R.id.course_list_view);
        // Waits for the catalogue rows to bind before tapping the first one.
        await(() -> rows.getAdapter().getItemCount() > 0);
        pass(Duration.ofMillis(100));
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        details = follow(CourseDetailsActivity.class);
        await(this::loaded);
    }

    @Test
    public void catalogueRowOpensDetailsWhereJoiningAllowsPlay() {
        fromCatalogue();
        assertEquals("项目管理入门", text(details, R.id.course_title));
        // The X5 WebView wraps a platform WebView; the shadow of that inner view records the HTML
        // last loaded into it.
        ShadowWebView web = shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) details.findViewById(R.id.web_view)).getView());
        assertEquals("<p>从项目启动到收尾，掌握项目管理的基本方法。</p>", web.getLastLoadDataWithBaseURL().data);
        ListView teachers = details.findViewById(R.id.teacher_list_view);
        assertEquals(2, teachers.getCount());
        View teacher = teachers.getAdapter().getView(1, null, teachers);
        assertEquals("李敏", ((TextView) teacher.findViewById(R.id.teacher_name)).getText().toString());
        assertEquals("高级讲师", ((TextView) teacher.findViewById(R.id.teacher_position)).getText().toString());
        // Not joined: playing is refused.
        assertEquals(View.VISIBLE, details.addCourse.getVisibility());
        click(details.img);
        assertEquals("请先加入学习", lastToast());
        // Tapping the cover before joining only toasts; the video stays stopped.
        assertFalse(details.videoView.isPlaying());
        click(details.addCourse);
        await(() -> "添加成功".equals(lastToast()));
        assertEquals(View.GONE, details.addCourse.getVisibility());
        // Adding the course stores one favourite and hides the add button, after which the cover
        // plays lesson 102's video.
        assertEquals(1, server.data().favs.size());
        click(details.img);
        await(() -> playing("https://media.example.com/course/102.mp4"));
    }

    @Test
    public void teacherShowsIntroductionAndPagesTheirCourses() {
        login();
        open(1);
        ListView teachers = details.findViewById(R.id.teacher_list_view);
        // Tapping the first teacher opens that teacher's page.
        teachers.performItemClick(teachers.getAdapter().getView(0, null, teachers), 0, 0);
        TeacherDetailActivity teacher = follow(TeacherDetailActivity.class);
        await(() -> text(teacher, R.id.teacher_name).equals("王建国"));
        assertEquals("首席讲师", text(teacher, R.id.teacher_level));
        assertEquals("清华大学 管理学硕士", text(teacher, R.id.introd));
        assertEquals("十五年大型项目管理经验，PMP 认证讲师。", text(teacher, R.id.text_view).trim());
        RecyclerView courses = teacher.findViewById(R.id.list_view);
        await(() -> courses.getAdapter().getItemCount() == 10);
        // The first page shows ten courses while the total reads eleven; load-more brings in the
        // eleventh without changing the total.
        assertEquals("11", text(teacher, R.id.teacherCourseNum));
        teacher.onLoadmore((SmartRefreshLayout) teacher.findViewById(R.id.refreshLayout));
        pass(Duration.ofSeconds(2));
        await(() -> courses.getAdapter().getItemCount() == 11);
        assertEquals("11", text(teacher, R.id.teacherCourseNum));
    }

    @Test
    public void failedTeacherCourseLoadsEndTheirSpinnersAndKeepThePage() throws Exception {
        login();
        open(1);
        ListView teachers = details.findViewById(R.id.teacher_list_view);
        teachers.performItemClick(teachers.getAdapter().getView(0, null, teachers), 0, 0);
        TeacherDetailActivity teacher = follow(TeacherDetailActivity.class);
        RecyclerView courses = teacher.findViewById(R.id.list_view);
        await(() -> courses.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = teacher.findViewById(R.id.refreshLayout);
        server.stop();
        pullSettles(refresh, true);
        // The failed load-more leaves the page counter at 1, so a later load asks for page two
        // again.
        assertEquals(1, currentPage(teacher));
        // A failed refresh leaves no rows of the cleared list on screen.
        pullSettles(refresh, false);
        assertNull(courses.findViewHolderForAdapterPosition(0));
    }

    @Test
    public void directoryPlaysEachLessonByItsType() {
        join(1);
        login();
        open(1);
        page(1, Fragment.class);
        tapLesson("项目章程");
        await(() -> playing("https://media.example.com/course/102.mp4"));
        // The audio background is hidden for a video lesson and shown for the mp3 lesson after it.
        assertEquals(View.GONE, details.standardVideoController.getAudioBg().getVisibility());
        tapLesson("干系人识别");
        await(() -> playing("https://media.example.com/course/103.mp3"));
        assertEquals(View.VISIBLE, details.standardVideoController.getAudioBg().getVisibility());
        // The player's "next": the first section of the next chapter, a PDF.
        details.setNext();
        LoadPDFActivity pdf = follow(LoadPDFActivity.class);
        assertEquals("WBS 分解", text(pdf, R.id.title_text));
        // Fetched from the server; this host has no PDF renderer, so the screen says so.
        await(() -> !text(pdf, R.id.loading).equals("加载中..."));
        assertEquals("无法显示该文档", text(pdf, R.id.loading));
        // Opening the PDF lesson records a study for kpoint 105 on the server; the graphic lesson
        // records one for 106.
        await(() -> studied(105) != null);
        tapLesson("进度计划");
        ImageAndTxtActivity graphic = follow(ImageAndTxtActivity.class);
        assertEquals("进度计划", text(graphic, R.id.title_text));
        // Graphic lessons pass their HTML in the extra named "url".
        assertEquals("<h3>进度计划</h3><p>用甘特图安排任务与里程碑。</p>", graphic.getIntent().getStringExtra("url"));
        await(() -> studied(106) != null);
        tapLesson("课程总结");
        await(() -> playing("https://media.example.com/course/107.mp4"));
    }

    @Test
    public void studyTimeGoesToTheLessonPlayedAndRaisesItsProgress() {
        join(1);
        login();
        open(1);
        page(1, Fragment.class);
        tapLesson("项目章程");
        await(() -> playing("https://media.example.com/course/102.mp4"));
        // 61 s of play shows 20 % on the lesson.
        pass(Duration.ofSeconds(61));
        await(() -> progress("项目章程").equals("20 %"));
        pass(Duration.ofSeconds(29));
        // 29 more seconds, then switching lessons. The time goes to the lesson that was playing,
        // raising it to 30 %, while the new lesson stays at 0 %.
        tapLesson("课程总结");
        await(() -> playing("https://media.example.com/course/107.mp4"));
        await(() -> progress("项目章程").equals("30 %"));
        assertEquals("0 %", progress("课程总结"));
        pass(Duration.ofSeconds(5));
        // Leaving after 5 s of the second lesson reports its time, and the course record's
        // progress() comes to 40.
        click(details.findViewById(R.id.detail_back));
        assertTrue(details.isFinishing());
        await(() -> studied(107) != null && studied(107).time > 0);
        synchronized (server.data()) {
            assertEquals(40, server.data().courseStudies.get(0).progress());
        }
    }

    @Test
    public void graphicLessonAddedToTheCourseCountsItsPlayAndStudy() {
        // A graphic lesson added to course 1 on the server appears in the directory at 0 %.
        Course.Kpoint k = Data.insert(server.data().kpoints, new Course.Kpoint());
        k.courseId = 1;
        k.name = "接待礼仪";
        k.courseType = "GRAPHIC";
        k.videoUrl = "<h3>接待礼仪</h3><p>引领、奉茶与送客。</p>";
        join(1);
        fromCatalogue();
        page(1, Fragment.class);
        assertEquals("0 %", progress("接待礼仪"));
        tapLesson("接待礼仪");
        ImageAndTxtActivity graphic = follow(ImageAndTxtActivity.class);
        assertEquals("接待礼仪", text(graphic, R.id.title_text));
        // Opening it stores a study record and raises its play count to 1; back on the details
        // screen it reads 100 %.
        await(() -> studied(k.id) != null && k.playcount == 1);
        backTo(details);
        await(() -> progress("接待礼仪").equals("100 %"));
    }

    /** Course 1 gets eleven comments of another user; logs in and opens it. */
    private void openWithElevenComments() {
        for (int i = 1; i <= 11; i++) {
            Course.Assess a = Data.insert(server.data().assesses, new Course.Assess());
            a.userId = 2;
            a.courseId = 1;
            // Eleven comments by user 2. addTime rises with i, so 评论11 is the newest and heads the
            // list.
            a.content = "评论" + i;
            a.addTime = "2025-01-" + (10 + i) + " 09:00:00";
        }
        login();
        open(1);
    }

    @Test
    public void commentsPageCountPostAndCollect() {
        openWithElevenComments();
        CourseCommentFragment comments = page(2, CourseCommentFragment.class);
        ListView list = details.findViewById(R.id.comment_list_view);
        await(() -> text(details, R.id.comment_num).equals("11"));
        // The count shows all eleven, but the first page holds ten, newest first, under user 2's
        // name "test".
        assertEquals(10, list.getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("评论11", ((TextView) first.findViewById(R.id.comment_content)).getText().toString());
        assertEquals("test", ((TextView) first.findViewById(R.id.comment_name)).getText().toString());
        comments.onLoadmore((SmartRefreshLayout) details.findViewById(R.id.refreshLayout));
        pass(Duration.ofSeconds(2));
        await(() -> list.getCount() == 11);
        EditText box = details.findViewById(R.id.comment_edit_text);
        // Before the course is added the comment box is disabled, and sending toasts a request to
        // add the course.
        assertFalse(box.isEnabled());
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请先添加课程", lastToast());
        // userId 0 counts as logged out. shuaxin reloads page one, so the list drops back to ten.
        DemoApplication.getInstance().iSharedPreferences.putInt("userId", 0);
        comments.shuaxin();
        await(() -> list.getCount() == 10);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请先登录", lastToast());
        DemoApplication.getInstance().iSharedPreferences.putInt("userId", 1);
        comments.shuaxin();
        await(() -> list.getCount() == 10);
        // Collecting adds a favourite and enables the box. An empty send is refused; a real one
        // raises the count to twelve and shows the new comment first under "demo" with the list
        // still at ten.
        click(details.findViewById(R.id.collect_image));
        await(() -> "成功添加到我的公开课".equals(lastToast()));
        assertTrue(box.isEnabled());
        assertEquals(1, server.data().favs.size());
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入内容", lastToast());
        box.setText("讲得很清楚");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> "评论发表成功".equals(lastToast()));
        await(() -> text(details, R.id.comment_num).equals("12") && list.getCount() == 10 && "讲得很清楚".equals(
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.comment_content)).getText().toString()));
        first = list.getAdapter().getView(0, null, list);
        assertEquals("demo", ((TextView) first.findViewById(R.id.comment_name)).getText().toString());
        assertEquals(10, list.getCount());
        // Collecting again removes the favourite and disables the box.
        click(details.findViewById(R.id.collect_image));
        await(() -> !box.isEnabled());
        assertTrue(server.data().favs.isEmpty());
    }

    @Test
    public void examButtonsFollowTheUsersExamRecords() {
        join(12);
        login();
        open(12);
        assertEquals(View.VISIBLE, details.toExam.getVisibility());
        page(1, Fragment.class);
        // With no exam records the directory button offers the exam: paper 1 with plan 12, the
        // course id.
        assertEquals("参加考试", text(details, R.id.test));
        click(details.findViewById(R.id.test));
        Intent start = started();
        assertEquals(ExamStartActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(1, start.getIntExtra("paperId", 0));
        assertEquals(12, start.getIntExtra("planId", 0));
        // A failed hand-in of a paper that allows retakes.
        Exam.Record r = Data.insert(server.data().examRecords, new Exam.Record());
        r.userId = 1;
        r.paperId = 1;
        r.ot = "COURSE";
        r.oId = 12;
        // A record with status 1 for this paper changes the button to a retake. toExam then opens
        // the report for that record instead of a new exam.
        r.status = 1;
        open(12);
        page(1, Fragment.class);
        assertEquals("重新考试", text(details, R.id.test));
        click(details.toExam);
        Intent report = started();
        assertEquals(ExamReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(r.id, report.getIntExtra("recordId", 0));
        // A lesson exam shows once the course has been studied.
        CourseStudy study = Data.insert(server.data().courseStudies, new CourseStudy());
        study.userId = 1;
        study.courseId = 1;
        CourseStudy.Lesson l = new CourseStudy.Lesson();
        l.kpointId = 103;
        l.updateTime = "2025-06-01 10:00:00";
        study.lessons.add(l);
        open(1);
        page(1, Fragment.class);
        TextView exam = lesson("项目章程").findViewById(R.id.tv_exam_btn);
        assertEquals("参加考试", exam.getText().toString());
        click(exam);
        start = started();
        assertEquals(2, start.getIntExtra("paperId", 0));
        assertEquals(102, start.getIntExtra("planId", 0));
        assertEquals("KPOINT", start.getStringExtra("ot"));
    }

    @Test
    public void continuingAPdfLessonOpensItOnceAndComingBackStays() {
        join(8);
        login();
        details = Robolectric.buildActivity(CourseDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CourseDetailsActivity.class).putExtra("courseId", 8).putExtra("from", "go_on")).setup().get();
        LoadPDFActivity pdf = follow(LoadPDFActivity.class);
        assertEquals("接听电话", text(pdf, R.id.title_text));
        await(this::loaded);
        // Coming back and reloading does not open the lesson a second time.
        backTo(details);
        await(this::loaded);
        assertNull(nextStarted());
    }

    @Test
    public void commentsSettleAndKeepTheirPageWhenTheListFails() throws Exception {
        openWithElevenComments();
        page(2, CourseCommentFragment.class);
        ListView list = details.findViewById(R.id.comment_list_view);
        await(() -> list.getCount() == 10);
        SmartRefreshLayout layout = details.findViewById(R.id.refreshLayout);
        int port = server.getPort();
        server.stop();
        // With the server stopped the pull settles and toasts the failure.
        pullSettles(layout, true);
        assertEquals("获取数据失败，请重试", lastToast());
        // The server restarts on the same port with the same data, so the app's address answers
        // again; the repeated pull then brings the list to eleven.
        server = StubServer.start(port, server.data());
        pullSettles(layout, true);
        assertEquals(11, list.getCount());
    }
}
