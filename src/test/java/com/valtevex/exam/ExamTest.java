/*
 * Drives the exam flow end to end against the test server. A test opens a paper for a course and
 * answers its pages through the inherited answer helper. It submits from the button with its
 * confirm dialog, from the answer sheet, or by the timer, then checks the report screen and the
 * records the server kept. Reads of server data lock on server.data(), the object that holds the
 * server's lists, because requests are served on another thread. The report helper must run only
 * after a submit, since it waits for the next activity start.
 */
package com.valtevex.exam;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.valtevex.app.MainActivity;
import com.valtevex.app.R;
import com.valtevex.fragment.TaskFragment;
import com.valtevex.support.AppTestBase;
import com.valtevex.train.TrainDetailsActivity;
import com.valtevex.train.fragment.TrainMissionFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import stubserver.model.Exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valtevex.train.TrainTest.loaded;
import static com.valtevex.train.TrainTest.row;
import static org.robolectric.Shadows.shadowOf;

public class ExamTest extends ExamTestBase {

    /**
     * One right answer per page of paper 1, in page order. Text pages take the string as typed;
     * option pages take each letter as an option index counted from A.
     */
    private static final String[] RIGHT = {"A", "ABC", "A", "ACD", "发现后立即报告主管，设置警示标识，组织整改", "119"};

    @Override
    protected String stored(int qstId) {
        // Walks every stored answer and keeps the last match, so after a change or a retake the
        // most recently written answer for that question id wins. Returns null when no answer for
        // the id exists.
        synchronized (server.data()) {
            String found = null;
            for (Exam.Answer a : server.data().examAnswers) {
                if (a.qstId == qstId) found = a.userAnswer;
            }
            return found;
        }
    }

    /**
     * Record ids are 1-based positions in the server's list, so id 1 is the first record the test
     * created.
     */
    private Exam.Record record(int id) {
        synchronized (server.data()) {
            return server.data().examRecords.get(id - 1);
        }
    }

    /**
     * The position total is only filled once the paper's questions have loaded, so callers can
     * answer as soon as this returns.
     */
    private ExamStartActivity openExam(MainActivity main, int paperId, int courseId) {
        ExamStartActivity.startCourse(main, paperId, courseId);
        ExamStartActivity exam = follow(ExamStartActivity.class);
        await(() -> !text(exam, R.id.total_questions_position).isEmpty());
        return exam;
    }

