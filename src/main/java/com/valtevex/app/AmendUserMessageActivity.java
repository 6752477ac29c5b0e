/*
 * Lets the user edit one text value, either the real name or the nickname, and save it to the
 * server. The mode comes from the "title" intent extra. initComponent reads the extras, shows the
 * title, sets the matching hint and fills the field with the current value. Tapping save rejects
 * empty input with a toast, then calls upDateUserMessage with 1 for nickname or 2 for real name. A
 * successful response stores the new value in the application's shared preferences and closes the
 * screen; a failed one shows the server's message.
 */
package com.valtevex.app;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtevex.base.BaseActivity;
import com.valtevex.base.DemoApplication;
import com.valtevex.entity.PublicEntity;
import com.valtevex.entity.callback.PublicEntityCallback;
import com.valtevex.utils.Address;
import com.valtevex.utils.SignUtil;
import com.valtevex.utils.toast.IToast;
import com.valtevex.utils.toast.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 修改用户相关信息
 */
public class AmendUserMessageActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.messageLayout)
    RelativeLayout messageLayout;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.chenage_EditText)
    EditText changeEditText;
    @BindView(R.id.save_message)
    TextView save_message;
    /**
     * title picks the mode and message is the current value used to fill the field; both come from
     * the intent.
     */
    private String message, title;

    /**
     * Set on each save tap and read again by the response callback, so the value written to
     * preferences is the same text that was sent.
     */
    private String changeMessage;  //修改的内容;

    @Override
    protected int initContentView() {
        return R.layout.activity_amend_usermessage;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {

        // Must run first, because the lines below read title and message, which are only set here.
        getIntentMessage();

        title_text.setText(title);

        //名字和昵称
        if (title.equals("修改姓名")) {
            // Only the exact title "修改姓名" selects real-name mode; any other title is treated as a
            // nickname edit, here and in onClick.
            changeEditText.setHint("请输入姓名");
        } else {
            changeEditText.setHint("请输入昵称");
        }

        changeEditText.setText(message);


    }

    @Override
    protected void addListener() {
    }

    /**
     * Copies the "title" and "message" extras into fields for use by initComponent and onClick.
     */
    private void getIntentMessage() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        message = intent.getStringExtra("message");

    }

    /**
     * One handler for the back layout and the save text, told apart by view id.
     */
    @OnClick({R.id.back_layout, R.id.save_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.save_message:   //保存修改的昵称，名字

                // Read at tap time rather than on each keystroke, so only the text present when
                // save is pressed is sent.
                changeMessage = changeEditText.getText().toString();
                if (title.equals("修改姓名")) {

                    // TextUtils.isEmpty blocks only a zero-length string; for example "  " passes
                    // and is sent as the new name.
                    if (TextUtils.isEmpty(changeMessage)) {
                        ToastUtil.toastShow(this, "请输入姓名", Toast.LENGTH_LONG);
                        return;
                    }

                    // 2 selects the user.realname parameter in upDateUserMessage.
                    upDateUserMessage(2);
                } else {
                    if (TextUtils.isEmpty(changeMessage)) {
                        ToastUtil.toastShow(this, "请输入昵称", Toast.LENGTH_LONG);
                        return;
                    }


                    upDateUserMessage(1);
                }


                break;


        }
    }

    /**
     * Builds the signed parameter map, adds user.nickname for type 1 or user.realname for type 2,
     * and posts it to UPDATE_MYMESSAGE. Any other type sends only the signed parameters.
     */
    public void upDateUserMessage(final int type) {

        Map<String, String> params = new HashMap<String, String>();
        // The map returned by addSign replaces the local one, so the field below is put into
        // whatever map the signer returns.
        params = SignUtil.getInstance().addSign(params);
        if (type == 1) {
            params.put("user.nickname", changeMessage);  //昵称
        } else if (type == 2) {
            params.put("user.realname", changeMessage);  //真实名称
        }

        OkHttpUtils.post()
                .params(params)
                .url(Address.buildRequestUrl(Address.UPDATE_MYMESSAGE))
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onResponse(PublicEntity entity, int id) {
                        try {
                            if (entity.isSuccess()) {

                                IToast.makeText(AmendUserMessageActivity.this, "修改成功");

                                // type is captured from the call; any value other than 1 is stored
                                // under "realname".
                                if (type == 1) {
                                    DemoApplication.getInstance().iSharedPreferences.putString("nickname", changeMessage);
                                } else {
                                    DemoApplication.getInstance().iSharedPreferences.putString("realname", changeMessage);
                                }
                                // The screen closes only after a success, so on a failed response
                                // the user stays here and can edit and retry.
                                finish();

                            } else {
                                IToast.makeText(AmendUserMessageActivity.this, entity.getMessage());
                            }
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }


                });

    }


}
