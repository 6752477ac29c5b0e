// Stand-in for the Polyv SDK's watch screen (the Polyv SDK is not served by any registry; its live service cannot be reached): shows which room and viewer it was opened for.
package com.easefun.polyv.cloudclass.watch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * No live picture can be had here: the screen shows the channel id and the viewer's name in a
 * TextView built in code.
 */
public class PolyvCloudClassHomeActivity extends AppCompatActivity {

    private static final String EXTRA_CHANNEL_ID = "channelId";
    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_PLAYBACK = "isNormalLivePlayBack";
    private static final String EXTRA_PARTICIPANT = "isParticipant";
    private static final String EXTRA_RTC_TYPE = "rtcType";
    private static final String EXTRA_NICK_NAME = "nickName";
    private static final String EXTRA_VIEWER_ID = "viewerId";
    private static final String EXTRA_AVATAR_URL = "avatarUrl";
    private static final String EXTRA_VIEWER_NAME = "viewerName";

    /** Opens the live room of channelId for the given viewer. */
    public static void startActivityForLiveWithParticipant(Activity activity, String channelId, String userId,
                                                           boolean isNormalLivePlayBack, boolean isParticipant,
                                                           String rtcType, String nickName, String viewerId,
                                                           String avatarUrl, String viewerName) {
        Intent intent = new Intent(activity, PolyvCloudClassHomeActivity.class);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_PLAYBACK, isNormalLivePlayBack);
        intent.putExtra(EXTRA_PARTICIPANT, isParticipant);
        intent.putExtra(EXTRA_RTC_TYPE, rtcType);
        intent.putExtra(EXTRA_NICK_NAME, nickName);
        intent.putExtra(EXTRA_VIEWER_ID, viewerId);
        intent.putExtra(EXTRA_AVATAR_URL, avatarUrl);
        intent.putExtra(EXTRA_VIEWER_NAME, viewerName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String viewerName = intent.getStringExtra(EXTRA_VIEWER_NAME);
        if (viewerName == null || viewerName.trim().isEmpty()) {
            viewerName = intent.getStringExtra(EXTRA_NICK_NAME);
        }
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setText("频道号：" + intent.getStringExtra(EXTRA_CHANNEL_ID) + "\n观众：" + viewerName);
        setContentView(text);
    }
}
