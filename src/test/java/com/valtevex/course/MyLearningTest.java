/*
 * Robolectric tests that drive the learning screens against an in-process stub server whose seeded
 * data the tests edit before or during a screen's load. Each test logs in through the base class,
 * opens a main tab or a mine-page row, and polls with await until list counts or texts reach
 * expected values. It then reads texts through the local helpers, clicks views, and checks the
 * intent the app last started. Failure cases expire the token or stop the server, then pull the
 * refresh layout; a later pull can need the server restarted on the same port with the same data.
 */
package com.valtevex.course;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.valtevex.adapter.ViewPagerAdapter;
import com.valtevex.app.ChoosedCourseAcitivty;
import com.valtevex.app.HomeSearchActivity;
import com.valtevex.app.MainActivity;
import com.valtevex.app.MineWenKuActivity;
import com.valtevex.app.MyCollectActivity;
import com.valtevex.app.PDFDetailsActivity;
import com.valtevex.app.R;
import com.valtevex.app.RequiredCourseActivity;
import com.valtevex.base.DemoApplication;
import com.valtevex.fragment.OpenCourseActivityFragment;
import com.valtevex.fragment.OpenCourseFragment;
import com.valtevex.fragment.PostCourseActivityFragment;
import com.valtevex.fragment.RequiredChildFragment;
import com.valtevex.support.AppTestBase;
import com.valtevex.train.TrainTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.StubServer;
import stubserver.model.Course;
import stubserver.model.CourseStudy;
import stubserver.model.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My learning: post courses (home tab and mine row), open courses, the study tab, elective and
 * required courses, the document library and the collection. User 1's jobs assign courses 1-7 and
 * 9-13 (required 1, 2, 7, 12, 13); the seeded study records finish courses 2 and 12, course 1 is at
 * 40% and was studied last (lesson 107).
 */
public class MyLearningTest extends AppTestBase {

