/*
 * Exercises the mine page's credits, points shop, exchange records, certificates and study record
 * screens against the stub server. One MainActivity is logged in lazily and reused, so screens
 * opened in the same test stack over one main page. Rows are compared as flattened strings from
 * `shown`, with a bar after each text, and list sizes come from the adapter count. Tests seed or
 * clear server data before opening a screen and page with `onLoadmore`/`onRefresh` or
 * `pullSettles`. Expiring the token or stopping the server checks that failures close dialogs, end
 * spinners, keep the page number and empty the list.
 */
package com.valtevex.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;
import com.valtevex.course.CourseDetailsActivity;
import com.valtevex.base.DemoApplication;
import com.valtevex.support.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Scanner;

import stubserver.Reply;
import stubserver.model.Certificate;
import stubserver.model.CourseStudy;
import stubserver.model.CreditRecord;
import stubserver.model.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine page's credits, points shop, certificates and study record screens. */
public class MineTest extends AppTestBase {

    /**
     * Null until the first `open` call, then shared by every later call in the same test.
     */
    private MainActivity main;

    /** Clicks the mine page's row with this title (logged in once) and brings up the screen it opens. */
    private <T extends Activity> T open(String title, Class<T> cls) {
        main = main == null ? login() : main;
        return openRow(main, title, cls);
    }

