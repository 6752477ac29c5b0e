/*
 * Exercises the training screens. These are the main screen's task tab, the my-tasks screen with
 * its pending, done and overdue tabs and its type filter, and a plan's details with its tasks,
 * profile and materials pages. Tests change the server's data directly, then send a screen to the
 * background and back with backTo so it asks again. They wait for lists through loaded, row and
 * cell. Tasks are opened with tap, which returns the intent the app started without bringing up
 * its screen, except where a test goes on to use that screen.
 */
package com.valtevex.train;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.easefun.polyv.cloudclass.watch.PolyvCloudClassHomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtevex.app.ActivitySignUpActivity;
import com.valtevex.app.HomeWorkActivity;
import com.valtevex.app.HomeWorkReportActivity;
import com.valtevex.app.LivePlayActivity;
import com.valtevex.app.LoadPDFActivity;
import com.valtevex.app.MainActivity;
import com.valtevex.app.R;
import com.valtevex.base.DemoApplication;
import com.valtevex.course.CourseDetailsActivity;
import com.valtevex.exam.ExamStartActivity;
import com.valtevex.exam.QAReportActivity;
import com.valtevex.exam.QAStartActivity;
import com.valtevex.fragment.TaskFragment;
import com.valtevex.support.AppTestBase;
import com.valtevex.train.fragment.TrainMissionFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import stubserver.StubServer;
import stubserver.model.Exam;
import stubserver.model.Train;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class TrainTest extends AppTestBase {

    /** The list's row at position, laid out. */
    public static View row(RecyclerView list, int position) {
        // Scrolling and then letting 100 ms pass lays out the row so its view holder exists. For a
        // row never laid out the lookup gives null and reading itemView throws.
        list.scrollToPosition(position);
        pass(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the text of one view inside the row, found by its id.
     */
    public static String cell(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    public static RecyclerView loaded(View page, int id) {
        RecyclerView list = page.findViewById(id);
        // Waits up to the 15 s that await allows for at least one row, so a list that stays empty
        // fails the test here.
        await(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The page of the activity's pager showing this fragment class, after turning to it. */
    private TrainActivity myTasks() {
        // Logs in as the seeded user, opens my tasks from the mine page, and waits until the first
        // tab's list has rows.
        TrainActivity train = openRow(login(), "我的任务", TrainActivity.class);
        loaded(train.trainChildFragment.getView(), R.id.list_view);
        return train;
    }

    /** Opens the plan in the row of the my-tasks tab and waits for its tasks. */
    private TrainDetailsActivity details(Fragment tab, int position) {
        // Clicks the row's item view rather than the row itself. It then turns the details pager
        // to its first page and waits for the tasks list.
        click(row(tab.getView().findViewById(R.id.list_view), position).findViewById(R.id.item));
        TrainDetailsActivity details = follow(TrainDetailsActivity.class);
        loaded(page(details, 0, TrainMissionFragment.class).getView(), R.id.train_course_listview);
        return details;
    }

    private static RecyclerView tasks(TrainDetailsActivity details) {
        // Turns the pager back to the tasks page every time, since a test may have left another
        // page showing.
        return page(details, 0, TrainMissionFragment.class).getView().findViewById(R.id.train_course_listview);
    }

    private static Intent tap(RecyclerView list, int position) {
        // Returns the started intent without bringing up that activity, so the details screen
        // stays the one under test.
        click(row(list, position));
        return started();
    }

    @Test
    public void taskTabShowsPendingPlansWithTypeDaysAndProgress() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Two plans get end times relative to now. 7,200,000 ms is two hours, shown as ending
        // soon. Three days plus 3,600,000 ms is shown as 3 days left; the extra hour keeps the
        // count at 3 while the test runs.
        server.data().plans.get(5).endTime = f.format(new Date(System.currentTimeMillis() + 7200000));
        server.data().plans.get(6).endTime = f.format(new Date(System.currentTimeMillis() + 3 * 86400000L + 3600000));
        MainActivity main = login();
        TaskFragment task = tab(main, "任务", TaskFragment.class);
        RecyclerView list = loaded(task.getView(), R.id.list_view);
        // The seeded user has six plans on this tab.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("班组长能力提升研修班", cell(list, 0, R.id.task_title));
        assertEquals("即将结束", cell(list, 0, R.id.last_day));
        assertEquals("新员工满意度调研", cell(list, 1, R.id.task_title));
        assertEquals("调研", cell(list, 1, R.id.type));
        assertEquals("剩余天数：3", cell(list, 1, R.id.last_day));
        assertEquals("2024-06-01 09:00 ~ 2030-06-30 18:00", cell(list, 2, R.id.time));
        assertEquals("直播培训周", cell(list, 3, R.id.task_title));
        // The live plan's row hides its progress, while the plan at row 4 shows 40%.
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.progress).getVisibility());
        assertEquals("新员工入职培训", cell(list, 4, R.id.task_title));
        assertEquals("40%", cell(list, 4, R.id.progress));
        assertEquals(View.VISIBLE, row(list, 4).findViewById(R.id.progress).getVisibility());
        // no plans: the empty text; then without a user: the log-in text
        server.data().planMembers.clear();
        // Pausing and resuming the main screen is what makes the tab ask the server again.
        backTo(main);
        TextView none = task.getView().findViewById(R.id.none);
        await(() -> none.getVisibility() == View.VISIBLE);
        assertEquals("目前暂无任务哟，去其他地方逛逛吧~", none.getText().toString());
        DemoApplication.getInstance().iSharedPreferences.putInt("userId", 0);
        DemoApplication.getInstance().iSharedPreferences.putString("token", "");
        backTo(main);
        await(() -> none.getText().toString().startsWith("登陆后"));
    }

    @Test
    public void taskTabFailuresShowNoOldRowsEndTheSpinnerAndKeepThePage() throws Exception {
        MainActivity main = login();
        TaskFragment task = tab(main, "任务", TaskFragment.class);
        RecyclerView list = loaded(task.getView(), R.id.list_view);
        SmartRefreshLayout layout = task.getView().findViewById(R.id.refreshLayout);
        server.stop();
        backTo(main);
        // Once the failed reload is answered, 100 ms more lets the list lay out, and it has no
        // rows: the old rows were not kept.
        await(AppTestBase::answered);
        pass(Duration.ofMillis(100));
        assertEquals(0, list.getChildCount());
        pullSettles(layout, true);
        // The failed load-more leaves the page number at 1, so the next load-more asks for the
        // same page again.
        assertEquals(1, currentPage(task));
        pullSettles(layout, false);
    }

    /** The user gets eight more plans like plan 2, and studies course 1 to the end (plan 3 is done); opens my tasks. */
    private TrainActivity myTasksWithEightMorePlans() {
        for (int i = 0; i < 8; i++) {
            // A round trip through the server's Gson gives a copy of plan index 1 that shares no
            // objects with it, so changing one leaves the other alone.
            Train.Plan copy = stubserver.Reply.GSON.fromJson(stubserver.Reply.GSON.toJson(server.data().plans.get(1)), Train.Plan.class);
            Train.Plan added = stubserver.model.Data.insert(server.data().plans, copy);
            // Each copy is joined to user 1 through a new member row marked accepted.
            Train.Member m = stubserver.model.Data.insert(server.data().planMembers, new Train.Member());
            m.planId = added.id;
            m.userId = 1;
            m.accepted = true;
        }
        // course 1 studied to the end: plan 3 (courses 1 and 2) is done
        for (int k : new int[]{103, 105, 106}) {
            stubserver.model.CourseStudy.Lesson l = new stubserver.model.CourseStudy.Lesson();
            l.kpointId = k;
            l.updateTime = "2025-05-08 12:00:00";
            server.data().courseStudies.get(2).lessons.add(l);
        }
        return myTasks();
    }

    @Test
    public void myTasksTabsFilterByTypeAndPage() {
        TrainActivity train = myTasksWithEightMorePlans();
        RecyclerView pending = train.trainChildFragment.getView().findViewById(R.id.list_view);
        // The first page holds ten of the thirteen pending plans, and load-more brings the other
        // three.
        assertEquals(10, pending.getAdapter().getItemCount());
        // Calls the tab's load-more handler directly, then lets pass the 2 s the screen waits
        // before it asks.
        train.trainChildFragment.onLoadmore(train.trainChildFragment.getView().findViewById(R.id.refreshLayout));
        pass(Duration.ofSeconds(2));
        await(() -> pending.getAdapter().getItemCount() == 13);
        // Pager page 1 is the done tab and page 2 the overdue tab; each has its own list under the
        // same id.
        RecyclerView done = loaded(page(train, 1, com.valtevex.train.fragment.TrainChildFragment1.class).getView(), R.id.list_view);
        assertEquals("项目管理基础", cell(done, 0, R.id.task_title));
        assertEquals("任务已完成", cell(done, 0, R.id.last_day));
        RecyclerView overdue = loaded(page(train, 2, com.valtevex.train.fragment.TrainChildFragment2.class).getView(), R.id.list_view);
        assertEquals("2024年度消防安全培训", cell(overdue, 0, R.id.task_title));
        assertEquals("任务已逾期", cell(overdue, 0, R.id.last_day));
        // the type filter: 考试 leaves the exam plans, 直播 the live one (on the first tab, settled)
        RecyclerView exams = page(train, 0, com.valtevex.train.fragment.TrainChildFragment.class).getView().findViewById(R.id.list_view);
        // The first tab's list must have settled before filtering, so the filtered count isn't
        // mixed with a load still on its way.
        await(() -> exams.getAdapter().getItemCount() >= 10);
        click(train.findViewById(R.id.choose_type));
        // The type filter is a popup window: menu3 picks exams here, and menu5 later picks live
        // plans.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu3));
        assertEquals("考试", text(train, R.id.type));
        // Under the exam filter the done tab's list hides, and the pending tab keeps nine plans,
        // all exams.
        await(() -> done.getVisibility() == View.GONE);
        await(() -> exams.getAdapter().getItemCount() == 9);
        assertEquals("考试", cell(exams, 0, R.id.type));
        click(train.findViewById(R.id.choose_type));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu5));
        await(() -> exams.getAdapter().getItemCount() == 1);
        assertEquals("直播培训周", cell(exams, 0, R.id.task_title));
    }

    @Test
    public void planNeedingItsFormOpensTheFormThenTheDetails() {
        TrainActivity train = myTasks();
        RecyclerView pending = train.trainChildFragment.getView().findViewById(R.id.list_view);
        // Row 4 is the plan whose form must be filled before its details open.
        assertEquals("班组长能力提升研修班", cell(pending, 4, R.id.task_title));
        click(row(pending, 4).findViewById(R.id.item));
        ActivitySignUpActivity form = follow(ActivitySignUpActivity.class);
        RecyclerView fields = loaded(form.getWindow().getDecorView(), R.id.recyclerview);
        // The form's first field comes filled with the user's real name.
        assertEquals("演示用户", ((TextView) row(fields, 0).findViewById(R.id.edit)).getText().toString());
        click(form.findViewById(R.id.sign_up));
        await(() -> "报名成功，请至主页“任务”中查看详情".equals(lastToast()));
        backTo(train);
        // After signing up, the reload on resume still lists six plans, and the same row now opens
        // the details of plan 6.
        await(() -> pending.getAdapter().getItemCount() == 6);
        TrainDetailsActivity details = details(train.trainChildFragment, 4);
        assertEquals(6, details.getIntent().getIntExtra("planId", 0));
        assertEquals("班组长能力提升研修班", text(details, R.id.title_text));
    }

    @Test
    public void planDetailsShowHeaderTasksProfileAndMaterials() throws Exception {
        TrainActivity train = myTasks();
        TrainDetailsActivity details = details(train.trainChildFragment, 2);
        assertEquals("新员工入职培训", text(details, R.id.title_text));
        // The header shows the plan's progress, end time and state. Its five tasks are a
        // questionnaire, a homework, a course, a second homework and an exam, and each counts for
        // a fifth of the progress.
        assertEquals("完成 40%", text(details, R.id.progress));
        assertEquals("2030-12-31 18:00 结束", text(details, R.id.time));
        assertEquals("进行中", text(details, R.id.state_text));
        RecyclerView tasks = tasks(details);
        assertEquals(5, tasks.getAdapter().getItemCount());
        assertEquals("新员工培训满意度调查", cell(tasks, 0, R.id.title));
        assertEquals("问卷", cell(tasks, 0, R.id.type));
        assertEquals(" · 完成 100%", cell(tasks, 0, R.id.progress));
        // A finished task shows its seal, while the unstarted course at row 2 shows 0% and no
        // seal.
        assertEquals(View.VISIBLE, row(tasks, 0).findViewById(R.id.seal).getVisibility());
        assertEquals("作业", cell(tasks, 1, R.id.type));
        assertEquals(View.VISIBLE, row(tasks, 1).findViewById(R.id.seal).getVisibility());
        // The order label is the task's position counted from 1, then a dot: row 2 gives "3 · ".
        assertEquals("3 · ", cell(tasks, 2, R.id.shunxu));
        assertEquals(" · 完成 0%", cell(tasks, 2, R.id.progress));
        assertEquals(View.GONE, row(tasks, 2).findViewById(R.id.seal).getVisibility());
        View profile = page(details, 1, com.valtevex.train.fragment.TrainProfileFragment.class).getView();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.web_view).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.img).getVisibility());
        RecyclerView libs = loaded(page(details, 2, com.valtevex.train.fragment.TrainMaterialsFragment.class).getView(), R.id.recyclerview);
        assertEquals("安全操作规程", cell(libs, 1, R.id.title));
        click(row(libs, 1).findViewById(R.id.item));
        // The PDF is fetched and written to the app's cache as document.pdf, and its bytes must
        // equal the file the server serves.
        LoadPDFActivity pdf = follow(LoadPDFActivity.class);
        // Fetched from the server; this host has no PDF renderer, so the screen says so.
        await(() -> "无法显示该文档".equals(text(pdf, R.id.loading)));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/static/files/plan/safety.pdf")),
                Files.readAllBytes(new File(pdf.getCacheDir(), "document.pdf").toPath()));
    }

    @Test
    public void tasksOpenByTypeInOrderAndTheirProgressComesBack() {
        TrainActivity train = myTasks();
        TrainDetailsActivity details = details(train.trainChildFragment, 2);
        RecyclerView tasks = tasks(details);
        // out of order: the homework waits for the course before it
        click(row(tasks, 3));
        // The toast names the unfinished course before the homework, and nothing is started.
        await(() -> "请先完成前面的任务《高效团队建设》".equals(lastToast()));
        assertNull(nextStarted());
        Intent qa = tap(tasks, 0);
        assertEquals(QAReportActivity.class.getName(), qa.getComponent().getClassName());
        // Finished tasks open their reports: the questionnaire with record 1 and the homework with
        // id 2. The unfinished course opens its details for course 3.
        assertEquals(1, qa.getIntExtra("recordId", 0));
        Intent report = tap(tasks, 1);
        assertEquals(HomeWorkReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(2, report.getIntExtra("id", 0));
        Intent course = tap(tasks, 2);
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(3, course.getIntExtra("courseId", 0));
        // the course studied to the end, the homework opens; submitted through its screen, it gets its seal
        synchronized (server.data()) {
            stubserver.model.CourseStudy s = stubserver.model.Data.insert(server.data().courseStudies, new stubserver.model.CourseStudy());
            s.userId = 1;
            s.courseId = 3;
            s.lessionnum = 1;
            s.lessons.add(new stubserver.model.CourseStudy.Lesson());
            s.lessons.get(0).kpointId = 301;
            s.lessons.get(0).updateTime = "2025-05-08 12:00:00";
        }
        backTo(details);
        // Progress goes from 40% to 60% because three of the five tasks now count as done.
        await(() -> "完成 60%".equals(text(details, R.id.progress)));
        click(row(tasks, 3));
        HomeWorkActivity homework = follow(HomeWorkActivity.class);
        await(() -> !text(homework, R.id.home_work_name).isEmpty());
        type(homework, R.id.ed_home_work, "按规程操作，班前检查设备。");
        click(homework.findViewById(R.id.tijiao));
        // The server's homework answers go from one to two once the submission arrives.
        await(() -> server.data().homeworkAnswers.size() == 2);
        backTo(details);
        // With the homework done, four of five tasks count, which gives 80%, and that row shows
        // its seal.
        await(() -> "完成 80%".equals(text(details, R.id.progress)));
        assertEquals(" · 完成100%", cell(tasks, 3, R.id.progress));
        assertEquals(View.VISIBLE, row(tasks, 3).findViewById(R.id.seal).getVisibility());
        // The exam, last in order, now opens its start screen because every task before it is
        // done.
        assertEquals(ExamStartActivity.class.getName(), tap(tasks, 4).getComponent().getClassName());
    }

    @Test
    public void examQuestionnaireAndLiveTasksOpenTheirScreens() {
        TrainActivity train = myTasks();
        TrainDetailsActivity exams = details(train.trainChildFragment, 0);
        RecyclerView tasks = tasks(exams);
        Intent start = tap(tasks, 0);
        assertEquals(ExamStartActivity.class.getName(), start.getComponent().getClassName());
        // The exam start gets ot PLAN, the same value the exam records below carry.
        assertEquals("PLAN", start.getStringExtra("ot"));
        // a passed exam of this plan: seal and report; the other one's report waits for its date
        synchronized (server.data()) {
            for (int paper = 1; paper <= 2; paper++) {
                Exam.Record r = stubserver.model.Data.insert(server.data().examRecords, new Exam.Record());
                r.userId = 1;
                r.paperId = paper;
                r.ot = "PLAN";
                // Both records point at this plan through oId 2, one for each of its two papers.
                r.oId = 2;
                r.status = 1;
                r.passed = 1;
            }
        }
        backTo(exams);
        // Two passed exams bring the plan to 100%. The first row shows its seal and no retake
        // button. The second still shows the retake button, and its report is refused until its
        // date.
        await(() -> "完成 100%".equals(text(exams, R.id.progress)));
        assertEquals(View.VISIBLE, row(tasks, 0).findViewById(R.id.seal).getVisibility());
        assertEquals(View.GONE, row(tasks, 0).findViewById(R.id.kao_again).getVisibility());
        assertEquals(View.VISIBLE, row(tasks, 1).findViewById(R.id.kao_again).getVisibility());
        assertEquals("com.valtevex.exam.ExamReportActivity", tap(tasks, 0).getComponent().getClassName());
        click(row(tasks, 1));
        await(() -> "该报告未到查看日期，请等待通知".equals(lastToast()));
        // live rows: Polyv opens its room, CC its play screen; progress stays hidden
        TrainDetailsActivity live = details(train.trainChildFragment, 1);
        tasks = tasks(live);
        assertEquals(View.GONE, row(tasks, 0).findViewById(R.id.progress).getVisibility());
        assertEquals(PolyvCloudClassHomeActivity.class.getName(), tap(tasks, 0).getComponent().getClassName());
        assertEquals(LivePlayActivity.class.getName(), tap(tasks, 1).getComponent().getClassName());
        TrainDetailsActivity survey = details(train.trainChildFragment, 5);
        Intent qa = tap(tasks(survey), 0);
        assertEquals(QAStartActivity.class.getName(), qa.getComponent().getClassName());
        assertEquals(7, qa.getIntExtra("planId", 0));
    }

    @Test
    public void overduePlanOpensOnlyFinishedTasks() {
        TrainActivity train = myTasks();
        // The overdue tab is turned to and waited on first, because details opens a row of that
        // tab's list.
        Fragment overdue = page(train, 2, com.valtevex.train.fragment.TrainChildFragment2.class);
        loaded(overdue.getView(), R.id.list_view);
        TrainDetailsActivity details = details(overdue, 0);
        assertEquals("已结束", text(details, R.id.state_text));
        RecyclerView tasks = tasks(details);
        // An unfinished task of an ended plan is refused with a toast and starts nothing, while
        // the course at row 0 still opens.
        click(row(tasks, 1));
        await(() -> "任务已逾期，不能完成任务".equals(lastToast()));
        assertNull(nextStarted());
        assertEquals(CourseDetailsActivity.class.getName(), tap(tasks, 0).getComponent().getClassName());
    }

    @Test
    public void myTasksTabsSettleAndKeepTheirPageWhenTheirListsFail() throws Exception {
        TrainActivity train = myTasksWithEightMorePlans();
        // On the middle page all three tabs keep their views.
        Fragment[] tabs = {train.trainChildFragment, train.trainChildFragment1, train.trainChildFragment2};
        page(train, 1, com.valtevex.train.fragment.TrainChildFragment1.class);
        for (Fragment tab : tabs) {
            // Each tab's list is waited on, so a later failure can't be hidden by a first load
            // still on its way.
            loaded(tab.getView(), R.id.list_view);
        }
        // The port is kept so the restarted server answers at the address the app stored as its
        // domain.
        int port = server.getPort();
        server.stop();
        for (Fragment tab : tabs) {
            // With the server down, each tab's load-more must still end its spinner.
            pullSettles(tab.getView().findViewById(R.id.refreshLayout), true);
        }
        // Restarted on the same port with the same data, the first tab's load-more then brings its
        // total to 13.
        server = StubServer.start(port, server.data());
        pullSettles(tabs[0].getView().findViewById(R.id.refreshLayout), true);
        assertEquals(13, ((RecyclerView) tabs[0].getView().findViewById(R.id.list_view)).getAdapter().getItemCount());
        // Back on the screen, a reload that fails keeps none of the old rows on screen.
        server.stop();
        backTo(train);
        await(AppTestBase::answered);
        pass(Duration.ofMillis(100));
        for (Fragment tab : tabs) {
            // A child count of 0 means no row is laid out on any of the three tabs.
            assertEquals(0, ((RecyclerView) tab.getView().findViewById(R.id.list_view)).getChildCount());
        }
    }
}
