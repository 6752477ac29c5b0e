/*
 * Counts elapsed seconds with a Handler that reposts one tick each second and sends every new
 * count as a local "update" broadcast inside the app. With a positive minute limit, it sends
 * "complete" and stops itself once the limit is reached. Each start command resets the count and
 * restarts the chain.
 */
package com.valtevex.exam;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 计时服务：每秒在应用内广播"update"（currentTime = 已用秒数）；totalTime（分钟）大于0时，到时广播"complete"并停止
 */
public class TimeIntentService extends Service {

    private final Handler handler = new Handler();
    private int totalTime;//做题时间（分钟），0为不限时
    private int currentTime;//已用时间（秒）

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            currentTime++;
            LocalBroadcastManager.getInstance(TimeIntentService.this).sendBroadcast(new Intent("update").putExtra("currentTime", currentTime));
            // With totalTime 30, the stop comes on the tick where currentTime reaches 1800. With
            // totalTime 0 the check is skipped, and ticks run until the service is destroyed.
            if (totalTime > 0 && currentTime >= totalTime * 60) {
                LocalBroadcastManager.getInstance(TimeIntentService.this).sendBroadcast(new Intent("complete"));
                stopSelf();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        totalTime = intent == null ? 0 : intent.getIntExtra("totalTime", 0);
        currentTime = 0;
        // Removing any pending tick first keeps a repeated start from running two timer chains at
        // once.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
