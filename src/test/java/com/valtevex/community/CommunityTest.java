/*
 * Robolectric tests of the community screens against the stub server from AppTestBase. They cover
 * the home page's joined and hot groups, paged topics with new and hot tabs, a group's page with
 * join and leave, the more-groups grid and search, likes, and posting a topic with an uploaded
 * picture. Row helpers lay RecyclerViews out fully so every adapter position has a view to read.
 * Grid helpers build each cell from the adapter directly. The shared server Data is read inside
 * synchronized blocks, and the EventBus default instance is dropped after every test.
 */
package com.valtevex.community;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtevex.app.MainActivity;
import com.valtevex.app.MyCommitActivity;
import com.valtevex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valtevex.support.AppTestBase;

import io.github.yedaxia.richeditor.RichTextEditor;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.model.Data;
import stubserver.model.Exam;
import stubserver.model.Topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommunityTest extends AppTestBase {

    /**
     * The first page of the new tab, ten titles in the order the stub data returns them; several
     * tests compare against it.
     */
    private static final List<String> PAGE_ONE_NEW = Arrays.asList("本周技术分享报名", "用户访谈提纲", "推荐一本入门书",
            "线程池参数怎么定", "交互走查记录", "Maven 离线构建小结", "读书笔记怎么记", "原型工具对比", "代码评审清单", "单元测试怎么写才不脆弱");

    /** Screens left open register on the bus; each test starts with a fresh one. */
    @After
    public void freshBus() throws Exception {
        // Nulling the static field makes the next EventBus.getDefault() build a new bus, so
        // subscriptions from screens of earlier tests no longer receive posts.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Logs in and opens the community from the mine page's row. */
    private MyCommitActivity home() {
        MyCommitActivity home = openRow(login(), "社区", MyCommitActivity.class);
        // The home page is ready once the first topic page, ten rows, is bound.
        await(() -> texts(home, R.id.list_view, R.id.topic_title).size() == 10);
        return home;
    }

    /** Lays every row of the list out and returns them. */
    private static List<View> rows(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        int any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        list.measure(any, any);
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    private static List<String> texts(Activity a, int listId, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(a, listId)) {
            // Reads one TextView per row, so the list has the same length and order as the
            // adapter.
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static List<String> gridNames(Activity a) {
        AdapterView<?> grid = a.findViewById(R.id.group_grid);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each cell is built fresh through getView with no recycled view, so names come from
            // adapter data without laying the grid out.
            names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.group_name)).getText().toString());
        }
        return names;
    }

    private static void clickGridItem(Activity a, int position) {
        AdapterView<?> grid = a.findViewById(R.id.group_grid);
        // The position is passed as both position and id; the click listener receives it the same
        // way a real tap would supply it.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** Opens the third hot group (读书会) from the community home. */
    private static GroupDetailActivity readingGroup(MyCommitActivity home) {
        // Waits for all four hot groups. Index 2 is then the third row, 读书会.
        await(() -> texts(home, R.id.hot_group_ry, R.id.group_name).size() == 4);
        click(rows(home, R.id.hot_group_ry).get(2));
        return follow(GroupDetailActivity.class);
    }

    private boolean member(int groupId) {
        synchronized (server.data()) {
            // True when user 1 has a membership row for this group id. It is read under the Data
            // lock like every other server data access here.
            return server.data().groupMembers.stream().anyMatch(m -> m.groupId == groupId && m.userId == 1);
        }
    }

    @Test
    public void homeShowsMyAndHotGroupsAndPagedTopicsNewAndHot() {
        MyCommitActivity home = home();
        await(() -> texts(home, R.id.hot_group_ry, R.id.group_name).size() == 4);
        await(() -> texts(home, R.id.mine_group_ry, R.id.group_name).equals(Arrays.asList("Java开发", "产品设计")));
        assertEquals(Arrays.asList("Java开发", "产品设计", "读书会", "跑步俱乐部"), texts(home, R.id.hot_group_ry, R.id.group_name));
        assertEquals(PAGE_ONE_NEW, texts(home, R.id.list_view, R.id.topic_title));
        // Load-more is called directly on the activity. After the 2 s clock step, page two adds
        // three rows for thirteen, and the last two are checked at indexes 11–12.
        home.onLoadmore(home.findViewById(R.id.refreshLayout));
        pass(Duration.ofSeconds(2));
        await(() -> texts(home, R.id.list_view, R.id.topic_title).size() == 13);
        assertEquals(Arrays.asList("需求评审模板分享", "Java 17 新特性整理"), texts(home, R.id.list_view, R.id.topic_title).subList(11, 13));
        // The hot tab starts again from page 1, most liked first.
        click(home.findViewById(R.id.hot_relate));
        // Switching tabs replaces the list with page one of the hot order, so the count falls back
        // to ten.
        await(() -> texts(home, R.id.list_view, R.id.topic_title).size() == 10);
        List<String> hot = texts(home, R.id.list_view, R.id.topic_title);
        assertEquals(Arrays.asList("三月共读：《人月神话》", "代码评审清单", "本周技术分享报名"), hot.subList(0, 3));
        // The most liked topic carries two likes.
        assertEquals("2", texts(home, R.id.list_view, R.id.zan_num).get(0));
    }

    @Test
    public void failedTopicLoadsEndTheirSpinners() {
        MyCommitActivity home = home();
        await(AppTestBase::answered);
        SmartRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        // With the server stopped, both pulls below must settle their spinners instead of hanging.
        server.stop();
        pullSettles(refresh, true);
        // A failed refresh leaves no rows of the cleared lists on screen.
        pullSettles(refresh, false);
        for (int id : new int[]{R.id.list_view, R.id.mine_group_ry, R.id.hot_group_ry}) {
            // No view holder at position 0 means the list, and both group lists, are empty after
            // the failed load.
            assertNull(((RecyclerView) home.findViewById(id)).findViewHolderForAdapterPosition(0));
        }
    }

    @Test
    public void withoutGroupsPostingAsksToJoinAndOtherBusMessagesAddNothing() throws Exception {
        synchronized (server.data()) {
            // User 1 leaves every group before the home page loads, so the joined-groups list
            // hides and the empty text shows.
            server.data().groupMembers.removeIf(m -> m.userId == 1);
        }
        MyCommitActivity home = home();
        await(() -> home.findViewById(R.id.mine_group_ry).getVisibility() == View.GONE);
        assertEquals("暂无加入的小组", text(home, R.id.mine_group_ry_null));
        // With no joined group the add button only toasts and starts no screen.
        click(home.findViewById(R.id.community_add));
        assertEquals("请先加入小组", lastToast());
        assertNull(nextStarted());
        // A bare "刷新" string on the bus, followed by the clock step, must leave exactly the first
        // page: no duplicated or appended rows.
        EventBus.getDefault().post("刷新");
        pass(Duration.ofSeconds(2));
        await(AppTestBase::answered);
        assertEquals(PAGE_ONE_NEW, texts(home, R.id.list_view, R.id.topic_title));
    }

    @Test
    public void groupHomeShowsItsTopicsAndJoinsAndLeaves() {
        MyCommitActivity home = home();
        GroupDetailActivity group = readingGroup(home);
        await(() -> "读书会".equals(text(group, R.id.group_name)) && texts(group, R.id.list_view, R.id.topic_title).size() == 3);
        assertEquals(Arrays.asList("推荐一本入门书", "读书笔记怎么记", "三月共读：《人月神话》"), texts(group, R.id.list_view, R.id.topic_title));
        assertEquals("加入小组", text(group, R.id.join_text));

        // Joining flips the button text and adds a server membership for group 3. After the 2 s
        // step the home page's joined list gains 读书会 at the end.
        click(group.findViewById(R.id.join_text));
        await(() -> "退出小组".equals(text(group, R.id.join_text)));
        assertTrue(member(3));
        pass(Duration.ofSeconds(2));
        await(() -> texts(home, R.id.mine_group_ry, R.id.group_name).equals(Arrays.asList("Java开发", "产品设计", "读书会")));

        // The second click leaves the group: toast, membership gone, and the home list back to
        // two.
        click(group.findViewById(R.id.join_text));
        await(() -> "加入小组".equals(text(group, R.id.join_text)));
        assertEquals("已退出小组", lastToast());
        assertFalse(member(3));
        pass(Duration.ofSeconds(2));
        await(() -> texts(home, R.id.mine_group_ry, R.id.group_name).size() == 2);
    }

    @Test
    public void groupTopicPullsEndWhenRefusedOrOffline() {
        MyCommitActivity home = home();
        GroupDetailActivity group = readingGroup(home);
        await(() -> texts(group, R.id.list_view, R.id.topic_title).size() == 3);
        // The group's topics live in a fragment inside group_topic_layout, so its refresh layout
        // is looked up in the fragment's view, not the activity's.
        SmartRefreshLayout layout = group.getSupportFragmentManager().findFragmentById(R.id.group_topic_layout)
                .getView().findViewById(R.id.refreshLayout);
        pullsSettleRefusedAndOffline(layout);
    }

    @Test
    public void moreGroupsAndSearch() {
        MyCommitActivity home = home();
        click(home.findViewById(R.id.mine_group_more));
        // The same activity serves both lists; its title tells which list it shows.
        CommunityMoreGroupActivity mine = follow(CommunityMoreGroupActivity.class);
        assertEquals("我的小组", text(mine, R.id.title_text));
        await(() -> gridNames(mine).equals(Arrays.asList("Java开发", "产品设计")));

        click(home.findViewById(R.id.hot_group_more));
        CommunityMoreGroupActivity hot = follow(CommunityMoreGroupActivity.class);
        assertEquals("热门小组", text(hot, R.id.title_text));
        await(() -> gridNames(hot).size() == 6);
        assertEquals(Arrays.asList("Java开发", "产品设计", "读书会", "跑步俱乐部", "新员工之家", "摄影爱好者"), gridNames(hot));
        // Position 5 is the sixth hot group, 摄影爱好者, and tapping it opens that group's page.
        clickGridItem(hot, 5);
        GroupDetailActivity group = follow(GroupDetailActivity.class);
        await(() -> "摄影爱好者".equals(text(group, R.id.group_name)));

        click(home.findViewById(R.id.community_search));
        CommunitySearchActivity search = follow(CommunitySearchActivity.class);
        // Search fills a group grid and a topic list. "读书" matches one group and one topic title.
        type(search, R.id.search_edit, "读书");
        click(search.findViewById(R.id.search_text));
        await(() -> gridNames(search).size() == 1);
        assertEquals(Arrays.asList("读书会"), gridNames(search));
        assertEquals(Arrays.asList("读书笔记怎么记"), texts(search, R.id.list_view, R.id.topic_title));
        type(search, R.id.search_edit, "没有这个词");
        click(search.findViewById(R.id.search_text));
        // A term with no match shows null_text and leaves the grid empty.
        await(() -> search.findViewById(R.id.null_text).getVisibility() == View.VISIBLE);
        assertTrue(gridNames(search).isEmpty());
    }

    @Test
    public void likeCountsOncePerUser() {
        MyCommitActivity home = home();
        // The first row of the new tab is topic 13, starting at zero likes.
        assertEquals("0", texts(home, R.id.list_view, R.id.zan_num).get(0));
        click(rows(home, R.id.list_view).get(0).findViewById(R.id.zan_layout));
        await(() -> "点赞成功".equals(lastToast()));
        assertEquals("1", texts(home, R.id.list_view, R.id.zan_num).get(0));
        synchronized (server.data()) {
            // The like is stored on the server as a record for topic 13 and user 1.
            assertTrue(server.data().topicLikes.stream().anyMatch(l -> l.topicId == 13 && l.userId == 1));
        }
        pass(Duration.ofSeconds(2));
        // After the reload the count still comes from the server; a second like by the same user
        // toasts and changes nothing.
        await(() -> texts(home, R.id.list_view, R.id.topic_title).size() == 10);
        assertEquals("1", texts(home, R.id.list_view, R.id.zan_num).get(0));
        click(rows(home, R.id.list_view).get(0).findViewById(R.id.zan_layout));
        await(() -> "您已经赞过了".equals(lastToast()));
        assertEquals("1", texts(home, R.id.list_view, R.id.zan_num).get(0));
    }

    /** The picker's answer: a picture in a content provider with a MediaStore DATA column. */
    public static class Pictures extends ContentProvider {
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{file.getPath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void postATopicWithAPictureIntoAChosenGroup() throws Exception {
        Pictures.file = File.createTempFile("pic", ".png");
        Files.write(Pictures.file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        Robolectric.setupContentProvider(Pictures.class, "test.pictures");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyCommitActivity home = home();
        await(() -> texts(home, R.id.mine_group_ry, R.id.group_name).size() == 2);
        click(home.findViewById(R.id.community_add));
        AddTopicActivity add = follow(AddTopicActivity.class);
        click(add.findViewById(R.id.choose_group));
        CommunityMoreGroupActivity choose = follow(CommunityMoreGroupActivity.class);
        await(() -> gridNames(choose).size() == 2);
        clickGridItem(choose, 1);
        assertTrue(choose.isFinishing());
        assertEquals("产品设计", text(add, R.id.group_name));

        type(add, R.id.et_new_title, "原型评审约时间");
        ViewGroup editor = add.findViewById(R.id.rich_editor);
        ((EditText) editor.getChildAt(0)).setText("周三下午可以吗");
        click(add.findViewById(R.id.add_pic));
        Intent pick = started();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.pictures/1")));
        await(() -> ((RichTextEditor) editor).getHtmlContent().contains("/upload/file?id="));
        click(add.findViewById(R.id.publish));
        await(add::isFinishing);
        assertEquals("提交成功", lastToast());
        Data data = server.data();
        synchronized (data) {
            // The new topic is the last one in the list. The picture is upload 0, as the data
            // holds no earlier upload.
            Topic topic = data.topics.get(data.topics.size() - 1);
            Exam.Upload picture = data.uploads.get(0);
            assertEquals(2, topic.groupId);
            assertEquals("原型评审约时间", topic.title);
            // The stored content is the paragraph followed by the img tag, built from the server
            // address and the upload id.
            assertEquals("<p>周三下午可以吗</p><img src=\"https://" + server.address() + "/upload/file?id=" + picture.id + "\"/>", topic.content);
            assertEquals("topic", picture.base);
            assertEquals(Arrays.toString(Files.readAllBytes(Pictures.file.toPath())), Arrays.toString(picture.bytes));
        }
        // Hands the add screen's result to the home page the way the framework would on return.
        // This puts the new topic first in the list.
        shadowOf(home).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        await(() -> texts(home, R.id.list_view, R.id.topic_title).indexOf("原型评审约时间") == 0);
        assertEquals("周三下午可以吗", texts(home, R.id.list_view, R.id.topic_content).get(0));
    }

    @Test
    public void postChecksAndServerRefusalKeepTheScreenThenPostsIntoTheGroup() {
        MyCommitActivity home = home();
        await(() -> texts(home, R.id.mine_group_ry, R.id.group_name).size() == 2);
        click(home.findViewById(R.id.community_add));
        AddTopicActivity fromHome = follow(AddTopicActivity.class);
        type(fromHome, R.id.et_new_title, "标题");
        // Posting from the home page without choosing a group is refused locally.
        click(fromHome.findViewById(R.id.publish));
        assertEquals("请选择小组", lastToast());

        GroupDetailActivity group = readingGroup(home);
        await(() -> "读书会".equals(text(group, R.id.group_name)));
        click(group.findViewById(R.id.add_topic));
        AddTopicActivity add = follow(AddTopicActivity.class);
        assertEquals("读书会", text(add, R.id.group_name));
        // Opened from a group's page, the group is fixed and the chooser does not respond to
        // clicks.
        assertFalse(add.findViewById(R.id.choose_group).isClickable());
        click(add.findViewById(R.id.publish));
        assertEquals("请输入标题", lastToast());
        type(add, R.id.et_new_title, "四月共读书目");
        click(add.findViewById(R.id.publish));
        assertEquals("内容不能为空～", lastToast());
        ((EditText) ((ViewGroup) add.findViewById(R.id.rich_editor)).getChildAt(0)).setText("《设计模式》");
        click(add.findViewById(R.id.publish));
        // Title and content pass the local checks, but the server refuses because user 1 is not a
        // member. The screen stays open and no topic is added beyond the 13 already there.
        await(() -> "请先加入该小组".equals(lastToast()));
        assertFalse(add.isFinishing());
        assertEquals(13, server.data().topics.size());

        click(group.findViewById(R.id.join_text));
        await(() -> "退出小组".equals(text(group, R.id.join_text)));
        click(add.findViewById(R.id.publish));
        await(add::isFinishing);
        // After joining, publishing finishes the screen; passing its result back to the group page
        // makes that page reload, and the new topic comes first of four.
        shadowOf(group).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        pass(Duration.ofSeconds(2));
        await(() -> texts(group, R.id.list_view, R.id.topic_title).size() == 4);
        assertEquals("四月共读书目", texts(group, R.id.list_view, R.id.topic_title).get(0));
    }
}
