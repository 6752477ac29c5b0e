/*
 * Drives the questionnaire screens against the test server. The open helper starts a questionnaire
 * for a plan, the tests answer its pages through the inherited helper and submit them, and a
 * report screen shows a submitted record's score and remark. Answers and records are read under a
 * lock on server.data(). Record 1 is a record the server already holds, so answer lookups skip it
 * and the tests' own attempt is record 2.
 */
package com.valtevex.exam;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.valtevex.app.MainActivity;
import com.valtevex.app.R;
import com.valtevex.support.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.model.Exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class QuestionnaireTest extends ExamTestBase {

    /**
     * Null when the question has no answer in any record after the first.
     */
    @Override
    protected String stored(int qstId) {
        Exam.TestAnswer a = storedAnswer(qstId);
        return a == null ? null : a.userAnswer;
    }

    private Exam.TestAnswer storedAnswer(int qstId) {
        synchronized (server.data()) {
            Exam.TestAnswer found = null;
            // Keeps the last answer for the question whose record id is above 1, so record 1's
            // answers never match and the newest entry wins.
            for (Exam.TestAnswer a : server.data().testAnswers) {
                if (a.qstId == qstId && a.recordId > 1) found = a;
            }
            return found;
        }
    }

    /**
     * Record ids are 1-based positions in the server's list.
     */
    private Exam.TestRecord record(int id) {
        synchronized (server.data()) {
            return server.data().testRecords.get(id - 1);
        }
    }

    /** As a plan's TESTING task opens it (TrainMissionFragment). */
    private QAStartActivity open(MainActivity main) {
        // Paper 1 under plan 2; the record this creates is the one the tests read as record 2.
        main.startActivity(new Intent(main, QAStartActivity.class).putExtra("paperId", 1).putExtra("planId", 2));
        QAStartActivity qa = follow(QAStartActivity.class);
        await(() -> !text(qa, R.id.total_questions_position).isEmpty());
        return qa;
    }

    @Test
    public void answerAndSubmitAQuestionnaireShowsItsScore() {
        QAStartActivity qa = open(login());
        assertEquals("新员工培训满意度调查", text(qa, R.id.title_text));
        answer(qa, 0, "A");
        // Option D of question 2 shows an extra text box. What is typed there is saved with the
        // answer as its other content, together with type "1".
        answer(qa, 1, "AD");
        EditText other = page(qa, 1).getView().findViewById(R.id.other_edit);
        assertEquals(View.VISIBLE, other.getVisibility());
        other.setText("安全知识竞赛");
        await(() -> "安全知识竞赛".equals(storedAnswer(2).otherContent));
        assertEquals("1", storedAnswer(2).type);
        answer(qa, 2, "希望多一些现场实操");
        assertEquals("问答题 (", text(qa, R.id.question_type));

        // The top-right image opens the sheet with one cell per question. Cell 0 takes the pager
        // back to the first question and hides the sheet.
        click(qa.findViewById(R.id.right_image));
        GridView sheet = qa.findViewById(R.id.sheet_grid_view);
        assertEquals(3, sheet.getAdapter().getCount());
        sheet.performItemClick(null, 0, 0);
        assertEquals("单选题 (", text(qa, R.id.question_type));
        assertEquals(View.GONE, qa.findViewById(R.id.sheet_layout).getVisibility());

        // After the confirm, the score dialog is the newest dialog, with its cancel button gone.
        // Its confirm finishes the screen, and record 2 ends with status 1.
        click(qa.findViewById(R.id.qa_start));
        confirm();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).getVisibility() == View.GONE);
        Dialog score = ShadowDialog.getLatestDialog();
        assertEquals("您的评分为12分", ((TextView) score.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals(1, record(2).status);
        click(score.findViewById(R.id.dialog_confirm));
        assertTrue(qa.isFinishing());
    }

    @Test
    public void submittingWithUnansweredRequiredQuestionsIsRefused() {
        QAStartActivity qa = open(login());
        // Only question 2 gets an answer, so the refusal toast names questions 1 and 3. The pager
        // ends on the third page and record 2 stays at status 0.
        answer(qa, 1, "B");
        click(qa.findViewById(R.id.qa_start));
        confirm();
        assertEquals("请完成必填题第1  3  题,再提交", lastToast());
        assertEquals(2, ((ViewPager) qa.findViewById(R.id.view_pager)).getCurrentItem());
        await(AppTestBase::answered);
        assertEquals(0, record(2).status);
    }

    @Test
    public void reportShowsScoreAndRemarkOfASubmittedRecord() {
        MainActivity main = login();
        // Record 1 shows a score of 12 and its remark; the title comes from the name extra.
        main.startActivity(new Intent(main, QAReportActivity.class).putExtra("recordId", 1).putExtra("name", "新员工培训满意度调查"));
        QAReportActivity report = follow(QAReportActivity.class);
        await(() -> !text(report, R.id.score).isEmpty());
        assertEquals("12", text(report, R.id.score));
        assertEquals("感谢您的认可，欢迎继续参加后续培训！", text(report, R.id.remark).trim());
        assertEquals("新员工培训满意度调查", text(report, R.id.title_text));

        // open creates record 2 without submitting it, so its report only shows a toast.
        open(main);
        main.startActivity(new Intent(main, QAReportActivity.class).putExtra("recordId", 2).putExtra("name", "x"));
        follow(QAReportActivity.class);
        await(() -> "问卷未提交".equals(lastToast()));
    }
}
