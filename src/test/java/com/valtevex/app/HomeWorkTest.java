/*
 * Checks the homework screen a training plan opens: loading its name and time, attaching a picture
 * from the gallery or camera, submitting an answer and/or picture, and viewing the teacher's
 * report. Picture results are fed back through Robolectric shadows as the picking app would return
 * them. The stub server's `homeworkAnswers` list shows what was stored, and the uploaded file is
 * downloaded again over HTTP to compare its bytes.
 */
package com.valtevex.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.valtevex.support.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.model.Exam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeWorkTest extends AppTestBase {

    /**
     * Returns the server's live answer list, not a copy, while holding the lock on its data
     * object, so later calls see later submissions.
     */
    private List<Exam.HomeworkAnswer> stored() {
        synchronized (server.data()) {
            return server.data().homeworkAnswers;
        }
    }

    /** As a plan's HOMEWORK task opens it (TrainMissionFragment). */
    private static HomeWorkActivity open(Activity from, int id) {
        // The plan id is fixed at 1 for every homework opened this way.
        from.startActivity(new Intent(from, HomeWorkActivity.class).putExtra("id", id).putExtra("planId", 1));
        HomeWorkActivity work = follow(HomeWorkActivity.class);
        // The name field being filled is the sign that the homework details have arrived.
        await(() -> !text(work, R.id.home_work_name).isEmpty());
        return work;
    }

    /** Picks the source in dialog_change_head and hands the picture back as that app would. */
    private static void addPicture(HomeWorkActivity work, int button, String action, Intent result) {
        click(work.findViewById(R.id.button_input));
        // Taps the gallery or camera button in the source dialog that the attach button opens.
        click(ShadowDialog.getLatestDialog().findViewById(button));
        Intent started = started();
        // The action of the started intent shows which source the button launched.
        assertEquals(action, started.getAction());
        shadowOf(work).receiveResult(started, Activity.RESULT_OK, result);
        // The picture view becoming visible shows that the returned result was accepted.
        await(() -> work.findViewById(R.id.pic).getVisibility() == View.VISIBLE);
    }

    @Test
    public void homeworkWithAPictureFromTheGalleryIsSubmitted() throws Exception {
        HomeWorkActivity work = open(login(), 1);
        assertEquals("岗位安全操作心得", text(work, R.id.home_work_name));
        assertEquals("2024-03-10 09:00:00", text(work, R.id.home_work_time));
        byte[] photo = "现场照片".getBytes(StandardCharsets.UTF_8);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The content resolver returns exactly these bytes for the URI, which makes the served
        // file comparable with them.
        shadowOf(work.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo));
        addPicture(work, R.id.picture_btn, Intent.ACTION_PICK, new Intent().setData(uri));
        type(work, R.id.ed_home_work, "严格执行交接班检查。");
        click(work.findViewById(R.id.tijiao));
        await(() -> "提交成功".equals(lastToast()));
        assertTrue(work.isFinishing());

        // Index 0 already holds the marked homework's answer, so the new submission is at index 1.
        Exam.HomeworkAnswer answer = stored().get(1);
        assertEquals("严格执行交接班检查。", answer.answer);
        assertEquals("https://" + server.address() + "/upload/file?id=1", answer.url);
        // Downloading the stored URL must return the original bytes, showing the upload carried
        // the picture unchanged.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(answer.url).build()).execute().body().bytes();
        assertArrayEquals(photo, served);
    }

    @Test
    public void homeworkNeedsAnAnswerOrAPictureAndAMarkedOneStays() {
        MainActivity main = login();
        HomeWorkActivity work = open(main, 1);
        click(work.findViewById(R.id.tijiao));
        // Neither an answer nor a picture is given, so the submission is rejected on the click
        // itself, without waiting.
        assertEquals("答案和附件至少填写一个", lastToast());

        // The camera path runs with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        addPicture(work, R.id.camera_btn, MediaStore.ACTION_IMAGE_CAPTURE,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        click(work.findViewById(R.id.tijiao));
        // A picture-only submission is stored with an empty answer text.
        await(() -> stored().size() == 2);
        assertEquals("", stored().get(1).answer);
        assertTrue(stored().get(1).url.endsWith("/upload/file?id=1"));

        // Homework 2 is already marked, so the server refuses the new answer, the screen stays
        // open and the stored answer is unchanged.
        HomeWorkActivity marked = open(main, 2);
        type(marked, R.id.ed_home_work, "补充：集合点清点改为分区负责。");
        click(marked.findViewById(R.id.tijiao));
        await(() -> "作业已批阅，不能再提交".equals(lastToast()));
        assertFalse(marked.isFinishing());
        assertEquals("演练中疏散有序，但集合点清点人数较慢。", stored().get(0).answer);
    }

    @Test
    public void reportShowsTheTeachersScoreAndRemark() {
        MainActivity main = login();
        // The "name" extra becomes the report's title, while the score and remark come from the
        // stored marked answer.
        main.startActivity(new Intent(main, HomeWorkReportActivity.class).putExtra("id", 2).putExtra("planId", 1).putExtra("name", "安全培训计划"));
        HomeWorkReportActivity report = follow(HomeWorkReportActivity.class);
        await(() -> !text(report, R.id.score).isEmpty());
        assertEquals("90", text(report, R.id.score));
        assertEquals("总结到位，条理清晰。", text(report, R.id.remark).trim());
        assertEquals("安全培训计划", text(report, R.id.title_text));

        // Homework 1 has no submission in a fresh run, so its report only shows the not-submitted
        // toast.
        main.startActivity(new Intent(main, HomeWorkReportActivity.class).putExtra("id", 1).putExtra("planId", 1).putExtra("name", "安全培训计划"));
        follow(HomeWorkReportActivity.class);
        await(() -> "作业未提交".equals(lastToast()));
    }
}
