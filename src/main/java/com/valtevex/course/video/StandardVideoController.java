// Stand-in for the CC video player's StandardVideoController (the player is not served by any registry): the overlay with the title and the audio cover.
package com.valtevex.course.video;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Laid over the IjkVideoView: the lesson title along the top, and a cover that the app shows for
 * audio lessons (hidden at first).
 */
public class StandardVideoController extends FrameLayout {

    private final View audioBg;
    private final TextView title;

    public StandardVideoController(Context context) {
        super(context);
        audioBg = new View(context);
        audioBg.setBackgroundColor(Color.parseColor("#2b3242"));
        audioBg.setVisibility(GONE);
        addView(audioBg, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setSingleLine();
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
        title.setPadding(pad, pad, pad, pad);
        addView(title, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** The cover shown instead of a picture for audio lessons. */
    public View getAudioBg() {
        return audioBg;
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
