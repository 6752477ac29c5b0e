package com.valtevex.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.valtevex.base.BaseActivity;
import com.valtevex.utils.toast.IToast;

import butterknife.BindView;

/**
 * The CC live room, opened with no extras after DWLive.startLogin() reported back: it shows the
 * room DWLive logged in to and the viewer, or, when the login failed, says so and closes.
 */
public class LivePlayActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    @BindView(R.id.title_text)
    TextView titleText;

    @Override
    protected int initContentView() {
        return R.layout.activity_live_play;
    }

    @Override
    protected void initComponent() {
        RoomInfo roomInfo = DWLive.getInstance().getRoomInfo();
        if (roomInfo == null) {
            IToast.makeText(this, "直播登录失败，请稍后重试");
            finish();
            return;
        }
        titleText.setText(roomInfo.getName() + " 观众：" + DWLive.getInstance().getViewer().getName());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
