/*
 * Covers the news centre reached from the mine page, the article detail page, the check-in page
 * opened from a plan's sign task, and the home banner page. Two view-tree helpers make screens
 * comparable with the stub server's seeded data. `texts` collects the visible texts in layout
 * order, and `find` returns the nearest clickable view that shows a given text, so taps land where
 * a user would tap. Paging and refresh are triggered by calling the fragment's callbacks directly.
 * Failures are produced by stopping the server, and pages the web views point at are fetched over
 * HTTP to check their content.
 */
package com.valtevex.app;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;
import com.valtevex.adapter.ViewPagerAdapter;
import com.valtevex.fragment.AdviceFragment;
import com.valtevex.fragment.InformationChildFragment;
import com.valtevex.fragment.PostCourseActivityFragment;
import com.valtevex.fragment.TaskFragment;
import com.valtevex.support.AppTestBase;
import com.valtevex.train.TrainDetailsActivity;
import com.valtevex.train.fragment.TrainMissionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.model.Data;
import stubserver.model.Information.Article;

import static com.valtevex.train.TrainTest.cell;
import static com.valtevex.train.TrainTest.loaded;
import static com.valtevex.train.TrainTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InformationTest extends AppTestBase {

    /** The visible texts under a view, in layout order. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // `isShown` also requires every ancestor to be visible, so text inside hidden rows or
        // pages is left out.
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString().trim());
        }
        // The `instanceof` test in the loop condition makes the loop a no-op for leaf views, so no
        // separate branch is needed.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The clickable view that shows the text (the text's view or its row). */
    private static View find(View v, String text) {
        // The match is on the exact, untrimmed text. From there it climbs parents until it reaches
        // a clickable view, such as a row container.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (!v.isClickable()) {
                v = (View) v.getParent();
            }
            return v;
        }
        // The search is depth-first, so the first match in layout order wins; it returns null when
        // no view shows the text.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ShadowWebView web(WebView webView) {
        // The SDK WebView's `getView()` is cast to the platform WebView, whose Robolectric shadow
        // records the URLs and data it loads.
        return shadowOf((android.webkit.WebView) webView.getView());
    }

    private static String get(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    private Article article(int id) {
        return Data.byId(server.data().articles, id);
    }

    /** Logs in, opens 我的 → 新闻中心 and waits for the subject tabs. */
    private InformationActivity openNews() {
        MainActivity main = login();
        // Taps the bottom tab first, then the news centre row on the page it shows.
        click(find(main.getWindow().getDecorView(), "我的"));
        click(find(main.getWindow().getDecorView(), "新闻中心"));
        InformationActivity news = follow(InformationActivity.class);
        // The adapter is set only once the subject list has arrived, so its presence means the
        // tabs exist.
        await(() -> news.viewPager.getAdapter() != null);
        return news;
    }

    /** Taps the subject's tab and returns its page once its first answer came. */
    private static View tab(InformationActivity news, String subject, int index) {
        click(find(news.magicIndicator, subject));
        // Tapping the tab must select the page at the expected index before that page is read.
        assertEquals(index, news.viewPager.getCurrentItem());
        Fragment page = ((ViewPagerAdapter) news.viewPager.getAdapter()).getItem(index);
        // Waits until the fragment has a view that shows some text, meaning its first answer has
        // been applied.
        await(() -> page.getView() != null && !texts(page.getView()).isEmpty());
        return page.getView();
    }

    @Test
    public void newsCentreShowsSubjectTabsNoticesAndArticles() {
        InformationActivity news = openNews();
        assertEquals("新闻中心", text(news, R.id.title_text));
        // The tab titles follow the server's subjects. Page 0 uses the notice fragment and the
        // other pages use the article fragment.
        assertEquals(List.of("公告", "公司新闻", "行业动态", "培训通知"), texts(news.magicIndicator));
        ViewPagerAdapter pages = (ViewPagerAdapter) news.viewPager.getAdapter();
        assertTrue(pages.getItem(0) instanceof AdviceFragment);
        assertTrue(pages.getItem(2) instanceof InformationChildFragment);
        // Notice rows show the title, a time to the minute and a summary. Article rows show the
        // title, the full time and a read count.
        assertEquals(List.of("学习平台系统升级公告", "2018-05-08 18:05", "5月10日22:00至24:00系统维护。",
                "关于五一劳动节放假安排的通知", "2018-04-26 09:30", "5月1日至5月3日放假，共3天。"),
                texts(tab(news, "公告", 0)));
        assertEquals(List.of("新员工入职培训圆满结束", "2018-05-03 17:45:00", "阅读 12",
                "研发部获评年度优秀团队", "2018-04-02 15:20:00", "阅读 36",
                "公司召开2018年度安全生产工作会议", "2018-03-12 10:00:00", "阅读 0"),
                texts(tab(news, "公司新闻", 1)));
    }

    @Test
    public void failedSubjectsCloseTheLoadingAndSaySo() {
        MainActivity main = login();
        click(find(main.getWindow().getDecorView(), "我的"));
        // Waiting until the mine page has answered and then clearing toasts leaves the news
        // centre's failure as the only toast.
        await(() -> answered());
        ShadowToast.reset();
        server.stop();
        click(find(main.getWindow().getDecorView(), "新闻中心"));
        follow(InformationActivity.class);
        await(() -> "获取数据失败，请重试".equals(lastToast()));
        // The loading dialog must be closed even though every request failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptySubjectShowsNoneText() {
        // The last tab, at index 3, has no articles, so its page shows only the empty text.
        assertEquals(List.of("暂无资讯"), texts(tab(openNews(), "培训通知", 3)));
    }

    @Test
    public void noticeAndArticleRowsOpenTheArticleAndCountTheRead() {
        InformationActivity news = openNews();
        click(find(tab(news, "公告", 0), "学习平台系统升级公告"));
        InfoDetailActivity notice = follow(InfoDetailActivity.class);
        assertEquals("学习平台系统升级公告", text(notice, R.id.title_text));
        await(() -> web(notice.webView).getLastLoadDataWithBaseURL() != null);
        // The article's HTML is loaded as data, with the server root as base URL, so relative
        // links resolve against the server.
        assertEquals(article(2).content, web(notice.webView).getLastLoadDataWithBaseURL().data);
        assertEquals("https://" + server.address() + "/", web(notice.webView).getLastLoadDataWithBaseURL().baseUrl);
        click(notice.backLayout);
        assertTrue(notice.isFinishing());

        click(find(tab(news, "公司新闻", 1), "新员工入职培训圆满结束"));
        InfoDetailActivity article = follow(InfoDetailActivity.class);
        await(() -> web(article.webView).getLastLoadDataWithBaseURL() != null);
        assertEquals(article(5).content, web(article.webView).getLastLoadDataWithBaseURL().data);
        // The list showed 12 reads for article 5 before it was opened, so opening it raised the
        // count to 13.
        assertEquals(13, article(5).viewcount);
    }

    @Test
    public void unknownArticleShowsServerMessage() {
        login();
        // The server knows no article 99, so the detail page only shows the server's message.
        Robolectric.buildActivity(InfoDetailActivity.class,
                new Intent().putExtra("id", 99).putExtra("name", "x")).setup();
        await(() -> "资讯不存在".equals(lastToast()));
    }

    @Test
    public void articleListPagesAndRefreshes() {
        // These 11 articles go to subject 3, which is the tab at index 2, so subject ids are not
        // tab indexes. Together with the one seeded article of that subject they make 12: page one
        // shows 10 and load-more appends the other 2.
        for (int i = 1; i <= 11; i++) {
            Article a = new Article();
            a.subjectId = 3;
            a.title = "行业快讯" + i;
            // The dates run from 2018-06-01 to 2018-06-11, so "行业快讯11" is the newest and sorts
            // first.
            a.updateTime = String.format("2018-06-%02d 08:00:00", i);
            Data.insert(server.data().articles, a);
        }
        InformationActivity news = openNews();
        View page = tab(news, "行业动态", 2);
        InformationChildFragment child = (InformationChildFragment) ((ViewPagerAdapter) news.viewPager.getAdapter()).getItem(2);
        RecyclerView list = page.findViewById(R.id.list_view);
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        assertEquals(10, list.getAdapter().getItemCount());
        child.onLoadmore(refresh);
        // Lets two seconds of scheduled work run before waiting for the new count.
        pass(Duration.ofSeconds(2));
        await(() -> list.getAdapter().getItemCount() == 12);
        // Rows are only laid out once scrolled into view, so the last row is scrolled in before
        // its text is read.
        list.scrollToPosition(11);
        await(() -> texts(page).contains("职业教育在线化趋势观察"));
        // A refresh must drop back to page one, so the count returns to 10.
        child.onRefresh(refresh);
        pass(Duration.ofSeconds(2));
        await(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(0);
        await(() -> texts(page).get(0).equals("行业快讯11"));
    }

    @Test
    public void failedArticleListsShowNoOldRowsEndTheSpinnerCloseTheLoadingAndSaySo() {
        InformationActivity news = openNews();
        View page = tab(news, "公司新闻", 1);
        RecyclerView list = page.findViewById(R.id.list_view);
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        server.stop();
        // A refresh that fails must end its spinner and leave none of the old rows on screen.
        pullSettles(refresh, false);
        assertEquals(0, list.getChildCount());
        assertEquals("获取数据失败，请重试", lastToast());
        // A load-more that fails must also end its spinner. The tab after it has not loaded yet,
        // so its loading dialog must close after the failure.
        pullSettles(refresh, true);
        click(find(news.magicIndicator, "培训通知"));
        await(AppTestBase::answered);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void revisitedTabListsFromPageOneAgain() {
        for (int i = 1; i <= 10; i++) {
            // `Data.insert` returns the stored object, so its fields can still be set after
            // insertion.
            Article a = Data.insert(server.data().articles, new Article());
            a.subjectId = 3;
            a.title = "行业快讯" + i;
            // Ten new articles plus the seeded one make 11 in total: 10 on page one and 1 from
            // load-more.
            a.updateTime = "2018-06-01 08:00:00";
        }
        InformationActivity news = openNews();
        InformationChildFragment child = (InformationChildFragment) ((ViewPagerAdapter) news.viewPager.getAdapter()).getItem(2);
        RecyclerView first = tab(news, "行业动态", 2).findViewById(R.id.list_view);
        child.onLoadmore((SmartRefreshLayout) child.getView().findViewById(R.id.refreshLayout));
        pass(Duration.ofSeconds(2));
        await(() -> first.getAdapter().getItemCount() == 11);
        // Moving to another tab and back gives the page a new list view. That view must start
        // again from page one, and load-more must again reach 11.
        tab(news, "公告", 0);
        View again = tab(news, "行业动态", 2);
        RecyclerView list = again.findViewById(R.id.list_view);
        assertTrue(list != first);
        await(() -> list.getAdapter().getItemCount() == 10);
        child.onLoadmore((SmartRefreshLayout) again.findViewById(R.id.refreshLayout));
        pass(Duration.ofSeconds(2));
        await(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void signTaskOpensTheCheckInPageAndShowsTheCheckIn() throws Exception {
        // Plan row 1 is the live-training plan, and its task at row 2 is a sign task that has not
        // been signed yet.
        RecyclerView plans = loaded(tab(login(), "任务", TaskFragment.class).getView(), R.id.list_view);
        assertEquals("直播培训周", cell(plans, 1, R.id.task_title));
        click(row(plans, 1).findViewById(R.id.item));
        TrainDetailsActivity details = follow(TrainDetailsActivity.class);
        RecyclerView tasks = loaded(page(details, 0, TrainMissionFragment.class).getView(), R.id.train_course_listview);
        assertEquals("签到", cell(tasks, 2, R.id.type));
        assertEquals("未签到", cell(tasks, 2, R.id.sign_status));
        click(row(tasks, 2));
        SignActivity sign = follow(SignActivity.class);
        assertEquals("打卡签到", text(sign, R.id.title_text));
        String loaded = web(sign.webView).getLastLoadedUrl();
        String page = "https://" + server.address() + "/checkin?signId=1";
        // The expected URL is the check-in page with signId 1, then the user id, the current time
        // and gapTime=0. `\Q...\E` makes the dots and question mark of the fixed part literal.
        assertTrue(loaded, loaded.matches("\\Q" + page + "\\E&u=1&nowTime=\\d+&gapTime=0"));
        // The first fetch of the page performs the check-in. The second fetch must show the time
        // the server recorded.
        assertTrue(get(loaded).contains("签到成功"));
        String time = server.data().checkins.get(0).time;
        assertTrue(get(loaded).contains("您已于" + time + "签到"));
        click(sign.backLayout);
        assertTrue(sign.isFinishing());
        backTo(details);
        // Back on the plan details, the task row must change to signed and show the same recorded
        // time.
        await(() -> "已签到".equals(cell(tasks, 2, R.id.sign_status)));
        assertEquals(time, cell(tasks, 2, R.id.sign_time));
    }

    @Test
    public void homeBannerOpensTheBannerPage() throws Exception {
        LinearLayout strip = tab(login(), "首页", PostCourseActivityFragment.class).getView().findViewById(R.id.banner);
        // Two banners are seeded; the first one opens the banner page with its own title and URL.
        await(() -> strip.getChildCount() == 2);
        click(strip.getChildAt(0));
        BannerDetailActivity banner = follow(BannerDetailActivity.class);
        assertEquals("春季学习月", text(banner, R.id.title_text));
        String page = "https://" + server.address() + "/banner/1.html";
        assertEquals(page, web(banner.webView).getLastLoadedUrl());
        assertTrue(get(page).contains("完成3门课程"));
        click(banner.backLayout);
        assertTrue(banner.isFinishing());
    }
}