    /** The report the exam opens (a second after the server took the paper). */
    private static ExamReportActivity report() {
        // Moves the clock in 200 ms steps so the delayed start can fire, then waits until the
        // score text is set.
        await(() -> {
            pass(Duration.ofMillis(200));
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        ExamReportActivity report = follow(ExamReportActivity.class);
        await(() -> !text(report, R.id.paper_score).isEmpty());
        return report;
    }

    /**
     * Builds the cell view afresh from the adapter, with no recycled view, and reads its plain
     * colour background.
     */
    private static int cellColor(ExamReportActivity report, int i) {
        GridView grid = report.findViewById(R.id.answer_grid_view);
        return ((ColorDrawable) grid.getAdapter().getView(i, null, grid).getBackground()).getColor();
    }

    /**
     * Returns the resource id the pass image's drawable was made from, which tells the pass and
     * fail seals apart.
     */
    private static int seal(ExamReportActivity report) {
        return shadowOf(((ImageView) report.findViewById(R.id.paper_pass)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void allRightAnswersScoreFullMarksAndPass() {
        ExamStartActivity exam = openExam(login(), 1, 7);
        assertEquals("安全生产知识考试", text(exam, R.id.title_text));
        assertEquals("30:00", text(exam, R.id.right_text));
        String[] types = {"单选题 (", "多选题 (", "判断题 (", "不定项选择题 (", "主观题 (", "填空题 ("};
        for (int i = 0; i < 6; i++) {
            answer(exam, i, RIGHT[i]);
            assertEquals(types[i], text(exam, R.id.question_type));
            assertEquals((i + 1) + "/6", text(exam, R.id.current_questions_position) + text(exam, R.id.total_questions_position));
        }
        click(exam.findViewById(R.id.sheet_button));
        GridView sheet = exam.findViewById(R.id.sheet_grid_view);
        // After all six pages are answered, the background of the sixth cell in the sheet is
        // checked against a fixed colour.
        assertEquals(0xFF1E88E5, ((ColorDrawable) sheet.getAdapter().getView(5, null, sheet).getBackground()).getColor());
        // Tapping cell 2 moves the pager to the third question and closes the sheet.
        sheet.performItemClick(null, 2, 2);
        assertEquals("3", text(exam, R.id.current_questions_position));
        assertEquals(View.GONE, exam.findViewById(R.id.sheet_layout).getVisibility());

        click(exam.findViewById(R.id.submit_button));
        confirm();
        ExamReportActivity report = report();
        // Six right answers give the whole 100, and record 1 ends with status 1.
        assertEquals("100/100", text(report, R.id.paper_score) + text(report, R.id.paper_all_score));
        assertEquals("20 80 100% 100", text(report, R.id.tv1) + " " + text(report, R.id.tv2) + " "
                + text(report, R.id.tv3) + " " + text(report, R.id.tv4));
        assertEquals("共6道 你答对了6道", text(report, R.id.tv5));
        assertEquals(R.drawable.exam_report_pass_yes, seal(report));
        assertEquals(1, record(1).status);
    }

    @Test
    public void wrongAnswersLoseTheirPointsShowInTheGridAndTheAnalysis() {
        ExamStartActivity exam = openExam(login(), 1, 7);
        // Pages 0, 1 and 4 differ from RIGHT: a different single choice, a multiple choice without
        // C, and a shorter subjective answer. The other three pages match.
        String[] answers = {"B", "AB", "A", "ACD", "立即报告并设置警示", "119"};
        for (int i = 0; i < 6; i++) {
            answer(exam, i, answers[i]);
        }
        click(exam.findViewById(R.id.sheet_button));
        click(exam.findViewById(R.id.sheet_submit));
        ExamReportActivity report = report();
        // 15 + 20 lost; the subjective answer holds 2 of its 3 keywords: 20 * 2 / 3
        assertEquals("58.333 /100 13.333 45", text(report, R.id.paper_score) + " " + text(report, R.id.paper_all_score)
                + " " + text(report, R.id.tv1) + " " + text(report, R.id.tv2));
        // Worked through: 100 − 15 − 20 − (20 − 13.333) = 58.333. Only the three matching pages
        // count as right; the partly scored subjective page does not.
        assertEquals("共6道 你答对了3道", text(report, R.id.tv5));
        assertEquals(R.drawable.exam_report_pass_no, seal(report));
        // Cells 0 and 1, the wrong answers, share one colour, and cell 2, a right answer, has
        // another.
        assertEquals(0xFFE53935, cellColor(report, 0));
        assertEquals(0xFFE53935, cellColor(report, 1));
        assertEquals(0xFF43A047, cellColor(report, 2));

        GridView grid = report.findViewById(R.id.answer_grid_view);
        // Tapping cell 1 opens the analysis at that question, so its position reads 2 and its
        // second page shows both answers.
        grid.performItemClick(null, 1, 1);
        LookParserActivity parser = follow(LookParserActivity.class);
        await(() -> "2".equals(text(parser, R.id.current_questions_position)));
        assertEquals("多选题 (", text(parser, R.id.question_type));
        assertEquals("你的答案：AB", pageText(parser, 1, R.id.user_answer));
        assertEquals("正确答案：ABC", pageText(parser, 1, R.id.right_answer));

        // The analysis button opens the same screen at the first question instead.
        click(report.findViewById(R.id.look_parser));
        LookParserActivity fromStart = follow(LookParserActivity.class);
        await(() -> "1".equals(text(fromStart, R.id.current_questions_position)));
        assertEquals("你的答案：B", pageText(fromStart, 0, R.id.user_answer));
        assertEquals("正确答案：A", pageText(fromStart, 0, R.id.right_answer));
    }

    @Test
    public void aChangedSingleChoiceOrTrueFalseAnswerIsOnlyTheOptionNowChosen() {
        // Reaches the exam through the task tab: the first task, its plan, the first plan page and
        // that page's second course row.
        TaskFragment task = tab(login(), "任务", TaskFragment.class);
        click(row(loaded(task.getView(), R.id.list_view), 0).findViewById(R.id.item));
        TrainDetailsActivity plan = follow(TrainDetailsActivity.class);
        click(row(loaded(page(plan, 0, TrainMissionFragment.class).getView(), R.id.train_course_listview), 1));
        ExamStartActivity exam = follow(ExamStartActivity.class);
        await(() -> !text(exam, R.id.total_questions_position).isEmpty());
        // Pages 0 and 2 are the single-choice and true/false types. Each gets B and then A, and
        // answer waits until the server holds each click.
        for (int i : new int[]{0, 2}) {
            answer(exam, i, "B");
            answer(exam, i, "A");
        }
        click(exam.findViewById(R.id.sheet_button));
        click(exam.findViewById(R.id.sheet_submit));
        ExamReportActivity report = report();
        // Only A is kept for question ids 1 and 3. The score of 25 with two right shows that the
        // changed answers count as right.
        assertEquals("A A", stored(1) + " " + stored(3));
        assertEquals("25 共6道 你答对了2道", text(report, R.id.paper_score) + " " + text(report, R.id.tv5));
    }

    @Test
    public void timeRunningOutSubmitsOnceAndTheTimerStopsAfterASubmit() {
        MainActivity main = login();
        ExamStartActivity exam = openExam(main, 2, 7);
        // Builds the timer service from the start intent the screen queued, because Robolectric
        // only records started services and does not run them.
        ServiceController<TimeIntentService> timer = startedTimer();
        answer(exam, 0, "A");
        // 35 seconds left after 25 means a 60-second limit. The next 40 seconds pass it, so the
        // timer submits on its own with a test time of 60, and the one answer given scores 50.
        pass(Duration.ofSeconds(25));
        assertEquals("00:35", text(exam, R.id.right_text));
        pass(Duration.ofSeconds(40));
        ExamReportActivity report = report();
        assertEquals("50/100", text(report, R.id.paper_score) + text(report, R.id.paper_all_score));
        assertEquals(60, record(1).testTime);
        // Destroys the first timer service before the second exam starts.
        timer.destroy();

        ExamStartActivity second = openExam(main, 2, 8);
        startedTimer();
        pass(Duration.ofSeconds(10));
        // A sheet submit after 10 seconds must stop the timer service. 70 more seconds, past the
        // limit, must not submit again: nothing starts, the last toast is still the submit
        // message, and the test time stays under 60.
        click(second.findViewById(R.id.sheet_submit));
        report();
        assertEquals(TimeIntentService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        pass(Duration.ofSeconds(70));
        await(AppTestBase::answered);
        pass(Duration.ofSeconds(2));
        assertNull(nextStarted());
        assertEquals("交卷成功", lastToast());
        assertTrue(record(2).testTime < 60);
    }

    @Test
    public void anOutsideBroadcastSubmitsNothingAndALostAnswerIsTold() {
        ExamStartActivity exam = openExam(login(), 2, 7);
        // A broadcast with the action "complete" sent from outside the screen must not submit: no
        // report starts and record 1 keeps status 0.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("complete"));
        await(AppTestBase::answered);
        pass(Duration.ofSeconds(2));
        assertNull(nextStarted());
        assertEquals(0, record(1).status);

        // With the server down, one option click must fail to save and show a toast. Option pages
        // use option_group or, when it is empty, option_layout, the same choice answer makes.
        server.stop();
        View question = page(exam, 0).getView();
        ViewGroup options = question.findViewById(R.id.option_group);
        if (options.getChildCount() == 0) options = question.findViewById(R.id.option_layout);
        options.getChildAt(0).performClick();
        await(() -> "答案保存失败，请检查网络".equals(lastToast()));
    }

    @Test
    public void retakeGivesUpTheOldRecordAndStartsANewOne() {
        MainActivity main = login();
        ExamStartActivity exam = openExam(main, 1, 7);
        // Submitting with nothing answered gives a score of 0.
        click(exam.findViewById(R.id.submit_button));
        confirm();
        assertEquals("0", text(report(), R.id.paper_score));

        // Opening the finished paper again only shows a toast.
        ExamStartActivity.startCourse(main, 1, 7);
        follow(ExamStartActivity.class);
        await(() -> "您已完成该考试".equals(lastToast()));

        // A restart sets the old record 1 to status 2 and opens record 2 with status 0, after
        // which page 5 can still be answered.
        ExamStartActivity.restartCourse(main, 1, 1, 7);
        ExamStartActivity again = follow(ExamStartActivity.class);
        await(() -> !text(again, R.id.total_questions_position).isEmpty());
        assertEquals(2, record(1).status);
        assertEquals(0, record(2).status);
        answer(again, 5, "119");

        // Paper 2 is then submitted from its sheet, and a restart call with paper 3, record 2 and
        // course 7 starts no exam screen.
        click(openExam(main, 2, 7).findViewById(R.id.sheet_submit));
        report();
        ExamStartActivity.restartCourse(main, 3, 2, 7);
        await(AppTestBase::answered);
        assertNull(nextStarted());
    }
}