    /** The texts a view shows, each followed by "|". */
    private static String shown(View v) {
        // Unlike `texts` in the news tests, visibility is ignored and the text is kept untrimmed.
        // A row with a name and a price becomes "中性笔（10支）|100积分|".
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static int count(Activity a, int id) {
        return list(a, id).getAdapter().getItemCount();
    }

    private static String row(Activity a, int id, int position) {
        // The holder is null for rows that are not laid out, so far positions have to be scrolled
        // into view before they are read.
        return shown(list(a, id).findViewHolderForAdapterPosition(position).itemView);
    }

    private static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static CreditRecord credit(int userId, String name, double credit, String addTime) {
        CreditRecord c = new CreditRecord();
        c.userId = userId;
        c.name = name;
        c.credit = credit;
        c.addTime = addTime;
        return c;
    }

    @Test
    public void myCreditsShowTotalsRankingAndPagedRecordsAndRules() throws Exception {
        // Stamping the record with the current time counts it in this month and year, so both
        // totals read 2.0 and the record sorts first.
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        server.data().credits.add(credit(1, "通过考试《岗位技能》", 2, now));
        MyGradeActivity grade = open("我的学分", MyGradeActivity.class);
        await(() -> text(grade, R.id.all_grade).equals("15.0"));
        assertEquals("我的学分", text(grade, R.id.title));
        // The expected line is: month 2.0, year 2.0, rank 1, ahead of 100% of colleagues, and 20.0
        // required per year.
        assertEquals("2.0 2.0 1 超过了100%的同事 20.0", String.join(" ", text(grade, R.id.month_grade),
                text(grade, R.id.year_grade), text(grade, R.id.paiming), text(grade, R.id.paiming_miaoshu), text(grade, R.id.ask_grade)));
        assertEquals("1|演示用户|15.0学分|", row(grade, R.id.rank, 0));
        assertEquals("2|测试用户|3.0学分|", row(grade, R.id.rank, 1));
        assertEquals("通过考试《岗位技能》|" + now + "|+2.0学分|", row(grade, R.id.recyclerview, 0));
        assertEquals("学完课程《风险识别与应对》|2024-10-16 21:00:00|+1.0学分|", row(grade, R.id.recyclerview, 1));
        // Page one holds 8 records.
        assertEquals(8, count(grade, R.id.recyclerview));

        // Page 2 adds the two oldest records, and no copies of page 1.
        SmartRefreshLayout refresh = grade.findViewById(R.id.refreshLayout);
        grade.onLoadmore(refresh);
        pass(Duration.ofSeconds(2));
        await(() -> count(grade, R.id.recyclerview) == 10);
        assertEquals("参加线下培训《团队协作》|2023-06-12 13:30:00|+1.0学分|", row(grade, R.id.recyclerview, 9));
        // The ranking keeps its two entries after load-more, so paging does not duplicate it.
        assertEquals(2, count(grade, R.id.rank));
        grade.onRefresh(refresh);
        pass(Duration.ofSeconds(2));
        // Refresh goes back to page one and its 8 records.
        await(() -> count(grade, R.id.recyclerview) == 8);

        click(grade.findViewById(R.id.grade_rule));
        GradeRuleActivity rule = follow(GradeRuleActivity.class);
        assertEquals("学分规则", text(rule, R.id.title_text));
        String url = ((WebView) rule.findViewById(R.id.web_view)).getUrl();
        assertEquals("https://" + server.address() + "/user/credit/roles", url);
        try (InputStream in = new URL(url).openStream()) {
            // With `\A` as the delimiter, Scanner returns the whole stream as a single token.
            String page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(page, page.contains("<li>通过一场考试：2.0 学分</li><li>参加一次线下培训：1.0 学分</li><li>每年须修满：20.0 学分</li>"));
        }
    }

    @Test
    public void finishingACourseEarnsItsCreditAndColleaguesRankAhead() {
        // User 2 had 3.0 credits, so these 20 bring them to 23.0 and to first place. User 1 drops
        // to rank 2 and is ahead of 0% of colleagues.
        server.data().credits.add(credit(2, "通过考试《年度合规》", 20, "2024-06-01 10:00:00"));
        CourseStudy pm = server.data().courseStudies.get(2);
        for (int k : new int[]{103, 105, 106}) {
            CourseStudy.Lesson lesson = new CourseStudy.Lesson();
            lesson.kpointId = k;
            lesson.kpointName = Data.byId(server.data().kpoints, k).name;
            lesson.playType = Data.byId(server.data().kpoints, k).courseType;
            // The update time is built from the lesson id: 103, 105 and 106 give days 12, 14 and
            // 15. The last lesson therefore dates the course-completion credit 2025-05-15.
            lesson.updateTime = "2025-05-" + (k - 91) + " 20:00:00";
            pm.lessons.add(lesson);
        }
        MyGradeActivity grade = open("我的学分", MyGradeActivity.class);
        await(() -> text(grade, R.id.all_grade).equals("15.0"));
        assertEquals("2", text(grade, R.id.paiming));
        assertEquals("超过了0%的同事", text(grade, R.id.paiming_miaoshu));
        assertEquals("1|测试用户|23.0学分|", row(grade, R.id.rank, 0));
        assertEquals("学完课程《项目管理入门》|2025-05-15 20:00:00|+2.0学分|", row(grade, R.id.recyclerview, 0));
    }

    @Test
    public void shopPagesGiftsAndOpensExchangeRecords() {
        ShopActivity shop = open("积分礼品", ShopActivity.class);
        // The shop's first page holds 6 gifts, and load-more brings the total to 8.
        await(() -> count(shop, R.id.list_view) == 6);
        assertEquals("积分礼品", text(shop, R.id.title_text));
        assertEquals("中性笔（10支）|100积分|", row(shop, R.id.list_view, 0));
        shop.onLoadmore(shop.findViewById(R.id.refreshLayout));
        pass(Duration.ofSeconds(2));
        await(() -> count(shop, R.id.list_view) == 8);
        // Position 7 is scrolled into view so that its holder exists when it is read.
        list(shop, R.id.list_view).scrollToPosition(7);
        pass(Duration.ofMillis(100));
        assertEquals("蓝牙耳机|1500积分|", row(shop, R.id.list_view, 7));

        assertEquals("兑换纪录", text(shop, R.id.right_text));
        click(shop.findViewById(R.id.right_layout));
        MyExchangeActivity exchanges = follow(MyExchangeActivity.class);
        // Exchange records list newest first: the 2024-04-20 record is at index 0 and the
        // 2024-01-15 record at index 2.
        await(() -> count(exchanges, R.id.list_view) == 3);
        assertEquals("兑换纪录", text(exchanges, R.id.title_text));
        assertEquals("保温杯|消耗500积分|2024-04-20 10:05:00|", row(exchanges, R.id.list_view, 0));
        assertEquals("中性笔（10支）|消耗100积分|2024-01-15 11:20:00|", row(exchanges, R.id.list_view, 2));
        assertFalse(visible(exchanges, R.id.null_text));
    }

    @Test
    public void certificatesIncludeFinishedCoursesAndOpenInAPreview() {
        CertificateActivity certs = open("我的证书", CertificateActivity.class);
        // Three certificates are listed, starting with the one for a finished course.
        await(() -> count(certs, R.id.list_view) == 3);
        assertEquals("我的证书", text(certs, R.id.title_text));
        assertEquals("风险识别与应对结业证书|", row(certs, R.id.list_view, 0));
        assertEquals("信息安全基础合格证书|", row(certs, R.id.list_view, 1));
        assertFalse(visible(certs, R.id.none));

        click(list(certs, R.id.list_view).findViewHolderForAdapterPosition(1).itemView);
        // The row tap opens a popup, which is read from the application's shadow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        click(pop.getContentView().findViewById(R.id.exit));
        assertFalse(pop.isShowing());
        assertEquals("分享功能正在开发中", lastToast());
    }

    @Test
    public void emptyListsShowTheirEmptyText() {
        // Clearing these four collections is enough for every screen below, exchange records
        // included, to show its empty view.
        server.data().credits.clear();
        server.data().courseStudies.clear();
        server.data().gifts.clear();
        server.data().certificates.clear();
        MyGradeActivity grade = open("我的学分", MyGradeActivity.class);
        await(() -> visible(grade, R.id.none));
        assertEquals("0.0", text(grade, R.id.all_grade));
        assertFalse(visible(grade, R.id.recyclerview));
        ShopActivity shop = open("积分礼品", ShopActivity.class);
        await(() -> visible(shop, R.id.null_text));
        click(shop.findViewById(R.id.right_layout));
        MyExchangeActivity exchanges = follow(MyExchangeActivity.class);
        await(() -> visible(exchanges, R.id.null_text));
        CertificateActivity certs = open("我的证书", CertificateActivity.class);
        await(() -> visible(certs, R.id.none));
        assertFalse(visible(certs, R.id.list_view));
        StudyStatisticsActivity study = open("学习记录", StudyStatisticsActivity.class);
        await(() -> visible(study, R.id.none));
    }

    @Test
    public void studyRecordShowsCoursesAtTheirLastLessonAndGoesOn() {
        StudyStatisticsActivity study = open("学习记录", StudyStatisticsActivity.class);
        await(() -> count(study, R.id.recyclerview) == 3);
        assertEquals("学习记录", text(study, R.id.title_text));
        // Each course is listed at its last lesson: the first row is its course title and lesson,
        // type, category, lesson count and progress.
        assertEquals("项目管理入门 - 课程总结|视频|项目管理|5课时|40%|", row(study, R.id.recyclerview, 0));
        assertEquals("信息安全基础 - 安全常识|视频|信息安全|1课时|100%|", row(study, R.id.recyclerview, 2));
        click(list(study, R.id.recyclerview).findViewHolderForAdapterPosition(0).itemView);
        Intent go = started();
        assertEquals(CourseDetailsActivity.class.getName(), go.getComponent().getClassName());
        // Tapping the first row continues the course: courseId 1, kpointId 107 and "go_on" as the
        // source.
        assertEquals("1 107 go_on", go.getIntExtra("courseId", 0) + " " + go.getIntExtra("kpointId", 0) + " " + go.getStringExtra("from"));
    }

    @Test
    public void failedAnswersCloseTheLoadingDialog() {
        login();
        // Clearing the server's tokens makes the next request come back with the login prompt
        // instead of data.
        server.data().tokens.clear();
        Robolectric.buildActivity(MyExchangeActivity.class).setup();
        await(() -> "请先登录".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server.stop();
        for (Class<? extends Activity> cls : new Class[]{MyGradeActivity.class, ShopActivity.class, MyExchangeActivity.class, CertificateActivity.class}) {
            // The previous dialog is kept so the wait only passes once a new dialog has been shown
            // and closed.
            Dialog before = ShadowDialog.getLatestDialog();
            Robolectric.buildActivity(cls).setup();
            await(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void failedShopAndExchangeLoadsEndTheirSpinnersAndKeepThePage() throws Exception {
        ShopActivity shop = open("积分礼品", ShopActivity.class);
        await(() -> count(shop, R.id.list_view) == 6);
        click(shop.findViewById(R.id.right_layout));
        MyExchangeActivity exchanges = follow(MyExchangeActivity.class);
        await(() -> count(exchanges, R.id.list_view) == 3);
        SmartRefreshLayout refresh = exchanges.findViewById(R.id.refreshLayout);
        // With an expired token, a load-more must fail without moving the page counter past 1.
        expireToken();
        pullSettles(refresh, true);
        assertEquals(1, currentPage(exchanges));
        server.stop();
        // With the server stopped, a load-more fails again with the network toast and the page
        // stays at 1.
        pullSettles(refresh, true);
        assertEquals(1, currentPage(exchanges));
        assertEquals("获取数据失败，请重试", lastToast());
        // A failed refresh leaves no rows of the cleared list on screen.
        pullSettles(refresh, false);
        assertNull(list(exchanges, R.id.list_view).findViewHolderForAdapterPosition(0));
        // Clearing toasts ensures the next failure toast comes from the shop screen itself.
        ShadowToast.reset();
        pullSettles(shop.findViewById(R.id.refreshLayout), true);
        pullSettles(shop.findViewById(R.id.refreshLayout), false);
        assertEquals("获取数据失败，请重试", lastToast());
        assertNull(list(shop, R.id.list_view).findViewHolderForAdapterPosition(0));
    }

    @Test
    public void failedPullsEndTheirSpinnersKeepThePageAndEmptyTheList() {
        for (int i = 0; i < 10; i++) {
            // A JSON round trip gives each insert its own Certificate object instead of the same
            // instance ten times.
            Data.insert(server.data().certificates, Reply.GSON.fromJson(Reply.GSON.toJson(server.data().certificates.get(1)), Certificate.class));
        }
        CertificateActivity certs = open("我的证书", CertificateActivity.class);
        await(() -> count(certs, R.id.list_view) == 6);
        // The token is saved so it can be restored after the expired-token pull.
        String token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        expireToken();
        pullSettles(certs.findViewById(R.id.refreshLayout), true);
        DemoApplication.getInstance().iSharedPreferences.putString("token", token);
        // the failed load-more asks for page 2 again, not page 3
        pullSettles(certs.findViewById(R.id.refreshLayout), true);
        // Twelve rows means page one's 6 plus page 2's 6, with nothing skipped or duplicated.
        assertEquals(12, count(certs, R.id.list_view));
        MyGradeActivity grade = open("我的学分", MyGradeActivity.class);
        StudyStatisticsActivity study = open("学习记录", StudyStatisticsActivity.class);
        await(() -> count(grade, R.id.recyclerview) == 8 && count(study, R.id.recyclerview) == 3);
        expireToken();
        for (Activity a : new Activity[]{certs, grade, study}) {
            pullSettles(a.findViewById(R.id.refreshLayout), false);
            pass(Duration.ofMillis(100));
            // A failed refresh must leave no rows. The certificate screen uses `list_view`, while
            // the other two use `recyclerview`.
            assertEquals(0, list(a, a == certs ? R.id.list_view : R.id.recyclerview).getChildCount());
            pullSettles(a.findViewById(R.id.refreshLayout), true);
        }
        // The credit screen's ranking list is emptied by the failed refresh too.
        assertEquals(0, list(grade, R.id.rank).getChildCount());
        server.stop();
        // With the server stopped, both kinds of pull must still settle on every screen.
        for (Activity a : new Activity[]{certs, study, grade}) {
            pullSettles(a.findViewById(R.id.refreshLayout), false);
            pullSettles(a.findViewById(R.id.refreshLayout), true);
        }
        assertEquals("获取数据失败，请重试", lastToast());
    }
}
