package com.valtevex.exam;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valtevex.app.R;
import com.valtevex.entity.EntityExam;
import com.valtevex.support.AppTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the paged question screens (exam, analysis, questionnaire). */
public abstract class ExamTestBase extends AppTestBase {

    /** What the server holds as the answer to the question in the newest record. */
    protected abstract String stored(int qstId);

    /** Builds the timer service the screen started, as Android would. */
    protected static ServiceController<TimeIntentService> startedTimer() {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        return Robolectric.buildService(TimeIntentService.class, started[0]).create().startCommand(0, 1);
    }

    /** Turns the pager to page i and returns that page's fragment. */
    protected static Fragment page(FragmentActivity activity, int i) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("position") == i && f.getView() != null) return f;
        }
        throw new AssertionError("no page " + i);
    }

    protected static String pageText(FragmentActivity activity, int i, int id) {
        return ((TextView) page(activity, i).getView().findViewById(id)).getText().toString();
    }

    /** Answers page i: types the text, or ticks the options by letter; waits until the server holds each step. */
    protected void answer(FragmentActivity activity, int i, String answer) {
        Fragment f = page(activity, i);
        int qstId = ((EntityExam) f.getArguments().getSerializable("entity")).getId();
        EditText edit = f.getView().findViewById(R.id.answer_edit);
        if (edit.getVisibility() == View.VISIBLE) {
            edit.setText(answer);
        } else {
            ViewGroup group = f.getView().findViewById(R.id.option_group);
            if (group.getChildCount() == 0) group = f.getView().findViewById(R.id.option_layout);
            String sofar = "";
            for (char letter : answer.toCharArray()) {
                group.getChildAt(letter - 'A').performClick();
                sofar += letter;
                String expected = group instanceof android.widget.RadioGroup ? String.valueOf(letter) : sofar;
                await(() -> expected.equals(stored(qstId)));
            }
        }
        await(() -> answer.equals(stored(qstId)));
    }

    /** Clicks "确定" in the dialog on top. */
    protected static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
    }
}
