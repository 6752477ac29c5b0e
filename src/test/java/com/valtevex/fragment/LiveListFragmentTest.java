/*
 * Tests the live tab against the test server. openLive logs in and waits for the first answer,
 * rows are read or tapped after scrolling them into view, and each tap is checked by its toast or
 * by the screen it starts. Schedules on the server decide each row's status text, and tests change
 * server data before openLive to steer what the load returns.
 */
package com.valtevex.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easefun.polyv.cloudclass.watch.PolyvCloudClassHomeActivity;
import com.valtevex.app.LivePlayActivity;
import com.valtevex.app.R;
import com.valtevex.support.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import stubserver.model.LiveCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LiveListFragmentTest extends AppTestBase {

    /**
     * Set by openLive; every helper below reads these fields, so openLive must run first.
     */
    private LiveListFragment live;
    private RecyclerView list;

    /** Logs in, opens the 直播 tab and waits until its first answer is shown. */
    private void openLive() {
        live = tab(login(), "直播", LiveListFragment.class);
        list = live.getView().findViewById(R.id.course_list_view);
        TextView empty = live.getView().findViewById(R.id.null_text);
        // The load is over once rows appear or the empty text shows.
        await(() -> list.getAdapter().getItemCount() > 0 || empty.getVisibility() == View.VISIBLE);
    }

    private String row(int position, int id) {
        list.scrollToPosition(position);
        pass(Duration.ofMillis(100));
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 only brings the row into view and returns null; tap relies on this.
        return id == 0 ? null : ((TextView) item.findViewById(id)).getText().toString();
    }

    private void tap(int position) {
        row(position, 0);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void listShowsStatusByScheduleAndPagesAndRefreshes() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Entry 11 is given a schedule that spans now, from 600 000 ms (ten minutes) before to 3
        // 600 000 ms (an hour) after, written in the minute format the server uses.
        LiveCourse started = server.data().lives.get(11);
        started.beginTime = f.format(new Date(System.currentTimeMillis() - 600_000));
        started.endTime = f.format(new Date(System.currentTimeMillis() + 3_600_000));
        openLive();
        assertEquals("直播", ((TextView) live.getView().findViewById(R.id.title_text)).getText().toString());
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("安全生产常设直播间", row(0, R.id.course_name));
        // Rows 0 and 2 share one status text, and rows 3 and 6 each show another.
        assertEquals("进行中", row(0, R.id.status));
        assertEquals("386人观看", row(0, R.id.course_browse));
        assertEquals("团队领导力提升", row(2, R.id.course_name));
        assertEquals("进行中", row(2, R.id.status));
        assertEquals("未开始", row(3, R.id.status));
        assertEquals("已结束", row(6, R.id.status));
        assertEquals("Excel 数据分析实战", row(6, R.id.course_name));
        // Load more adds the last two entries, 12 in all. Dropping the first entry and refreshing
        // reloads the first page with a new first row.
        live.onLoadmore(live.refreshLayout);
        pass(Duration.ofSeconds(2));
        await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("高效会议组织方法", row(11, R.id.course_name));
        server.data().lives.remove(0);
        live.onRefresh(live.refreshLayout);
        pass(Duration.ofSeconds(2));
        await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("新员工入职培训直播间", row(0, R.id.course_name));
    }

    @Test
    public void emptyListShowsEmptyTextAndFailureToasts() {
        // With no live entries the list is hidden and the empty text shown. A refresh with the
        // server down then shows a toast.
        server.data().lives.clear();
        openLive();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, live.getView().findViewById(R.id.null_text).getVisibility());
        server.stop();
        live.onRefresh(live.refreshLayout);
        pass(Duration.ofSeconds(2));
        await(() -> "获取数据失败，请重试".equals(lastToast()));
    }

    @Test
    public void failedPullsEndTheirSpinnerAndAFailedRefreshShowsNoOldRows() {
        openLive();
        server.stop();
        pullSettles(live.refreshLayout, true);
        pullSettles(live.refreshLayout, false);
        // After both failed pulls the list holds no child views.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void notStartedAndEndedRoomsOnlyToast() {
        openLive();
        // Rows 3 and 6 only show toasts; a second later no activity has been started.
        tap(3);
        assertEquals("直播未开始", lastToast());
        tap(6);
        assertEquals("直播已结束", lastToast());
        pass(Duration.ofSeconds(1));
        assertNull(nextStarted());
    }

    @Test
    public void polyvRoomOpensWatchScreenWithChannelAndViewer() {
        openLive();
        tap(0);
        // The tap shows a ProgressDialog, which closes once the watch screen opens.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        PolyvCloudClassHomeActivity room = follow(PolyvCloudClassHomeActivity.class);
        assertFalse(progress.isShowing());
        Intent intent = room.getIntent();
        // The extras carry the viewer id, the nickname and an avatar URL built from the server
        // address.
        assertEquals("1", intent.getStringExtra("viewerId"));
        assertEquals("demo", intent.getStringExtra("nickName"));
        assertEquals("https://" + server.address() + "/images/avatar/1.png", intent.getStringExtra("avatarUrl"));
        // The watch screen's first content child shows the channel number and the viewer name.
        TextView shown = (TextView) ((ViewGroup) room.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("频道号：2150601\n观众：演示用户", shown.getText().toString());
    }

    @Test
    public void polyvLoginRefusalShowsItsMessageAndOpensNothing() {
        // A blank room id makes the login refuse with a toast; the dialog closes and nothing
        // starts.
        server.data().lives.get(0).roomId = " ";
        openLive();
        tap(0);
        await(() -> "频道号不能为空".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        pass(Duration.ofSeconds(1));
        assertNull(nextStarted());
    }

    @Test
    public void ccRoomOpensLivePlayShowingTheRoomAndViewer() {
        openLive();
        tap(1);
        LivePlayActivity play = follow(LivePlayActivity.class);
        assertFalse(play.isFinishing());
        // The title joins the room id and the viewer name.
        assertEquals("房间号：4A1C2E7F9B3D5E60A1B2C3D4E5F60718 观众：演示用户", text(play, R.id.title_text));
    }

    @Test
    public void ccRoomFailedLoginToastsAndOpensNoPlayScreen() {
        // With no cc id on the first user the login fails, a toast shows, and no play screen
        // starts.
        server.data().users.get(0).ccId = null;
        openLive();
        tap(1);
        await(() -> "登录失败，退出重新登录".equals(lastToast()));
        pass(Duration.ofSeconds(1));
        assertNull(nextStarted());
    }
}
