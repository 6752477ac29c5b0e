/*
 * Lists live sessions in a RecyclerView and, on tap, starts viewing through one of two live SDKs.
 * Each row is bound from an EntityPublic: its liveStatus picks the badge, and the click handler
 * refuses statuses 1 and 2, drops rapid repeat taps, then reads the user's identity from the app's
 * shared preferences. A liveType of "POLYV" in any letter case goes straight to
 * PolyvLiveClient.startLive. Any other type fills the loginInfo field and logs in to DWLive,
 * opening LivePlayActivity only from the success callback.
 */
package com.valtevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.easefun.polyv.cloudclass.live.PolyvLiveClient;
import com.valtevex.app.LivePlayActivity;
import com.valtevex.app.R;
import com.valtevex.base.DemoApplication;
import com.valtevex.entity.EntityPublic;
import com.valtevex.utils.Address;
import com.valtevex.utils.ClickUtil;
import com.valtevex.utils.GlideUtil;
import com.valtevex.utils.toast.IToast;
import com.valtevex.zxing.google.common.StringUtils;

import java.text.MessageFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EntityPublic> mList;
    private Context mContext;

    /**
     * Shared by every row; each non-POLYV tap replaces it with a fresh instance before login, so
     * it always holds the values of the last tap.
     */
    private LoginInfo loginInfo;

    public LiveAdapter(List<EntityPublic> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_course_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Every holder comes from onCreateViewHolder as a MyHolder, so the cast holds.
     */
    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).displayData(mList.get(position));
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView courseImage;
        TextView courseName;
        TextView coursePlayNum;
        RelativeLayout courseClassCount; //隐藏起来
        TextView classCount;
        TextView status;
        TextView courseImageMask;  //图片遮罩层

        public MyHolder(View itemView) {
            super(itemView);
            courseImage = itemView.findViewById(R.id.course_image);
            courseName = itemView.findViewById(R.id.course_name);
            coursePlayNum = itemView.findViewById(R.id.course_browse);
            courseClassCount = itemView.findViewById(R.id.course_class_count);
            classCount = itemView.findViewById(R.id.class_count);
            status = itemView.findViewById(R.id.status);
            courseImageMask = itemView.findViewById(R.id.course_image_mask);

        }

        public void displayData(EntityPublic entity) {
            // Status codes: 0 is in progress (green), 1 not started (red), 2 ended (grey). Any
            // other value sets nothing, so a recycled row keeps the badge text and background from
            // its previous bind.
            if (entity.getLiveStatus() == 0) {
                status.setBackgroundResource(R.drawable.green_bg_kuang);  //进行中
                status.setText("进行中");
            } else if (entity.getLiveStatus() == 1) {
                status.setBackgroundResource(R.drawable.red_bg_kuang);
                status.setText("未开始");  //未开始
            } else if (entity.getLiveStatus() == 2) {
                status.setBackgroundResource(R.drawable.hui_bg_kuang);
                status.setText("已结束");
            }

            // Every row hides the lesson-count views and shows the image mask, whatever the entity
            // holds.
            courseClassCount.setVisibility(View.GONE);  //隐藏起来
            classCount.setVisibility(View.GONE);
            courseImageMask.setVisibility(View.VISIBLE);
            GlideUtil.loadRoundedImage(mContext, Address.buildImageUrl(entity.getLogo()), courseImage);
            courseName.setText(entity.getName());

            // MessageFormat formats a numeric argument with the default locale's grouping, e.g. a
            // count of 12345 shows as "12,345人观看".
            coursePlayNum.setText(MessageFormat.format("{0}人观看", entity.getWatchpersoncount()));
            classCount.setText(MessageFormat.format("{0}课时", entity.getLessionnum()));
            // The listener is replaced on each bind and captures this row's entity, so a recycled
            // view opens the item it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status is checked again at tap time; only status 0 or an unlisted value gets
                    // past these two returns.
                    if (entity.getLiveStatus() == 1) {
                        IToast.makeText(mContext, "直播未开始");
                        return;
                    }
                    if (entity.getLiveStatus() == 2) {
                        IToast.makeText(mContext, "直播已结束");
                        return;
                    }


                    // Returns early when ClickUtil.isFastClick reports true, so a burst of taps
                    // starts at most one login.
                    if (ClickUtil.isFastClick()) {
                        return;
                    }

                    // Read before the branch because both SDK paths pass it as the viewer's name.
                    String realName = DemoApplication.getInstance().iSharedPreferences.getString(
                            "realname");

                    if ("POLYV".equalsIgnoreCase(entity.getLiveType())) {

                        String nickName = DemoApplication.getInstance().iSharedPreferences
                                .getString("nickname");
                        // The stored user id is an int; when absent the default 0 is sent as the
                        // string "0".
                        String uid = String.valueOf(DemoApplication.getInstance().iSharedPreferences
                                .getInt("userId", 0));
                        String avatar = DemoApplication.getInstance().iSharedPreferences.getString(
                                "avatar", "");

                        // When isSpace reports the real name as blank, the nickname is passed in
                        // its place.
                        if (StringUtils.isSpace(realName)) {
                            realName = nickName;
                        }

                        String userImgUrl = Address.buildImageUrl(avatar);

                        PolyvLiveClient.getInstance().startLive(mContext, entity.getRoomId(), nickName, uid, realName, userImgUrl);

                    } else {

                        // The DWLive room id is taken from the entity's freeurl, not from
                        // getRoomId, which only the POLYV path uses.
                        loginInfo = new LoginInfo(); //初始化
                        loginInfo.setRoomId(entity.getFreeurl());
                        loginInfo.setUserId(DemoApplication.getInstance().iSharedPreferences
                                .getString("ccId"));
                        loginInfo.setViewerName(realName);
                        loginInfo.setViewerToken(entity.getViewertoken());


                        // Login parameters must be set before startLogin. onLogin opens the player
                        // screen; onException only shows a toast and stays on this list.
                        DWLive dwLive = DWLive.getInstance();
                        // 传递登录信息
                        dwLive.setDWLiveLoginParams(new DWLiveLoginListener() {

                            @Override
                            public void onLogin(TemplateInfo templateInfo, Viewer viewer,
                                                RoomInfo roomInfo, PublishInfo publishInfo) {
                                // 这里进行跳转播放页面
                                Intent intent = new Intent(mContext, LivePlayActivity.class);
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void onException(DWLiveException exception) {
                                // 登录出错时提示，不进入播放页面
                                IToast.makeText(mContext, "登录失败，退出重新登录");
                            }
                        }, loginInfo);

                        // Starts the login with the parameters set above; its result arrives
                        // through the listener, not as a return value.
                        dwLive.startLogin();
                    }
                }
            });

        }
    }
}
