/*
 * Drives the question-and-answer screens under Robolectric, reaching the question list from the
 * logged-in main screen. It opens a question's detail and checks what both screens show against
 * the server's data, then exercises answering, replying, praising, asking and paging. The small
 * helpers read rows by building them from each adapter's getView rather than from laid-out
 * children. Every read or change of server.data() holds that object's monitor. Most checks go
 * through await because the app's requests finish asynchronously.
 */
package com.valtevex.app;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valtevex.support.AppTestBase;

import org.junit.Test;

import stubserver.model.Data;
import stubserver.model.Question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class QuestionTest extends AppTestBase {

    /**
     * Returns only once the first page has filled the adapter, so callers can read rows straight
     * away.
     */
    private QuestionListActivity openList() {
        QuestionListActivity list = openRow(login(), "问答", QuestionListActivity.class);
        await(() -> count(list, R.id.question_list_view) > 0);
        return list;
    }

    /**
     * Clicks the row through the ListView's item-click path, then waits until the detail has
     * filled its title from the server's answer.
     */
    private static QAADetailActivity openDetail(QuestionListActivity list, int position) {
        ((ListView) list.findViewById(R.id.question_list_view)).performItemClick(null, position, 0);
        QAADetailActivity detail = follow(QAADetailActivity.class);
        await(() -> !text(detail, R.id.question_title).isEmpty());
        return detail;
    }

    /**
     * Counts adapter items, not child views, so the number does not depend on how much of the list
     * is laid out.
     */
    private static int count(Activity a, int listId) {
        return ((AdapterView<?>) a.findViewById(listId)).getAdapter().getCount();
    }

    /**
     * Builds the row from the adapter with no convertView, so it reflects the adapter's current
     * data even for rows that were never laid out.
     */
    private static View row(Activity a, int listId, int i) {
        AdapterView<?> list = a.findViewById(listId);
        return list.getAdapter().getView(i, null, list);
    }

    private static String rowText(Activity a, int listId, int i, int id) {
        // Gives an empty string for an index past the end, so await conditions can poll a row that
        // does not exist yet without throwing; with 2 answers, index 2 yields "".
        return i >= count(a, listId) ? "" : ((TextView) row(a, listId, i).findViewById(id)).getText().toString();
    }

    /**
     * Fires the IME send action after typing, the same path the keyboard's send key takes, which
     * is where the detail screen checks and submits the text.
     */
    private static void send(Activity a, String text) {
        type(a, R.id.comment_edit, text);
        ((EditText) a.findViewById(R.id.comment_edit)).onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /**
     * Reads the resource id the praise icon's drawable was created from, since a Drawable cannot
     * be compared with an R.drawable id directly.
     */
    private static int zanIcon(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.zan)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listShowsNewestQuestionsPageByPage() {
        QuestionListActivity list = openList();
        assertEquals("问答", text(list, R.id.title_text));
        // The first page holds 10 questions, newest first; row 0's time line joins the asker's
        // name and the timestamp.
        assertEquals(10, count(list, R.id.question_list_view));
        assertEquals("课程进度不更新怎么办？", rowText(list, R.id.question_list_view, 0, R.id.article_title));
        assertEquals("test 2024-03-12 18:30:00", rowText(list, R.id.question_list_view, 0, R.id.article_time));
        assertEquals("2个回答", rowText(list, R.id.question_list_view, 0, R.id.article_num));
        // Page two adds the remaining 2 questions, so the count goes from 10 to 12 and the oldest
        // question ends at index 11.
        list.onLoadmore(null);
        await(() -> count(list, R.id.question_list_view) == 12);
        assertEquals("如何查看自己的学习记录？", rowText(list, R.id.question_list_view, 11, R.id.article_title));
        // A refresh restarts at page one, so the list drops back to 10 instead of keeping all 12.
        list.onRefresh(null);
        await(() -> count(list, R.id.question_list_view) == 10);
    }

    @Test
    public void detailShowsQuestionAndAnswersWithTheirReplies() {
        QAADetailActivity detail = openDetail(openList(), 0);
        // Row 0 hands question id 12 to the detail in the intent's "id" extra.
        assertEquals(12, detail.getIntent().getIntExtra("id", 0));
        assertEquals("课程进度不更新怎么办？", text(detail, R.id.question_title));
        assertEquals("test 提问", text(detail, R.id.questioner_name));
        assertEquals("2024-03-12 18:30:00", text(detail, R.id.question_time));
        assertEquals("看完了视频，进度还是0%。", text(detail, R.id.question));
        assertEquals("0", text(detail, R.id.look_count));
        assertEquals("2", text(detail, R.id.compent_count));
        assertEquals(2, count(detail, R.id.comment_listview));
        assertEquals("test", rowText(detail, R.id.comment_listview, 0, R.id.comment_name));
        assertEquals("要看完整个视频才算完成。", rowText(detail, R.id.comment_listview, 0, R.id.comment_content));
        // An answer without replies hides its reply line, while the second answer shows its reply
        // as author, full-width colon, then the text.
        assertEquals(View.GONE, row(detail, R.id.comment_listview, 0).findViewById(R.id.comment_reply).getVisibility());
        assertEquals("test：试过了，确实可以，谢谢！", rowText(detail, R.id.comment_listview, 1, R.id.comment_reply));
    }

    @Test
    public void answerAndReplyToAnAnswer() {
        QuestionListActivity list = openList();
        QAADetailActivity detail = openDetail(list, 0);
        // Whitespace alone is refused; the toast is checked with no await, so this refusal happens
        // before any request.
        send(detail, "   ");
        assertEquals("请输入内容", lastToast());
        send(detail, "重新登录后进度就更新了。");
        // The new answer goes to the top and the count goes from 2 to 3; the list screen still
        // open behind also updates its row to "3个回答".
        await(() -> count(detail, R.id.comment_listview) == 3);
        assertEquals("评论成功", lastToast());
        assertEquals("重新登录后进度就更新了。", rowText(detail, R.id.comment_listview, 0, R.id.comment_content));
        assertEquals("3", text(detail, R.id.compent_count));
        await(() -> "3个回答".equals(rowText(list, R.id.question_list_view, 0, R.id.article_num)));

        // Clicking an answer's author name switches the box to replying to that answer, shown by
        // the hint naming the author.
        row(detail, R.id.comment_listview, 1).findViewById(R.id.comment_name).performClick();
        assertEquals("回复test", ((EditText) detail.findViewById(R.id.comment_edit)).getHint().toString());
        send(detail, "谢谢提醒");
        // The reply lands under answer index 1 and the hint returns to its default, so the next
        // send is a plain answer again.
        await(() -> "demo：谢谢提醒".equals(rowText(detail, R.id.comment_listview, 1, R.id.comment_reply)));
        assertEquals("给问题个答案吧...", ((EditText) detail.findViewById(R.id.comment_edit)).getHint().toString());
        synchronized (server.data()) {
            // The reply just sent points at reply 2 and is by user 1, and questionReplies still
            // has 3 entries, so it was not stored as a new answer.
            Question.Reply reply = server.data().questionSecondReplies.get(1);
            assertEquals(2, reply.replyId);
            assertEquals(1, reply.userId);
            assertEquals(3, server.data().questionReplies.size());
        }
    }

    @Test
    public void praiseTogglesIconAndCount() {
        QAADetailActivity detail = openDetail(openList(), 1);
        assertEquals("希望能1.5倍速播放课程视频。", text(detail, R.id.question).trim());
        // The question in row 1 starts with one praise and the unpressed icon; each click moves
        // the count by one and flips the icon.
        assertEquals("1", text(detail, R.id.look_count));
        assertEquals(R.drawable.zan_nor, zanIcon(detail));
        click(detail.findViewById(R.id.zan));
        await(() -> "2".equals(text(detail, R.id.look_count)));
        assertEquals("点赞成功", lastToast());
        assertEquals(R.drawable.zan_pre, zanIcon(detail));
        click(detail.findViewById(R.id.zan));
        await(() -> "1".equals(text(detail, R.id.look_count)));
        assertEquals("取消赞成功", lastToast());
        assertEquals(R.drawable.zan_nor, zanIcon(detail));
        synchronized (server.data()) {
            // Entry 0 still belongs to user 2, so praising and then taking the praise back touched
            // only user 1's record.
            assertEquals(2, server.data().questionPraises.get(0).userId);
        }
    }

    @Test
    public void askedQuestionTopsTheList() {
        QuestionListActivity list = openList();
        // The title bar's right text opens the ask screen.
        click(list.findViewById(R.id.right_text));
        ToQuestionActivity ask = follow(ToQuestionActivity.class);
        type(ask, R.id.ed_title, "课程可以离线缓存吗？");
        type(ask, R.id.ed_content, "出差时没有网络。");
        click(ask.findViewById(R.id.sub));
        // The ask screen finishing marks an accepted question; the list behind it then shows that
        // question on top.
        await(ask::isFinishing);
        assertEquals("提问成功", lastToast());
        await(() -> "课程可以离线缓存吗？".equals(rowText(list, R.id.question_list_view, 0, R.id.article_title)));
        synchronized (server.data()) {
            // Index 12 is the new entry after the 12 seeded questions, stored for user 1 with the
            // typed content.
            Question q = server.data().questions.get(12);
            assertEquals(1, q.userId);
            assertEquals("出差时没有网络。", q.content);
        }
    }

    @Test
    public void askRefusesEmptyTitleOrContent() {
        QuestionListActivity list = openList();
        click(list.findViewById(R.id.right_text));
        ToQuestionActivity ask = follow(ToQuestionActivity.class);
        // Each case holds title, content and the expected toast: an empty title, an empty content,
        // and a whitespace-only title, which gets its own message.
        String[][] cases = {{"", "内容", "请输入提问标题"}, {"标题", "", "请输入提问内容"}, {"  ", "内容", "标题不能为空"}};
        for (String[] c : cases) {
            type(ask, R.id.ed_title, c[0]);
            type(ask, R.id.ed_content, c[1]);
            click(ask.findViewById(R.id.sub));
            // Each case waits for its own toast before the next one retypes the fields.
            await(() -> c[2].equals(lastToast()));
        }
        assertFalse(ask.isFinishing());
        synchronized (server.data()) {
            // Still 12 questions, so none of the refused forms reached the server.
            assertEquals(12, server.data().questions.size());
        }
    }

    @Test
    public void repliesPageAndAReloadStartsAtPageOne() {
        synchronized (server.data()) {
            // Nine more answers on question 12 make 11 in all, one more than a first page of 10.
            for (int i = 0; i < 9; i++) {
                Question.Reply r = new Question.Reply();
                r.questionId = 12;
                r.userId = 2;
                r.content = "回答" + i;
                Data.insert(server.data().questionReplies, r);
            }
        }
        QAADetailActivity detail = openDetail(openList(), 0);
        assertEquals(10, count(detail, R.id.comment_listview));
        detail.onLoadmore(null);
        await(() -> count(detail, R.id.comment_listview) == 11);
        // Page two brings the eleventh, oldest answer to index 10.
        assertEquals("退出课程页面后下拉刷新一下就好了。", rowText(detail, R.id.comment_listview, 10, R.id.comment_content));
        send(detail, "新回答");
        await(() -> "12".equals(text(detail, R.id.compent_count)));
        // Sending an answer reloads from page one, so the count reads 12 while only the first 10
        // rows are loaded, with the new answer first.
        assertEquals(10, count(detail, R.id.comment_listview));
        assertEquals("新回答", rowText(detail, R.id.comment_listview, 0, R.id.comment_content));
    }

    @Test
    public void refusedPraiseStillTakesTheServersState() {
        QAADetailActivity detail = openDetail(openList(), 1);
        // User 1 already holds a praise on question 11 on the server that the open screen does not
        // show, so the click's request is refused.
        synchronized (server.data()) {
            Question.Praise p = new Question.Praise();
            p.questionId = 11;
            p.userId = 1;
            Data.insert(server.data().questionPraises, p);
        }
        click(detail.findViewById(R.id.zan));
        // Even so, the count and icon end at the server's state, 2 and pressed, and the success
        // toast does not appear.
        await(() -> "2".equals(text(detail, R.id.look_count)));
        assertEquals(R.drawable.zan_pre, zanIcon(detail));
        assertFalse("点赞成功".equals(lastToast()));
    }
}
