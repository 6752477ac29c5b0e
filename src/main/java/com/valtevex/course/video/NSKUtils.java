// Stand-in for the 96ke video cloud's address lookup (the cloud can't be reached from here).
package com.valtevex.course.video;

import android.os.Handler;
import android.os.Looper;

/**
 * Turns a lesson's media code of the 96ke cloud (videos of type "96ke", audio) into the address the
 * player plays, and hands it to the listener on the main thread. That cloud is not reachable from
 * here: the lessons' codes are their addresses already, so they are handed on as they are.
 */
public class NSKUtils {

    private static NSKUtils instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static NSKUtils getInstance() {
        if (instance == null) {
            instance = new NSKUtils();
        }
        return instance;
    }

    public interface NskStandardResultUrlListener {
        void nskStandardResultUrl(String url);
    }

    public interface NskAudioResultUrlListener {
        void nskAudioResultUrl(String url);
    }

    public void setNskStandardResultUrlListener(NskStandardResultUrlListener listener, String videoUrl) {
        main.post(() -> listener.nskStandardResultUrl(videoUrl));
    }

    public void setNskAudioResultUrlListener(NskAudioResultUrlListener listener, String videoUrl) {
        main.post(() -> listener.nskAudioResultUrl(videoUrl));
    }
}
