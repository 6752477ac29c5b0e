/*
 * Exercises plan sign-up and activity sign-up. This covers the topic tabs and their paged lists,
 * the plan detail with its counts, tabs and tasks, and signing up with or without review. It also
 * checks refusal when a plan is full or ended, the activity list, form and cancel, and failed
 * loads that must stop spinners and loading dialogs. Row and cell readers come from TrainTest.
 * topics keeps the screen opened by signUpList so a test can reach its other tabs, and member()
 * checks what a sign-up or cancel left on the server.
 */
package com.valtevex.app;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtevex.course.CourseDetailsActivity;
import com.valtevex.fragment.SignUpMaterialsFragment;
import com.valtevex.fragment.SignUpMissionFragment;
import com.valtevex.fragment.SignUpProfileFragment;
import com.valtevex.fragment.SignUpZhuanTiFragment;
import com.valtevex.support.AppTestBase;
import com.valtevex.train.TrainDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import stubserver.Reply;
import stubserver.model.Data;
import stubserver.model.Exam;
import stubserver.model.Train;

import static com.valtevex.train.TrainTest.loaded;
import static com.valtevex.train.TrainTest.row;
import static com.valtevex.train.TrainTest.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignUpTest extends AppTestBase {

    /**
     * Set by signUpList, so any test that uses page(topics, ...) must call signUpList first.
     */
    private SignUpZhuanTiActivity topics;

    /**
     * Opens a fresh topics screen on each call and returns the list of the given tab once it has
     * loaded.
     */
    private RecyclerView signUpList(int tab) {
        topics = openRow(login(), "报名专题", SignUpZhuanTiActivity.class);
        return loaded(page(topics, tab, SignUpZhuanTiFragment.class).getView(), R.id.list_view);
    }

    /** Opens the sign-up detail from the row of the list and waits for it. */
    private static SignUpDetailActivity detail(RecyclerView list, int position) {
        click(row(list, position));
        SignUpDetailActivity detail = follow(SignUpDetailActivity.class);
        // The time line is filled by the detail's request, so a non-empty value means the data has
        // arrived.
        await(() -> !text(detail, R.id.time).isEmpty());
        return detail;
    }

    /**
     * Returns user 1's membership of the plan, or null when there is none, reading under the
     * data's monitor.
     */
    private Train.Member member(int planId) {
        synchronized (server.data()) {
            for (Train.Member m : server.data().planMembers) {
                if (m.planId == planId && m.userId == 1) return m;
            }
            return null;
        }
    }

    @Test
    public void planSignUpListPagesFiltersAndOpensTheDetail() {
        for (int i = 0; i < 10; i++) {
            // Each copy of plan index 9 goes through a JSON round trip, so every insert is a
            // separate object; after page two the list reaches 13.
            Data.insert(server.data().plans, Reply.GSON.fromJson(Reply.GSON.toJson(server.data().plans.get(9)), Train.Plan.class));
        }
        RecyclerView all = signUpList(0);
        assertEquals(10, all.getAdapter().getItemCount());
        assertEquals("2023年度销售技能培训", cell(all, 0, R.id.title));
        assertEquals("已结束", cell(all, 0, R.id.state));
        SignUpZhuanTiFragment first = page(topics, 0, SignUpZhuanTiFragment.class);
        // Load-more is called directly with the fragment's own refresh layout, and the clock is
        // moved 2 seconds before waiting for 13 rows.
        first.onLoadmore((SmartRefreshLayout) first.getView().findViewById(R.id.refreshLayout));
        pass(Duration.ofSeconds(2));
        await(() -> all.getAdapter().getItemCount() == 13);
        assertEquals("项目管理精英班", cell(all, 11, R.id.title));
        assertEquals("报名中", cell(all, 11, R.id.state));
        assertEquals("数据分析训练营", cell(all, 12, R.id.title));
        // Tab 1 holds only the 2 plans open for sign-up, and clicking its row 1 starts the detail
        // for plan id 8.
        RecyclerView open = loaded(page(topics, 1, SignUpZhuanTiFragment.class).getView(), R.id.list_view);
        assertEquals(2, open.getAdapter().getItemCount());
        click(row(open, 1));
        Intent started = started();
        assertEquals(SignUpDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(8, started.getIntExtra("id", 0));
    }

    @Test
    public void planSignUpRefusedOrFailedLoadsEndTheirSpinner() {
        signUpList(0);
        SmartRefreshLayout layout = page(topics, 0, SignUpZhuanTiFragment.class).getView().findViewById(R.id.refreshLayout);
        // A pull that is refused and one made offline must both let this tab's spinner end.
        pullsSettleRefusedAndOffline(layout);
    }

    @Test
    public void detailShowsCountsButtonAndTabs() {
        SignUpDetailActivity detail = detail(signUpList(0), 2);
        // The plan in row 2 ends 2030-10-31 18:00, has one course, exam and questionnaire, and 1
        // of 30 places taken; user 1 has not signed up, so only the sign-up button shows.
        assertEquals("2030-10-31 18:00  结束", text(detail, R.id.time));
        assertEquals("1", text(detail, R.id.course_count));
        assertEquals("1", text(detail, R.id.exam_count));
        assertEquals("1", text(detail, R.id.juan_count));
        assertEquals("1 / 30", text(detail, R.id.count) + text(detail, R.id.all_count));
        assertEquals("报名", text(detail, R.id.sign_up));
        assertEquals(View.GONE, detail.findViewById(R.id.cancel_sign_up).getVisibility());
        // The profile tab's web_view is read as a TextView holding the plan's introduction.
        String profile = ((android.widget.TextView) page(detail, 0, SignUpProfileFragment.class).getView().findViewById(R.id.web_view)).getText().toString();
        assertTrue(profile.startsWith("从数据清洗到可视化"));
        RecyclerView libs = loaded(page(detail, 2, SignUpMaterialsFragment.class).getView(), R.id.recyclerview);
        assertEquals("课程大纲", cell(libs, 0, R.id.title));
        RecyclerView tasks = loaded(page(detail, 1, SignUpMissionFragment.class).getView(), R.id.train_course_listview);
        assertEquals(3, tasks.getAdapter().getItemCount());
        assertEquals("Excel 函数与图表", cell(tasks, 0, R.id.title));
        assertEquals("问卷", cell(tasks, 2, R.id.type));
        // a task of a plan not signed up for: the server's answer is shown
        click(row(tasks, 0));
        await(() -> "请先报名参加该培训".equals(lastToast()));
    }

    @Test
    public void taskRowsShowHomeworkByItsHandInAndNoLiveProgress() {
        synchronized (server.data()) {
            // Two homework tasks and one live task are added to plan index 8, as rows 2 to 4 after
            // its existing tasks; homework 1 is handed in for plan 9, the plan opened from row 1.
            server.data().plans.get(8).tasks.addAll(Arrays.asList(Reply.GSON.fromJson(
                    "[{type: HOMEWORK, dataId: 1}, {type: HOMEWORK, dataId: 2}, {type: LIVE, dataId: 1}]", Train.Task[].class)));
            Exam.HomeworkAnswer handedIn = Data.insert(server.data().homeworkAnswers, new Exam.HomeworkAnswer());
            handedIn.homeworkId = 1;
            handedIn.planId = 9;
            handedIn.userId = 1;
            handedIn.score = 85.0;
        }
        SignUpDetailActivity detail = detail(signUpList(0), 1);
        RecyclerView tasks = loaded(page(detail, 1, SignUpMissionFragment.class).getView(), R.id.train_course_listview);
        // The handed-in homework reads 100% with the seal, the other one 0% without it, and the
        // live task shows no progress at all.
        assertEquals("作业 · 完成 100%", cell(tasks, 2, R.id.type) + cell(tasks, 2, R.id.progress));
        assertEquals(View.VISIBLE, row(tasks, 2).findViewById(R.id.seal).getVisibility());
        assertEquals("作业 · 完成 0%", cell(tasks, 3, R.id.type) + cell(tasks, 3, R.id.progress));
        assertEquals(View.GONE, row(tasks, 3).findViewById(R.id.seal).getVisibility());
        assertEquals("直播", cell(tasks, 4, R.id.type));
        assertEquals(View.GONE, row(tasks, 4).findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void signUpWaitsForReviewAndCancelsOrJoinsAndOpensTasks() {
        RecyclerView list = signUpList(0);
        SignUpDetailActivity detail = detail(list, 2);
        click(detail.findViewById(R.id.sign_up));
        await(detail::isFinishing);
        assertEquals("报名成功，请等待审核", lastToast());
        // Plan 8 needs review, so signing up closes the detail and leaves a membership that is not
        // yet accepted.
        assertFalse(member(8).accepted);
        // A new detail built from the same intent reloads from the server, showing the pending
        // button and 2 of 30 places.
        SignUpDetailActivity pending = Robolectric.buildActivity(SignUpDetailActivity.class, detail.getIntent()).setup().get();
        await(() -> "审核中".equals(text(pending, R.id.sign_up)));
        assertEquals("2 / 30", text(pending, R.id.count) + text(pending, R.id.all_count));
        click(pending.findViewById(R.id.cancel_sign_up));
        await(pending::isFinishing);
        assertEquals("已取消报名", lastToast());
        // Cancelling removes the membership entirely rather than marking it.
        assertNull(member(8));
        // a plan without review: joined at once, its tasks open
        SignUpDetailActivity joined = detail(list, 1);
        click(joined.findViewById(R.id.sign_up));
        await(joined::isFinishing);
        assertEquals("报名成功", lastToast());
        SignUpDetailActivity again = Robolectric.buildActivity(SignUpDetailActivity.class, joined.getIntent()).setup().get();
        await(() -> "已报名".equals(text(again, R.id.sign_up)));
        RecyclerView tasks = loaded(page(again, 1, SignUpMissionFragment.class).getView(), R.id.train_course_listview);
        click(row(tasks, 0));
        Intent course = started();
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(2, course.getIntExtra("courseId", 0));
    }

    @Test
    public void signUpRefusedWhenFullOrEnded() {
        RecyclerView list = signUpList(0);
        SignUpDetailActivity detail = detail(list, 1);
        assertEquals("报名", text(detail, R.id.sign_up));
        synchronized (server.data()) {
            // Another user's membership fills plan 9 after its detail loaded, so the click is
            // refused with the full message and the detail stays open.
            Train.Member other = Data.insert(server.data().planMembers, new Train.Member());
            other.planId = 9;
            other.userId = 2;
        }
        click(detail.findViewById(R.id.sign_up));
        await(() -> "报名人数已满".equals(lastToast()));
        assertFalse(detail.isFinishing());
        backTo(detail);
        // Back on the detail, it reloads and its button now reads full.
        await(() -> "人数已满".equals(text(detail, R.id.sign_up)));
        SignUpDetailActivity ending = detail(list, 2);
        // Moving plan index 7's end time into the past after its detail loaded makes the server
        // refuse the sign-up as ended, leaving no membership for plan 8.
        server.data().plans.get(7).endTime = "2024-01-01 00:00";
        click(ending.findViewById(R.id.sign_up));
        await(() -> "报名已结束".equals(lastToast()));
        assertNull(member(8));
    }

    @Test
    public void activityFormChecksSubmitsWaitsAndCancels() {
        ActivitySignUpListActivity list = openRow(login(), "活动报名", ActivitySignUpListActivity.class);
        ListView rows = list.findViewById(R.id.list_view);
        await(() -> rows.getAdapter().getCount() == 3);
        View sports = rows.getAdapter().getView(2, null, rows);
        assertEquals("2031年职工运动会", ((android.widget.TextView) sports.findViewById(R.id.title)).getText().toString());
        // The list has 3 activities, and row 2 is shown as about to start.
        assertEquals("即开始", ((android.widget.TextView) sports.findViewById(R.id.state)).getText().toString());
        rows.performItemClick(sports, 2, 2);
        ActivitySignUpDetailActivity detail = follow(ActivitySignUpDetailActivity.class);
        await(() -> "限 100 人".equals(text(detail, R.id.count)));
        assertEquals("立即报名", text(detail, R.id.sign_up));
        assertEquals("市体育中心", text(detail, R.id.address));
        click(detail.findViewById(R.id.sign_up));
        Intent started = started();
        // The form is built by hand from the recorded intent, because Robolectric only records
        // started activities and does not create them.
        ActivitySignUpActivity form = Robolectric.buildActivity(ActivitySignUpActivity.class, started).setup().get();
        RecyclerView fields = loaded(form.getWindow().getDecorView(), R.id.recyclerview);
        // Four fields; phone and gender arrive prefilled.
        assertEquals(4, fields.getAdapter().getItemCount());
        assertEquals("13800000001", field(fields, 1).getText().toString());
        assertEquals("男", field(fields, 2).getText().toString());
        // The checks run in order: required fields, then phone number, then gender being 男 or 女,
        // each refusal toasting at once without a request; "1380000" has 7 digits where 11 pass.
        field(fields, 0).setText("");
        click(form.findViewById(R.id.sign_up));
        assertEquals("请完成必填信息（ * ）", lastToast());
        field(fields, 0).setText("王小明");
        field(fields, 1).setText("1380000");
        click(form.findViewById(R.id.sign_up));
        assertEquals("请输入正确的手机号", lastToast());
        field(fields, 1).setText("13912345678");
        field(fields, 2).setText("未知");
        click(form.findViewById(R.id.sign_up));
        assertEquals("请输入男女", lastToast());
        field(fields, 2).setText("女");
        field(fields, 3).setText("拔河");
        click(form.findViewById(R.id.sign_up));
        await(form::isFinishing);
        assertEquals("报名成功，请至主页“任务”中查看详情", lastToast());
        synchronized (server.data()) {
            // Enrolment index 1 is the new one, its answers stored in field order.
            Train.Enrolment e = server.data().planEnrolments.get(1);
            assertEquals("王小明,13912345678,女,拔河", e.list.get(0).answer + "," + e.list.get(1).answer + "," + e.list.get(2).answer + "," + e.list.get(3).answer);
        }
        // The form's result code is handed back to the detail by hand, since the form was built
        // outside the normal result flow; the detail then reloads and shows the pending state.
        shadowOf(detail).receiveResult(started, shadowOf(form).getResultCode(), null);
        await(() -> "审核中".equals(text(detail, R.id.sign_up)));
        click(detail.findViewById(R.id.cancel_sign_up));
        await(detail::isFinishing);
        assertEquals("已取消报名", lastToast());
        // Cancelling removes the membership of plan 11 and the new enrolment, leaving the one
        // stored before.
        assertNull(member(11));
        assertEquals(1, server.data().planEnrolments.size());
    }

    private static EditText field(RecyclerView fields, int position) {
        return row(fields, position).findViewById(R.id.edit);
    }

    @Test
    public void acceptedActivityOpensItsTraining() {
        ActivitySignUpListActivity list = openRow(login(), "活动报名", ActivitySignUpListActivity.class);
        ListView rows = list.findViewById(R.id.list_view);
        await(() -> rows.getAdapter().getCount() == 3);
        // Row 1 is an activity user 1 was accepted for, so the button reads success and opens the
        // training of plan 6.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        ActivitySignUpDetailActivity detail = follow(ActivitySignUpDetailActivity.class);
        await(() -> "报名成功".equals(text(detail, R.id.sign_up)));
        click(detail.findViewById(R.id.sign_up));
        TrainDetailsActivity training = follow(TrainDetailsActivity.class);
        await(() -> "班组长能力提升研修班".equals(text(training, R.id.title_text)));
        assertEquals(6, training.getIntent().getIntExtra("planId", 0));
    }

    @Test
    public void failedAnswersEndTheSpinnersAndTheLoading() {
        ActivitySignUpListActivity list = openRow(login(), "活动报名", ActivitySignUpListActivity.class);
        ListView rows = list.findViewById(R.id.list_view);
        await(() -> rows.getAdapter().getCount() == 3);
        pullsSettleRefusedAndOffline(list.findViewById(R.id.refreshLayout));
        // Details built straight from intents, for activity plan 11 and sign-up plan 8, must show
        // the failure toast and leave no loading dialog showing.
        Robolectric.buildActivity(ActivitySignUpDetailActivity.class, new Intent().putExtra("planId", 11)).setup();
        await(() -> "获取数据失败，请重试".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Clearing the toasts keeps the second await from matching the first detail's message.
        ShadowToast.reset();
        Robolectric.buildActivity(SignUpDetailActivity.class, new Intent().putExtra("id", 8)).setup();
        await(() -> "获取数据失败，请重试".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
