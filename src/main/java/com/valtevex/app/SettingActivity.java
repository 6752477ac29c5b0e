/*
 * Runs the settings screen: it shows the current cache size and sends taps on its rows to cache
 * clearing, feedback, about, a server version check or logout. Clearing and logout each ask for
 * confirmation first. Each of their dialogs is built on first use, kept in a field and shown again
 * on later taps. The version check posts a signed request. If the needed permissions are already
 * granted, it passes the returned version data to UpdateUtil; otherwise it asks for the
 * permissions. Logout resets the stored session values, posts an EventBus event, closes the main
 * screen and this one, then opens the login screen.
 */
package com.valtevex.app;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.Logger;
import com.valtevex.base.BaseActivity;
import com.valtevex.base.DemoApplication;
import com.valtevex.entity.Entity;
import com.valtevex.entity.UpdateEntity;
import com.valtevex.entity.callback.EntityCallback;
import com.valtevex.login.LoginActivity;
import com.valtevex.utils.Address;
import com.valtevex.utils.CheckPermissionUtils;
import com.valtevex.utils.DataCleanManager;
import com.valtevex.utils.ScreenUtil;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.UpdateUtil;
import com.valtevex.utils.toast.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.data)
    TextView data;
    @BindView(R.id.clear_data)
    RelativeLayout clearData;
    @BindView(R.id.feedback)
    RelativeLayout feedback;
    @BindView(R.id.about)
    RelativeLayout about;
    @BindView(R.id.exit_program)
    RelativeLayout exitProgram;
    //清除缓存对话框
    private Dialog clearCacheDialog;
    //退出登录对话框
    private Dialog exitDialog;
    @Override
    protected int initContentView() {
        return R.layout.activity_setting;
    }
    @Override
    protected void initComponent() {
        titleText.setText("系统设置");
        backLayout.setVisibility(View.VISIBLE);
        // Reading the cache size can throw; the failure is only printed, and the label is left
        // unchanged.
        try {
            // MessageFormat puts the size string from DataCleanManager in place of {0}, right
            // after the prefix.
            data.setText(MessageFormat.format("共{0}", DataCleanManager.getTotalCacheSize(getApplication())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void addListener() {

    }
    @Override
    protected void initData() {

    }

    /**
     * One handler serves all six clickable ids, and each id listed here needs a matching case
     * below. version_jiance has no bound field and exists only for this click. Any other id falls
     * to default and does nothing.
     */
    @OnClick({R.id.back_layout, R.id.clear_data, R.id.feedback, R.id.about, R.id.exit_program,R.id.version_jiance})
    public void onViewClicked(View view) {
        // The intent is created on every tap but only gets a target class in the feedback and
        // about cases.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.clear_data:
                cleanAppCache();
                break;
            case R.id.feedback:
                intent.setClass(this, OpinionFeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.about:
                intent.setClass(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.exit_program:
                showExitDialog();
                break;
            case R.id.version_jiance:
                getVersion();
                break;
            default:
                break;
        }
    }
    /**
     * Starts with an empty map, lets SignUtil add its entries and posts the result to the update
     * address; the reply arrives later in the callback below. Exceptions thrown while building or
     * sending the request are caught here and dropped.
     */
    private void  getVersion(){
        try{
            HashMap<String,String> map = new HashMap<>();
            Map<String,String> params = SignUtil.getInstance().addSign(map);
            String url = Address.buildRequestUrl(Address.UPDATE);
            // The logged text joins the url with the map's toString and is only for reading; the
            // request itself sends the params as POST form fields.
            Logger.i("版本检测:%s",url+"?"+params);
            OkHttpUtils.post()
                    .params(params)
                    .url(url)
                    .build()
                    .execute(new EntityCallback<UpdateEntity>(){
                        @Override
                        public void onResponseSuccess(UpdateEntity entity) {
                            String androidUrl = entity.getAndroidUrl();
                            String androidContent = entity.getAndroidContent();
                            int androidVersion = entity.getAndroidVersion();
                            int androidForce = entity.getAndroidForce();
                            // The array holds the permissions not yet granted, and an empty array
                            // lets the update flow start at once.
                            String[] missingPermissions = CheckPermissionUtils.checkPermission(SettingActivity.this);
                            if(missingPermissions.length == 0){
                                // The force flag becomes a boolean that is true only when
                                // androidForce equals 1. For example, 0 or 2 both give an optional
                                // update.
                                UpdateUtil.checkUpdate(SettingActivity.this,androidVersion,androidUrl,androidContent,
                                        androidForce == 1,"setting");
                            }else{
                                // When permissions are missing, the update is not started here.
                                // The system prompt is shown instead, and its result goes to
                                // onRequestPermissionsResult with request code 100.
                                ActivityCompat.requestPermissions(SettingActivity.this,
                                        missingPermissions, 100);
                            }
                        }
                        @Override
                        public void onResponseError(Entity<UpdateEntity> entity) {
                        }
                    });
        }catch(Exception e){

        }
    }

    /**
     * Shows the confirm dialog for clearing the cache. The dialog is created only while the field
     * is null, so its layout, width and listeners are set once, and later taps just show it again.
     */
    @SuppressLint("SetTextI18n")
    public void cleanAppCache() {
        try {
            if (clearCacheDialog == null) {
                clearCacheDialog = new Dialog(this, R.style.custom_dialog);
                // The dialog window is widened to the screen width that ScreenUtil reports and is
                // then centred.
                WindowManager.LayoutParams lp =  clearCacheDialog.getWindow().getAttributes();
                lp.width = ScreenUtil.getInstance(this).getScreenWidth();
                clearCacheDialog.getWindow().setAttributes(lp);
                clearCacheDialog.getWindow().setGravity(Gravity.CENTER);
                clearCacheDialog.setContentView(R.layout.dialog_show);
                TextView title = clearCacheDialog.findViewById(R.id.dialog_title);
                TextView confirm = clearCacheDialog.findViewById(R.id.dialog_confirm);
                TextView cancel = clearCacheDialog.findViewById(R.id.dialog_cancel);
                title.setText("是否清除缓存");
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearCacheDialog.dismiss();
                        ToastUtil.toastLoading(SettingActivity.this, "清除中");
                        // The Handler is bound to the looper of the thread running this click. The
                        // clear runs after a fixed 2000 ms delay while the loading toast is up.
                        // Clearing comes before re-measuring, so the label shows the size left
                        // after the clear.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                DataCleanManager.clearAllCache(getApplication());
                                try {
                                    // The size is read again after clearing. String concatenation
                                    // gives the same label shape as the MessageFormat call in
                                    // initComponent.
                                    data.setText("共" + DataCleanManager.getTotalCacheSize(getApplication()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 2000);
                    }
                });
                // Cancel only hides the dialog; it stays in the field for the next tap.
                cancel.setOnClickListener(v -> clearCacheDialog.dismiss());

            }
            clearCacheDialog.show();
        } catch (Exception ignored) {

        }
    }

    /**
     * 退出登录
     */
    private void showExitDialog() {
        try {
            // Like the cache dialog, this one is built once and reused. Both use the dialog_show
            // layout and differ only in title text and confirm action.
            if (exitDialog == null) {
                exitDialog = new Dialog(this, R.style.custom_dialog);
                WindowManager.LayoutParams lp =  exitDialog.getWindow().getAttributes();
                lp.width = ScreenUtil.getInstance(this).getScreenWidth();
                exitDialog.getWindow().setAttributes(lp);
                exitDialog.getWindow().setGravity(Gravity.CENTER);
                exitDialog.setContentView(R.layout.dialog_show);
                TextView title = exitDialog.findViewById(R.id.dialog_title);
                TextView confirm = exitDialog.findViewById(R.id.dialog_confirm);
                TextView cancel = exitDialog.findViewById(R.id.dialog_cancel);
                title.setText("是否退出登录");

                //确认退出
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The user id is read before the reset below, so deleteAlias still
                        // receives the logged-in id as its int argument.
                        int userId=DemoApplication.getInstance().iSharedPreferences.getInt("userId");
                        JPushInterface.deleteAlias(SettingActivity.this,userId);
                        // The session values are overwritten with defaults instead of being
                        // removed. Ids become 0, strings become empty, and the group name gets its
                        // placeholder text.
                        DemoApplication.getInstance().iSharedPreferences.putInt("userId", 0);
                        DemoApplication.getInstance().iSharedPreferences.putString("domain","");
                        DemoApplication.getInstance().iSharedPreferences.putString("token","");
                        DemoApplication.getInstance().iSharedPreferences.putInt("companyId",0);
                        DemoApplication.getInstance().iSharedPreferences.putString("nickname","");
                        DemoApplication.getInstance().iSharedPreferences.putString("avatar","");
                        DemoApplication.getInstance().iSharedPreferences.putString("GroupName","暂无部门");
                        // Subscribers receive this plain String, so any handler must match this
                        // exact text.
                        EventBus.getDefault().post("退出");
                        // The main activity is found in the application's activity stack by its
                        // class name, built from the package name. After it closes, this screen
                        // finishes and the login screen starts.
                        DemoApplication.getInstance().getActivityStack().finishActivityByName(getPackageName() + ".MainActivity");
                        finish();
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        startActivity(intent);

                    }
                });
                cancel.setOnClickListener(v -> exitDialog.dismiss());

            }
            exitDialog.show();
        } catch (Exception ignored) {

        }
    }

    /**
     * Dismisses the logout dialog if it was ever created before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }

}
