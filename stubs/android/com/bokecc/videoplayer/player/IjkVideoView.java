// Stand-in for the CC/ijk video player view (not served by any registry; a renderer, so no decoding): keeps url, position, speed and play state.
package com.bokecc.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valtevex.course.video.StandardVideoController;

/**
 * A black frame that plays nothing but behaves like a player: startPlay() with a url set puts it in
 * the playing state (3) at once, and the position then runs with SystemClock.uptimeMillis() times
 * the speed until pause() or release(). The controller view is shown on top of it.
 * States: 0 idle, -1 error (no url), 3 playing, 4 paused. The media has no known length, so playback
 * never ends by itself and the {@link UpdateNotify} is only kept.
 */
public class IjkVideoView extends FrameLayout {

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;

    /** Told when the player moves on to the next item. */
    public interface UpdateNotify {
        void setNext();
    }

    private PlayerConfig playerConfig;
    private StandardVideoController controller;
    private UpdateNotify notify;
    private String url;
    private int state = STATE_IDLE;
    private float speed = 1f;
    /** Position (ms) at clockStart; while playing the position advances from here. */
    private long basePosition;
    private long clockStart;
    /** Where the next startPlay() of a new media begins (ms). */
    private long startPosition;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    public void setNotify(UpdateNotify notify) {
        this.notify = notify;
    }

    /** A new media: playback stops and the position goes back to 0. */
    public void setUrl(String url) {
        this.url = url;
        state = STATE_IDLE;
        basePosition = 0;
        startPosition = 0;
    }

    /** Shows the controller over the picture, replacing any earlier one. */
    public void setVideoController(StandardVideoController controller) {
        if (this.controller == controller) {
            return;
        }
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            if (controller.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Plays the url from the start, or resumes where pause() left it. */
    public void startPlay() {
        if (TextUtils.isEmpty(url)) {
            state = STATE_ERROR;
            return;
        }
        if (state == STATE_PLAYING) {
            return;
        }
        if (state != STATE_PAUSED) {
            basePosition = startPosition;
            startPosition = 0;
        }
        clockStart = SystemClock.uptimeMillis();
        state = STATE_PLAYING;
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            basePosition = getCurrentPosition();
            state = STATE_PAUSED;
        }
    }

    public void release() {
        state = STATE_IDLE;
        basePosition = 0;
        startPosition = 0;
    }

    /** Starts playback at ms: seeks at once when already started, else on the next startPlay(). */
    public void skipPositionWhenPlay(int ms) {
        long position = Math.max(0, ms);
        if (state == STATE_PLAYING || state == STATE_PAUSED) {
            basePosition = position;
            clockStart = SystemClock.uptimeMillis();
        } else {
            startPosition = position;
        }
    }

    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        if (state == STATE_PLAYING) {
            basePosition = getCurrentPosition();
            clockStart = SystemClock.uptimeMillis();
        }
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    /** Milliseconds into the media. */
    public long getCurrentPosition() {
        if (state == STATE_PLAYING) {
            return basePosition + (long) ((SystemClock.uptimeMillis() - clockStart) * speed);
        }
        return basePosition;
    }

    public int getCurrentPlayState() {
        return state;
    }

    /** true if the player used the back press itself; the stand-in has no full screen to leave. */
    public boolean onBackPressed() {
        return false;
    }
}