    /** The texts a view shows, each followed by "|". */
    private static String shown(View v) {
        // Walks the view tree depth first: a TextView yields its text plus "|", a ViewGroup
        // concatenates its children in child order, and any other view yields "". An empty
        // TextView still adds a bare "|", which is where the "||" in the elective rows comes from.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        // The instanceof test sits in the loop condition, so a view that is not a group runs zero
        // iterations and returns "".
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and a NullPointerException if the id
     * is absent from this root.
     */
    private static String t(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean visible(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Counts adapter rows rather than laid-out children, so rows scrolled off screen are included.
     * The same id can be a ListView on one screen and a RecyclerView on another; any other view
     * type throws ClassCastException.
     */
    private static int count(View root, int id) {
        View list = root.findViewById(id);
        return list instanceof ListView ? ((ListView) list).getAdapter().getCount()
                : ((RecyclerView) list).getAdapter().getItemCount();
    }

    /**
     * Scrolls first and lets 100 ms of UI time pass, so the holder is bound before lookup. An
     * unbound position would return a null holder and throw here.
     */
    private static View item(View root, int id, int position) {
        RecyclerView list = root.findViewById(id);
        list.scrollToPosition(position);
        pass(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String cell(View root, int id, int position) {
        return shown(item(root, id, position));
    }

    /**
     * The content frame holding the activity's own layout, so ids resolve the same way they do for
     * a fragment's view.
     */
    private static View root(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    /** Pulls up for the next page and waits until the list has this many rows. */
    private static void more(View root, int id, OnLoadmoreListener screen, int rows) {
        // Calls the screen's listener directly instead of simulating a drag; callers pass a method
        // reference such as home::onLoadmore.
        screen.onLoadmore((RefreshLayout) root.findViewById(R.id.refreshLayout));
        pass(Duration.ofSeconds(2));
        await(() -> count(root, id) == rows);
    }

    private static boolean lastPage(View root) throws ReflectiveOperationException {
        // Reads SmartRefreshLayout's private loadmoreFinished flag by reflection; it is true once
        // the screen has marked that no more pages exist.
        Field f = SmartRefreshLayout.class.getDeclaredField("loadmoreFinished");
        f.setAccessible(true);
        return f.getBoolean(root.findViewById(R.id.refreshLayout));
    }

    /** The app started this screen with these extras (name, value, ...). */
    private static void started(Class<?> cls, Object... extras) {
        // Extras come as name/value pairs, so an odd-length array throws. Values are compared with
        // equals after boxing, so a literal 12 only matches an Integer extra, not a Long or a
        // String.
        Intent intent = started();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], intent.getExtras().get((String) extras[i]));
        }
    }

    /** User 1 joins these courses, one a day, the first joined first. */
    private void join(int... courseIds) {
        // Each course gets the next day of the month, zero-padded by %02d, so earlier-joined
        // courses carry earlier add times and the strings sort in time order.
        for (int i = 0; i < courseIds.length; i++) {
            Course.Fav f = Data.insert(server.data().favs, new Course.Fav());
            f.userId = 1;
            f.courseId = courseIds[i];
            f.addTime = String.format("2025-06-%02d 09:00:00", i + 1);
        }
    }

    @Test
    public void homeTabShowsPostCoursesWithCountsTypeTabsStatusAndLastPage() throws Exception {
        // With courses 1-7 and 9-13 assigned, the total is 12. Of the 5 required courses, 2 are
        // finished, and of the 7 elective courses none are, which gives "2 / 5" and "0 / 7".
        PostCourseActivityFragment home = tab(login(), "首页", PostCourseActivityFragment.class);
        View v = home.getView();
        // Waits for both the first ten rows and the header total, so no assertion below reads a
        // half-loaded screen.
        await(() -> count(v, R.id.recyclerview) == 10 && t(v, R.id.all_course).equals("12"));
        assertEquals("demo|项目经理、培训专员|", shown(v.findViewById(R.id.name)) + shown(v.findViewById(R.id.post)));
        // The four counters are joined with "|" so a failure shows which one differs.
        assertEquals("2| / 5|0| / 7|", t(v, R.id.over_required_course) + "|" + t(v, R.id.all_required_course) + "|"
                + t(v, R.id.over_choosed_course) + "|" + t(v, R.id.all_choosed_course) + "|");
        assertEquals("项目管理入门|已学40%|", cell(v, R.id.recyclerview, 0));
        assertEquals("风险识别与应对|已学100%|", cell(v, R.id.recyclerview, 1));
        // A first page of 10 plus the remaining 2 gives 12, after which the layout must report the
        // last page.
        more(v, R.id.recyclerview, home::onLoadmore, 12);
        assertTrue(lastPage(v));
        assertEquals("密码与账号安全|已学0%|", cell(v, R.id.recyclerview, 11));
        click(v.findViewById(R.id.required_relat));
        await(() -> count(v, R.id.recyclerview) == 5);
        click(v.findViewById(R.id.choose_type));
        // The type menu is a PopupWindow, so it is fetched through Robolectric's shadow of the
        // application rather than from the fragment's view.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.menu3));
        // menu3 ("已完成") narrows the 5 required rows to the 2 finished ones, courses 2 and 12, and
        // row 1 is course 12.
        await(() -> count(v, R.id.recyclerview) == 2);
        assertEquals("已完成", t(v, R.id.type));
        assertEquals("信息安全基础|已学100%|", cell(v, R.id.recyclerview, 1));
        click(item(v, R.id.recyclerview, 1));
        started(CourseDetailsActivity.class, "courseId", 12);
        assertEquals("项目管理入门 课程总结", t(v, R.id.stuied_course));
        click(v.findViewById(R.id.go_on));
        started(CourseDetailsActivity.class, "courseId", 1, "kpointId", 107, "from", "go_on");
    }

    @Test
    public void postCoursesFromMinePageAndTheirEmptyState() {
        // The same post-course list reached from the mine page, which is why the title text is
        // checked here.
        PostCourseActivity post = openRow(login(), "岗位课程", PostCourseActivity.class);
        View v = root(post);
        await(() -> count(v, R.id.recyclerview) == 10 && t(v, R.id.all_course).equals("12"));
        assertEquals("岗位课程", t(v, R.id.title_text));
        click(v.findViewById(R.id.stuied_course));
        started(CourseDetailsActivity.class, "courseId", 1, "kpointId", 107, "from", "go_on");
        click(v.findViewById(R.id.choosed_relat));
        await(() -> count(v, R.id.recyclerview) == 7);
        // With no jobs and no study records, the refresh must return an empty list and a total of
        // 0.
        server.data().jobs.clear();
        server.data().courseStudies.clear();
        // Calls onRefresh directly, then gives the request two seconds of UI time before polling.
        post.onRefresh((RefreshLayout) v.findViewById(R.id.refreshLayout));
        pass(Duration.ofSeconds(2));
        await(() -> visible(v, R.id.zero_course) && visible(v, R.id.none) && visible(v, R.id.none_course));
        assertEquals("0", t(v, R.id.all_course));
        assertFalse(visible(v, R.id.have_course) || visible(v, R.id.recyclerview) || visible(v, R.id.go_on_linear));
    }

    @Test
    public void openCoursesListJoinedAndStudiedCoursesByStatusWithoutRepeatingPages() throws Exception {
        // Course 8 is joined without being assigned. Row 0 is course 12, the last joined, and row
        // 11 after paging is course 1, the first joined.
        join(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
        OpenCourseActivity open = openRow(login(), "公开课", OpenCourseActivity.class);
        ViewPager pager = open.findViewById(R.id.view_pager);
        View all = ((ViewPagerAdapter) pager.getAdapter()).getItem(0).getView();
        await(() -> count(all, R.id.list_view) == 10);
        assertEquals("信息安全基础|已学100%|", cell(all, R.id.list_view, 0));
        more(all, R.id.list_view, (OnLoadmoreListener) ((ViewPagerAdapter) pager.getAdapter()).getItem(0), 12);
        assertTrue(lastPage(all));
        assertEquals("项目管理入门|已学40%|", cell(all, R.id.list_view, 11));
        // The fragment at index 2 gets its view only after the pager shows that page, so 100 ms
        // passes before getView() is read.
        pager.setCurrentItem(2);
        pass(Duration.ofMillis(100));
        View done = ((ViewPagerAdapter) pager.getAdapter()).getItem(2).getView();
        // The finished page holds the 2 finished courses, 12 and 2.
        await(() -> count(done, R.id.list_view) == 2);
        assertEquals("信息安全基础|已学100%|", cell(done, R.id.list_view, 0));
        View unfinished = ((ViewPagerAdapter) pager.getAdapter()).getItem(1).getView();
        await(() -> count(unfinished, R.id.list_view) == 10);
        // Polled because the last-studied header fills in asynchronously, after the lists.
        await(() -> "项目管理入门 课程总结".equals(text(open, R.id.stuied_course)));
        click(open.findViewById(R.id.go_on));
        started(CourseDetailsActivity.class, "courseId", 1, "kpointId", 107, "from", "go_on");
        click(open.findViewById(R.id.to_choose_course));
        started(ToChooseCourseActivity.class);
    }

    @Test
    public void studyTabListsJoinedAndStudiedCoursesByStatusAndContinues() {
        // Joined {3, 1} united with studied {1, 2, 12} gives 4 rows, and course 1 appears once.
        join(3, 1);
        OpenCourseActivityFragment study = tab(login(), "学习", OpenCourseActivityFragment.class);
        View v = study.getView();
        await(() -> count(v, R.id.recyclerview) == 4);
        assertEquals("项目管理入门|已学40%|", cell(v, R.id.recyclerview, 0));
        assertEquals("风险识别与应对|已学100%|", cell(v, R.id.recyclerview, 2));
        click(v.findViewById(R.id.required_relat));
        // The tab behind required_relat keeps 2 of the 4 rows, and its row 1 is course 3 at 0%.
        await(() -> count(v, R.id.recyclerview) == 2);
        assertEquals("高效团队建设|已学0%|", cell(v, R.id.recyclerview, 1));
        assertEquals("项目管理入门 课程总结", t(v, R.id.stuied_course));
        click(v.findViewById(R.id.go_on));
        started(CourseDetailsActivity.class, "courseId", 1, "kpointId", 107, "from", "go_on");
        click(v.findViewById(R.id.to_choose_course));
        started(ToChooseCourseActivity.class);
    }

    @Test
    public void studyTabWithoutJoinedOrStudiedCoursesShowsItsEmptyState() {
        // No favourites are seeded, so clearing the study records leaves this user with nothing to
        // list.
        server.data().courseStudies.clear();
        OpenCourseActivityFragment study = tab(login(), "学习", OpenCourseActivityFragment.class);
        View v = study.getView();
        await(() -> visible(v, R.id.none));
        assertFalse(visible(v, R.id.recyclerview) || visible(v, R.id.go_on_linear));
    }

    @Test
    public void studyTabRefusedOrFailedLoadsEndTheirSpinnerAndLoading() {
        OpenCourseActivityFragment study = tab(login(), "学习", OpenCourseActivityFragment.class);
        View v = study.getView();
        SmartRefreshLayout layout = v.findViewById(R.id.refreshLayout);
        // The go-on bar appears only once the first load has finished, so the pulls below do not
        // race it.
        await(() -> visible(v, R.id.go_on_linear));
        pullsSettleRefusedAndOffline(layout);
        // After the refused and offline pulls, switching the list must also close its loading
        // dialog and show the failure toast.
        click(v.findViewById(R.id.required_relat));
        await(AppTestBase::answered);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("获取数据失败，请重试", lastToast());
    }

    @Test
    public void openCoursesRefusedOrFailedLoadsEndTheirSpinner() {
        OpenCourseActivity open = openRow(login(), "公开课", OpenCourseActivity.class);
        OpenCourseFragment all = page(open, 0, OpenCourseFragment.class);
        SmartRefreshLayout layout = all.getView().findViewById(R.id.refreshLayout);
        await(() -> count(all.getView(), R.id.list_view) > 0);
        pullsSettleRefusedAndOffline(layout);
    }

    @Test
    public void requiredCoursesRefusedOrFailedLoadsEndTheirSpinnerAndKeepThePage() throws Exception {
        // A successful pull of this kind later takes 10 rows to 12, so true is the load-more pull
        // and false is the refresh pull.
        RequiredCourseActivity required = openRow(login(), "必修课程", RequiredCourseActivity.class);
        RequiredChildFragment all = page(required, 0, RequiredChildFragment.class);
        SmartRefreshLayout layout = all.getView().findViewById(R.id.refreshLayout);
        await(() -> count(all.getView(), R.id.list_view) == 5);
        // An expired token makes the server refuse the request. The page counter must stay at 1 so
        // the next load-more asks for page 2 again.
        expireToken();
        pullSettles(layout, true);
        assertEquals(1, currentPage(all));
        pullSettles(layout, false);
        // A stopped server makes requests fail at the connection instead of being refused, which
        // takes the other error path.
        server.stop();
        pullSettles(layout, true);
        assertEquals(1, currentPage(all));
        pullSettles(layout, false);
    }

    @Test
    public void electiveAndRequiredCoursesListAssignedCoursesWithProgress() {
        MainActivity main = login();
        View elective = root(openRow(main, "选修课程", ChoosedCourseAcitivty.class));
        await(() -> count(elective, R.id.list_view) == 7);
        assertEquals("选修课程", t(elective, R.id.title_text));
        // Course 3 is the first elective row; the empty text between its title and view count
        // gives the double bar.
        assertEquals("高效团队建设||910人观看|0%|", cell(elective, R.id.list_view, 0));
        click(item(elective, R.id.list_view, 0));
        started(CourseDetailsActivity.class, "courseId", 3);
        RequiredCourseActivity required = openRow(main, "必修课程", RequiredCourseActivity.class);
        ViewPager pager = required.findViewById(R.id.view_pager);
        View all = ((ViewPagerAdapter) pager.getAdapter()).getItem(0).getView();
        await(() -> count(all, R.id.list_view) == 5);
        assertEquals("项目管理入门||1,280人观看|40%|", cell(all, R.id.list_view, 0));
        pager.setCurrentItem(2);
        pass(Duration.ofMillis(100));
        View done = ((ViewPagerAdapter) pager.getAdapter()).getItem(2).getView();
        await(() -> count(done, R.id.list_view) == 2);
        // Course 7 (one lesson) gets studied elsewhere; the "刷新" event reloads the lists.
        CourseStudy s = Data.insert(server.data().courseStudies, new CourseStudy());
        s.userId = 1;
        s.courseId = 7;
        s.lessionnum = 1;
        // With one lesson recorded for a one-lesson course, course 7 becomes the third finished
        // required course once the lists reload.
        s.lessons.add(new CourseStudy.Lesson());
        EventBus.getDefault().post("刷新");
        pass(Duration.ofSeconds(2));
        await(() -> count(done, R.id.list_view) == 3);
    }

    @Test
    public void electiveCoursesOfAUserWithoutAnyShowTheEmptyText() {
        // A second user with no assigned courses, so the elective list comes back empty.
        View elective = root(openRow(login("13800000002", "654321"), "选修课程", ChoosedCourseAcitivty.class));
        await(() -> visible(elective, R.id.null_text));
        assertFalse(visible(elective, R.id.list_view));
    }

    @Test
    public void libraryListsDocumentsBySubjectAndOrderAndOpensThem() throws Exception {
        MineWenKuActivity library = openRow(login(), "我的文库", MineWenKuActivity.class);
        View v = root(library);
        // recycler_one lists the 4 subject groups, while the documents arrive 10 to a page.
        await(() -> count(v, R.id.course_list_view) == 10 && count(v, R.id.recycler_one) == 4);
        assertEquals("我的文库", t(v, R.id.title_text));
        assertEquals("员工手册（2025版）|人事制度|入职、考勤、福利与行为规范。|", cell(v, R.id.course_list_view, 0));
        // A document without a summary shows the "暂无简介" placeholder.
        assertEquals("采购付款流程说明|财务制度|暂无简介|", cell(v, R.id.course_list_view, 3));
        more(v, R.id.course_list_view, library::onLoadmore, 12);
        assertTrue(lastPage(v));
        click(v.findViewById(R.id.subject_title_layout));
        assertTrue(visible(v, R.id.sort_linear));
        View rules = item(v, R.id.recycler_one, 1);
        assertEquals("制度规范|人事制度|财务制度|", shown(rules));
        // The group row shows its title first and then its subjects, so child position 1 of the
        // inner list is "财务制度".
        click(((RecyclerView) rules.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(1).itemView);
        pass(Duration.ofSeconds(2));
        await(() -> count(v, R.id.course_list_view) == 2);
        assertEquals("财务制度", t(v, R.id.subject_title_text));
        assertFalse(visible(v, R.id.sort_linear));
        click(v.findViewById(R.id.radio1));
        // The count stays 2 while the order changes, so the poll also waits for the first row to
        // change.
        await(() -> count(v, R.id.course_list_view) == 2 && cell(v, R.id.course_list_view, 0).startsWith("采购付款流程说明"));
        click(item(v, R.id.course_list_view, 0));
        // The url is built from the stub server's address, so it matches whichever port the server
        // took.
        started(PDFDetailsActivity.class, "name", "采购付款流程说明", "type", "online",
                "url", "https://" + server.address() + "/files/library/document.pdf");
        click(v.findViewById(R.id.right_image));
        started(HomeSearchActivity.class);
    }

    @Test
    public void emptyLibraryShowsTheEmptyText() {
        // With no documents, the list is hidden and the empty text shown.
        server.data().documents.clear();
        View v = root(openRow(login(), "我的文库", MineWenKuActivity.class));
        await(() -> visible(v, R.id.null_text));
        assertFalse(visible(v, R.id.course_list_view));
    }

    @Test
    public void failedElectiveAndLibraryLoadsEndTheirSpinnersAndKeepThePage() throws Exception {
        MainActivity main = login();
        ChoosedCourseAcitivty elective = openRow(main, "选修课程", ChoosedCourseAcitivty.class);
        View v = root(elective);
        await(() -> count(v, R.id.list_view) == 7);
        SmartRefreshLayout refresh = v.findViewById(R.id.refreshLayout);
        expireToken();
        // Failed load-more on the elective list must leave its page counter at 1.
        pullSettles(refresh, true);
        assertEquals(1, currentPage(elective));
        MineWenKuActivity library = openRow(main, "我的文库", MineWenKuActivity.class);
        View lib = root(library);
        // The library loads while the token is expired and is left open for the offline pulls
        // below.
        await(() -> count(lib, R.id.course_list_view) == 10);
        server.stop();
        pullSettles(refresh, true);
        assertEquals(1, currentPage(elective));
        // A failed refresh leaves no rows of the cleared list on screen.
        pullSettles(refresh, false);
        assertNull(((RecyclerView) v.findViewById(R.id.list_view)).findViewHolderForAdapterPosition(0));
        pullSettles(lib.findViewById(R.id.refreshLayout), true);
        pullSettles(lib.findViewById(R.id.refreshLayout), false);
        assertNull(((RecyclerView) lib.findViewById(R.id.course_list_view)).findViewHolderForAdapterPosition(0));
        // Reopening the library while the server is down must still dismiss its loading dialog.
        openRow(main, "我的文库", MineWenKuActivity.class);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void collectionListsCollectedCoursesWhoseRowsSlideOpenToDelete() {
        // Row 0 shows the add time of the second-joined course, so the collection lists the
        // latest-joined course first.
        join(5, 9);
        View v = root(openRow(login(), "我的收藏", MyCollectActivity.class));
        await(() -> count(v, R.id.list_view) == 2);
        ListView list = v.findViewById(R.id.list_view);
        View row = list.getChildAt(0);
        assertEquals("Excel 函数与图表|2025-06-02 09:00:00|", shown(row.findViewById(R.id.course_name)) + shown(row.findViewById(R.id.collect_time)));
        long now = SystemClock.uptimeMillis();
        // All three events share one down time and y = 20. The 300 px leftward drag, from x = 400
        // to x = 100, must scroll the row open to reveal its delete menu.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 200, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 20, 0));
        assertTrue(row.getScrollX() > 0);
        click(row.findViewById(R.id.menu_delete));
        // Deleting one of the 2 rows leaves 1, so the empty text stays hidden.
        assertEquals(1, count(v, R.id.list_view));
        assertFalse(visible(v, R.id.null_text));
    }

    @Test
    public void emptyCollectionShowsTheEmptyText() {
        // No favourites are seeded for this user.
        View v = root(openRow(login(), "我的收藏", MyCollectActivity.class));
        await(() -> visible(v, R.id.null_text));
    }

    @Test
    public void postCoursesSettleAndKeepTheirPageWhenTheirRequestsFail() throws Exception {
        PostCourseActivity post = openRow(login(), "岗位课程", PostCourseActivity.class);
        View v = root(post);
        await(() -> count(v, R.id.recyclerview) == 10 && t(v, R.id.all_course).equals("12"));
        SmartRefreshLayout layout = v.findViewById(R.id.refreshLayout);
        // The token is kept so it can be put back after the refused pull.
        String token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        expireToken();
        pullSettles(layout, true);
        DemoApplication.getInstance().iSharedPreferences.putString("token", token);
        // The restart below reuses this port and the same data object, so the address the app
        // already holds still works.
        int port = server.getPort();
        server.stop();
        pullSettles(layout, true);
        server = StubServer.start(port, server.data());
        pullSettles(layout, true);
        // Two failed load-more pulls and one successful one give 10 + 2 = 12 rows. Any page
        // advance or duplication on failure would change this count.
        assertEquals(12, count(v, R.id.recyclerview));
        // A tab whose list fails closes its loading dialog and keeps none of the old rows on screen.
        server.stop();
        click(v.findViewById(R.id.required_relat));
        await(AppTestBase::answered);
        pass(Duration.ofMillis(100));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The cleared list keeps no laid-out child rows after the failed tab load.
        assertEquals(0, ((RecyclerView) v.findViewById(R.id.recyclerview)).getChildCount());
        pullSettles(layout, false);
        // A refresh against the stopped server ends with the generic failure toast.
        assertEquals("获取数据失败，请重试", lastToast());
    }
}
