/*
 * Tests the course catalogue tab, the search screen and the course choosing screen against the
 * test server. Each test sets page to the root view of the screen in use, and the helpers view,
 * shown, rows, row, names and text all look up ids under it, so page must be set before any of
 * them run. Rows are read by scrolling each position into view so the RecyclerView binds it. Steps
 * that load data advance the clock and then wait for a row count.
 */
package com.valtevex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtevex.app.HomeSearchActivity;
import com.valtevex.app.R;
import com.valtevex.course.ToChooseCourseActivity;
import com.valtevex.support.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The catalogue (课程 tab), search and choosing courses. */
public class CourseListFragmentTest extends AppTestBase {

    /**
     * Root view searched by every lookup helper; it is switched to another screen's decor view
     * when a test leaves the catalogue.
     */
    private View page;

    private CourseListFragment openCatalogue() {
        CourseListFragment f = tab(login(), "课程", CourseListFragment.class);
        page = f.getView();
        // The first load has ended once rows appear or the empty text shows.
        await(() -> rows(R.id.course_list_view) > 0 || shown(R.id.null_text));
        return f;
    }

    private View view(int id) {
        return page.findViewById(id);
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    private int rows(int id) {
        return ((RecyclerView) view(id)).getAdapter().getItemCount();
    }

    /** The row's view at this position, scrolled into view. */
    private View row(int id, int position) {
        // Advances the clock after scrolling so layout binds the holder; without it
        // findViewHolderForAdapterPosition can return null.
        RecyclerView list = (RecyclerView) view(id);
        list.scrollToPosition(position);
        pass(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The names of the course rows, comma separated. */
    private String names() {
        List<String> names = new ArrayList<>();
        // Scrolls to each row in turn, so a list longer than the screen is read in full.
        for (int i = 0; i < rows(R.id.course_list_view); i++) {
            names.add(((TextView) row(R.id.course_list_view, i).findViewById(R.id.course_name)).getText().toString());
        }
        return String.join(",", names);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Reads SmartRefreshLayout's private loadmoreFinished flag by reflection. A missing field
     * fails the test with an AssertionError.
     */
    private static boolean loadmoreFinished(View layout) {
        try {
            Field f = SmartRefreshLayout.class.getDeclaredField("loadmoreFinished");
            f.setAccessible(true);
            return f.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks a first-level subject in the open panel and waits for the refreshed list. */
    private void pickSubject(int panelList, int position, int expectedRows) {
        // The 2-second pass lets the reload started by the pick come back before the row count is
        // awaited.
        click(row(panelList, position));
        pass(Duration.ofSeconds(2));
        await(() -> rows(R.id.course_list_view) == expectedRows);
    }

    @Test
    public void catalogueFiltersBySubjectTypeAndOrder() {
        openCatalogue();
        assertEquals("课程", text(R.id.title_text));
        View first = row(R.id.course_list_view, 0);
        assertEquals("项目管理入门", ((TextView) first.findViewById(R.id.course_name)).getText().toString());
        assertEquals("视频", ((TextView) first.findViewById(R.id.status)).getText().toString());
        assertEquals("1280人观看", ((TextView) first.findViewById(R.id.course_browse)).getText().toString());
        assertEquals("5课时", ((TextView) first.findViewById(R.id.class_count)).getText().toString());
        // The subject header opens the panel with sort_linear shown and four first-level subjects.
        // Picking index 2 closes the panel, sets the header and reloads four courses.
        click(view(R.id.subject_title_layout));
        assertTrue(shown(R.id.sort_linear));
        await(() -> rows(R.id.recycler_one) == 4);
        pickSubject(R.id.recycler_one, 2, 4);
        assertFalse(shown(R.id.sort_linear));
        assertEquals("职业素养", text(R.id.subject_title_text));
        assertEquals("商务沟通表达,倾听与反馈,职场商务礼仪,电话礼仪规范", names());
        click(view(R.id.order_title_layout));
        // The mp3 filter leaves one course and sets the order header. all_radio returns to four
        // courses, and radio2 keeps four but changes their order.
        click(view(R.id.mp3_radio));
        await(() -> rows(R.id.course_list_view) == 1);
        assertEquals("倾听与反馈", names());
        assertEquals("音频-默认", text(R.id.order_title_text));
        click(view(R.id.all_radio));
        await(() -> rows(R.id.course_list_view) == 4);
        click(view(R.id.radio2));
        await(() -> rows(R.id.course_list_view) == 4);
        assertEquals("全部-热门", text(R.id.order_title_text));
        assertEquals("商务沟通表达,职场商务礼仪,倾听与反馈,电话礼仪规范", names());
        // A second-level subject from the grid under its parent.
        click(view(R.id.subject_title_layout));
        // Row 3 of the panel holds a nested grid of its child subjects; item 1 of that grid
        // narrows the list to two courses.
        RecyclerView children = row(R.id.recycler_one, 3).findViewById(R.id.recycler);
        click(children.findViewHolderForAdapterPosition(1).itemView);
        pass(Duration.ofSeconds(2));
        await(() -> rows(R.id.course_list_view) == 2);
        assertEquals("信息安全基础,密码与账号安全", names());
    }

    @Test
    public void catalogueLoadsMoreToTheLastPageAndRefreshes() {
        CourseListFragment f = openCatalogue();
        // The first page holds 10 of 13 courses. One load more adds the last 3 and sets
        // loadmoreFinished.
        assertEquals(10, rows(R.id.course_list_view));
        assertFalse(loadmoreFinished(view(R.id.refreshLayout)));
        f.onLoadmore(f.refreshLayout);
        pass(Duration.ofSeconds(2));
        await(() -> rows(R.id.course_list_view) == 13);
        assertTrue(loadmoreFinished(view(R.id.refreshLayout)));
        // Removing the first course on the server and refreshing reloads page one from scratch: 10
        // rows, a new first name, and load more open again.
        server.data().courses.remove(0);
        f.onRefresh(f.refreshLayout);
        pass(Duration.ofSeconds(2));
        await(() -> rows(R.id.course_list_view) == 10);
        assertEquals("风险识别与应对", ((TextView) row(R.id.course_list_view, 0).findViewById(R.id.course_name)).getText());
        assertFalse(loadmoreFinished(view(R.id.refreshLayout)));
    }

    @Test
    public void failedLoadClosesTheLoadingAndAnEmptyCatalogueShowsTheEmptyText() {
        // The server's course list gets a null entry. The first load must still end with no dialog
        // showing and the empty text visible.
        server.data().courses.add(null);
        CourseListFragment f = openCatalogue();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shown(R.id.null_text));
        // With no courses, a refresh leaves the list hidden behind the empty text.
        // loadmoreFinished serves as the sign that the refresh has ended.
        server.data().courses.clear();
        f.onRefresh(f.refreshLayout);
        pass(Duration.ofSeconds(2));
        await(() -> loadmoreFinished(view(R.id.refreshLayout)));
        assertTrue(shown(R.id.null_text));
        assertFalse(shown(R.id.course_list_view));
    }

    @Test
    public void failedPullsEndTheirSpinner() {
        CourseListFragment f = openCatalogue();
        // pullSettles is run for each value of its flag while the server is down.
        server.stop();
        pullSettles(f.refreshLayout, false);
        pullSettles(f.refreshLayout, true);
    }

    @Test
    public void searchShowsResultsAndKeepsRecentKeywords() {
        openCatalogue();
        // The search screen starts with no keyword history, so the none view is visible.
        click(view(R.id.right_image));
        HomeSearchActivity search = follow(HomeSearchActivity.class);
        page = search.getWindow().getDecorView();
        assertTrue(shown(R.id.none));
        search("安全", search, 2);
        assertEquals("信息安全基础,密码与账号安全", names());
        // A keyword with no match gives 0 rows and the empty text.
        search("区块链", search, 0);
        await(() -> shown(R.id.null_text));
        search("礼仪", search, 2);
        click(view(R.id.order_title_layout));
        // The pdf filter narrows the two results to one.
        click(view(R.id.pdf_radio));
        await(() -> rows(R.id.course_list_view) == 1);
        assertEquals("电话礼仪规范", names());
        click(view(R.id.search_cancel));
        assertTrue(search.isFinishing());
        // A new search screen lists the keywords, newest first; a tap searches again.
        search = Robolectric.buildActivity(HomeSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeSearchActivity.class)).setup().get();
        page = search.getWindow().getDecorView();
        // The history list lives on the new screen's decor view, which page now points to.
        ListView history = (ListView) view(R.id.recycler_his);
        assertEquals(3, history.getCount());
        assertEquals("礼仪", history.getItemAtPosition(0));
        // Index 2 is the oldest of the three keywords. After it is searched again, the cancel
        // image brings the history back with that keyword first.
        history.performItemClick(null, 2, 2);
        await(() -> rows(R.id.course_list_view) == 2);
        assertEquals("安全", text(R.id.ed_group));
        click(view(R.id.cancel_img));
        assertTrue(shown(R.id.layout_history));
        assertEquals("安全", history.getItemAtPosition(0));
        // Clearing empties the history and shows the none view again.
        click(view(R.id.clear_history));
        assertEquals(0, history.getCount());
        assertTrue(shown(R.id.none));
    }

    private void search(String word, Activity search, int expectedRows) {
        EditText box = search.findViewById(R.id.ed_group);
        box.setText(word);
        // Fires the keyboard search action directly, then waits until the loading dialog has
        // closed and the row count matches.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> !ShadowDialog.getLatestDialog().isShowing() && rows(R.id.course_list_view) == expectedRows);
    }

    @Test
    public void chooseCoursesBySubjectAndOrder() {
        login();
        ToChooseCourseActivity choose = Robolectric.buildActivity(ToChooseCourseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ToChooseCourseActivity.class)).setup().get();
        page = choose.getWindow().getDecorView();
        // The first page shows 10 rows while the count text gives all 13.
        await(() -> rows(R.id.course_list_view) == 10);
        assertEquals("13门课程", text(R.id.course_num));
        click(view(R.id.subject_title_layout));
        assertTrue(shown(R.id.subject_layout));
        await(() -> rows(R.id.one_subject_list_view) == 4);
        // Picking the second first-level subject gives four courses, and its name and course count
        // replace the header texts.
        pickSubject(R.id.one_subject_list_view, 1, 4);
        assertEquals("管理技能", text(R.id.subject_name));
        assertEquals("4门课程", text(R.id.course_num));
        click(view(R.id.order_title_layout));
        // radio3 closes the order panel and reorders the same four courses.
        click(view(R.id.radio3));
        assertFalse(shown(R.id.order_layout));
        await(() -> names().startsWith("绩效面谈技巧"));
        assertEquals("绩效面谈技巧,风险识别与应对,高效团队建设,项目管理入门", names());
        assertEquals("最新", text(R.id.order_title_text));
    }

    @Test
    public void choosingCoursesKeepsItsPageAndNoOldRowsWhenTheListFails() throws Exception {
        login();
        ToChooseCourseActivity choose = Robolectric.buildActivity(ToChooseCourseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ToChooseCourseActivity.class)).setup().get();
        page = choose.getWindow().getDecorView();
        await(() -> rows(R.id.course_list_view) == 10);
        SmartRefreshLayout layout = (SmartRefreshLayout) view(R.id.refreshLayout);
        // Keeps the port so the server can be started again at the same address with the same
        // data.
        int port = server.getPort();
        server.stop();
        // A pull with the server down fails. After the restart the same pull brings the list to
        // all 13 rows, so the failure did not lose the page already reached.
        pullSettles(layout, true);
        server = StubServer.start(port, server.data());
        pullSettles(layout, true);
        assertEquals(13, rows(R.id.course_list_view));
        // Another order whose list fails keeps none of the old rows on screen.
        server.stop();
        click(view(R.id.order_title_layout));
        click(view(R.id.radio3));
        await(AppTestBase::answered);
        pass(Duration.ofMillis(100));
        assertEquals(0, ((RecyclerView) view(R.id.course_list_view)).getChildCount());
    }
}
